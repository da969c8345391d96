/*
 * Creates a PropertyDescriptor from an id, a display name and a label array, keeping none of them.
 */
package org.eclipse.ui.views.properties;

public class ComboBoxPropertyDescriptor extends PropertyDescriptor {
	public ComboBoxPropertyDescriptor(String id, String displayName, String[] labelsArray) {}
	
}
