package org.eclipse.gef.examples.logicdesigner.model.commands;

import java.util.Vector;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;
import org.eclipse.gef.examples.logicdesigner.model.Wire;

/**
 * Connects a wire from an output terminal of its source to an input terminal of its target: a new
 * wire, or one whose ends are moved. With no source and target set it deletes the wire.
 */
public class ConnectionCommand extends Command {

	private Wire wire;
	private LogicSubpart source, target, oldSource, oldTarget;
	private String sourceTerminal, targetTerminal, oldSourceTerminal, oldTargetTerminal;

	public ConnectionCommand() {
		super("Connect"); //$NON-NLS-1$
	}

	/** The wire to connect; its present ends are the ones undo goes back to. */
	public void setWire(Wire w) {
		wire = w;
		oldSource = source = w.getSource();
		oldTarget = target = w.getTarget();
		oldSourceTerminal = sourceTerminal = w.getSourceTerminal();
		oldTargetTerminal = targetTerminal = w.getTargetTerminal();
	}

	public void setSource(LogicSubpart s) {
		source = s;
	}

	public void setSourceTerminal(String t) {
		sourceTerminal = t;
	}

	public void setTarget(LogicSubpart t) {
		target = t;
	}

	public void setTargetTerminal(String t) {
		targetTerminal = t;
	}

	/** The removing case, and wires between two terminals of two parts of which the input is free. */
	public boolean canExecute() {
		if (source == null && target == null)
			return true;
		if (source == null || target == null || source == target || sourceTerminal == null
				|| targetTerminal == null)
			return false;
		Vector in = target.getTargetConnections();
		for (int i = 0; i < in.size(); i++) {
			Wire w = (Wire) in.get(i);
			if (w != wire && targetTerminal.equals(w.getTargetTerminal()))
				return false;
		}
		return true;
	}

	public void execute() {
		connect(source, sourceTerminal, target, targetTerminal);
	}

	public void undo() {
		connect(oldSource, oldSourceTerminal, oldTarget, oldTargetTerminal);
	}

	private void connect(LogicSubpart s, String st, LogicSubpart t, String tt) {
		if (wire.getSource() != null) {
			wire.getSource().disconnectOutput(wire);
			wire.getTarget().disconnectInput(wire);
		}
		wire.setSource(s);
		wire.setSourceTerminal(st);
		wire.setTarget(t);
		wire.setTargetTerminal(tt);
		wire.attachSource();
		wire.attachTarget();
	}
}
