package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.gef.examples.logicdesigner.figures.CircuitFigure;
import org.eclipse.gef.examples.logicdesigner.figures.FigureFactory;

/** The part of a 32 pin circuit: pins 1 to 16 along the top, 17 to 32 along the bottom. */
public class CircuitEditPart32 extends CircuitEditPart {

	protected CircuitFigure createCircuitFigure() {
		return FigureFactory.createNewCircuit(16, 16, 200);
	}
}
