package com.lannetro.bpmn.editor.model.commands;

import com.lannetro.bpmn.editor.model.BPMNBase;
import com.lannetro.bpmn.editor.model.Connection;

import org.eclipse.gef.commands.Command;

/**
 * Connects two elements with the line style of the palette's connection tool (1 Fluxo, 2 Evento,
 * 3 Associacao). An element cannot be connected to itself.
 */
public class BPMNConnectionCreateCommand extends Command {

	private final BPMNBase source;
	private final int lineStyle;
	private BPMNBase target;
	private Connection connection;

	public BPMNConnectionCreateCommand(BPMNBase source, int lineStyle) {
		this.source = source;
		this.lineStyle = lineStyle;
		setLabel("connection creation");
	}

	public void setTarget(BPMNBase target) {
		this.target = target;
	}

	public boolean canExecute() {
		return target != null && source != target;
	}

	public void execute() {
		connection = new Connection(source, target);
		connection.setLineStyle(lineStyle);
	}

	public void redo() {
		connection.reconnect();
	}

	public void undo() {
		connection.disconnect();
	}
}
