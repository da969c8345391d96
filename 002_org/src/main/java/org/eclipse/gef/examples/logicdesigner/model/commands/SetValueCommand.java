package org.eclipse.gef.examples.logicdesigner.model.commands;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;

/** Sets the value of a part set by hand: an LED used as a source, or a switch. */
public class SetValueCommand extends Command {

	private final LogicSubpart part;
	private final int value;
	private int oldValue;

	public SetValueCommand(LogicSubpart part, int value) {
		super("Set value"); //$NON-NLS-1$
		this.part = part;
		this.value = value;
	}

	public void execute() {
		oldValue = part.getValue();
		part.setValue(value);
	}

	public void undo() {
		part.setValue(oldValue);
	}
}
