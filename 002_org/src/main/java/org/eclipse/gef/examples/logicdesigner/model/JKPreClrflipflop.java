package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.swt.graphics.Image;

/**
 * JK flip-flop with preset and clear: A is J, B is K, C the clock, D preset, E clear. While the clock
 * is 1, preset gives 1, else clear gives 0, else the JK rule applies.
 */
public class JKPreClrflipflop extends BasicPreClrFlipflop {

	private static Image AND_ICON = createImage(BuddyClass.class, "icons/and16.gif"); //$NON-NLS-1$
	static final long serialVersionUID = 1;
	private int result;

	@Override
	public int getResult() {
		if (getInput(TERMINAL_C) == 1) {
			if (getInput(TERMINAL_D) == 1)
				result = 1;
			else if (getInput(TERMINAL_E) == 1)
				result = 0;
			else
				result = JKflipflop.next(result, getInput(TERMINAL_A), getInput(TERMINAL_B));
		}
		return result;
	}

	@Override
	public int getValue() {
		return result;
	}

	@Override
	public void setValue(int v) {
		result = v;
	}

	/** The name carries "JK flipflopPre", by which the simulator tells it from the plain JK. */
	@Override
	public String toString() {
		return LogicMessages.JKff_LabelText + "Pre/Clr #" + getID(); //$NON-NLS-1$
	}

	@Override
	public Image getIconImage() {
		return AND_ICON;
	}
}
