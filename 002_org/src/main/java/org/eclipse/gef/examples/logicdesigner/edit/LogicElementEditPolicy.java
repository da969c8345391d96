package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagram;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;
import org.eclipse.gef.examples.logicdesigner.model.commands.DeleteCommand;
import org.eclipse.gef.requests.GroupRequest;

/**
 * The component policy of a part: deletes it, with its wires, from the diagram holding it.
 */
public class LogicElementEditPolicy extends ComponentEditPolicy {

	protected Command createDeleteCommand(GroupRequest request) {
		Object parent = getHost().getParent().getModel();
		if (!(parent instanceof LogicDiagram))
			return null;
		return new DeleteCommand((LogicDiagram) parent, (LogicSubpart) getHost().getModel());
	}
}
