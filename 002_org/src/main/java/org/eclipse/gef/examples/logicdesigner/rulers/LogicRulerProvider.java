/*
 * Adapts a LogicRuler to GEF's RulerProvider: the viewer asks it for the ruler model, its guide
 * list and each guide's position, all read from the ruler at call time.
 */
package org.eclipse.gef.examples.logicdesigner.rulers;

import java.util.List;

import org.eclipse.gef.examples.logicdesigner.model.LogicGuide;
import org.eclipse.gef.examples.logicdesigner.model.LogicRuler;
import org.eclipse.gef.rulers.RulerProvider;

/**
 * Shows a ruler of the diagram, with its guides at their positions.
 */
public class LogicRulerProvider extends RulerProvider {

	private final LogicRuler ruler;

	public LogicRulerProvider(LogicRuler ruler) {
		this.ruler = ruler;
	}

	public Object getRuler() {
		return ruler;
	}

	public List getGuides() {
		return ruler.getGuides();
	}

	public int getGuidePosition(Object guide) {
		// The cast holds because LogicRuler keeps only LogicGuide objects in its list.
		return ((LogicGuide) guide).getPosition();
	}
}
