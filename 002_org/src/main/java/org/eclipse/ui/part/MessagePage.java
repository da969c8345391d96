/*
 * Adds a PageBook overload of createControl and a message setter to Page, and both do nothing.
 */
package org.eclipse.ui.part;

public class MessagePage extends Page {
	public void createControl(PageBook book) {}
	
	public void setMessage(String paletteNotAvailable) {}
}
