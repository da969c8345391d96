package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.examples.logicdesigner.figures.FigureFactory;

/**
 * The part of a 4-bit digital display: inputs A to D along the top, outputs 1 to 4 along the
 * bottom, its value in the middle. Undriven, it is set by hand and drives its outputs.
 */
public class LEDEditPart extends LogicEditPart {

	protected IFigure createFigure() {
		return FigureFactory.createNewDisplay(4);
	}

	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new LEDEditPolicy());
	}
}
