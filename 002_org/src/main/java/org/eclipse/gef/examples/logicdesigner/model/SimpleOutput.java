package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.e4.global;

/**
 * A part with one output, "OUT". Its update writes getResult onto every wire leaving OUT.
 */
public abstract class SimpleOutput extends LogicSubpart {

	static final long serialVersionUID = 1;
	private static int count;

	public static String TERMINAL_OUT = "OUT"; //$NON-NLS-1$

	@Override
	protected String getNewID() {
		return Integer.toString(count++);
	}

	/**
	 * Computes the output value from the inputs (0, 1, 2 for high impedance, 3 for unknown) and
	 * caches it for getValue.
	 */
	public abstract int getResult();

	@Override
	public void update() {
		setOutput(TERMINAL_OUT, getResult());
	}

	@Override
	public int compareTo(LogicSubpart other) {
		return global.getPriority(other) - global.getPriority(this);
	}
}
