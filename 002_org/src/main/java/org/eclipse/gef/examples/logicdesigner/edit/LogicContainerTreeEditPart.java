package org.eclipse.gef.examples.logicdesigner.edit;

import java.util.List;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.RootEditPart;
import org.eclipse.gef.editpolicies.RootComponentEditPolicy;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagram;

/**
 * A simple extension of the LogicTreeEditPart. This variety of TreeEditPart is
 * capable of managing children. It overrides {@link #createEditPolicies()}
 * and {@link #getModelChildren()}.
 * 
 */
public class LogicContainerTreeEditPart extends LogicTreeEditPart {

	/**
	 * Creates a new LogicContainerEditPart.
	 * 
	 * @param model
	 *            Model Element used to provide information
	 */
	public LogicContainerTreeEditPart(Object model) {
		super(model);
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	protected void createEditPolicies() {
		// The superclass policies go in first, so the roles installed below replace any of the
		// same role.
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONTAINER_ROLE,
				new LogicContainerEditPolicy());
		installEditPolicy(EditPolicy.TREE_CONTAINER_ROLE,
				new LogicTreeContainerEditPolicy());
		// This applies only to the top-level container, whose parent is the root.
		// RootComponentEditPolicy keeps that content from being deleted.
		if (getParent() instanceof RootEditPart)
			installEditPolicy(EditPolicy.COMPONENT_ROLE,
					new RootComponentEditPolicy());
	}

	/**
	 * Convenience method for accessing the model element.
	 * 
	 * @return the model cast as a LogicDiagram.
	 */
	protected LogicDiagram getLogicDiagram() {
		// The model must be a LogicDiagram, or this cast throws ClassCastException.
		return (LogicDiagram) getModel();
	}

	protected List getModelChildren() {
		return getLogicDiagram().getChildren();
	}

}
