package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.examples.logicdesigner.figures.FigureFactory;
import org.eclipse.gef.examples.logicdesigner.figures.NotGateFigure;
import org.eclipse.gef.examples.logicdesigner.figures.TriStateBufferFigure;
import org.eclipse.gef.examples.logicdesigner.model.BasicFlipflop;
import org.eclipse.gef.examples.logicdesigner.model.BasicPreClrFlipflop;
import org.eclipse.gef.examples.logicdesigner.model.Gate;
import org.eclipse.gef.examples.logicdesigner.model.Gate2;
import org.eclipse.gef.examples.logicdesigner.model.Gate3;
import org.eclipse.gef.examples.logicdesigner.model.Gate_tribuf;

/**
 * The part of every gate and flip-flop. The NOT gate and the tri-state buffer have figures of their
 * own; the others are blocks named after their kind, with their inputs along the top and OUT at
 * the bottom.
 */
public class GateEditPart extends LogicEditPart {

	protected IFigure createFigure() {
		Object gate = getModel();
		if (gate instanceof Gate2)
			return new NotGateFigure();
		if (gate instanceof Gate_tribuf)
			return new TriStateBufferFigure();
		String name = gate.getClass().getSimpleName().replaceAll("Gate|flipflop", "").toUpperCase(); //$NON-NLS-1$
		String[] inputs;
		if (gate instanceof Gate)
			inputs = new String[] { Gate.TERMINAL_A, Gate.TERMINAL_B };
		else if (gate instanceof Gate3)
			inputs = new String[] { Gate3.TERMINAL_A, Gate3.TERMINAL_B, Gate3.TERMINAL_C };
		else if (gate instanceof BasicFlipflop)
			inputs = new String[] { BasicFlipflop.TERMINAL_A, BasicFlipflop.TERMINAL_B,
					BasicFlipflop.TERMINAL_C };
		else
			inputs = new String[] { BasicPreClrFlipflop.TERMINAL_A, BasicPreClrFlipflop.TERMINAL_B,
					BasicPreClrFlipflop.TERMINAL_C, BasicPreClrFlipflop.TERMINAL_D,
					BasicPreClrFlipflop.TERMINAL_E };
		return FigureFactory.createNewGate(name, inputs);
	}
}
