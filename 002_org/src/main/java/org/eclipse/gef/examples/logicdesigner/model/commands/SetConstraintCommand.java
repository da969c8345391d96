/*
 * Moves and resizes one part as an undoable step. execute records the current location and size,
 * then applies the new bounds through redo. undo puts the recorded pair back.
 */
package org.eclipse.gef.examples.logicdesigner.model.commands;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;

/** Moves or resizes a part. */
public class SetConstraintCommand extends Command {

	private final LogicSubpart part;
	private final Rectangle bounds;
	private Point oldLocation;
	private Dimension oldSize;

	public SetConstraintCommand(LogicSubpart part, Rectangle bounds) {
		super("Move"); //$NON-NLS-1$
		this.part = part;
		this.bounds = bounds;
	}

	public void execute() {
		oldLocation = part.getLocation();
		oldSize = part.getSize();
		// redo applies the bounds without recording again, so later redos after an undo keep the
		// old values from the first execute.
		redo();
	}

	public void redo() {
		part.setLocation(bounds.getLocation());
		part.setSize(bounds.getSize());
	}

	public void undo() {
		part.setLocation(oldLocation);
		part.setSize(oldSize);
	}
}
