package org.eclipse.gef.examples.logicdesigner.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Base of every model object: property-change notification and a default property source.
 * Equality is identity, since parts are kept in hashtables and queues by object.
 */
public abstract class LogicElement implements IPropertySource, Serializable {

	static final long serialVersionUID = 1;

	/**
	 * The listeners are edit parts, so they are never saved: transient for Java serialisation
	 * (.logic) and for XStream (.cmp). Neither runs a constructor when loading, so the support is
	 * created on first use.
	 */
	private transient PropertyChangeSupport listeners;

	private PropertyChangeSupport getListeners() {
		if (listeners == null)
			listeners = new PropertyChangeSupport(this);
		return listeners;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		getListeners().addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		getListeners().removePropertyChangeListener(l);
	}

	protected void firePropertyChange(String prop, Object old, Object newValue) {
		getListeners().firePropertyChange(prop, old, newValue);
	}

	/**
	 * Tells that a child or a wire was added or removed under the given property name.
	 */
	protected void fireStructureChange(String prop, Object child) {
		getListeners().firePropertyChange(prop, null, child);
	}

	/** Recomputes the element's outputs from its inputs; nothing to do by default. */
	public void update() {
	}

	public void setVisibilityValue(boolean visible) {
	}

	public boolean isVisibilityValue() {
		return true;
	}

	public boolean isSelectable() {
		return true;
	}

	public void setSelectable(boolean select) {
	}

	public Object getEditableValue() {
		return this;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		return new IPropertyDescriptor[0];
	}

	public Object getPropertyValue(Object id) {
		return null;
	}

	public boolean isPropertySet(Object id) {
		return true;
	}

	public void resetPropertyValue(Object id) {
	}

	public void setPropertyValue(Object id, Object value) {
	}
}
