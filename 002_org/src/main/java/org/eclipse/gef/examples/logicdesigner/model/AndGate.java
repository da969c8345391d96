/*
 * Models a two-input AND gate over the values 0, 1 and 3. getResult caches its answer in result;
 * getValue returns that cache, so it reflects the current inputs only after getResult has run.
 * compareTo subtracts this part's priority from the other's, so higher-priority parts sort first.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.e4.global;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.swt.graphics.Image;

public class AndGate extends Gate {
	private static Image AND_ICON = createImage(BuddyClass.class,
			"icons/and16.gif");//$NON-NLS-1$
	/**
	 * the class version id
	 */
	static final long serialVersionUID = 1;
	
	private int result;
	
	@Override
	public Image getIconImage(){
		return AND_ICON;
	}
	
	public int getResult() {
		// A 0 on either input wins, e.g. A=0, B=3 gives 0, while A=1, B=3 falls through to 3.
		if (getInput(TERMINAL_A) == 0|| getInput(TERMINAL_B) == 0 )
		 result = 0;
		else if (getInput(TERMINAL_A) == 1 && getInput(TERMINAL_B) == 1 )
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
	public void setValue(int v){
		result=v;
	}
		@Override
		public int compareTo(LogicSubpart arg0) {
			if(arg0 instanceof LogicSubpart)
				return global.getPriority(arg0)-global.getPriority(this);
			else return 0;
		}

}
