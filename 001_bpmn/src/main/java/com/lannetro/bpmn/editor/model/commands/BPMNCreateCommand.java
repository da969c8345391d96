package com.lannetro.bpmn.editor.model.commands;

import com.lannetro.bpmn.editor.model.BPMNBase;
import com.lannetro.bpmn.editor.model.BPMNDiagram;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;

/**
 * Places a new element on the diagram. A plain click gives bounds of size (-1,-1): the element
 * then keeps the size its factory gave it.
 */
public class BPMNCreateCommand extends Command {

	protected final BPMNBase newShape;
	private final BPMNDiagram parent;
	private final Rectangle bounds;

	public BPMNCreateCommand(BPMNBase newShape, BPMNDiagram parent, Rectangle bounds) {
		this.newShape = newShape;
		this.parent = parent;
		this.bounds = bounds;
		setLabel("create");
	}

	public void execute() {
		newShape.setLocation(bounds.getLocation());
		Dimension size = bounds.getSize();
		if (size.width > 0 && size.height > 0)
			newShape.setSize(size);
		redo();
	}

	public void redo() {
		parent.addChild(newShape);
	}

	public void undo() {
		parent.removeChild(newShape);
	}
}
