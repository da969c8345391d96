package org.eclipse.gef.examples.logicdesigner.model;

/**
 * A container whose children are laid out one after another instead of at their own locations.
 */
public class LogicFlowContainer extends LogicDiagram {

	static final long serialVersionUID = 1;

	@Override
	public String toString() {
		return "Flow Container #" + getID(); //$NON-NLS-1$
	}
}
