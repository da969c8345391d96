/*
 * A text note on the diagram with no value. setLabelContents passes null as the old value, so
 * PropertyChangeSupport fires the event even when the text is the same as before. Labels draw IDs
 * from their own counter.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.e4.global;
import org.eclipse.swt.graphics.Image;

/**
 * A text note on the diagram; it carries no signal.
 */
public class LogicLabel extends LogicSubpart {

	static final long serialVersionUID = 1;
	private static int count;

	private String text = ""; //$NON-NLS-1$

	public String getLabelContents() {
		return text;
	}

	public void setLabelContents(String s) {
		text = s;
		firePropertyChange("labelContents", null, text); //$NON-NLS-1$
	}

	@Override
	public int getValue() {
		return 0;
	}

	/** A label has no value. */
	@Override
	public void setValue(int val) {
	}

	@Override
	protected String getNewID() {
		// count++ yields the count before adding one, so the first label gets "0" and the next
		// "1".
		return Integer.toString(count++);
	}

	@Override
	public String toString() {
		return "Label #" + getID(); //$NON-NLS-1$
	}

	@Override
	public Image getIconImage() {
		return null;
	}

	@Override
	public int compareTo(LogicSubpart other) {
		// Higher priority sorts first: with this at 3 and other at 1 the result is 1 - 3 = -2,
		// which puts this part ahead.
		return global.getPriority(other) - global.getPriority(this);
	}
}
