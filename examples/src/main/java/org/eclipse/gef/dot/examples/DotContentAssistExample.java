/*
 * Builds the content-assist parser of one DOT attribute sub-language and prints which grammar
 * elements may follow a given text. main checks the arguments and passes them to followElements,
 * which picks the language's parser. The parser is built through ideParser or uiParser, both of
 * which call parser. parser fills the global EMF registries and makes a new Guice injector for
 * each call, so no state is shared between languages. The follow elements are reduced to their
 * grammar elements by describeIde or describeUi, and describe then turns them into sorted,
 * distinct text lines.
 */
package org.eclipse.gef.dot.examples;

import com.google.inject.Guice;
import com.google.inject.name.Names;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.DotFontNameParser;
import org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.DotHtmlLabelParser;
import org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.DotPointParser;
import org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.DotPortPosParser;
import org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.DotRecordLabelParser;
import org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.CustomInternalDotHtmlLabelLexer;
import org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.InternalDotFontNameLexer;
import org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.InternalDotPointLexer;
import org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.InternalDotPortPosLexer;
import org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal.InternalDotRecordLabelLexer;
import org.eclipse.gef.dot.internal.language.services.DotArrowTypeGrammarAccess;
import org.eclipse.gef.dot.internal.language.services.DotColorGrammarAccess;
import org.eclipse.gef.dot.internal.language.services.DotColorListGrammarAccess;
import org.eclipse.gef.dot.internal.language.services.DotFontNameGrammarAccess;
import org.eclipse.gef.dot.internal.language.services.DotHtmlLabelGrammarAccess;
import org.eclipse.gef.dot.internal.language.services.DotPointGrammarAccess;
import org.eclipse.gef.dot.internal.language.services.DotPortPosGrammarAccess;
import org.eclipse.gef.dot.internal.language.services.DotRecordLabelGrammarAccess;
import org.eclipse.gef.dot.internal.ui.language.contentassist.antlr.DotArrowTypeParser;
import org.eclipse.gef.dot.internal.ui.language.contentassist.antlr.DotColorListParser;
import org.eclipse.gef.dot.internal.ui.language.contentassist.antlr.DotColorParser;
import org.eclipse.gef.dot.internal.ui.language.contentassist.antlr.internal.InternalDotArrowTypeLexer;
import org.eclipse.gef.dot.internal.ui.language.contentassist.antlr.internal.InternalDotColorLexer;
import org.eclipse.gef.dot.internal.ui.language.contentassist.antlr.internal.InternalDotColorListLexer;
import org.eclipse.xtext.AbstractElement;
import org.eclipse.xtext.Assignment;
import org.eclipse.xtext.Constants;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.IGrammarAccess;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.XtextPackage;
import org.eclipse.xtext.ide.LexerIdeBindings;
import org.eclipse.xtext.ide.editor.contentassist.antlr.FollowElement;
import org.eclipse.xtext.ide.editor.contentassist.antlr.internal.Lexer;
import org.eclipse.xtext.resource.impl.BinaryGrammarResourceFactoryImpl;

/**
 * Does an Xtext editor's part for the content-assist parsers of the DOT attribute sub-languages: builds
 * a language's parser with its grammar and content-assist lexer, and asks it which grammar elements may
 * follow the text before the cursor.
 * <p>
 * Usage: {@code DotContentAssistExample LANGUAGE TEXT}, LANGUAGE one of point, portpos, recordlabel,
 * htmllabel, fontname, color, colorlist, arrowtype.
 */
public class DotContentAssistExample {

	public static void main(String[] args) {
		// String.matches must match the whole argument, so "point" passes while "poin" or "point2"
		// fail; the same text also serves as the usage hint.
		String languages = "point|portpos|recordlabel|htmllabel|fontname|color|colorlist|arrowtype";
		if (args.length != 2 || !args[0].matches(languages)) {
			System.err.println("Usage: DotContentAssistExample " + languages + " TEXT");
			// Exiting here keeps followElements from ever seeing a bad language from the command
			// line.
			System.exit(1);
		}
		System.out.println("After \"" + args[1] + "\" in " + args[0] + " may follow:");
		followElements(args[0], args[1]).forEach(element -> System.out.println("  " + element));
	}

	/**
	 * The grammar elements that may follow the text, each described as its kind, its keyword, rule or
	 * feature, and the rule it is part of; sorted.
	 */
	public static List<String> followElements(String language, String text) {
		// The first five languages use parsers of the ide package and the last three of the ui
		// package; they differ in lexer and FollowElement types, so each group has its own builder
		// and describer, and both end in describe.
		switch (language) {
		case "point":
			return describeIde(ideParser("DotPoint", DotPointGrammarAccess.class, InternalDotPointLexer.class,
					DotPointParser.class).getFollowElements(text, false));
		case "portpos":
			return describeIde(ideParser("DotPortPos", DotPortPosGrammarAccess.class, InternalDotPortPosLexer.class,
					DotPortPosParser.class).getFollowElements(text, false));
		case "recordlabel":
			return describeIde(ideParser("DotRecordLabel", DotRecordLabelGrammarAccess.class,
					InternalDotRecordLabelLexer.class, DotRecordLabelParser.class).getFollowElements(text, false));
		case "htmllabel":
			// The custom lexer retypes words and blanks outside tags as TEXT, so suggestions after
			// plain label text differ from those of the generated lexer.
			return describeIde(ideParser("DotHtmlLabel", DotHtmlLabelGrammarAccess.class,
					CustomInternalDotHtmlLabelLexer.class, DotHtmlLabelParser.class).getFollowElements(text, false));
		case "fontname":
			return describeIde(ideParser("DotFontName", DotFontNameGrammarAccess.class, InternalDotFontNameLexer.class,
					DotFontNameParser.class).getFollowElements(text, false));
		case "color":
			return describeUi(uiParser("DotColor", DotColorGrammarAccess.class, InternalDotColorLexer.class,
					DotColorParser.class).getFollowElements(text, false));
		case "colorlist":
			return describeUi(uiParser("DotColorList", DotColorListGrammarAccess.class, InternalDotColorListLexer.class,
					DotColorListParser.class).getFollowElements(text, false));
		case "arrowtype":
			return describeUi(uiParser("DotArrowType", DotArrowTypeGrammarAccess.class, InternalDotArrowTypeLexer.class,
					DotArrowTypeParser.class).getFollowElements(text, false));
		default:
			// Only direct callers of this public method can reach this, since main has already
			// checked the name.
			throw new IllegalArgumentException("No such language: " + language);
		}
	}

	/**
	 * The parser of one language, as the editor's injector makes it: the language name (the grammar is
	 * read from its .xtextbin), the grammar access and the content-assist lexer.
	 */
	private static <P> P ideParser(String grammar, Class<? extends IGrammarAccess> grammarAccess,
			Class<? extends Lexer> lexer, Class<P> parser) {
		// The ide lexer base type is the binding key that the ide parsers inject their lexer
		// under.
		return parser(grammar, grammarAccess, Lexer.class, lexer, parser);
	}

	/** The same for the ui kind of parser, which asks for the ui kind of lexer. */
	private static <P> P uiParser(String grammar, Class<? extends IGrammarAccess> grammarAccess,
			Class<? extends org.eclipse.xtext.ui.editor.contentassist.antlr.internal.Lexer> lexer, Class<P> parser) {
		// The ui base Lexer is a different type, so it must be the key here or the ui parsers
		// would find no binding.
		return parser(grammar, grammarAccess, org.eclipse.xtext.ui.editor.contentassist.antlr.internal.Lexer.class,
				lexer, parser);
	}

	/**
	 * L is the key type and lexer must be a subtype of it, so a lexer of the wrong kind cannot be
	 * bound by mistake.
	 */
	private static <L, P> P parser(String grammar, Class<? extends IGrammarAccess> grammarAccess, Class<L> lexerType,
			Class<? extends L> lexer, Class<P> parser) {
		// These registrations must come before the injector builds the grammar access, which loads
		// the grammar as a binary .xtextbin resource; putting them again on each call only
		// replaces the same entries.
		EPackage.Registry.INSTANCE.put(XtextPackage.eNS_URI, XtextPackage.eINSTANCE);
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("xtextbin",
				new BinaryGrammarResourceFactoryImpl());
		// A new injector for each call; getInstance builds the parser together with the lexer,
		// grammar access and name bound below.
		return Guice.createInjector(binder -> {
			// For example, "DotPoint" becomes "org.eclipse.gef.dot.internal.language.DotPoint".
			binder.bind(String.class).annotatedWith(Names.named(Constants.LANGUAGE_NAME))
					.toInstance("org.eclipse.gef.dot.internal.language." + grammar);
			binder.bind(IGrammarAccess.class).to(grammarAccess);
			// The ide and the ui parsers ask for their kind of lexer under the same name.
			binder.bind(lexerType).annotatedWith(Names.named(LexerIdeBindings.CONTENT_ASSIST)).to(lexer);
		}).getInstance(parser);
	}

	private static List<String> describeIde(Collection<FollowElement> elements) {
		// Only the grammar element of each follow element is kept, so describe works the same for
		// both kinds.
		return describe(elements.stream().map(FollowElement::getGrammarElement).collect(Collectors.toList()));
	}

	private static List<String> describeUi(
			Collection<org.eclipse.xtext.ui.editor.contentassist.antlr.FollowElement> elements) {
		return describe(elements.stream()
				.map(org.eclipse.xtext.ui.editor.contentassist.antlr.FollowElement::getGrammarElement)
				.collect(Collectors.toList()));
	}

	private static List<String> describe(List<AbstractElement> elements) {
		// The kind is the element's EClass name, with the keyword value, called rule name or
		// assigned feature appended; a keyword ',' inside rule R gives "Keyword ',' in R".
		return elements.stream().map(element -> {
			String kind = element.eClass().getName();
			if (element instanceof Keyword) {
				kind += " '" + ((Keyword) element).getValue() + "'";
			} else if (element instanceof RuleCall) {
				kind += " " + ((RuleCall) element).getRule().getName();
			} else if (element instanceof Assignment) {
				kind += " " + ((Assignment) element).getFeature();
			}
			return kind + " in " + GrammarUtil.containingRule(element).getName();
		}).distinct().sorted().collect(Collectors.toList());
	}
}
