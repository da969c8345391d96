package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.swt.graphics.Image;

/**
 * A constant 0 on OUT.
 */
public class GroundOutput extends SimpleOutput {

	static final long serialVersionUID = 1;

	@Override
	public int getResult() {
		return 0;
	}

	@Override
	public int getValue() {
		return 0;
	}

	/** The level is fixed: nothing to set. */
	@Override
	public void setValue(int val) {
	}

	@Override
	public String toString() {
		return "Ground #" + getID(); //$NON-NLS-1$
	}

	@Override
	public Image getIconImage() {
		return null;
	}
}
