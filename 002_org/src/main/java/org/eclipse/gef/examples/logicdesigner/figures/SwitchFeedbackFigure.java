/*
 * Paints a switch's drag feedback with the same shapes as SwitchFigure, but in XOR mode with a
 * white foreground, so the image combines with the pixels beneath it.
 */
package org.eclipse.gef.examples.logicdesigner.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

public class SwitchFeedbackFigure extends SwitchFigure{

@Override
protected void paintFigure(Graphics g){
	if (getValue() == 1){

	g.setXORMode(true);
	g.setForegroundColor(ColorConstants.white);
	
	Rectangle r = getBounds().getCopy();
	g.setBackgroundColor(ColorConstants.orange);
	g.fillOval(r);
	
	r.height--;
	r.width--;
	g.drawOval(r);

	// Translating to the top-left corner lets the glyph coordinates below be given relative to the
	// figure.
	g.translate(r.getLocation());

	g.drawLine(8,4,8,12);
	g.drawLine(7,12,9,12);
	g.drawLine(8,4,7,5);
	
	}//1
	else{
		
		g.setXORMode(true);
		g.setForegroundColor(ColorConstants.white);
		
		Rectangle r = getBounds().getCopy();
		g.setBackgroundColor(ColorConstants.cyan);
		g.fillOval(r);
		
		r.height--;
		r.width--;
		g.drawOval(r);
		
		g.translate(r.getLocation());
		
		//draw the 0
		Rectangle r1=new Rectangle(4,4,6,6);
		g.setForegroundColor(ColorConstants.black);
		g.drawOval(r1);
		
		
	}
}
}
