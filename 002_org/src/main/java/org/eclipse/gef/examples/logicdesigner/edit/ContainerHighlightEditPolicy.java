/*
 * Highlights the host container as a drop target: showTargetFeedback saves the figure's own
 * background and paints it blue for create, move, add and clone requests, and eraseTargetFeedback
 * puts the saved colour back.
 */
package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.examples.logicdesigner.figures.LogicColorConstants;
import org.eclipse.swt.graphics.Color;

/**
 * Colours a container while parts are created in, moved over or dropped into it.
 */
public class ContainerHighlightEditPolicy extends GraphicalEditPolicy {

	/**
	 * Background to restore; it is non-null only while the highlight is shown, so it also marks
	 * that state.
	 */
	private Color revertColor;

	public void eraseTargetFeedback(Request request) {
		if (revertColor != null) {
			getHostFigure().setBackgroundColor(revertColor);
			revertColor = null;
		}
	}

	public void showTargetFeedback(Request request) {
		Object type = request.getType();
		// The null check stops repeated feedback calls during one drag from saving the blue itself
		// as the colour to restore.
		if (revertColor == null && (RequestConstants.REQ_CREATE.equals(type)
				|| RequestConstants.REQ_MOVE.equals(type) || RequestConstants.REQ_ADD.equals(type)
				|| RequestConstants.REQ_CLONE.equals(type))) {
			revertColor = getHostFigure().getBackgroundColor();
			getHostFigure().setBackgroundColor(LogicColorConstants.logicBackgroundBlue);
		}
	}
}
