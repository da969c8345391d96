/*
 * Builds a retarget action from an id and text by passing style 0 to the three-argument
 * RetargetAction constructor.
 */
package org.eclipse.ui.actions;

public class LabelRetargetAction extends RetargetAction {
	public LabelRetargetAction(String actionID, String text) {
		super(actionID, text, 0);
	}
}
