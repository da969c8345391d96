/*
 * Stand-in for the Eclipse workbench's IActionBars (the workbench is not used here): the members that the
 * project and GEF 3.2 call, and an implementation that holds real JFace managers.
 */
package org.eclipse.ui;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.ToolBarManager;

public interface IActionBars {
	void setGlobalActionHandler(String actionId, IAction handler);

	/** The host runs it for its own action of that id (Undo, Redo...). */
	IAction getGlobalActionHandler(String actionId);

	IToolBarManager getToolBarManager();

	IMenuManager getMenuManager();

	/** The bars of a part that has no workbench window: managers of its own, handlers kept by id. */
	public static class NullImplementaiton implements IActionBars {
		private final Map<String, IAction> handlers = new HashMap<>();
		private final IToolBarManager toolBarManager = new ToolBarManager();
		private final IMenuManager menuManager = new MenuManager();

		public void setGlobalActionHandler(String actionId, IAction handler) {
			handlers.put(actionId, handler);
		}

		public IAction getGlobalActionHandler(String actionId) {
			return handlers.get(actionId);
		}

		public IToolBarManager getToolBarManager() {
			return toolBarManager;
		}

		public IMenuManager getMenuManager() {
			return menuManager;
		}
	}
}
