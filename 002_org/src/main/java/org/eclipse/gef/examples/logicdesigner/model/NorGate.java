/*
 * Two-input NOR gate over three-valued signals, where 0 and 1 are logic levels and 3 marks an
 * undetermined result.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.e4.global;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.swt.graphics.Image;

public class NorGate extends Gate {

	private static Image NOR_ICON = createImage(NorGate.class,"icons/nor16.gif");//$NON-NLS-1$
	static final long serialVersionUID = 1;
	private int result;

	public Image getIconImage() {
		return NOR_ICON;
	}

	public int getResult() {

		// A 1 on either input forces 0, so A=1 with B=3 gives 0, while A=0 with B=3 falls through
		// to 3.
		if ((getInput(TERMINAL_A) == 1) || (getInput(TERMINAL_B) == 1))
			result = 0;
		else if ((getInput(TERMINAL_A) == 0) && (getInput(TERMINAL_B) == 0)) {
			result = 1;
		} 
		else
			result = 3;
		return result;
	}

	public String toString() {
		return LogicMessages.NorGate_LabelText + " #" + getID();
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
