/*
 * Layout policy for the diagram's freeform layer that turns moves, resizes and palette creations
 * into model commands. Listed child kinds with a Rectangle constraint get a
 * BPMNSetConstraintCommand, and new objects of four exact classes get a BPMNCreateCommand that
 * adds them to the host's BPMNDiagram.
 */
package com.lannetro.bpmn.editor.parts;

import com.lannetro.bpmn.editor.model.Activity;
import com.lannetro.bpmn.editor.model.BPMNBase;
import com.lannetro.bpmn.editor.model.BPMNDiagram;
import com.lannetro.bpmn.editor.model.BPMNElementoComum;
import com.lannetro.bpmn.editor.model.Label;
import com.lannetro.bpmn.editor.model.Lane;
import com.lannetro.bpmn.editor.model.commands.BPMNCreateCommand;
import com.lannetro.bpmn.editor.model.commands.BPMNSetConstraintCommand;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;

public class BPMNXYLayoutEditPolicy extends XYLayoutEditPolicy {

	/**
	 * Creates a new BPMNXYLayoutEditPolicy instance.
	 */
	public BPMNXYLayoutEditPolicy() {
		super();
	}

	/**
	 * @see org.eclipse.gef.editpolicies.ConstrainedLayoutEditPolicy#createChangeConstraintCommand(ChangeBoundsRequest,
	 *      EditPart, Object)
	 */
	protected Command createChangeConstraintCommand(	ChangeBoundsRequest request,
														EditPart child,
														Object constraint) {
		// The child qualifies when it is one of the listed edit part types or a Label, and only
		// when the new constraint is a Rectangle.
		if (((child instanceof BPMNEditPart) ||
				(child instanceof ActivityEditPart) ||
				(child instanceof LaneEditPart) ||
				(child instanceof Label)) &&
				((constraint instanceof Rectangle) )) {
					// The cast requires the child's model to be a BPMNBase; the request is passed
					// along with the new bounds.
					return new BPMNSetConstraintCommand((BPMNBase)child.getModel(), request, (Rectangle)constraint);
		}

		// Any other child falls back to the superclass, which in GEF delegates to the two-argument
		// overload below; since that returns null, such changes yield no command.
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
		// Classes are compared by identity, so a subclass of any listed type is rejected.
		if (childClass == BPMNElementoComum.class || childClass == Activity.class || childClass == Lane.class || childClass == Label.class) {
			// The host's model must be a BPMNDiagram, and getConstraintFor supplies the drop
			// location and size as a Rectangle.
			return new BPMNCreateCommand(	(BPMNBase) request.getNewObject(),
									  			(BPMNDiagram) getHost().getModel(),
									  			(Rectangle) getConstraintFor(request));
		} else {
			// A null command tells GEF the creation is not allowed here.
			return null;
		}
	}
}
