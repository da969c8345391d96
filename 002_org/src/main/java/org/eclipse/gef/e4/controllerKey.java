package org.eclipse.gef.e4;

public class controllerKey{
	public String presentState;
	public String condition;
	
	public controllerKey(String s,String s1){
		this.presentState = s; this.condition = s1;
	}
	
	/**
	 * Compares state and condition; equals(Object) and hashCode below delegate here so hash-based
	 * maps use them.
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
	
	@Override
	public boolean equals(Object obj){
		return obj instanceof controllerKey && equals((controllerKey) obj);
	}
	
	@Override
	public int hashCode(){
		return hashcode();
	}
}
