package org.eclipse.gef.examples.logicdesigner.edit;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagram;

/**
 * The part of a diagram holding parts: the drawing and the circuits. Parts laid out at their
 * places can be placed, moved and resized in it.
 */
public abstract class LogicContainerEditPart extends LogicEditPart {

	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new LogicContainerEditPolicy());
		LayoutManager layout = getContentPane().getLayoutManager();
		if (layout instanceof XYLayout)
			installEditPolicy(EditPolicy.LAYOUT_ROLE, new LogicXYLayoutEditPolicy((XYLayout) layout));
	}

	protected List getModelChildren() {
		return ((LogicDiagram) getModel()).getChildren();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if (LogicDiagram.CHILDREN.equals(evt.getPropertyName()))
			refreshChildren();
		else
			super.propertyChange(evt);
	}
}
