package com.lannetro.bpmn.editor.parts;

import com.lannetro.bpmn.editor.figures.ActivityFigure;
import com.lannetro.bpmn.editor.model.Activity;

import org.eclipse.draw2d.IFigure;

/**
 * Edit part of an Activity: its text with its icon below, in a rounded box.
 */
public class ActivityEditPart extends BPMNEditPart {

	protected IFigure createFigure() {
		Activity activity = (Activity) getModel();
		return new ActivityFigure(activity.getTexto(), activity.getIcon());
	}
}
