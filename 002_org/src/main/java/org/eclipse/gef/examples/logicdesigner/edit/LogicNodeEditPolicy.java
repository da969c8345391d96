/*
 * Builds ConnectionCommands for drawing and reconnecting wires. A new wire takes two steps. First,
 * getConnectionCreateCommand on the source part fills in the wire, the source and its terminal,
 * and stores the command on the request. Then getConnectionCompleteCommand on the target part
 * takes that same command back and adds the target and its terminal. Each terminal is found by
 * mapping the figure's anchor nearest the pointer back to its name.
 */
package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.examples.logicdesigner.model.Wire;
import org.eclipse.gef.examples.logicdesigner.model.commands.ConnectionCommand;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * Draws wires from the output pin of a part nearest the pointer to the nearest input pin of
 * another, and moves their ends.
 */
public class LogicNodeEditPolicy extends GraphicalNodeEditPolicy {

	private LogicEditPart part() {
		return (LogicEditPart) getHost();
	}

	/**
	 * The name of the pin behind an anchor, as the wire's model records it.
	 */
	private String terminal(ConnectionAnchor anchor) {
		return part().getNodeFigure().getConnectionAnchorName(anchor);
	}

	protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
		ConnectionCommand command = new ConnectionCommand();
		command.setWire((Wire) request.getNewObject());
		command.setSource(part().getLogicSubpart());
		command.setSourceTerminal(terminal(part().getSourceConnectionAnchor(request)));
		// Kept on the request so the completing step can finish this same command.
		request.setStartCommand(command);
		return command;
	}

	protected Command getConnectionCompleteCommand(CreateConnectionRequest request) {
		// Relies on the command stored by the starting step on the source part.
		ConnectionCommand command = (ConnectionCommand) request.getStartCommand();
		command.setTarget(part().getLogicSubpart());
		command.setTargetTerminal(terminal(part().getTargetConnectionAnchor(request)));
		return command;
	}

	/**
	 * A reconnect moves one end only, so this command sets just the wire and its new source side.
	 */
	protected Command getReconnectSourceCommand(ReconnectRequest request) {
		ConnectionCommand command = new ConnectionCommand();
		command.setWire((Wire) request.getConnectionEditPart().getModel());
		command.setSource(part().getLogicSubpart());
		command.setSourceTerminal(terminal(part().getSourceConnectionAnchor(request)));
		return command;
	}

	protected Command getReconnectTargetCommand(ReconnectRequest request) {
		ConnectionCommand command = new ConnectionCommand();
		command.setWire((Wire) request.getConnectionEditPart().getModel());
		command.setTarget(part().getLogicSubpart());
		command.setTargetTerminal(terminal(part().getTargetConnectionAnchor(request)));
		return command;
	}
}
