/*
 * Undoable GEF command that moves or resizes a BPMNBase. The constructor copies the target bounds.
 * canExecute accepts only move and resize request types. execute records the current bounds and
 * then delegates to redo, and undo restores those recorded bounds.
 */
package com.lannetro.bpmn.editor.model.commands;

import com.lannetro.bpmn.editor.model.BPMNBase;
import com.lannetro.bpmn.editor.model.BPMNElementoComum;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ChangeBoundsRequest;

public class BPMNSetConstraintCommand extends Command {

	private final Rectangle newBounds;
	private Rectangle oldBounds;
	private final ChangeBoundsRequest request;
	private final BPMNBase shape;

	public BPMNSetConstraintCommand(BPMNBase shape, ChangeBoundsRequest req, Rectangle newBounds) {
		if (shape == null || req == null || newBounds == null)
			throw new IllegalArgumentException();
		this.shape = shape;
		request = req;
		// The copy keeps later changes to the caller's rectangle from altering what redo applies.
		this.newBounds = newBounds.getCopy();
		setLabel("move / resize");
	}

	public boolean canExecute() {
		Object type = request.getType();
		return (RequestConstants.REQ_MOVE.equals(type)		// drag
				|| RequestConstants.REQ_MOVE_CHILDREN.equals(type)
				|| RequestConstants.REQ_RESIZE.equals(type)		// handle drag
				|| RequestConstants.REQ_RESIZE_CHILDREN.equals(type));
	}

	public void execute() {
		// Recorded at execute time, so undo restores the state just before this change. undo
		// relies on execute having run first.
		oldBounds = new Rectangle(shape.getLocation(), shape.getSize());
		redo();
	}

	// Plain BPMNElementoComum instances keep their size and are only moved
	public void redo() {
		// The comparison is on the exact class, so subclasses such as Activity or Lane are still
		// resized.
		if(!shape.getClass().equals(BPMNElementoComum.class)) {
			shape.setSize(newBounds.getSize());		
		}
		// The location is applied after the size. For a Lane, this call also shifts its children.
		shape.setLocation(newBounds.getLocation());
	}

	public void undo() {
		shape.setSize(oldBounds.getSize());
		shape.setLocation(oldBounds.getLocation());
	}
}
