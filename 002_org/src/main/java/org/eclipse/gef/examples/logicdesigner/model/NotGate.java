/*
 * Single-input NOT gate over three-valued signals, where any input other than 0 or 1 gives 3.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.e4.global;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.swt.graphics.Image;

public class NotGate extends Gate2 {

	private static Image NOT_ICON = createImage(NotGate.class,"icons/not16.gif");//$NON-NLS-1$
	static final long serialVersionUID = 1;
	private int result;

	public Image getIconImage() {
		return NOT_ICON;
	}

	public int getResult() {
		// Example: input 1 gives 0, input 0 gives 1, and an input of 2 or 3 gives 3.
		if (getInput(TERMINAL_A) == 1)
			result = 0;
		else if (getInput(TERMINAL_A) == 0) {
			result = 1;
		} 
		else
			result = 3;
		return result;
	}

	public String toString() {
		return LogicMessages.NotGate_LabelText + " #" + getID();
	}
	public int getValue() {
		// Returns the cached result from the last getResult or setValue call.
		return this.result;
	}
	public void setValue(int v) {
		this.result = v;
	}
	
	@Override
	public int compareTo(LogicSubpart other) {
		
		
		if (other instanceof LogicSubpart)
		{
			 return (global.getPriority(other) - global.getPriority(this));
		}

		return 0;
	}
		
	}
