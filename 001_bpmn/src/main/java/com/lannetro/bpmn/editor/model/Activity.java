/*
 * Activity model element that carries a text, an icon path and a list of nested elements. The text
 * is shown as its label and edited in the properties view under the TEXTO id. getPropertyValue and
 * setPropertyValue handle that id themselves and pass any other id to the superclass.
 */
package com.lannetro.bpmn.editor.model;

import com.lannetro.bpmn.editor.BPMNPlugin;
import com.lannetro.bpmn.editor.ImageRegistry;

import java.util.Vector;

import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class Activity extends BPMNElementoComum {

	private String image = "";
	private String texto = "";	
	private Vector <BPMNElementoComum> elementos = new Vector<BPMNElementoComum> ();
	private static final long serialVersionUID = 1;

	public static final String TEXTO = "Texto";

	public Image getIcon() {
		// The image path starts empty until setIcon is called, and it is resolved through
		// ImageRegistry relative to BPMNPlugin.
		return ImageRegistry.getInstance().getImage(BPMNPlugin.class, image);
	}

	public void setIcon(String image) {
		this.image = image;
	}
	
	public String toString() {
		return getTexto();
	}

	public Vector<BPMNElementoComum> getElementos() {
		return elementos;
	}

	public void addElemento(BPMNElementoComum elementos) {
		this.elementos.add(elementos);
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
			setTexto((String)value);
			// The event fires after the field is updated and carries the previous text as its old
			// value, so listeners read the new text.
			firePropertyChange(TEXTO, old, value);
		}
		// Every id reaches the superclass here, including TEXTO after it has been handled above.
		super.setPropertyValue(propertyId, value);
	}
	
	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}
}
