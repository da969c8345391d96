package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.examples.logicdesigner.figures.FigureFactory;

/** The part of a one-bit display: input A at the top, output 1 at the bottom, its bit between. */
public class LED1EditPart extends LogicEditPart {

	protected IFigure createFigure() {
		return FigureFactory.createNewDisplay(1);
	}
}
