package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.e4.global;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class CPUmodule extends LogicSubpart {

	static final long serialVersionUID = 1;

	/**
	 * Identifier for LED Value property. Value of this property is a String
	 * (between "...") containing the name of the property.
	 */
	public static String P_VALUE = "value"; //$NON-NLS-1$

	protected static IPropertyDescriptor[] newDescriptors = null;
	private static Image LED_ICON = createImage(BuddyClass.class,
			"icons/ledicon16.gif"); //$NON-NLS-1$
	private static int count = 0;
	protected static final Dimension defaultSize = new Dimension(280, 40);

	/**
	 * These counts, the port arrays and the machine registers are static. This means every
	 * CPUmodule instance shares one program counter and one cycle state, and setInputs and
	 * setOutputs change them for all instances.
	 */
	private static int nin, nout;
	public static String[] TERMINALS_OUT, TERMINALS_IN; // used to get and set
														// the input and output
														// ports
	protected static int[] bits_in, bits_out; // keep track of the value of all
												// the input and output ports
												// respectively

	protected static int[] IR = new int[13], opAadd = new int[4],
			opBadd = new int[4], opCadd = new int[4], PC = new int[4],
			drA = new int[12], drB = new int[12];
	protected static int op, opa, opb, len = 12, k = 2 * 1024;
	protected static int sub, clk, loadPC, rw, roa, rob, me;
	protected static int stateCount = 0, end = 0;

	static {
		PropertyDescriptor pValueProp = new TextPropertyDescriptor(P_VALUE,
				LogicMessages.PropertyDescriptor_LED_Value);
		pValueProp.setValidator(LogicNumberCellEditorValidator.instance());
		// This appends the value descriptor to the inherited descriptors, or uses it alone when
		// the superclass defines none.
		if (descriptors != null) {
			newDescriptors = new IPropertyDescriptor[descriptors.length + 1];
			for (int i = 0; i < descriptors.length; i++)
				newDescriptors[i] = descriptors[i];
			newDescriptors[descriptors.length] = pValueProp;
		} else {
			newDescriptors = new IPropertyDescriptor[] { pValueProp };
		}
		// There are 13 inputs: 12 data bits plus the clock on input index 12. There are 18
		// outputs: me, rw, a 4-bit address and 12 data bits. getResult indexes these arrays with
		// fixed offsets, so the arrays must be at least this large.
		nin = 13;
		nout = 18;
		for (int i = 0; i < 4; i++) {
			PC[i] = 0;
		}
		TERMINALS_IN = new String[nin];
		TERMINALS_OUT = new String[nout];
		bits_in = new int[nin];
		bits_out = new int[nout];
		for (int i = 0; i < nout; i++) {
			TERMINALS_OUT[i] = Integer.toString(i + 1);
		}
		for (int i = 0; i < nin; i++) {
			// Input terminals are named "A" onward, and output terminals are named "1" to "18".
			TERMINALS_IN[i] = Character.toString((char) (65 + i));
		}
	}

	String text = new String();
	char[] binPC = new char[4];
	char[] binA = new char[12];
	char[] binB = new char[12];
	char[] tempPC = new char[4];

	/**
	 * Sets the initial location and size to default values. Sets the pin
	 * configuration description.
	 */
	public CPUmodule() {

		size.width = defaultSize.width;
		size.height = defaultSize.height;
		location.x = 20;
		location.y = 20;
		setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_CPU_Description);
	}

	/**
	 * Sets the number of input terminals which may be connected to wires to the
	 * nin.
	 */
	public void setInputs(int nin) {
		this.nin = nin;
	}

	/**
	 * Returns the number of inputs terminals that this CPUmodule has.
	 */
	public int getInputs() {
		return nin;
	}

	/**
	 * Sets the number of output terminals which may be connected to wires to
	 * the nout.
	 */
	public void setOutputs(int nout) {
		this.nout = nout;
	}

	/**
	 * Returns the number of output terminals that this CPUmodule has.
	 */
	public int getOutputs() {
		return nout;
	}

	/**
	 * Returns the icon Image for this CPUmodule.
	 * 
	 */
	public Image getIconImage() {
		return LED_ICON;
	}

	/**
	 * @return Returns the next identifier for the component CPUmodule
	 */
	public String getNewID() {
		return Integer.toString(count++);
	}

	/**
	 * Returns the PropertyDecriptors for this CPUmodule's value. Adds value to
	 * the descriptors for the superclass.
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return newDescriptors;
	}

	/**
	 * @see org.eclipse.gef.examples.logicdesigner.model.LogicDiagram#getPropertyValue(Object)
	 */
	public Object getPropertyValue(Object propName) {

		if (P_VALUE.equals(propName))
			return new Integer(getValue()).toString();
		if (ID_SIZE.equals(propName))
			return new String("(" + getSize().width + "," + getSize().height + ")"); //$NON-NLS-1$//$NON-NLS-3$ //$NON-NLS-2$
		if (Inputs.equals(propName))
			return new Integer(getInputs()).toString();
		if (Outputs.equals(propName))
			return new Integer(getOutputs()).toString();

		return super.getPropertyValue(propName);
	}

	/**
	 * @see org.eclipse.gef.examples.logicdesigner.model.LogicDiagram#resetPropertyValue(Object)
	 */
	public void resetPropertyValue(Object id) {
		if (P_VALUE.equals(id))
			setValue(0);
		if (Inputs.equals(id))
			setInputs(13);
		if (Outputs.equals(id))
			setOutputs(18);
		super.resetPropertyValue(id);
	}

	/**
	 * @return The value of the bits_in which have been connected into the
	 *         CPUmodule.
	 * 
	 */
	public int getValue() {

		// Input index i carries weight 2^i, so bit 0 is the least significant bit here. The
		// registers, by contrast, are read with index 0 as the most significant bit.
		int value = 0;
		for (int i = 0; i < nin; i++) {
			if (bits_in[i] == 1)
				value += Math.pow(2, i);
		}
		return value;
	}

	/**
	 * @return true if there is one wire being connected to any of the input
	 *         port
	 * 
	 */
	protected boolean hasInput() {
		return !inputs.isEmpty();
	}

	/**
	 * Sets the property value identified by the propName to the value specified
	 * in val.
	 * 
	 * @see org.eclipse.gef.examples.logicdesigner.model.LogicDiagram#setPropertyValue(Object,
	 *      Object)
	 */
	public void setPropertyValue(Object id, Object value) {
		if (P_VALUE.equals(id))
			setValue(Integer.parseInt((String) value));
		else
			super.setPropertyValue(id, value);
	}

	/**
	 * Sets the size of the CPUmodule. The size will always be the default size
	 * and is not affected by the size of the Image which represents this
	 * CPUmodule.
	 * 
	 * @see org.eclipse.gef.examples.logicdesigner.model.LogicSubpart#setSize(Dimension)
	 */
	public void setSize(Dimension d) {
		// The size requested through d is ignored, so the module always keeps its default size of
		// 280x40.
		super.setSize(defaultSize);
	}

	/**
	 * Refreshes the outputs; the given value is not used.
	 * 
	 * @see org.eclipse.gef.examples.logicdesigner.model.LogicDiagram#setValue(int)
	 */
	public void setValue(int v) {

		// set connections for component opAadd
		bits_out = new int[nout];
		// This copies binA into data pins 7 to 18 and opAadd into address pins 3 to 6. Because
		// update() recomputes bits_out, these values get replaced.
		for (int i = 6; i <= 17; i++) {
			bits_out[i] = binA[i - 6];
		}
		for (int i = 2; i <= 5; i++) {
			bits_out[i] = opAadd[i - 2];
		}
		update();
		firePropertyChange(P_VALUE, null, null);
	}

	/**
	 * Used as a debugging tool for printing the name and ID of the CPUmodule
	 * object.
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return "CPUmodule #" + getID() + " " + LogicMessages.PropertyDescriptor_LED_Value; //$NON-NLS-2$
	}

	/**
	 * @see org.eclipse.gef.examples.logicdesigner.model.LogicModelElement#update()
	 */
	public void update() {

		// Without any wire attached, the previous bits_in is kept and the state machine still runs
		// on it.
		if (hasInput()) {
			bits_in = new int[nin];
			for (int i = 0; i < nin; i++) {
				bits_in[i] = getInput(TERMINALS_IN[i]); // prepare for getting
														// the value of each
														// port of CPU module
			}
			firePropertyChange(P_VALUE, null, null);
		}
		getResult();
		for (int i = 0; i < nout; i++) {
			setOutput(TERMINALS_OUT[i], bits_out[i]);
		}
	}

	/**
	 * Calculate the output bits states according to the current input states,
	 * advancing one step of the fetch / read / subtract / write cycle on each
	 * clock pulse.
	 * 
	 */
	private void getResult() {

		bits_out = new int[nout];
		String irStr = new String();

		// Each clock pulse runs at most one state, because every state block clears clk after it
		// runs. Without that reset, one pulse would fall through all five states. The state order
		// is: 0 fetch, 1 decode, 2 read A, 3 read B, 4 subtract and write.
		clk = bits_in[12];
		if (clk == 1 && stateCount == 0 && end == 0) {

			me = 1;
			// me and rw go out on the first two output pins. rw=1 requests a memory read at the
			// address on the next four pins.
			rw = 1;
			bits_out[0] = me;
			bits_out[1] = rw;
			for (int i = 2; i <= 5; i++) {
				bits_out[i] = PC[i - 2]; // output address to read the memory
			}
			stateCount++;
			clk = 0;
		}
		if (clk == 1 && stateCount == 1 && end == 0) {

			// The first 12 input bits form the instruction word. Bits 0-3 are the A address, bits
			// 4-7 the B address and bits 8-11 the branch address. Bit 12 is the clock and is
			// excluded here by the nin - 1 bound.
			for (int i = 0; i < nin - 1; i++) {
				IR[i] = bits_in[i];
			}
			for (int i = 0; i < nin - 1; i++) {
			}

			for (int i = 0; i < 4; i++) {
				opAadd[i] = IR[i];
			}
			for (int i = 0; i < 4; i++) {
				opBadd[i] = IR[i + 4];
			}
			for (int i = 0; i < 4; i++) {
				opCadd[i] = IR[i + 8];
			}

			for (int i = 0; i < 12; i++) {
				irStr += IR[i];
			}

			String s1 = new String(), s2 = new String();
			s1 = "";
			s2 = "";
			for (int i = 0; i < PC.length; i++) {
				s1 += PC[i];
			}
			// PC is a 4-bit counter that stops at 1111 rather than wrapping. Left-padding with
			// zeros keeps it 4 bits wide, so 0011 + 1 becomes "100", which is stored as 0100.
			if (!s1.equals("1111")) {
				s2 = Integer.toBinaryString(Integer.valueOf(s1, 2) + 1);

				int diff = PC.length - s2.length();
				for (int i = 0; i < diff; i++) {
					PC[i] = 0;
				}
				for (int i = diff; i < PC.length; i++) {
					PC[i] = Character.digit((s2.charAt(i - diff)), 2);
				}

			}

			me = 1;
			rw = 1;
			roa = 1;

			bits_out[0] = me;
			bits_out[1] = rw;
			for (int i = 2; i <= 5; i++) {
				bits_out[i] = opAadd[i - 2];
			}
			stateCount++;
			clk = 0;
		}
		if (clk == 1 && stateCount == 2 && end == 0) {
			if (roa == 1) {
				for (int i = 0; i <= 11; i++) {
					drA[i] = bits_in[i];
				}
			}
			roa = 0;
			rob = 1;
			me = 1;
			rw = 1;
			bits_out[0] = me;
			bits_out[1] = rw;
			for (int i = 2; i <= 5; i++) {
				bits_out[i] = opBadd[i - 2];
			}
			stateCount++;
			clk = 0;
		}
		if (clk == 1 && stateCount == 3 && end == 0) {
			if (rob == 1) {
				for (int i = 0; i <= 11; i++) {
					drB[i] = bits_in[i];
				}
			}
			rob = 0;
			me = 0;
			rw = 0;
			bits_out[0] = me;
			bits_out[1] = rw;
			stateCount++;
			clk = 0;

		}
		if (clk == 1 && stateCount == 4 && end == 0) {
			sub = 1;
			if (sub == 1) {
				String sa = new String();
				sa = "";
				for (int i = 0; i < drA.length; i++) {
					sa += drA[i];
				}
				int a = Integer.parseInt(sa, 2);
				// Operands are 12-bit two's complement values with k = 2048. A raw value of 2048
				// or more has 4096 subtracted, so 4095 becomes -1 and 2048 becomes -2048.
				if (a >= k)
					a = a - 2 * k;

				String sb = new String();
				sb = "";
				for (int i = 0; i < drB.length; i++) {
					sb += drB[i];
				}
				int b = Integer.parseInt(sb, 2);
				if (b >= k)
					b = b - 2 * k;

				a = a - b;
				String drs = new String(), drsn = new String();

				// A positive difference can exceed 2047, for example 2047 - (-2048) = 4095. The
				// sign is lost when it is stored back, though the 12 bits still fit.
				if (a >= 0) {
					drs = Integer.toBinaryString(a);
					int d = drA.length - drs.length();

					for (int i = 0; i < d; i++) {
						drA[i] = 0;
					}
					for (int i = d; i < drA.length; i++) {
						drA[i] = Character.digit((drs.charAt(i - d)), 2);
					}

				} else {
					drs = Integer.toBinaryString(a);
					// A negative difference comes back from toBinaryString as 32 bits. Only the
					// low len (12) bits are kept, which wraps the result to 12-bit two's
					// complement. For example, -1 gives twelve 1s.
					drsn = drs.substring(drs.length() - len);
					for (int i = 0; i < drA.length; i++) {
						drA[i] = Character.digit((drsn.charAt(i)), 2);
					}

					// negative result: branch to the address held in opCadd
					for (int i = 0; i < 4; i++) {
						PC[i] = opCadd[i];
					}
				}
			}
			sub = 0;
			me = 1;
			rw = 0;
			bits_out[0] = me;
			bits_out[1] = rw;
			// The write step puts the A address on pins 3-6 and the 12-bit result on pins 7-18,
			// with me=1 and rw=0.
			for (int i = 2; i <= 5; i++) {
				bits_out[i] = opAadd[i - 2];
			}
			for (int i = 6; i <= 17; i++) {
				bits_out[i] = drA[i - 6];
			}
			stateCount++;
			clk = 0;
			// stateCount always returns to 0 after the write, so the cycle repeats. Because end is
			// never set in the shown code, this branch always runs.
			if (end == 0) {
				stateCount = 0;
			}

		}
	}

	public int compareTo(LogicSubpart other) {
		if (other instanceof LogicSubpart)
			return global.getPriority(other) - global.getPriority(this);
		return 0;
	}

}
