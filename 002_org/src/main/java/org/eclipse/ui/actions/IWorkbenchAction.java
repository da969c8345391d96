/*
 * Declares an action type with no methods of its own, plus an empty nested implementation that
 * ActionFactory.create returns.
 */
package org.eclipse.ui.actions;

import nill.NullInterface;

public interface IWorkbenchAction extends NullInterface {
	public static class NullImplementation implements IWorkbenchAction {
		
	}
}
