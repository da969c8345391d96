package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.examples.logicdesigner.figures.FigureFactory;

/** The part of a constant source such as the live (1) and ground (0) outputs, showing its value. */
public class OutputEditPart extends LogicEditPart {

	protected IFigure createFigure() {
		return FigureFactory.createNewOutput(null);
	}
}
