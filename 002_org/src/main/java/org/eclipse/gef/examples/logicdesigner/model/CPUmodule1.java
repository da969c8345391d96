/*
 * Simulates a small CPU as a logic part driven by an ASM controller table. update() reads the
 * input bits, then getResult() acts only on a rising edge of the clock input. There it looks up
 * the next state and a 7-digit control word in global.controllerTable and runs one of six steps:
 * drive the PC out, decode the instruction, latch operands A and B, subtract, and update the PC.
 * The resulting output bits are then driven onto the terminals. Registers, the current state and
 * the terminal counts are static and shared by every instance, while the edge counter varclk and
 * the previous clock level belong to each instance.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JOptionPane;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.e4.controllerKey;
import org.eclipse.gef.e4.controllerValue;
import org.eclipse.gef.e4.global;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class CPUmodule1 extends LogicSubpart {

	/** Keep count of how many CPUmodule objects have been created */
	private static int count = 0;
	static final long serialVersionUID = 1;
	private static Image LED_ICON = createImage(BuddyClass.class, "icons/ledicon16.gif"); //$NON-NLS-1$
	public static String P_VALUE = "value"; //$NON-NLS-1$
	/**
	 * Built once in the static block below: the inherited descriptors followed by the value
	 * property.
	 */
	protected static IPropertyDescriptor[] newDescriptors = null;

	protected static final Dimension defaultSize = new Dimension(310, 40);

	/**
	 * Static, so changing them through setInputs or setOutputs affects every CPUmodule1.
	 */
	private static int nin ;
	private static int nout ;

	public static String[] TERMINALS_OUT ;

	public static String[]	TERMINALS_IN ;

	protected static int[] bits_in ;
	protected static int[] bits_out ;
	

	/**
	 * IR holds the 13 data inputs A..M copied on each rising edge. opAadd, opBadd and opCadd are
	 * the 4-bit operand addresses split out of IR in step 2.
	 */
	protected static int[] IR = new int[13];
	protected static int[] opAadd = new int[4];
	protected static int[] opBadd = new int[4];
	protected static int[] opCadd = new int[4];
	
	String str= new String();
	/**
	 * binA receives the 13 '0'/'1' characters of the step-5 result. tempPC keeps the incremented
	 * PC from step 1 until step 6 uses it.
	 */
	char[] binPC = new char[4];
	char[] binA = new char[13];
	char[] binB = new char[13];
	char[] tempPC = new char[4]; 
	
	/**
	 * All registers are most-significant bit first, because index 0 becomes the first character
	 * passed to Integer.parseInt(..., 2).
	 */
	protected static int[] PC = new int[4];
	protected static int[] drA = new int[13];
	protected static int[] drB = new int[13];
	
	/**
	 * Opcode and flag digits carried from the previous edge. Concatenated they form the condition
	 * half of the next controller key, for example "3" + "3" gives "33".
	 */
	static String pre_opcode = "3";
	static String pre_flag = "3";

	private int fetch;
	String condInt = new String();

	static {
		PropertyDescriptor pValueProp = new TextPropertyDescriptor(P_VALUE,
				LogicMessages.PropertyDescriptor_LED_Value);
		pValueProp.setValidator(LogicNumberCellEditorValidator.instance());
		if (descriptors != null) {
			newDescriptors = new IPropertyDescriptor[descriptors.length + 1];
			for (int i = 0; i < descriptors.length; i++)
				newDescriptors[i] = descriptors[i];
			newDescriptors[descriptors.length] = pValueProp;
		} else
			newDescriptors = new IPropertyDescriptor[] {
				pValueProp
			};

		// Inputs A..M (indices 0..12) are data and input N (index 13) is the clock. Output 1 is
		// me, 2 is rw, 3..6 carry a 4-bit address and 7..19 a 13-bit data word.
		nin = 14;
		nout = 19;
		TERMINALS_IN = new String[nin];
		TERMINALS_OUT = new String[nout] ;
		bits_in = new int[nin];
		bits_out = new int[nout] ;
		for(int i = 0; i< nout; i++)
			TERMINALS_OUT[i] = Integer.toString(i+1) ;

		for(int i = 0; i< nin; i++)
		{
			TERMINALS_IN[i] = Character.toString ((char)(65+i));
		}

	}

	public CPUmodule1() {
		size.width = defaultSize.width;
		size.height = defaultSize.height;
		location.x = 20;
		location.y = 20;
		setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_CPU_Description);
	}


	@Override
	public void setInputs(int nin){
		CPUmodule1.nin = nin;
	}

	@Override
	public int getInputs(){
		return nin;
	}

	@Override
	public void setOutputs(int nout){
		CPUmodule1.nout = nout ;
	}

	@Override
	public int getOutputs(){
		return nout;
	}

	@Override
	public Image getIconImage() {
		return LED_ICON;
	}

	@Override
	public String getNewID() {
		// Post-increment on a counter shared by all instances, so IDs run 0, 1, 2 in creation
		// order.
		return Integer.toString(count++);
	}

	@Override
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return newDescriptors;
	}

	@Override
	public Object getPropertyValue(Object propName) {
		if (P_VALUE.equals(propName))
			return new Integer(getValue()).toString();
		else if (ID_SIZE.equals(propName))
			return new String("(" + getSize().width + "," + getSize().height + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		else if(Inputs.equals(propName))
			return new Integer(getInputs()).toString();
		else if(Outputs.equals(propName))
			return new Integer(getOutputs()).toString();
		else
			return super.getPropertyValue(propName);
	}

	@Override
	public void resetPropertyValue(Object id) {
		if (P_VALUE.equals(id))
			setValue(0);
		// Restores the counts the static block sets, 14 and 19.
		if(Inputs.equals(id))
			setInputs(14);
		if(Outputs.equals(id))
			setOutputs(19);
		super.resetPropertyValue(id);
	}

	@Override
	public int getValue() {
		// Reads the inputs as an unsigned number with input A as bit 0. A and C high give 1 + 4 =
		// 5, and a high clock input N adds 2^13 = 8192.
		int value = 0;
		for(int i =0; i<nin; i++){
			if(bits_in[i]==1)
				value += (int)Math.pow(2,(double)i);
		}
		return value;
	}

	protected boolean hasInput() {
		return !inputs.isEmpty();
	}

	@Override
	public void setPropertyValue(Object id, Object value) {
		if (P_VALUE.equals(id))
			setValue(Integer.parseInt((String) value));
		else
			super.setPropertyValue(id, value);
	}

	@Override
	public void setSize(Dimension d) {
		// Keeps the fixed 310x40 size whatever d is.
		super.setSize(defaultSize);
	}

	@Override
	public void setValue(int v) {
		// v is not read. After bits 2..18 are filled here, update() calls getResult(), which
		// rebuilds bits_out before the terminals are set.
		bits_out = new int[nout];
		for(int i = 6; i<= 18; i++){
			bits_out[i] = binA[i-6];
		}
		for(int i =2;i <= 5;i++){
			bits_out[i] = opAadd[i-2];
		}
		update();
		firePropertyChange(P_VALUE, null, null);
	}

	@Override
	public String toString() {
		return "CPUmodule" + " #" + getID() + " " + LogicMessages.PropertyDescriptor_LED_Value + "=" + getValue(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	// to be called from the UI
	@Override
	public void update() {
		System.out.println("Update called :  CPU");
		// Inputs are re-read only when a connection exists; otherwise getResult() works on the
		// previous bits_in.
		if(hasInput())
		{
			bits_in = new int[nin];

			for(int i = 0; i < nin; i++)
			{
				bits_in[i] = getInput(TERMINALS_IN[i]);
			}
			firePropertyChange(P_VALUE, null, null);
		}
		getResult();
		for(int i = 0; i < nout; i++)
		{
			setOutput(TERMINALS_OUT[i], bits_out[i]);
		}
	}

	/**
	 * Current ASM state as a six-character one-hot string. 100000 is the state each cycle starts
	 * in and returns to after step 6.
	 */
	static String presentState = "100000";
	static String pre_output = "3333333";
	/**
	 * Control signals decoded from the 7-digit output word, in the order me, rw, fetch, roa, rob,
	 * sub, loadPC.
	 */
	protected static int sub;
	protected static int clk;
	protected static int loadPC;
	protected static int rw;
	protected static int roa;
	protected static int rob;
	protected static int me;

	private void getResult()
	{

		
		// Cleared first, so any call that reaches no step drives all outputs to 0. That includes
		// the early return for a missing table and calls where the clock is held.
		bits_out = new int[nout];
		String opcode = new String();
		String flag = new String();
		String nextState = new String();
		String output = "3333333";
		
		if(global.controllerTable == null)
		{
			JOptionPane.showMessageDialog(null, "ASM Chart is not loaded!", "Error Message",JOptionPane.ERROR_MESSAGE);
			return;
		}

		String state = new String();
		String cond = new String();
		
		// A step runs only on a rising edge: the clock is 1 now and was 0 on the previous call.
		// prevClk is stored before the check so the next call sees this level.
		int lastClk = prevClk;
		clk = bits_in[13];
		prevClk = clk;
		
		for(int i=0;i<nin-1;i++)
		{
			IR[i]=bits_in[i];
		}
		// With clock low, or still high from the last update, the state is held and varclk does not
		// advance.
		if(clk==0 || lastClk==1){
			nextState = presentState;
			opcode = pre_opcode;
			flag = pre_flag;
			output = pre_output;
		}
		else if(clk==1){
			// varclk counts rising edges since step 6 last reset it, and each step also requires
			// it to equal the step's number, so steps can only run in order 1..6.
			varclk++;
		condInt = pre_opcode + pre_flag;
		// The key uses the state and condition from before this edge. The step blocks below match
		// on this key, not on the updated presentState.
		key = new controllerKey(presentState, condInt);
		System.out.println("Key :"+ key.presentState+key.condition);

		Set ss = global.controllerTable.keySet();
		Iterator it = ss.iterator();
		// Linear scan using equals. If no entry matches, nextState stays empty and output stays
		// 3333333, so every control signal parses as 3.
		while(it.hasNext())
		{
			controllerKey cd = (controllerKey)it.next();
			if(cd.equals(key))
			{
				controllerValue val = global.controllerTable.get(cd);
				nextState = val.nextState;
				output = val.output;
				System.out.println("Nextstate :" + nextState);
				System.out.println("output : "+output);
			}
			System.out.println("ss xxxxxx: "+cd.presentState +" "+ cd.condition + "  equals:" + cd.equals(key));
		}

		// Each character of the output word must be a decimal digit, or parseInt throws
		// NumberFormatException.
		me = Integer.parseInt(output.charAt(0)+"");
		rw = Integer.parseInt(output.charAt(1)+"");
		fetch = Integer.parseInt(output.charAt(2)+"");
		roa = Integer.parseInt(output.charAt(3)+"");
		rob = Integer.parseInt(output.charAt(4)+"");
		sub = Integer.parseInt(output.charAt(5)+"");
		loadPC = Integer.parseInt(output.charAt(6)+"");
		
			presentState = nextState;
		
		state = "100000";
		cond = "33";
		
		controllerKey ck = new controllerKey(state,cond);
		
		// Step 1 (state 100000, edge 1) drives me, rw and the PC on outputs 3..6. It also stores
		// PC + 1 modulo 16 in tempPC, for example PC 0111 gives 7 + 1 = 8, stored as 1000.
		if(key.equals(ck) && varclk == 1)
		{
			bits_out = new int[nout];
			bits_out[0] = me;
			bits_out[1] = rw;
			System.out.println(output);
			System.out.println(me+" "+rw);
			for(int i =2;i <= 5;i++)
			{
				bits_out[i] = PC[i-2];
			}
			String s3 = new String();
			s3="";
			for(int i=0;i<PC.length;i++){
				s3=s3+PC[i];
			}
			int pc=Integer.parseInt(s3,2);
			int tPC = (pc + 1) & 0xF;
			String bintPC=Integer.toBinaryString(tPC);
			tempPC = new char[4];
			// Left-pads with '0' to 4 digits. At 1111 the increment wraps to 0000.
			for(int i=0;i<4 - bintPC.length();i++){
				tempPC[i]='0';
			}
			int j=0;
			for(int i=4-bintPC.length();i<4;i++ ){
				tempPC[i]=bintPC.charAt(j);
				j++;
			}
			opcode = "3";
			flag = "3";
			pre_opcode = opcode;
			pre_flag = flag;
		}
		
		state = "010000";
		cond = "33";
		
		 ck = new controllerKey(state,cond);
		
		// Step 2 (state 010000, edge 2): when fetch is 1, IR[1..4] goes to A, IR[5..8] to B and
		// IR[9..12] to C, and A's address is put on outputs 3..6. pre_opcode then becomes "1", so
		// the next key's condition is "13".
		if(key.equals(ck) && varclk == 2)
		{
			bits_out = new int[nout];
			bits_out[0] = me;
			bits_out[1] = rw;
			System.out.println(output);
			System.out.println(me+" "+rw);
			if(fetch == 1)
			{
				opcode = IR[0] + "";
				for(int i=1;i<=4;i++){
				opAadd[i-1] = IR[i];
				}
				for(int i=5;i<=8;i++){
				opBadd[i-5] = IR[i];
				}
				for(int i=9;i<=12;i++){
				opCadd[i-9] = IR[i];
				}
				for(int i=2;i<=5;i++){
					bits_out[i]=opAadd[i-2];
				}
			}
			opcode = "1";
			flag = "3";
			presentState = nextState;
			pre_opcode = opcode;
			pre_flag = flag;
		}
		
		state = "001000";
		cond = "13";
		
		ck = new controllerKey(state,cond);
		
		// Step 3 (condition 13, edge 3): when roa is 1, copies the 13 data inputs into drA and
		// drives B's address on outputs 3..6.
		if(key.equals(ck) && varclk == 3)
		{
			bits_out = new int[nout];
			if(roa == 1)
			{
				for(int i =0; i<=12;i++)
				{
					drA[i] = bits_in[i];
				}
				System.out.println("a : "+Arrays.toString(drA));
				for(int i =2;i <= 5;i++){
					bits_out[i] = opBadd[i-2];
				}
			}
			opcode = "3";
			flag = "3";
			pre_opcode = opcode;
			pre_flag = flag;
		}
		
		state = "000100";
		cond = "33";
		
		ck = new controllerKey(state,cond);
		
		// Step 4 (state 000100, edge 4): when rob is 1, copies the 13 data inputs into drB; the
		// outputs stay 0.
		if(key.equals(ck) && varclk == 4)
		{
			bits_out = new int[nout];
			if(rob == 1)
			{
				for(int i=0;i<=12;i++){
					drB[i] = bits_in[i];
				}
				System.out.println("\n b : "+Arrays.toString(drB));
			}
			opcode = "3";
			flag = "3";
			pre_opcode = opcode;
			pre_flag = flag;
		}
		
		state = "000010";
		cond = "33";
		
		ck = new controllerKey(state,cond);
		
		// Step 5 computes drA - drB, reading both as unsigned 13-bit numbers, and sets the flag to
		// 1 when the result is negative, 0 otherwise. For example 5 - 7 = -2 gives flag 1 and
		// result 1111111111110 on outputs 7..19. pre_flag then makes the next condition "30" or
		// "31".
		if(key.equals(ck) && varclk == 5)
		{
			bits_out=new int[nout];
			String sa= new String();
			sa="";
			for(int i=0;i<drA.length;i++)
			{
				sa=sa+drA[i];
			}
			int a=Integer.parseInt(sa, 2);
			String sb= new String();
			sb="";
			for(int i=0;i<drB.length;i++)
			{
				sb=sb+drB[i];
			}
			int b=Integer.parseInt(sb, 2);
			a=a-b;
			if(a<0){
				flag="1";
			}
			else {
				flag="0";
			}
			System.out.println("data-in : "+a);
			// For a negative difference the low 13 bits of the two's complement value are written.
			String bina = Integer.toBinaryString(a & 0x1FFF);
			System.out.println(bina.length());
			System.out.println(bina);
			binA = new char[13];
			for(int i=0;i<13-bina.length();i++){
				binA[i]='0';
			}
			int j=0;
			for(int i=13-bina.length();i<13;i++ ){
				binA[i]=bina.charAt(j);
				j++;
			}

			for(int i = 6; i<= 18; i++){
				bits_out[i] = Integer.parseInt(binA[i-6]+"");
			}
			for(int i =2;i <= 5;i++){
				bits_out[i] = Integer.parseInt(opAadd[i-2]+"");
			}
			opcode = "3";
			pre_opcode = opcode;
			pre_flag = flag;
		}
		
		state = "000001";
		cond = "30";
		String cond1 = "31";
		
		ck = new controllerKey(state,cond);
		controllerKey ck1 = new controllerKey(state,cond1);
		
		// Step 6 accepts either flag value. With loadPC 1 it loads address C into PC; with loadPC
		// 0 it takes tempPC from step 1. It then resets varclk, the state and the stored output so
		// the next rising edge runs step 1.
		if((key.equals(ck)||key.equals(ck1)) && varclk == 6){
			
			bits_out = new int[nout];
			if(loadPC==1)
			{
				for(int i = 0 ; i< 4;i++)
				{
					PC[i] =  opCadd[i];
				}
			}
			else if(loadPC==0)
			{
				for(int i=0;i<4;i++)
				{
					System.out.println(i + " : "+tempPC[i]+" "+tempPC.length);
					PC[i]=Integer.parseInt(tempPC[i]+"");
				}
			}
			opcode = "3";
			flag = "3";
			pre_opcode = opcode;
			pre_flag = flag;
			varclk = 0;
			presentState="100000";
			pre_output="3333333";
		}
		System.out.println("pre-opcode : "+pre_opcode);
		System.out.println("pre-flag : "+pre_flag);
		}
	}

	int varclk = 0;
	int prevClk = 0;
	controllerKey key;
	@Override
	public int compareTo(LogicSubpart arg0) {
		// Orders parts by global priority, higher first. If this part has priority 5 and arg0 has
		// 2, the result is 2 - 5 = -3, which places this part before arg0.
		if(arg0 instanceof LogicSubpart)
			return global.getPriority(arg0) - global.getPriority(this);
		return 0;
	}
}
