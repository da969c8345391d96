/*
 * Rounded-rectangle figure for a lane, filled yellow with a 2-pixel black outline. It holds a
 * single Label with bold text on the left and the lane image as its icon on the right. A
 * FreeformLayout constraint places the label, and paint moves it back to the figure's top-left
 * corner.
 */
package com.lannetro.bpmn.editor.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public final class LaneFigure extends RoundedRectangle {

	private static final Font fonte = new Font( null, "Arial", 12, SWT.BOLD);
	private String labelString;
	private Image image;

	Label label;
	
	Label imagem;

	public LaneFigure() {

		setLayoutManager(new FreeformLayout());

		label = new Label();
		label.setFont(fonte);
		label.setText(labelString);
		label.setIcon (image);
		label.setIconAlignment (SWT.RIGHT);
		
	    label.setTextAlignment(SWT.LEFT);
	   
	    // The constraint takes the bounds known at construction and a fixed 200x60 size, and paint
	    // later corrects the position.
	    org.eclipse.draw2d.geometry.Rectangle r = getBounds().getCopy();
		add(label, new Rectangle(r.x, r.y, 200, 60));

	}

	public LaneFigure(String string, Image image) {
		this();
		setLabel(string);
		setImage(image);
	}
	
	public String getLabel() {
		if (labelString == null)
			return "";
		
		return labelString;
	}

	public void setLabel(String label) {
		this.labelString = label;
		this.label.setText(label);
	}



	@Override
	public void paint(Graphics graphics) {
		org.eclipse.draw2d.geometry.Rectangle r = getBounds().getCopy();
		graphics.setLineStyle(Graphics.LINE_SOLID);
		graphics.setLineWidth(2);
		graphics.setFillRule(SWT.FILL_WINDING);
		graphics.setForegroundColor(ColorConstants.black);
		graphics.setBackgroundColor(ColorConstants.yellow);		
		super.paint(graphics);
		// The bounds are read again after painting and the label is moved to their top-left
		// corner, so it follows the lane when the figure moves.
		r = getBounds().getCopy();
		label.setLocation(r.getLocation());
		
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
		label.setIcon (image);

	}

}
