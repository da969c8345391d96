/*
 * Two-input NAND gate over three-valued signals, where 0 and 1 are logic levels and 3 marks an
 * undetermined result.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.e4.global;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.swt.graphics.Image;

public class NandGate extends Gate {

	private static Image NAND_ICON = createImage(NandGate.class,"icons/nand16.gif");//$NON-NLS-1$
	static final long serialVersionUID = 1;
	private int result;

	public Image getIconImage() {
		return NAND_ICON;
	}

	public int getResult() {

		// A 0 on either input forces 1, so A=0 with B=3 still gives 1, while A=1 with B=3 falls
		// through to 3.
		if ((getInput(TERMINAL_A) == 0) || (getInput(TERMINAL_B) == 0))
			result = 1;
		else if ((getInput(TERMINAL_A) == 1) && (getInput(TERMINAL_B) == 1)) {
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
		// Returns the last value computed by getResult or set by setValue, without reading the
		// inputs again.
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
