package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.examples.logicdesigner.figures.FigureFactory;

/** The part of the CPU: its inputs "A".. along the top, outputs "1".. along the bottom. */
public class CPUEditPart extends LogicEditPart {

	protected IFigure createFigure() {
		return FigureFactory.createNewChip("CPU", getLogicSubpart().getInputs(), //$NON-NLS-1$
				getLogicSubpart().getOutputs());
	}
}
