/*
 * Ties one BPMNBase model element to its figure. While the part is active it listens to the model,
 * and it turns property events into refreshes of its connections or its bounds. Its edit policies
 * create the commands for deletion and for new connections. Connection creation runs in two steps
 * on the same command: the source part builds the command, and the target part completes it. All
 * four anchor methods attach lines to the figure's box.
 */
package com.lannetro.bpmn.editor.parts;

import com.lannetro.bpmn.editor.BPMNPlugin;
import com.lannetro.bpmn.editor.ImageRegistry;
import com.lannetro.bpmn.editor.model.BPMNBase;
import com.lannetro.bpmn.editor.model.Label;
import com.lannetro.bpmn.editor.model.commands.BPMNConnectionCreateCommand;
import com.lannetro.bpmn.editor.model.commands.BPMNDeleteCommand;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.swt.graphics.Image;

/**
 * Edit part of an element drawn as its image (events, gateways, data), or as its text for a
 * Label. Elements can be deleted and connected; the figure follows the model's bounds.
 */
public class BPMNEditPart extends AbstractGraphicalEditPart implements NodeEditPart, PropertyChangeListener {

	/**
	 * The isActive guard keeps the listener from being added twice if activate is called again.
	 */
	public void activate() {
		if (!isActive()) {
			super.activate();
			getCastedModel().addPropertyChangeListener(this);
		}
	}

	public void deactivate() {
		if (isActive()) {
			super.deactivate();
			getCastedModel().removePropertyChangeListener(this);
		}
	}

	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ComponentEditPolicy() {
			protected Command createDeleteCommand(GroupRequest deleteRequest) {
				// The parent's model is either a BPMNDiagram or a Lane, and BPMNDeleteCommand
				// picks which one to remove from by its type.
				return new BPMNDeleteCommand(getParent().getModel(), getCastedModel());
			}
		});
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new GraphicalNodeEditPolicy() {
			// The connection tools tell their kind only by the object type: 1, 2 or 3.
			protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
				// The request's new-object type must be an Integer. It becomes the connection's
				// line style.
				Command cmd = new BPMNConnectionCreateCommand(getCastedModel(),
						((Integer) request.getNewObjectType()).intValue());
				// Stores the command on the request so the target part can complete it later.
				request.setStartCommand(cmd);
				return cmd;
			}

			protected Command getConnectionCompleteCommand(CreateConnectionRequest request) {
				// Completes the command started at the source. canExecute then refuses a missing
				// target or a target equal to the source.
				BPMNConnectionCreateCommand cmd = (BPMNConnectionCreateCommand) request.getStartCommand();
				cmd.setTarget(getCastedModel());
				return cmd;
			}

			// Returning null means no command, so dragging a connection's source end onto another
			// element is refused.
			protected Command getReconnectSourceCommand(ReconnectRequest request) {
				return null;
			}

			// The same holds for the target end: existing connections cannot be reattached.
			protected Command getReconnectTargetCommand(ReconnectRequest request) {
				return null;
			}
		});
	}

	protected IFigure createFigure() {
		// The image comes from the shared registry by the model's image path, so the registry owns
		// it.
		Image image = ImageRegistry.getInstance().getImage(BPMNPlugin.class, getCastedModel().getImage());
		// A Label element shows its text beside the image. Every other element shows only the
		// image.
		if (getModel() instanceof Label)
			return new org.eclipse.draw2d.Label(((Label) getModel()).getTexto(), image);
		return new ImageFigure(image);
	}

	protected BPMNBase getCastedModel() {
		return (BPMNBase) getModel();
	}

	protected List getModelSourceConnections() {
		return getCastedModel().getSourceConnections();
	}

	protected List getModelTargetConnections() {
		return getCastedModel().getTargetConnections();
	}

	/**
	 * A chopbox anchor attaches the line where it crosses the figure's bounds on its way to the
	 * figure's centre.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(org.eclipse.gef.ConnectionEditPart connection) {
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getTargetConnectionAnchor(org.eclipse.gef.ConnectionEditPart connection) {
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return new ChopboxAnchor(getFigure());
	}

	/**
	 * Connection-list events rebuild the matching connection edit parts. Any other property, such
	 * as location or size, only refreshes the bounds.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String prop = evt.getPropertyName();
		if (BPMNBase.SOURCE_CONNECTIONS_PROP.equals(prop))
			refreshSourceConnections();
		else if (BPMNBase.TARGET_CONNECTIONS_PROP.equals(prop))
			refreshTargetConnections();
		else
			refreshVisuals();
	}

	protected void refreshVisuals() {
		// The bounds become this figure's constraint in the parent's layout. For example, location
		// (40,30) with size (100,60) places the figure from x 40 to 140 and y 30 to 90.
		Rectangle bounds = new Rectangle(getCastedModel().getLocation(), getCastedModel().getSize());
		((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), bounds);
	}
}
