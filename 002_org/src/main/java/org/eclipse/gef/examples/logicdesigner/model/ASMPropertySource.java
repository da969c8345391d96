/*
 * Presents an int[][] table to the property sheet through a single text property keyed Asm, whose
 * edits go through the logic number validator. The descriptor array is built once in the static
 * block and shared by every instance. getPropertyValue and getEditableValue return null, and
 * setPropertyValue and resetPropertyValue leave the table unchanged.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class ASMPropertySource implements IPropertySource {

	public static String Asm = "Asm";//$NON-NLS-1$

	protected static IPropertyDescriptor[] descriptors;
	static{
		PropertyDescriptor valueProp = new TextPropertyDescriptor(Asm,
				LogicMessages.InputPropertySource_Property_Label);
			valueProp.setValidator(LogicNumberCellEditorValidator.instance());
		
		descriptors = new IPropertyDescriptor[] { valueProp };
	}

	/**
	 * the model
	 */
	private int[][] asm;

	/**
	 * Creates a PropertySource for the ASM data
	 * 
	 * @param asm
	 *            the data to make properties for
	 */
	public ASMPropertySource(int[][] asm) {
		super();
		this.asm = asm;
	}

	public boolean isPropertySet(Object propertyName) {
		// Returning false reports the property as holding its default value.
		return false;
	}


	public Object getPropertyValue(Object propertyName) {
	

		return null;
	}

	public void setPropertyValue(Object propertyName, Object propertyValue) {
		
	}

	public void resetPropertyValue(Object propertyName) {
	}


	public Object getEditableValue() {
		return null;}
}
