package org.eclipse.gef.examples.logicdesigner.figures;

/** A 24 pin circuit: pins 1 to 12 along the top, 13 to 24 along the bottom. */
public class CircuitFigure24 extends CircuitFigure {

	public CircuitFigure24() {
		super(12, 12, 150);
	}
}
