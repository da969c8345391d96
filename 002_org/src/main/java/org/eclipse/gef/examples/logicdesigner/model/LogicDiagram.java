package org.eclipse.gef.examples.logicdesigner.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.e4.global;
import org.eclipse.swt.graphics.Image;

/**
 * The drawing: a part holding child parts and labels, with the viewer settings that are saved with
 * it (connection router, rulers, grid, snap and zoom). Circuits are diagrams whose children are
 * their hidden inner parts.
 */
public class LogicDiagram extends LogicSubpart {

	static final long serialVersionUID = 1;
	private static int count;

	public static String CHILDREN = "Children", //$NON-NLS-1$
			ID_ROUTER = "router"; //$NON-NLS-1$
	/** Router values: the connection-type button sets 1 while global.connChoice is on, else 2. */
	public static Integer ROUTER_MANUAL = 1, ROUTER_MANHATTAN = 2;

	protected List<LogicElement> children = new ArrayList<LogicElement>();
	protected int[] bits;
	protected Integer connectionRouter = ROUTER_MANUAL;
	private LogicRuler leftRuler, topRuler;
	private boolean rulersVisibility, snapToGeometry, gridEnabled;
	private double zoom = 1.0;
	private int value;

	/** The pin configuration is shown to the user as text, so it starts empty, never null. */
	public LogicDiagram() {
		setPin_config(""); //$NON-NLS-1$
	}

	public void addChild(LogicElement child) {
		children.add(child);
		fireStructureChange(CHILDREN, child);
	}

	public void removeChild(LogicElement child) {
		children.remove(child);
		fireStructureChange(CHILDREN, child);
	}

	/** The live list of children. */
	public List<LogicElement> getChildren() {
		return children;
	}

	public Integer getConnectionRouter() {
		return connectionRouter;
	}

	@Override
	public Object getPropertyValue(Object propName) {
		if (ID_ROUTER.equals(propName))
			return connectionRouter;
		return super.getPropertyValue(propName);
	}

	@Override
	public void setPropertyValue(Object id, Object value) {
		if (ID_ROUTER.equals(id)) {
			Integer old = connectionRouter;
			connectionRouter = (Integer) value;
			firePropertyChange(ID_ROUTER, old, connectionRouter);
		} else
			super.setPropertyValue(id, value);
	}

	/** The vertical ruler for PositionConstants.WEST, else the horizontal one; made on first use. */
	public LogicRuler getRuler(int orientation) {
		if (orientation == PositionConstants.WEST) {
			if (leftRuler == null)
				leftRuler = new LogicRuler(false);
			return leftRuler;
		}
		if (topRuler == null)
			topRuler = new LogicRuler(true);
		return topRuler;
	}

	public boolean getRulerVisibility() {
		return rulersVisibility;
	}

	public void setRulerVisibility(boolean newValue) {
		rulersVisibility = newValue;
	}

	public boolean isSnapToGeometryEnabled() {
		return snapToGeometry;
	}

	public void setSnapToGeometry(boolean isEnabled) {
		snapToGeometry = isEnabled;
	}

	public boolean isGridEnabled() {
		return gridEnabled;
	}

	public void setGridEnabled(boolean isEnabled) {
		gridEnabled = isEnabled;
	}

	public double getZoom() {
		return zoom;
	}

	public void setZoom(double zoom) {
		this.zoom = zoom;
	}

	/** Input terminal names of an n-pin circuit: "A", "B", ... */
	public static String[] inputTerminals(int n) {
		String[] names = new String[n];
		for (int i = 0; i < n; i++)
			names[i] = Character.toString((char) ('A' + i));
		return names;
	}

	/** Output terminal names of an n-pin circuit: "1", "2", ... */
	public static String[] outputTerminals(int n) {
		String[] names = new String[n];
		for (int i = 0; i < n; i++)
			names[i] = Integer.toString(i + 1);
		return names;
	}

	/**
	 * A circuit is transparent: the signal on input in[k] leaves on output out[k], whether it comes
	 * from outside or from an inner part.
	 */
	protected void passThrough(String[] in, String[] out) {
		bits = new int[in.length];
		for (int i = 0; i < in.length; i++)
			bits[i] = getInput(in[i]);
		for (int i = 0; i < out.length; i++)
			setOutput(out[i], bits[i]);
	}

	/** Diagrams, circuits and containers are numbered in one sequence, so no two share a name. */
	@Override
	protected String getNewID() {
		return Integer.toString(count++);
	}

	@Override
	public String toString() {
		return "Diagram #" + getID(); //$NON-NLS-1$
	}

	@Override
	public Image getIconImage() {
		return null;
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public void setValue(int val) {
		value = val;
	}

	@Override
	public int compareTo(LogicSubpart other) {
		return global.getPriority(other) - global.getPriority(this);
	}
}
