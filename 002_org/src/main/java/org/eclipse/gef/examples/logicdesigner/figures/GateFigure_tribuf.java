package org.eclipse.gef.examples.logicdesigner.figures;

import org.eclipse.gef.examples.logicdesigner.model.Gate_tribuf;
import org.eclipse.gef.examples.logicdesigner.model.SimpleOutput;

/**
 * A tri-state buffer: data input A on the top edge and OUT on the bottom edge at x = 7, and the
 * enable input B on the left edge at y = 9, where the figure draws its side line.
 */
public class GateFigure_tribuf extends NodeFigure {

	public GateFigure_tribuf() {
		addAnchor(Gate_tribuf.TERMINAL_A, false, true, 7);
		addAnchor(Gate_tribuf.TERMINAL_B, false, true, 0).offsetV = 9;
		addAnchor(SimpleOutput.TERMINAL_OUT, true, false, 7);
	}
}
