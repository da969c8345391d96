/*
 * Turns the text typed into a label's cell editor into a LogicLabelCommand on commit, and copies
 * each keystroke onto the note figure as a preview.
 */
package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.examples.logicdesigner.figures.StickyNoteFigure;
import org.eclipse.gef.examples.logicdesigner.model.LogicLabel;
import org.eclipse.gef.examples.logicdesigner.model.commands.LogicLabelCommand;
import org.eclipse.gef.requests.DirectEditRequest;

/** Sets a label's text from its in-place editor, and shows the text while it is typed. */
public class LabelDirectEditPolicy extends DirectEditPolicy {

	protected Command getDirectEditCommand(DirectEditRequest request) {
		return new LogicLabelCommand((LogicLabel) getHost().getModel(),
				(String) request.getCellEditor().getValue());
	}

	/**
	 * Changes only the figure, not the model; the model changes when the command from
	 * getDirectEditCommand runs.
	 */
	protected void showCurrentEditValue(DirectEditRequest request) {
		((StickyNoteFigure) getHostFigure()).setText((String) request.getCellEditor().getValue());
		// Repaints at once, so the preview keeps up with typing instead of waiting for the next
		// update.
		getHostFigure().getUpdateManager().performUpdate();
	}
}
