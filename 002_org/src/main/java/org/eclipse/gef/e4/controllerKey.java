package org.eclipse.gef.e4;

public class controllerKey{
	public String presentState;
	public String condition;
	
	public controllerKey(String s,String s1){
		this.presentState = s; this.condition = s1;
	}
	
	/**
	 * Overloads rather than overrides equals, and hashcode is spelled in lowercase, so hash-based
	 * maps will not use either.
	 */
	public boolean equals(controllerKey obj){
		if(this.presentState.equals(obj.presentState) && this.condition.equals(obj.condition))
			return true;
		else
			return false;
	}
	
	public int hashcode()
	{	return 1;
	}
}
