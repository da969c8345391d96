package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.examples.logicdesigner.figures.FigureFactory;

/** The part of the memory: its inputs "A".. along the top, outputs "1".. along the bottom. */
public class MemoryIDEditPart extends LogicEditPart {

	protected IFigure createFigure() {
		return FigureFactory.createNewChip("Memory", getLogicSubpart().getInputs(), //$NON-NLS-1$
				getLogicSubpart().getOutputs());
	}
}
