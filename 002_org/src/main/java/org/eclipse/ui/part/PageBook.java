/*
 * Creates an SWT Composite from the given parent and style. showPage ignores the control passed to
 * it.
 */
package org.eclipse.ui.part;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class PageBook extends Composite {
 public PageBook(Composite parent, int style) {
	 super(parent, style);
 }
 
 public void showPage(Control control) {}
}
