/*
 * A link between two BPMNBase elements that registers itself in the connection lists of both ends
 * and carries a line style edited through a combo box. The constructor routes through
 * reconnect(source, target), which unregisters from the old ends, stores the new ones and
 * registers again. The isConnected flag keeps each add or remove from happening twice. Styles are
 * stored as 1 (solid), 2 (dashed) or 3 (association), and the property view translates them to and
 * from combo indices.
 */
package com.lannetro.bpmn.editor.model;

import org.eclipse.ui.views.properties.ComboBoxPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

public class Connection extends ModelElement {

	public static final Integer DASHED_CONNECTION = new Integer(2);

	public static final int ASSOCIACAO_STYLE = 3;

	public static final Integer SOLID_CONNECTION = new Integer(1);

	public static final String LINESTYLE_PROP = "LineStyle";

	/**
	 * Shared by all connections and filled once by the static block below.
	 */
	private static final IPropertyDescriptor[] descriptors = new IPropertyDescriptor[1];

	private static final String FLUXO = "Fluxo";
	private static final String EVENTO = "Evento";
	private static final String ASSOCIACAO = "Associacao";

	private static final long serialVersionUID = 1;

	/**
	 * True while this connection is registered with both ends, which makes repeated disconnect and
	 * reconnect calls harmless.
	 */
	private boolean isConnected;

	static {
		descriptors[0] = new ComboBoxPropertyDescriptor(LINESTYLE_PROP,
				LINESTYLE_PROP, new String[] { 
				FLUXO, EVENTO, ASSOCIACAO 
				});
	}

	private int lineStyle = SOLID_CONNECTION.intValue();

	private BPMNBase source;
	private BPMNBase target;

	public Connection(BPMNBase newSource, BPMNBase newTarget) {
		reconnect(newSource, newTarget);
	}

	public void disconnect() {
		if (isConnected) {
			source.removeConnection(this);
			target.removeConnection(this);
			isConnected = false;
		}
	}

	public int getLineStyle() {
		return lineStyle;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		return descriptors;
	}

	// Combo indices: 0 = Fluxo, 1 = Evento, 2 = Associacao
	public Object getPropertyValue(Object id) {
		// Any stored style other than dashed or solid, in practice 3, maps to combo index 2.
		if (id.equals(LINESTYLE_PROP))
			if (getLineStyle() == DASHED_CONNECTION.intValue())
				return new Integer(1);
			else if (getLineStyle() == SOLID_CONNECTION.intValue())
				return new Integer(0);
			else
				return new Integer(2);
		else
			return super.getPropertyValue(id);
	}

	public BPMNBase getSource() {
		return source;
	}

	public BPMNBase getTarget() {
		return target;
	}

	public void reconnect() {
		if (!isConnected) {
			source.addConnection(this);
			target.addConnection(this);
			isConnected = true;
		}
	}

	public void reconnect(BPMNBase newSource, BPMNBase newTarget) {
		// A null end, or the same element at both ends, is rejected, so self-loops cannot be
		// built.
		if (newSource == null || newTarget == null || newSource == newTarget)
			throw new IllegalArgumentException();
		// The connection leaves its old ends before the fields change. When called from the
		// constructor, isConnected is still false, so nothing is removed.
		disconnect();
		source = newSource;
		target = newTarget;
		reconnect();
	}

	public void setLineStyle(int i) {
		if (i != DASHED_CONNECTION.intValue() &&
		    i != SOLID_CONNECTION.intValue() &&
		    i != ASSOCIACAO_STYLE) {
			throw new IllegalArgumentException();
		}
		lineStyle = i;
		// The old value is passed as null, so listeners get only the new style.
		firePropertyChange(LINESTYLE_PROP, null, new Integer(lineStyle));
	}

	public void setPropertyValue(Object id, Object value) {
		if (id.equals(LINESTYLE_PROP)) {
			// Index 1 gives dashed, and anything else first gives solid. For index 2, solid is set
			// first and then replaced by association below, so two change events fire.
			setLineStyle((new Integer(1).equals(value)) ?
					DASHED_CONNECTION.intValue() : 
					SOLID_CONNECTION.intValue());
			if (new Integer(2).equals(value))
				setLineStyle(ASSOCIACAO_STYLE);
		} else {
			super.setPropertyValue(id, value);
		}
	}
}
