package org.eclipse.gef.examples.logicdesigner.model.commands;

import java.util.Vector;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagram;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;
import org.eclipse.gef.examples.logicdesigner.model.Wire;

/**
 * Removes a part from its diagram together with its wires; undo puts both back.
 */
public class DeleteCommand extends Command {

	private final LogicDiagram parent;
	private final LogicSubpart child;
	private Vector wires;

	public DeleteCommand(LogicDiagram parent, LogicSubpart child) {
		super("Delete"); //$NON-NLS-1$
		this.parent = parent;
		this.child = child;
	}

	public void execute() {
		wires = child.getConnections();
		for (int i = 0; i < wires.size(); i++) {
			Wire w = (Wire) wires.get(i);
			w.getSource().disconnectOutput(w);
			w.getTarget().disconnectInput(w);
		}
		parent.removeChild(child);
	}

	public void undo() {
		parent.addChild(child);
		for (int i = 0; i < wires.size(); i++) {
			Wire w = (Wire) wires.get(i);
			// a wire deleted in the same step is put back by its own command first
			if (!w.getSource().getSourceConnections().contains(w)) {
				w.attachSource();
				w.attachTarget();
			}
		}
	}
}
