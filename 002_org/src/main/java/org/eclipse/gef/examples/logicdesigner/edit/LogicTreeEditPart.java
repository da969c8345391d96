/*
 * Shows a model element as a tree item labelled with its toString and its icon. The ModelListener
 * made in the constructor delivers model events. A change to a diagram's children rebuilds the
 * child items, and any other event refreshes the text and image.
 */
package org.eclipse.gef.examples.logicdesigner.edit;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractTreeEditPart;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagram;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;
import org.eclipse.swt.graphics.Image;

/**
 * The tree item of a part: its name and icon, kept up to date with the model.
 */
public class LogicTreeEditPart extends AbstractTreeEditPart implements PropertyChangeListener {

	public LogicTreeEditPart(Object model) {
		super(model);
		// The listener follows the item's activation, so it subscribes to the model only while the
		// item is active.
		new ModelListener(this);
	}

	protected void createEditPolicies() {
		// Deleting from the tree uses the same policy as the drawing, removing the part from its
		// parent diagram.
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new LogicElementEditPolicy());
	}

	protected String getText() {
		return getModel().toString();
	}

	protected Image getImage() {
		return ((LogicSubpart) getModel()).getIcon();
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if (LogicDiagram.CHILDREN.equals(evt.getPropertyName()))
			refreshChildren();
		else
			refreshVisuals();
	}
}
