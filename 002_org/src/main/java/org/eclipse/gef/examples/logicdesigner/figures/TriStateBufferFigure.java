/*
 * Draws a tri-state buffer as the same filled downward triangle and 15 by 17 size as
 * NotGateFigure. It adds an input stem above, a horizontal control line from the left and a plain
 * output stem below, with no bubble.
 */
package org.eclipse.gef.examples.logicdesigner.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;

public class TriStateBufferFigure extends GateFigure_tribuf{

	protected static final Dimension SIZE = new Dimension(15, 17);
	protected static final PointList GATE_OUTLINE = new PointList();
	
	static {
		GATE_OUTLINE.addPoint(2, 5);
		GATE_OUTLINE.addPoint(7, 13);
		GATE_OUTLINE.addPoint(12, 5);
		GATE_OUTLINE.addPoint(2, 5);
	}

	public TriStateBufferFigure() {
		super();
		setBackgroundColor(LogicColorConstants.notGate);
	}
	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		return SIZE;
	}
	@Override
	protected void paintFigure(Graphics g){
		Rectangle r= getBounds().getCopy();
		r.translate(2,2);
		r.setSize(11,9);
		g.drawLine((r.x+2+r.right()-3)/2,r.y+2,(r.x+2+r.right()-3)/2, r.y-2);
		// With height 9 the line's y is r.y + 4 + 2 + 1, i.e. the figure's top plus 9. It runs
		// from the figure's left edge to the apex column, x+7.
		g.drawLine(r.x-2, r.y+r.height/2+r.height/4+1,(r.x+2+r.right()-3)/2,r.y+r.height/2+r.height/4+1);
		r.height=9;r.y=r.y+4;
		r.width--;
		r.height--;
		
		g.drawLine(r.x+r.width/2, r.bottom(),r.x+r.width/2,r.bottom()+2);//bottom vertical line to connect to the gate
		g.translate(getLocation());
		g.fillPolygon(GATE_OUTLINE);
		g.drawPolyline(GATE_OUTLINE);
		g.translate(getLocation().getNegated());
	}

}
