/*
 * Supplies an editor's action-bar hooks in which each call either returns a new object or does
 * nothing. getPage yields a new TmpObj part service whose add and remove listener methods ignore
 * their argument, and getActionBars yields a new IActionBars.NullImplementaiton.
 */
package org.eclipse.ui.part;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;

public class EditorActionBarContributor {
	public static class TmpObj implements IPartService {
		public void addPartListener(IPartListener iPartListener) {
		}
		
		public void removePartListener(IPartListener ipartListener) {
		}
	}
	
	public TmpObj getPage() {
		return new TmpObj();
	}
	
	public void init(IActionBars bars) {}
	
	public IActionBars getActionBars() {
		return new IActionBars.NullImplementaiton();
	}
	
	public void contributeToMenu(IMenuManager menubar) {
	}
}
