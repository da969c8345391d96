/*
 * Exposes a Boolean visibility flag to the Properties view. The constructor stores it,
 * getEditableValue returns it as is, getPropertyValue renders it as "true" or "false", and
 * setPropertyValue parses text back into it. A static block builds a one-entry text descriptor
 * array keyed by value and shared by every instance.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class VisiblePropertySource implements IPropertySource{

	public static String value = "value"; //$NON-NLS-1$
	protected static IPropertyDescriptor[] descriptors;
	
	protected Boolean visibility = null;
	
	static {
		PropertyDescriptor valueProp;
		valueProp = new TextPropertyDescriptor(value, LogicMessages.DimensionPropertySource_Property_Width_Label);
		
		valueProp.setValidator(LogicNumberCellEditorValidator.instance());
		
		descriptors = new IPropertyDescriptor[] {valueProp};
	}
	
	public VisiblePropertySource(Boolean value) {
		visibility = value; 
	}
	
	public Object getEditableValue() {
		
		return this.visibility;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		
		return null;
	}

	public Object getPropertyValue(Object propertyName) {
		// The if unboxes visibility, so a null flag throws NullPointerException here.
		if(visibility)
			return new String(new Boolean(true).toString());
		else 
			return new String(new Boolean(false).toString());	
	}

	public boolean isPropertySet(Object propertyName) {
		// Only the value key reports as set; any other id, or null, gives false.
		if (value.equals(propertyName))
			return true;
		else return false;
	}

	public void resetPropertyValue(Object propertyName) {
		
		
	}

	public void setPropertyValue(Object id, Object value) {
		
		// Only the text "true", in any letter case, yields true; other text, or a null value
		// rendered as "null", yields false.
		visibility = Boolean.valueOf(String.valueOf(value));
	}
}
