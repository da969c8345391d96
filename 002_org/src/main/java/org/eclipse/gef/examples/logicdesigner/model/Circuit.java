package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.examples.logicdesigner.LogicMessages;

/**
 * A Circuit is an 8-pin circuit: inputs A to H, outputs 1 to 8.
 * The k-th input letter and output k are one pin seen from the two sides: a signal entering on either
 * leaves on the other.
 */
public class Circuit extends LogicDiagram {

	static final long serialVersionUID = 1;

	/** Shared by every Circuit, and named as in all circuit kinds. */
	public static String[] TERMINALS_OUT = outputTerminals(8), TERMINALS_IN = inputTerminals(8);

	@Override
	public String toString() {
		return LogicMessages.Circuit_LabelText + " #" + getID(); //$NON-NLS-1$
	}

	@Override
	public void update() {
		passThrough(TERMINALS_IN, TERMINALS_OUT);
	}
}
