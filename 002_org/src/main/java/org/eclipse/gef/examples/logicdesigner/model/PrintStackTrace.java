/*
 * Prints the current call stack to standard error without stopping execution.
 */
package org.eclipse.gef.examples.logicdesigner.model;

public class PrintStackTrace {
	public static void doPrintStackTrace(){
		try {
			throw new Exception();
		}catch (Exception e) {
			e.printStackTrace();
	    }	
	}
}
