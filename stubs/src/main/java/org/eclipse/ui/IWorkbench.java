/*
 * Stand-in for the Eclipse workbench's IWorkbench (the workbench is not used here).
 */
package org.eclipse.ui;

public interface IWorkbench {
	ISharedImages getSharedImages();
}
