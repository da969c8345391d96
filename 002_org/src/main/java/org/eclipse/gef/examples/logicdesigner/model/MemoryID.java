/*
 * Models a 16-word by 12-bit memory part that reads a row to its outputs or writes its data inputs
 * into a row. update copies the input terminals into bits_in, getResult reloads the memory image
 * from the strings in global.memory and does the read or write, and update then pushes bits_out to
 * the output terminals. The memory array, terminal names, bit arrays and last output word are
 * static, so every MemoryID instance shares them. getValue turns the last output word into a
 * number for the property sheet.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import javax.swing.JOptionPane;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.e4.global;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class MemoryID extends LogicSubpart {

	static final long serialVersionUID = 1;
	private static Image LED_ICON = createImage(BuddyClass.class, "icons/ledicon16.gif");//$NON-NLS-1$
	/**
	 * Shared by all instances, so getNewID numbers parts across the whole class, starting at 0.
	 */
	private static int count = 0; 
	public static String P_VALUE = "value";//$NON-NLS-1$
	protected static IPropertyDescriptor newDescriptors[] = null;
	protected static final Dimension defaultSize = new Dimension(280, 40);
	/**
	 * Set to 18 inputs and 12 outputs in the static block; the terminal name arrays are sized from
	 * these values once, at class load.
	 */
	private static int nin, nout;
	public static String[] TERMINALS_OUT,TERMINALS_IN;
	protected static int[] bits_in,bits_out;

/**
 * Holds one digit per cell, parsed from global.memory at the start of every getResult call, so the
 * strings stay the master copy.
 */
public static int[][] memoryArray = new int[16][12];
protected static int address[] = new int[4];
protected static int inputMemoryWord[] = new int[12];
/**
 * Keeps the last word read; when neither a read nor a write happens, the outputs repeat this word.
 */
protected static int outputMemoryWord[] = new int[12];
protected static int RWBit,selectBit;
int presentState;
int condInt;
String str = new String();


	static {
		// append the value descriptor to the inherited descriptors
		PropertyDescriptor pValueProp = new TextPropertyDescriptor(P_VALUE, LogicMessages.PropertyDescriptor_LED_Value);
		pValueProp.setValidator(LogicNumberCellEditorValidator.instance());
		if (descriptors != null) {
			newDescriptors = new IPropertyDescriptor[descriptors.length + 1];
			for (int i = 0; i < descriptors.length; i++)
				newDescriptors[i] = descriptors[i];
			newDescriptors[descriptors.length] = pValueProp;
		} else {
			newDescriptors = new IPropertyDescriptor[] { pValueProp };
		}
		// The 18 inputs split as select, read/write, four address bits and a 12-bit data word,
		// which getResult unpacks in that order.
		nin = 18;
		nout = 12;
		TERMINALS_IN = new String[nin];
		TERMINALS_OUT = new String[nout];
		bits_in = new int[nin];
		bits_out = new int[nout];
		for (int i = 0; i < nout; i++){
			// Output terminals are named "1" to "12".
			TERMINALS_OUT[i] = "" + (i+1); //$NON-NLS-1$
		}
		for (int i = 0; i < nin; i++){
			// Input terminals are named by letter from 'A' upward, so 'A' is select, 'B' is
			// read/write, 'C' to 'F' are the address and 'G' to 'R' are the data word.
			TERMINALS_IN[i] = "" + (char)(65+i); //$NON-NLS-1$
		}
	}

	public MemoryID() {
		size.width = defaultSize.width;
		size.height = defaultSize.height;
		location.x = 20;
		location.y = 20;

		setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_MemoryID_Description);
	}
	
	public void setInputs(int nin){
		MemoryID.nin = nin;
	}
	public int getInputs(){
		return nin;
	}
	public void setOutputs(int nout){
		MemoryID.nout = nout;
	}
	public int getOutputs(){
		return nout;
	}

	public Image getIconImage() {
		return LED_ICON;
	}
	
	/**
	 * Post-increment returns the current count, so the first call gives "0".
	 */
	public String getNewID() {
		return (Integer.toString(count++));
	}
	
	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return newDescriptors;
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(Object)
	 * 
	 */
	public Object getPropertyValue(Object propName) {
		if (P_VALUE.equals(propName)) {
			return (new Integer(getValue())).toString();
		} else if (ID_SIZE.equals(propName)) {
			// With the fixed default size this always yields "(280,40)".
			return (new String("(" + getSize().width + "," + getSize().height + ")"));
		}
		return super.getPropertyValue(propName);
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#resetPropertyValue(Object)
	 */
	public void resetPropertyValue(Object id) {
		if (P_VALUE.equals(id)) {
			setValue(0);
		}
		super.resetPropertyValue(id);
	}

	/**
	 * Bit i is weighted 2^(11-i), so the first bit counts 2048 and the last counts 1.
	 */
	public int getValue() {
		int val = 0;
		// Example: a word ending in 0101 with all earlier bits 0 gives 4 + 1 = 5.
		for(int i=0;i<12;i++){
			if(outputMemoryWord[i]==1){
				val += Math.pow(2,11-i);
			}
		}
		return val;
	}

	protected boolean hasInput() {
		return !inputs.isEmpty();
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#setPropertyValue(Object,
	 *      Object)
	 */
	public void setPropertyValue(Object id, Object value) {
		if (P_VALUE.equals(id)) {
			setValue(Integer.parseInt((String) value));
		} else {
			super.setPropertyValue(id, value);
		}
	}

	public void setSize(Dimension d) {
		// Ignores the requested dimension, so the part cannot be resized away from 280 by 40.
		super.setSize(defaultSize);
	}

	public void setValue(int v) {
		// v is stored in condInt but does not reach the outputs, which come from update
		// recomputing the memory state.
		bits_out = new int[nout];
		condInt = v;
		for(int i = 0;i < nout;i++){
			bits_out[i] = outputMemoryWord[i];
		}
		update();
		firePropertyChange(P_VALUE, null, null);
	}

	public String toString() {
		return "MemoryID #" + getID() + " " + LogicMessages.PropertyDescriptor_LED_Value; //$NON-NLS-1$ 
	}

	public void update() {
		// 1. read input status
		if (hasInput()) {
			bits_in = new int[nin];
			for(int i = 0;i < nin;i++){
				bits_in[i] = getInput(TERMINALS_IN[i]);
			}
			firePropertyChange(P_VALUE, null, null);
		}
		// 2. produce output
		getResult();
		for(int i = 0;i < nout;i++){
			setOutput(TERMINALS_OUT[i], bits_out[i]);
		}
	}

	private void getResult(){
		// A fresh zeroed array means a missing memory image leaves all 12 outputs at 0.
		bits_out = new int[nout];
		if(global.memory==null){
			JOptionPane.showMessageDialog(null, "Memory is not loaded!", "Error Message",JOptionPane.ERROR_MESSAGE);
			return;
		}
		for(int i=0;i<16;i++){
			for(int j=0;j<12;j++){
				// Each of the 16 strings must have at least 12 characters; a non-digit character
				// becomes -1 through Character.digit.
				memoryArray[i][j] = Character.digit(global.memory[i].charAt(j),10);
			}
		}
		selectBit = bits_in[0];
		RWBit = bits_in[1];
		
		for(int i=2;i<6;i++){
			address[i-2] = bits_in[i];
		}
		for(int i=6;i<nin;i++){
			inputMemoryWord[i-6] = bits_in[i];
		}
		
		String s1 = new String();   //value to input to memory
		s1 = "";
		for(int i=0;i<inputMemoryWord.length;i++){
			s1 += inputMemoryWord[i];
		}
		
		String s = new String();   //required address
		s = "";
		for(int i=0;i<address.length;i++){
			// The values 2 (an unwired pin) and 3 (an undefined level) are read as 0 here, so the
			// address string is always four binary digits from 0 to 15.
			if(address[i]==2||address[i]==3){
				s += 0;
			}else{
				s += address[i];
			}
		}
		
		int add = 0;
		// Example: address bits 1,0,1,1 build "1011", which parses to row 11.
		add = Integer.parseInt(s,2);
		
		// Read: select 1 and read/write 1 copy the addressed row into the output word.
		if((RWBit==1)&&(selectBit==1)){   //read
			for(int i=0;i<12;i++){
				  outputMemoryWord[i] = memoryArray[add][i];
			 }
		}
		
		// Write: select 1 and read/write 0 store the data word in the array and in the shared
		// string, so the next reload keeps it.
		if((RWBit==0)&&(selectBit==1)){   //write
			for(int i=0;i<12;i++){
				memoryArray[add][i] = inputMemoryWord[i];
			}
			global.memory[add] = s1;
		}
		
		for(int i = 0;i < nout;i++){
			bits_out[i] = outputMemoryWord[i];
		}
		
	}

	@Override
	public int compareTo(LogicSubpart other) {
		
		if (other instanceof LogicSubpart)
		{
			 return (global.getPriority(other) - global.getPriority(this));
		}

		return 0;
	}
	
	
}
