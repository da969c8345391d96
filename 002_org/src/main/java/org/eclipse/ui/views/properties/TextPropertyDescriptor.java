/*
 * Creates a PropertyDescriptor from an id and a display name without keeping either.
 */
package org.eclipse.ui.views.properties;

public class TextPropertyDescriptor extends PropertyDescriptor {
	public TextPropertyDescriptor(String id, String displayName) {}
}
