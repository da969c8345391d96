package org.eclipse.gef.examples.logicdesigner.model;

/**
 * A two-input gate, inputs A and B.
 */
public abstract class Gate extends SimpleOutput {

	static final long serialVersionUID = 1;

	public static String TERMINAL_A = "A", //$NON-NLS-1$
			TERMINAL_B = "B"; //$NON-NLS-1$
}
