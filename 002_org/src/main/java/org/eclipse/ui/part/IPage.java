/*
 * Declares a page that builds its control inside a parent Composite and can later be disposed.
 */
package org.eclipse.ui.part;

import nill.NullInterface;

import org.eclipse.swt.widgets.Composite;

public interface IPage extends NullInterface {
	public void createControl(Composite parent);

	public void dispose();
}
