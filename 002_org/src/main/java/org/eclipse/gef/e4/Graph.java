/*
 * Models a circuit as a directed graph of Node and Edge lists and runs depth-first and
 * breadth-first searches over it. The visited, DFS-colour and BFS-colour tables are static, so
 * they are shared by every Graph instance, and each search resets its table before it starts. The
 * DFS searches start from nodes of type clk, led, bitSwitch, ground and live, and collect back
 * edges, optionally only within a given set of names. The topological searches record start and
 * finish times in global and prepend each node to a list when it finishes. BFSrestricted assigns
 * hop levels within a set into unsortMap, and bfsForPath records predecessors between two nodes.
 */
package org.eclipse.gef.e4;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.eclipse.gef.examples.logicdesigner.model.LogicElement;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;

public class Graph {

	public ArrayList<Node> node;
	public ArrayList<Edge> edge;
	/**
	 * Static, so it is shared by all instances. Null means empty, and the table is created on the
	 * first get or set.
	 */
	private static Hashtable<String, Integer> visited;
	/**
	 * Holds DFS colours by node name: 0 white, 1 grey, 2 black. Each DFS-based method resets the
	 * table before it starts.
	 */
	private static Hashtable<String, Integer> nodeColor;
	/**
	 * Holds the colours used only by BFSrestricted, with the same 0/1 scheme.
	 */
	private static Hashtable<String, Integer> nodeColorBfs;

	// for finding topological sort of nodes
	LinkedList<LogicSubpart> topoList = null;
	/**
	 * Filled by createTopolistAfterFF; nodes whose names are in global.cyclic are left out.
	 */
	LinkedList<LogicSubpart> topoListAfterFF = null;

	// for level cost in layers
	Map<String, Integer> unsortMap = new HashMap<String, Integer>();

	public Graph() {
		node = new ArrayList<Node>();
		edge = new ArrayList<Edge>();
	}

	/**
	 * The table is created lazily on the first write.
	 */
	public static void setVisited(String le, int value) {
		if (visited == null)
			visited = new Hashtable<String, Integer>(1, 1f);
		visited.put(le, value);
	}

	/**
	 * The table is keyed by name, so the element's name is looked up; a missing entry reads as 0.
	 */
	public static int getVisited(LogicElement le) {
		if (visited == null)
			visited = new Hashtable<String, Integer>(0, 0.75f);
		String key = (le instanceof LogicSubpart) ? ((LogicSubpart) le).getTempName() : null;
		// The key is null when the element is not a LogicSubpart, so such elements always read as
		// unvisited.
		if (key == null || visited.get(key) == null) {
			return 0;
		} else {
			return visited.get(key);
		}

	}

	public static void clearNodeColor() {

		// Dropping the table makes every name read as 0 (white) until it is set again.
		nodeColor = null;

	}

	public static void setNodeColor(String le, int value) {
		if (nodeColor == null)
			nodeColor = new Hashtable<String, Integer>(1, 1f);
		nodeColor.put(le, value);

	}

	public static int getNodeColor(String le) {
		if (nodeColor == null)
			nodeColor = new Hashtable<String, Integer>(0, 0.75f);
		// A name with no entry reads as 0, so nodes never coloured count as white.
		if (nodeColor.get(le) == null) {
			return 0;
		} else {
			return nodeColor.get(le);
		}

	}
	
	
	public static void clearNodeColorBfs() {

		nodeColorBfs = null;

	}

	public static void setNodeColorBfs(String le, int value) {
		if (nodeColorBfs == null)
			nodeColorBfs = new Hashtable<String, Integer>(1, 1f);
		nodeColorBfs.put(le, value);

	}

	public static int getNodeColorBfs(String le) {
		if (nodeColorBfs == null)
			nodeColorBfs = new Hashtable<String, Integer>(0, 0.75f);
		if (nodeColorBfs.get(le) == null) {
			return 0;
		} else {
			return nodeColorBfs.get(le);
		}

	}
	
	/**
	 * Returns 0 for names the last BFSrestricted did not reach, and also for the start node.
	 */
	public int getUnsortMap(String le) {

		if (unsortMap.get(le) == null) {
			return 0;
		} else {
			return unsortMap.get(le);
		}

	}
	

	/**
	 * Keeps the given lists themselves, so later changes by the caller show up in the graph and
	 * the reverse.
	 */
	public Graph(ArrayList<Node> node, ArrayList<Edge> edge) {
		this.node = node;
		this.edge = edge;
	}

	public void addNode(Node n) {
		node.add(n);
	}

	public void addEdge(Edge e) {
		edge.add(e);
	}

	public boolean hasNode(Node n) {
		if (node.contains(n))
			return true;
		else
			return false;
	}

	public void prinNodes() {
		System.out.println("graph contains nodes: " + this.node);

	}

	public void prinEdges() {
		System.out.println("graph contains edges: " + this.edge);

	}

	public ArrayList<Node> getNode() {
		return this.node;
	}

	public ArrayList<Edge> getEdge() {
		return this.edge;
	}

	@Override
	public String toString() {
		return "Graph [node=" + this.node + ",\n edge=" + this.edge + "]";
	}

	public String toStringLog() {
		return "Circuit [Gate:\n" + this.node + ",\n Wire:\n" + this.edge + "]";
	}

	/**
	 * Returns the first node in list order whose name equals name, or null when none does.
	 */
	public Node findNodebyName(String name) {
		Node match = null;
		for (Node v : this.getNode()) {
			if (name.equals(v.getName())) {
				match = v;
				break; // break statement is very important to break the loop
			}
		}
		return match;
	}

	/**
	 * Returns null rather than an empty list when no node has the type, so callers must check for
	 * null.
	 */
	public List<Node> findNodebyType(String type) {
		List<Node> match = null;
		for (Node v : this.getNode()) {
			if (type.equals(v.getType())) {
				if (match == null)
					match = new ArrayList<>();
				match.add(v);
			}
			
		}
		return match;
	}

	/**
	 * Matches on endpoint names. The argument order is target, then source, so findEdgebyName(v,
	 * n) finds the edge n→v, or null if there is none.
	 */
	public Edge findEdgebyName(Node to, Node from) {
		Edge match = null;
		for (Edge v : this.getEdge()) {
			if (to.getName().equals(v.getTo().getName())
					&& from.getName().equals(v.getFrom().getName())) {
				match = v;
				break;
			}
		}
		return match;
	}

	public void removeNode(String name) {
		Node n = findNodebyName(name);
		if (n != null) {
			// Edges are gathered into a separate list first, then removed from the node and from
			// this graph's edge list.
			if (n.getIncomingEdgeCount() != 0) {
				List<Edge> inEdge = new ArrayList<Edge>();
				for (Edge e : n.getIncomingEdges()) {
					inEdge.add(e);
				}
				for (Edge e : inEdge) {
					n.removeIncomingEdge(e);
				}
				this.edge.removeAll(inEdge);
			}

			if (n.getOutgoingEdgeCount() != 0) {
				List<Edge> outEdge = new ArrayList<Edge>();
				for (Edge e : n.getOutgoingEdges()) {
					outEdge.add(e);
				}
				for (Edge e : outEdge) {
					n.removeOutgoingEdge(e);
				}
				this.edge.removeAll(outEdge);
			}
			this.node.remove(n);
		}
	}

	/**
	 * Names that match no node are ignored by removeNode.
	 */
	public void removeNodes(HashSet<String> st) {
		for (String n : st) {
			this.removeNode(n);
		}
	}

	public static synchronized void clearVisited() {
		visited = null;

	}

	public HashSet<Edge> graphDFS() {
		/***
		 * the nodeColor hashtable value: 0 = white, 1=grey, 2=black
		 */

		HashSet<Edge> backEdgesGraphDFS = new HashSet<Edge>();

		/* clear static nodeColor */
		this.clearNodeColor();
		/* search through all vertices, and set the color to white */
		for (Node n : this.getNode()) {
			// Every node starts white, so nodes left over from an earlier search do not count as
			// visited.
			this.setNodeColor(n.getName(), 0);
		}

		/* take out specific nodes with specific type to be startnode */
		for (Node n : this.getNode()) {
			// Only these types start a search; nodes not reachable from any of them are never
			// visited, so edges among them are never reported.
			if (n.getType().equals("clk") || n.getType().equals("led")
					|| n.getType().equals("bitSwitch")
					|| n.getType().equals("ground")
					|| n.getType().equals("live")) {
				DFSVisit(n, backEdgesGraphDFS);
			}
		}

		return backEdgesGraphDFS;

	}

	private void DFSVisit(Node n, HashSet<Edge> backEdgesGraphDFS) {
		// make it grey
		this.setNodeColor(n.getName(), 1);
		if (n.getOutgoingEdgeCount() !=0) {
				for (Node v : n.getNextNodes()) {
					if (this.getNodeColor(v.getName()) == 0) {
						DFSVisit(v, backEdgesGraphDFS);
					} else if (this.getNodeColor(v.getName()) == 1) {
						// A grey v lies on the current recursion path, so n→v closes a cycle. For
						// example, with clk A and A→B→C→A, visiting C finds A grey and adds C→A.
						// Edges to black nodes are ignored.
						backEdgesGraphDFS.add(this.findEdgebyName(v, n));
					}
				}
			}
		// make it black
		this.setNodeColor(n.getName(), 2);
	}

	/**
	 * Like graphDFS, but recursion only follows successors whose names are in set, and NOT gates
	 * fed directly by the clock are extra start nodes. Without a "clk" node there are no such NOT
	 * gates.
	 */
	public HashSet<Edge> graphDFSRestricted(HashSet<String> set) {
		/**
		 * set is strongly connected Subgraph
		 */
		HashSet<Edge> backEdgesGraphDFSset = new HashSet<Edge>();

		// The NOT gates are computed before the colours are reset; the set is empty when there is
		// no clk node.
		HashSet<String> notGatesFromClock = getClockChildrenNOTgates();

		/* clear static nodeColor */
		this.clearNodeColor();
		/* search through all vertices, and set the color to white */
		for (Node n : this.getNode()) {
			this.setNodeColor(n.getName(), 0);
		}

		/* take out specific nodes with specific type to be startnode */
		for (Node n : this.getNode()) {
			if (n.getType().equals("clk") || n.getType().equals("led")
					|| n.getType().equals("bitSwitch")
					|| n.getType().equals("ground")
					|| n.getType().equals("live")
					|| notGatesFromClock.contains(n.getName())) {
				// A start node is visited even when its name is not in set; only the successors it
				// recurses into are filtered.
				DFSVisitRestricted(n, backEdgesGraphDFSset, set);
			}
		}

		return backEdgesGraphDFSset;

	}

	private void DFSVisitRestricted(Node n, HashSet<Edge> backEdgesGraphDFSset,
			HashSet<String> set) {
		this.setNodeColor(n.getName(), 1); // make it grey
		if (n.getOutgoingEdgeCount() !=0) {
				for (Node v : n.getNextNodes()) {
					// A successor outside set is neither visited nor reported, even if it is grey.
					if (set.contains(v.getName())) {
						if (this.getNodeColor(v.getName()) == 0) {
							DFSVisitRestricted(v, backEdgesGraphDFSset, set);
						} else if (this.getNodeColor(v.getName()) == 1) {
							backEdgesGraphDFSset.add(this.findEdgebyName(v, n));
						}
					}

				}
			}
		this.setNodeColor(n.getName(), 2); // make it black
	}

	public LinkedList<LogicSubpart> createTopolist() {

		// A fresh list on each call replaces the previous result.
		topoList = new LinkedList<>();
		/* clear static nodeColor */
		this.clearNodeColor();
		/* search through all vertices, and set the color to white */
		for (Node n : this.getNode()) {
			this.setNodeColor(n.getName(), 0);
		}

		/* take out specific nodes with specific type to be startnode */
		for (Node n : this.getNode()) {
			if (n.getType().equals("led") || n.getType().equals("bitSwitch")
					|| n.getType().equals("ground")
					|| n.getType().equals("live") || n.getType().equals("clk")) {
				DFSVisitTopo(n);
			}
		}
		return topoList;

	}

	public LinkedList<LogicSubpart> createTopolistAfterFF(List<String> outPutBounds) {

		topoListAfterFF = new LinkedList<>();
		// Back edges are reset here, while the time counter in global is not, so times continue
		// from their last value.
		global.backEdgeAfterTopo= new ArrayList<>();
		/* clear static nodeColor */
		this.clearNodeColor();
		/* search through all vertices, and set the color to white */
		for (Node n : this.getNode()) {
			this.setNodeColor(n.getName(), 0);
		}

		/* use the given output bounds as start nodes */
		for (String s : outPutBounds) {
			Node n = this.findNodebyName(s);
			// Each name must match a node; findNodebyName returns null otherwise.
			DFSVisitTopoAfterFF(n);
		}
		return topoListAfterFF;

	}

	private void DFSVisitTopo(Node n) {
		// make it grey
		this.setNodeColor(n.getName(), 1);
		LogicSubpart ls = global.findSubPartbyName(n.getName());
		// The start time is taken before the children and the finish time after them. Prepending
		// on finish yields reverse finish order. For example, with clk→A→B: B finishes first, then
		// A, then clk, so the list is clk, A, B.
		global.setTime(global.getTime() + 1);
		global.setStartTime(ls, global.getTime());
		if (n.getOutgoingEdgeCount() !=0) {
				for (Node v : n.getNextNodes()) {
					if (this.getNodeColor(v.getName()) == 0) {
						DFSVisitTopo(v);
					}
				}
			}
		// make it black
		this.setNodeColor(n.getName(), 2);
		ls = global.findSubPartbyName(n.getName());
		global.setTime(global.getTime() + 1);
		global.setFinishTime(ls, global.getTime());
		topoList.addFirst(ls);
	}

	private void DFSVisitTopoAfterFF(Node n) {
		// make it grey
		this.setNodeColor(n.getName(), 1);
		LogicSubpart ls = global.findSubPartbyName(n.getName());
		global.setTime(global.getTime() + 1);
		global.setStartTime(ls, global.getTime());
		if (n.getOutgoingEdgeCount() !=0) {
				for (Node v : n.getNextNodes()) {
					if (this.getNodeColor(v.getName()) == 0) {
						DFSVisitTopoAfterFF(v);
					}
					else if (this.getNodeColor(v.getName()) == 1
							&& !global.cyclic.contains(v.getName()) && !global.backEdgeAfterTopo.contains(this.findEdgebyName(v, n))) {
						global.backEdgeAfterTopo.add(this.findEdgebyName(v, n));
					}
				}
			}
		// make it black
		this.setNodeColor(n.getName(), 2);
		ls = global.findSubPartbyName(n.getName());
		global.setTime(global.getTime() + 1);
		global.setFinishTime(ls, global.getTime());
		/* not include cyclic circuit in the topolist */
		if (!global.cyclic.contains(ls.getTempName())) {
			topoListAfterFF.addFirst(ls);
		}	
	}

	/**
	 * Create a clone.
	 */
	@Override
	public Graph clone() {

		// Each node and edge is cloned one by one into new lists, which then back the new Graph.
		ArrayList<Node> node1 = new ArrayList<Node>();
		for (Node n : this.node) {
			node1.add(n.clone());

		}
		ArrayList<Edge> edge1 = new ArrayList<Edge>();
		for (Edge n : this.edge) {
			edge1.add(n.clone());

		}
		Graph g = new Graph(node1, edge1);
		return g;
	}

	/**
	 * path maps each reached node's name to the node it was found from, so following entries back
	 * from n2 leads toward n1. The search stops as soon as n2 is dequeued.
	 */
	public void bfsForPath(Node n1, Node n2, Hashtable<String, String> path) {
		/* set global hashtable to empty */
		global.clearVisitedNodeName();
		Queue<String> bfsQ = new LinkedList<String>();
		bfsQ.offer(n1.getName());
		while (bfsQ.size() != 0) {
			String st1 = bfsQ.remove();
			Node u = this.findNodebyName(st1);
			if (u.getName().equals(n2.getName())) {
				return;
			}
			if (u.getNextNodes() != null) {
				for (Node v : u.getNextNodes()) {
					if (global.getVisitedNodeName(v.getName()) == 0) {
						global.setVisitedNodeName(v.getName(), 1);
						bfsQ.offer(v.getName());
						path.put(v.getName(), u.getName());
					}
				}
				// A node is marked 2 only after its successors are queued, and only when
				// getNextNodes is not null.
				global.setVisitedNodeName(u.getName(), 2);
			}
		}
	}
	
	/**
	 * Collects the edges that go from a node named in s1 to a node named in s2, without
	 * duplicates. Returns null when there are none; names in s1 with no node are skipped.
	 */
	public List<Edge> getEdgesBetween(HashSet<String> s1,HashSet<String> s2){
		List<Edge> list = null;
		Iterator<String> itSet = s1.iterator();
		while (itSet.hasNext()) {
			String name = itSet.next();
			Node n = this.findNodebyName(name);
			if(n!=null && n.getOutgoingEdges()!=null && n.getOutgoingEdgeCount() !=0){
				for(Edge e:n.getOutgoingEdges()){
					if(s2.contains(e.getTo().getName())){
						if(list==null){
							list = new ArrayList<>();
						}
						if(!list.contains(e)){
							list.add(e);
						}
					}
				}
			}
		}
		return list;
	}

	
	/**
	 * When no start node can be found, the cleared map is returned. The returned object is this
	 * instance's own map, so the next call clears and refills it.
	 */
	public Map<String, Integer> createUnsortedNodeLevel(HashSet<String> ff){	
		Node startNode = determineStartNode(ff);		
		if (startNode == null) {
			this.unsortMap.clear();
			return unsortMap;
		}
		BFSrestricted(ff,startNode);
		return unsortMap;
	}

	private Node determineStartNode(HashSet<String> ff) {
		HashSet<String> notGatesFromClock = new HashSet<String>();
		Node	nStartClk = null;
		Node	nStartNot = null;
		Node	nStart = null;
		boolean hasClock = false;
		notGatesFromClock = getClockChildrenNOTgates();
		
		List<Node> clks = this.findNodebyType("clk");
		if (clks == null) {
			return null;
		}
		// Only the first clk node in list order is used.
		Node clk = clks.get(0);
		
		/* get start node */
		Iterator<String> sf = ff.iterator();
		while (sf.hasNext()) {
			String s = sf.next();
			Node n =this.findNodebyName(s);
			// Every name in ff must match a node. A clock-typed predecessor of any node in ff
			// makes clk the start and takes priority. Otherwise the last clock-fed NOT gate met as
			// a predecessor is used, or null if there is none.
			for (Node ni : n.getPreviousNodes()){
				if (ni.getType().equals(clk.getType())){
					hasClock = true;
				}else if (notGatesFromClock.contains(ni.getName())){
					nStartNot = ni;
				}
				
			}
		}
		
		if (hasClock){
			nStart = clk;
		}else{
			nStart = nStartNot;
		}
		
		return nStart;
		
	}

	private HashSet<String> getClockChildrenNOTgates() {
		HashSet<String> notGatesFromClock = new HashSet<String>();
		List<Node> clockChildren = new ArrayList<Node>();
		List<Node> clks = this.findNodebyType("clk");
		if (clks == null) {
			return notGatesFromClock;
		}
		Node clk = clks.get(0);
		clockChildren = clk.getNextNodes();
		for (Node n : clockChildren){
			// NOT gates are recognised by "NOT" appearing in the name, not by node type.
			if (n.getName().contains("NOT")){
				notGatesFromClock.add(n.getName());
			}
		}
		return notGatesFromClock;
	}
	
	public void BFSrestricted(HashSet<String> ff, Node startNode) {
		/* re-initialize nodeColorBfs to a blank hashtable */
		this.clearNodeColorBfs();
		this.unsortMap.clear();
		// The start node gets level 0, and each newly reached v gets its parent's level plus 1,
		// giving hop counts within ff. For example, with clk→F1→F2 and both F1 and F2 in ff: clk
		// 0, F1 1, F2 2. The start node itself need not be in ff.
		this.setNodeColorBfs(startNode.getName(), 1);
		unsortMap.put(startNode.getName(), 0);
		Queue<Node> bfsQ = new LinkedList<Node>();
		bfsQ.offer(startNode);
		/* start bfs here */
		while (bfsQ.size() != 0) {
			Node u = bfsQ.remove(); // u is already visited
			if (u.getNextNodes() != null){
				for (Node v : u.getNextNodes()) {
					if (ff.contains(v.getName())) {
						if (this.getNodeColorBfs(v.getName()) == 0) {
							this.setNodeColorBfs(v.getName(), 1);
							unsortMap.put(v.getName(), this.getUnsortMap(u.getName())+1);
							bfsQ.offer(v);
						}
					}
				}
			}
		}
	}
	
	/**
	 * delete all nodes and edges in the graph g
	 */
	public void clear(){
		// The lists are cleared in place, so lists passed to the constructor are emptied for the
		// caller too.
		this.node.clear();
		this.edge.clear();
	}

}
