/*
 * Draws one Connection as a polyline whose dash pattern and end decorations depend on the model's
 * line style. The part listens to its model, and any property change redraws the line. Its
 * policies allow selecting the endpoints and deleting the connection through a reversible command.
 */
package com.lannetro.bpmn.editor.parts;

import com.lannetro.bpmn.editor.figures.CirculoEvento;
import com.lannetro.bpmn.editor.model.Connection;
import com.lannetro.bpmn.editor.model.commands.BPMNConnectionDeleteCommand;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/**
 * Edit part of a Connection, drawn by its line style: Fluxo solid with an arrow, Evento dashed
 * from a circle to an arrow, Associacao dotted.
 */
public class ConnectionEditPart extends AbstractConnectionEditPart implements PropertyChangeListener {

	public void activate() {
		if (!isActive()) {
			super.activate();
			((Connection) getModel()).addPropertyChangeListener(this);
		}
	}

	public void deactivate() {
		if (isActive()) {
			super.deactivate();
			((Connection) getModel()).removePropertyChangeListener(this);
		}
	}

	protected void createEditPolicies() {
		// Gives a selected connection its endpoint handles.
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());
		// Deleting produces a command that detaches the connection from both elements and can be
		// undone.
		installEditPolicy(EditPolicy.CONNECTION_ROLE, new ConnectionEditPolicy() {
			protected Command getDeleteCommand(GroupRequest request) {
				return new BPMNConnectionDeleteCommand((Connection) getModel());
			}
		});
	}

	/**
	 * Every event, whatever the property, re-applies the style and decorations.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		refreshVisuals();
	}

	protected void refreshVisuals() {
		PolylineConnection line = (PolylineConnection) getFigure();
		int style = ((Connection) getModel()).getLineStyle();
		// The solid style gives a solid line and the dashed style a dashed one. Any other value is
		// drawn dotted.
		line.setLineStyle(style == Connection.SOLID_CONNECTION.intValue() ? Graphics.LINE_SOLID
				: style == Connection.DASHED_CONNECTION.intValue() ? Graphics.LINE_DASH : Graphics.LINE_DOT);
		// Only the dashed style gets the circle at its source end.
		line.setSourceDecoration(style == Connection.DASHED_CONNECTION.intValue() ? new CirculoEvento() : null);
		// Every style except ASSOCIACAO_STYLE ends in an arrowhead at the target.
		line.setTargetDecoration(style == Connection.ASSOCIACAO_STYLE ? null : new PolygonDecoration());
	}
}
