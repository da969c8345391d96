/*
 * Shows a label model as a sticky-note figure and lets the user change its text in place. A
 * direct-edit or open request builds an edit manager around the figure and shows its cell editor.
 * The editor's current value is then copied into the figure and repainted at once. A model
 * property change named labelContents redraws the text from the model. The manager lives in a
 * field, so the cell editor can only be read after direct editing has started once.
 */
package org.eclipse.gef.examples.logicdesigner.edit;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.gef.examples.logicdesigner.figures.StickyNoteFigure;
import org.eclipse.gef.examples.logicdesigner.model.LogicLabel;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;

/**
 * Edit Part for the LogicDesigner Example. Extends LogicEditPart.
 */

public class LogicLabelEditPart extends LogicEditPart {
	
	/**
	 * Replaced on every direct edit and null before the first one, so getCellEditor must not run
	 * earlier.
	 */
	private LogicLabelEditManager lm;

	protected AccessibleEditPart createAccessible() {
		// Accessibility clients receive the label's text as the value and a fixed localized tool
		// name as the name.
		return new AccessibleGraphicalEditPart() {
			public void getValue(AccessibleControlEvent e) {
				e.result = getLogicLabel().getLabelContents();
			}

			public void getName(AccessibleEvent e) {
				e.result = LogicMessages.LogicPlugin_Tool_CreationTool_LogicLabel;
			}
		};
	}

	protected void createEditPolicies() {
		super.createEditPolicies();
		// Putting null in the node role removes any node policy set by super, so labels accept no
		// connections.
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, null); // no node
																	// connections
																	// possible
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new LabelDirectEditPolicy());
		installEditPolicy(EditPolicy.COMPONENT_ROLE,
				new LogicLabelEditPolicy());
	}

	protected IFigure createFigure() {
		StickyNoteFigure label = new StickyNoteFigure();
		return label;
	}

	public boolean isSelectable() {
		// Selectability comes from the model's own flag rather than from the part.
		boolean b = (((LogicSubpart) getModel()).isSelectable());
		return b;
	}

	public LogicLabel getLogicLabel() {
		LogicLabel l = (LogicLabel) getModel();
		return l;
	}	

	private void performDirectEdit() {
		LabelCellEditorLocator lc = new LabelCellEditorLocator((StickyNoteFigure) getFigure());
		// A new locator and manager are built on each request, and the new manager replaces the
		// previous one in lm.
		lm = new LogicLabelEditManager(this,lc);
		lm.show();
		// Runs right after show, so it copies whatever value the cell editor holds at that moment
		// into the figure.
		getDirectEditCommand();	
	}
	

	protected void getDirectEditCommand() {
		String labelText = (String)getCellEditor().getValue();
		((StickyNoteFigure)getFigure()).setText(labelText);
		// Flushes pending repaints immediately so the new text is painted without waiting for the
		// next update cycle.
		getFigure().getUpdateManager().performUpdate(); //catches up with all pending updates and paints them (buffered paint)
	}
	
	private CellEditor getCellEditor(){
		return lm.getCellEditor();
	}

	/**
	 * Starts direct editing of the label on a direct edit or open request.
	 */
	public void performRequest(Request request) {
		if (request.getType() == RequestConstants.REQ_DIRECT_EDIT
				|| request.getType() == RequestConstants.REQ_OPEN) {
			performDirectEdit();
		}
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		// The property name is compared ignoring case. Only labelContents triggers a redraw here,
		// and every other event goes to the inherited handler.
		if (evt.getPropertyName().equalsIgnoreCase("labelContents")) //$NON-NLS-1$
			refreshVisuals();
		else 
			super.propertyChange(evt);
	}
	
	public void refreshVisuals() {
		((StickyNoteFigure)getFigure()).setText(getLogicLabel().getLabelContents());
		// The figure text is reset from the model first, and then the inherited visual refresh
		// runs.
		super.refreshVisuals();
	}
	
}
