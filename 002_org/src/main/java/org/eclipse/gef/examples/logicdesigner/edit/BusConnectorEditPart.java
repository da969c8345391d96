package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.examples.logicdesigner.figures.FigureFactory;

/** The part of a bus connector: inputs A and B at the top, outputs 1 and 2 at the bottom. */
public class BusConnectorEditPart extends LogicEditPart {

	protected IFigure createFigure() {
		return FigureFactory.createNewChip("Bus", 2, 2); //$NON-NLS-1$
	}
}
