/*
 * Gives IPageBookViewPage a base implementation in which createControl, dispose and
 * makeContributions accept any arguments and do nothing.
 */
package org.eclipse.ui.part;

import org.eclipse.swt.widgets.Composite;

public class Page implements IPageBookViewPage {

	public void createControl(Composite parent) {

	}

	public void dispose() {
		
	}
	
	public void makeContributions(Object menuManager, Object toolBarManager, Object statusLineManager) {
		
	}
	
	
}
