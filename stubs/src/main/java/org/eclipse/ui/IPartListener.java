/*
 * Stand-in for the Eclipse workbench's IPartListener (the workbench is not used here): a host that shows a part
 * tells the page's listeners that it is activated; listeners that ignore it keep the empty default.
 */
package org.eclipse.ui;

public interface IPartListener {
	default void partActivated(IWorkbenchPart part) {
	}
}
