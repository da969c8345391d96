/*
 * Three-input NAND gate over three-valued signals, where 0 and 1 are logic levels and 3 marks an
 * undetermined result.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.e4.global;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.swt.graphics.Image;

public class NandGate3 extends Gate3 {

	private static Image NAND_ICON = createImage(NandGate.class,"icons/nand16.gif");//$NON-NLS-1$
	static final long serialVersionUID = 1;
	private int result;

	public Image getIconImage() {
		return NAND_ICON;
	}

	public int getResult() {

		// A 0 on any of the three inputs forces 1; only three 1s give 0, and any other mix, such
		// as 1,1,3, gives 3.
		if ((getInput(TERMINAL_A) == 0) || (getInput(TERMINAL_B) == 0) || (getInput(TERMINAL_C) == 0))
			result = 1;
		else if ((getInput(TERMINAL_A) == 1) && (getInput(TERMINAL_B) == 1) && (getInput(TERMINAL_C) == 1)) {
			result = 0;
		} 
		else
			result = 3;
		return result;
	}

	public String toString() {
		return LogicMessages.NandGate_LabelText + " #" + getID();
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
