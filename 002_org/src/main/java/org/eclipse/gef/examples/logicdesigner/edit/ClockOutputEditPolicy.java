/*
 * Turns "Start" and "Stop" requests on a clock output into an undoable command that changes its
 * value, passing other requests to the inherited policy. getCommand picks the command's mode from
 * the request type, getIncrementDecrementCommand binds it to the host's model, and the command
 * saves the prior value on each execute so undo can restore it.
 */
package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.gef.examples.logicdesigner.model.ClockOutput;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;

/**
 * Used to start and stop the clock
 * 
 */
public class ClockOutputEditPolicy extends LogicElementEditPolicy {

  static private final String START_REQUEST = "Start";
  static private final String STOP_REQUEST = "Stop";

  @Override
  public Command getCommand(Request request) {
    if (START_REQUEST.equals(request.getType()))
      return getIncrementDecrementCommand(true);
    if (STOP_REQUEST.equals(request.getType()))
      return getIncrementDecrementCommand(false);
    return super.getCommand(request);
  }

  static class IncrementDecrementCommand extends Command {
    boolean isStarted = true;
    ClockOutput child = null;
    int oldValue;

    public IncrementDecrementCommand(boolean increment) {
      super(LogicMessages.IncrementDecrementCommand_LabelText);
      isStarted = increment;
    }

    public void setChild(LogicSubpart child) {
      this.child = (ClockOutput) child;
    }

    @Override
    public void execute() {
      int value = oldValue = child.getValue();
      if (isStarted) {
        // A value of 1 becomes -1 here so the increment below yields 0: a value of 0 becomes 1, 1
        // becomes 0, and any other value v becomes v+1.
        if (value == 1) {
          value = -1;
        }

        child.setValue(value + 1);
      } else {
        child.setValue(child.getValue());
      }
    }

    @Override
    public void undo() {
      // The value from before execute() is put back.
      child.setValue(oldValue);
    }

    @Override
    public void redo() {
      execute();
    }

  }

  protected Command getIncrementDecrementCommand(boolean type) {
    IncrementDecrementCommand command = new IncrementDecrementCommand(type);
    // The host's model must be a ClockOutput, because setChild casts it.
    command.setChild((LogicSubpart) getHost().getModel());
    return command;
  }

}
