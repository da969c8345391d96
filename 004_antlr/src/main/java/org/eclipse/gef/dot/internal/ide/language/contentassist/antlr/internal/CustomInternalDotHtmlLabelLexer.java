package org.eclipse.gef.dot.internal.ide.language.contentassist.antlr.internal;

import org.antlr.runtime.Token;

/**
 * The content-assist lexer of HTML-like labels, as an editor's module binds it: a word of letters is an
 * ID (a tag or attribute name) inside a tag and TEXT outside, where the generated lexer always makes it
 * an ID. Blanks outside a tag are text too.
 */
public class CustomInternalDotHtmlLabelLexer extends InternalDotHtmlLabelLexer {

	private boolean inTag;

	@Override
	public Token nextToken() {
		Token token = super.nextToken();
		switch (token.getType()) {
		case RULE_TAG_START:
		case RULE_TAG_START_CLOSE:
			inTag = true;
			break;
		case RULE_TAG_END:
		case RULE_TAG_END_CLOSE:
			inTag = false;
			break;
		case RULE_ID:
		case RULE_WS:
			if (!inTag) {
				token.setType(RULE_TEXT);
			}
		}
		return token;
	}
}
