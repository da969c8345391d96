package org.eclipse.gef.examples.logicdesigner.model;

/**
 * Terminal names of a part with two outputs, Q and its complement.
 */
public abstract class DoubleOutput extends LogicSubpart {

	static final long serialVersionUID = 1;

	public static String TERMINAL_OUT1 = "OUT1", //$NON-NLS-1$
			TERMINAL_OUT2 = "OUT2"; //$NON-NLS-1$
}
