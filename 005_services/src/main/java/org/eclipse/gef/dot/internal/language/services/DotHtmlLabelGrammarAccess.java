/*
 * Gives typed handles on the parser rules, grammar elements and terminal rules of the DotHtmlLabel
 * grammar, each retrieved once and kept in a final field. The constructor first locates the
 * grammar through the injected provider. It then builds one element finder per parser rule and
 * looks up each terminal rule by its qualified name. Each finder resolves its rule by name and
 * walks the rule's contained elements by fixed positions. Its getters return the stored elements
 * unchanged, so repeated calls never search the grammar model again.
 */
package org.eclipse.gef.dot.internal.language.services;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.List;

import org.eclipse.xtext.Alternatives;
import org.eclipse.xtext.Assignment;
import org.eclipse.xtext.Grammar;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Group;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.TerminalRule;
import org.eclipse.xtext.service.AbstractElementFinder;
import org.eclipse.xtext.service.GrammarProvider;

@Singleton
public class DotHtmlLabelGrammarAccess extends AbstractElementFinder.AbstractGrammarElementFinder {

	/**
	 * Resolves the HtmlLabel rule, whose body element at index 1 is cast directly to an Assignment
	 * rather than a group, so the rule body is that single assignment.
	 */
	public class HtmlLabelElements extends AbstractParserRuleElementFinder {
		/**
		 * Field initializers run when this finder is constructed and read the outer grammar, so
		 * the outer constructor must set grammar before creating this object.
		 */
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(
				DotHtmlLabelGrammarAccess.this.getGrammar(), "org.eclipse.gef.dot.internal.language.DotHtmlLabel.HtmlLabel");
		/**
		 * Index 1 of the rule's contents is used as its body; every cast in these chains relies on
		 * the exact element order of the grammar. A grammar of a different shape fails here with a
		 * ClassCastException or IndexOutOfBoundsException when the access object is built.
		 */
		private final Assignment cPartsAssignment = (Assignment) rule.eContents().get(1);
		private final RuleCall cPartsHtmlContentParserRuleCall_0 = (RuleCall) cPartsAssignment.eContents().get(0);
		
		@Override
		public ParserRule getRule() {
			return rule;
		}
		
		public Assignment getPartsAssignment() {
			return cPartsAssignment;
		}
		
		//HtmlContent
		public RuleCall getPartsHtmlContentParserRuleCall_0() {
			return cPartsHtmlContentParserRuleCall_0;
		}
	}

	/**
	 * Resolves HtmlContent, whose body is a two-way choice. Child 0 of the alternatives is the tag
	 * assignment and child 1 is the text assignment, each wrapping one rule call at its own index
	 * 0.
	 */
	public class HtmlContentElements extends AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(
				DotHtmlLabelGrammarAccess.this.getGrammar(), "org.eclipse.gef.dot.internal.language.DotHtmlLabel.HtmlContent");
		private final Alternatives cAlternatives = (Alternatives) rule.eContents().get(1);
		private final Assignment cTagAssignment_0 = (Assignment) cAlternatives.eContents().get(0);
		private final RuleCall cTagHtmlTagParserRuleCall_0_0 = (RuleCall) cTagAssignment_0.eContents().get(0);
		private final Assignment cTextAssignment_1 = (Assignment) cAlternatives.eContents().get(1);
		private final RuleCall cTextTEXTTerminalRuleCall_1_0 = (RuleCall) cTextAssignment_1.eContents().get(0);
		
		//HtmlContent: tag=HtmlTag | text=TEXT;
		@Override
		public ParserRule getRule() {
			return rule;
		}
		
		//tag=HtmlTag | text=TEXT
		public Alternatives getAlternatives() {
			return cAlternatives;
		}
		
		//tag=HtmlTag
		public Assignment getTagAssignment_0() {
			return cTagAssignment_0;
		}
		
		//HtmlTag
		public RuleCall getTagHtmlTagParserRuleCall_0_0() {
			return cTagHtmlTagParserRuleCall_0_0;
		}
		
		//text=TEXT
		public Assignment getTextAssignment_1() {
			return cTextAssignment_1;
		}
		
		//TEXT
		public RuleCall getTextTEXTTerminalRuleCall_1_0() {
			return cTextTEXTTerminalRuleCall_1_0;
		}
	}

	/**
	 * Resolves HtmlTag, the deepest rule here. Field suffixes encode the path of indices:
	 * cChildrenAssignment_3_1_1 is child 1 of the group at child 1 of the alternatives at child 3
	 * of the top group.
	 */
	public class HtmlTagElements extends AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(
				DotHtmlLabelGrammarAccess.this.getGrammar(), "org.eclipse.gef.dot.internal.language.DotHtmlLabel.HtmlTag");
		/**
		 * The top group has four children: the TAG_START call, the name assignment, the attributes
		 * assignment and the alternatives at index 3.
		 */
		private final Group cGroup = (Group) rule.eContents().get(1);
		private final RuleCall cTAG_STARTTerminalRuleCall_0 = (RuleCall) cGroup.eContents().get(0);
		private final Assignment cNameAssignment_1 = (Assignment) cGroup.eContents().get(1);
		private final RuleCall cNameIDTerminalRuleCall_1_0 = (RuleCall) cNameAssignment_1.eContents().get(0);
		private final Assignment cAttributesAssignment_2 = (Assignment) cGroup.eContents().get(2);
		private final RuleCall cAttributesHtmlAttrParserRuleCall_2_0 = (RuleCall) cAttributesAssignment_2.eContents()
				.get(0);
		/**
		 * Child 3 chooses between the selfClosing assignment at index 0 and a nested group at
		 * index 1. That group holds five elements: tag end, children assignment, closing tag
		 * start, close name assignment and a second tag end.
		 */
		private final Alternatives cAlternatives_3 = (Alternatives) cGroup.eContents().get(3);
		private final Assignment cSelfClosingAssignment_3_0 = (Assignment) cAlternatives_3.eContents().get(0);
		private final RuleCall cSelfClosingTAG_END_CLOSETerminalRuleCall_3_0_0 = (RuleCall) cSelfClosingAssignment_3_0
				.eContents().get(0);
		private final Group cGroup_3_1 = (Group) cAlternatives_3.eContents().get(1);
		private final RuleCall cTAG_ENDTerminalRuleCall_3_1_0 = (RuleCall) cGroup_3_1.eContents().get(0);
		private final Assignment cChildrenAssignment_3_1_1 = (Assignment) cGroup_3_1.eContents().get(1);
		private final RuleCall cChildrenHtmlContentParserRuleCall_3_1_1_0 = (RuleCall) cChildrenAssignment_3_1_1
				.eContents().get(0);
		private final RuleCall cTAG_START_CLOSETerminalRuleCall_3_1_2 = (RuleCall) cGroup_3_1.eContents().get(2);
		private final Assignment cCloseNameAssignment_3_1_3 = (Assignment) cGroup_3_1.eContents().get(3);
		private final RuleCall cCloseNameIDTerminalRuleCall_3_1_3_0 = (RuleCall) cCloseNameAssignment_3_1_3.eContents()
				.get(0);
		/**
		 * A separate RuleCall object from the one at index 0 of the same group, though both call
		 * TAG_END; each grammar position has its own element.
		 */
		private final RuleCall cTAG_ENDTerminalRuleCall_3_1_4 = (RuleCall) cGroup_3_1.eContents().get(4);
		
		@Override
		public ParserRule getRule() {
			return rule;
		}
		
		public Group getGroup() {
			return cGroup;
		}
		
		//TAG_START
		public RuleCall getTAG_STARTTerminalRuleCall_0() {
			return cTAG_STARTTerminalRuleCall_0;
		}
		
		//name=ID
		public Assignment getNameAssignment_1() {
			return cNameAssignment_1;
		}
		
		//ID
		public RuleCall getNameIDTerminalRuleCall_1_0() {
			return cNameIDTerminalRuleCall_1_0;
		}
		
		public Assignment getAttributesAssignment_2() {
			return cAttributesAssignment_2;
		}
		
		//HtmlAttr
		public RuleCall getAttributesHtmlAttrParserRuleCall_2_0() {
			return cAttributesHtmlAttrParserRuleCall_2_0;
		}
		
		public Alternatives getAlternatives_3() {
			return cAlternatives_3;
		}
		
		public Assignment getSelfClosingAssignment_3_0() {
			return cSelfClosingAssignment_3_0;
		}
		
		//TAG_END_CLOSE
		public RuleCall getSelfClosingTAG_END_CLOSETerminalRuleCall_3_0_0() {
			return cSelfClosingTAG_END_CLOSETerminalRuleCall_3_0_0;
		}
		
		public Group getGroup_3_1() {
			return cGroup_3_1;
		}
		
		//TAG_END
		public RuleCall getTAG_ENDTerminalRuleCall_3_1_0() {
			return cTAG_ENDTerminalRuleCall_3_1_0;
		}
		
		public Assignment getChildrenAssignment_3_1_1() {
			return cChildrenAssignment_3_1_1;
		}
		
		//HtmlContent
		public RuleCall getChildrenHtmlContentParserRuleCall_3_1_1_0() {
			return cChildrenHtmlContentParserRuleCall_3_1_1_0;
		}
		
		//TAG_START_CLOSE
		public RuleCall getTAG_START_CLOSETerminalRuleCall_3_1_2() {
			return cTAG_START_CLOSETerminalRuleCall_3_1_2;
		}
		
		//closeName=ID
		public Assignment getCloseNameAssignment_3_1_3() {
			return cCloseNameAssignment_3_1_3;
		}
		
		//ID
		public RuleCall getCloseNameIDTerminalRuleCall_3_1_3_0() {
			return cCloseNameIDTerminalRuleCall_3_1_3_0;
		}
		
		//TAG_END
		public RuleCall getTAG_ENDTerminalRuleCall_3_1_4() {
			return cTAG_ENDTerminalRuleCall_3_1_4;
		}
	}

	/**
	 * Resolves HtmlAttr as a five-element group: name assignment, WS call, ASSIGN call, WS call
	 * and value assignment, in that index order.
	 */
	public class HtmlAttrElements extends AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(
				DotHtmlLabelGrammarAccess.this.getGrammar(), "org.eclipse.gef.dot.internal.language.DotHtmlLabel.HtmlAttr");
		private final Group cGroup = (Group) rule.eContents().get(1);
		private final Assignment cNameAssignment_0 = (Assignment) cGroup.eContents().get(0);
		private final RuleCall cNameIDTerminalRuleCall_0_0 = (RuleCall) cNameAssignment_0.eContents().get(0);
		private final RuleCall cWSTerminalRuleCall_1 = (RuleCall) cGroup.eContents().get(1);
		private final RuleCall cASSIGNTerminalRuleCall_2 = (RuleCall) cGroup.eContents().get(2);
		/**
		 * Index 3 is a second WS call, distinct from the one at index 1, so the whitespace before
		 * and after ASSIGN is reached through two different getters.
		 */
		private final RuleCall cWSTerminalRuleCall_3 = (RuleCall) cGroup.eContents().get(3);
		private final Assignment cValueAssignment_4 = (Assignment) cGroup.eContents().get(4);
		private final RuleCall cValueATTR_VALUETerminalRuleCall_4_0 = (RuleCall) cValueAssignment_4.eContents().get(0);
		
		@Override
		public ParserRule getRule() {
			return rule;
		}
		
		public Group getGroup() {
			return cGroup;
		}
		
		//name=ID
		public Assignment getNameAssignment_0() {
			return cNameAssignment_0;
		}
		
		//ID
		public RuleCall getNameIDTerminalRuleCall_0_0() {
			return cNameIDTerminalRuleCall_0_0;
		}
		
		//WS
		public RuleCall getWSTerminalRuleCall_1() {
			return cWSTerminalRuleCall_1;
		}
		
		//ASSIGN
		public RuleCall getASSIGNTerminalRuleCall_2() {
			return cASSIGNTerminalRuleCall_2;
		}
		
		//WS
		public RuleCall getWSTerminalRuleCall_3() {
			return cWSTerminalRuleCall_3;
		}
		
		//value=ATTR_VALUE
		public Assignment getValueAssignment_4() {
			return cValueAssignment_4;
		}
		
		//ATTR_VALUE
		public RuleCall getValueATTR_VALUETerminalRuleCall_4_0() {
			return cValueATTR_VALUETerminalRuleCall_4_0;
		}
	}

	
	/**
	 * One finder per parser rule, created in the constructor after grammar is set; the access
	 * getters hand out these same instances on every call.
	 */
	private final HtmlLabelElements pHtmlLabel;
	private final HtmlContentElements pHtmlContent;
	private final HtmlTagElements pHtmlTag;
	private final HtmlAttrElements pHtmlAttr;
	
	/**
	 * Terminal rules are resolved once by qualified name in the DotHtmlLabel namespace and cached
	 * here, so callers avoid repeated name lookups.
	 */
	private final TerminalRule tHTML_COMMENT;
	private final TerminalRule tTAG_START_CLOSE;
	private final TerminalRule tTAG_START;
	private final TerminalRule tTAG_END;
	private final TerminalRule tTAG_END_CLOSE;
	private final TerminalRule tASSIGN;
	private final TerminalRule tATTR_VALUE;
	private final TerminalRule tID;
	private final TerminalRule tWS;
	private final TerminalRule tTEXT;
	
	private final Grammar grammar;

	@Inject
	public DotHtmlLabelGrammarAccess(GrammarProvider grammarProvider) {
		// Must come first: each finder's field initializers call getGrammar(), which would still
		// return null if the finders were built before this assignment.
		this.grammar = internalFindGrammar(grammarProvider);
		this.pHtmlLabel = new HtmlLabelElements();
		this.pHtmlContent = new HtmlContentElements();
		this.pHtmlTag = new HtmlTagElements();
		this.pHtmlAttr = new HtmlAttrElements();
		this.tHTML_COMMENT = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(),
				"org.eclipse.gef.dot.internal.language.DotHtmlLabel.HTML_COMMENT");
		this.tTAG_START_CLOSE = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(),
				"org.eclipse.gef.dot.internal.language.DotHtmlLabel.TAG_START_CLOSE");
		this.tTAG_START = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(),
				"org.eclipse.gef.dot.internal.language.DotHtmlLabel.TAG_START");
		this.tTAG_END = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(),
				"org.eclipse.gef.dot.internal.language.DotHtmlLabel.TAG_END");
		this.tTAG_END_CLOSE = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(),
				"org.eclipse.gef.dot.internal.language.DotHtmlLabel.TAG_END_CLOSE");
		this.tASSIGN = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(),
				"org.eclipse.gef.dot.internal.language.DotHtmlLabel.ASSIGN");
		this.tATTR_VALUE = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(),
				"org.eclipse.gef.dot.internal.language.DotHtmlLabel.ATTR_VALUE");
		this.tID = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(),
				"org.eclipse.gef.dot.internal.language.DotHtmlLabel.ID");
		this.tWS = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(),
				"org.eclipse.gef.dot.internal.language.DotHtmlLabel.WS");
		this.tTEXT = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(),
				"org.eclipse.gef.dot.internal.language.DotHtmlLabel.TEXT");
	}

	/**
	 * Starts at the grammar the provider returns for this class and follows only the first used
	 * grammar at each step until one named DotHtmlLabel is found. For example, grammar A whose
	 * first used grammar is DotHtmlLabel yields DotHtmlLabel on the second pass. A chain that ends
	 * with an empty used list returns null.
	 */
	protected Grammar internalFindGrammar(GrammarProvider grammarProvider) {
		Grammar grammar = grammarProvider.getGrammar(this);
		while (grammar != null) {
			if ("org.eclipse.gef.dot.internal.language.DotHtmlLabel".equals(grammar.getName())) {
				return grammar;
			}
			List<Grammar> grammars = grammar.getUsedGrammars();
			if (!grammars.isEmpty()) {
				grammar = grammars.iterator().next();
			} else {
				return null;
			}
		}
		// Reached only when grammar is null, so this returns null.
		return grammar;
	}
	
	@Override
	public Grammar getGrammar() {
		return grammar;
	}
	
	public HtmlLabelElements getHtmlLabelAccess() {
		return pHtmlLabel;
	}
	
	/**
	 * Delegates to the finder, so it returns the same ParserRule object the finder resolved at
	 * construction.
	 */
	public ParserRule getHtmlLabelRule() {
		return getHtmlLabelAccess().getRule();
	}
	
	public HtmlContentElements getHtmlContentAccess() {
		return pHtmlContent;
	}
	
	public ParserRule getHtmlContentRule() {
		return getHtmlContentAccess().getRule();
	}
	
	public HtmlTagElements getHtmlTagAccess() {
		return pHtmlTag;
	}
	
	public ParserRule getHtmlTagRule() {
		return getHtmlTagAccess().getRule();
	}
	
	public HtmlAttrElements getHtmlAttrAccess() {
		return pHtmlAttr;
	}
	
	public ParserRule getHtmlAttrRule() {
		return getHtmlAttrAccess().getRule();
	}
	
	/**
	 * Like the other terminal getters, returns the rule cached in the constructor without any
	 * lookup here.
	 */
	public TerminalRule getHTML_COMMENTRule() {
		return tHTML_COMMENT;
	}
	
	public TerminalRule getTAG_START_CLOSERule() {
		return tTAG_START_CLOSE;
	}
	
	public TerminalRule getTAG_STARTRule() {
		return tTAG_START;
	}
	
	public TerminalRule getTAG_ENDRule() {
		return tTAG_END;
	}
	
	public TerminalRule getTAG_END_CLOSERule() {
		return tTAG_END_CLOSE;
	}
	
	public TerminalRule getASSIGNRule() {
		return tASSIGN;
	}
	
	public TerminalRule getATTR_VALUERule() {
		return tATTR_VALUE;
	}
	
	public TerminalRule getIDRule() {
		return tID;
	}
	
	public TerminalRule getWSRule() {
		return tWS;
	}
	
	public TerminalRule getTEXTRule() {
		return tTEXT;
	}
}
