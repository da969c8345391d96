package org.eclipse.gef.examples.logicdesigner.figures;

/** A 16 pin circuit: pins 1 to 8 along the top, 9 to 16 along the bottom. */
public class CircuitFigure16 extends CircuitFigure {

	public CircuitFigure16() {
		super(8, 8, 100);
	}
}
