/*
 * Swimlane model element holding a profile text (PERFIL) and a list of child shapes. Adding or
 * removing a child fires CHILD_ADDED_PROP or CHILD_REMOVED_PROP so listeners can refresh. Moving
 * the lane shifts every child by the same offset, keeping their positions relative to it.
 */
package com.lannetro.bpmn.editor.model;

import com.lannetro.bpmn.editor.BPMNPlugin;
import com.lannetro.bpmn.editor.ImageRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class Lane extends BPMNElementoComum {

	private static final long serialVersionUID = 1;

	private String image = "";
	private String perfil = "";
	/**
	 * An ArrayList, so the same shape can be added twice and is then moved twice per lane move.
	 */
	private List<BPMNBase> shapes = new ArrayList<BPMNBase>();

	public static final String CHILD_ADDED_PROP = "ShapesDiagram.ChildAdded";
	public static final String CHILD_REMOVED_PROP = "ShapesDiagram.ChildRemoved";

	public static final String PERFIL = "Perfil";

	public Image getIcon() {
		return ImageRegistry.getInstance().getImage(BPMNPlugin.class, image);
	}

	public void setIcon(String image) {
		this.image = image;
	}

	public String toString() {
		return getPerfil();
	}
	
	public IPropertyDescriptor[] getPropertyDescriptors() {
		IPropertyDescriptor[] descriptors = { 
			new TextPropertyDescriptor(PERFIL, PERFIL) 
		};
		return descriptors;
	}
	
	public Object getPropertyValue(Object propertyId) {
		if (propertyId.equals(PERFIL))
			return getPerfil();
		return super.getPropertyValue(propertyId);
	}

	public void setPropertyValue(Object propertyId, Object value) {
		if (propertyId.equals(PERFIL)) {
			String old = getPerfil();
			setPerfil((String)value);
			firePropertyChange(PERFIL, old, value);
		}
		super.setPropertyValue(propertyId, value);
	}
	
	public String getPerfil() {
		return perfil;
	}

	public void setPerfil(String perfil) {
		this.perfil = perfil;
	}

	public boolean addChild(BPMNBase s) {
		// ArrayList.add always returns true, so only a null shape makes this return false.
		if (s == null || !shapes.add(s))
			return false;
		// A listener failure on add is printed rather than thrown, and the child stays in the
		// list. removeChild has no such guard.
		try {
			firePropertyChange(Lane.CHILD_ADDED_PROP, null, s);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	public List getChildren() {
		// Returns the live list, so changes made through it fire no child events.
		return shapes;
	}

	public boolean removeChild(BPMNBase s) {
		if (s == null || !shapes.remove(s))
			return false;
		firePropertyChange(Lane.CHILD_REMOVED_PROP, null, s);
		return true;
	}

	// Moves the children by the same offset as the lane
	public void setLocation(Point newLocation) {
		Point old = getLocation();
		super.setLocation(newLocation);
		Point novo = getLocation();
		// Example: a lane moved from (10,20) to (40,25) gives a delta of (30,5), so a child at
		// (50,60) goes to (80,65).
		int deltaX = novo.x - old.x;
		int deltaY = novo.y - old.y;
		Iterator iter = getChildren().iterator();
		while (iter.hasNext()) {
			BPMNBase element = (BPMNBase) iter.next();
			// The copy keeps the child's own Point unchanged until setLocation applies the shifted
			// one.
			Point p = element.getLocation().getCopy();
			p.x += deltaX;
			p.y += deltaY;
			element.setLocation(p);
		}
	}
}
