/*
 * Declares a property descriptor that exposes its identifier through getId.
 */
package org.eclipse.ui.views.properties;

import nill.NullInterface;

public interface IPropertyDescriptor extends NullInterface {
	Object getId();
}
