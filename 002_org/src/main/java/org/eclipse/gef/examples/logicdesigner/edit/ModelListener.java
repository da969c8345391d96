package org.eclipse.gef.examples.logicdesigner.edit;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.examples.logicdesigner.model.LogicElement;
import org.eclipse.swt.widgets.Display;

/**
 * Keeps a part listening to its model while the part is active, and hands the model's events on
 * to the part on the UI thread, where draw2d works: the clock changes the model from its own
 * thread. Events that reach the UI thread after the part left the drawing are dropped.
 */
class ModelListener extends EditPartListener.Stub implements PropertyChangeListener {

	private final EditPart part;

	ModelListener(EditPart part) {
		this.part = part;
		part.addEditPartListener(this);
	}

	public void partActivated(EditPart editpart) {
		((LogicElement) part.getModel()).addPropertyChangeListener(this);
	}

	public void partDeactivated(EditPart editpart) {
		((LogicElement) part.getModel()).removePropertyChangeListener(this);
	}

	public void propertyChange(PropertyChangeEvent evt) {
		Display display = Display.getCurrent();
		if (display != null) {
			((PropertyChangeListener) part).propertyChange(evt);
			return;
		}
		display = Display.getDefault();
		if (!display.isDisposed())
			display.asyncExec(() -> {
				if (part.isActive())
					((PropertyChangeListener) part).propertyChange(evt);
			});
	}
}
