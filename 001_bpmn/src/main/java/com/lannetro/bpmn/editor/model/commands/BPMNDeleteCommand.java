package com.lannetro.bpmn.editor.model.commands;

import com.lannetro.bpmn.editor.model.BPMNBase;
import com.lannetro.bpmn.editor.model.BPMNDiagram;
import com.lannetro.bpmn.editor.model.Connection;
import com.lannetro.bpmn.editor.model.Lane;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.commands.Command;

/**
 * Removes an element from its diagram or lane. The connections of the element, and of everything
 * inside it if it is a lane, are detached; undo puts all of it back.
 */
public class BPMNDeleteCommand extends Command {

	private final Object parent;
	private final BPMNBase child;
	private final List<Connection> connections = new ArrayList<Connection>();

	public BPMNDeleteCommand(Object parent, BPMNBase child) {
		this.parent = parent;
		this.child = child;
		setLabel("deletion");
	}

	public void execute() {
		collectConnections(child);
		redo();
	}

	private void collectConnections(BPMNBase element) {
		connections.addAll(element.getSourceConnections());
		connections.addAll(element.getTargetConnections());
		if (element instanceof Lane)
			for (Object inner : ((Lane) element).getChildren())
				collectConnections((BPMNBase) inner);
	}

	public void redo() {
		for (Connection c : connections)
			c.disconnect();
		if (parent instanceof Lane)
			((Lane) parent).removeChild(child);
		else
			((BPMNDiagram) parent).removeChild(child);
	}

	public void undo() {
		if (parent instanceof Lane)
			((Lane) parent).addChild(child);
		else
			((BPMNDiagram) parent).addChild(child);
		for (Connection c : connections)
			c.reconnect();
	}
}
