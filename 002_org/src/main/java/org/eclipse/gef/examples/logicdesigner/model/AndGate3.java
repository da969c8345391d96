/*
 * Models a three-input AND gate over the values 0, 1 and 3, caching the outcome in result for
 * getValue and setValue. compareTo orders parts with higher priority first.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.e4.global;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.swt.graphics.Image;

public class AndGate3 extends Gate3 {
	private static Image AND_ICON = createImage(BuddyClass.class,
			"icons/and16.gif");

	/**
	 * the class version id
	 */
	static final long serialVersionUID = 1;
	private int result;

	@Override
	public Image getIconImage() {
		return AND_ICON;
	}

	public int getResult() {
		// Any 0 input gives 0 and all three at 1 give 1; every other mix, e.g. 1, 1, 3, yields 3.
		if (getInput(TERMINAL_A) == 0
				|| getInput(TERMINAL_B) == 0
				|| getInput(TERMINAL_C) == 0)
			result = 0;
		else if (getInput(TERMINAL_A) == 1
				&& getInput(TERMINAL_B) == 1
				&& getInput(TERMINAL_C) == 1)
			result = 1;
		else
			result = 3;
		return result;
	}

	/*
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return LogicMessages.AndGate_LabelText + " #" + getID(); //$NON-NLS-1$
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
	public int compareTo(LogicSubpart arg0) {
		if(arg0 instanceof LogicSubpart)
			return global.getPriority(arg0)-global.getPriority(this);
		else return 0;
	}
}
