package org.eclipse.gef.examples.theming.commands;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.examples.theming.model.TableNode;

/**
 * Moves a single table to a target location; undo restores the location it
 * had when the command was executed.
 */
public class MoveTableCommand extends Command {

	private final TableNode table;

	private final Point target;

	private Point source;

	public MoveTableCommand(TableNode table, Point target) {
		super("Move " + table.getName());
		this.table = table;
		this.target = target;
	}

	@Override
	public void execute() {
		// The source location is captured at execution rather than at construction, so undo
		// restores the location from that moment.
		source = table.getLocation();
		// Execute and redo apply the same target.
		redo();
	}

	@Override
	public void redo() {
		table.setLocation(target);
	}

	@Override
	public void undo() {
		table.setLocation(source);
	}
}
