/*
 * Holds an array of terminal output names for the Properties view, stored by the constructor. Of
 * the IPropertySource methods, getEditableValue, getPropertyDescriptors and getPropertyValue
 * return null, isPropertySet returns false, and reset and set do nothing, so the view sees no
 * value from these methods. A static block builds a one-entry text descriptor array keyed by
 * TerminalOutputs, with the validator from LogicNumberCellEditorValidator.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class TerminalOutputPropertySource implements IPropertySource{
	public static String TerminalOutputs = "terminaloutputs"; //$NON-NLS-1$
	protected static IPropertyDescriptor[] descriptors;
	private String[] outputs;
	
	static {
		PropertyDescriptor valueProp;
		valueProp = new TextPropertyDescriptor(TerminalOutputs, LogicMessages.OutputPropertySource_Property_Label);
		
		valueProp.setValidator(LogicNumberCellEditorValidator.instance());
		
		descriptors = new IPropertyDescriptor[] {valueProp};
	}
	
	public TerminalOutputPropertySource(String[] outputs){
		this.outputs = outputs;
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
