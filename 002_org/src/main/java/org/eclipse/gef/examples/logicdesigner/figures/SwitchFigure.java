/*
 * Draws a 15 by 15 switch node with one output anchor for the DipSwitch output terminal. When on,
 * it is an orange circle with a three-line stroke; when off, a cyan circle with a small black
 * ring. The state lives in the string value: setValue writes it and repaints on change, and
 * getValue turns it back into the int that paintFigure branches on.
 */
package org.eclipse.gef.examples.logicdesigner.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.examples.logicdesigner.model.DipSwitch;
import org.eclipse.gef.handles.HandleBounds;

public class SwitchFigure
	extends NodeFigure
	implements HandleBounds
{
private static final Dimension SIZE = new Dimension(15, 15);

/**
 * Textual switch state; setValue stores "0", "1" or the decimal text of any other int.
 */
protected String value;

{
	FixedConnectionAnchor outputConnectionAnchor
		= new FixedConnectionAnchor(this);

	outputConnectionAnchor.topDown = false;
	outputConnectionAnchor.offsetH = 7;

	outputConnectionAnchors.addElement(outputConnectionAnchor);
	connectionAnchors.put(DipSwitch.TERMINAL_OUT, outputConnectionAnchor);
	setLayoutManager(new StackLayout());

}

@Override
public Dimension getPreferredSize(int wHint, int hHint) {
	return SIZE;
}

@Override
protected void paintFigure(Graphics g){
	if (getValue() == 1){

	
	g.setBackgroundColor(ColorConstants.orange);
	
	Rectangle r = getBounds().getCopy();
	g.fillOval(r);
	
	// Shrinking by one pixel keeps the oval's outline inside the figure's bounds.
	r.height--;
	r.width--;
	g.drawOval(r);

	g.translate(r.getLocation());

	g.drawLine(8,4,8,12);
	g.drawLine(7,12,9,12);
	g.drawLine(8,4,7,5);
	
	}//1
	else{
		
	
		g.setBackgroundColor(ColorConstants.cyan);
		
		Rectangle r = getBounds().getCopy();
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

public void setValue(int val){
	String newValue = String.valueOf(val);
	if (val == 0)
		newValue = "0"; //$NON-NLS-1$
	if (val == 1)
		newValue = "1"; //$NON-NLS-1$
	// Any other int, e.g. 3, is stored as "3"; getValue then reports it as 1.
	if (newValue.equals(value))
		return;
	value = newValue;
	repaint();
}

public int getValue(){
	// Anything other than "0" counts as 1, including null before setValue first runs.
	if ("0".equals(value)) //$NON-NLS-1$
		return 0;
	return 1;
}
public String toString() {
	return "SwitchFigure"; //$NON-NLS-1$
}

@Override
public void setBounds(Rectangle rect) {
	super.setBounds(rect);
}

@Override
public void setConstraint(IFigure child, Object constraint) {
	super.setConstraint(child, constraint);
}

public Rectangle getHandleBounds() {
	// Crops two pixels from the top and bottom only; bounds of 15 by 15 at (0,0) give a handle
	// rectangle at (0,2), 15 by 11.
	return getBounds().getCropped(new Insets(2, 0, 2, 0));
}
}
