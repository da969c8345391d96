/*
 * Property source that holds an output count and declares one text descriptor keyed "outputs", but
 * returns null for every read, reports nothing as set and ignores writes and resets.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class OutputPropertySource implements IPropertySource {
	
	public static String Outputs = "outputs";
	/**
	 * Built once in the static block and shared by every instance.
	 */
	protected static IPropertyDescriptor[] descriptors;
	
	private int outputs;
	
	static {
		PropertyDescriptor valueProp = new TextPropertyDescriptor(Outputs, LogicMessages.OutputPropertySource_Property_Label);
		valueProp.setValidator(LogicNumberCellEditorValidator.instance());
		descriptors = new IPropertyDescriptor[] { valueProp };
	}

	public OutputPropertySource(int outputs) {
		this.outputs = outputs;
	}

	public Object getEditableValue() {
		return null;
	}

	public Object getPropertyValue(Object propertyName) {
		// Returns null for every key, so a property sheet shows no value.
		return null;
	}

	public boolean isPropertySet(Object propertyName) {
		// No key ever counts as set, so a reset has nothing to restore.
		return false;
	}

	public void resetPropertyValue(Object propertyName) {
	}

	/**
	 * Edits are dropped and the stored count is left unchanged.
	 */
	public void setPropertyValue(Object propertyName, Object propertyValue) {
	}

}
