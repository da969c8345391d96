package org.eclipse.gef.examples.logicdesigner.model;

/**
 * A three-input gate, inputs A, B and C.
 */
public abstract class Gate3 extends SimpleOutput {

	static final long serialVersionUID = 1;

	public static String TERMINAL_A = "A", //$NON-NLS-1$
			TERMINAL_B = "B", //$NON-NLS-1$
			TERMINAL_C = "C"; //$NON-NLS-1$
}
