/*
 * Base for standalone SWT windows. run creates a shell on the default display, titled with the
 * subclass's simple class name and laid out as a two-column grid, and lets the subclass fill it
 * through createPartControl. It then stretches the last control added. Except on web platforms, it
 * then dispatches events until the shell closes and disposes the display. getSite returns a
 * workbench site, creating a NullImplementation on first use when none was set.
 */
package org.eclipse.gef.e4;

import nill.NullImplementation;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPartSite;

public abstract class BaseWidget12 {
	protected Shell shell;
	private IWorkbenchPartSite partSite;

	public abstract void createPartControl(Composite parent);

	protected void run() {
		Display d = Display.getDefault();
		if (d.isDisposed()) {
			d = Display.getDefault();
		}
		shell = new Shell(d, getShellStyle());
		String appName = getClass().getName();
		appName = appName.substring(appName.lastIndexOf('.') + 1);
		shell.setText(appName);
		shell.setLayout(new GridLayout(2, false));
		createPartControl(shell);
		Control childCtrl = null;
		Control[] children = shell.getChildren();
		// createPartControl must add at least one control. The last one added gets FILL_BOTH so it
		// takes the remaining space.
		childCtrl = children[children.length - 1];
		childCtrl.setLayoutData(new GridData(GridData.FILL_BOTH));
		// hookShell runs after the content exists but before the shell opens; the default does
		// nothing.
		hookShell();
		shell.open();
		// When running in a browser, run() should not block
		if (isWeb()) {
			return;
		}
		while (!shell.isDisposed()) {
			// The inner loop polls readAndDispatch without sleeping.
			while (!d.readAndDispatch())
				;
		}
		if (shell.isDisposed()) {
			d.dispose();
		}
	}

	static boolean isWeb() {
		if ("flex".equals(SWT.getPlatform())) {
			return true;
		}
		if ("dojo".equals(SWT.getPlatform())) {
			return true;
		}
		return false;
	}

	protected int getShellStyle() {
		return SWT.SHELL_TRIM | SWT.MAX;
	}

	protected void sizeShell() {
		shell.pack();
	}

	protected void hookShell() {
	}

	public IWorkbenchPartSite getSite() {
		if (partSite == null)
			partSite = new NullImplementation();
		return partSite;
	}

	protected void setSite(IWorkbenchPartSite site) {
		partSite = site;
	}

	public Object getViewSite() {
		return null;
	}
}
