/*
 * Rounded-rectangle figure for an activity. A BorderLayout places a centred text flow in the
 * middle and an icon label at the bottom. paint sets a green fill and a 2-pixel black outline
 * before the rectangle draws itself. The label text and the image are stored in fields, and their
 * setters push them to the child figures.
 */
package com.lannetro.bpmn.editor.figures;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RoundedRectangle;
import org.eclipse.draw2d.text.FlowPage;
import org.eclipse.draw2d.text.TextFlow;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;

public final class ActivityFigure extends RoundedRectangle {

	/**
	 * Created once and shared by every ActivityFigure.
	 */
	private static final Font fonte = new Font( null, "Arial", 12, SWT.BOLD);
	private String label;
	private Image image;

	TextFlow textFlow;
	FlowPage flowPage ;
	
	Label imagem;

	public ActivityFigure() {
		

		setLayoutManager(new BorderLayout());

		textFlow = new TextFlow();
		textFlow.setFont(fonte);
		// The label is still null at this point, and the text is filled in later by setLabel.
		textFlow.setText(label);
		
		flowPage = new FlowPage();
		flowPage.setHorizontalAligment(PositionConstants.CENTER);
		flowPage.add(textFlow);
	    add (flowPage, BorderLayout.CENTER);	    
		imagem = new Label (getImage());
		add (imagem, BorderLayout.BOTTOM);		
		
	}

	public ActivityFigure(String string, Image image) {
		// this() must run first because setLabel and setImage write into the child figures it
		// creates.
		this();
		setLabel(string);
		setImage(image);
	}
	
	/**
	 * Returns an empty string instead of null when no label has been set.
	 */
	public String getLabel() {
		if (label == null)
			return "";
		
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
		this.textFlow.setText(label);
	}



	@Override
	public void paint(Graphics graphics) {
		@SuppressWarnings("unused")
		org.eclipse.draw2d.geometry.Rectangle r = getBounds().getCopy();
		graphics.setLineStyle(Graphics.LINE_SOLID);
		graphics.setLineWidth(2);
		graphics.setFillRule(SWT.FILL_WINDING);
		graphics.setForegroundColor(ColorConstants.black);
		graphics.setBackgroundColor(ColorConstants.green);		
		super.paint(graphics);
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
		imagem.setIcon(image);
	}


}
