/*
 * Checks, for each DOT sub-language the example knows, which grammar elements
 * DotContentAssistExample.followElements reports as able to follow the text before the cursor.
 * Each CSV row gives a language, that text, and the expected elements joined by "; ". A second
 * test gives every language the same malformed text and only asks that nothing is thrown.
 */
package org.eclipse.gef.dot.examples;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

/** Each content-assist parser, made as the example host makes it: what may follow the text before the cursor. */
class DotContentAssistTest {

	/**
	 * The delimiter is '|' so that expected values such as "Keyword ','" can hold commas. A quoted
	 * cell may also hold spaces or the delimiter.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = '|', quoteCharacter = '"', value = {
			"point       | 1.0       | Keyword ',' in Point",
			"portpos     | p:        | RuleCall COMPASS_POINT in PortPos",
			"recordlabel | { a       | Group in RLabel; Keyword '}' in Field",
			"htmllabel   | <b>       | Assignment children in HtmlTag; RuleCall TAG_START_CLOSE in HtmlTag",
			"htmllabel   | <b>bold   | Assignment children in HtmlTag; RuleCall TAG_START_CLOSE in HtmlTag",
			"htmllabel   | hello     | Assignment parts in HtmlLabel",
			"htmllabel   | Name <b>x</b> | Assignment parts in HtmlLabel",
			"fontname    | Sans Bold | Alternatives in PangoFontName; Assignment finalFamily in PangoFontName; RuleCall SIZE in PangoFontName",
			"color       | #         | RuleCall HEXADECIMAL_DIGIT in Hex",
			"color       | #ff0000   | Assignment a in RGBColor",
			"color       | /paired12/10 | Alternatives in StringColor",
			"colorlist   | red:      | Alternatives in Color",
			"colorlist   | #ff0000   | Assignment a in RGBColor; Group in ColorList; Group in WC",
			"colorlist   | #ff0000aa | Group in ColorList; Group in WC",
			"colorlist   | deepskyblue | Group in ColorList; Group in WC",
			"arrowtype   | o         | Alternatives in PrimitiveShape; Assignment side in ArrowShape" })
	void followElements(String language, String text, String expected) {
		// Splitting on "; " keeps the order of the expected elements, and List equality is
		// order-sensitive. followElements must therefore return them in exactly this order, with
		// no duplicates or extras.
		assertEquals(List.of(expected.split("; ")), DotContentAssistExample.followElements(language, text));
	}

	@ParameterizedTest
	@ValueSource(strings = { "point", "portpos", "recordlabel", "htmllabel", "fontname", "color", "colorlist", "arrowtype" })
	void malformedTextGivesNoCrash(String language) {
		// The string mixes tokens from several of the languages in an order none of them accepts,
		// so each parser has to recover from errors rather than fail.
		assertDoesNotThrow(() -> DotContentAssistExample.followElements(language, "}<#!,,\"in"));
	}
}
