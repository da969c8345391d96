package com.lannetro.bpmn.editor.model.commands;

import com.lannetro.bpmn.editor.model.Connection;

import org.eclipse.gef.commands.Command;

/**
 * Detaches a connection from both its ends; undo attaches it again.
 */
public class BPMNConnectionDeleteCommand extends Command {

	private final Connection connection;

	public BPMNConnectionDeleteCommand(Connection connection) {
		this.connection = connection;
		setLabel("connection deletion");
	}

	public void execute() {
		connection.disconnect();
	}

	public void undo() {
		connection.reconnect();
	}
}
