package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.gef.examples.logicdesigner.LogicMessages;

/**
 * A Circuit32 is a predefined structure with 32 inputs and 32 outputs
 */
public class Circuit32
    extends LogicDiagram
{

    /** Keep count of how many Circuit32 objects have been created */
    private static int count = 0;
    static final long serialVersionUID = 1;
    private String pin_config = ""; //$NON-NLS-1$
    /**
     * Both arrays are static, so every Circuit32 shares the same terminal names.
     */
    public static String [] TERMINALS_OUT = new String[32];
    public static String [] TERMINALS_IN = new String[32];

    static {
        for(int i = 0; i< 32; i++)
        {
            TERMINALS_OUT[i] = Integer.toString(i+1) ;
            // Inputs are named from 'A' upward; past index 25 the names run into '[' and later
            // characters, not letters.
            TERMINALS_IN[i] = Character.toString((char) (65+i));
        }
    }

    @Override
	public String getNewID() {
        return Integer.toString(count++);
    }

    @Override
	public String toString() {
        return LogicMessages.Circuit32_LabelText + " #" + getID();//$NON-NLS-1$
    }

    /** To be called from UI */
    @Override
	public void update() {

    	// Inputs are copied straight through to outputs: input A drives output 1, B drives 2, and
    	// so on.
    	bits = new int[32];
    	for(int i = 0; i < 32; i++)
    	{
    		bits[i] = getInput(TERMINALS_IN[i]);
    	}
        for(int i = 0; i < 32; i++)
        {
            setOutput(TERMINALS_OUT[i], bits[i]);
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
}
