package com.lannetro.bpmn.editor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The diagram: holds the elements placed directly on it (elements inside a lane belong to the
 * lane).
 */
public class BPMNDiagram extends ModelElement {

	private static final long serialVersionUID = 1;

	public static final String CHILD_ADDED_PROP = "ShapesDiagram.ChildAdded";
	public static final String CHILD_REMOVED_PROP = "ShapesDiagram.ChildRemoved";

	private List<BPMNBase> shapes = new ArrayList<BPMNBase>();

	public boolean addChild(BPMNBase s) {
		if (s == null || !shapes.add(s))
			return false;
		firePropertyChange(CHILD_ADDED_PROP, null, s);
		return true;
	}

	public List getChildren() {
		return shapes;
	}

	public boolean removeChild(BPMNBase s) {
		if (s == null || !shapes.remove(s))
			return false;
		firePropertyChange(CHILD_REMOVED_PROP, null, s);
		return true;
	}
}
