/*
 * Paints the diagram's printable layers into an off-screen SWT image the size of their bounds. The
 * image is then encoded as JPEG into a byte array that the caller owns. The SWT graphics resources
 * are disposed before the bytes are produced.
 */
package com.lannetro.bpmn.editor;

import com.lannetro.bpmn.editor.parts.DiagramEditPart;

import java.io.ByteArrayOutputStream;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.LayerConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;

/**
 * Renders a diagram's printable layers (elements and connections) to JPEG bytes.
 */
public class SaveImage {

	public static byte[] createImage(DiagramEditPart diagram) {
		IFigure figure = diagram.getALayer(LayerConstants.PRINTABLE_LAYERS);
		Rectangle bounds = figure.getBounds();
		Image image = new Image(diagram.getViewer().getControl().getDisplay(), bounds.width, bounds.height);
		GC gc = new GC(image);
		SWTGraphics graphics = new SWTGraphics(gc);
		// Shifts the painting so the layer's top-left corner lands at the image origin. For
		// example, bounds starting at (-50, 20) are translated by (50, -20), so that corner is
		// painted at (0, 0).
		graphics.translate(-bounds.x, -bounds.y);
		figure.paint(graphics);
		// The Graphics wraps the GC, so it is disposed first.
		graphics.dispose();
		gc.dispose();
		ImageLoader loader = new ImageLoader();
		loader.data = new ImageData[] { image.getImageData() };
		// getImageData returns a separate copy of the pixels, so the image can be freed before
		// encoding.
		image.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		loader.save(out, SWT.IMAGE_JPEG);
		return out.toByteArray();
	}
}
