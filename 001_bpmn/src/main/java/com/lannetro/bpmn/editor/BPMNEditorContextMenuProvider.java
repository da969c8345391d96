/*
 * Fills a GEF viewer's context menu from an action registry. The standard groups are created
 * first, then undo, redo and delete are added unconditionally, while the export action is added
 * only when it is enabled at the moment the menu is built.
 */
package com.lannetro.bpmn.editor;

import com.lannetro.bpmn.actions.IConstantes;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionFactory;

class BPMNEditorContextMenuProvider extends ContextMenuProvider {

	private ActionRegistry actionRegistry;
	
	public BPMNEditorContextMenuProvider(EditPartViewer viewer, ActionRegistry registry) {
		super(viewer);
		// A null registry is rejected here because every menu build looks its actions up in it.
		if (registry == null) {
			throw new IllegalArgumentException();
		}
		
		this.actionRegistry = registry;
	
	}

	@Override
	public void buildContextMenu(IMenuManager menu) {
		// The groups must exist before appendToGroup can place actions in them.
		GEFActionConstants.addStandardActionGroups(menu);
		IAction action;

		action = getAction(ActionFactory.UNDO.getId());
		menu.appendToGroup(GEFActionConstants.GROUP_UNDO, action);

		action = getAction(ActionFactory.REDO.getId());
		menu.appendToGroup(GEFActionConstants.GROUP_UNDO, action);

		action = getAction(ActionFactory.DELETE.getId());
		menu.appendToGroup(GEFActionConstants.GROUP_EDIT, action);	
		
		// Expects an action registered under EXPORTA, and the isEnabled check leaves the entry
		// out, rather than greyed, when the action is disabled.
		action = actionRegistry.getAction(IConstantes.EXPORTA);
		if(action.isEnabled())
		{
			menu.appendToGroup(GEFActionConstants.GROUP_REST,action);
		}
	}

	private IAction getAction(String actionId) {
		return actionRegistry.getAction(actionId);
	}
	
}
