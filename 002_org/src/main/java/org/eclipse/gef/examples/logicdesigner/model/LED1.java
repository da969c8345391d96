package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.e4.global;
import org.eclipse.swt.graphics.Image;

/**
 * A one-bit display (a lamp): it shows the value on input A and passes it on to output 1. With no
 * input wire it is a source whose value is set by hand.
 */
public class LED1 extends LogicSubpart {

	static final long serialVersionUID = 1;
	private static int count;

	public static String TERMINAL_IN = "A", TERMINAL_OUT = "1"; //$NON-NLS-1$ //$NON-NLS-2$

	private int value;

	public LED1() {
		nin = 1;
		nout = 1;
	}

	@Override
	public void update() {
		if (!inputs.isEmpty())
			setValue(getInput(TERMINAL_IN));
		setOutput(TERMINAL_OUT, value);
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public void setValue(int val) {
		int old = value;
		value = val;
		firePropertyChange(P_VALUE, old, value);
	}

	@Override
	protected String getNewID() {
		return Integer.toString(count++);
	}

	@Override
	public String toString() {
		return "Bit Display #" + getID(); //$NON-NLS-1$
	}

	@Override
	public Image getIconImage() {
		return null;
	}

	@Override
	public int compareTo(LogicSubpart other) {
		return global.getPriority(other) - global.getPriority(this);
	}
}
