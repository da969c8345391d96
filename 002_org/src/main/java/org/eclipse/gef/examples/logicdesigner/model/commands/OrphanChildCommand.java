package org.eclipse.gef.examples.logicdesigner.model.commands;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagram;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;

/**
 * Takes a part out of its diagram, keeping its wires, so that another container can take it.
 */
public class OrphanChildCommand extends Command {

	private final LogicDiagram parent;
	private final LogicSubpart child;

	public OrphanChildCommand(LogicDiagram parent, LogicSubpart child) {
		super("Orphan"); //$NON-NLS-1$
		this.parent = parent;
		this.child = child;
	}

	public void execute() {
		parent.removeChild(child);
	}

	public void undo() {
		parent.addChild(child);
	}
}
