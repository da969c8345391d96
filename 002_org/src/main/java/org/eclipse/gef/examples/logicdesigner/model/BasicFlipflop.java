/*
 * Abstract SimpleOutput base that declares the three terminal names A, B and C for flip-flop
 * parts.
 */
package org.eclipse.gef.examples.logicdesigner.model;

public abstract class BasicFlipflop extends SimpleOutput {

static final long serialVersionUID = 1;

public static String TERMINAL_A = "A";  //$NON-NLS-1$
public static String TERMINAL_B = "B";  //$NON-NLS-1$
public static String TERMINAL_C = "C";  //$NON-NLS-1$

}
