package org.eclipse.gef.examples.logicdesigner.model;

/**
 * A one-input gate, input A.
 */
public abstract class Gate2 extends SimpleOutput {

	static final long serialVersionUID = 1;

	public static String TERMINAL_A = "A"; //$NON-NLS-1$
}
