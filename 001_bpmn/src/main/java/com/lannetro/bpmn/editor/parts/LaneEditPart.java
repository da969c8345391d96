/*
 * Shows a Lane as a container figure that holds the edit parts of the elements placed in it. A
 * layout policy added on top of the base policies lets new elements be created inside the lane.
 * Child additions and removals rebuild those parts, and the base class handles all other events.
 */
package com.lannetro.bpmn.editor.parts;

import com.lannetro.bpmn.editor.figures.LaneFigure;
import com.lannetro.bpmn.editor.model.Lane;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

/**
 * Edit part of a Lane: the lane's figure holds the elements placed in it, at diagram coordinates.
 */
public class LaneEditPart extends BPMNEditPart {

	protected void createEditPolicies() {
		super.createEditPolicies();
		// This layout policy is what turns a creation request inside the lane into a lane command.
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new BPMNXYLayoutEditPolicyLane());
	}

	protected IFigure createFigure() {
		Lane lane = (Lane) getModel();
		return new LaneFigure(lane.getPerfil(), lane.getIcon());
	}

	protected List getModelChildren() {
		return ((Lane) getModel()).getChildren();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		// Child events rebuild the nested parts. Location, size and connection events go on to the
		// base handling.
		if (Lane.CHILD_ADDED_PROP.equals(prop) || Lane.CHILD_REMOVED_PROP.equals(prop))
			refreshChildren();
		else
			super.propertyChange(evt);
	}
}
