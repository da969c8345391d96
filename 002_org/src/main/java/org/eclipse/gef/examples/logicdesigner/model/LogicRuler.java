package org.eclipse.gef.examples.logicdesigner.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A ruler of the diagram, horizontal (top) or vertical (left), holding its guides. Saved with the
 * diagram.
 */
public class LogicRuler extends LogicElement {

	static final long serialVersionUID = 1;

	private boolean horizontal;
	private List<LogicGuide> guides = new ArrayList<LogicGuide>();

	public LogicRuler(boolean isHorizontal) {
		horizontal = isHorizontal;
	}

	public boolean isHorizontal() {
		return horizontal;
	}

	public List<LogicGuide> getGuides() {
		return guides;
	}
}
