package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.swt.graphics.Image;

/**
 * A constant 1 on OUT.
 */
public class LiveOutput extends SimpleOutput {

	static final long serialVersionUID = 1;

	@Override
	public int getResult() {
		return 1;
	}

	@Override
	public int getValue() {
		return 1;
	}

	/** The level is fixed: nothing to set. */
	@Override
	public void setValue(int val) {
	}

	@Override
	public String toString() {
		return "Positive Voltage #" + getID(); //$NON-NLS-1$
	}

	@Override
	public Image getIconImage() {
		return null;
	}
}
