package org.eclipse.gef.examples.logicdesigner.figures;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A block with pins along its top and bottom edges, spread evenly over its width whatever size it
 * is given, showing a name and, if asked, the part's value.
 */
public class ChipFigure extends NodeFigure {

	private static final int PIN = 3;

	private final String text;
	private final boolean showValue;
	private final int topPins, bottomPins;
	private final Map slots = new HashMap();
	private int value;

	/** Inputs along the top edge, outputs along the bottom edge. */
	public ChipFigure(String text, boolean showValue, String[] inputs, String[] outputs) {
		this(text, showValue, inputs.length, outputs.length);
		for (int i = 0; i < inputs.length; i++)
			pin(inputs[i], false, true, i);
		for (int i = 0; i < outputs.length; i++)
			pin(outputs[i], true, false, i);
	}

	protected ChipFigure(String text, boolean showValue, int topPins, int bottomPins) {
		this.text = text;
		this.showValue = showValue;
		this.topPins = topPins;
		this.bottomPins = bottomPins;
		setPreferredSize(new Dimension(Math.max(30, 8 * (Math.max(topPins, bottomPins) + 1)),
				text != null && showValue ? 34 : 22));
		setBackgroundColor(ColorConstants.white);
		setForegroundColor(ColorConstants.black);
	}

	/** Puts a pin at the given place (0, 1, ...) of the top or bottom edge. */
	protected void pin(String terminal, boolean output, boolean top, int slot) {
		slots.put(addAnchor(terminal, output, top, 0), Integer.valueOf(slot));
	}

	public void setBounds(Rectangle rect) {
		for (Iterator it = slots.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			FixedConnectionAnchor a = (FixedConnectionAnchor) e.getKey();
			int slot = ((Integer) e.getValue()).intValue();
			a.offsetH = (slot + 1) * rect.width / ((a.topDown ? topPins : bottomPins) + 1);
		}
		super.setBounds(rect);
	}

	/** The pin configuration text is shown as the figure's tool tip. */
	public void setPin_config(String pinConfig) {
		setToolTip(pinConfig == null ? null : new Label(pinConfig));
	}

	public void setValue(int value) {
		if (this.value == value)
			return;
		this.value = value;
		repaint();
	}

	protected void paintFigure(Graphics g) {
		Rectangle r = getBounds().getCopy().shrink(0, PIN);
		g.fillRectangle(r);
		for (Iterator it = slots.keySet().iterator(); it.hasNext();) {
			FixedConnectionAnchor a = (FixedConnectionAnchor) it.next();
			int x = r.x + a.offsetH, y = a.topDown ? r.y : r.bottom();
			g.drawLine(x, y - PIN, x, y + PIN - 1);
		}
		r.width--;
		r.height--;
		g.drawRectangle(r);
		String top = text != null ? text : showValue ? Integer.toString(value) : null;
		String bottom = text != null && showValue ? Integer.toString(value) : null;
		if (top == null)
			return;
		Dimension t = FigureUtilities.getTextExtents(top, g.getFont());
		int y = r.y + (r.height - t.height * (bottom == null ? 1 : 2)) / 2;
		g.drawText(top, r.x + (r.width - t.width) / 2, y);
		if (bottom != null)
			g.drawText(bottom, r.x + (r.width - FigureUtilities.getTextExtents(bottom, g.getFont()).width) / 2, y + t.height);
	}
}
