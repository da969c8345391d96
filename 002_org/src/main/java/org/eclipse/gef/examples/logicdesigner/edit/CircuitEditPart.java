package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.AutoexposeHelper;
import org.eclipse.gef.ExposeHelper;
import org.eclipse.gef.MouseWheelHelper;
import org.eclipse.gef.editparts.ViewportAutoexposeHelper;
import org.eclipse.gef.editparts.ViewportExposeHelper;
import org.eclipse.gef.editparts.ViewportMouseWheelHelper;
import org.eclipse.gef.examples.logicdesigner.figures.CircuitFigure;
import org.eclipse.gef.examples.logicdesigner.figures.FigureFactory;

/**
 * The part of an 8 pin circuit, pins 1 to 4 along the top and 5 to 8 along the bottom. Its inner
 * parts live in the figure's contents pane, which scrolls inside a viewport.
 */
public class CircuitEditPart extends LogicContainerEditPart {

	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("Selection Feedback", new ContainerHighlightEditPolicy()); //$NON-NLS-1$
	}

	protected IFigure createFigure() {
		CircuitFigure figure = createCircuitFigure();
		figure.setPin_config(getLogicSubpart().getPin_config());
		return figure;
	}

	protected CircuitFigure createCircuitFigure() {
		return FigureFactory.createNewCircuit(4, 4, 50);
	}

	public IFigure getContentPane() {
		return ((CircuitFigure) getFigure()).getContentsPane();
	}

	public Object getAdapter(Class key) {
		if (key == AutoexposeHelper.class)
			return new ViewportAutoexposeHelper(this);
		if (key == ExposeHelper.class)
			return new ViewportExposeHelper(this);
		if (key == MouseWheelHelper.class)
			return new ViewportMouseWheelHelper(this);
		return super.getAdapter(key);
	}
}
