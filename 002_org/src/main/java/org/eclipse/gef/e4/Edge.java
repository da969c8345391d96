/*
 * Holds a connection between two Nodes, with optional terminal names at each end and an int value,
 * and builds printable names for it from the nodes and terminals.
 */
package org.eclipse.gef.e4;

public class Edge {

	private Node from;
	private String fromTerminal;
	private Node to;
	private String toTerminal;
	private int value;

	public Edge(Node from, Node to, String fromTerm, String toTerm, int value) {
		this.from = from;
		this.to = to;
		this.fromTerminal = fromTerm;
		this.toTerminal = toTerm;
		this.value = value;
	}
	
	/**
	 * This constructor leaves both terminal names null, so getName prints "null" for them, and
	 * equals needs them set.
	 */
	public Edge(Node n1, Node n2, int value) {
		this.from = n1;
		this.to = n2;
		this.value = value;
	}

	public Node getFrom() {
		return from;
	}

	public Node getTo() {
		return to;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int v) {
		this.value = v;
	}

	public String getFromTerminal() {
		return fromTerminal;
	}

	public void setFromTerminal(String fromTerminal) {
		this.fromTerminal = fromTerminal;
	}

	public String getToTerminal() {
		return toTerminal;
	}

	public void setToTerminal(String toTerminal) {
		this.toTerminal = toTerminal;
	}

	@Override
	public String toString() {
		// The leading newline puts each edge on its own line when a list of edges is printed.
		return "\nEdge [from=" + from + ", fromTerminal=" + fromTerminal
				+ ", to=" + to + ", toTerminal=" + toTerminal + ", value="
				+ value + "]";
	}



	/**
	 * Builds the edge name from the source and target node names and terminals.
	 *
	 * @return the edge name
	 */
	public String getName(){
		// a "not" fed by a "jk" is named after the jk node and its output terminal
		if (from.getType().equalsIgnoreCase("not") && from.getInputs().get(0).getType().equalsIgnoreCase("jk")) {
				// The jk branch needs the not node to have at least one input. For example, a not
				// fed from jk node ff at terminal q and feeding g1 at terminal in1 is named
				// ff_q___g1_in1.
				Node jk = from.getInputs().get(0);
				Edge edge = from.getIncomingEdge(0);
				return jk.getName()+"_"+edge.getFromTerminal()+"___"+ to.getName()+"_"+ toTerminal;
		} else {
				// Otherwise the name is from_terminal___to_terminal, so node a at terminal out
				// feeding node g1 at terminal in1 gives a_out___g1_in1.
				return from.getName()+"_"+fromTerminal+"___"+ to.getName()+"_"+ toTerminal;
		}

	}

	public String getSourceToTarget(){
		return "Edge ("+from.getName()+" to "+to.getName()+")\n";
	}

	@Override
	public Edge clone(){
		// The copy shares the same Node objects; only the edge itself is new.
		return new Edge(this.from, this.to, this.fromTerminal, this.toTerminal, this.value);
	}


	/**
	 * Taking an Edge makes this an overload of Object.equals, not an override, so calls through an
	 * Object reference, as in collections, compare identity. Edges match on node names and both
	 * terminals; value is ignored.
	 */
	public boolean equals(Edge e){
			if (e == null){
					return false;
			} else if (from.getName().equals(e.getFrom().getName()) && to.getName().equals(e.getTo().getName()) && fromTerminal.equals(e.fromTerminal) && toTerminal.equals(e.toTerminal)){
					return true;
			}
			return false;
	}



}
