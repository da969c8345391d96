/*
 * Answers a request to delete a wire with a command built on the host part's Wire model; this
 * policy only returns the command, and running it is what changes the model.
 */
package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.examples.logicdesigner.model.Wire;
import org.eclipse.gef.examples.logicdesigner.model.commands.ConnectionCommand;
import org.eclipse.gef.requests.GroupRequest;

/** Deletes a wire: a connection command that leaves it with no ends. */
public class WireEditPolicy extends ConnectionEditPolicy {

	protected Command getDeleteCommand(GroupRequest request) {
		ConnectionCommand command = new ConnectionCommand();
		command.setWire((Wire) getHost().getModel());
		// Both ends are null, which detaches the wire.
		command.setSource(null);
		command.setTarget(null);
		return command;
	}
}
