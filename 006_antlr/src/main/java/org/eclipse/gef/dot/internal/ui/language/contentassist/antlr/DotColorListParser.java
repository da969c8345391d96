/*
 * Connects the DotColorList grammar to Xtext content assist through the hooks of
 * AbstractContentAssistParser. createParser builds the internal ANTLR parser, getRuleName turns
 * grammar elements into internal rule names, and getFollowElements runs the ColorList entry rule.
 * The injected grammar access is shared by createParser and the lazily built name map, so it must
 * be in place before either runs. The map holds every entry that the single-colour parser uses,
 * plus eight more for the ColorList and WC rules.
 */
package org.eclipse.gef.dot.internal.ui.language.contentassist.antlr;

import com.google.inject.Inject;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.antlr.runtime.RecognitionException;
import org.eclipse.gef.dot.internal.language.services.DotColorListGrammarAccess;
import org.eclipse.gef.dot.internal.ui.language.contentassist.antlr.internal.InternalDotColorListParser;
import org.eclipse.xtext.AbstractElement;
import org.eclipse.xtext.ui.editor.contentassist.antlr.AbstractContentAssistParser;
import org.eclipse.xtext.ui.editor.contentassist.antlr.FollowElement;
import org.eclipse.xtext.ui.editor.contentassist.antlr.internal.AbstractInternalContentAssistParser;

/**
 * Content assist parser for <b>DotColorList</b> grammar.
 * 
 */
public class DotColorListParser extends AbstractContentAssistParser {

	/**
	 * Injected by Guice or set through setGrammarAccess; createParser and the first getRuleName
	 * call both read it, so it must be present before them.
	 */
	@Inject
	private DotColorListGrammarAccess grammarAccess;

	/**
	 * Stays null until the first getRuleName call and is then kept, so a later setGrammarAccess
	 * leaves the names unchanged.
	 */
	private Map<AbstractElement, String> nameMappings;

	@Override
	protected InternalDotColorListParser createParser() {
		// No token stream is passed to the constructor; only the grammar access is set on the new
		// parser.
		InternalDotColorListParser result = new InternalDotColorListParser(null);
		result.setGrammarAccess(grammarAccess);
		return result;
	}

	@Override
	protected String getRuleName(AbstractElement element) {
		if (nameMappings == null) {
			// Anonymous HashMap subclass filled by its instance initialiser with 26 entries;
			// serialVersionUID is declared because HashMap is Serializable. Group keys point at
			// the first part of their rule, for example getGroup_1() gives
			// "rule__ColorList__Group_1__0". Assignments keep their element index without that
			// suffix, so getColorValuesAssignment_1_1() gives
			// "rule__ColorList__ColorValuesAssignment_1_1".
			nameMappings = new HashMap<AbstractElement, String>() {
				private static final long serialVersionUID = 1L;
				{
					put(grammarAccess.getColorAccess().getAlternatives(), "rule__Color__Alternatives");
					put(grammarAccess.getStringColorAccess().getNameAlternatives_1_0(), "rule__StringColor__NameAlternatives_1_0");
					put(grammarAccess.getColorListAccess().getGroup(), "rule__ColorList__Group__0");
					put(grammarAccess.getColorListAccess().getGroup_1(), "rule__ColorList__Group_1__0");
					put(grammarAccess.getWCAccess().getGroup(), "rule__WC__Group__0");
					put(grammarAccess.getWCAccess().getGroup_1(), "rule__WC__Group_1__0");
					put(grammarAccess.getRGBColorAccess().getGroup(), "rule__RGBColor__Group__0");
					put(grammarAccess.getHSVColorAccess().getGroup(), "rule__HSVColor__Group__0");
					put(grammarAccess.getStringColorAccess().getGroup(), "rule__StringColor__Group__0");
					put(grammarAccess.getStringColorAccess().getGroup_0(), "rule__StringColor__Group_0__0");
					put(grammarAccess.getHexAccess().getGroup(), "rule__Hex__Group__0");
					put(grammarAccess.getColorNameAccess().getGroup(), "rule__ColorName__Group__0");
					put(grammarAccess.getColorNumberAccess().getGroup(), "rule__ColorNumber__Group__0");
					put(grammarAccess.getColorListAccess().getColorValuesAssignment_0(), "rule__ColorList__ColorValuesAssignment_0");
					put(grammarAccess.getColorListAccess().getColorValuesAssignment_1_1(), "rule__ColorList__ColorValuesAssignment_1_1");
					put(grammarAccess.getWCAccess().getColorAssignment_0(), "rule__WC__ColorAssignment_0");
					put(grammarAccess.getWCAccess().getWeightAssignment_1_1(), "rule__WC__WeightAssignment_1_1");
					put(grammarAccess.getRGBColorAccess().getRAssignment_1(), "rule__RGBColor__RAssignment_1");
					put(grammarAccess.getRGBColorAccess().getGAssignment_2(), "rule__RGBColor__GAssignment_2");
					put(grammarAccess.getRGBColorAccess().getBAssignment_3(), "rule__RGBColor__BAssignment_3");
					put(grammarAccess.getRGBColorAccess().getAAssignment_4(), "rule__RGBColor__AAssignment_4");
					put(grammarAccess.getHSVColorAccess().getHAssignment_0(), "rule__HSVColor__HAssignment_0");
					put(grammarAccess.getHSVColorAccess().getSAssignment_2(), "rule__HSVColor__SAssignment_2");
					put(grammarAccess.getHSVColorAccess().getVAssignment_4(), "rule__HSVColor__VAssignment_4");
					put(grammarAccess.getStringColorAccess().getSchemeAssignment_0_1(), "rule__StringColor__SchemeAssignment_0_1");
					put(grammarAccess.getStringColorAccess().getNameAssignment_1(), "rule__StringColor__NameAssignment_1");
				}
			};
		}
		// Lookup is by grammar element object; an element absent from the map returns null.
		return nameMappings.get(element);
	}

	@Override
	protected Collection<FollowElement> getFollowElements(AbstractInternalContentAssistParser parser) {
		try {
			// Assumes the parser came from createParser; any other type throws ClassCastException.
			InternalDotColorListParser typedParser = (InternalDotColorListParser) parser;
			// Parsing from the ColorList entry rule is what collects the follow elements returned
			// next.
			typedParser.entryRuleColorList();
			return typedParser.getFollowElements();
		} catch(RecognitionException ex) {
			// Rethrown unchecked because the overridden method declares no checked exception.
			throw new RuntimeException(ex);
		}
	}

	@Override
	protected String[] getInitialHiddenTokens() {
		// RULE_WS is hidden from the first token on, so whitespace tokens are not matched by
		// grammar rules here.
		return new String[] { "RULE_WS" };
	}

	public DotColorListGrammarAccess getGrammarAccess() {
		return this.grammarAccess;
	}

	/**
	 * Only parsers created afterwards see the new instance; an existing name map is not rebuilt.
	 */
	public void setGrammarAccess(DotColorListGrammarAccess grammarAccess) {
		this.grammarAccess = grammarAccess;
	}
}
