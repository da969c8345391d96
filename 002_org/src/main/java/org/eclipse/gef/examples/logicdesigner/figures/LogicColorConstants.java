package org.eclipse.gef.examples.logicdesigner.figures;

import org.eclipse.swt.graphics.Color;

/**
 * The colours of the logic designer: its figures, its wires by the value they carry, and the
 * panels that draw in the same colours.
 */
public interface LogicColorConstants {

	Color black = new Color(0, 0, 0);
	Color notGate = new Color(255, 255, 206);
	Color logicBackgroundBlue = new Color(200, 200, 240);
	Color logicHighlight = new Color(66, 166, 220);
	Color displayText = new Color(255, 199, 16);
	/** Wires carrying 1, carrying 0, and anything else (no signal, unknown, conflict). */
	Color wireHigh = new Color(220, 0, 0);
	Color wireLow = new Color(0, 0, 200);
	Color wireOther = new Color(128, 128, 128);
}
