/*
 * Models a tri-state buffer whose output is worked out from inputs A and B and cached in result.
 * getValue returns whatever getResult or setValue last stored. compareTo orders parts by priority
 * from global.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.e4.global;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.swt.graphics.Image;

public class TriStateBuffer extends Gate_tribuf{
	
	private static Image AND_ICON = createImage(BuddyClass.class, "icons/and16.gif"); //$NON-NLS-1$
	/**
	 * @see java.io.Serializable
	 */
	static final long serialVersionUID = 1;
	private int result;
	

	public Image getIconImage() {
		return AND_ICON;
	}

	public int getResult() {  //input B of 0 gives 2; input A above 1 or input B of 2 or more gives 3
		// The checks run in order, so a B of 0 wins over everything: A=3, B=0 gives 2, while A=0,
		// B=1 falls through to return A, giving 0.
		if(getInput(TERMINAL_B) == 0)
			this.result = 2;
		else if(getInput(TERMINAL_A) > 1)
			this.result = 3;
		else if(getInput(TERMINAL_B) >= 2)
			this.result = 3;
		else
			this.result = getInput(TERMINAL_A);
		return this.result;
	}
	
	public String toString() {
		return LogicMessages.TRISTATE_LabelText + " #" + getID(); //$NON-NLS-1$
	}
	
	public int getValue() {
		return this.result;
	}
	
	@Override
	public void setValue(int v) {
		this.result = v;
	}
	/**
	 * Subtracts this part's priority from the argument's, so higher-priority parts sort first; a
	 * null argument fails instanceof and compares equal.
	 */
	public int compareTo(LogicSubpart arg0) {
		if(arg0 instanceof LogicSubpart){
			return global.getPriority((LogicSubpart)arg0) -  global.getPriority(this);
		}
		return 0;
	}
}
