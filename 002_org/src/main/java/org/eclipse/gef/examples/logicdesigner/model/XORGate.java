/*
 * Models an XOR gate over inputs A and B. getResult recomputes the output and caches it in result,
 * which getValue returns until the next getResult or setValue call. compareTo orders parts by
 * descending priority from global.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.e4.global;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.swt.graphics.Image;

public class XORGate extends Gate {
	
	/**
	 * @see java.io.Serializable
	 */
	static final long serialVersionUID = 1;

	private static Image XOR_ICON = createImage(BuddyClass.class, "icons/xor16.gif");

	private int result;
	
	public Image getIconImage() {
		return XOR_ICON;
	}

	public int getResult() {
		// Differing 0/1 inputs give 1 and equal ones give 0; any input outside 0 and 1, such as
		// A=0, B=3, gives 3.
		if(getInput(TERMINAL_A) == 0 && getInput(TERMINAL_B) == 1 || getInput(TERMINAL_A) == 1 && getInput(TERMINAL_B) == 0)
			this.result = 1;
		else if(getInput(TERMINAL_A) == 0 && getInput(TERMINAL_B) == 0 || getInput(TERMINAL_A) == 1 && getInput(TERMINAL_B) == 1)
			this.result = 0;
		else this.result = 3;
		return this.result;
	}
	
	public String toString() {
		return LogicMessages.XORGate_LabelText + " #" + getID(); //$NON-NLS-1$
	}

	public int getValue() {
		return this.result;
	}
	
	public void setValue(int v) {
		this.result = v;
	}
	public int compareTo(LogicSubpart arg0) {
		if(arg0 instanceof LogicSubpart){
			// Argument priority minus this priority: with this at 5 and the argument at 2 the
			// result is -3, so this part sorts first.
			return global.getPriority((LogicSubpart)arg0) -  global.getPriority(this);
		}
		return 0;
	}
}
