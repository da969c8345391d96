/*
 * Stand-in for the Eclipse workbench's ViewPart (the workbench is not used here): the host hands the view its site
 * through init(IViewSite); adapters the view does not answer come from equinox.common's adapter manager.
 */
package org.eclipse.ui.part;

import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;

public abstract class ViewPart implements IWorkbenchPart {
	private IViewSite site;

	public void init(IViewSite site) {
		this.site = site;
	}

	public IWorkbenchPartSite getSite() {
		return site;
	}

	public IViewSite getViewSite() {
		return site;
	}

	public abstract void createPartControl(Composite parent);

	public abstract void setFocus();

	public void dispose() {
	}

	public <T> T getAdapter(Class<T> adapter) {
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}
}
