/*
 * Stand-in for the Eclipse workbench's IWorkbenchPage (the workbench is not used here): what GEF 3.2's flyout
 * palette and zoom combo call on the page a part is shown in.
 */
package org.eclipse.ui;

public interface IWorkbenchPage extends IPartService {
	IWorkbenchWindow getWorkbenchWindow();

	/** Null when the page shows no such view. */
	IViewReference findViewReference(String viewId);
}
