/*
 * Implements IPropertyDescriptor with constructors and setters that store nothing. As a result,
 * getId returns null whatever id was passed in, and subclasses inherit this.
 */
package org.eclipse.ui.views.properties;

import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.ILabelProvider;

public class PropertyDescriptor implements IPropertyDescriptor {
	public PropertyDescriptor() {}
	public PropertyDescriptor(String id, String displayName) {}
	public void setValidator(ICellEditorValidator validator) {}
	public void setLabelProvider(ILabelProvider provider) {}
	public Object getId() { return null; }
}
