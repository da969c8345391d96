/*
 * Exposes one Boolean selectable flag to the Eclipse Properties view through IPropertySource. The
 * constructor stores the flag, getPropertyValue renders it as the text "true" or "false", and
 * setPropertyValue parses text back into it, so a read after a write shows the new text. A static
 * block builds a one-entry text descriptor array, keyed by value, that every instance shares.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class SelectPropertySource implements IPropertySource{
	public static String value = "value"; //$NON-NLS-1$
	protected static IPropertyDescriptor[] descriptors;
	
	/**
	 * Stays null unless the constructor is given a non-null Boolean; getPropertyValue unboxes it,
	 * so a null flag throws NullPointerException there.
	 */
	protected Boolean selectable = null;
	
	static {
		PropertyDescriptor valueProp;
		valueProp = new TextPropertyDescriptor(value, LogicMessages.DimensionPropertySource_Property_Width_Label);

		valueProp.setValidator(LogicNumberCellEditorValidator.instance());
		
		descriptors = new IPropertyDescriptor[] {valueProp};
	}
	
	public SelectPropertySource(Boolean value) {
		selectable = value; 
	}
	public Object getEditableValue() {
		
		return this.selectable;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		
		return null;
	}

	public Object getPropertyValue(Object propertyName) {
		if(selectable)
			return new String(new Boolean(true).toString());
		else 
			return new String(new Boolean(false).toString());			
	}

	public boolean isPropertySet(Object propertyName) {
		// Only an id equal to the value key counts as set; any other id, or null, gives false.
		if (value.equals(propertyName))
		return true;
		else return false;
	}

	public void resetPropertyValue(Object propertyName) {
		
		
	}

	public void setPropertyValue(Object propertyName, Object propertyValue) {
		// Boolean.valueOf yields true only for the text "true" in any letter case; other text, and
		// a null value (rendered "null" by String.valueOf), gives false.
		selectable = Boolean.valueOf(String.valueOf(propertyValue));
	}

}
