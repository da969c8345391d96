package org.eclipse.gef.examples.logicdesigner.edit;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.TreeContainerEditPolicy;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagram;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;
import org.eclipse.gef.examples.logicdesigner.model.commands.CreateCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Puts parts created or dropped on a diagram's tree item into that diagram, where they keep their
 * place on the drawing.
 */
public class LogicTreeContainerEditPolicy extends TreeContainerEditPolicy {

	private Command add(Object child) {
		return new CreateCommand((LogicDiagram) getHost().getModel(), (LogicSubpart) child, null);
	}

	protected Command getCreateCommand(CreateRequest request) {
		return add(request.getNewObject());
	}

	protected Command getAddCommand(ChangeBoundsRequest request) {
		CompoundCommand command = new CompoundCommand();
		List parts = request.getEditParts();
		for (int i = 0; i < parts.size(); i++)
			command.add(add(((EditPart) parts.get(i)).getModel()));
		return command.unwrap();
	}

	/** The diagram keeps no order of its parts besides their places, so there is none to change. */
	protected Command getMoveChildrenCommand(ChangeBoundsRequest request) {
		return null;
	}
}
