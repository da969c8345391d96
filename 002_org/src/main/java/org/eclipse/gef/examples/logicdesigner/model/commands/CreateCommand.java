package org.eclipse.gef.examples.logicdesigner.model.commands;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagram;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;

/**
 * Puts a part into a diagram at the given bounds: a new part, or one moved in from another
 * container. A width or height of -1 keeps the part's size.
 */
public class CreateCommand extends Command {

	private final LogicDiagram parent;
	private final LogicSubpart child;
	private final Rectangle bounds;

	public CreateCommand(LogicDiagram parent, LogicSubpart child, Rectangle bounds) {
		super("Create"); //$NON-NLS-1$
		this.parent = parent;
		this.child = child;
		this.bounds = bounds;
	}

	public boolean canExecute() {
		return parent != null && child != null && child != parent;
	}

	public void execute() {
		if (bounds != null) {
			child.setLocation(bounds.getLocation());
			if (bounds.width != -1 || bounds.height != -1)
				child.setSize(bounds.getSize());
		}
		parent.addChild(child);
	}

	public void undo() {
		parent.removeChild(child);
	}
}
