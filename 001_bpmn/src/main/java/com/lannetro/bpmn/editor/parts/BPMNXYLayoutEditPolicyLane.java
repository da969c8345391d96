/*
 * Layout policy installed inside a lane, mirroring the diagram's policy but adding new elements to
 * the host's Lane. Listed child kinds with a Rectangle constraint get a BPMNSetConstraintCommand
 * on their BPMNBase model, and only four exact classes can be created, through
 * BPMNCreateCommandLane.
 */
package com.lannetro.bpmn.editor.parts;

import com.lannetro.bpmn.editor.model.Activity;
import com.lannetro.bpmn.editor.model.BPMNBase;
import com.lannetro.bpmn.editor.model.BPMNElementoComum;
import com.lannetro.bpmn.editor.model.Label;
import com.lannetro.bpmn.editor.model.Lane;
import com.lannetro.bpmn.editor.model.commands.BPMNCreateCommandLane;
import com.lannetro.bpmn.editor.model.commands.BPMNSetConstraintCommand;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;

public class BPMNXYLayoutEditPolicyLane extends XYLayoutEditPolicy {

	/**
	 * Creates a new BPMNXYLayoutEditPolicyLane instance.
	 */
	public BPMNXYLayoutEditPolicyLane() {
		super();
	}

	/**
	 * @see org.eclipse.gef.editpolicies.ConstrainedLayoutEditPolicy#createChangeConstraintCommand(ChangeBoundsRequest,
	 *      EditPart, Object)
	 */
	protected Command createChangeConstraintCommand(	ChangeBoundsRequest request,
														EditPart child,
														Object constraint) {
		// Only listed edit part types or a Label qualify, and only with a Rectangle constraint.
		if (((child instanceof BPMNEditPart) ||
				(child instanceof ActivityEditPart) ||
				(child instanceof LaneEditPart) ||
				(child instanceof Label)) &&
				((constraint instanceof Rectangle))) {
					// The cast requires the child's model to be a BPMNBase.
					return new BPMNSetConstraintCommand((BPMNBase)child.getModel(), request, (Rectangle)constraint);
		}

		// Other children fall back to the superclass, which reaches the two-argument overload
		// below and so yields no command.
		return super.createChangeConstraintCommand(request, child, constraint);

	}

	/**
	 * @see org.eclipse.gef.editpolicies.ConstrainedLayoutEditPolicy#createChangeConstraintCommand(EditPart,
	 *      Object)
	 */
	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		// not used
		return null;
	}

	/**
	 * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#getCreateCommand(CreateRequest)
	 */
	protected Command getCreateCommand(CreateRequest request) {
		Object childClass = request.getNewObjectType();
		// Exact class identity is checked, so subclasses of these types are refused.
		if (childClass == BPMNElementoComum.class || childClass == Activity.class  || childClass == Lane.class|| childClass == Label.class) {
			// The host's model must be a Lane; the rectangle from getConstraintFor gives the new
			// element's position and size inside the lane.
			return new BPMNCreateCommandLane(	(BPMNBase) request.getNewObject(),
									  			(Lane) getHost().getModel(),
									  			(Rectangle) getConstraintFor(request));
		} else {
			// Returning null makes GEF refuse creation of any other type inside the lane.
			return null;
		}
	}
}
