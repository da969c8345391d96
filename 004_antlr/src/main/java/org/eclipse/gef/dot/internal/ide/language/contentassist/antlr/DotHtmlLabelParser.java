/*
 * Provides content assist for HTML-like labels. It builds the internal ANTLR parser on demand and
 * maps grammar elements to rule names through a table that is built once. NameMappings fills an
 * immutable map from the grammar access, and the outer class answers the base class's rule name
 * queries from that map. The mappings and the grammar access are injected into fields, so both
 * must be set before a parser is created or a name is looked up.
 */
package org.eclipse.gef.dot.internal.ide.language.contentassist.antlr;

import com.google.common.collect.ImmutableMap;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.Map;

import org.eclipse.gef.dot.internal.language.services.DotHtmlLabelGrammarAccess;
import org.eclipse.xtext.AbstractElement;
import org.eclipse.xtext.ide.editor.contentassist.antlr.AbstractContentAssistParser;

public class DotHtmlLabelParser extends AbstractContentAssistParser {

	/**
	 * One table per injector is shared by every parser instance; it is never changed after the
	 * constructor finishes.
	 */
	@Singleton
	public static final class NameMappings {
		
		private final Map<AbstractElement, String> mappings;
		
		@Inject
		public NameMappings(DotHtmlLabelGrammarAccess grammarAccess) {
			// Guava's build throws on a repeated key, so each of the 15 elements in init may
			// appear only once.
			ImmutableMap.Builder<AbstractElement, String> builder = ImmutableMap.builder();
			init(builder, grammarAccess);
			this.mappings = builder.build();
		}
		
		/**
		 * Gives null for elements not listed in init. For example, getNameAssignment_1() of the
		 * HtmlTag access gives "rule__HtmlTag__NameAssignment_1".
		 */
		public String getRuleName(AbstractElement element) {
			return mappings.get(element);
		}
		
		private static void init(ImmutableMap.Builder<AbstractElement, String> builder, DotHtmlLabelGrammarAccess grammarAccess) {
			builder.put(grammarAccess.getHtmlContentAccess().getAlternatives(), "rule__HtmlContent__Alternatives");
			builder.put(grammarAccess.getHtmlTagAccess().getAlternatives_3(), "rule__HtmlTag__Alternatives_3");
			// The group entries map to names ending in "__0", which name the first step of the
			// sequence. The alternative and assignment entries carry no step index.
			builder.put(grammarAccess.getHtmlTagAccess().getGroup(), "rule__HtmlTag__Group__0");
			builder.put(grammarAccess.getHtmlTagAccess().getGroup_3_1(), "rule__HtmlTag__Group_3_1__0");
			builder.put(grammarAccess.getHtmlAttrAccess().getGroup(), "rule__HtmlAttr__Group__0");
			builder.put(grammarAccess.getHtmlLabelAccess().getPartsAssignment(), "rule__HtmlLabel__PartsAssignment");
			builder.put(grammarAccess.getHtmlContentAccess().getTagAssignment_0(), "rule__HtmlContent__TagAssignment_0");
			builder.put(grammarAccess.getHtmlContentAccess().getTextAssignment_1(), "rule__HtmlContent__TextAssignment_1");
			builder.put(grammarAccess.getHtmlTagAccess().getNameAssignment_1(), "rule__HtmlTag__NameAssignment_1");
			builder.put(grammarAccess.getHtmlTagAccess().getAttributesAssignment_2(), "rule__HtmlTag__AttributesAssignment_2");
			builder.put(grammarAccess.getHtmlTagAccess().getSelfClosingAssignment_3_0(), "rule__HtmlTag__SelfClosingAssignment_3_0");
			builder.put(grammarAccess.getHtmlTagAccess().getChildrenAssignment_3_1_1(), "rule__HtmlTag__ChildrenAssignment_3_1_1");
			builder.put(grammarAccess.getHtmlTagAccess().getCloseNameAssignment_3_1_3(), "rule__HtmlTag__CloseNameAssignment_3_1_3");
			builder.put(grammarAccess.getHtmlAttrAccess().getNameAssignment_0(), "rule__HtmlAttr__NameAssignment_0");
			builder.put(grammarAccess.getHtmlAttrAccess().getValueAssignment_4(), "rule__HtmlAttr__ValueAssignment_4");
		}
	}
	
	@Inject
	private NameMappings nameMappings;

	@Inject
	private DotHtmlLabelGrammarAccess grammarAccess;

	@Override
	protected org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.InternalDotHtmlLabelParser createParser() {
		// Built with null input and configured only with the grammar access; every call returns a
		// new parser.
		org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.InternalDotHtmlLabelParser result = new org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.InternalDotHtmlLabelParser(null);
		result.setGrammarAccess(grammarAccess);
		return result;
	}

	@Override
	protected String getRuleName(AbstractElement element) {
		return nameMappings.getRuleName(element);
	}

	@Override
	protected String[] getInitialHiddenTokens() {
		// Tokens of this lexer rule are hidden from the start, so the label rules never have to
		// match them.
		return new String[] { "RULE_HTML_COMMENT" };
	}

	public DotHtmlLabelGrammarAccess getGrammarAccess() {
		return this.grammarAccess;
	}

	public void setGrammarAccess(DotHtmlLabelGrammarAccess grammarAccess) {
		this.grammarAccess = grammarAccess;
	}
	
	public NameMappings getNameMappings() {
		return nameMappings;
	}
	
	/**
	 * Later getRuleName calls use the table given here instead of the injected one.
	 */
	public void setNameMappings(NameMappings nameMappings) {
		this.nameMappings = nameMappings;
	}
}
