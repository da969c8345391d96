/*
 * Shows one model element in the outline tree, labelled with its toString text and its icon. Only
 * a Lane has child entries. The part listens to its model while active, but it reacts only to
 * child additions and removals.
 */
package com.lannetro.bpmn.editor.parts;

import com.lannetro.bpmn.editor.model.BPMNBase;
import com.lannetro.bpmn.editor.model.Lane;
import com.lannetro.bpmn.editor.model.ModelElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.editparts.AbstractTreeEditPart;

/**
 * Outline entry of an element: its name and icon; a lane lists the elements placed in it.
 */
public class BPMNTreeEditPart extends AbstractTreeEditPart implements PropertyChangeListener {

	public BPMNTreeEditPart(BPMNBase model) {
		super(model);
	}

	/**
	 * Package-private so that the diagram's root entry, whose model is not a BPMNBase, can pass it
	 * in.
	 */
	BPMNTreeEditPart(ModelElement model) {
		super(model);
	}

	public void activate() {
		if (!isActive()) {
			super.activate();
			((ModelElement) getModel()).addPropertyChangeListener(this);
		}
	}

	public void deactivate() {
		if (isActive()) {
			super.deactivate();
			((ModelElement) getModel()).removePropertyChangeListener(this);
		}
	}

	/**
	 * Elements other than lanes have no child entries in the tree.
	 */
	protected List getModelChildren() {
		if (getModel() instanceof Lane)
			return ((Lane) getModel()).getChildren();
		return Collections.EMPTY_LIST;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		// Other property changes leave the entry's text and icon as they were.
		if (Lane.CHILD_ADDED_PROP.equals(prop) || Lane.CHILD_REMOVED_PROP.equals(prop))
			refreshChildren();
	}

	protected void refreshVisuals() {
		setWidgetText(getModel().toString());
		setWidgetImage(((BPMNBase) getModel()).getIcon());
	}
}
