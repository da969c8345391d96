package org.eclipse.gef.examples.theming.figures;

import org.eclipse.draw2d.AbstractConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A connection anchor that lets a {@link ForeignKeyConnection} attach to the
 * left or to the right of a column row of a {@link TableFigure}.
 */
public class ColumnAnchor extends AbstractConnectionAnchor {

	public ColumnAnchor(IFigure row) {
		super(row);
	}

	@Override
	public Point getLocation(Point reference) {
		// Connections are routed in absolute coordinates, so the row bounds are translated to
		// match.
		Rectangle bounds = getAbsoluteBounds();
		// Attach at the side facing the reference point
		return reference.x < bounds.getCenter().x ? bounds.getLeft() : bounds.getRight();
	}

	@Override
	public Point getReferencePoint() {
		// The row's center decides which side getLocation() picks.
		return getAbsoluteBounds().getCenter();
	}

	private Rectangle getAbsoluteBounds() {
		// The bounds are copied because translateToAbsolute() changes its argument in place.
		Rectangle bounds = getOwner().getBounds().getCopy();
		getOwner().translateToAbsolute(bounds);
		return bounds;
	}
}
