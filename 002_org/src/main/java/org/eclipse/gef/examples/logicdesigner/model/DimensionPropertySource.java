/*
 * Gives a property sheet a private copy of a size, with its width and height as strings. Edits
 * change only that copy, and getEditableValue returns a fresh copy of it.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Property source for a part's size: its width and height, shown and edited as text.
 */
public class DimensionPropertySource implements IPropertySource {

	public static String ID_WIDTH = "width", ID_HEIGHT = "height"; //$NON-NLS-1$ //$NON-NLS-2$

	protected Dimension dimension;

	public DimensionPropertySource(Dimension dimension) {
		// Because of the copy, later edits never reach the caller's Dimension.
		this.dimension = dimension.getCopy();
	}

	public Object getEditableValue() {
		return dimension.getCopy();
	}

	public Object getPropertyValue(Object propName) {
		if (ID_WIDTH.equals(propName))
			return Integer.toString(dimension.width);
		if (ID_HEIGHT.equals(propName))
			return Integer.toString(dimension.height);
		return null;
	}

	public boolean isPropertySet(Object propName) {
		// Both properties count as set, whatever their values.
		return ID_WIDTH.equals(propName) || ID_HEIGHT.equals(propName);
	}

	public void resetPropertyValue(Object propName) {
	}

	public void setPropertyValue(Object propName, Object value) {
		// The value must be a String holding an integer: "40" sets 40, and any other text makes
		// parseInt throw.
		if (ID_WIDTH.equals(propName))
			dimension.width = Integer.parseInt((String) value);
		else if (ID_HEIGHT.equals(propName))
			dimension.height = Integer.parseInt((String) value);
	}
}
