/*
 * Holds an array of terminal input names for the Properties view, stored by the constructor. Of
 * the IPropertySource methods, getEditableValue, getPropertyDescriptors and getPropertyValue
 * return null, isPropertySet returns false, and reset and set do nothing, so the view sees no
 * value from these methods. A static block still builds a one-entry text descriptor array keyed by
 * TerminalInputs, with the validator from LogicNumberCellEditorValidator.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class TerminalInputPropertySource implements IPropertySource{
	public static String TerminalInputs = "terminalinputs"; //$NON-NLS-1$
	protected static IPropertyDescriptor[] descriptors;
	private String[] inputs;
	
	static {
		PropertyDescriptor valueProp;
		valueProp = new TextPropertyDescriptor(TerminalInputs, LogicMessages.InputPropertySource_Property_Label);
		valueProp.setValidator(LogicNumberCellEditorValidator.instance());
		descriptors = new IPropertyDescriptor[] {valueProp};
	}
	
	public TerminalInputPropertySource(String[] inputs){
		this.inputs = inputs;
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
