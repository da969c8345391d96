/*
 * Opens a multi-line, wrapping text editor over a label. initCellEditor loads the label's stored
 * text and the figure's font before editing starts, and the locator passed to the constructor
 * places the editor.
 */
package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.gef.examples.logicdesigner.model.LogicLabel;
import org.eclipse.gef.tools.DirectEditManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/** Edits a label's text in place, over several lines, starting from its present text. */
public class LogicLabelEditManager extends DirectEditManager {

	public LogicLabelEditManager(LogicLabelEditPart source, LabelCellEditorLocator locator) {
		super(source, TextCellEditor.class, locator);
	}

	protected CellEditor createCellEditorOn(Composite composite) {
		// SWT.MULTI with SWT.WRAP lets the text span several lines and wrap at the editor's width.
		return new TextCellEditor(composite, SWT.MULTI | SWT.WRAP);
	}

	protected void initCellEditor() {
		getCellEditor().setValue(((LogicLabel) getEditPart().getModel()).getLabelContents());
		// Uses the figure's font so that the editor's text lines up with the note it covers.
		getCellEditor().getControl().setFont(getEditPart().getFigure().getFont());
	}

	protected CellEditor getCellEditor() {
		return super.getCellEditor();
	}
}
