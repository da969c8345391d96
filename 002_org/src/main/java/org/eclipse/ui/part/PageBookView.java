/*
 * Models a page-book view that pairs workbench parts with pages through PageRec. Its lifecycle
 * methods do nothing, getPageBook returns null, and getSite returns a new NullImplementation on
 * each call.
 */
package org.eclipse.ui.part;

import nill.NullImplementation;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

public class PageBookView implements IPageBookViewPage {
	
	public static class PageRec {
		public IWorkbenchPart part;
		public IPage page;
		
		public PageRec(IWorkbenchPart part, IPage page) {
			this.part = part;
			this.page = page;
		}
		
		/**
		 * Clears both references, so later reads of part or page yield null.
		 */
		public void dispose() {
			part = null;
			page = null;
		}
	}

	public void createControl(Composite parent) {}
	
	public void createPartControl(Composite parent) {}
	
	public void dispose() {}

	public Composite getPageBook() {
		return null;
	}

	public void initPage(IPageBookViewPage page) {
	
	}
	
	
	public NullImplementation getSite() {
		return new NullImplementation();
	}

	protected void partActivated(IWorkbenchPart bootstrapPart) {}
}
