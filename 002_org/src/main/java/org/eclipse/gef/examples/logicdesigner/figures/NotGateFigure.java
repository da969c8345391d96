/*
 * Draws a NOT gate at a fixed 15 by 17 preferred size as a filled downward triangle, with a short
 * stem above and a small bubble and stem below. The outline points are relative to the figure's
 * location, so paintFigure translates the graphics there before filling and outlining, then
 * translates back.
 */
package org.eclipse.gef.examples.logicdesigner.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

public class NotGateFigure 
	extends GateFigure2
{

protected static final Dimension SIZE = new Dimension(15, 17);
protected static final PointList GATE_OUTLINE = new PointList();

static {
	GATE_OUTLINE.addPoint(2, 5);
	GATE_OUTLINE.addPoint(7, 13);
	GATE_OUTLINE.addPoint(12, 5);
	GATE_OUTLINE.addPoint(2, 5);
}

public NotGateFigure() {
	super();
	setBackgroundColor(LogicColorConstants.notGate);
}
@Override
public Dimension getPreferredSize(int wHint, int hHint) {
	return SIZE;
}
@Override
protected void paintFigure(Graphics g){
	Rectangle r = getBounds().getCopy();
	r.translate(2, 2);
	r.setSize(11, 9);
	// The stem column is the midpoint of r.x+2 and r.right()-3; for a figure at x=0 that is
	// (4+10)/2 = 7, the triangle's apex.
	g.drawLine((r.x+2+r.right()-3)/2,r.y+2,(r.x+2+r.right()-3)/2, r.y-2);
	r.height=9;r.y=r.y+4;
	r.width--;
	r.height--;

	g.drawOval(r.x+r.width/2-1,r.bottom(),2,2);
	g.drawLine(r.x+r.width/2,r.bottom(),r.x+r.width/2,r.bottom()+2);
	
	g.translate(getLocation());
	g.fillPolygon(GATE_OUTLINE);
	g.drawPolyline(GATE_OUTLINE);
	g.translate(getLocation().getNegated());
}

}
