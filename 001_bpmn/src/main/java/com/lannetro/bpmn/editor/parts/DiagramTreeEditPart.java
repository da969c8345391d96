package com.lannetro.bpmn.editor.parts;

import com.lannetro.bpmn.editor.model.BPMNDiagram;

import java.util.List;

/**
 * Root of the outline: the tree itself, listing the diagram's elements.
 */
public class DiagramTreeEditPart extends BPMNTreeEditPart {

	public DiagramTreeEditPart(BPMNDiagram model) {
		super(model);
	}

	protected List getModelChildren() {
		return ((BPMNDiagram) getModel()).getChildren();
	}

	protected void refreshVisuals() {
	}
}
