package com.lannetro.bpmn.editor.model;

import com.lannetro.bpmn.editor.BPMNPlugin;
import com.lannetro.bpmn.editor.ImageRegistry;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * An element placed on the diagram: its image names, bounds and the connections that start or
 * end at it. Location and size changes are fired so that the figures follow.
 */
public abstract class BPMNBase extends ModelElement {

	private static final long serialVersionUID = 1;

	public static final String LOCATION_PROP = "Shape.Location";
	public static final String SIZE_PROP = "Shape.Size";
	public static final String SOURCE_CONNECTIONS_PROP = "Shape.SourceConn";
	public static final String TARGET_CONNECTIONS_PROP = "Shape.TargetConn";

	protected String image;
	private String smallImage;
	private Point location = new Point(0, 0);
	private Dimension size = new Dimension();
	private List<Connection> sourceConnections = new ArrayList<Connection>();
	private List<Connection> targetConnections = new ArrayList<Connection>();

	/**
	 * Loads an image from a path relative to BPMNPlugin, like the palette's icons.
	 */
	protected static Image createImage(String name) {
		return ImageDescriptor.createFromFile(BPMNPlugin.class, name).createImage();
	}

	/**
	 * The small image, shared through the ImageRegistry.
	 */
	public Image getIcon() {
		return ImageRegistry.getInstance().getImage(BPMNPlugin.class, smallImage);
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public Point getLocation() {
		return location;
	}

	/**
	 * A new point replaces the old one, so a point read before this call keeps the old location.
	 */
	public void setLocation(Point newLocation) {
		Point old = location;
		location = newLocation.getCopy();
		firePropertyChange(LOCATION_PROP, old, location);
	}

	public Dimension getSize() {
		return size;
	}

	public void setSize(Dimension newSize) {
		Dimension old = size;
		size = newSize.getCopy();
		firePropertyChange(SIZE_PROP, old, size);
	}

	public List<Connection> getSourceConnections() {
		return sourceConnections;
	}

	public List<Connection> getTargetConnections() {
		return targetConnections;
	}

	void addConnection(Connection conn) {
		if (conn.getSource() == this) {
			sourceConnections.add(conn);
			firePropertyChange(SOURCE_CONNECTIONS_PROP, null, conn);
		} else if (conn.getTarget() == this) {
			targetConnections.add(conn);
			firePropertyChange(TARGET_CONNECTIONS_PROP, null, conn);
		}
	}

	void removeConnection(Connection conn) {
		if (conn.getSource() == this) {
			sourceConnections.remove(conn);
			firePropertyChange(SOURCE_CONNECTIONS_PROP, null, conn);
		} else if (conn.getTarget() == this) {
			targetConnections.remove(conn);
			firePropertyChange(TARGET_CONNECTIONS_PROP, null, conn);
		}
	}
}
