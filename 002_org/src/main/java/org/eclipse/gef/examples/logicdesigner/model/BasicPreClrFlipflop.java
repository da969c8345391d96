package org.eclipse.gef.examples.logicdesigner.model;

/**
 * Abstract SimpleOutput base that declares five terminal names, A through E, for subclasses that
 * connect to them.
 */
public abstract class BasicPreClrFlipflop extends SimpleOutput {

static final long serialVersionUID = 1;

public static String TERMINAL_A = "A";  //$NON-NLS-1$
public static String TERMINAL_B = "B";  //$NON-NLS-1$
public static String TERMINAL_C = "C";  //$NON-NLS-1$
public static String TERMINAL_D = "D";  //$NON-NLS-1$
public static String TERMINAL_E = "E";  //$NON-NLS-1$

}
