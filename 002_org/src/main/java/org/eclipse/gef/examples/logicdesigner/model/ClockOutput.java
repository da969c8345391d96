package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.swt.graphics.Image;

/**
 * A clock source: its value on OUT is flipped between 0 and 1 by the Start Clock command.
 */
public class ClockOutput extends SimpleOutput {

	static final long serialVersionUID = 1;
	private int value;

	@Override
	public int getResult() {
		return value;
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public void setValue(int val) {
		int old = value;
		value = val;
		firePropertyChange(P_VALUE, old, value);
	}

	@Override
	public String toString() {
		return "Clock #" + getID(); //$NON-NLS-1$
	}

	@Override
	public Image getIconImage() {
		return null;
	}
}
