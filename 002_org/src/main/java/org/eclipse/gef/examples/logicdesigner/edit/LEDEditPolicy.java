package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;
import org.eclipse.gef.examples.logicdesigner.model.commands.SetValueCommand;

/**
 * Answers the "Increment" and "Decrement" requests of an LED: its 4-bit value goes up or down by
 * one, from 15 round to 0 and back. A driven LED shows its input and cannot be set by hand.
 */
public class LEDEditPolicy extends LogicElementEditPolicy {

	public Command getCommand(Request request) {
		int step = "Increment".equals(request.getType()) ? 1 //$NON-NLS-1$
				: "Decrement".equals(request.getType()) ? -1 : 0; //$NON-NLS-1$
		if (step == 0)
			return super.getCommand(request);
		LogicSubpart led = (LogicSubpart) getHost().getModel();
		if (!led.getTargetConnections().isEmpty())
			return UnexecutableCommand.INSTANCE;
		return new SetValueCommand(led, (led.getValue() + step) & 15);
	}
}
