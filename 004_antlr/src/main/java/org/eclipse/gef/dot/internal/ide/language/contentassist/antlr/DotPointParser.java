/*
 * Provides content assist for the point grammar. A new internal parser is built per request, and
 * each grammar element is resolved to a rule name through a table that is built once. The grammar
 * access and the table are injected into fields and must be present before parsing starts.
 */
package org.eclipse.gef.dot.internal.ide.language.contentassist.antlr;

import com.google.common.collect.ImmutableMap;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.Map;

import org.eclipse.gef.dot.internal.language.services.DotPointGrammarAccess;
import org.eclipse.xtext.AbstractElement;
import org.eclipse.xtext.ide.editor.contentassist.antlr.AbstractContentAssistParser;

public class DotPointParser extends AbstractContentAssistParser {

	/**
	 * Shared per injector and fixed after construction, so every parser reads the same six
	 * entries.
	 */
	@Singleton
	public static final class NameMappings {
		
		private final Map<AbstractElement, String> mappings;
		
		@Inject
		public NameMappings(DotPointGrammarAccess grammarAccess) {
			ImmutableMap.Builder<AbstractElement, String> builder = ImmutableMap.builder();
			init(builder, grammarAccess);
			this.mappings = builder.build();
		}
		
		public String getRuleName(AbstractElement element) {
			// Gives null for elements not put in init, for example keywords between coordinates.
			return mappings.get(element);
		}
		
		private static void init(ImmutableMap.Builder<AbstractElement, String> builder, DotPointGrammarAccess grammarAccess) {
			// The two group names end in "__0" for the first step of the sequence; the four
			// assignments map to names that copy their accessor's suffix, so getYAssignment_2()
			// maps to "rule__Point__YAssignment_2".
			builder.put(grammarAccess.getPointAccess().getGroup(), "rule__Point__Group__0");
			builder.put(grammarAccess.getPointAccess().getGroup_3(), "rule__Point__Group_3__0");
			builder.put(grammarAccess.getPointAccess().getXAssignment_0(), "rule__Point__XAssignment_0");
			builder.put(grammarAccess.getPointAccess().getYAssignment_2(), "rule__Point__YAssignment_2");
			builder.put(grammarAccess.getPointAccess().getZAssignment_3_1(), "rule__Point__ZAssignment_3_1");
			builder.put(grammarAccess.getPointAccess().getInputOnlyAssignment_4(), "rule__Point__InputOnlyAssignment_4");
		}
	}
	
	@Inject
	private NameMappings nameMappings;

	@Inject
	private DotPointGrammarAccess grammarAccess;

	@Override
	protected org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.InternalDotPointParser createParser() {
		// The constructor receives null input, so the parser holds nothing to parse until it is
		// given input.
		org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.InternalDotPointParser result = new org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.InternalDotPointParser(null);
		result.setGrammarAccess(grammarAccess);
		return result;
	}

	@Override
	protected String getRuleName(AbstractElement element) {
		return nameMappings.getRuleName(element);
	}

	@Override
	protected String[] getInitialHiddenTokens() {
		// Tokens of this lexer rule are hidden from the start, so the point rules do not match
		// them between values.
		return new String[] { "RULE_WS" };
	}

	public DotPointGrammarAccess getGrammarAccess() {
		return this.grammarAccess;
	}

	public void setGrammarAccess(DotPointGrammarAccess grammarAccess) {
		this.grammarAccess = grammarAccess;
	}
	
	public NameMappings getNameMappings() {
		return nameMappings;
	}
	
	public void setNameMappings(NameMappings nameMappings) {
		this.nameMappings = nameMappings;
	}
}
