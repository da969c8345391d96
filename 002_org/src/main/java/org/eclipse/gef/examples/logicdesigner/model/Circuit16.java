package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.examples.logicdesigner.LogicMessages;

/**
 * A Circuit16 is a 16-pin circuit: inputs A to P, outputs 1 to 16.
 * The k-th input letter and output k are one pin seen from the two sides: a signal entering on either
 * leaves on the other.
 */
public class Circuit16 extends LogicDiagram {

	static final long serialVersionUID = 1;

	/** Shared by every Circuit16, and named as in all circuit kinds. */
	public static String[] TERMINALS_OUT = outputTerminals(16), TERMINALS_IN = inputTerminals(16);

	@Override
	public String toString() {
		return LogicMessages.Circuit_LabelText + " #" + getID(); //$NON-NLS-1$
	}

	@Override
	public void update() {
		passThrough(TERMINALS_IN, TERMINALS_OUT);
	}
}
