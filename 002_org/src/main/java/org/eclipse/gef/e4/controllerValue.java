/*
 * Holds the next state and the concatenated outputs for one controller state-table entry; equals
 * compares both fields and treats two nulls as equal.
 */
package org.eclipse.gef.e4;

import java.util.Objects;

public class controllerValue{
	public String nextState;
	public String output;//concatenation of all the outputs of controller
	
	public controllerValue(String s,String op){
		this.nextState = s; this.output = op;
	}
	
	public boolean equals(controllerValue obj){
		if(Objects.equals(this.nextState, obj.nextState) && Objects.equals(this.output, obj.output))
			return true;
		else
			return false;
	}
}
