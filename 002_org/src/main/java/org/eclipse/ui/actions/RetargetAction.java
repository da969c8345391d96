/*
 * Provides an Action that is also an IPartListener; its constructors accept an id, text and an
 * optional style but keep none of them.
 */
package org.eclipse.ui.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IPartListener;

public class RetargetAction extends Action implements IPartListener {
	public RetargetAction(String actionID, String text) {
		
	}

	public RetargetAction(String actionID, String text, int style) {
		
	}
}
