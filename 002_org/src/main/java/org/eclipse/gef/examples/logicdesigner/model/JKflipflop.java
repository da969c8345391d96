package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.swt.graphics.Image;

/**
 * Clocked JK flip-flop: A is J, B is K, C the clock. While the clock is 1, J=0 K=1 resets, J=1 K=0
 * sets and J=K=1 toggles; otherwise the state is held.
 */
public class JKflipflop extends BasicFlipflop {

	private static Image AND_ICON = createImage(BuddyClass.class, "icons/and16.gif"); //$NON-NLS-1$
	static final long serialVersionUID = 1;
	private int result;

	@Override
	public int getResult() {
		if (getInput(TERMINAL_C) == 1)
			result = next(result, getInput(TERMINAL_A), getInput(TERMINAL_B));
		return result;
	}

	/** The JK rule for state q; inputs other than 0 and 1 hold it. */
	static int next(int q, int j, int k) {
		if (j == 0 && k == 1)
			return 0;
		if (j == 1 && k == 0)
			return 1;
		if (j == 1 && k == 1)
			return q == 0 ? 1 : 0;
		return q;
	}

	@Override
	public int getValue() {
		return result;
	}

	@Override
	public void setValue(int v) {
		result = v;
	}

	@Override
	public String toString() {
		return LogicMessages.JKff_LabelText + " #" + getID(); //$NON-NLS-1$
	}

	@Override
	public Image getIconImage() {
		return AND_ICON;
	}
}
