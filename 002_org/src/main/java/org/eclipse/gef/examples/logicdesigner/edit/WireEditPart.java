package org.eclipse.gef.examples.logicdesigner.edit;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.gef.examples.logicdesigner.figures.FigureFactory;
import org.eclipse.gef.examples.logicdesigner.figures.LogicColorConstants;
import org.eclipse.gef.examples.logicdesigner.model.Wire;

/**
 * The part of a wire, coloured by the value it carries and hidden with the model. Its ends can be
 * moved to other pins, and it can be deleted.
 */
public class WireEditPart extends AbstractConnectionEditPart implements PropertyChangeListener {

	{
		new ModelListener(this);
	}

	protected IFigure createFigure() {
		return FigureFactory.createNewWire();
	}

	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());
		installEditPolicy(EditPolicy.CONNECTION_ROLE, new WireEditPolicy());
	}

	public void propertyChange(PropertyChangeEvent evt) {
		refreshVisuals();
	}

	protected void refreshVisuals() {
		Wire wire = (Wire) getModel();
		int value = wire.getValue();
		getFigure().setForegroundColor(value == 1 ? LogicColorConstants.wireHigh
				: value == 0 ? LogicColorConstants.wireLow : LogicColorConstants.wireOther);
		getFigure().setVisible(wire.isVisibilityValue());
	}
}
