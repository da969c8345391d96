package org.eclipse.gef.examples.logicdesigner.figures;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.geometry.Point;

/**
 * A figure with pins: its anchors by terminal name, the input (target) ones and the output
 * (source) ones in order.
 */
public class NodeFigure extends Figure {

	protected Hashtable connectionAnchors = new Hashtable(7);
	protected Vector inputConnectionAnchors = new Vector(2, 2);
	protected Vector outputConnectionAnchors = new Vector(2, 2);

	protected FixedConnectionAnchor addAnchor(String terminal, boolean output, boolean topDown,
			int offsetH) {
		FixedConnectionAnchor anchor = new FixedConnectionAnchor(this);
		anchor.topDown = topDown;
		anchor.offsetH = offsetH;
		(output ? outputConnectionAnchors : inputConnectionAnchors).addElement(anchor);
		connectionAnchors.put(terminal, anchor);
		return anchor;
	}

	public ConnectionAnchor getConnectionAnchor(String terminal) {
		return (ConnectionAnchor) connectionAnchors.get(terminal);
	}

	public String getConnectionAnchorName(ConnectionAnchor anchor) {
		for (Iterator it = connectionAnchors.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			if (e.getValue() == anchor)
				return (String) e.getKey();
		}
		return null;
	}

	/** The anchor of the list nearest to the point (absolute coordinates), or null if none. */
	private ConnectionAnchor nearest(Vector anchors, Point p) {
		ConnectionAnchor best = null;
		int min = Integer.MAX_VALUE;
		for (int i = 0; i < anchors.size(); i++) {
			ConnectionAnchor a = (ConnectionAnchor) anchors.get(i);
			int d = a.getReferencePoint().getDistance2(p);
			if (d < min) {
				min = d;
				best = a;
			}
		}
		return best;
	}

	public ConnectionAnchor getSourceConnectionAnchorAt(Point p) {
		return nearest(outputConnectionAnchors, p);
	}

	public ConnectionAnchor getTargetConnectionAnchorAt(Point p) {
		return nearest(inputConnectionAnchors, p);
	}

	public Vector getSourceConnectionAnchors() {
		return outputConnectionAnchors;
	}

	public Vector getTargetConnectionAnchors() {
		return inputConnectionAnchors;
	}

	/** Shows the part's value; a figure that shows none ignores it. */
	public void setValue(int value) {
	}
}
