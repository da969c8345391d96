package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.gef.examples.logicdesigner.figures.CircuitFigure;
import org.eclipse.gef.examples.logicdesigner.figures.FigureFactory;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;

/**
 * The part of a component saved from a drawing: its inputs are pins 1.. along the top, its outputs
 * the next pins along the bottom, 15 pixels apart on the busier side.
 */
public class CircuitDEditPart extends CircuitEditPart {

	protected CircuitFigure createCircuitFigure() {
		LogicSubpart circuit = getLogicSubpart();
		int in = circuit.getInputs(), out = circuit.getOutputs();
		return FigureFactory.createNewCircuit(in, out, (Math.max(in, out) + 1) * 15);
	}
}
