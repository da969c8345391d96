/*
 * Plain rectangle shape with one icon, loaded once and shared by all instances, named "Rectangle"
 * plus its hash code.
 */
package com.lannetro.bpmn.editor.model;

import org.eclipse.swt.graphics.Image;

public class RectangularShape extends BPMNBase {
	
	private static final Image RECTANGLE_ICON = createImage("icons/rectangle16.gif");

	private static final long serialVersionUID = 1;
	
	public Image getIcon() {
		return RECTANGLE_ICON;
	}
	
	public String toString() {
		return "Rectangle " + hashCode();
	}
}
