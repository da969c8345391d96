/*
 * Declares an editor part type with no members beyond NullInterface.
 */
package org.eclipse.ui.part;

import nill.NullInterface;

public class EditorPart implements NullInterface {
	
}
