package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.examples.logicdesigner.figures.SwitchFigure;
import org.eclipse.gef.examples.logicdesigner.model.commands.SetValueCommand;

/** The part of a switch: a double click turns it from 0 to 1 or back, as an undoable step. */
public class SwitchEditPart extends LogicEditPart {

	protected IFigure createFigure() {
		return new SwitchFigure();
	}

	public void performRequest(Request request) {
		if (RequestConstants.REQ_OPEN.equals(request.getType()))
			getViewer().getEditDomain().getCommandStack().execute(
					new SetValueCommand(getLogicSubpart(), getLogicSubpart().getValue() == 0 ? 1 : 0));
	}
}
