/*
 * Declares a property-sheet entry type with no members beyond NullInterface.
 */
package org.eclipse.ui.views.properties;

import nill.NullInterface;

public interface IPropertySheetEntry extends NullInterface {
}
