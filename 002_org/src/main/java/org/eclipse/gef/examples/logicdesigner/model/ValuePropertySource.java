/*
 * Wraps one string as an IPropertySource for the Properties view, stored in str by the
 * constructor. getEditableValue, getPropertyDescriptors and getPropertyValue return null,
 * isPropertySet returns false, and reset and set do nothing, so these methods never pass the
 * stored string to the view. A static block builds a one-entry text descriptor array keyed by
 * ID_VALUE, with the validator from LogicNumberCellEditorValidator.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class ValuePropertySource implements IPropertySource{
	public static String ID_VALUE = "value"; //$NON-NLS-1$
	protected static IPropertyDescriptor[] descriptors;
	
	protected String str = null;
	
	static {
		PropertyDescriptor valueProp;
		valueProp = new TextPropertyDescriptor(ID_VALUE, LogicMessages.DimensionPropertySource_Property_Width_Label);

		valueProp.setValidator(LogicNumberCellEditorValidator.instance());

		descriptors = new IPropertyDescriptor[] {valueProp};
	}
	
	public ValuePropertySource(String value){
		this.str = value;
	}
	
	public Object getEditableValue() {
		
		return null;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		
		return null;
	}

	public Object getPropertyValue(Object id) {
		
		return null;
	}

	public boolean isPropertySet(Object id) {
		
		return false;
	}

	public void resetPropertyValue(Object id) {
		

	}

	public void setPropertyValue(Object id, Object value) {
		
	}

}
