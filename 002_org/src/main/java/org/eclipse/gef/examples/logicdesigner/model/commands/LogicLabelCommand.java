/*
 * Undoable command that replaces a label's text. execute saves the current contents before writing
 * the new name, and undo writes the saved contents back, so undo must follow execute.
 */
package org.eclipse.gef.examples.logicdesigner.model.commands;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.examples.logicdesigner.model.LogicLabel;

public class LogicLabelCommand extends Command{

	private LogicLabel label;
	private String newName;
	private String oldName;
	public LogicLabelCommand(LogicLabel logicLabel, String name) {
		this.label = logicLabel;
		// A null name is stored as the empty string.
		if(name!=null)
			this.newName = name;
		else 
			this.newName = "";
	}

	@Override
	public void execute() {
		System.out.println("old name:"+this.oldName+" "+"new name:"+this.newName);
		this.oldName = this.label.getLabelContents();
		this.label.setLabelContents(newName);
	}
	
	public void undo()
	{
		this.label.setLabelContents(oldName);
	}
}
