/*
 * Shows text in a filled box with a grey border. The text flow sits in a flow page, and the stack
 * layout stretches that page to the figure's size, so lines wrap at the figure's current width.
 */
package org.eclipse.gef.examples.logicdesigner.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.text.FlowPage;
import org.eclipse.draw2d.text.ParagraphTextLayout;
import org.eclipse.draw2d.text.TextFlow;

/** A note showing a text over several lines, wrapped at its width. */
public class StickyNoteFigure extends Figure {

	private final TextFlow textFlow = new TextFlow();

	public StickyNoteFigure() {
		setBorder(new LineBorder(ColorConstants.gray));
		setBackgroundColor(LogicColorConstants.notGate);
		setOpaque(true);
		setLayoutManager(new StackLayout());
		FlowPage page = new FlowPage();
		textFlow.setLayoutManager(new ParagraphTextLayout(textFlow, ParagraphTextLayout.WORD_WRAP_SOFT));
		page.add(textFlow);
		add(page);
	}

	public void setText(String text) {
		// Null becomes an empty string, so a null text clears the note instead of being passed to
		// the flow.
		textFlow.setText(text == null ? "" : text); //$NON-NLS-1$
	}
}
