/*
 * Stand-in for the Eclipse workbench's IWorkbench (the workbench is not used here).
 */
package org.eclipse.ui;

import org.eclipse.ui.themes.IThemeManager;

public interface IWorkbench {
	ISharedImages getSharedImages();

	IThemeManager getThemeManager();
}
