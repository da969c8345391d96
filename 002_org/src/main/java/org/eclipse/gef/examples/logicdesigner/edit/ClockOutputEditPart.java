package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.examples.logicdesigner.figures.FigureFactory;

/**
 * The part of a clock, showing its value. "Start" requests flip the value and "Stop" requests
 * leave it; the clock thread marks the part started while it ticks.
 */
public class ClockOutputEditPart extends LogicEditPart {

	private volatile boolean started;

	protected IFigure createFigure() {
		return FigureFactory.createNewOutput("CLK"); //$NON-NLS-1$
	}

	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ClockOutputEditPolicy());
	}

	public boolean isStarted() {
		return started;
	}

	public void setStarted(boolean started) {
		this.started = started;
	}
}
