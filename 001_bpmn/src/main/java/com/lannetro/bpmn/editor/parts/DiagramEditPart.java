/*
 * Root graphical edit part for a BPMNDiagram that draws a freeform layer with a 3-pixel margin. It
 * installs the diagram's XY layout policy and routes connections along shortest paths around the
 * layer's figures. While active it listens to the model and rebuilds its child parts when a child
 * is added or removed. Its model children list activities before every other element.
 */
package com.lannetro.bpmn.editor.parts;

import com.lannetro.bpmn.editor.model.Activity;
import com.lannetro.bpmn.editor.model.BPMNBase;
import com.lannetro.bpmn.editor.model.BPMNDiagram;
import com.lannetro.bpmn.editor.model.ModelElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ShortestPathConnectionRouter;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.RootComponentEditPolicy;

public class DiagramEditPart extends AbstractGraphicalEditPart implements PropertyChangeListener {

	/**
	 * Creates a new DiagramEditPart instance.
	 */
	public DiagramEditPart() {
		super();
	}

	/**
	 * @see org.eclipse.gef.EditPart#activate()
	 */
	public void activate() {
		// The guard keeps a repeated activate from registering the listener twice; deactivate
		// mirrors it so the listener is removed only while active.
		if (!isActive()) {
			super.activate();
			((ModelElement) getModel()).addPropertyChangeListener(this);
		}
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#createEditPolicies()
	 */
	protected void createEditPolicies() {
		installEditPolicy("ComponentEditPolicy", new RootComponentEditPolicy()); //$NON-NLS-1$
		// Moves, resizes and creations on this layer go through BPMNXYLayoutEditPolicy, which
		// casts this part's model to BPMNDiagram.
		installEditPolicy("LayoutEditPolicy", new BPMNXYLayoutEditPolicy()); //$NON-NLS-1$
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractGraphicalEditPart#createFigure()
	 */
	protected IFigure createFigure() {
		Figure f = new FreeformLayer();
		f.setBorder(new MarginBorder(3));
		f.setLayoutManager(new FreeformLayout());

		// Create the static router for the connection layer
		final ConnectionLayer connLayer = getConnectionLayer();
		// The router receives this layer so connections are routed around the figures placed on
		// it.
		connLayer.setConnectionRouter(new ShortestPathConnectionRouter(f));

		return f;
	}

	public ConnectionLayer getConnectionLayer(){
		return (ConnectionLayer) getLayer(LayerConstants.CONNECTION_LAYER);
	}
	
	/**
	 * Exposes the protected getLayer lookup to code outside this part.
	 */
	public IFigure getALayer(Object layer){
		return getLayer(layer);
	}
	
	/**
	 * @see org.eclipse.gef.EditPart#deactivate()
	 */
	public void deactivate() {
		if (isActive()) {
			super.deactivate();
			((ModelElement) getModel()).removePropertyChangeListener(this);
		}
	}

	private BPMNDiagram getCastedModel() {
		return (BPMNDiagram) getModel();
	}

	/**
	 * @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren()
	 */
	protected List getModelChildren() {
		// Each child is cast to BPMNBase, so a child of any other type throws a
		// ClassCastException.
		List l = getCastedModel().getChildren();
		List activi = new ArrayList();
		List other = new ArrayList();
		Iterator iter = l.iterator();
		while (iter.hasNext()) {
			BPMNBase element = (BPMNBase)iter.next();
			if (element instanceof Activity) {
				activi.add(element);
			} else {
				other.add(element);
			}
		}
		// For children [Lane L, Activity A1, Label X, Activity A2] the result is [A1, A2, L, X];
		// order within each group is kept, and since later figures paint over earlier ones,
		// activities end up beneath the rest.
		List out = new ArrayList();
		out.addAll(activi);
		out.addAll(other);
		return out;
	}

	/**
	 * @see java.beans.PropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		// Any other property name is ignored, so attribute changes on the diagram don't rebuild
		// its children here.
		if ("ShapesDiagram.ChildAdded".equals(prop) || "ShapesDiagram.ChildRemoved".equals(prop)) {
			//add or remove a global element so refresh the children
			refreshChildren();
		}
	}
}
