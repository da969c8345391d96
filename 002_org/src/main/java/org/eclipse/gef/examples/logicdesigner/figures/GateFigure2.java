package org.eclipse.gef.examples.logicdesigner.figures;

import org.eclipse.gef.examples.logicdesigner.model.Gate2;
import org.eclipse.gef.examples.logicdesigner.model.SimpleOutput;

/**
 * A one-input gate: input A on the top edge and OUT on the bottom edge, both on the centre column
 * (x = 7) of the 15 pixel wide figure.
 */
public class GateFigure2 extends NodeFigure {

	public GateFigure2() {
		addAnchor(Gate2.TERMINAL_A, false, true, 7);
		addAnchor(SimpleOutput.TERMINAL_OUT, true, false, 7);
	}
}
