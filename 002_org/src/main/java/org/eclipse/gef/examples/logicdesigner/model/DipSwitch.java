package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.swt.graphics.Image;

/**
 * A switch source: the user sets its value, 0 or 1, which it puts on OUT.
 */
public class DipSwitch extends SimpleOutput {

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
		return "Bit Switch #" + getID(); //$NON-NLS-1$
	}

	@Override
	public Image getIconImage() {
		return null;
	}
}
