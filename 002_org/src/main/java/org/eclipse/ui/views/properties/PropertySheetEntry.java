/*
 * Implements IPropertySheetEntry with accessors that each return null and with refresh and dispose
 * methods that do nothing. Any caller reading the parent, values, property source, descriptor or
 * display name therefore gets null.
 */
package org.eclipse.ui.views.properties;

public class PropertySheetEntry implements IPropertySheetEntry {
	public void dispose() {}
	protected PropertySheetEntry getParent() {
		return null;
	}
	
	public Object[] getValues() {
		return null;
	}
	
	protected IPropertySource getPropertySource(Object object) {
		return null;
	}
	
	protected IPropertyDescriptor getDescriptor() {
		return null;
	}
	
	protected void refreshFromRoot() {
		
	}
	
	public String getDisplayName() {
		return null;
	}
}
