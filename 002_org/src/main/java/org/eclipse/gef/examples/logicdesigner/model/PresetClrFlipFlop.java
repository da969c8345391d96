/*
 * Abstract base that gives its subclasses five terminal names, "A" to "E".
 */
package org.eclipse.gef.examples.logicdesigner.model;

public abstract class PresetClrFlipFlop extends SimpleOutput {
	
	static final long serialVersionUID = 1;

	public static String TERMINAL_A = "A";

	public static String TERMINAL_B = "B";

	public static String TERMINAL_C = "C";
	
	public static String TERMINAL_D = "D";
	
	public static String TERMINAL_E = "E";
	
}
