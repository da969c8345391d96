/*
 * Stand-in for the Eclipse workbench's IPartService (the workbench is not used here).
 */
package org.eclipse.ui;

public interface IPartService {
	void addPartListener(IPartListener listener);

	void removePartListener(IPartListener listener);
}
