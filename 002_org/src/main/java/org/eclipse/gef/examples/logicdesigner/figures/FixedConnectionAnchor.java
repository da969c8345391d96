package org.eclipse.gef.examples.logicdesigner.figures;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A pin of a figure: offsetH pixels from its left edge (from the right one when not leftToRight)
 * and offsetV pixels from its top edge (from the bottom one when not topDown).
 */
public class FixedConnectionAnchor extends AbstractConnectionAnchor {

	public boolean topDown = true, leftToRight = true;
	public int offsetH, offsetV;

	public FixedConnectionAnchor(IFigure owner) {
		super(owner);
	}

	public Point getLocation(Point reference) {
		Rectangle r = getOwner().getBounds();
		Point p = new Point(leftToRight ? r.x + offsetH : r.right() - 1 - offsetH,
				topDown ? r.y + offsetV : r.bottom() - 1 - offsetV);
		getOwner().translateToAbsolute(p);
		return p;
	}

	public Point getReferencePoint() {
		return getLocation(null);
	}
}
