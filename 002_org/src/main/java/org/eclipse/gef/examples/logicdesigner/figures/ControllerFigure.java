package org.eclipse.gef.examples.logicdesigner.figures;

/**
 * A controller: its clock and condition inputs "A", "B", ... along the top, its outputs "1",
 * "2", ... along the bottom, and its state.
 */
public class ControllerFigure extends ChipFigure {

	public ControllerFigure(int inputs, int outputs) {
		super("Controller", true, FigureFactory.letters(inputs), FigureFactory.numbers(outputs)); //$NON-NLS-1$
	}
}
