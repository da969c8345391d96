/*
 * Stand-in for the Eclipse workbench's IViewSite (the workbench is not used here).
 */
package org.eclipse.ui;

public interface IViewSite extends IWorkbenchPartSite {
	IActionBars getActionBars();
}
