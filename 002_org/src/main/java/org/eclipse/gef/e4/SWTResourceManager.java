package org.eclipse.gef.e4;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 * Colours for the editors' widgets.
 */
public class SWTResourceManager {

	/**
	 * The system colour with the given SWT id (SWT.COLOR_*); the display owns it.
	 */
	public static Color getColor(int systemColorID) {
		return Display.getCurrent().getSystemColor(systemColorID);
	}
}
