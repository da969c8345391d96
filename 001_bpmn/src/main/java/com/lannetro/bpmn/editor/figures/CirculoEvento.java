package com.lannetro.bpmn.editor.figures;

import com.lannetro.bpmn.editor.BPMNPlugin;
import com.lannetro.bpmn.editor.ImageRegistry;

import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.Point;

/**
 * Decoration that shows bullet.jpg; all instances share the Image cached in ImageRegistry.
 */
public class CirculoEvento extends ImageFigure implements RotatableDecoration {

	Point localidade;
	
	public CirculoEvento() {
		super(ImageRegistry.getInstance().getImage(BPMNPlugin.class,"bullet.jpg"));
	}

	/**
	 * The point is only stored; drawing does not depend on it.
	 */
	public void setReferencePoint(Point arg0) {
		localidade = arg0;
	}

}
