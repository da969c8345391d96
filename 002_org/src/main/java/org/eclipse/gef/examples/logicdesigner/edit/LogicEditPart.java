package org.eclipse.gef.examples.logicdesigner.edit;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.examples.logicdesigner.figures.NodeFigure;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;
import org.eclipse.gef.examples.logicdesigner.model.Wire;
import org.eclipse.gef.requests.DropRequest;

/**
 * The part of every element of a drawing, and of the drawing itself. It follows its model's
 * events: place, size, visibility and value go to the figure, and wires come and go with the
 * model's inputs and outputs. Wires end at the figure's pins named by their terminals.
 */
public abstract class LogicEditPart extends AbstractGraphicalEditPart
		implements NodeEditPart, PropertyChangeListener {

	private AccessibleEditPart accessible;

	{
		new ModelListener(this);
	}

	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new LogicElementEditPolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new LogicNodeEditPolicy());
	}

	/** Makes the part's accessibility object, if it has one; asked once. */
	protected AccessibleEditPart createAccessible() {
		return null;
	}

	protected AccessibleEditPart getAccessibleEditPart() {
		if (accessible == null)
			accessible = createAccessible();
		return accessible;
	}

	public LogicSubpart getLogicSubpart() {
		return (LogicSubpart) getModel();
	}

	protected NodeFigure getNodeFigure() {
		return (NodeFigure) getFigure();
	}

	public boolean isSelectable() {
		return getLogicSubpart().isSelectable() && super.isSelectable();
	}

	protected List getModelSourceConnections() {
		return getLogicSubpart().getSourceConnections();
	}

	protected List getModelTargetConnections() {
		return getLogicSubpart().getTargetConnections();
	}

	/** The pin of the terminal; a terminal the figure lacks ends at its border. */
	private ConnectionAnchor anchor(String terminal) {
		ConnectionAnchor anchor = getNodeFigure().getConnectionAnchor(terminal);
		return anchor != null ? anchor : new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
		return anchor(((Wire) connection.getModel()).getSourceTerminal());
	}

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
		return anchor(((Wire) connection.getModel()).getTargetTerminal());
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return getNodeFigure().getSourceConnectionAnchorAt(((DropRequest) request).getLocation());
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return getNodeFigure().getTargetConnectionAnchorAt(((DropRequest) request).getLocation());
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		if (LogicSubpart.Inputs.equals(prop))
			refreshTargetConnections();
		else if (LogicSubpart.Outputs.equals(prop))
			refreshSourceConnections();
		else
			refreshVisuals();
	}

	protected void refreshVisuals() {
		LogicSubpart part = getLogicSubpart();
		IFigure figure = getFigure();
		if (figure instanceof NodeFigure)
			((NodeFigure) figure).setValue(part.getValue());
		figure.setVisible(part.isVisibilityValue());
		((GraphicalEditPart) getParent()).setLayoutConstraint(this, figure,
				new Rectangle(part.getLocation(), part.getSize()));
	}
}
