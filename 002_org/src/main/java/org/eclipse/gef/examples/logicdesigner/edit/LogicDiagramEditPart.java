/*
 * Builds the root figure of the drawing, a freeform layer with a 5-pixel margin that grows with
 * its parts, and fits the root's policies. refreshVisuals runs on the diagram's property events
 * and picks the wire router. getAdapter offers grid snapping according to the viewer's setting.
 */
package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.editpolicies.RootComponentEditPolicy;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagram;

/**
 * The part of the whole drawing. Its wires run straight, or at right angles when the diagram's
 * router is LogicDiagram.ROUTER_MANHATTAN; parts snap to the grid while the viewer's grid is on.
 */
public class LogicDiagramEditPart extends LogicContainerEditPart {

	protected IFigure createFigure() {
		IFigure figure = new FreeformLayer();
		figure.setLayoutManager(new FreeformLayout());
		figure.setBorder(new MarginBorder(5));
		return figure;
	}

	protected void createEditPolicies() {
		super.createEditPolicies();
		// Removes the node policy installed by LogicEditPart, so wires cannot start or end on the
		// drawing itself.
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, null);
		// Replaces the delete policy from LogicEditPart; the drawing is not held by a parent
		// diagram.
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new RootComponentEditPolicy());
	}

	public Object getAdapter(Class key) {
		// The viewer property is read on each request, so turning the grid on or off takes effect
		// without rebuilding the part; a null helper means no snapping.
		if (key == SnapToHelper.class)
			return Boolean.TRUE.equals(getViewer().getProperty(SnapToGrid.PROPERTY_GRID_ENABLED))
					? new SnapToGrid(this) : null;
		return super.getAdapter(key);
	}

	/**
	 * Replaces the inherited refresh entirely: no value, visibility or bounds are applied to the
	 * drawing, only the router.
	 */
	protected void refreshVisuals() {
		ConnectionLayer layer = (ConnectionLayer) getLayer(LayerConstants.CONNECTION_LAYER);
		Object router = getLogicSubpart().getPropertyValue(LogicDiagram.ID_ROUTER);
		// Any router value other than ROUTER_MANHATTAN, including none, gives straight wires.
		layer.setConnectionRouter(LogicDiagram.ROUTER_MANHATTAN.equals(router)
				? new ManhattanConnectionRouter() : ConnectionRouter.NULL);
	}
}
