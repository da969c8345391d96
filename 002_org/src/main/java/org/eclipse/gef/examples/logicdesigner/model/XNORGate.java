/*
 * Models an XNOR gate over inputs A and B. getResult caches its output in result, which getValue
 * reads and setValue overwrites. compareTo orders parts by descending priority from global.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.e4.global;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.swt.graphics.Image;

/**
 * An XNOR gate.
 */
public class XNORGate extends Gate {
	
	static final long serialVersionUID = 1;

	private static Image XNOR_ICON = createImage(XNORGate.class, "icons/xnor16.gif");
	
	private int result;
	
	public Image getIconImage() {
		return XNOR_ICON;
	}

	public int getResult() {
		// Only 0 and 1 count as logic levels: A=1, B=0 gives 0, A=1, B=1 gives 1, and any other
		// value on either input, such as A=2, gives 3.
		if(getInput(TERMINAL_A) == 0 && getInput(TERMINAL_B) == 1 || getInput(TERMINAL_A) == 1 && getInput(TERMINAL_B) == 0)
			result = 0;
		else if(getInput(TERMINAL_A) == 0 && getInput(TERMINAL_B) == 0 || getInput(TERMINAL_A) == 1 && getInput(TERMINAL_B) == 1)
			result = 1;
		else result = 3;
		return result;
	}

	public int getValue() {
		return this.result;
	}
	
	public void setValue(int v) {
		this.result = v;
	}
	
	public String toString() {
		return LogicMessages.XNORGate_LabelText + " #" + getID(); //$NON-NLS-1$
	}
	public int compareTo(LogicSubpart arg0) {
		// A null argument fails this test and compares equal.
		if(arg0 instanceof LogicSubpart){
			return global.getPriority((LogicSubpart)arg0) -  global.getPriority(this);
		}
		return 0;
	}
}
