/*
 * Models one part of a logic circuit as a graph node and computes its output during simulation.
 * The constructor derives a type tag from substrings of the name. Edges are kept in incoming and
 * outgoing lists. update() reads the values on the incoming edges and picks an output from the
 * type. It then writes that output to the node, to each outgoing edge and to the matching incoming
 * edge held by each target. Signal codes are 0, 1, 2 = Z and 3 = X. Flip-flops and controllers
 * keep state between update() calls in private fields.
 */
package org.eclipse.gef.e4;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.examples.logicdesigner.model.BasicFlipflop;
import org.eclipse.gef.examples.logicdesigner.model.BasicPreClrFlipflop;
import org.eclipse.gef.examples.logicdesigner.model.BusConnector;
import org.eclipse.gef.examples.logicdesigner.model.Controller;
import org.eclipse.gef.examples.logicdesigner.model.Gate_tribuf;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;

public class Node{

    private String               name;
    private String               type;
    private int                  level;
    private int 				 ioPinNumber;
    private int                  value;
    /**
     * Row index into the controller's state table; starts at row 0 and changes only on a high
     * clock.
     */
    private int state = 0;
    
    private List<Node>           inputs;
    private List<Node>           outputs;
    
    private List<Edge>           incomingEdges;
    private List<Edge>           outgoingEdges;
    
    /**
     * Last output of the "jk" and "jkpre" types; both start at 0, so a held or toggled first
     * result is based on 0.
     */
    private int prevJkVal;
    private int prevJkPreVal;
	/**
	 * Copy of state after each transition; the next high clock publishes it before state moves on.
	 */
	int varclk = 0;
    /**
     * Latest values on the two bus inputs, kept between update() calls and read by condition().
     */
    protected int[] bits = new int[2];
    /**
     * Preset to true only for displays, switches, voltage, ground, LEDs and clocks.
     */
    private boolean isVisited;

    public Node(String name,int value) {
        incomingEdges = new ArrayList<Edge>();
        outgoingEdges = new ArrayList<Edge>();
        inputs = new ArrayList<Node>();
        outputs = new ArrayList<Node>();
        
        this.name  = name;
        this.value = value;
        // The first matching substring wins, so the order matters: "XNOR" comes before "NOR" and
        // "OR", "NAND" before "AND", and "JK flipflopPre" before "JK flipflop". A name with no
        // match gets "", and a null name leaves type null.
        if(name!=null){
	        if(name.contains("XNOR"))
	        	type = "xnor";
	        else if(name.contains("XOR"))
	        	type = "xor";	        	
	        else if(name.contains("NAND"))
	        	type = "nand";
	        else if(name.contains("NOR"))
	        	type = "nor";        
	        else if(name.contains("AND"))
	        	type = "and";        
	        else if(name.contains("OR"))
	        	type = "or";
	        else if(name.contains("NOT"))
	        	type = "not";
	        else if(name.contains("JK flipflopPre"))
	        	type = "jkpre";
	        else if(name.contains("JK flipflop"))
	        	type = "jk";
	        else if(name.contains("TriStateBuffer"))
	        	type = "tristate";
	        else if(name.contains("Bit Display")){
	        	type = "bitDisplay";
	        	isVisited = true;
	        }
	        else if(name.contains("Bit Switch")){
	        	type = "bitSwitch";
	        	isVisited = true;
	        }
	        else if(name.contains("CPUmodule"))
	        	type = "cpu";
	        else if(name.contains("MemoryID"))
	        	type = "memory";
	        else if(name.contains("Positive Voltage")){
	        	type = "live";
	        	isVisited = true;
	        }
	        else if(name.contains("Ground")){
	        	type = "ground";
	        	isVisited = true;
	        }
	        else if(name.contains("LED")){
	        	type = "led";
	        	isVisited = true;
	        }
	        else if(name.contains("Clock")){
	        	type = "clk";
	        	isVisited = true;
	        }

	        else if(name.contains("Controller"))
	        	type = "controller";
	        else if(name.contains("BusConnector"))
	        	type = "bus";
	        else 
	        	type = "";
	        
	        
        }
    }
    
    
    
    /**
     * The copy is built from name and value only, so the type and isVisited are derived again.
     * Level, pin count and all flip-flop and controller state start fresh.
     */
    public Node clone(){
    	Node n = new Node(this.name,this.value);
    	
    	for(Edge e: this.getOutgoingEdges()){
    		n.addEdge(e);
    	}
    	for(Edge e: this.getIncomingEdges()){
    		n.addEdge(e);
    	}
    	
    	return n;
    }
	
	public int getIoPinNumber() {
		return this.ioPinNumber;
	}
	
	public void setIoPinNumber(int ioPinNumber) {
		this.ioPinNumber = ioPinNumber;
	}
	
	
    public String getName() {
        return this.name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getType() {
        return this.type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }
    
    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
    
    /**
     * Rebuilt from the incoming edges on each call, and null rather than empty when there are
     * none.
     */
    public List<Node> getInputs() {
    	inputs = getPreviousNodes();
        return inputs;
    }
    
    public List<Node> getOutputs() {
    	outputs = getNextNodes();
        return outputs;
    }
    
    // addEdge(Edge e), что означает что один из узлов должен быть уже в списке
    public boolean addEdge(Edge e) {
        if (e.getFrom() == this){ //если искомый узел на выходе
        	outgoingEdges.add(e);
            e.getTo().incomingEdges.add(e);
        }else if (e.getTo() == this){ //если искомый узел на входе
        	incomingEdges.add(e);
            e.getFrom().outgoingEdges.add(e);
        }else
            return false;
        return true;
 
    }
    

	/** // addOutgoingEdge(Node to, int value), что означает что edge должен быть создан прямо здесь, ни от куда ничего не "исходит"
	 * Add an edge from this node to the specified node
	 */
	public void addOutgoingEdge(Node to, int value) {
		// Only this node's list receives the edge; unlike addEdge, the target's incoming list is
		// not touched.
		Edge out = new Edge(this, to, value);
		outgoingEdges.add(out);
		// to may not be in the nodes vector yet
	}

	/** // addIncomingEdge(Node from, int value), тоже самое что и addOutgoingEdge(Node to, int value)
	 * Add an edge from the specified node to this node
	 */
	public void addIncomingEdge(Node from, int value) {
		// Only this node's incoming list is changed; the source's outgoing list is left as it was.
		Edge out = new Edge(from, this, value);
		// from must be in the nodes vector allready
		incomingEdges.add(out);
	}
	
    /**
     * Looks only in the list for the side this node occupies; an edge that touches neither end
     * gives false.
     */
    public boolean hasEdge(Edge e) {
    	if (e.getFrom() == this){
    		return outgoingEdges.contains(e);
    	}else if (e.getTo() == this){
    		return incomingEdges.contains(e);
    	}else 
    		return false;
    }

    
    public Edge getIncomingEdge(int i) {
        return incomingEdges.get(i);
    }

    public List<Edge> getIncomingEdges() {
		return incomingEdges;
	}

	public int getIncomingEdgeCount() {
        return incomingEdges.size();
    }
    
    /**
     * Compares source names, not identity, and keeps scanning, so the last matching edge wins;
     * returns null when nothing matches.
     */
    public Edge findEdgeBySource(Node from) {
    	Edge x= null;
    	for(Edge e:getIncomingEdges()){
    		if(e.getFrom().getName().equals(from.getName()))
    			x = e;
    	}    	
    	return x;    
    }
    
    
    public Edge getOutgoingEdge(int i) {
        return outgoingEdges.get(i);
    }

    
    public List<Edge> getOutgoingEdges() {
		return outgoingEdges;
	}
    
    public int getOutgoingEdgeCount() {
		return outgoingEdges.size();
	}

    /**
     * Returns null, not an empty list, when there are no incoming edges, so callers must check for
     * null.
     */
    public List<Node> getPreviousNodes() {
        if (getIncomingEdgeCount() == 0)
            return null;
        else {
        	List<Node> list = new ArrayList<Node>();
                for (Edge e: getIncomingEdges()) {
                    Node n = e.getFrom(); // взятие узела, который является началом/истоком
                    // ребра
                    list.add(n);
                
            }            	
            return list;
        }
    }
    
    public List<Node> getNextNodes() {
        if (getOutgoingEdgeCount() == 0)
            return null;
        else {
        	List<Node> list = new ArrayList<Node>();
                for (Edge e: getOutgoingEdges()) {
                    Node n = e.getTo(); // взятие узела, который является концом/итогом ребра
                    list.add(n);
                
        }            	
            return list;
        }
    }
    

    /**
     * Dispatches on the type string, so type must be non-null. Any type not handled below, such as
     * "" or "led", keeps v = 3 and writes X out. With no inputs at all, AND gives 1, OR gives 0
     * and NOT gives 3.
     */
    public void update()
    {
    	int count = 0;
        int v = 3;
        //assuming 1 output!!
        List<Integer> val = new ArrayList<Integer>();
        String t = getType();
        for(Edge e: getIncomingEdges()){
        	val.add(e.getValue());
        }
       
       //bit values
       //0=0
       //1=1
       //2=Z
       //3=X
    if(t.equals("nand")){
    	if(val.contains(0)){
    		v = 1;
    	}else if(!val.contains(0)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
    		v = 0;
    	}else
    		v=3;
    }
    else if(t.equals("and")){
    	// A 0 on any input decides the result even beside unknowns: inputs [0,3] give 0, while
    	// [1,3] give 3.
    	if(val.contains(0)){
    		v = 0;
		}else if(!val.contains(0)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
    		v = 1;
		}else
			v=3;
    }
    else if(t.equals("xor")){
    	// Any mix of only 0s and 1s gives 1, and all 0s or all 1s give 0. For example, [1,0,1]
    	// gives 1, [1,1] gives 0 and [0,3] gives 3.
    	if(val.contains(1)&&val.contains(0)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
    		v = 1;
    	}else if(!val.contains(1)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
    		v = 0;
    	}else if(!val.contains(0)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
    		v = 0;
    	}else
			v=3;
    }
    else if(t.equals("xnor")){
    	if(val.contains(1)&&val.contains(0)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
    		v = 0;
    	}else if(!val.contains(1)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
    		v = 1;
    	}else if(!val.contains(0)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
    		v = 1;
    	}else
			v=3;
    }
    else if(t.equals("nor")){
    	if(val.contains(1)){
    		v = 0;
    	}else if(!val.contains(1)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
    		v = 1;
    	}else
			v=3;
    }
    else if(t.equals("or")){
    	if(val.contains(1)){
    		v = 1;
		}else if(!val.contains(1)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
    		v = 0;
		}else
			v=3;
				
    }
    else if(t.equals("not")){
    	
    	// Needs every input to be the same known value; [1,0] or an empty list gives 3.
    	if(val.contains(1)&&!val.contains(0)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
    		v = 0;
    	}else if(val.contains(0)&&!val.contains(1)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
    		v = 1;
    	}else
			v=3;
    }//BitDisplay
    else if(t.equals("bitDisplay")){
    	// Later checks override earlier ones, so 0 beats 1 and 2 beats both. For example, [1,0]
    	// gives 0 and [1,2] gives 2. With no 0, 1 or 2 present, including no inputs, the result is
    	// 3.
    	if(val.contains(1)){
    		v = 1;
    	}
    	if(val.contains(0)){
    		v = 0;
    	}
    	if(val.contains(2)){
    		v = 2;	
    	}else if(!val.contains(0)&&!val.contains(1)){
    		v = 3;
    		}
    }//JKFlipFlop
    else if(t.equals("jk")){
    	// J, K and the clock are matched by target terminal, and an unconnected terminal reads as
    	// 0. The check is on the clock level, not on an edge, so repeated updates while the clock
    	// is high and J=K=1 toggle each time: 0, then 1, then 0.
    	int j = 0;
    	int k = 0;
    	int clk = 0;
    	for(Edge e: getIncomingEdges()){
    		if(e.getToTerminal().equals(BasicFlipflop.TERMINAL_A)){
    			j = e.getValue();
    		}else if(e.getToTerminal().equals(BasicFlipflop.TERMINAL_C)){
    			clk = e.getValue();
    		}else if(e.getToTerminal().equals(BasicFlipflop.TERMINAL_B)){
    			k = e.getValue();
    		}
    	}
    	if(clk==0){
    		v = prevJkVal;
    	}else 
    	if(j==0 && k==0){
    		v = prevJkVal;
    	}else if(j==0 && k==1){ //reset
    		v = 0;
    	}else if(j==1 && k==0){ //set
    		v = 1;
    	}else if(j==1 && k==1){ //toggle
			if(prevJkVal == 0)
				v = 1;
			else if(prevJkVal == 1)
				v = 0;
			else
				v=0;
		} 
		// Stored in every case, including a held value or 3 when J or K is not 0 or 1.
		prevJkVal = v;		
	}
	//JK FlipFlop with Preset and Clear option
    else if(t.equals("jkpre")){
    	int j = 0;	int k = 0;
    	int clk = 0; int pre = 0; int clr = 0;
    	for(Edge e: getIncomingEdges()){
    		if(e.getToTerminal().equals(BasicPreClrFlipflop.TERMINAL_A)){
    			j = e.getValue();
    		}else if(e.getToTerminal().equals(BasicPreClrFlipflop.TERMINAL_C)){
    			clk = e.getValue();
    		}else if(e.getToTerminal().equals(BasicPreClrFlipflop.TERMINAL_B)){
    			k = e.getValue();
    		}else if(e.getToTerminal().equals(BasicPreClrFlipflop.TERMINAL_D)){
    			pre = e.getValue();
    		}else if(e.getToTerminal().equals(BasicPreClrFlipflop.TERMINAL_E)){
    			clr = e.getValue();
    		}
    	}
    	// While the clock is nonzero, preset wins over clear, and clear wins over J and K. For
    	// example, pre=1 and clr=1 give 1.
    	if(clk==0){
    		v = prevJkPreVal;
    	}else if(clk==0){//clock is low,ignore other inputs
    		v = prevJkPreVal;
    	}else if( pre==1){//preset
			v = 1; prevJkPreVal=v;
		}else if(clr==1){ //clear
			v = 0; prevJkPreVal = v;
		}else if(j==0 && k==0){
    		v = prevJkPreVal;
    	}else if(j==0 && k==1){ //reset
    		v = 0;
    	}else if(j==1 && k==0){ //set
    		v = 1;
    	}else if(j==1 && k==1){ //toggle
			if(prevJkPreVal == 0)
				v = 1;
			else if(prevJkPreVal == 1)
				v = 0;
			else
				v=0;
		} 
		prevJkPreVal = v;		
	}
    //Tristate buffer
    else if(t.equals("tristate")){
			// B acts as the enable. B=0, which includes an unconnected B, gives Z. A above 1 or B
			// of 2 or more gives X; otherwise A passes through. For example, A=0 and B=1 give 0.
			int a = 0;
			int b = 0;

			for (Edge e : getIncomingEdges()) {
				if (e.getToTerminal().equals(Gate_tribuf.TERMINAL_A)) 
					a = e.getValue();
				else if (e.getToTerminal().equals(Gate_tribuf.TERMINAL_B)) 
					b = e.getValue();
			}
			if (b == 0) { //no selection, tristate mode
				v = 2;
			} else if (a > 1) {
				v = 3;
			} else if (b >= 2) {
				v = 3;
			}else {
				v = a;
			}		
		}
		else if(t.equals("bus")){
		
			// Since bits persists, an input missing from this call keeps its earlier value. The
			// result is 4 if either input is 4 or the two hold 1 and 0, 1 if any input is 1
			// without a 0, and 0 otherwise. For example, {1,2} gives 1 and {2,2} gives 0.
			int a = 0; 
			int b = 0;
			for (Edge e : getIncomingEdges()) {
				if (e.getToTerminal().equals(BusConnector.TERMINAL_1_IN))
					bits[0] = e.getValue();
				else if(e.getToTerminal().equals(BusConnector.TERMINAL_2_IN)) 
					bits[1] = e.getValue();
			}
			v = 0;//default is low
			if(condition(4))
				v = 4;
			else if (condition(1)&&!condition(0))
				v = 1;
			else if (condition(1)&&condition(0))
				v = 4;
			
		}
		
		else if(t.equals("controller")){
			// Terminal 0 is the clock and the rest are condition bits. The table row for the
			// current state holds one next-state column per condition pattern, followed by the
			// output columns. For example, with 3 inputs l = 4, and bits {1,0} give cond 2. The
			// outputs come from columns 4 and up of the old row, and the next state is the value
			// in column 2.
			LogicSubpart ls = global.findSubPartbyName(getName());
			int [] bits_out=new int[ls.getOutputs()];
			
				int clk = 0;
				int [] bits = new int[ls.getInputs()-1]; //excluding clk
				for(Edge e : getIncomingEdges()){
					if(e != null) {
						if(e.getToTerminal().equals(((Controller)ls).TERMINALS_IN[0]))
							clk = e.getValue();
						for(int i = 1; i < ls.getInputs(); i++){
							if(e.getToTerminal().equals(((Controller)ls).TERMINALS_IN[i]))
								bits[i-1] = e.getValue();
						}
					}
				}
				if(clk==1)//clock high, state change
				{	int cond = bin2int(bits,ls.getInputs()-1);
					int l = (int)Math.pow(2,ls.getInputs()-1);
					for(int i = 0; i < ls.getOutputs();i++)
						bits_out[i]=ls.getStateTable()[state][l+i];
					// varclk still holds the state from before this transition.
					global.currentState = varclk; 
					state = ls.getStateTable()[state][cond];
					varclk = state;
				}
										
				// while the clock is low the outputs hold what the last high clock wrote
				if(clk==1)
				for(Edge e : getOutgoingEdges()){
					if(e != null)
						for(int i = 0; i < ls.getOutputs(); i++){
							if(e.getFromTerminal().equals(((Controller)ls).TERMINALS_OUT[i]))
								e.setValue(bits_out[i]);
						}		
				}
		
		}

        // The value is copied onto each target's incoming edge that has the same source-to-target
        // string. This keeps both sides in step when they hold separate Edge objects, as
        // addOutgoingEdge and addIncomingEdge create.
        if(!t.equals("controller")&&!t.equals("cpu")){
        	setValue(v);
	        for(Edge eo:getOutgoingEdges()){
	        	eo.setValue(v);
	        	String s1 = eo.getSourceToTarget();
	        	Node c = eo.getTo();
	        	for(Edge ec:c.getIncomingEdges()){
	        		if(s1.equals(ec.getSourceToTarget()))
	        			ec.setValue(v);
	        	}
	        }
        }
       
        }

	@Override
	public String toString() {
        return "Node (name=" + name + ", type=" + type + ", value=" + value + ")\n"; 
	}
	
	/**
	 * bits[0] is the most significant bit; for example, {1,0,1} with n=3 gives 4+0+1=5.
	 */
	private int bin2int(int[] bits,int n){
		int i;
		int out=0;
		for(i=n-1;i>=0;i--)
			out = out + bits[i]*(int)Math.pow(2,n-1-i);
		return out;
	}

	boolean condition(int val){
		if(bits[0]==val||bits[1]==val)
    		return true;
    	return false;
	}


	/**
	 * to remove the incoming edge to a node
	 * @param e
	 */
	public void removeIncomingEdge(Edge e) {
		 // The copy lets the source's list be changed while looping over it. Every source edge
		 // with the same two endpoints is dropped, including parallel ones, but here only e itself
		 // is removed.
		 List<Edge> outEdge= new ArrayList<Edge>();
		 for(Edge e1 : e.getFrom().getOutgoingEdges()){
			 outEdge.add(e1);
		 }
		 for(Edge e1 : outEdge){
			 if(e1.getFrom() == e.getFrom() && e1.getTo() == e.getTo()){
				 e.getFrom().getOutgoingEdges().remove(e1);
			 }
		 }
		 this.incomingEdges.remove(e);
	}
	
	/**
	 * to remove the outgoing edge from a node
	 * @param e
	 */
	public void removeOutgoingEdge(Edge e){
		
		
		// Only this side is changed; the target's incoming list still holds the edge.
		this.outgoingEdges.remove(e);
	}



	 /**
	  * This overloads equals(Object) rather than overriding it, so List.contains and hash maps
	  * still compare by identity. Here nodes match on name alone, and a null name throws.
	  */
	 public boolean equals(Node n) {
		 	if(n == null)
		 		return false;
			else if (getName().equals(n.getName())) {
				return true;
			} else {
				return false;
			}	
		
	}



	public boolean isVisited() {
		return isVisited;
	}



	public void setVisited(boolean isVisited) {
		this.isVisited = isVisited;
	}
	
	
	
	/**
	 * Handles only the basic gates, and every other type writes 3. Before evaluating, it pads
	 * unconnected inputs with 1. Unlike update(), it writes out for every type, controllers
	 * included.
	 */
	public void updateForGbyGsim()
    {
    int count = 0;
        int v = 3;
        //assuming 1 output!!
        List<Integer> val = new ArrayList<Integer>();
        val.clear();
        String t = getType();
        
        for(Edge e: getIncomingEdges()){
        	val.add(e.getValue());
        }
      
      if(t.equals("nand")){
    	setDefaultInputForOpenPorts(this,val);
      	if(val.contains(0)){
      		v = 1;
      	}else if(!val.contains(0)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
      		v = 0;
      	}else
      		v=3;
      }
      else if(t.equals("and")){
    	// With two pins and a single edge carrying 1, the list becomes [1,1] and gives 1; a single
    	// 0 edge gives [0,1] and then 0.
    	setDefaultInputForOpenPorts(this,val);
      	if(val.contains(0)){
      		v = 0;
  		}else if(!val.contains(0)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
      		v = 1;
  		}else
  			v=3;
      }
      else if(t.equals("xor")){
    	setDefaultInputForOpenPorts(this,val);
      	if(val.contains(1)&&val.contains(0)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
      		v = 1;
      	}else if(!val.contains(1)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
      		v = 0;
      	}else if(!val.contains(0)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
      		v = 0;
      	}else
  			v=3;
      }
      else if(t.equals("xnor")){
    	setDefaultInputForOpenPorts(this,val);
      	if(val.contains(1)&&val.contains(0)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
      		v = 0;
      	}else if(!val.contains(1)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
      		v = 1;
      	}else if(!val.contains(0)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
      		v = 1;
      	}else
  			v=3;
      }
      else if(t.equals("nor")){
    	setDefaultInputForOpenPorts(this,val);
      	if(val.contains(1)){
      		v = 0;
      	}else if(!val.contains(1)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
      		v = 1;
      	}else
  			v=3;
      }
      else if(t.equals("or")){
    	setDefaultInputForOpenPorts(this,val);
      	if(val.contains(1)){
      		v = 1;
  		}else if(!val.contains(1)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
      		v = 0;
  		}else
  			v=3;
  				
      }
      else if(t.equals("not")){
    	setDefaultInputForOpenPorts(this,val);
    	  System.out.println("getIoPinNumber:"+getIoPinNumber());
    	  System.out.println("val size:"+val.size());
    	  System.out.println("in not update, val: "+val);
      	if(val.contains(1)&&!val.contains(0)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
      		v = 0;
      	}else if(val.contains(0)&&!val.contains(1)&&!val.contains(2)&&!val.contains(3)&&!val.contains(4)){
      		v = 1;
      	}else
  			v=3;
      	 System.out.println("v:"+v+"------------");
      }
      
      setValue(v);
      for(Edge eo:getOutgoingEdges()){
      	eo.setValue(v);
      	String s1 = eo.getSourceToTarget();
      	Node c = eo.getTo();
      	for(Edge ec:c.getIncomingEdges()){
      		if(s1.equals(ec.getSourceToTarget()))
      			ec.setValue(v);
      	}
      }
      
      
      }
	
	
// Unconnected input pins default to high
private void setDefaultInputForOpenPorts(Node node,
		List<Integer> val) {
	// Appends 1s until there are ioPinNumber values. For example, 3 pins with one edge of value 0
	// give [0,1,1]. A pin count of 0, or already enough values, leaves the list unchanged.
	if(getIoPinNumber() ==0 || val.size() >= getIoPinNumber() )
		return;
	
	for(int in = val.size(); in < getIoPinNumber(); in++){
		val.add(1);
	}
	
}

}
