package org.eclipse.gef.examples.logicdesigner.figures;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.FreeformViewport;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.ScrollPane;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Dimension;

/**
 * A circuit 45 pixels high. Its pins are numbered from the top-left corner from left to right:
 * the first ones along the top edge, the rest along the bottom edge. Pin k is both input terminal
 * "A"+k-1 and output terminal "k". The inner parts sit in a contents pane inside a viewport.
 */
public class CircuitFigure extends ChipFigure {

	private final IFigure pane = new FreeformLayer();

	public CircuitFigure(int topPins, int bottomPins, int width) {
		super(null, false, topPins, bottomPins);
		for (int k = 0; k < topPins + bottomPins; k++) {
			boolean top = k < topPins;
			pin(Character.toString((char) ('A' + k)), false, top, top ? k : k - topPins);
			pin(Integer.toString(k + 1), true, top, top ? k : k - topPins);
		}
		setPreferredSize(new Dimension(width, 45));
		ScrollPane scroll = new ScrollPane();
		scroll.setScrollBarVisibility(ScrollPane.NEVER);
		scroll.setViewport(new FreeformViewport());
		pane.setLayoutManager(new FreeformLayout());
		scroll.setContents(pane);
		setBorder(new MarginBorder(4));
		setLayoutManager(new StackLayout());
		add(scroll);
	}

	public IFigure getContentsPane() {
		return pane;
	}
}
