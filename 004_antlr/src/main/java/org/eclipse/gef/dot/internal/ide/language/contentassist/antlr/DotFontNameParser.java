/*
 * Provides content assist for the font name grammar. It builds the internal ANTLR parser when
 * asked and tells the base class which rule name belongs to each grammar element. The nested
 * NameMappings builds a fixed element-to-name table once from the grammar access it is given, and
 * the outer class looks names up in that table. Both the table and the grammar access reach the
 * outer class by field injection, so they must be present, or set through the setters, before
 * createParser or getRuleName runs.
 */
package org.eclipse.gef.dot.internal.ide.language.contentassist.antlr;

import com.google.common.collect.ImmutableMap;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.Map;

import org.eclipse.gef.dot.internal.language.services.DotFontNameGrammarAccess;
import org.eclipse.xtext.AbstractElement;
import org.eclipse.xtext.ide.editor.contentassist.antlr.AbstractContentAssistParser;

/**
 * The base class drives parsing and only depends on the three overrides here: the parser factory,
 * the rule name lookup and the hidden token list.
 */
public class DotFontNameParser extends AbstractContentAssistParser {

	/**
	 * As a singleton, one injector builds this table once and gives the same instance to every
	 * parser that asks for it. The map cannot change after construction, so no parser can alter
	 * what another one sees.
	 */
	@Singleton
	public static final class NameMappings {
		
		/**
		 * Fixed after construction; it holds the 45 entries put in init and nothing else.
		 */
		private final Map<AbstractElement, String> mappings;
		
		@Inject
		public NameMappings(DotFontNameGrammarAccess grammarAccess) {
			// Entries are gathered in a builder because the ImmutableMap cannot take entries once
			// built. Guava's build throws if two puts share a key, so listing one element twice
			// below would fail when the table is injected.
			ImmutableMap.Builder<AbstractElement, String> builder = ImmutableMap.builder();
			init(builder, grammarAccess);
			this.mappings = builder.build();
		}
		
		public String getRuleName(AbstractElement element) {
			// Gives null for any element that init did not put, such as a keyword. For a listed
			// one, such as getAlternatives() of the FontName access, it gives
			// "rule__FontName__Alternatives".
			return mappings.get(element);
		}
		
		/**
		 * Each name joins the rule, the kind of element and the same path suffix as its accessor,
		 * so the name can be derived from the accessor. Alternatives come first, then groups, then
		 * assignments.
		 */
		private static void init(ImmutableMap.Builder<AbstractElement, String> builder, DotFontNameGrammarAccess grammarAccess) {
			builder.put(grammarAccess.getFontNameAccess().getAlternatives(), "rule__FontName__Alternatives");
			builder.put(grammarAccess.getPangoFontNameAccess().getAlternatives(), "rule__PangoFontName__Alternatives");
			builder.put(grammarAccess.getPangoFontNameAccess().getAlternatives_0_0(), "rule__PangoFontName__Alternatives_0_0");
			builder.put(grammarAccess.getPangoFontNameAccess().getFinalFamilyAlternatives_0_0_0_1_0(), "rule__PangoFontName__FinalFamilyAlternatives_0_0_0_1_0");
			builder.put(grammarAccess.getPangoFontNameAccess().getFinalFamilyAlternatives_0_0_0_2_0(), "rule__PangoFontName__FinalFamilyAlternatives_0_0_0_2_0");
			builder.put(grammarAccess.getPangoFontNameAccess().getFinalFamilyAlternatives_0_0_1_0_0(), "rule__PangoFontName__FinalFamilyAlternatives_0_0_1_0_0");
			builder.put(grammarAccess.getPangoFontNameAccess().getFinalFamilyAlternatives_0_0_1_1_0(), "rule__PangoFontName__FinalFamilyAlternatives_0_0_1_1_0");
			builder.put(grammarAccess.getPangoFontNameAccess().getFinalFamilyAlternatives_0_0_1_2_0(), "rule__PangoFontName__FinalFamilyAlternatives_0_0_1_2_0");
			builder.put(grammarAccess.getPangoFontNameAccess().getFinalFamilyAlternatives_1_0_1_0(), "rule__PangoFontName__FinalFamilyAlternatives_1_0_1_0");
			builder.put(grammarAccess.getPangoFontNameAccess().getFinalFamilyAlternatives_1_0_2_0(), "rule__PangoFontName__FinalFamilyAlternatives_1_0_2_0");
			builder.put(grammarAccess.getPangoFontNameAccess().getAlternatives_1_0_4(), "rule__PangoFontName__Alternatives_1_0_4");
			builder.put(grammarAccess.getPangoFamilyAccess().getAlternatives(), "rule__PangoFamily__Alternatives");
			builder.put(grammarAccess.getStyleOptionsElementAccess().getAlternatives(), "rule__StyleOptionsElement__Alternatives");
			builder.put(grammarAccess.getStyleOptionStringAccess().getAlternatives(), "rule__StyleOptionString__Alternatives");
			// Group entries begin here and each adds "__0" to name the first step of the sequence.
			// For example, getGroup_0() maps to "rule__PangoFontName__Group_0__0".
			builder.put(grammarAccess.getPangoFontNameAccess().getGroup_0(), "rule__PangoFontName__Group_0__0");
			builder.put(grammarAccess.getPangoFontNameAccess().getGroup_0_0_0(), "rule__PangoFontName__Group_0_0_0__0");
			builder.put(grammarAccess.getPangoFontNameAccess().getGroup_0_0_0_0(), "rule__PangoFontName__Group_0_0_0_0__0");
			builder.put(grammarAccess.getPangoFontNameAccess().getGroup_0_0_1(), "rule__PangoFontName__Group_0_0_1__0");
			builder.put(grammarAccess.getPangoFontNameAccess().getGroup_1(), "rule__PangoFontName__Group_1__0");
			builder.put(grammarAccess.getPangoFontNameAccess().getGroup_1_0(), "rule__PangoFontName__Group_1_0__0");
			builder.put(grammarAccess.getPangoFontNameAccess().getGroup_1_0_0(), "rule__PangoFontName__Group_1_0_0__0");
			builder.put(grammarAccess.getPangoFontNameAccess().getGroup_2(), "rule__PangoFontName__Group_2__0");
			builder.put(grammarAccess.getPangoFontNameAccess().getGroup_2_1(), "rule__PangoFontName__Group_2_1__0");
			builder.put(grammarAccess.getPangoFontNameAccess().getGroup_2_1_0(), "rule__PangoFontName__Group_2_1_0__0");
			builder.put(grammarAccess.getPangoFontNameAccess().getGroup_2_1_0_0(), "rule__PangoFontName__Group_2_1_0_0__0");
			// Assignment entries begin here and carry no step index. For example,
			// getFinalFamilyAssignment_1_0_1() maps to
			// "rule__PangoFontName__FinalFamilyAssignment_1_0_1".
			builder.put(grammarAccess.getPostScriptFontNameAccess().getAliasAssignment(), "rule__PostScriptFontName__AliasAssignment");
			builder.put(grammarAccess.getPangoFontNameAccess().getFamiliesAssignment_0_0_0_0_0(), "rule__PangoFontName__FamiliesAssignment_0_0_0_0_0");
			builder.put(grammarAccess.getPangoFontNameAccess().getFinalFamilyAssignment_0_0_0_1(), "rule__PangoFontName__FinalFamilyAssignment_0_0_0_1");
			builder.put(grammarAccess.getPangoFontNameAccess().getFinalFamilyAssignment_0_0_0_2(), "rule__PangoFontName__FinalFamilyAssignment_0_0_0_2");
			builder.put(grammarAccess.getPangoFontNameAccess().getFinalFamilyAssignment_0_0_1_0(), "rule__PangoFontName__FinalFamilyAssignment_0_0_1_0");
			builder.put(grammarAccess.getPangoFontNameAccess().getFinalFamilyAssignment_0_0_1_1(), "rule__PangoFontName__FinalFamilyAssignment_0_0_1_1");
			builder.put(grammarAccess.getPangoFontNameAccess().getFinalFamilyAssignment_0_0_1_2(), "rule__PangoFontName__FinalFamilyAssignment_0_0_1_2");
			builder.put(grammarAccess.getPangoFontNameAccess().getFinalFamilyAssignment_0_0_2(), "rule__PangoFontName__FinalFamilyAssignment_0_0_2");
			builder.put(grammarAccess.getPangoFontNameAccess().getFamiliesAssignment_1_0_0_0(), "rule__PangoFontName__FamiliesAssignment_1_0_0_0");
			builder.put(grammarAccess.getPangoFontNameAccess().getFinalFamilyAssignment_1_0_1(), "rule__PangoFontName__FinalFamilyAssignment_1_0_1");
			builder.put(grammarAccess.getPangoFontNameAccess().getFinalFamilyAssignment_1_0_2(), "rule__PangoFontName__FinalFamilyAssignment_1_0_2");
			builder.put(grammarAccess.getPangoFontNameAccess().getStyleOptionsListAssignment_1_0_3(), "rule__PangoFontName__StyleOptionsListAssignment_1_0_3");
			builder.put(grammarAccess.getPangoFontNameAccess().getStyleOptionsListAssignment_1_0_4_0(), "rule__PangoFontName__StyleOptionsListAssignment_1_0_4_0");
			builder.put(grammarAccess.getPangoFontNameAccess().getFamiliesAssignment_2_1_0_0_0(), "rule__PangoFontName__FamiliesAssignment_2_1_0_0_0");
			builder.put(grammarAccess.getPangoFontNameAccess().getStyleOptionsListAssignment_2_1_0_1(), "rule__PangoFontName__StyleOptionsListAssignment_2_1_0_1");
			builder.put(grammarAccess.getStyleOptionAccess().getStyleAssignment(), "rule__StyleOption__StyleAssignment");
			builder.put(grammarAccess.getVariantOptionAccess().getVariantAssignment(), "rule__VariantOption__VariantAssignment");
			builder.put(grammarAccess.getWeightOptionAccess().getWeightAssignment(), "rule__WeightOption__WeightAssignment");
			builder.put(grammarAccess.getStretchOptionAccess().getStretchAssignment(), "rule__StretchOption__StretchAssignment");
			builder.put(grammarAccess.getGravityOptionAccess().getGravityAssignment(), "rule__GravityOption__GravityAssignment");
		}
	}
	
	/**
	 * Filled by injection after construction. getRuleName dereferences it on every call, so an
	 * instance made without injection needs setNameMappings first.
	 */
	@Inject
	private NameMappings nameMappings;

	/**
	 * Read anew on each createParser call, so a value passed to setGrammarAccess only reaches
	 * parsers created after that call.
	 */
	@Inject
	private DotFontNameGrammarAccess grammarAccess;

	@Override
	protected org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.InternalDotFontNameParser createParser() {
		// Passes null for the constructor's input, so the new parser holds no input yet; a fresh
		// parser is made on every call.
		org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.InternalDotFontNameParser result = new org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.InternalDotFontNameParser(null);
		// The grammar access is the only configuration the new parser receives here.
		result.setGrammarAccess(grammarAccess);
		return result;
	}

	@Override
	protected String getRuleName(AbstractElement element) {
		// Delegates to the shared table, so elements without an entry yield null.
		return nameMappings.getRuleName(element);
	}

	@Override
	protected String[] getInitialHiddenTokens() {
		// Tokens of these two lexer rules are hidden from the start of parsing, so the font name
		// rules need not match them between parts.
		return new String[] { "RULE_OTHER_WS", "RULE_SPACE" };
	}

	public DotFontNameGrammarAccess getGrammarAccess() {
		return this.grammarAccess;
	}

	/**
	 * Replaces the injected instance; parsers already created keep the old one.
	 */
	public void setGrammarAccess(DotFontNameGrammarAccess grammarAccess) {
		this.grammarAccess = grammarAccess;
	}
	
	public NameMappings getNameMappings() {
		return nameMappings;
	}
	
	/**
	 * Replaces the table that later getRuleName calls consult.
	 */
	public void setNameMappings(NameMappings nameMappings) {
		this.nameMappings = nameMappings;
	}
}
