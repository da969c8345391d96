/*
 * Models one placeable part of a logic diagram: it keeps its wires, geometry, flags and terminal
 * data, exposes them through a shared set of property descriptors, and walks the wire graph for
 * simulation. Incoming wires sit in a table keyed by target terminal and outgoing wires in a list,
 * and each setter fires a property change so listeners can refresh. The walking methods start from
 * one terminal and follow wires out (or in). When a wire ends at one of the circuit types, they
 * step through it by pairing lettered inputs with numbered pins and recurse on the circuit, so
 * circuits are passed through while plain parts are collected, updated or handed on.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Queue;
import java.util.Vector;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.e4.Graph;
import org.eclipse.gef.e4.global;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Serialized by XStream under the alias LogicSubpart; subclasses supply the ID, icon and value
 * logic through the abstract methods.
 */
@XStreamAlias("LogicSubpart")
public abstract class LogicSubpart extends LogicElement implements Comparable<LogicSubpart> {

	/**
	 * Incoming wires keyed by target terminal. A second wire on the same terminal replaces the
	 * first, and getInput looks keys up with exact case.
	 */
	protected Hashtable inputs = new Hashtable(7);
	protected Point location = new Point(0, 0);
	/**
	 * Outgoing wires in connection order; several may leave the same source terminal.
	 */
	protected Vector outputs = new Vector(4, 4);
	private String id, tempId;
	private String name, tempName;
	static final long serialVersionUID = 1l;
	public static final String P_VALUE = "value", //$NON-NLS-1$
			P_SELECT = "select"; //$NON-NLS-1$

	private static final String NAME = "Name";

	/**
	 * Stays -1 by -1 until a size is set.
	 */
	protected Dimension size = new Dimension(-1, -1);

	protected String string = null;
	/**
	 * A single array, built in the static block and shared by every instance;
	 * getPropertyDescriptors hands it out directly.
	 */
	protected static IPropertyDescriptor[] descriptors = null;

	//Property descriptor IDs
	public static String ID_SIZE = "size", ID_LOCATION = "location", //$NON-NLS-1$ //$NON-NLS-2$
			ID_DCLICK = "dclick", Inputs = "inputs", Outputs = "outputs", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			ASM = "Asm", TerminalInputs = "terminalinputs", //$NON-NLS-1$ //$NON-NLS-2$
			TerminalOutputs = "terminaloutputs", Visible = "visible", //$NON-NLS-1$ //$NON-NLS-2$
			Select = "select", Resize = "resize"; //$NON-NLS-1$ //$NON-NLS-2$

	static {
		// Twelve descriptors. Visible, Select and Resize reuse the dclick label, and the terminal
		// variants reuse the inputs and outputs labels, so these entries differ only by id.
		descriptors = new IPropertyDescriptor[] {

				new PropertyDescriptor(ID_SIZE,
					LogicMessages.PropertyDescriptor_LogicSubPart_Size),
				new PropertyDescriptor(ID_LOCATION,
					LogicMessages.PropertyDescriptor_LogicSubPart_Location),
				new PropertyDescriptor(ID_DCLICK,
					LogicMessages.PropertyDescriptor_LogicSubPart_dclick),
				new PropertyDescriptor(Inputs,
					LogicMessages.PropertyDescriptor_LogicSubPart_inputs),
				new PropertyDescriptor(Outputs,
					LogicMessages.PropertyDescriptor_LogicSubPart_outputs),
				new PropertyDescriptor(TerminalInputs,
					LogicMessages.PropertyDescriptor_LogicSubPart_inputs),
				new PropertyDescriptor(TerminalOutputs,
					LogicMessages.PropertyDescriptor_LogicSubPart_outputs),
				new PropertyDescriptor(Visible,
					LogicMessages.PropertyDescriptor_LogicSubPart_dclick),
				new PropertyDescriptor(Select,
					LogicMessages.PropertyDescriptor_LogicSubPart_dclick),
				new PropertyDescriptor(Resize,
					LogicMessages.PropertyDescriptor_LogicSubPart_dclick),
				new PropertyDescriptor(ASM,
					LogicMessages.PropertyDescriptor_LogicSubPart_asm),
				new PropertyDescriptor(NAME,
					LogicMessages.PropertyDescriptor_LogicSubPart_name) };
	}

	private LogicGuide verticalGuide, horizontalGuide;
	private boolean VisibilityValue = true, resizable = true,
			selectable = true;

	public abstract void setValue(int val);


	/**
	 * Read and written through the ASM property.
	 */
	public int[][] stateTable;
	public String[] TERMINALS_OUT, TERMINALS_IN;
	/**
	 * Static, so one value is shared by all instances.
	 */
	public static int loopExist = 0;
	private String pin_config;
	/**
	 * Counts set through the Inputs and Outputs properties; they are held apart from the wires
	 * actually stored in inputs and outputs.
	 */
	protected int nin, nout;

	public void setPin_config(String pin_config) {
		this.pin_config = pin_config;
	}

	public String getPin_config() {
		return pin_config;
	}

	/**
	 * Pushes the flag onto every wire in both directions before firing visible, so the wires
	 * follow their part. The lists walked are copies from getSourceConnections and
	 * getTargetConnections.
	 */
	@Override
	public void setVisibilityValue(boolean Visibility_Value) {

		VisibilityValue = Visibility_Value;

		Iterator it = getSourceConnections().iterator();
		while (it.hasNext()) {

			Wire frmSrc = (Wire) it.next();
			frmSrc.setVisibilityValue(Visibility_Value);
		}

		it = getTargetConnections().iterator();
		while (it.hasNext()) {

			Wire frmSrc = (Wire) it.next();
			frmSrc.setVisibilityValue(Visibility_Value);
		}

		firePropertyChange("visible", null, //$NON-NLS-1$
			VisibilityValue);
	}

	@Override
	public boolean isVisibilityValue() {
		return VisibilityValue;
	}

	public boolean isResizable() {
		return resizable;
	}

	/**
	 * Fires resize with a null old value, so listeners get the event even when the flag did not
	 * change.
	 */
	public void setResizable(boolean resize) {
		resizable = resize;
		firePropertyChange("resize", null, resize); //$NON-NLS-1$
	}

	@Override
	public boolean isSelectable() {
		return selectable;
	}

	@Override
	public void setSelectable(boolean select) {
		selectable = select;
		firePropertyChange("select", null, select); //$NON-NLS-1$
	}

	public int[][] getStateTable() {
		return stateTable;
	}

	/**
	 * Fires under ASM, the same id the property sheet uses for the table.
	 */
	public void setStateTable(int[][] stateTable) {
		this.stateTable = stateTable;
		firePropertyChange(ASM, null, stateTable);
	}

	/**
	 * Loads an image resource relative to rsrcClass with no device given, then closes the stream
	 * and drops any failure to close; the image is returned either way.
	 */
	protected static Image createImage(Class rsrcClass, String name) {
		InputStream stream = rsrcClass.getResourceAsStream(name);
		Image image = new Image(null, stream);
		try {
			stream.close();
		} catch (IOException ioe) {
		}
		return image;
	}

	/**
	 * getNewID is an override called from this constructor, so it runs before any subclass field
	 * initializer, and so does toString when it gives the default name. The ID event fires twice,
	 * once inside setID and once here.
	 */
	public LogicSubpart() {
		setID(getNewID());
		firePropertyChange("ID", null, getID()); //$NON-NLS-1$
		String defaultName = this.toString();
		setName(defaultName);
	}

	/**
	 * Stores the wire by its target terminal, raises the global wireChanged marker and gives the
	 * wire a starting value: 1 from a LiveOutput, 0 from a GroundOutput, 3 otherwise. Only the two
	 * constant sources trigger update() here.
	 */
	public void connectInput(Wire w) {

		inputs.put(w.getTargetTerminal(), w);
		global.wireChanged = true;
		if (w.source instanceof LiveOutput) {
			w.setValue(1);
			update();
		} else if (w.source instanceof GroundOutput) {
			w.setValue(0);
			update();
		} else {
			w.setValue(3);
		}
		fireStructureChange("inputs", w); //$NON-NLS-1$
	}

	/**
	 * Uses the same starting values as connectInput, but neither raises wireChanged nor calls
	 * update().
	 */
	public void connectOutput(Wire w) {
		outputs.addElement(w);
		if (w.source instanceof LiveOutput) {
			w.setValue(1);
		} else if (w.source instanceof GroundOutput) {
			w.setValue(0);
		} else {
			w.setValue(3);
		}
		fireStructureChange("outputs", w); //$NON-NLS-1$
	}

	/**
	 * Removes by terminal, so whichever wire currently holds w's target terminal is dropped from
	 * the table.
	 */
	public void disconnectInput(Wire w) {
		inputs.remove(w.getTargetTerminal());
		global.wireChanged = true;
		fireStructureChange("inputs", w); //$NON-NLS-1$
	}

	public void disconnectOutput(Wire w) {
		outputs.removeElement(w);
		fireStructureChange("outputs", w); //$NON-NLS-1$
	}

	/**
	 * Outgoing wires come first, then incoming ones in Hashtable order. The result is a new
	 * Vector, so adding to or removing from it leaves outputs unchanged.
	 */
	public Vector getConnections() {
		Vector v = (Vector) outputs.clone();
		for (Enumeration e = inputs.elements(); e.hasMoreElements();)
			v.addElement(e.nextElement());
		return v;
	}

	/**
	 * Collects into output the plain parts driven from terminal, each at most once, and sets wire
	 * values on the way. At a circuit target, a circuit wire is followed when its pin number
	 * matches the letter position of the entry terminal: a wire into "C" (char 67) matches pin 3,
	 * since 3 - 67 == 1 - 65. That wire takes the incoming value, and the walk recurses on the
	 * circuit from pin 3. The second loop does the same for circuit inputs fed by Live or Ground
	 * outputs, so constant-fed pins are followed too.
	 */
	public void getOutputNodes(Queue<LogicSubpart> output, String terminal) {
		Wire w, w1, frmSrc, frmCkt;
		LogicSubpart target, ckt;
		Enumeration outWires, elm, elm1, elm3;
		outWires = outputs.elements();
		while (outWires.hasMoreElements()) {

			frmSrc = (Wire) outWires.nextElement();
			// The terminal match ignores case here, unlike setOutput.
			if (frmSrc.sourceTerminal.equalsIgnoreCase(terminal)) {
				target = frmSrc.getTarget();

				if (target instanceof Circuit || target instanceof Circuit1
						|| target instanceof Circuit16
						|| target instanceof Circuit24
						|| target instanceof Circuit32
						|| target instanceof CircuitD) {

					ckt = target;
					frmCkt = null;

					elm = ckt.getSourceConnections().elements();
					while (elm.hasMoreElements()) {
						w1 = (Wire) elm.nextElement();
						// Circuit output terminals must be decimal numbers, or parseInt throws
						// NumberFormatException; only the first character of the entry terminal
						// counts.
						int sourcePin = Integer.parseInt(w1.getSourceTerminal());
						int targetPin = frmSrc.getTargetTerminal().charAt(0);
						int base = 65;
						if (sourcePin - targetPin == 1 - base) {
							frmCkt = w1;
							frmCkt.setValue(frmSrc.getValue());
							target.getOutputNodes(output,
								frmCkt.getSourceTerminal());
						}
					}

					// Revisits every input of the same circuit, so pins driven by constants are
					// walked whichever terminal the walk came in on.
					elm1 = ckt.getTargetConnections().elements();
					while (elm1.hasMoreElements()) {
						w = (Wire) elm1.nextElement();
						// Inputs driven by anything other than a constant source are skipped here.
						if (!(w.source instanceof GroundOutput) && !(w.source instanceof LiveOutput)) {
							continue;
						}
						elm3 = ckt.getSourceConnections().elements();
						while (elm3.hasMoreElements()) {
							w1 = (Wire) elm3.nextElement();
							int sourcePin = Integer.parseInt(w1.getSourceTerminal());
							int targetPin = w.getTargetTerminal().charAt(0);
							int base = 65;
							if (sourcePin - targetPin == 1 - base) {
								frmCkt = w1;
								frmCkt.setValue(w.getValue());
								target.getOutputNodes(output, frmCkt.getSourceTerminal());
							}
						}
					}

				} // if (target instanceof Circuit) - Ends...
				else {
					// contains uses equals, so a part reached along several paths is queued once.
					if (!(output.contains(target))) {
						output.offer(target);
					}

				}
			}
		}
	}

	/**
	 * The reverse of getOutputNodes: it follows the input wire on terminal back to its source and
	 * queues that source once. A circuit source is entered from its numbered pin back to the
	 * matching lettered input; for example, pin 2 gives 'B', since 66 - 2 == 65 - 1. The walk then
	 * recurses upstream from that input. No wire values change.
	 */
	public void getInputNodes(Queue<LogicSubpart> input, String terminal) {
		Wire w1, frmSource, toCkt;
		LogicSubpart source, ckt;
		Enumeration inWires ,elm;
		inWires = inputs.elements();
		while (inWires.hasMoreElements()) {
			frmSource = (Wire) inWires.nextElement();

			if (frmSource.getTargetTerminal().equalsIgnoreCase(terminal)) {
				source = frmSource.getSource();

				if (source instanceof Circuit
						|| source instanceof Circuit1
						|| source instanceof Circuit16
						|| source instanceof Circuit24
						|| source instanceof Circuit32
						|| source instanceof CircuitD) {
					ckt = source;
					toCkt = null;

					elm = ckt.getTargetConnections().elements();
					while (elm.hasMoreElements()) {
						w1 = (Wire) elm.nextElement();
						int targetPin = w1.getTargetTerminal().charAt(0);
						int sourcePin = Integer.parseInt(frmSource.getSourceTerminal());
						int base = 65;
						if (targetPin - sourcePin == base - 1) {
							toCkt = w1;
							source.getInputNodes(input, toCkt.getTargetTerminal());
						}
					}
				}

				else {
					if (!(input.contains(source))) {
						input.offer(source);
					}
				}
			}
		} // while (inWires) - Ends...
	}

	/**
	 * The same walk as getOutputNodes, constant-fed circuit inputs included, but wire values are
	 * left untouched.
	 */
	public void getOutputNodesForDFS(Queue<LogicSubpart> output, String terminal) {
		Wire w, w1, frmSrc, frmCkt;
		LogicSubpart target, ckt;
		Enumeration outWires ,elm ,elm1, elm3;
		outWires = outputs.elements();
		while (outWires.hasMoreElements()) {

			frmSrc = (Wire) outWires.nextElement();
			if (frmSrc.sourceTerminal.equalsIgnoreCase(terminal)) {
				target = frmSrc.getTarget();

				if (target instanceof Circuit || target instanceof Circuit1
						|| target instanceof Circuit16
						|| target instanceof Circuit24
						|| target instanceof Circuit32
						|| target instanceof CircuitD) {

					ckt = target;
					frmCkt = null;

					elm = ckt.getSourceConnections().elements();
					while (elm.hasMoreElements()) {
						w1 = (Wire) elm.nextElement();
						int sourcePin = Integer.parseInt(w1.getSourceTerminal());
						int targetPin = frmSrc.getTargetTerminal().charAt(0);
						int base = 65;
						if (sourcePin - targetPin == 1 - base) {
							frmCkt = w1;
							target.getOutputNodesForDFS(output,
								frmCkt.getSourceTerminal());
						}
					}

					elm1 = ckt.getTargetConnections().elements();
					while (elm1.hasMoreElements()) {
						w = (Wire) elm1.nextElement();
						if (!(w.source instanceof GroundOutput) && !(w.source instanceof LiveOutput)) {
							continue;
						}
						elm3 = ckt.getSourceConnections().elements();
						while (elm3.hasMoreElements()) {
							w1 = (Wire) elm3.nextElement();
							int sourcePin = Integer.parseInt(w1.getSourceTerminal());
							int targetPin = w.getTargetTerminal().charAt(0);
							int base = 65;
							if (sourcePin - targetPin == 1 - base) {
								frmCkt = w1;
								target.getOutputNodesForDFS(output, frmCkt.getSourceTerminal());
							}
						}
					}

				} // if (target instanceof Circuit) - Ends...
				else {
					if (!(output.contains(target))) {
						output.offer(target);
					}

				}
			}
		}
	}

	/**
	 * Writes val onto each outgoing wire of terminal and carries it through circuits by the
	 * letter-to-pin pairing, recursing from the matched pin. Plain targets receive the value on
	 * their wire only and are not entered.
	 */
	public void setOutWireValues(int val, String terminal) {
		Wire w1, frmSrc, frmCkt;
		LogicSubpart ckt;
		Enumeration outWires, elm;
		outWires = outputs.elements();
		while (outWires.hasMoreElements()) {

			frmSrc = (Wire) outWires.nextElement();
			if (frmSrc.getSourceTerminal().equalsIgnoreCase(terminal))
			{
				frmSrc.setValue(val);
				ckt = frmSrc.getTarget();
				if (ckt instanceof Circuit || ckt instanceof Circuit1
						|| ckt instanceof Circuit16
						|| ckt instanceof Circuit24
						|| ckt instanceof Circuit32
						|| ckt instanceof CircuitD) {
					frmCkt = null;

					elm = ckt.getSourceConnections().elements();
					while (elm.hasMoreElements()) {
						w1 = (Wire) elm.nextElement();
						int sourcePin = Integer.parseInt(w1.getSourceTerminal());
						int targetPin = frmSrc.getTargetTerminal().charAt(0);
						int base = 65;
						if (sourcePin - targetPin == 1 - base) {
							w1.setValue(frmSrc.getValue());
							ckt.setOutWireValues(val, w1.getSourceTerminal());
						}
					}
				}

			}
		}
	}

	/**
	 * Collects the same parts as getOutputNodesForDFS, again without changing any wire value.
	 */
	public void getOutputNodesForSearch(Queue<LogicSubpart> output, String terminal) {
		Wire w, w1, frmSrc, frmCkt;
		LogicSubpart target, ckt;
		Enumeration outWires, elm, elm1, elm3;
		outWires = outputs.elements();
		while (outWires.hasMoreElements()) {

			frmSrc = (Wire) outWires.nextElement();
			if (frmSrc.sourceTerminal.equalsIgnoreCase(terminal)) {
				target = frmSrc.getTarget();

				if (target instanceof Circuit || target instanceof Circuit1
						|| target instanceof Circuit16
						|| target instanceof Circuit24
						|| target instanceof Circuit32
						|| target instanceof CircuitD) {

					ckt = target;
					frmCkt = null;
					elm = ckt.getSourceConnections().elements();
					while (elm.hasMoreElements()) {
						w1 = (Wire) elm.nextElement();
						int sourcePin = Integer.parseInt(w1.getSourceTerminal());
						int targetPin = frmSrc.getTargetTerminal().charAt(0);
						int base = 65;
						if (sourcePin - targetPin == 1 - base) {
							frmCkt = w1;
							target.getOutputNodesForSearch(output, frmCkt.getSourceTerminal());
						}
					}

					elm1 = ckt.getTargetConnections().elements();
					while (elm1.hasMoreElements()) {
						w = (Wire) elm1.nextElement();
						if (!(w.source instanceof GroundOutput) && !(w.source instanceof LiveOutput)) {
							continue;
						}
						elm3 = ckt.getSourceConnections().elements();
						while (elm3.hasMoreElements()) {
							w1 = (Wire) elm3.nextElement();
							int sourcePin = Integer.parseInt(w1.getSourceTerminal());
							int targetPin = w.getTargetTerminal().charAt(0);
							int base = 65;
							if (sourcePin - targetPin == 1 - base) {
								frmCkt = w1;
								target.getOutputNodesForSearch(output, frmCkt.getSourceTerminal());
							}
						}
					}

				} // if (target instanceof Circuit) - Ends...
				else {
					if (!(output.contains(target))) {
						output.offer(target);
					}

				}
			}
		}
	} // getOutputNodesForSearch() - Ends...

	/**
	 * Walks and sets values as getOutputNodes does; g is passed unchanged to each recursive call.
	 */
	public void getOutputNodesForCreateGraph(Graph g, Queue<LogicSubpart> output, String terminal) {
		Wire w, w1, frmSrc, frmCkt;
		LogicSubpart target, ckt;
		Enumeration outWires,elm ,elm1 ,elm3;
		outWires = outputs.elements();
		while (outWires.hasMoreElements()) {

			frmSrc = (Wire) outWires.nextElement();
			if (frmSrc.sourceTerminal.equalsIgnoreCase(terminal)) {
				target = frmSrc.getTarget();

				if (target instanceof Circuit || target instanceof Circuit1
						|| target instanceof Circuit16
						|| target instanceof Circuit24
						|| target instanceof Circuit32
						|| target instanceof CircuitD) {

					ckt = target;
					frmCkt = null;

					elm = ckt.getSourceConnections().elements();
					while (elm.hasMoreElements()) {
						w1 = (Wire) elm.nextElement();
						int sourcePin = Integer.parseInt(w1.getSourceTerminal());
						int targetPin = frmSrc.getTargetTerminal().charAt(0);
						int base = 65;
						if (sourcePin - targetPin == 1 - base) {
							frmCkt = w1;
							frmCkt.setValue(frmSrc.getValue());
							target.getOutputNodesForCreateGraph(g, output, frmCkt.getSourceTerminal());
						}
					}

					elm1 = ckt.getTargetConnections().elements();
					while (elm1.hasMoreElements()) {
						w = (Wire) elm1.nextElement();
						if (!(w.source instanceof GroundOutput) && !(w.source instanceof LiveOutput)) {
							continue;
						}
						elm3 = ckt.getSourceConnections().elements();
						while (elm3.hasMoreElements()) {
							w1 = (Wire) elm3.nextElement();
							int sourcePin = Integer.parseInt(w1.getSourceTerminal());
							int targetPin = w.getTargetTerminal().charAt(0);
							int base = 65;
							if (sourcePin - targetPin == 1 - base) {
								frmCkt = w1;
								frmCkt.setValue(w.getValue());
								target.getOutputNodesForCreateGraph(g, output, frmCkt.getSourceTerminal());
							}
						}
					}

				} // if (target instanceof Circuit) - Ends...
				else {
					if (!(output.contains(target))) {
						output.offer(target);
					}

				}
			}
		}
	} // getOutputNodesForCreateGraph() - Ends...


	/**
	 * Runs update() on this part first, then handles each wire from terminal. For a circuit
	 * target, it moves the value through the circuit and repeats process on it from the matched
	 * pin. For a plain target, it hands the wire to global.getBackedgeValue. Each circuit on the
	 * path is therefore updated in turn.
	 */
	public void process(String terminal) {
		update();
		Wire w1, frmSrc, frmCkt;
		LogicSubpart target, ckt;
		Enumeration outWires, elm;
		outWires = outputs.elements();
		while (outWires.hasMoreElements()) {

			frmSrc = (Wire) outWires.nextElement();
			if (frmSrc.sourceTerminal.equalsIgnoreCase(terminal)) {
				target = frmSrc.getTarget();

				if (target instanceof Circuit || target instanceof Circuit1
						|| target instanceof Circuit16
						|| target instanceof Circuit24
						|| target instanceof Circuit32
						|| target instanceof CircuitD) {
					ckt = target;
					frmCkt = null;

					elm = ckt.getSourceConnections().elements();
					while (elm.hasMoreElements()) {
						w1 = (Wire) elm.nextElement();
						// As in the other walks, source pin n pairs with input letter n counted from 'A'.
						if (Integer.parseInt(w1.getSourceTerminal()) - frmSrc.getTargetTerminal().charAt(0) == 1 - 65) {
							frmCkt = w1;
							frmCkt.setValue(frmSrc.getValue());
							target.process(frmCkt.getSourceTerminal());
						}
					}
				} else {
					// Plain targets are not entered here; the wire itself is passed on.
					global.getBackedgeValue(frmSrc);
				}
			}
		}
	}

	public LogicGuide getHorizontalGuide() {
		return horizontalGuide;
	}

	public Image getIcon() {
		return getIconImage();
	}

	public abstract Image getIconImage();

	public String getID() {
		return id;
	}

	/**
	 * Value of the wire on terminal, found by exact-case lookup; 2 when nothing is connected.
	 */
	protected int getInput(String terminal) {
		Wire w = (Wire) inputs.get(terminal);
		return (w == null) ? 2 : w.getValue();
	}

	public Point getLocation() {
		return location;
	}

	protected abstract String getNewID();

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
	 */
	@Override
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return descriptors;
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(java.lang.Object)
	 */

	@Override
	public Object getPropertyValue(Object propName) {
		if (ID_SIZE.equals(propName)) {
			return new DimensionPropertySource(getSize());
		}
		if (ID_LOCATION.equals(propName)) {
			return new LocationPropertySource(getLocation());
		}
		if (ID_DCLICK.equals(propName)) {
			return new ValuePropertySource(getString());
		}
		if (Visible.equals(propName)) {
			return new VisiblePropertySource(isVisibilityValue());
		}
		if (Select.equals(propName)) {
			return new SelectPropertySource(isSelectable());
		}
		if (Resize.equals(propName)) {
			return new ResizePropertySource(isResizable());
		}
		if (Inputs.equals(propName)) {
			return new InputPropertySource(getInputs());
		}
		if (Outputs.equals(propName)) {
			return new OutputPropertySource(getOutputs());
		}
		if (TerminalInputs.equals(propName)) {
			return new TerminalInputPropertySource(getTerminalInputs());
		}
		if (TerminalOutputs.equals(propName)) {
			return new TerminalOutputPropertySource(getTerminalOutputs());
		}
		if (ASM.equals(propName)) {
			return new ASMPropertySource(getStateTable());
		}
		if (NAME.equals(propName)) {
			return new NamePropertySource(getName());
		}
		return null;
	}

	public String[] getTerminalOutputs() {
		return TERMINALS_OUT;
	}

	public String[] getTerminalInputs() {
		return TERMINALS_IN;
	}

	private String getString() {
		return string;
	}

	public Dimension getSize() {
		return size;
	}

	/**
	 * A copy, so changes to the returned Vector leave outputs unchanged.
	 */
	public Vector getSourceConnections() {
		return (Vector) outputs.clone();
	}

	/**
	 * A fresh Vector sized to the table, filled in Hashtable order rather than connection order.
	 */
	public Vector getTargetConnections() {
		Enumeration elements = inputs.elements();
		Vector v = new Vector(inputs.size());
		while (elements.hasMoreElements())
			v.addElement(elements.nextElement());
		return v;
	}

	public LogicGuide getVerticalGuide() {
		return verticalGuide;
	}

	public boolean isPropertySet() {
		return true;
	}

	public void setHorizontalGuide(LogicGuide hGuide) {
		horizontalGuide = hGuide;
	}

	public void setID(String string) {
		String old = id;
		id = string;
		firePropertyChange("ID", old, id); //$NON-NLS-1$
	}

	public void setLocation(Point p) {
		// Setting an equal point fires nothing; otherwise the caller's point object is stored as
		// it is.
		if (location.equals(p))
			return;
		location = p;
		firePropertyChange("location", null, p); //$NON-NLS-1$
	}

	/**
	 * Sets val on wires leaving terminal whose source is this part, matching the terminal with
	 * exact case. P_VALUE fires with null old and new values, even when no wire matched.
	 */
	protected void setOutput(String terminal, int val) {
		Wire w;
		Enumeration elements;

		elements = outputs.elements();
		while (elements.hasMoreElements()) {
			w = (Wire) elements.nextElement();
			if (w.getSourceTerminal().equals(terminal) && this.equals(w.getSource())) {
				w.setValue(val);
			}
		}
		firePropertyChange(P_VALUE, null, null);
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#setPropertyValue(java.lang.Object,
	 * java.lang.Object)
	 */

	@Override
	public void setPropertyValue(Object id, Object value) {
		if (ID_SIZE.equals(id)) {
			setSize((Dimension) value);
		} else if (ID_LOCATION.equals(id)) {
			setLocation((Point) value);
		} else if (ID_DCLICK.equals(id)) {
			setString((String) value);
		} else if (Visible.equals(id)) {
			setVisibilityValue((Boolean) value);
		} else if (Select.equals(id)) {
			setSelectable((Boolean) value);
		} else if (Resize.equals(id)) {
			setResizable((Boolean) value);
		} else if (Inputs.equals(id)) {
			setInputs((Integer) value);
		} else if (Outputs.equals(id)) {
			setOutputs((Integer) value);
		} else if (TerminalInputs.equals(id)) {
			setTerminalInputs((String[]) value);
		} else if (TerminalOutputs.equals(id)) {
			setTerminalOutputs((String[]) value);
		} else if (ASM.equals(id)) {
			setStateTable((int[][]) value);
		} else if (NAME.equals(id)) {
			setName((String) value);
		}
	}

	public void setTerminalOutputs(String[] value) {
		TERMINALS_OUT = value;
		firePropertyChange("terminaloutputs", null, TERMINALS_OUT); //$NON-NLS-1$
	}

	public void setTerminalInputs(String[] value) {
		TERMINALS_IN = value;
		firePropertyChange("terminalinputs", null, TERMINALS_IN); //$NON-NLS-1$
	}

	private void setString(String val) {
		string = val;
		firePropertyChange("dclick", null, string); //$NON-NLS-1$
	}

	public void setSize(Dimension d) {
		// Equal sizes fire nothing.
		if (size.equals(d))
			return;
		size = d;
		firePropertyChange("size", null, size); //$NON-NLS-1$
	}

	public void setVerticalGuide(LogicGuide vGuide) {
		verticalGuide = vGuide;
	}

	/**
	 * Fires under the same inputs name that connectInput and disconnectInput use for their
	 * structure changes.
	 */
	public void setInputs(int nin) {
		this.nin = nin;
		firePropertyChange("inputs", null, this.nin); //$NON-NLS-1$
	}

	public int getInputs() {
		return nin;
	}

	public void setOutputs(int nout) {
		this.nout = nout;
		firePropertyChange("outputs", null, this.nout); //$NON-NLS-1$
	}

	public int getOutputs() {
		return nout;
	}

	public abstract int getValue();

	public String getName() {
		return name;
	}

	/**
	 * Fires with null as the old value.
	 */
	public void setName(String n) {
		String old = name;
		name = n;
		firePropertyChange("Name", null, name);
	}
	
	public String getTempName() {
		return tempName;
	}

	/**
	 * Unlike setName, this passes the previous value to listeners.
	 */
	public void setTempName(String n) {
		String old = tempName;
		tempName = n;
		firePropertyChange("TempName", old, tempName);
	}
	
	/**
	 * Returns the last outgoing wire whose target equals ls1, or null when there is none. The scan
	 * continues after a match, so with two wires to ls1 the later one wins. Circuits are not
	 * looked through.
	 */
	public Wire getBackEdge(LogicSubpart ls1) {
		Vector v = new Vector();
		Wire w = null;
		Wire wb = null;
		v = outputs;
		for (int i = 0; i < v.size(); i++) {
			w = (Wire) v.get(i);
			if (w.getTarget().equals(ls1)) {
				wb = w;
			} // get the wire connecting ls1 after returning back
		}
		return wb;
	}

	/**
	 * Finds the terminal on ls1 where a wire from terminal lands, looking through circuits with
	 * the letter-to-pin pairing. A direct hit returns at once. Through a circuit, result holds
	 * what the last matching recursive call returned. Passing through a circuit also sets each
	 * matched circuit wire to the incoming value. When ls1 is not reached, the empty string is
	 * returned.
	 */
	public String findTargetTerminal(String terminal, LogicSubpart ls1) {
		LogicSubpart target, ckt;
		Wire w1, frmSrc, frmCkt;
		Enumeration outWires;
		target = null;
		frmSrc = null;
		frmCkt = null;
		String result = "";
		outWires = outputs.elements();
		while (outWires.hasMoreElements()) {

			frmSrc = (Wire) outWires.nextElement();
			if (frmSrc.getSourceTerminal().equalsIgnoreCase(terminal)) {
				target = frmSrc.getTarget();

				if (target != null) {
					if (target instanceof Circuit
							|| target instanceof Circuit1
							|| target instanceof Circuit16
							|| target instanceof Circuit24
							|| target instanceof Circuit32
							|| target instanceof CircuitD) {

						ckt = target;
						frmCkt = null;
						Enumeration<Wire> elm = ckt.getSourceConnections().elements();
						while (elm.hasMoreElements()) {
							w1 = elm.nextElement();
							int sourcePin = Integer.parseInt(w1.getSourceTerminal());
							int targetPin = frmSrc.getTargetTerminal().charAt(0);
							int base = 65;
							if (sourcePin - targetPin == 1 - base) {
								frmCkt = w1;
								frmCkt.setValue(frmSrc.getValue());
								result = target.findTargetTerminal(frmCkt.getSourceTerminal(), ls1);
							}
						}
					} else {
						// Only a plain target equal to ls1 ends the search; other plain targets
						// are passed over.
						if (target.equals(ls1)) {
							result = frmSrc.getTargetTerminal();
							return result;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Carries values only through circuits downstream of terminal, setting each matched circuit
	 * wire and recursing from its pin. Plain targets are neither updated nor queued.
	 */
	public void topoUpdate(String terminal) {
		Wire w1, frmSrc, frmCkt;
		LogicSubpart target, ckt;
		Enumeration outWires, elm;
		outWires = outputs.elements();
		while (outWires.hasMoreElements()) {

			frmSrc = (Wire) outWires.nextElement();
			if (frmSrc.sourceTerminal.equalsIgnoreCase(terminal)) {
				target = frmSrc.getTarget();

				if (target instanceof Circuit || target instanceof Circuit1
						|| target instanceof Circuit16
						|| target instanceof Circuit24
						|| target instanceof Circuit32
						|| target instanceof CircuitD) {
					ckt = target;
					frmCkt = null;

					elm = ckt.getSourceConnections().elements();
					while (elm.hasMoreElements()) {
						w1 = (Wire) elm.nextElement();
						int sourcePin = Integer.parseInt(w1.getSourceTerminal());
						int targetPin = frmSrc.getTargetTerminal().charAt(0);
						int base = 65;
						if (sourcePin - targetPin == 1 - base) {
							frmCkt = w1;
							frmCkt.setValue(frmSrc.getValue());
							target.topoUpdate(frmCkt.getSourceTerminal());
						}
					}
				}
			}
		}
	}
}
