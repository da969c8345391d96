package org.eclipse.gef.examples.logicdesigner.model;

/**
 * A guide line on a ruler, at a position along it; parts keep the guides they are aligned to.
 */
public class LogicGuide extends LogicElement {

	static final long serialVersionUID = 1;

	private boolean horizontal;
	private int position;

	public LogicGuide(boolean isHorizontal) {
		horizontal = isHorizontal;
	}

	public boolean isHorizontal() {
		return horizontal;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int offset) {
		int old = position;
		position = offset;
		firePropertyChange("position", old, position); //$NON-NLS-1$
	}
}
