/*
 * Stand-in for the Eclipse workbench's IPerspectiveFactory (the workbench is not used here): the workbench calls
 * it to lay out a perspective's views around the editor area.
 */
package org.eclipse.ui;

public interface IPerspectiveFactory {
	void createInitialLayout(IPageLayout layout);
}
