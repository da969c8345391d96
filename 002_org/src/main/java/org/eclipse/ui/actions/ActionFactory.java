/*
 * Defines a fixed set of named action constants, each an ActionFactory holding one identifier
 * string that getId returns unchanged. Because the class extends EditDomain, every constant is
 * also an EditDomain. The only way to get an action object is to call create on one of these
 * constants.
 */
package org.eclipse.ui.actions;

import org.eclipse.gef.EditDomain;

public class ActionFactory extends EditDomain {
	public static final ActionFactory COPY = new ActionFactory("copy");
	public static final ActionFactory DELETE = new ActionFactory("delete");
	public static final ActionFactory PASTE = new ActionFactory("paste");
	public static final ActionFactory PRINT = new ActionFactory("print");
	public static final ActionFactory REDO = new ActionFactory("redo");
	public static final ActionFactory SAVE = new ActionFactory("save");
	public static final ActionFactory SAVE_ALL = new ActionFactory("saveAll");
	public static final ActionFactory UNDO = new ActionFactory("undo");
	public static final ActionFactory SAVE_AS = new ActionFactory("saveAs");
	public static final ActionFactory SELECT_ALL = new ActionFactory("selectAll");
	public static final ActionFactory CUT = new ActionFactory("cut");
	public static final ActionFactory FIND = new ActionFactory("find");
	
	private final String actionId;
	
	protected ActionFactory(String actionId) {
		this.actionId = actionId;
	}
	
	/**
	 * Ignores the window argument and returns a new IWorkbenchAction.NullImplementation on every
	 * call, whichever constant it is called on.
	 */
	public IWorkbenchAction create(Object window) {
		return new IWorkbenchAction.NullImplementation();
	}
	
	public String getId() {
		return actionId;
	}
}
