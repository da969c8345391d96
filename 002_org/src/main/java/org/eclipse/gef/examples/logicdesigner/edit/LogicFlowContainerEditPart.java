package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;

/** The part of a container that lines its parts up in rows rather than at places of their own. */
public class LogicFlowContainerEditPart extends LogicContainerEditPart {

	protected IFigure createFigure() {
		Figure figure = new Figure();
		figure.setLayoutManager(new FlowLayout());
		figure.setBorder(new LineBorder(ColorConstants.gray));
		return figure;
	}
}
