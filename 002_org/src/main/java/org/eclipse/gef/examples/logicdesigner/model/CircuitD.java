/*
 * Models a pass-through circuit whose size is set when it is created. The constructor takes input
 * and output counts from global settings and labels as many terminals as their sum. update()
 * copies each input terminal to the output terminal at the same index, and both counts are exposed
 * as editable numeric properties.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.e4.global;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * A CircuitD contains any number of inputs and outputs.
 */
public class CircuitD
    extends LogicDiagram
{

	/** Keep count of how many CircuitD objects have been created */
	private static int count = 0;
	static final long serialVersionUID = 1;

	/**Circuit object constructor: initialize no. of I/P & O/P*/
	public CircuitD()
	{
		// A global count of 0 leaves the inherited count unchanged.
		if(global.cktInput != 0)
		{
			setInputs(global.cktInput);
		}
		if(global.cktOutput != 0)
		{
			setOutputs(global.cktOutput);
		}
		// Replaces the value from the field initializer, which runs before this body. For example,
		// 3 inputs and 2 outputs give n = 5, with outputs labelled 1..5 and inputs A..E.
		n = getInputs() + getOutputs();
		terminal_out = new String[n];
		terminal_in = new String[n];
		for(int i = 0; i< n; i++)
		{
			terminal_out[i] = Integer.toString(i+1) ;
			terminal_in[i] = Character.toString((char) (65+i));
		}
		setTerminalInputs(terminal_in);
		setTerminalOutputs(terminal_out);
	}

	private String pin_config = ""; //$NON-NLS-1$
	private int n = nin + nout;
	protected static IPropertyDescriptor[] newDescriptors = null;
	/**
	 * Static, so each constructor replaces these arrays with ones sized for the newest circuit.
	 */
	public static String [] terminal_out ;
	public static String [] terminal_in ;

	static {
		PropertyDescriptor pInputsProp = new TextPropertyDescriptor(Inputs, LogicMessages.PropertyDescriptor_LED_Value);
		pInputsProp.setValidator(LogicNumberCellEditorValidator.instance());

		PropertyDescriptor pOutputsProp = new TextPropertyDescriptor(Outputs, LogicMessages.PropertyDescriptor_LED_Value);
		pOutputsProp.setValidator(LogicNumberCellEditorValidator.instance());
		// Inherited descriptors, if any, come first, followed by the inputs and outputs
		// properties.
		if(descriptors != null)
		{
			newDescriptors = new IPropertyDescriptor[descriptors.length + 2];
			for(int i = 0; i < descriptors.length; i++)
				newDescriptors[i] = descriptors[i];
			newDescriptors[descriptors.length] = pInputsProp;
			newDescriptors[descriptors.length + 1] = pOutputsProp;
		}
		else
		{
			newDescriptors = new IPropertyDescriptor[] {pInputsProp, pOutputsProp};
		}
	}

	@Override
	public String getNewID() {
		return Integer.toString(count++);
	}

	@Override
	public String toString() {
		return LogicMessages.Circuit_LabelText + " #" + getID() + " " + LogicMessages.PropertyDescriptor_Label_Text + "=" + getInputs() + " " + getOutputs();//$NON-NLS-1$ //$NON-NLS-2$
	}

	/** To be called from UI */
	@Override
	public void update() {
		// Pairs terminals by index over inputs plus outputs, so A drives 1, B drives 2 and so on.
		// The terminal arrays must hold at least n entries.
		int n = getInputs() + getOutputs();
		for(int i = 0; i < n; i++)
		{
			setOutput((getTerminalOutputs())[i], getInput((getTerminalInputs())[i]));
		}
	}

	@Override
	public void setPin_config(String pin_config) {
		this.pin_config = pin_config;
	}

	@Override
	public String getPin_config() {
		return pin_config;
	}

	@Override
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return newDescriptors;
	}

	@Override
	public Object getPropertyValue(Object propName) {
		if (ID_SIZE.equals(propName))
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

		// Reset sets a count to 0, whereas the constructor leaves counts alone when the global
		// value is 0.
		if(Inputs.equals(id))
			setInputs(0);
		if(Outputs.equals(id))
			setOutputs(0);
		super.resetPropertyValue(id);
	}


}
