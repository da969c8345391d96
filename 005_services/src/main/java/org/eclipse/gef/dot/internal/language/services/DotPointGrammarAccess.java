/*
 * Gives typed handles on the DotPoint grammar: its Point parser rule, the elements inside that
 * rule, and the DOUBLE and WS terminal rules. The constructor locates the grammar first, then
 * builds the Point element finder, which walks the rule's contained elements by fixed index. It
 * also looks up the terminals by qualified name, and every result sits in a final field that its
 * getter returns unchanged.
 */
package org.eclipse.gef.dot.internal.language.services;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.List;

import org.eclipse.xtext.Assignment;
import org.eclipse.xtext.Grammar;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Group;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.TerminalRule;
import org.eclipse.xtext.service.AbstractElementFinder;
import org.eclipse.xtext.service.GrammarProvider;

/**
 * Singleton scope means the grammar search and element lookups run once per injector.
 */
@Singleton
public class DotPointGrammarAccess extends AbstractElementFinder.AbstractGrammarElementFinder {

	/**
	 * Resolves Point as a five-element group: x assignment, comma keyword, y assignment, a nested
	 * group at index 3 holding a second comma and the z assignment, and the inputOnly assignment.
	 */
	public class PointElements extends AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(
				DotPointGrammarAccess.this.getGrammar(), "org.eclipse.gef.dot.internal.language.DotPoint.Point");
		/**
		 * Every index below is fixed by the Point rule's element order; a grammar of a different
		 * shape fails these casts when the access object is constructed.
		 */
		private final Group cGroup = (Group) rule.eContents().get(1);
		private final Assignment cXAssignment_0 = (Assignment) cGroup.eContents().get(0);
		private final RuleCall cXDOUBLETerminalRuleCall_0_0 = (RuleCall) cXAssignment_0.eContents().get(0);
		private final Keyword cCommaKeyword_1 = (Keyword) cGroup.eContents().get(1);
		private final Assignment cYAssignment_2 = (Assignment) cGroup.eContents().get(2);
		private final RuleCall cYDOUBLETerminalRuleCall_2_0 = (RuleCall) cYAssignment_2.eContents().get(0);
		private final Group cGroup_3 = (Group) cGroup.eContents().get(3);
		/**
		 * A distinct Keyword object from cCommaKeyword_1 even though both are commas, because each
		 * occupies its own grammar position.
		 */
		private final Keyword cCommaKeyword_3_0 = (Keyword) cGroup_3.eContents().get(0);
		private final Assignment cZAssignment_3_1 = (Assignment) cGroup_3.eContents().get(1);
		private final RuleCall cZDOUBLETerminalRuleCall_3_1_0 = (RuleCall) cZAssignment_3_1.eContents().get(0);
		/**
		 * The inputOnly assignment is child 4, after the nested z group; its only child, at index
		 * 0, is the exclamation keyword.
		 */
		private final Assignment cInputOnlyAssignment_4 = (Assignment) cGroup.eContents().get(4);
		private final Keyword cInputOnlyExclamationMarkKeyword_4_0 = (Keyword) cInputOnlyAssignment_4.eContents()
				.get(0);

		@Override
		public ParserRule getRule() {
			return rule;
		}

		public Group getGroup() {
			return cGroup;
		}

		// x=DOUBLE
		public Assignment getXAssignment_0() {
			return cXAssignment_0;
		}

		// DOUBLE
		public RuleCall getXDOUBLETerminalRuleCall_0_0() {
			return cXDOUBLETerminalRuleCall_0_0;
		}

		// ","
		public Keyword getCommaKeyword_1() {
			return cCommaKeyword_1;
		}

		// y=DOUBLE
		public Assignment getYAssignment_2() {
			return cYAssignment_2;
		}

		// DOUBLE
		public RuleCall getYDOUBLETerminalRuleCall_2_0() {
			return cYDOUBLETerminalRuleCall_2_0;
		}

		// "," z=DOUBLE
		public Group getGroup_3() {
			return cGroup_3;
		}

		// ","
		public Keyword getCommaKeyword_3_0() {
			return cCommaKeyword_3_0;
		}

		// z=DOUBLE
		public Assignment getZAssignment_3_1() {
			return cZAssignment_3_1;
		}

		// DOUBLE
		public RuleCall getZDOUBLETerminalRuleCall_3_1_0() {
			return cZDOUBLETerminalRuleCall_3_1_0;
		}

		public Assignment getInputOnlyAssignment_4() {
			return cInputOnlyAssignment_4;
		}

		// "!"
		public Keyword getInputOnlyExclamationMarkKeyword_4_0() {
			return cInputOnlyExclamationMarkKeyword_4_0;
		}
	}

	private final PointElements pPoint;

	private final TerminalRule tDOUBLE;

	private final TerminalRule tWS;

	private final Grammar grammar;

	@Inject
	public DotPointGrammarAccess(GrammarProvider grammarProvider) {
		// Must precede creating PointElements, whose field initializers read getGrammar() through
		// the outer instance.
		this.grammar = internalFindGrammar(grammarProvider);
		this.pPoint = new PointElements();
		this.tDOUBLE = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(),
				"org.eclipse.gef.dot.internal.language.DotPoint.DOUBLE");
		this.tWS = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(),
				"org.eclipse.gef.dot.internal.language.DotPoint.WS");
	}

	/**
	 * Follows only the first used grammar at each level until one named DotPoint is found,
	 * returning null when a grammar with no used grammars is reached first.
	 */
	protected Grammar internalFindGrammar(GrammarProvider grammarProvider) {
		Grammar grammar = grammarProvider.getGrammar(this);
		while (grammar != null) {
			if ("org.eclipse.gef.dot.internal.language.DotPoint".equals(grammar.getName())) {
				return grammar;
			}
			List<Grammar> grammars = grammar.getUsedGrammars();
			if (!grammars.isEmpty()) {
				grammar = grammars.iterator().next();
			} else {
				return null;
			}
		}
		return grammar;
	}

	@Override
	public Grammar getGrammar() {
		return grammar;
	}

	public PointElements getPointAccess() {
		return pPoint;
	}

	/**
	 * Delegates to the finder, so it returns the same ParserRule resolved at construction.
	 */
	public ParserRule getPointRule() {
		return getPointAccess().getRule();
	}

	public TerminalRule getDOUBLERule() {
		return tDOUBLE;
	}

	public TerminalRule getWSRule() {
		return tWS;
	}
}
