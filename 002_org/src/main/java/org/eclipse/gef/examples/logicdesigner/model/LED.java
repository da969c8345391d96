package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.e4.global;
import org.eclipse.swt.graphics.Image;

/**
 * A 4-bit digital display holding a value from 0 to 15; terminal k carries bit k-1. Driven through
 * its inputs A to D it shows them; with no input wires it is a source whose value is set by hand
 * and sent out on outputs 1 to 4.
 */
public class LED extends LogicSubpart {

	static final long serialVersionUID = 1;
	private static Image LED_ICON = createImage(BuddyClass.class, "icons/ledicon16.gif"); //$NON-NLS-1$
	private static int count;

	public static String TERMINAL_1_IN = "A", TERMINAL_2_IN = "B", //$NON-NLS-1$ //$NON-NLS-2$
			TERMINAL_3_IN = "C", TERMINAL_4_IN = "D", //$NON-NLS-1$ //$NON-NLS-2$
			TERMINAL_1_OUT = "1", TERMINAL_2_OUT = "2", //$NON-NLS-1$ //$NON-NLS-2$
			TERMINAL_3_OUT = "3", TERMINAL_4_OUT = "4"; //$NON-NLS-1$ //$NON-NLS-2$
	private static final String[] IN = { TERMINAL_1_IN, TERMINAL_2_IN, TERMINAL_3_IN, TERMINAL_4_IN },
			OUT = { TERMINAL_1_OUT, TERMINAL_2_OUT, TERMINAL_3_OUT, TERMINAL_4_OUT };

	private int value;

	public LED() {
		nin = 4;
		nout = 4;
	}

	/**
	 * A driven display takes its value from the inputs, a 1 setting the bit; then every bit goes out
	 * on its output.
	 */
	@Override
	public void update() {
		if (!inputs.isEmpty()) {
			int v = 0;
			for (int i = 0; i < 4; i++)
				if (getInput(IN[i]) == 1)
					v |= 1 << i;
			setValue(v);
		}
		for (int i = 0; i < 4; i++)
			setOutput(OUT[i], (value >> i) & 1);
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
		return "LED #" + getID(); //$NON-NLS-1$
	}

	@Override
	public Image getIconImage() {
		return LED_ICON;
	}

	@Override
	public int compareTo(LogicSubpart other) {
		return global.getPriority(other) - global.getPriority(this);
	}
}
