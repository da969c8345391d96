/*
 * Lets a property sheet edit a location as two text cells. The constructor copies the given point,
 * and setPropertyValue parses typed text into that copy. getEditableValue hands back a further
 * copy, which is the only way an edited location reaches the caller.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Property source for a part's location: its x and y, shown and edited as text.
 */
public class LocationPropertySource implements IPropertySource {

	public static String ID_XPOS = "xPos", ID_YPOS = "yPos"; //$NON-NLS-1$ //$NON-NLS-2$

	protected Point point;

	public LocationPropertySource(Point point) {
		this.point = point.getCopy();
	}

	public Object getEditableValue() {
		return point.getCopy();
	}

	/**
	 * Both coordinates come back as decimal text, for example a point at x 40 gives "40"; any
	 * other id gives null.
	 */
	public Object getPropertyValue(Object propName) {
		if (ID_XPOS.equals(propName))
			return Integer.toString(point.x);
		if (ID_YPOS.equals(propName))
			return Integer.toString(point.y);
		return null;
	}

	public boolean isPropertySet(Object propName) {
		return ID_XPOS.equals(propName) || ID_YPOS.equals(propName);
	}

	public void resetPropertyValue(Object propName) {
	}

	public void setPropertyValue(Object propName, Object value) {
		// Text that is not a whole number makes parseInt throw NumberFormatException; any other id
		// is ignored.
		if (ID_XPOS.equals(propName))
			point.x = Integer.parseInt((String) value);
		else if (ID_YPOS.equals(propName))
			point.y = Integer.parseInt((String) value);
	}
}
