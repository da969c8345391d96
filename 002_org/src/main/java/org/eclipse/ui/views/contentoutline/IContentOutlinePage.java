/*
 * Declares a content-outline page type with no members beyond NullInterface.
 */
package org.eclipse.ui.views.contentoutline;

import nill.NullInterface;

public interface IContentOutlinePage extends NullInterface {
}
