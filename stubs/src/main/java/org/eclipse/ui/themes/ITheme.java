/*
 * Stand-in for the Eclipse workbench's ITheme (the workbench is not used here).
 */
package org.eclipse.ui.themes;

import org.eclipse.jface.resource.ColorRegistry;

public interface ITheme {
	ColorRegistry getColorRegistry();
}
