/*
 * Clocked SR flip-flop over three-valued signals that keeps its state in prev_result between
 * calls. Terminal A is set, B is reset and C is the clock, and each getResult call prints the
 * stored state and the new result to standard output.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.e4.global;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.swt.graphics.Image;

public class SRflipflop extends BasicFlipflop {

	private static Image AND_ICON = createImage(BuddyClass.class,
			"icons/and16.gif");//$NON-NLS-1$
	static final long serialVersionUID = 1;
	private int result=0;
	/**
	 * Holds the state from the last clocked evaluation; getResult returns it while the clock is 0
	 * or while set and reset are both 0.
	 */
	private int prev_result;

	public int getPrev_result() {
		return prev_result;
	}

	public void setPrev_result(int prev_result) {
		this.prev_result = prev_result;
	}

	public Image getIconImage() {
		return AND_ICON;
	}

	public int getResult() {
		int s=getInput(TERMINAL_A);
		int clk=getInput(TERMINAL_C);
		int r=getInput(TERMINAL_B);
		
		System.out.println("Prev-result : "+getPrev_result());
		
			// Only a clock of exactly 0 holds the state, so a clock of 1, 2 or 3 lets set and
			// reset act.
			if (clk==0)
				result=getPrev_result();
			else{
				// Example: S=1, R=0 gives 1; S=0, R=1 gives 0; S=1, R=1 gives 3. If S or R is 2 or
				// 3, no case matches and result keeps its previous value.
				if((s==0)&&(r==0)) 
					result=getPrev_result();
				if((s==0)&&(r==1))
					result = 0;
				if((s==1)&&(r==0))
					result = 1;
				if((s==1)&&(r==1))
					result=3;
				// Saves the clocked result, so the next call with a clock of 0 returns this state.
				setPrev_result(result);
			}
		System.out.println("Result : "+result);
		
		
		return result;

	}

	public String toString() {
		return LogicMessages.JKff_LabelText+ " #" + getID();
	}

	public int getValue() {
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
