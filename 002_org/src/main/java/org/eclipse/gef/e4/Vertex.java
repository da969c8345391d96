package org.eclipse.gef.e4;

/**
 * One state of a finite state machine, printed as "S" followed by its id.
 */
public class Vertex {
	
	Integer id; //tag for FSM
	boolean isCurrentState; //tag for FSM
	
	public Vertex(int newId,boolean value){
		this.id = newId;
		this.isCurrentState = value;
	}
	
	//tag for FSM
	public boolean getStateCondition(){
		return this.isCurrentState;
	}
	
	//tag for FSM
	public void setStateCondition(boolean value){
		this.isCurrentState = value;
	}
	
	
	public String toString(){
		return "S"+id;
	}

}
