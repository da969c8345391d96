package org.eclipse.swt.e4.examples.gef;

import org.eclipse.gef.e4.DummyWorkbenchUtils;
import org.eclipse.gef.internal.InternalGEFPlugin;

class Simulator extends LogicWidget {
	public static void startAppln() {
		// created only for the constructor's side effects; the instance is not kept
		new InternalGEFPlugin();
		
		// Any failure, including errors, is printed rather than propagated, so main always returns
		// normally.
		try {
			new Simulator().run();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
	
	/**
	 * Routes the shell through DummyWorkbenchUtils instead of the inherited hookShell behaviour.
	 */
	@Override
	protected void hookShell() {
		DummyWorkbenchUtils.hookShell(shell);
	};
	
	public static void main(String[] args) {
		startAppln();
	}
}
