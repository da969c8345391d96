package org.eclipse.gef.examples.logicdesigner.edit;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.ContainerEditPolicy;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagram;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;
import org.eclipse.gef.examples.logicdesigner.model.commands.OrphanChildCommand;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.GroupRequest;

/**
 * Lets the parts of a diagram or circuit go to another container. New parts are placed by the
 * layout policy, which knows where.
 */
public class LogicContainerEditPolicy extends ContainerEditPolicy {

	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}

	protected Command getOrphanChildrenCommand(GroupRequest request) {
		CompoundCommand command = new CompoundCommand();
		List parts = request.getEditParts();
		for (int i = 0; i < parts.size(); i++)
			command.add(new OrphanChildCommand((LogicDiagram) getHost().getModel(),
					(LogicSubpart) ((EditPart) parts.get(i)).getModel()));
		return command.unwrap();
	}
}
