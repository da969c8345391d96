/*
 * Builds tree-view edit parts, passing the model to the part's constructor; anything other than a
 * BPMNBase or BPMNDiagram yields null.
 */
package com.lannetro.bpmn.editor.parts;

import com.lannetro.bpmn.editor.model.BPMNBase;
import com.lannetro.bpmn.editor.model.BPMNDiagram;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class BPMNTreeEditPartFactory implements EditPartFactory {

	public EditPart  createEditPart(EditPart context, Object model) {
		EditPart  part = null;
		// An object matching both types gets the BPMNBase part because that check comes first.
		if (model instanceof BPMNBase)
			part = new BPMNTreeEditPart((BPMNBase)model);
		else if (model instanceof BPMNDiagram)
			part = new DiagramTreeEditPart((BPMNDiagram)model);
		return part;
	}
}
