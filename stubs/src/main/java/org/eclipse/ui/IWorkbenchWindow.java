/*
 * Stand-in for the Eclipse workbench's IWorkbenchWindow (the workbench is not used here).
 */
package org.eclipse.ui;

public interface IWorkbenchWindow {
	void addPerspectiveListener(IPerspectiveListener listener);

	void removePerspectiveListener(IPerspectiveListener listener);
}
