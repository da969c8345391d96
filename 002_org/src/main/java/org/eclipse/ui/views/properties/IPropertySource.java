/*
 * Declares an object whose properties are read, set, reset and checked by identifier, and which
 * exposes one value for editing.
 */
package org.eclipse.ui.views.properties;

import nill.NullInterface;

public interface IPropertySource extends NullInterface {
	public boolean isPropertySet(Object id);

	public Object getPropertyValue(Object id);

	public void setPropertyValue(Object id, Object value);

	public void resetPropertyValue(Object id);

	public Object getEditableValue();
}
