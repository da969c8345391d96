package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.e4.global;
import org.eclipse.swt.graphics.Image;

/**
 * A state machine run from the state table of the ASM chart. Input A is the clock, the other
 * inputs are condition bits (the first the most significant); outputs are 1 to getOutputs(). The
 * table holds, per state, the next state for each condition value and then the output bits.
 */
public class Controller extends LogicSubpart {

	static final long serialVersionUID = 1;
	private static int count;

	private int state;

	/** Takes its pins and table from the ASM chart last made (global.controlIn conditions). */
	public Controller() {
		setInputs(global.controlIn + 1);
		setOutputs(global.controlOut);
		setStateTable(global.stateTable);
	}

	@Override
	public void setInputs(int nin) {
		TERMINALS_IN = LogicDiagram.inputTerminals(nin);
		super.setInputs(nin);
	}

	@Override
	public void setOutputs(int nout) {
		TERMINALS_OUT = LogicDiagram.outputTerminals(nout);
		super.setOutputs(nout);
	}

	/**
	 * While the clock is 1, the outputs are those of the current state's row and the machine moves
	 * to the next state for the condition bits; while it is 0 the outputs hold. The step is
	 * published in global.currentState, stateInput and stateOutput.
	 */
	@Override
	public void update() {
		int n = getInputs() - 1;
		int[] in = new int[n + 1], out = new int[getOutputs()];
		for (int i = 0; i <= n; i++)
			in[i] = getInput(TERMINALS_IN[i]);
		if (in[0] == 1 && stateTable != null) {
			int cond = 0;
			for (int i = 1; i <= n; i++)
				cond = 2 * cond + (in[i] == 1 ? 1 : 0);
			for (int i = 0; i < out.length; i++)
				out[i] = stateTable[state][(1 << n) + i];
			global.currentState = state;
			global.stateInput = in;
			global.stateOutput = out;
			setState(stateTable[state][cond]);
			for (int i = 0; i < out.length; i++)
				setOutput(TERMINALS_OUT[i], out[i]);
		}
	}

	public void setState(int s) {
		int old = state;
		state = s;
		firePropertyChange(P_VALUE, old, state);
	}

	/** The current state. */
	@Override
	public int getValue() {
		return state;
	}

	@Override
	public void setValue(int val) {
		setState(val);
	}

	@Override
	protected String getNewID() {
		return Integer.toString(count++);
	}

	@Override
	public String toString() {
		return "Controller #" + getID(); //$NON-NLS-1$
	}

	@Override
	public Image getIconImage() {
		return null;
	}

	@Override
	public int compareTo(LogicSubpart other) {
		return global.getPriority(other) - global.getPriority(this);
	}
}
