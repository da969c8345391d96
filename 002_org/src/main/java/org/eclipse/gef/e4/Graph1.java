/*
 * Holds a directed graph of circuit nodes and edges and runs searches over it. Depth-first passes
 * start from source-type nodes (clk, led, bitSwitch, ground, live) and collect back edges, which
 * mark cycles. Topological passes stamp start and finish times on subparts through global and
 * build ordered lists. Breadth-first passes record parent links for paths, or levels counted from
 * a start node. The DFS and BFS color maps are static, so every Graph1 instance shares them, and
 * each search resets them before coloring.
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

public class Graph1 {
	/**
	 * Both lists are public and the getters return them directly, so callers and this graph share
	 * the same lists.
	 */
	public ArrayList<Node> node;
	public ArrayList<Edge> edge;
		
	/**
	 * Maps an element name to a visit mark. It is created lazily on the first set or get, and
	 * clearVisited drops the whole map.
	 */
	private static Hashtable<String, Integer> visited = null; 
	public static void setVisited(String le, int value) {
		if (visited == null) visited = new Hashtable<String, Integer>(1 , 1);
		visited.put(le, value);
	}
	public static int getVisited(LogicElement le) {
		if (visited == null) visited = new Hashtable<String, Integer>(0, 0.75f);
		
		// The map holds String keys, so the lookup uses the element's name; an element without
		// a name, or a name never stored, reads as 0.
		String key = (le instanceof LogicSubpart) ? ((LogicSubpart) le).getTempName() : null;
		if (key == null || visited.get(key) == null)  return 0;
		else return ((Integer) visited.get(key)).intValue();
	}
	/**
	 * DFS colors keyed by node name: 0 white (not reached), 1 gray (on the current search path), 2
	 * black (finished). A name that is not present reads as 0.
	 */
	private static Hashtable<String, Integer> nodeColor = null; 
	public static void clearNodeColor() { nodeColor = null;}	
	public static void setNodeColor(String le, int value) {
		if (nodeColor == null) nodeColor = new Hashtable<String, Integer>(1 , 1);
		nodeColor.put(le, value);
	}
	public static int getNodeColor(String le) {
		if (nodeColor == null) nodeColor = new Hashtable<String, Integer>(0, 0.75f);
		
		if (nodeColor.get(le) == null)  return 0;
		else return ((Integer) nodeColor.get(le)).intValue();
	}
	/**
	 * Kept apart from nodeColor so that BFSrestricted can mark nodes without disturbing DFS
	 * colors.
	 */
	private static Hashtable<String, Integer> nodeColorBfs = null;
	public static void clearNodeColorBfs() { nodeColorBfs = null;}	
	public static void setNodeColorBfs(String le, int value) {
		if (nodeColorBfs == null) nodeColorBfs = new Hashtable<String, Integer>(1 , 1);
		nodeColorBfs.put(le, value);
	}
	public static int getNodeColorBfs(String le) {
		if (nodeColorBfs == null) nodeColorBfs = new Hashtable<String, Integer>(0, 0.75f);
		
		if (nodeColorBfs.get(le) == null)  return 0;
		else return ((Integer) nodeColorBfs.get(le)).intValue();
	}
	/**
	 * Both lists are replaced with new lists on each call of the matching create method.
	 */
	LinkedList<LogicSubpart> topoList = null;
	LinkedList<LogicSubpart> topoListAfterFF = null;
	
	/**
	 * Node name to BFS level. The same map object is returned by createUnsortedNodeLevel and
	 * cleared on each call, so an earlier result changes under its holder.
	 */
	Map<String, Integer> unsortMap = new HashMap<String, Integer> ();	

	public Graph1()
	{
		node = new ArrayList<Node>();
		edge = new ArrayList<Edge>();
	} // Constructor
	
	/**
	 * Stores the given lists as they are, without copying them.
	 */
	public Graph1(ArrayList<Node> node, ArrayList<Edge> edge)
	{
		this.node = node;
		this.edge = edge;
	} // Constructor

	public void addNode(Node n)
	{
		node.add(n);
	} // addNode

	public void addEdge(Edge e)
	{
		edge.add(e);
	} // addEdge

	public boolean hasNode(Node n)
	{
		if(node.contains(n))
			return true;
		else
			return false;
	} // hasNode
	
	public void prinNodes() {
		System.out.println("graph contains nodes: " + node);
	}
	public void prinEdges() {
		System.out.println("graph contains edges: " + edge);
	}
	
	public ArrayList<Node> getNode() {
		return node;
	} // getNode

	public ArrayList<Edge> getEdge() {
		return edge;
	} // getEdge


	@Override
	public String toString() {
		return "Graph [node=" + node + ",\n edge=" + edge + "]";
	} // toString
	public String toStringLog() {
		return "Circuit [Gate:\n" + node + ",\n Wire:\n" + edge + "]";
	} // toStringLog

	
	
	/**
	 * Returns the first node whose name matches, or null. The name itself must not be null,
	 * because equals is called on it.
	 */
	public Node findNodebyName(String name) {
		Node match = null;
		
		for(Node v : getNode()) {	// search use linear search
			if (name.equals(v.getName()))  {
				match = v;
				break;
			}
		} 
		return match;
	} // findNodebyName
	/**
	 * Returns null rather than an empty list when no node has the type, and callers test for that
	 * null.
	 */
	public List<Node> findNodebyType(String type) {
		List<Node> match = null;
		
		for(Node v : getNode()) {	// search use linear search
			if (type.equals(v.getType()))  {
				if (match == null) match = new ArrayList<Node>();
				match.add(v);
			}
		} 
		return match;
	} // findNodebyType
	/**
	 * Matches on node names, not object identity. Note the order: the edge runs from "from" to
	 * "to".
	 */
	public Edge findEdgebyName(Node to, Node from) {
		Edge match = null;
		
		for(Edge v : getEdge()) {	// search use linear search
			if (to.getName().equals(v.getTo().getName()) && from.getName().equals(v.getFrom().getName()))  {
				match = v;
				break;
			}
		} 
		return match;
	} // findEdgebyName
	/**
	 * Incoming edges are first copied into a separate list, so the node's own collection is not
	 * changed while it is being iterated. The same edges are then removed from the graph's edge
	 * list.
	 */
	public void removeNode(String name) {
		Node n = findNodebyName(name);
		
		if (n != null) {
			if (n.getIncomingEdgeCount() != 0) {
				List<Edge> inEdge = new ArrayList<Edge> ();
				for (Edge e : n.getIncomingEdges()) {
					inEdge.add(e);
				}
				for (Edge e : inEdge) {
					n.removeIncomingEdge(e);
					
				}
				edge.removeAll(inEdge);
			}
			if (n.getOutgoingEdgeCount() != 0) {
				List<Edge> outEdge = new ArrayList<Edge> ();
				for (Edge e : n.getOutgoingEdges()) {
					outEdge.add(e);
				}
				for (Edge e : outEdge) {
					n.removeOutgoingEdge(e);						
				}
				edge.removeAll(outEdge);
			}
			// The node leaves the list only after its edges are detached. A name that is not found
			// changes nothing.
			node.remove(n);
		} 
	} // removeNode
	public void removeNodes(HashSet <String> st) {
		for (String n : st)
				removeNode(n);
	}
	public synchronized static void clearVisited() { visited = null;}
	
	/**
	 * Each pass starts from a clean map with every node white. Visits begin only at nodes of
	 * source types; other nodes are reached only through edges.
	 */
	public HashSet <Edge> graphDFS() {
		HashSet <Edge> backEdgesGraphDFS= new HashSet <Edge>();
		clearNodeColor();
		for (Node n : getNode()) {	// white		
			setNodeColor(n.getName(),0);
		} 
		for (Node n : getNode()) {
			if (n.getType().equals("clk") || n.getType().equals("led") || n.getType().equals("bitSwitch") || n.getType().equals("ground")
					|| n.getType().equals("live")) {
				DFSVisit(n, backEdgesGraphDFS);
			}
		}
		return backEdgesGraphDFS;
	} // graphDFS
	
	
	/**
	 * Reaching a gray successor means it is still on the current path, so the edge n to v closes a
	 * cycle. For example, with A→B→A, A and B turn gray, and B then finds A gray, so edge B→A is
	 * recorded.
	 */
	private void DFSVisit(Node n, HashSet <Edge> backEdgesGraphDFS) {
		setNodeColor(n.getName(), 1); // gray
		if (n.getOutgoingEdgeCount() != 0) {
			for (Node v : n.getNextNodes()) {
				if (getNodeColor(v.getName()) == 0) {	// white
					DFSVisit(v, backEdgesGraphDFS);
				}
				else if (getNodeColor(v.getName()) == 1) {  // gray  detection of back edge
					backEdgesGraphDFS.add(findEdgebyName(v, n));
				}
			}
		}
		setNodeColor(n.getName(),2);	// black
	} // DFSVisit
	
	/**
	 * Like graphDFS, but it also starts from NOT gates fed directly by the clock, and it only
	 * descends into nodes named in set. Without a clk node there are no such NOT gates.
	 */
	public HashSet <Edge> graphDFSRestricted(HashSet <String> set) {
		HashSet <Edge> backEdgesGraphDFSset = new HashSet <Edge>();
		// gate whose parent is clk
		HashSet<String> notGatesFromClock = getClockChildrenNOTgates();
		clearNodeColor();
		for (Node n : getNode()) {	// white		
			setNodeColor(n.getName(),0);
		} 
		for (Node n : getNode()) {
			if (n.getType().equals("clk") || n.getType().equals("led") || n.getType().equals("bitSwitch") || n.getType().equals("ground")
					|| n.getType().equals("live") || notGatesFromClock.contains(n.getName())) {
					DFSVisitRestricted(n, backEdgesGraphDFSset, set);
			}
		}
		return backEdgesGraphDFSset;
	} // graphDFSRestricted

	
	/**
	 * Successors not named in set are skipped entirely, so a cycle that passes outside set is not
	 * reported.
	 */
	private void DFSVisitRestricted(Node n, HashSet <Edge> backEdgesGraphDFSset,
			HashSet <String> set) {
		setNodeColor(n.getName(), 1); // gray
		if (n.getOutgoingEdgeCount() != 0) {
			for (Node v : n.getNextNodes()) {
				if (set.contains(v.getName()))	{	// restricted to only set
					if (getNodeColor(v.getName()) == 0) {	// white
						DFSVisitRestricted(v, backEdgesGraphDFSset, set);
					}
					else if (getNodeColor(v.getName()) == 1) {  // gray  detection of back edge
						backEdgesGraphDFSset.add(findEdgebyName(v, n));
					}
				}
			}
		}
		setNodeColor(n.getName(),2);	// black
	}  // DFSVisitRestricted
	
	
	/**
	 * Each node is prepended when it finishes, so the list is in decreasing finish time, which is
	 * a topological order when the graph has no cycle. Time in global is not reset here; counting
	 * continues from whatever value it holds.
	 */
	public LinkedList<LogicSubpart> createTopolist() {
		topoList = new LinkedList<LogicSubpart>();
		clearNodeColor();
		for (Node n : getNode()) {
			setNodeColor(n.getName(),0);
		} // white

		for (Node n : getNode()) {
			if (n.getType().equals("led")|| n.getType().equals("bitSwitch") || n.getType().equals("ground")
					|| n.getType().equals("live") || n.getType().equals("clk")) {
					DFSVisitTopo(n);
			}
		}

		 return topoList;
	} // createTopolist
	
	/**
	 * Starts a visit from each named node in list order, and only from those. Nodes reachable from
	 * none of them stay white and do not appear in the list.
	 */
	public LinkedList<LogicSubpart> createTopolistAfterFF(List<String> outPutBounds) {
		topoListAfterFF = new LinkedList<LogicSubpart>();
		global.backEdgeAfterTopo =  new ArrayList<Edge> ();
		clearNodeColor();
		for (Node n : getNode()) {
			setNodeColor(n.getName(),0);
		} // white
		for (String s : outPutBounds) {
			Node n = findNodebyName(s);
			DFSVisitTopoAfterFF(n) ;
		}
		 return topoListAfterFF;
	} // createTopolistAfterFF
	
	/**
	 * Time is increased before both the start stamp and the finish stamp. With time at 0, a lone
	 * node gets start 1 and finish 2; a chain A→B gives A 1/4 and B 2/3.
	 */
	private void DFSVisitTopo(Node n) {
		setNodeColor(n.getName(), 1); // gray
		LogicSubpart ls = global.findSubPartbyName(n.getName());			
		global.setTime(global.getTime() + 1);			
		global.setStartTime(ls, global.getTime());		
		if (n.getOutgoingEdgeCount() != 0) {
			for (Node v : n.getNextNodes()) {
				if (getNodeColor(v.getName()) == 0) {	// white
					DFSVisitTopo(v);
				}
			}
		}
		setNodeColor(n.getName(),2);	// black
		ls = global.findSubPartbyName(n.getName());		
		
		global.setTime(global.getTime() + 1);
		
		global.setFinishTime(ls, global.getTime());
		topoList.addFirst(ls);
	} // DFSVisitTopo 
			
	/**
	 * A back edge is kept only when its target is not in global.cyclic and the edge is not already
	 * listed. Nodes named in global.cyclic still get times but are left out of the list.
	 */
	private void DFSVisitTopoAfterFF(Node n) {
		setNodeColor(n.getName(), 1); // gray
		LogicSubpart ls = global.findSubPartbyName(n.getName());			
		global.setTime(global.getTime() + 1);			
		global.setStartTime(ls, global.getTime());
		if (n.getOutgoingEdgeCount() != 0) {
			for (Node v : n.getNextNodes()) {
				if (getNodeColor(v.getName()) == 0) {	// white
					DFSVisitTopoAfterFF(v);
				}
				else if (getNodeColor(v.getName()) == 1) {  // gray  detection of back edge
					if (!global.cyclic.contains(v.getName()) && !global.backEdgeAfterTopo.contains(findEdgebyName(v, n))) global.backEdgeAfterTopo.add(findEdgebyName(v, n));
				}
			}
		}
		setNodeColor(n.getName(),2);	// black
		ls = global.findSubPartbyName(n.getName());		
		global.setTime(global.getTime() + 1);
		
		global.setFinishTime(ls, global.getTime());
		
		if (!global.cyclic.contains(ls.getTempName())) topoListAfterFF.addFirst(ls);
	} // DFSVisitTopoAfterFF 
	/**
	 * Each node and edge is copied through its own clone method into new lists.
	 */
	@Override
	public Graph clone() {
		ArrayList<Node> node1 = new ArrayList<Node> ();
		for (Node n : node) {
			node1.add(n.clone());
		}
		ArrayList<Edge> edge1 = new ArrayList<Edge> ();
		for (Edge n : edge) {
			edge1.add(n.clone());
		}
		Graph g = new Graph(node1, edge1);
		return g;
	} // clone	
	
	/*
	 * Use BFS for path determination. 
	 * Each newly visited node is put into path with its parent node.
	 */
	public void bfsForPath (Node n1, Node n2, Hashtable<String, String> path) {
		global.clearVisitedNodeName();
		Queue<String> bfsQ = new LinkedList<String>();
		bfsQ.offer(n1.getName());
		while (bfsQ.size() != 0) {
			String st1 = bfsQ.remove();
			Node u = findNodebyName(st1);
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
				global.setVisitedNodeName(u.getName(), 2);
			}
			
		}
	} // bfsForPath
	
	/**
	 * Collects edges from any node in s1 to any node in s2, without duplicates. Names in s1 that
	 * are absent from the graph are skipped. Returns null when no edge qualifies.
	 */
	public List<Edge> getEdgesBetween (HashSet<String>s1, HashSet<String>s2) {
		List<Edge> list = null;
		Iterator<String> itSet = s1.iterator();
		while(itSet.hasNext()) {
			String name = itSet.next();
			Node n = findNodebyName(name);
			if (n == null || n.getOutgoingEdges() == null) continue;
			else if (n.getOutgoingEdgeCount() == 0) continue;
			for (Edge e : n.getOutgoingEdges()) {
				if (s2.contains(e.getTo().getName()))  {
					if (list == null)
						list = new ArrayList <Edge> ();
					if (!list.contains(e))
						list.add(e);	
				}
						
			}
		}
		return list;
	} // getEdgesBetween
	
	
	public Map<String, Integer> createUnsortedNodeLevel(HashSet<String>ff) { 
		Node startNode;
		// The start is the clock if any node in ff has a clk predecessor. Otherwise it is the
		// first clock-fed NOT gate found as a predecessor. If neither exists (as in a circuit
		// without a clock) no node gets a level.
		startNode = determineStartNode(ff);
		if (startNode == null) {
			unsortMap.clear();
			return unsortMap;
		}
		BFSrestricted (ff, startNode);
		
		return unsortMap;
	} // createUnsortedNodeLevel
	/**
	 * Only the first clk node is considered. A clk predecessor wins over a NOT gate even if the
	 * NOT gate was seen first. Every name in ff must exist in the graph, because the node found is
	 * used without a null check.
	 */
	private Node determineStartNode(HashSet<String>ff) {
		HashSet<String> notGatesFromClock = new HashSet<String>();
		Node nStartClk = null;
		Node nStartNot = null;
		Node nStart = null;
		notGatesFromClock = getClockChildrenNOTgates();
		
		List<Node> clks = findNodebyType("clk");
		if (clks == null) return null;

		Node clk = clks.get(0);
		
		System.out.println("in detrmine start, clk: " + clk);
		Iterator<String> sf = ff.iterator();
		while(sf.hasNext()) {
			String s = sf.next();
			
			Node n = findNodebyName(s); 
			System.out.println("n:" + n.getName());
			for (Node ni : n.getPreviousNodes()) {
				System.out.println("ni, prevNode of n:" + ni.getName() + "type: " + ni.getType() + "clk type: " + clk.getType());
				if (ni.getType().equals(clk.getType())) 
					nStartClk = clk;
				else if (notGatesFromClock.contains(ni.getName()) && nStartNot == null) nStartNot = ni;
			}
		}
		if (nStartClk != null) nStart = clk;
		else nStart = nStartNot;
		System.out.println ("start node: " + nStart);
		return nStart;
	} // determineStartNode
	
	/**
	 * Selects clock successors whose name contains "NOT"; the node type is not checked. Only the
	 * first clk node counts, and there is an empty set when none exists.
	 */
	private HashSet<String> getClockChildrenNOTgates() {
		HashSet<String> notGatesFromClock = new HashSet<String>();
		List<Node> clockChildren = new ArrayList <Node> (); 
		List<Node> clks = findNodebyType("clk");
		if (clks == null) return notGatesFromClock;
		Node clk = clks.get(0);
		clockChildren = clk.getNextNodes();
		for (Node n : clockChildren) {
			if (n.getName().contains("NOT")) notGatesFromClock.add(n.getName());
		}
		return notGatesFromClock;
	}
	/**
	 * A node's level is its edge distance from startNode along nodes in ff; startNode gets 0 even
	 * when it is outside ff. For example, with clk→A→B and A, B in ff, the levels are clk 0, A 1,
	 * B 2. A node is marked gray when it is queued, so it is queued and levelled only once.
	 */
	public void BFSrestricted(HashSet<String>ff, Node startNode) {
		System.out.println("start node: " + startNode);
		clearNodeColorBfs();
		unsortMap.clear();
		setNodeColorBfs(startNode.getName(), 1);  // gray, encountered at least once
		 unsortMap.put(startNode.getName(), 0);

		 Queue<Node> bfsQ = new LinkedList<Node>();
		 bfsQ.offer(startNode);
		 
		 
			while (bfsQ.size() != 0) {
				Node u = bfsQ.remove();
				
				if (u.getNextNodes() != null) {
					for (Node v : u.getNextNodes()) {
						if ((ff.contains(v.getName()) && (getNodeColorBfs(v.getName()) == 0))) {
							setNodeColorBfs(v.getName(), 1);  // gray, encountered at least once
							unsortMap.put(v.getName(), unsortMap.get(u.getName()) + 1);
							bfsQ.offer(v);
						}
					
					}
					
					
				}
		 	}
System.out.println("Node level in BFS, unsort map:" + unsortMap);
	} // BFSRestricted

} // Graph1
