package com.lannetro.bpmn.editor.model.commands;

import com.lannetro.bpmn.editor.model.BPMNBase;
import com.lannetro.bpmn.editor.model.Lane;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Places a new element inside a lane, with the same bounds rule as BPMNCreateCommand.
 */
public class BPMNCreateCommandLane extends BPMNCreateCommand {

	private final Lane lane;

	public BPMNCreateCommandLane(BPMNBase newShape, Lane lane, Rectangle bounds) {
		super(newShape, null, bounds);
		this.lane = lane;
	}

	public void redo() {
		lane.addChild(newShape);
	}

	public void undo() {
		lane.removeChild(newShape);
	}
}
