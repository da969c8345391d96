package org.eclipse.gef.examples.logicdesigner.model;

/**
 * A tri-state buffer: data input A and enable input B.
 */
public abstract class Gate_tribuf extends SimpleOutput {

	static final long serialVersionUID = 1;

	public static String TERMINAL_A = "A", //$NON-NLS-1$
			TERMINAL_B = "B"; //$NON-NLS-1$
}
