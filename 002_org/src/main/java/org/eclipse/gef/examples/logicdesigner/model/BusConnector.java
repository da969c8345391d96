package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.e4.global;
import org.eclipse.swt.graphics.Image;

/**
 * Joins two drivers, inputs A and B, onto one bus, sent out on outputs 1 and 2. A 4 on either input,
 * or a 1 against a 0, is a conflict (4); a 1 without a 0 gives 1; anything else gives 0.
 */
public class BusConnector extends LogicSubpart {

	static final long serialVersionUID = 1;
	private static int count;

	public static String TERMINAL_1_IN = "A", TERMINAL_2_IN = "B", //$NON-NLS-1$ //$NON-NLS-2$
			TERMINAL_1_OUT = "1", TERMINAL_2_OUT = "2"; //$NON-NLS-1$ //$NON-NLS-2$

	private int value;

	public BusConnector() {
		nin = 2;
		nout = 2;
	}

	@Override
	public void update() {
		int a = getInput(TERMINAL_1_IN), b = getInput(TERMINAL_2_IN);
		boolean one = a == 1 || b == 1, zero = a == 0 || b == 0;
		if (a == 4 || b == 4 || (one && zero))
			value = 4;
		else
			value = one ? 1 : 0;
		setOutput(TERMINAL_1_OUT, value);
		setOutput(TERMINAL_2_OUT, value);
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public void setValue(int val) {
		value = val;
	}

	@Override
	protected String getNewID() {
		return Integer.toString(count++);
	}

	@Override
	public String toString() {
		return "BusConnector #" + getID(); //$NON-NLS-1$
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
