/*
 * Text-bearing element with a fixed icon, edited in the properties view through the TEXTO id.
 * Reads and writes of that id are served locally, and every id is also handed to the superclass.
 */
package com.lannetro.bpmn.editor.model;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class Label extends BPMNElementoComum {

	private static final long serialVersionUID = 1;

	/**
	 * Created once when the class initialises and shared by every label.
	 */
	private static final Image RECTANGLE_ICON = createImage("icons/label16.gif");
	public static final String TEXTO = "Texto";
	private String texto = "";

	public Image getIcon() {
		return RECTANGLE_ICON;
	}

	public String toString() {
		return "Label " + hashCode();
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		IPropertyDescriptor[] descriptors = { 
			new TextPropertyDescriptor(TEXTO, TEXTO) 
		};
		return descriptors;
	}

	public Object getPropertyValue(Object propertyId) {
		if (propertyId.equals(TEXTO))
			return getTexto();
		return super.getPropertyValue(propertyId);
	}

	public void setPropertyValue(Object propertyId, Object value) {
		if (propertyId.equals(TEXTO)) {
			String old = getTexto();
			setTexto((String) value);
			// The event carries the previous text as its old value. Afterwards the superclass
			// still receives the same id and value.
			firePropertyChange(TEXTO, old, value);
		}
		super.setPropertyValue(propertyId, value);
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

}
