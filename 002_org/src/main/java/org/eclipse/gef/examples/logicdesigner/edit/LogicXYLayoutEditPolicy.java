/*
 * Turns drags in a container with an XY layout into model commands. Creating a part, or adding one
 * from elsewhere, makes a CreateCommand into the host diagram. Moves and resizes make a
 * SetConstraintCommand. Each child gets a resizable or move-only selection policy according to its
 * model's isResizable.
 */
package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagram;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;
import org.eclipse.gef.examples.logicdesigner.model.commands.CreateCommand;
import org.eclipse.gef.examples.logicdesigner.model.commands.SetConstraintCommand;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Places, moves and resizes the parts of a diagram or circuit at the bounds given; parts whose
 * model is not resizable can only be moved.
 */
public class LogicXYLayoutEditPolicy extends XYLayoutEditPolicy {

	public LogicXYLayoutEditPolicy(XYLayout layout) {
		// The container part hands in its layout and installs this policy only when its content
		// pane uses an XYLayout.
		setXyLayout(layout);
	}

	private LogicDiagram diagram() {
		return (LogicDiagram) getHost().getModel();
	}

	protected EditPolicy createChildEditPolicy(EditPart child) {
		if (((LogicSubpart) child.getModel()).isResizable())
			return new ResizableEditPolicy();
		return new NonResizableEditPolicy();
	}

	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		// The constraint is the child's new bounds in the layout's coordinates; XYLayout
		// constraints are Rectangles.
		return new SetConstraintCommand((LogicSubpart) child.getModel(), (Rectangle) constraint);
	}

	protected Command createAddCommand(EditPart child, Object constraint) {
		// A part dragged in from another container gets the same create command at its drop
		// bounds; the old container's orphan command removes it there.
		return new CreateCommand(diagram(), (LogicSubpart) child.getModel(), (Rectangle) constraint);
	}

	protected Command getCreateCommand(CreateRequest request) {
		// getConstraintFor turns the request's location and size into the new part's bounds.
		return new CreateCommand(diagram(), (LogicSubpart) request.getNewObject(),
				(Rectangle) getConstraintFor(request));
	}
}
