/*
 * Stand-in for the Eclipse workbench's IWorkbenchPartSite (the workbench is not used here).
 */
package org.eclipse.ui;

import org.eclipse.jface.viewers.ISelectionProvider;

public interface IWorkbenchPartSite {
	IWorkbenchPage getPage();

	void setSelectionProvider(ISelectionProvider provider);
}
