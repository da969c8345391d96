/*
 * Connects the single-colour DotColor grammar to Xtext content assist through the hooks of
 * AbstractContentAssistParser. createParser builds the internal ANTLR parser, getRuleName turns
 * grammar elements into internal rule names, and getFollowElements runs the Color entry rule. The
 * injected grammar access feeds both the new parsers and the lazily built name map, so it must be
 * set before either is used. Whitespace is hidden from the start, as in the list grammar.
 */
package org.eclipse.gef.dot.internal.ui.language.contentassist.antlr;

import com.google.inject.Inject;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.antlr.runtime.RecognitionException;
import org.eclipse.gef.dot.internal.language.services.DotColorGrammarAccess;
import org.eclipse.gef.dot.internal.ui.language.contentassist.antlr.internal.InternalDotColorParser;
import org.eclipse.xtext.AbstractElement;
import org.eclipse.xtext.ui.editor.contentassist.antlr.AbstractContentAssistParser;
import org.eclipse.xtext.ui.editor.contentassist.antlr.FollowElement;
import org.eclipse.xtext.ui.editor.contentassist.antlr.internal.AbstractInternalContentAssistParser;

/**
 * Content assist parser for <b>DotColor</b> grammar.
 * 
 */
public class DotColorParser extends AbstractContentAssistParser {

	/**
	 * Injected by Guice or set through setGrammarAccess; createParser and the first getRuleName
	 * call both read it, so it must be present before them.
	 */
	@Inject
	private DotColorGrammarAccess grammarAccess;

	/**
	 * Built on the first getRuleName call and never rebuilt afterwards.
	 */
	private Map<AbstractElement, String> nameMappings;

	@Override
	protected InternalDotColorParser createParser() {
		// The constructor receives no token stream; the new parser gets only the grammar access.
		InternalDotColorParser result = new InternalDotColorParser(null);
		result.setGrammarAccess(grammarAccess);
		return result;
	}

	@Override
	protected String getRuleName(AbstractElement element) {
		if (nameMappings == null) {
			// Anonymous HashMap subclass holding 18 entries, with serialVersionUID declared
			// because HashMap is Serializable. Assignments keep their element index, so
			// getAAssignment_4() maps to "rule__RGBColor__AAssignment_4". Groups get a "__0"
			// suffix, as in "rule__Hex__Group__0".
			nameMappings = new HashMap<AbstractElement, String>() {
				private static final long serialVersionUID = 1L;
				{
					put(grammarAccess.getColorAccess().getAlternatives(), "rule__Color__Alternatives");
					put(grammarAccess.getStringColorAccess().getNameAlternatives_1_0(), "rule__StringColor__NameAlternatives_1_0");
					put(grammarAccess.getRGBColorAccess().getGroup(), "rule__RGBColor__Group__0");
					put(grammarAccess.getHSVColorAccess().getGroup(), "rule__HSVColor__Group__0");
					put(grammarAccess.getStringColorAccess().getGroup(), "rule__StringColor__Group__0");
					put(grammarAccess.getStringColorAccess().getGroup_0(), "rule__StringColor__Group_0__0");
					put(grammarAccess.getHexAccess().getGroup(), "rule__Hex__Group__0");
					put(grammarAccess.getColorNameAccess().getGroup(), "rule__ColorName__Group__0");
					put(grammarAccess.getColorNumberAccess().getGroup(), "rule__ColorNumber__Group__0");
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
		// Elements not listed above, looked up by object identity or equality, return null.
		return nameMappings.get(element);
	}

	@Override
	protected Collection<FollowElement> getFollowElements(AbstractInternalContentAssistParser parser) {
		try {
			// The cast requires the parser built by createParser; any other type throws
			// ClassCastException.
			InternalDotColorParser typedParser = (InternalDotColorParser) parser;
			// Parsing from the Color entry rule collects the follow elements returned next.
			typedParser.entryRuleColor();
			return typedParser.getFollowElements();
		} catch(RecognitionException ex) {
			// Wraps the checked exception, because the overridden signature declares none.
			throw new RuntimeException(ex);
		}
	}

	@Override
	protected String[] getInitialHiddenTokens() {
		// Whitespace tokens are hidden from the start of parsing.
		return new String[] { "RULE_WS" };
	}

	public DotColorGrammarAccess getGrammarAccess() {
		return this.grammarAccess;
	}

	/**
	 * Later created parsers use the new instance, but an already built name map keeps its old
	 * keys.
	 */
	public void setGrammarAccess(DotColorGrammarAccess grammarAccess) {
		this.grammarAccess = grammarAccess;
	}
}
