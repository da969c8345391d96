/*
 * Stand-in for the Eclipse workbench's IFolderLayout (the workbench is not used here).
 */
package org.eclipse.ui;

public interface IFolderLayout {
	void addView(String viewId);
}
