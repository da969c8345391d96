/*
 * Property source wrapping a Boolean resize flag, shown and edited as the text "true" or "false"
 * under one descriptor keyed "value".
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class ResizePropertySource implements IPropertySource {
	public static String value = "value";//$NON-NLS-1$
	protected static IPropertyDescriptor descriptors[];
	/**
	 * Must be non-null before getPropertyValue is called, because that method unboxes it.
	 */
	protected Boolean resizable = null;

	static {
		PropertyDescriptor valueProp = new TextPropertyDescriptor(value, LogicMessages.DimensionPropertySource_Property_Width_Label);
		valueProp.setValidator(LogicNumberCellEditorValidator.instance());
		descriptors = new IPropertyDescriptor[] { valueProp	};
	}

	public ResizePropertySource(Boolean value) {
		resizable = value;
	}

	public Object getEditableValue() {
		return resizable;
	}

	public Object getPropertyValue(Object propertyName) {
		// Ignores the key and returns the flag as text, "true" or "false".
		return (new String((new Boolean(resizable.booleanValue())).toString()));
	}

	public boolean isPropertySet(Object propertyName) {
		// Only the "value" key reports as set; every other key reports unset.
		if (value.equals(propertyName))
			return true;
		return false;
	}

	public void resetPropertyValue(Object propertyName) {
	}

	public void setPropertyValue(Object propertyName, Object propertyValue) {
		// Boolean.valueOf gives true only for the text "true" in any letter case, so inputs such
		// as "1" or "yes" store false.
		resizable = Boolean.valueOf(String.valueOf(propertyValue));
	}

}
