/*
 * Connects the DotArrowType grammar to Xtext content assist through the hooks of
 * AbstractContentAssistParser. createParser builds the internal ANTLR parser, getRuleName turns
 * grammar elements into internal rule names, and getFollowElements runs the ArrowType entry rule
 * to collect what may come next. The injected grammar access is the state they share: each new
 * internal parser receives it, and the name map is built from it once. It therefore has to be set
 * before either method is first called.
 */
package org.eclipse.gef.dot.internal.ui.language.contentassist.antlr;

import com.google.inject.Inject;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.antlr.runtime.RecognitionException;
import org.eclipse.gef.dot.internal.language.services.DotArrowTypeGrammarAccess;
import org.eclipse.gef.dot.internal.ui.language.contentassist.antlr.internal.InternalDotArrowTypeParser;
import org.eclipse.xtext.AbstractElement;
import org.eclipse.xtext.ui.editor.contentassist.antlr.AbstractContentAssistParser;
import org.eclipse.xtext.ui.editor.contentassist.antlr.FollowElement;
import org.eclipse.xtext.ui.editor.contentassist.antlr.internal.AbstractInternalContentAssistParser;

/**
 * Content assist parser for <b>DotArrowType</b> grammar.
 * 
 */
public class DotArrowTypeParser extends AbstractContentAssistParser {

	/**
	 * Injected by Guice or set through setGrammarAccess; createParser and the first getRuleName
	 * call both read it, so it must be present before them.
	 */
	@Inject
	private DotArrowTypeGrammarAccess grammarAccess;

	/**
	 * Stays null until the first getRuleName call and is then kept, so a later setGrammarAccess
	 * does not change the names returned.
	 */
	private Map<AbstractElement, String> nameMappings;

	@Override
	protected InternalDotArrowTypeParser createParser() {
		// No token stream is passed to the constructor; only the grammar access is set on the new
		// parser.
		InternalDotArrowTypeParser result = new InternalDotArrowTypeParser(null);
		result.setGrammarAccess(grammarAccess);
		return result;
	}

	@Override
	protected String getRuleName(AbstractElement element) {
		if (nameMappings == null) {
			// Double-brace initialisation: an anonymous HashMap subclass whose initialiser adds 17
			// entries, with serialVersionUID declared because HashMap is Serializable. Group keys
			// name the first part of their rule, so getGroup_1_1() maps to
			// "rule__ArrowType__Group_1_1__0", while alternatives and assignments map to names
			// without the "__0" suffix.
			nameMappings = new HashMap<AbstractElement, String>() {
				private static final long serialVersionUID = 1L;
				{
					put(grammarAccess.getAbstractArrowShapeAccess().getAlternatives(), "rule__AbstractArrowShape__Alternatives");
					put(grammarAccess.getArrowShapeAccess().getSideAlternatives_1_0(), "rule__ArrowShape__SideAlternatives_1_0");
					put(grammarAccess.getDeprecatedShapeAccess().getAlternatives(), "rule__DeprecatedShape__Alternatives");
					put(grammarAccess.getPrimitiveShapeAccess().getAlternatives(), "rule__PrimitiveShape__Alternatives");
					put(grammarAccess.getArrowTypeAccess().getGroup(), "rule__ArrowType__Group__0");
					put(grammarAccess.getArrowTypeAccess().getGroup_1(), "rule__ArrowType__Group_1__0");
					put(grammarAccess.getArrowTypeAccess().getGroup_1_1(), "rule__ArrowType__Group_1_1__0");
					put(grammarAccess.getArrowTypeAccess().getGroup_1_1_1(), "rule__ArrowType__Group_1_1_1__0");
					put(grammarAccess.getArrowShapeAccess().getGroup(), "rule__ArrowShape__Group__0");
					put(grammarAccess.getArrowTypeAccess().getArrowShapesAssignment_1_0(), "rule__ArrowType__ArrowShapesAssignment_1_0");
					put(grammarAccess.getArrowTypeAccess().getArrowShapesAssignment_1_1_0(), "rule__ArrowType__ArrowShapesAssignment_1_1_0");
					put(grammarAccess.getArrowTypeAccess().getArrowShapesAssignment_1_1_1_0(), "rule__ArrowType__ArrowShapesAssignment_1_1_1_0");
					put(grammarAccess.getArrowTypeAccess().getArrowShapesAssignment_1_1_1_1(), "rule__ArrowType__ArrowShapesAssignment_1_1_1_1");
					put(grammarAccess.getArrowShapeAccess().getOpenAssignment_0(), "rule__ArrowShape__OpenAssignment_0");
					put(grammarAccess.getArrowShapeAccess().getSideAssignment_1(), "rule__ArrowShape__SideAssignment_1");
					put(grammarAccess.getArrowShapeAccess().getShapeAssignment_2(), "rule__ArrowShape__ShapeAssignment_2");
					put(grammarAccess.getDeprecatedArrowShapeAccess().getShapeAssignment(), "rule__DeprecatedArrowShape__ShapeAssignment");
				}
			};
		}
		// Keys are the grammar element objects themselves, so any element not listed above yields
		// null.
		return nameMappings.get(element);
	}

	@Override
	protected Collection<FollowElement> getFollowElements(AbstractInternalContentAssistParser parser) {
		try {
			// The cast assumes the parser was made by createParser; a parser of another type
			// throws ClassCastException.
			InternalDotArrowTypeParser typedParser = (InternalDotArrowTypeParser) parser;
			// Running the entry rule is what fills the follow elements read on the next line.
			typedParser.entryRuleArrowType();
			return typedParser.getFollowElements();
		} catch(RecognitionException ex) {
			// Wraps the checked RecognitionException so the inherited signature, which declares
			// none, is kept.
			throw new RuntimeException(ex);
		}
	}

	@Override
	protected String[] getInitialHiddenTokens() {
		// The array is empty, so no token type starts out hidden, whereas the colour grammars hide
		// RULE_WS.
		return new String[] { };
	}

	public DotArrowTypeGrammarAccess getGrammarAccess() {
		return this.grammarAccess;
	}

	/**
	 * Affects parsers created afterwards; a name map that is already built keeps the entries taken
	 * from the earlier instance.
	 */
	public void setGrammarAccess(DotArrowTypeGrammarAccess grammarAccess) {
		this.grammarAccess = grammarAccess;
	}
}
