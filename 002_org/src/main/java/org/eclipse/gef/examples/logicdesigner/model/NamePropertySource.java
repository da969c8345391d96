/*
 * Property source that holds a name and declares a single text descriptor keyed "Name", but every
 * read returns null, no property reports as set, and writes and resets are ignored.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class NamePropertySource implements IPropertySource {
	
	public static String NAME = "Name";
	/**
	 * Built once in the static block and shared by every instance.
	 */
	protected static IPropertyDescriptor[] descriptors;
	
	private String name;
	
	
	static {
		PropertyDescriptor valueProp = new TextPropertyDescriptor(NAME, LogicMessages.InputPropertySource_Property_Label);
		valueProp.setValidator(LogicNumberCellEditorValidator.instance());
		descriptors = new IPropertyDescriptor[] { valueProp };
	}

	public NamePropertySource(String name) {
		this.name = name;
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
	 * Edits are dropped and the stored name is left unchanged.
	 */
	public void setPropertyValue(Object propertyName, Object propertyValue) {
	}
}
