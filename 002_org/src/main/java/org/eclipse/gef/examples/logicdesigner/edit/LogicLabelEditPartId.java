package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.examples.logicdesigner.figures.StickyNoteFigure;
import org.eclipse.gef.examples.logicdesigner.model.LogicLabelId;

/**
 * The part of the label carrying the designer's name and roll number, saved with the drawing. The
 * model keeps it hidden and unselectable; it takes no wires.
 */
public class LogicLabelEditPartId extends LogicEditPart {

	protected IFigure createFigure() {
		return new StickyNoteFigure();
	}

	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, null);
	}

	protected void refreshVisuals() {
		((StickyNoteFigure) getFigure()).setText(((LogicLabelId) getModel()).getLabelContents());
		super.refreshVisuals();
	}
}
