/*
 * Places the Text control of a label's cell editor so that its text area covers the note's client
 * area on screen.
 */
package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.examples.logicdesigner.figures.StickyNoteFigure;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Text;

/** Lays a label's editor over the text area of its note. */
public class LabelCellEditorLocator implements CellEditorLocator {

	private final StickyNoteFigure stickyNote;

	public LabelCellEditorLocator(StickyNoteFigure stickyNote) {
		this.stickyNote = stickyNote;
	}

	public void relocate(CellEditor celleditor) {
		Text text = (Text) celleditor.getControl();
		// A copy, so that translating it to absolute coordinates leaves the figure's own client
		// area unchanged.
		Rectangle rect = stickyNote.getClientArea().getCopy();
		stickyNote.translateToAbsolute(rect);
		// The trim of an empty area gives the border the Text adds around its text; adding it to
		// the bounds makes the text area inside, not the whole control, match the note.
		org.eclipse.swt.graphics.Rectangle trim = text.computeTrim(0, 0, 0, 0);
		text.setBounds(rect.x + trim.x, rect.y + trim.y, rect.width + trim.width,
				rect.height + trim.height);
	}
}
