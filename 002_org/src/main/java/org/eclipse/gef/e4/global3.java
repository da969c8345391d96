/*
 * Analyses and simulates a logic circuit whose parts are reached from the edit parts held in
 * track. The usual entry is topoSort. When parts or wiring changed, it renames the parts
 * breadth-first and runs a depth-first search that records back-edge wires and loops. It then
 * builds a gate-level Graph and chooses between three ways to simulate: topological update only,
 * topological plus event-driven, or whole event-driven. When a loop wire still carries 3 and
 * doAnalysis is set, case analysis forces loop edges to 0 and 1 on a Graph and copies values that
 * agree back into the parts. Most bookkeeping sits in static, lazily created Hashtables whose
 * getters return a sentinel for missing keys, so every routine shares and overwrites the same
 * state.
 */
package org.eclipse.gef.e4;

import java.awt.BorderLayout;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

import org.eclipse.gef.examples.logicdesigner.edit.LogicEditPart;
import org.eclipse.gef.examples.logicdesigner.model.AndGate;
import org.eclipse.gef.examples.logicdesigner.model.AndGate3;
import org.eclipse.gef.examples.logicdesigner.model.BusConnector;
import org.eclipse.gef.examples.logicdesigner.model.CPUmodule;
import org.eclipse.gef.examples.logicdesigner.model.Circuit;
import org.eclipse.gef.examples.logicdesigner.model.Circuit1;
import org.eclipse.gef.examples.logicdesigner.model.Circuit16;
import org.eclipse.gef.examples.logicdesigner.model.Circuit24;
import org.eclipse.gef.examples.logicdesigner.model.Circuit32;
import org.eclipse.gef.examples.logicdesigner.model.CircuitD;
import org.eclipse.gef.examples.logicdesigner.model.ClockOutput;
import org.eclipse.gef.examples.logicdesigner.model.Controller;
import org.eclipse.gef.examples.logicdesigner.model.DipSwitch;
import org.eclipse.gef.examples.logicdesigner.model.Gate;
import org.eclipse.gef.examples.logicdesigner.model.Gate3;
import org.eclipse.gef.examples.logicdesigner.model.GroundOutput;
import org.eclipse.gef.examples.logicdesigner.model.JKPreClrflipflop;
import org.eclipse.gef.examples.logicdesigner.model.JKflipflop;
import org.eclipse.gef.examples.logicdesigner.model.LED;
import org.eclipse.gef.examples.logicdesigner.model.LED1;
import org.eclipse.gef.examples.logicdesigner.model.LiveOutput;
import org.eclipse.gef.examples.logicdesigner.model.LogicElement;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;
import org.eclipse.gef.examples.logicdesigner.model.MemoryID;
import org.eclipse.gef.examples.logicdesigner.model.NandGate;
import org.eclipse.gef.examples.logicdesigner.model.NandGate3;
import org.eclipse.gef.examples.logicdesigner.model.NorGate;
import org.eclipse.gef.examples.logicdesigner.model.NorGate3;
import org.eclipse.gef.examples.logicdesigner.model.NotGate;
import org.eclipse.gef.examples.logicdesigner.model.OrGate;
import org.eclipse.gef.examples.logicdesigner.model.OrGate3;
import org.eclipse.gef.examples.logicdesigner.model.SimpleOutput;
import org.eclipse.gef.examples.logicdesigner.model.TriStateBuffer;
import org.eclipse.gef.examples.logicdesigner.model.Wire;
import org.eclipse.gef.examples.logicdesigner.model.XNORGate;
import org.eclipse.gef.examples.logicdesigner.model.XORGate;
import org.eclipse.swt.widgets.Shell;

/**
 * Shared static state and simulation routines for the logic designer circuits.
 */
public class global3 { 
	/**
	 * Input and output counts, starting at 4. count_in_out replaces them with the numbers of
	 * source parts and driven LED parts it finds.
	 */
	public static int cktInput = 4, cktOutput = 4;
	
	/**
	 * Counter that renameComponents appends to each temporary name. topoSort sets it back to 0
	 * after renaming, so the next rename numbers from #0 again.
	 */
	public static int newId = 0;
	/**
	 * Per-part visit value. dfsVisit uses 1 for on the current path and 2 for finished. The event
	 * loops use it as a count of dequeues or arrivals that caps re-queuing. A missing entry reads
	 * as 0.
	 */
	private static Hashtable<LogicElement, Integer> visited = null;
	/**
	 * 0/1 flag marking parts already dequeued by the breadth-first walks in renameComponents,
	 * upgradeAcyclicSet and ifcontainController.
	 */
	private static Hashtable<LogicElement, Integer> visitedName = null;
	/**
	 * Per-Node visit count for the graph simulations. Each of them clears it before starting, so
	 * counts never carry over between runs.
	 */
	private static Hashtable<Node, Integer> visitedNode = null;
	private static Hashtable<String, Integer> visitedNodeName = null;
	/**
	 * Breadth-first distance of each Node from the clock node, written by bfs. partition and
	 * oldPartition read the table directly, so bfs must have filled it first.
	 */
	private static Hashtable<Node, Integer> nodeLevel = null;
	/**
	 * 0 for a node not yet reached in bfs and 1 once it is queued. The getter returns 0 for nodes
	 * never stored.
	 */
	private static Hashtable<Node, Integer> nodeColor = null;
	private static Hashtable<LogicSubpart, Integer> subpartLevel = null;
	private static Hashtable<LogicSubpart, Integer> subpartColor = null;
	private static Hashtable<LogicSubpart, Integer> priority = null;
	private static Hashtable<LogicSubpart, Integer> startTime = null;
	private static Hashtable<LogicSubpart, Integer> finishTime = null;
	/**
	 * oldState holds a part's value before its latest update and newState the value after. The
	 * event loops compare the two to decide whether to propagate. The getters return -1 when
	 * nothing is stored.
	 */
	private static Hashtable<LogicSubpart, Integer> oldState = null;
	private static Hashtable<LogicSubpart, Integer> newState = null;
	/**
	 * Old and new node values used by graphSimulation0 and graphSimulationGbyG.
	 * CreateGateLevelGraph seeds oldState0 with every node's value when it builds a graph.
	 */
	private static Hashtable<Node, Integer> oldState0 = null;
	private static Hashtable<Node, Integer> newState0 = null;
	/**
	 * Old and new node values used only by graphSimulationRestricted, which clears both tables at
	 * the start of each run.
	 */
	private static Hashtable<Node, Integer> oldStateAllCase = null;
	private static Hashtable<Node, Integer> newStateAllCase = null;
	/**
	 * Maps an edge's getSourceToTarget key to the value (0 or 1) that case analysis last forced on
	 * it. PopStack reads it to know whether that edge still has its 1 case to try.
	 */
	private static Hashtable<String, Integer> edgeValue = null;

	/**
	 * Maps a node name to the value it had in the first fully resolved case. checkAllResolved
	 * compares later cases against it to detect disagreement.
	 */
	private static Hashtable<String, Integer> nodeValueAfterCase = null;
	/**
	 * Back edges inside the flip-flop group currently under case analysis, refilled per group by
	 * Graph.graphDFSRestricted.
	 */
	private static HashSet<Edge> bedg = new HashSet<Edge>();
	/**
	 * Stack of edge keys forced during case analysis. The top entry is the next one PopStack flips
	 * from 0 to 1.
	 */
	private static Stack<String> st = new Stack<String>();

	/**
	 * Old and new node values used by graphSimulation1. CreateGateLevelGraph seeds oldState1 just
	 * as it seeds oldState0.
	 */
	private static Hashtable<Node, Integer> oldState1 = null;
	private static Hashtable<Node, Integer> newState1 = null;
	/**
	 * Maps a part's temporary name to the successor dfsVisit went to from it. dfsVisit follows
	 * these links to rebuild the loop a back edge closes.
	 */
	private static Hashtable<String, LogicSubpart> path = null;
	private static Hashtable<Wire, Integer> wirebackedge = null;
	
	private static Hashtable<LogicSubpart, Integer> inwirebackedge = null;
	private static Hashtable<LogicSubpart, Integer> outwirebackedge = null;
	
	/**
	 * Map from controllerKey to controllerValue, created on first set or get.
	 */
	public static HashMap<controllerKey, controllerValue> controllerTable = null;

	/**
	 * Signal counts set by set_graph and read by plot_graph and getData. clktime is not used by
	 * the methods here.
	 */
	static int cktinputs, cktoutputs, clktime;
	/**
	 * Set once a back-edge wire carries 3 after an event run; with clockExist it opens the
	 * case-analysis block in topoSort.
	 */
	static boolean hasUnknwn = false;
	/**
	 * Gates the whole unknown-loop analysis in topoSort. It starts false.
	 */
	static boolean doAnalysis = false;

	static List<LogicSubpart> caseParts = new LinkedList<LogicSubpart>();
	/**
	 * Memory contents filled by loadMemory on its first call while this is null.
	 */
	public static String[] memory = null;
	public static int  index = 0;
	private static int time = 0;
	public static boolean notifyStable = false;
	/**
	 * Parts in the order Graph.createTopolist returns. topoSort updates each once when topological
	 * simulation applies.
	 */
	public static LinkedList<LogicSubpart> topoList = null;
	/**
	 * Order for the parts after the flip-flops, from createTopolistAfterFF on the unpruned graph.
	 * It is used only in the combined mode.
	 */
	public static LinkedList<LogicSubpart> topoListAfterFF;
	public static Stack<LogicSubpart> dfsStack =  new Stack<LogicSubpart>();
	public static boolean opened = false;
	/**
	 * Panel dimensions passed to HiBarPanel. MAX is also the initial row width in getData.
	 */
	private static int MAX = 1000, PAD = 20;
	static int DATA_MAX = 200;
	private static int data[][];
	public static Queue dataArray[];
	/**
	 * One string per plotted signal, indexed like inouts. getdata appends each sampled value as a
	 * digit.
	 */
	public static String[] datastr;

	/**
	 * Text pieces of the current controller state row, built by getdataState.
	 */
	public static String stateInStr, stateOutStr, currStateStr, currStateRow = null;
	
	public static boolean connChoice = true;

	/**
	 * Log text of the case analysis. topoSort creates it before doCaseAnalysis0 and
	 * doCaseAnalysis1 append to it, which they require.
	 */
	public static StringBuffer slog = null;

	public static boolean isConnChoice() {
		return connChoice;
	}

	public static void setConnChoice(boolean connChoice) {
		global3.connChoice = connChoice;
	}
	/**
	 * Index-to-part tables. Inputs come first as 0..inputs-1 and outputs follow; set_graph fills
	 * inouts and count_in_out fills inout.
	 */
	static Hashtable<Integer, LogicSubpart> inouts = new Hashtable<Integer, LogicSubpart>();
	static Hashtable<Integer, LogicSubpart> inout = new Hashtable<Integer, LogicSubpart>();
	static int inp;
	static int outp;

	/**
	 * Dialog that set_graph fills with the scroll pane holding hiBarPanel.
	 */
	public static JDialog f = new JDialog();

	/**
	 * Waveform panel. set_graph attaches whichever panel this field holds at the time it runs.
	 */
	public static HiBarPanel hiBarPanel = new HiBarPanel(PAD, MAX, 50, 50, 2000);
	static JScrollPane sp = new JScrollPane();
	
	/**
	 * Work queues created once and reused by every event or graph simulation. A run that ends by
	 * break or exception can leave entries behind.
	 */
	private static Queue<LogicSubpart> queue = null;
	private static Queue<Node> queueNode = null;
	
	/**
	 * Creates the part queue only if it does not exist yet, so an existing queue keeps its
	 * contents.
	 */
	static	public void createQueue() {
		if (queue == null )
			queue = new LinkedList<LogicSubpart>();
	}

	static	public void createNodeQueue() {
		if (queueNode == null)
			queueNode = new LinkedList<Node>();
	}

	public static void setInputs(int inputs) {
		cktinputs = inputs;
	}

	public static int getInputs() {
		return cktinputs;
	}

	public static void setOutputs(int outputs) {
		cktoutputs = outputs;
	}

	public static int getOutputs() {
		return cktoutputs;
	}

	public static void setTime(int time) {
		global3.time = time;
	}

	public static int getTime() {
		return time;
	}
	
	/**
	 * The table is created with capacity 1 and load factor 1 on first use. A later put for the
	 * same name replaces the earlier successor.
	 */
	public static void setPath(String ls, LogicSubpart value) {
		if (path == null) {
			path = new Hashtable<String, LogicSubpart>(1,1);
		}

		path.put(ls , value);

	}
	
	/**
	 * Returns null for a name with no recorded successor. dfsVisit's loop walk stops on that null.
	 */
	public static LogicSubpart getPath(String ls) {		
		if (path == null) {
			path = new Hashtable<String, LogicSubpart>(1,1);
		}

		if (path.get(ls)== null)
			return null;

		return path.get(ls);
	}
	public static void setoldState(LogicSubpart ls, int value) {
		if (oldState == null) {
			oldState = new Hashtable<LogicSubpart, Integer>(1,1);
		}
		
		oldState.put(ls, value);
	}
	
	/**
	 * A part with no stored old value reads as -1, the same value topoSort stores for most parts
	 * before an event run.
	 */
	public static int getoldState(LogicSubpart ls) {		
		if (oldState == null) {
			oldState = new Hashtable<LogicSubpart, Integer>(1,1);
		}

		if (oldState.get(ls)== null)
			return -1;

		return oldState.get(ls);
	}
	public static void setnewState(LogicSubpart ls, int value) {
		if (newState == null) {
			newState = new Hashtable<LogicSubpart, Integer>(1,1);
		}
		newState.put(ls, value);
	}
	
	public static int getnewState(LogicSubpart ls) {		
		if (newState == null) {
			newState = new Hashtable<LogicSubpart, Integer>(1,1);
		}

		if (newState.get(ls)== null)
			return -1;

		return newState.get(ls);
	}
	
	
	/**
	 * Per-part count of value changes in one event run. Reaching 10 sets isPossibleRaceAround and
	 * stops the run.
	 */
	private static Hashtable<LogicSubpart, Integer> raceCount = null;
	
	public static void setRaceCount(LogicSubpart ls, int value) {
		if (raceCount == null) {
			raceCount = new Hashtable<LogicSubpart, Integer>(1,1);
		}
		raceCount.put(ls, value);
	}
	
	public static int getRaceCount(LogicSubpart ls) {		
		if (raceCount == null) {
			raceCount = new Hashtable<LogicSubpart, Integer>(1,1);
		}

		// A part with no count reads as 0, so the first change makes it 1.
		if (raceCount.get(ls)== null)
			return 0;

		return raceCount.get(ls);
	}
	
	public static void setoldState0(Node node, int value) {
		if (oldState0 == null) {
			oldState0 = new Hashtable<Node, Integer>(1,1);
		}
	
		oldState0.put(node, value);
	}
	/**
	 * Returns -1 for a node never stored, so the first comparison in a graph simulation differs
	 * unless the node was seeded.
	 */
	public static int getoldState0(Node ls) {		
		if (oldState0 == null) {
			oldState0 = new Hashtable<Node, Integer>(1,1);
		}

		if (oldState0.get(ls)== null)
			return -1;

		return oldState0.get(ls);
	}
	
	/**
	 * Dropping the table makes every node read -1 again; graphSimulationGbyG relies on this at its
	 * start.
	 */
	public static void clearOldState0() {
		oldState0 = null;
	}
	
	public static void setnewState0(Node ls, int value) {
		if (newState0 == null) {
			newState0 = new Hashtable<Node, Integer>(1,1);
		}
		newState0.put(ls, value);
	}
	
	public static int getnewState0(Node ls) {		
		if (newState0 == null) {
			newState0 = new Hashtable<Node, Integer>(1,1);
		}

		if (newState0.get(ls)== null)
			return -1;

		return newState0.get(ls);
	}
	
	public static void clearNewState0() {
		newState0 = null;
	}
	
	public static void setoldStateAllCase(Node node, int value) {
		if (oldStateAllCase == null) {
			oldStateAllCase = new Hashtable<Node, Integer>(1,1);
		}
	
		oldStateAllCase.put(node, value);
	}
	public static int getoldStateAllCase(Node ls) {		
		if (oldStateAllCase == null) {
			oldStateAllCase = new Hashtable<Node, Integer>(1,1);
		}

		if (oldStateAllCase.get(ls)== null)
			return -1;

		return oldStateAllCase.get(ls);
	}
	
	public static void clearOldStateAllCase() {
		oldStateAllCase = null;
	}
	
	public static void setnewStateAllCase(Node ls, int value) {
		if (newStateAllCase == null) {
			newStateAllCase = new Hashtable<Node, Integer>(1,1);
		}
		newStateAllCase.put(ls, value);
	}
	
	public static int getnewStateAllCase(Node ls) {		
		if (newStateAllCase == null) {
			newStateAllCase = new Hashtable<Node, Integer>(1,1);
		}

		if (newStateAllCase.get(ls)== null)
			return -1;

		return newStateAllCase.get(ls);
	}
	
	public static void clearNewStateAllCase() {
		newStateAllCase = null;
	}

	public static void setEdgeValue(String le, int value) {
		if (edgeValue == null) {
			edgeValue = new Hashtable<String, Integer>(1,1);
		}
		edgeValue.put(le , value);
	}
	
	/**
	 * The getter creates the table with default sizing where the setter uses capacity 1; either
	 * way a missing key reads as -1.
	 */
	public static int getEdgeValue(String le) {
		if (edgeValue == null) {
			edgeValue = new Hashtable<String, Integer>(0,0.75f);
		}
		if (edgeValue.get(le)== null)
			return -1;
		return edgeValue.get(le);
	}
	
	public static void clearEdgeValue() {
		edgeValue = null;
	}
	

	public static void setNodeValueAfterCase(String le, int value) {
		if (nodeValueAfterCase == null) {
			nodeValueAfterCase = new Hashtable<String, Integer>(1,1);
		}
		nodeValueAfterCase.put(le , value);
	}
	
	/**
	 * -1 means the name has not been recorded in any case yet. checkAllResolved stores the first
	 * value it sees for a name and compares later ones against it.
	 */
	public static int getNodeValueAfterCase(String le) {
		if (nodeValueAfterCase == null) {
			nodeValueAfterCase = new Hashtable<String, Integer>(0,0.75f);
		}
		if (nodeValueAfterCase.get(le)== null)
			return -1;
		return nodeValueAfterCase.get(le);
	}
	
	public static void clearNodeValueAfterCase() {
		nodeValueAfterCase = null;
	}
	
	
	public static void setoldState1(Node ls, int value) {
		if (oldState1 == null) {
			oldState1 = new Hashtable<Node, Integer>(1,1);
		}
		oldState1.put(ls, value);
	}
	
	public static int getoldState1(Node ls) {		
		if (oldState1 == null) {
			oldState1 = new Hashtable<Node, Integer>(1,1);
		}

		if (oldState1.get(ls)== null)
			return -1;

		return oldState1.get(ls);
	}
	public static void setnewState1(Node ls, int value) {
		if (newState1 == null) {
			newState1 = new Hashtable<Node, Integer>(1,1);
		}
		newState1.put(ls, value);
	}
	
	public static int getnewState1(Node ls) {		
		if (newState1 == null) {
			newState1 = new Hashtable<Node, Integer>(1,1);
		}

		if (newState1.get(ls)== null)
			return -1;

		return newState1.get(ls);
	}
	
	public static void setinBackedgeValue(LogicSubpart ls, int value) {
		if (inwirebackedge == null) {
			inwirebackedge = new Hashtable<LogicSubpart, Integer>(1,1);
		}

		inwirebackedge.put(ls , value);

	}
	
	/**
	 * Returns -1 for parts with no stored value, like the other per-part tables.
	 */
	public static int getinBackedgeValue(LogicSubpart ls) {		
		if (inwirebackedge == null) {
			inwirebackedge = new Hashtable<LogicSubpart, Integer>(1,1);
		}

		if (inwirebackedge.get(ls)== null)
			return -1;

		return inwirebackedge.get(ls);
	}
	
	public static void setoutBackedgeValue(LogicSubpart ls, int value) {
		if (outwirebackedge == null) {
			outwirebackedge = new Hashtable<LogicSubpart, Integer>(1,1);
		}

		outwirebackedge.put(ls , value);

	}
	
	public static int getoutBackedgeValue(LogicSubpart ls) {		
		if (outwirebackedge == null) {
			outwirebackedge = new Hashtable<LogicSubpart, Integer>(1,1);
		}

		if (outwirebackedge.get(ls)== null)
			return -1;

		return outwirebackedge.get(ls);
	}
	
	
	public static void setBackedgeValue(Wire w, int value) {
		if (wirebackedge == null) {
			wirebackedge = new Hashtable<Wire, Integer>(1,1);
		}

		wirebackedge.put(w , value);

	}
	

	/**
	 * Returns -1 for a wire with no stored value.
	 */
	public static int getBackedgeValue(Wire w) {		
		if (wirebackedge == null) {
			wirebackedge = new Hashtable<Wire, Integer>(1,1);
		}

		if (wirebackedge.get(w)== null)
			return -1;

		return wirebackedge.get(w);
	}

	
	public static void setStartTime(LogicSubpart ls, int time) {
		if (startTime == null) {
			startTime = new Hashtable<LogicSubpart, Integer>(1,1);
		}

		startTime.put(ls , time);

	}
	
	/**
	 * Returns -1 when no start time was stored; getFinishTime works the same way.
	 */
	public static int  getStartTime(LogicSubpart ls) {		
		if ( startTime == null) {
			startTime = new Hashtable<LogicSubpart, Integer>(1,1);
		}

		if (startTime.get(ls)== null)
			return -1;

		return startTime.get(ls);
	}
	
	public static void setControllerTable(controllerKey ck, controllerValue cv) {
		if (controllerTable == null) {
			controllerTable = new HashMap<controllerKey, controllerValue>();
		}

		controllerTable.put(ck , cv);
	}
	
	/**
	 * Returns null for a key with no entry, after creating the map if needed.
	 */
	public static controllerValue getControllerTable(controllerKey ck) {		
		if ( controllerTable == null) {
			controllerTable = new HashMap<controllerKey, controllerValue>();
		}
		
		return controllerTable.get(ck);
	}
	
	public static void setFinishTime(LogicSubpart ls, int time) {
		if (finishTime == null) {
			finishTime = new Hashtable<LogicSubpart, Integer>(1,1);
		}

		finishTime.put(ls , time);

	}
	
	public static int getFinishTime(LogicSubpart ls) {		
		if ( finishTime == null) {
			finishTime = new Hashtable<LogicSubpart, Integer>(1,1);
		}

		if (finishTime.get(ls)== null)
		return -1;

		return finishTime.get(ls);
	}

	/**
	 * Replaces topoList with a new empty list. topoSort then overwrites it with the result of
	 * createTopolist.
	 */
	public static void createList(){
		topoList =new LinkedList<LogicSubpart>();
	}
 
	/**
	 * Creates the stack only when the field is null; the initializer already creates one.
	 */
	public static void createStack(){
		if (dfsStack == null )
			dfsStack = new Stack<LogicSubpart>();
	}

	public static void setPriority(LogicSubpart ls, int value) {
		if (priority == null) {
			priority = new Hashtable<LogicSubpart, Integer>(1,1);
		}

		priority.put(ls , value);

	}
	
	/**
	 * A part with no stored priority reads as 0.
	 */
	public static int getPriority(LogicSubpart ls) {		
		if ( priority == null ) {
			priority = new Hashtable<LogicSubpart, Integer>(1,1);
		}

		if ( priority.get(ls)== null )
			return 0;

		return priority.get(ls);
	}


	//VISITED
	public static void setVisited(LogicElement le, int value) {
		// Created with capacity 1 on first set; getVisited creates it with default sizing if read
		// first. Either way a missing part reads as 0.
		if( visited == null ) {
			visited = new Hashtable<LogicElement, Integer>(1,1);
		}

		visited.put(le , value);

	}

	public static int getVisited(LogicElement le) {		
		if (visited == null) {
			visited = new Hashtable<LogicElement, Integer>(0,0.75f);
		}
		if (visited.get(le)== null)
			return 0;
		return visited.get(le);
	}

	//Visited Node Name
	public static void setVisitedNodeName(String le, int value) {
		if (visitedNodeName == null) {
			visitedNodeName = new Hashtable<String, Integer>(1,1);
		}

		visitedNodeName.put(le , value);

	}
	
	/**
	 * A name never marked reads as 0.
	 */
	public static int getVisitedNodeName(String le) {		
		if (visitedNodeName == null) {
			visitedNodeName = new Hashtable<String, Integer>(0,0.75f);
		}
		if (visitedNodeName.get(le)== null)
			return 0;
		return visitedNodeName.get(le);
	}
	
	//Visited Node
	public static void setVisitedNode(Node le, int value) {
		if (visitedNode == null) {
			visitedNode = new Hashtable<Node, Integer>(1,1);
		}

		visitedNode.put(le , value);

	}

	/**
	 * A node never counted reads as 0, so the first increment in a graph simulation gives 1.
	 */
	public static int getVisitedNode(Node le) {		
		if (visitedNode == null) {
			visitedNode = new Hashtable<Node, Integer>(0,0.75f);
		}
		if (visitedNode.get(le)== null)
			return 0;

		return visitedNode.get(le);
	}

	//Visited name
	public static void setVisitedName(LogicElement le, int value) {
		if (visitedName == null) {
			visitedName = new Hashtable<LogicElement, Integer>(1,1);
		}
		visitedName.put(le , value);
	}

	/**
	 * A part never marked reads as 0, which the breadth-first walks treat as not yet dequeued.
	 */
	public static int getVisitedName(LogicElement le) {		
		if (visitedName == null) {
			visitedName = new Hashtable<LogicElement, Integer>(0,0.75f);
		}
		if (visitedName.get(le)== null)
			return 0;
		return visitedName.get(le);
	}

	//Clear Visited name and Visited
	public synchronized static void clearVisitedName()	{	visitedName = null; }

	public synchronized static void clearVisited()	{	visited = null; }

	public synchronized static void clearRaceCount()	{	raceCount = null; }

	
	// Clear Node Level and Node Color
	public synchronized static void clearNodeColor()	{	nodeColor = null; }

	public synchronized static void clearNodeLevel()	{	nodeLevel = null;	}

	public synchronized static void clearSubpartColor()	{	subpartColor = null; }

	public synchronized static void clearSubpartLevel()	{	subpartLevel = null; }

	public synchronized static void clearVisitedNode()	{visitedNode = null;	}

	public synchronized static void clearVisitedNodeName()	{visitedNodeName = null;	}

	/**
	 * getNodeLevel returns -1 for nodes bfs did not reach. partition checks for -1 before using a
	 * loop part's level.
	 */
	public static void setNodeLevel(Node le, int value){
		if (nodeLevel == null) 	nodeLevel = new Hashtable<Node, Integer>(1,1);
		nodeLevel.put(le , value);
	}

	public static int getNodeLevel(Node le){		
		if (nodeLevel == null) 	nodeLevel = new Hashtable<Node, Integer>(0,0.75f);
		if (nodeLevel.get(le)== null)	return -1;
		return (nodeLevel.get(le));
	}
	
	/**
	 * Same pattern for parts: level -1 and color 0 when nothing is stored.
	 */
	public static void setSubpartLevel(LogicSubpart le, int value){
		if (subpartLevel == null) 	subpartLevel = new Hashtable<LogicSubpart, Integer>(1,1);
		subpartLevel.put(le , value);
	}

	public static int getSubpartLevel(LogicSubpart le){		
		if (subpartLevel == null) 	subpartLevel = new Hashtable<LogicSubpart, Integer>(0,0.75f);
		if (subpartLevel.get(le)== null)	return -1;
		return (subpartLevel.get(le));
	}

	public static void setNodeColor(Node le, int color){
		if (nodeColor == null) 	nodeColor = new Hashtable<Node, Integer>(1,1);
		nodeColor.put(le , color);
	}

	public static int getNodeColor(Node le){
		if (nodeColor == null) 	nodeColor = new Hashtable<Node, Integer>(0,0.75f);
		if (nodeColor.get(le)== null)	return 0;
		return nodeColor.get(le);
	}

	public static void setSubpartColor(LogicSubpart le, int color){
		if (subpartColor == null) 	subpartColor = new Hashtable<LogicSubpart, Integer>(1,1);
		subpartColor.put(le , color);
	}

	public static int getSubpartColor(LogicSubpart le){
		if (subpartColor == null) 	subpartColor = new Hashtable<LogicSubpart, Integer>(0,0.75f);
		if (subpartColor.get(le)== null)	return 0;
		return subpartColor.get(le);
	}

	/**
	 * track holds the current edit parts. topoSort copies it into oldTrack when it finishes, and
	 * doDfs compares the two to detect added or removed parts. trackAll only accumulates through
	 * keepTrackAll.
	 */
	public static Set<LogicEditPart> track = new HashSet<LogicEditPart>();
	public static Set<LogicEditPart> oldTrack = new HashSet<LogicEditPart>();
	public static Set<LogicEditPart> trackAll = new HashSet<LogicEditPart>();
	/**
	 * Shared iterator fields. Each walk assigns one before looping, so two walks over the same
	 * field must not run nested.
	 */
	public static Iterator<LogicEditPart> it;
	public static Iterator<LogicEditPart> look;
	public static Iterator<LogicEditPart> itg;
	public static Iterator<LogicEditPart> itAll;
	public static Iterator<LogicEditPart> it0;
	public static Iterator<LogicEditPart> it1;
	public static Iterator<LogicEditPart> find;
	public static Iterator<LogicEditPart> up;
	public static Iterator<HashSet<String>> i;

	/**
	 * Signal count set by set_graph. getdata loops over this many entries of inouts and datastr.
	 */
	static int n;

	/**
	 * Filled by ifcontainController from the last Controller it reaches: input count minus one,
	 * output count and state table.
	 */
	public static int controlIn = 0, controlOut = 0, controlSt = 0;
	public static int[][] stateTable = null;
	public static Shell shell = null;
	public static int currentState = 0;
	public static int[] stateInput  = null;
	public static int[] stateOutput =  null;
	/**
	 * loopList is the loop being rebuilt in dfsVisit. loops collects every such list, one per back
	 * edge found.
	 */
	public static List<LogicSubpart> loopList = null;
	public static List<List<LogicSubpart>> loops = new ArrayList<List<LogicSubpart>>();

	/**
	 * allPetals holds, per latch edge, the node names on clock paths to both ends. allFFs holds
	 * the merged groups from identifyFlipflops that case analysis treats one at a time.
	 */
	public static HashSet<HashSet<String>> allPetals = new HashSet<HashSet<String>>();
	public static HashSet<HashSet<String>> allFFs = new HashSet<HashSet<String>>();
	
	/**
	 * Parts at either end of a back edge, added by dfsVisit. fullSimulation and partialSimulation
	 * let these propagate repeatedly while their value changes.
	 */
	public static HashSet<LogicSubpart> bset = new HashSet<LogicSubpart>();
	/**
	 * Parts already updated in the current run. The combined mode skips them as event sources
	 * after the topological pass.
	 */
	public static HashSet<LogicSubpart> pset = new HashSet<LogicSubpart>();
	/**
	 * Back-edge wires found by dfsVisit. Any of them carrying 3 after a run triggers the case
	 * analysis.
	 */
	public static HashSet<Wire> bEdgeset = new HashSet<Wire>();
	/**
	 * Back-edge wires from Graph.graphDFS whose source is a Gate or Gate3. They are copied into
	 * bEdgeset0 and bEdgeset1 for the two forced cases.
	 */
	public static HashSet<Wire> bEdgesetNew = new HashSet<Wire>();
	public static HashSet<Wire> convSet = new HashSet<Wire>();
	public static HashSet<Wire> bEdgeset0 = new HashSet<Wire>();
	public static HashSet<Wire> bEdgeset1 = new HashSet<Wire>();
	public static HashSet<String> bset0 = new HashSet<String>();
	public static HashSet<String> bset1 = new HashSet<String>();
	/**
	 * Graph edges matched to the case-0 and case-1 wires by doCaseAnalysis0 and doCaseAnalysis1.
	 */
	public static HashSet<Edge> bEdgesetNode0 = new HashSet<Edge>();
	public static HashSet<Edge> bEdgesetNode1 = new HashSet<Edge>();
	public static HashSet<Node> bset00 = new HashSet<Node>();
	/**
	 * Graph nodes that reached the same known value in both forced cases, collected by
	 * doCaseAnalysis for setValueOfConvNodeSet.
	 */
	public static HashSet<Node> convNodeSet = new HashSet<Node>();
	/**
	 * Edges that bfs finds joining two nodes at the same distance from the clock.
	 */
	public static HashSet<Edge> bfsBackEdges = new HashSet<Edge>();
	/**
	 * Node names sorted into the clocked part of the circuit (cyclic), the rest (acyclic) and
	 * behavioral blocks. The combined event run is restricted to cyclic names.
	 */
	public static HashSet<String> cyclic = new HashSet<String>();
	public static HashSet<String> acyclic = new HashSet<String>();
	public static HashSet<String> behavioral = new HashSet<String>();
	public static HashSet<Wire> bEdgesetTemp = new HashSet<Wire>();
	/**
	 * dfsFlag holds doDfs's result; topoSort redoes the structural analysis only when it is true.
	 * The other flags record which simulation mode topoSort chose.
	 */
	public static boolean dfsFlag = false;
	public static boolean clockExist = false;
	public static boolean wholeEvent = false;
	public static boolean doCombined = false;
	public static boolean onlyTopo = false;
	public static boolean wireChanged = false;
	public static boolean nodeChanged = false;
	public static boolean simulated = false;
	/**
	 * Back edges whose endpoint lookup is itself a bfs back edge, that is, two nodes at one level
	 * driving each other.
	 */
	public static List<Edge> singleLengthLatchList = new ArrayList<Edge>();
	protected static String[] op_str, inp_str;
	/**
	 * outPutBounds gathers both ends of each single-length latch. inPutBounds gathers the clock's
	 * successors and the successors of clock-fed NOT gates. isHuffMan tests edges crossing into
	 * and out of the cyclic set against these lists.
	 */
	public static List<String> outPutBounds = new ArrayList<String>();
	public static List<String> inPutBounds = new ArrayList<String>();
	public static boolean isPossibleRaceAround = false;
	/**
	 * topoSort reads its size right after createTopolistAfterFF, so it must be non-null by then.
	 */
	public static List<Edge> backEdgeAfterTopo = null;

	/**
	 * Graph that doCaseAnalysisNew works on. topoSort rebuilds it before each case analysis.
	 */
	private static Graph gNew;
	/**
	 * Result of the current case analysis. checkAllResolved can only turn it false, and PopStack
	 * stops once it is false.
	 */
	private static boolean success = true;
	private static int pi = 0;
	private static HashSet<Node> ffConvgSet = new HashSet<Node>();

	/**
	 * go is rebuilt per flip-flop group in resolveUnknownByGbyGsimulation. gn is created once and
	 * keeps the nodes copied into it across groups and calls.
	 */
	public static Graph go;
	public static Graph gn = new Graph();

	/**
	 * Replaces track with a set built from the list, so duplicate edit parts collapse to one.
	 */
	public static void keepTrack(List<LogicEditPart> l) {
		track = new HashSet<LogicEditPart>(l);
	}
	
	public static void keepTrackAll(List l) {		
		trackAll.addAll(l);
	}
	
	/**
	 * Walks track and counts its members; a concurrent change to the set ends the walk quietly.
	 */
	public static void printTrack()		
	{
		int n = 0;
		try {
			for (it = global3.track.iterator(); global3.it.hasNext();) {
				it.next();
				n = n + 1;
			}
		} catch(ConcurrentModificationException e) {
		}
	}
	
	/**
	 * Copies trackAll into a new list; a concurrent change ends the copy early with what was
	 * gathered so far.
	 */
	public static List printTrackAll()		
	{
		List l = new ArrayList();
		int n = 0;
		try {
			for (itAll = global3.trackAll.iterator(); global3.itAll.hasNext();) {
				l.add(itAll.next());
				n = n + 1;
			}
		} catch(ConcurrentModificationException e) {
		}
		return l;
	}
	


	/**
	 * Assigns each node its breadth-first distance from the one clock node. When a node u reaches
	 * an already queued successor v at u's own level, the edge looked up by findEdgebyName(v, u)
	 * is recorded as a same-level back edge. Example: clk feeds A and B, and A feeds B; both get
	 * level 1, so processing A records the A–B edge.
	 */
	public static void bfs(Graph g) {
		clearNodeColor();
		clearNodeLevel();
		List<Node> clks = g.findNodebyType("clk");
		// With no clock list, clockExist goes false and no levels are written, which topoSort
		// handles by choosing the whole-event mode.
		if(clks == null){
			clockExist = false;
		}else{
			// Levels are computed only for a single clock. With several, clockExist keeps its
			// previous value and the tables stay cleared.
			if(clks.size() <= 1){
				clockExist = true;
				Node clk = clks.get(0);
				if (clk == null)		return;

				setNodeColor(clk, 1);
				setNodeLevel(clk, 0);
				Queue<Node> bfsQ = new LinkedList<Node>();
				bfsQ.offer(clk);
				while( bfsQ.size() != 0 ) {
					Node u = bfsQ.remove();
					// A node with no successor list has nothing to propagate.
					if (u.getNextNodes() == null)	continue;

					for(Node v : u.getNextNodes()) {
						if (getNodeColor(v) == 0) {
							setNodeColor(v, 1);
							setNodeLevel(v, getNodeLevel(u) + 1);
							bfsQ.offer(v);
						}
						else if ((getNodeColor(v) == 1) && getNodeLevel (u) == getNodeLevel(v)){
							// The set ignores repeats, so the same edge found from both ends is
							// stored once.
							bfsBackEdges.add(g.findEdgebyName(v, u));
						}
					}
				}
			}//if only one clk exists
		}//if clocks are there
	}

	/**
	 * Keeps the back edges whose endpoint lookup is also a back edge, records both endpoint names
	 * once each in outPutBounds, and returns the highest from-node level among them. Example: a
	 * latch pair A and B at level 3 returns 3. A result of 0 means no such pair was found, or all
	 * of them sit at level 0, and topoSort then falls back to whole-event simulation.
	 */
	public static int maxSingleLengthLatchlevel(Graph g) {
		int max = 0;
		for (Edge e : bfsBackEdges) {
			Edge e1 = g.findEdgebyName(e.getFrom(), e.getTo());
			if ((e1 != null) && (bfsBackEdges.contains(e1))) {
				singleLengthLatchList.add(e1);
				if (!outPutBounds.contains(e.getTo().getName())){
					outPutBounds.add(e.getTo().getName());
				}
				if (!outPutBounds.contains(e.getFrom().getName())){
					outPutBounds.add(e.getFrom().getName());
				}
				if (max < getNodeLevel(e.getFrom())) {
					max = getNodeLevel(e.getFrom());
				}
			}
		}
		return max;
	}

	/**
	 * Splits the leveled nodes at max into cyclic and acyclic name sets, then widens cyclic to
	 * cover loops that lie wholly beyond max. Example: max 2 and a loop whose parts all sit
	 * acyclic at levels 3 and 4 gives updateLevel 4, so the nodes at levels 3 and 4 move from
	 * acyclic into cyclic.
	 */
	public static void partition(int max, List<List<LogicSubpart>> loops, Graph g) {
		int c1 = 0;
		int c2 = 0;
		int updateLevel = 0;
		cyclic.clear();
		acyclic.clear();

		// Reads nodeLevel without a null check, so bfs must have run first.
		Collection<Integer> set = nodeLevel.values();
		Set<Node> keys = nodeLevel.keySet();
		
		Iterator<Integer> itr = set.iterator();
		while(itr.hasNext()) {
			int level = itr.next();
			// values() holds one entry per node, so a level shared by k nodes is scanned k times;
			// the sets absorb the repeats.
			if( level <= max ) {
				for (Node key : keys) {
					if (nodeLevel.get(key) == level) {
						if(((key.getType() != "cpu") && (key.getType() != "memory") && (key.getType() != "controller") && (key.getType() != "jk") && (key.getType() != "jkpre"))){
							cyclic.add(key.getName());
						}
						else {
							if((key.getType() != "cpu") && (key.getType() != "memory") && (key.getType() != "controller") && (key.getType() != "jk") && (key.getType() != "jkpre"))
								acyclic.add(key.getName());
							else
								behavioral.add(key.getName());
						}
					}
				}
			} else {
				for (Node key : keys) {
					if(nodeLevel.get(key) == level) {
						acyclic.add(key.getName());
					}
				}
			}
		}//partioning

		// c1 counts loop parts seen and c2 those found acyclic. The widening below runs only while
		// the two counts match.
		for (List<LogicSubpart> l1 : loops) {
			for (LogicSubpart l2 : l1) {
				c1++;
				if (l2 != null) {
					if (acyclic.contains(l2.getTempName())) {	
						c2++;
						int lv =0;
						if (getNodeLevel(g.findNodebyName(l2.getTempName())) != -1) {
							lv = getNodeLevel(g.findNodebyName(l2.getTempName()));
						}
						if (updateLevel < lv){
							updateLevel = lv;
						}
					}
				}
			}
			if ((c1 == c2) && (max < updateLevel)) {
				for (Node e : nodeLevel.keySet()) {
					if (getNodeLevel(e) > max && getNodeLevel(e) <= updateLevel) {
						cyclic.add(e.getName());
						acyclic.remove(e.getName());
					}
				}
			}
		}
	}

	/**
	 * Fills cyclic with the clock plus every name on clock paths to both ends of each latch edge,
	 * and builds one petal per latch. It also collects the clock's direct successors as input
	 * bounds. If those include a NOT gate, that gate's successors are added too, so an inverted
	 * clock bounds the input side like the clock itself.
	 */
	public static void newPartition(List<Edge> latchList, List<List<LogicSubpart>> loops, Graph g) {
		cyclic.clear();
		acyclic.clear();

		List<Node> clks = g.findNodebyType("clk");
		if(clks == null){
			clockExist = false;
		}else{
			if(clks.size() <= 1){
				clockExist = true;
				// Takes the first clock; reaching here with an empty list would throw on get(0).
				Node clk = clks.get(0);
				
				for (Edge e: latchList) {
					cyclic.addAll(getPath(g, clk, e.getFrom()));
					cyclic.addAll(getPath(g, clk, e.getTo()));
				}
				
				createAllPetals(g, clk, latchList);

					cyclic.add(clk.getName());
					// Returning here leaves inPutBounds empty; cyclic and allPetals are already
					// filled.
					if (clk.getNextNodes() == null)	return;

					for(Node v : clk.getNextNodes()) {
						if (!inPutBounds.contains(v.getName())){
							inPutBounds.add(v.getName());
						}
						if(v.getType().equals("not")) {
							for(Node u : v.getNextNodes()) {
								if (!inPutBounds.contains(u.getName())){
									inPutBounds.add(u.getName());
								}
							}
						}
					}
				
			}//if only one clk exists
		}//if clocks are there
	}

	/**
	 * Builds one petal per distinct latch edge: the names on the clock paths to both endpoints,
	 * minus clock-fed gates whose name contains "NOT". Each petal goes into allPetals.
	 */
	private static void createAllPetals(Graph g, Node clk, List<Edge> latchList) {
		List<Edge> refinedLatchList = new ArrayList<Edge>();
		List<Node> notGatesFromClock = new ArrayList<Node>();
		notGatesFromClock = clk.getNextNodes();
		for(Edge e : latchList) {
			if(refinedLatchList == null) {
				refinedLatchList.add(e);
			} else {
				// Skips a latch edge whose lookup by the same endpoints is already in the refined
				// list, so a pair recorded twice yields one petal.
				Edge ee = g.findEdgebyName(e.getFrom(), e.getTo());
				if(!refinedLatchList.contains(ee)) {
					refinedLatchList.add(e);
				}
			}
		}
		for(Edge e : refinedLatchList) {
			HashSet<String> petal = new HashSet<String>();
			petal.addAll(getPath(g, clk, e.getFrom()));
			petal.addAll(getPath(g, clk, e.getTo()));
			
			// Keeps clock inverters out of each petal; identifyFlipflops ignores them the same way
			// when testing overlap.
			for(Node n : notGatesFromClock) {
				if(n.getName().contains("NOT")) {
					if(petal.contains(n.getName())) {
						petal.remove(n.getName());
					}
				}
			}
			allPetals.add(petal);
			System.out.println("all petals: "+allPetals);
		}
	}

	/**
	 * Returns the node names on the path Graph.bfsForPath records from n1 to n2, including n2 but
	 * not n1. It walks from n2, replacing each name with the one stored for it, until it reaches
	 * n1's name. Example: for clk→N→A, the walk from A gives {A, N}. When n2 is n1 the set is
	 * empty.
	 */
	private static HashSet<String> getPath(Graph g, Node n1, Node n2) {
		Hashtable<String, String> path =  new Hashtable<String, String>();
		HashSet<String> set = new HashSet<String>();
		clearVisitedNodeName();
		g.bfsForPath(n1, n2, path);
		Node temp = n2;
		// A null endpoint returns the empty set without walking.
		if (temp == null || n1 == null)	return set;

		while(!(temp.getName().equals(n1.getName()))) {
			String str = temp.getName();
			set.add(str);
			String str1 = path.get(str);
			temp = g.findNodebyName(str1);
		}
		return set;
	}

	/**
	 * Returns true only when edges exist both from acyclic into cyclic and from cyclic into
	 * acyclic. Every incoming edge must land on an input bound and every outgoing edge must leave
	 * from an output bound. A is cyclic minus input bounds and B is cyclic minus output bounds, so
	 * an incoming edge ending in A or an outgoing edge starting in B fails the test. A null edge
	 * list also fails.
	 */
	private static boolean isHuffMan(Graph g) {
		boolean b1, b2;
		Set<String> A = new HashSet<String>(cyclic);
		Set<String> B = new HashSet<String>(cyclic);
		A.removeAll(inPutBounds);
		B.removeAll(outPutBounds);
		List<Edge> edgesA2C = g.getEdgesBetween(acyclic, cyclic);
		List<Edge> edgesC2A = g.getEdgesBetween(cyclic, acyclic);
		b1 = true;
		if (edgesA2C != null) {
			for(Edge e : edgesA2C) {
				if (A.contains(e.getTo().getName())) {
					b1 = false;
					break;
				}
			}
		} else {
			b1 = false;
		}
		b2 = true;
		if (edgesC2A != null) {
			for(Edge e : edgesC2A) {
				if (B.contains(e.getFrom().getName())) {
					b2 = false;
					break;
				}
			}
		} else {
			b2 = false;
		}
		if ( b1 && b2 ) {
			return true;
		}
		return false;
	}

	/**
	 * Merges overlapping petals into flip-flop groups. For petals p1 and p2, edges in both
	 * directions make p1 absorb p2. A shared name other than a clock-fed NOT gate makes p1 absorb
	 * p2 and marks p2 dumped, so p2 is skipped afterwards and removed from the result. Example:
	 * {A,B,N} and {B,C,N} with N a clock inverter share B, giving {A,B,C,N}. The merged sets are
	 * the same objects held in allPetals, so those change too.
	 */
	public static HashSet<HashSet<String>> identifyFlipflops(Graph g, HashSet<HashSet<String>> allPetals) {
		HashSet<HashSet<String>> FFs = new HashSet<HashSet<String>>(allPetals);
		HashSet<HashSet<String>> copyFFs = new HashSet<HashSet<String>>(allPetals);
		HashSet<HashSet<String>> allFF = new HashSet<HashSet<String>>();
		HashSet<HashSet<String>> dump = new HashSet<HashSet<String>>();
		HashSet<String> key = new HashSet<String>();
		List<Node> notGatesFromClock = new ArrayList<Node>();
		List<Node> clks = g.findNodebyType("clk");
		// Requires a clock node; topoSort calls this only on the branch where clockExist was set.
		Node clk = clks.get(0);
		notGatesFromClock = clk.getNextNodes();
		try {
		for(Iterator<HashSet<String>> i1 = FFs.iterator(); i1.hasNext();) {
			HashSet<String> p1 = i1.next();
				if(!dump.contains(p1)) {
					for(Iterator<HashSet<String>> i2 = copyFFs.iterator(); i2.hasNext();){
						HashSet<String> p2 = i2.next();
						if(!dump.contains(p2)) {
							if(!p1.equals(p2)) {
								Set<String> s = new HashSet<String>(p2);
								
								key.clear();
								List<Edge> edgesM2S = g.getEdgesBetween(p1, p2);
								List<Edge> edgesS2M = g.getEdgesBetween(p2, p1);
								if(edgesM2S != null && edgesS2M != null) {
									p1.addAll(p2);
								}
								Set<String> m = new HashSet<String>(p1);
								m.retainAll(s);
								for(Node n : notGatesFromClock) {
									if(n.getName().contains("NOT")) {
										if(m.contains(n.getName())) {
											m.remove(n.getName());
										}
									}
								}
								if(m.size() != 0) {
									p1.addAll(p2);
									dump.add(p2);
									allFF.remove(p2);
								}
							}
						}
					}
					// Only petals not absorbed elsewhere enter the result.
					if(!dump.contains(p1)) {
						allFF.add(p1);
					}
				}
			}
		} catch(ConcurrentModificationException ec) {
			ec.printStackTrace();
		}
		System.out.println("All ff: "+allFF);
		return allFF;
	}

	/**
	 * Rebuilds acyclic as every part reachable breadth-first from the source parts (switches,
	 * LEDs, live, ground or clock outputs with outgoing but no incoming wires), leaving out names
	 * already in cyclic. Successors come from the ports each type exposes: "OUT" for SimpleOutput,
	 * "1" to "4" for LED, "1" and "2" for BusConnector, "1" to "12" for MemoryID, "1" to "18" for
	 * CPUmodule, one per output for Controller, and "1" otherwise.
	 */
	public static void upgradeAcyclicSet() {

		acyclic.clear();
		clearVisitedName();
		LogicSubpart node = null;
		LogicSubpart ls1 = null;
		Queue<LogicSubpart> q = new LinkedList<LogicSubpart>();
		try {
			for (it = global3.track.iterator(); it.hasNext();) {
				LogicEditPart le = it.next();
				node =  le.getLogicSubpart();
				if((node instanceof DipSwitch) || (node instanceof LED1) || (node instanceof LED) ||
						(node instanceof LiveOutput) || (node instanceof GroundOutput) || (node instanceof ClockOutput)){
					if((node.getSourceConnections().size() !=0) && (node.getTargetConnections().size() ==0)){
						q.offer(node);
					}
				}
				// Every tracked part starts at 0, so only parts dequeued in this walk count as
				// visited.
				setVisitedName (node, 0);
			}
			while(!q.isEmpty())
			{
				node = q.remove();
				setVisitedName (node, 1);
				if (!cyclic.contains(node.getTempName())) {
					acyclic.add(node.getTempName());
				}
				Queue<LogicSubpart> output5 = new  LinkedList<LogicSubpart>();

				if(node instanceof SimpleOutput)
				{
					node.getOutputNodesForSearch(output5,"OUT");
				}else if(node instanceof LED)
				{
					node.getOutputNodesForSearch(output5,"1");
					node.getOutputNodesForSearch(output5,"2");
					node.getOutputNodesForSearch(output5,"3");
					node.getOutputNodesForSearch(output5,"4");
				}else if(node instanceof BusConnector)
				{
					node.getOutputNodesForSearch(output5, "1");
					node.getOutputNodesForSearch(output5, "2");
				}else if(node instanceof MemoryID)
				{
					String str = "";
					for(int i = 1; i<= 12;i++) {
						str = ""+i;
						node.getOutputNodesForSearch(output5, str);
					}
				}else if(node instanceof CPUmodule)
				{
					String str = "";
					for(int i = 1; i<= 18;i++) {
						str = ""+i;
						node.getOutputNodesForSearch(output5, str);
					}
				}else if(node instanceof Controller)
				{
					String str = "";
					for(int i = 1; i<= ( (Controller)node ).getOutputs();i++) {
						str = ""+i;
						node.getOutputNodesForSearch(output5, str);
					}
				} else
				{
					node.getOutputNodesForSearch(output5,"1");
				}
				while( output5.size()!= 0)
				{
					ls1 =output5.remove();
					if(getVisitedName(ls1) == 0 )
					{
						// A part is marked only when dequeued, so the contains check keeps it from
						// being queued twice while it waits.
						if (!q.contains(ls1))
							q.offer(ls1);
					}
				}
			}//while
		} catch(ConcurrentModificationException e) {
		}
	}

	// Traverse the circuit using DFS
	public synchronized static void dfs() {
		// Resets visit marks and time so every part starts unvisited, then starts dfsVisit from
		// each source part. A source already reached from an earlier one is searched again from
		// its current marks.
		clearVisited();
		setTime(0);
		int count1 = 0,count2 = 0;
		try {
			for (it = global3.track.iterator(); global3.it.hasNext();) {
				LogicEditPart le = it.next();
				LogicSubpart ls = le.getLogicSubpart();
				if((ls instanceof DipSwitch) || (ls instanceof LED1) 	|| (ls instanceof LED) ||
						(ls instanceof LiveOutput) || (ls instanceof GroundOutput) || (ls instanceof ClockOutput)){
					if((ls.getSourceConnections().size() !=0) && (ls.getTargetConnections().size() ==0)){
						dfsVisit(ls);
					}
				}
			}
		} catch(ConcurrentModificationException e) {
		}
	}

	/**
	 * Depth-first search that marks a part 1 on entry and 2 on exit. A successor at 0 is a tree
	 * edge and is recursed into. A successor still at 1 lies on the current path, so the edge
	 * closes a loop. Parts at 2 are ignored. Successor ports follow the same per-type choice as
	 * upgradeAcyclicSet.
	 */
	private static  void dfsVisit( LogicSubpart node)
	{
		setVisited (node, 1);
		LogicSubpart ls1 =null;
		Queue<LogicSubpart> output = new  LinkedList<LogicSubpart>();
		if(node instanceof SimpleOutput)
		{
			node.getOutputNodesForDFS(output, "OUT");
		}else if(node instanceof LED)
		{
			node.getOutputNodesForDFS(output, "1");
			node.getOutputNodesForDFS(output, "2");
			node.getOutputNodesForDFS(output, "3");
			node.getOutputNodesForDFS(output, "4");
		}else if(node instanceof BusConnector)
		{
			node.getOutputNodesForDFS(output, "1");
			node.getOutputNodesForDFS(output, "2");
		}else if(node instanceof MemoryID)
		{
			String str = "";
			for(int i = 1; i<= 12;i++) {
				str = ""+i;
				node.getOutputNodesForDFS(output, str);
			}
		}else if(node instanceof CPUmodule)
		{
			String str = "";
			for(int i = 1; i<= 18;i++) {
				str = ""+i;
				node.getOutputNodesForDFS(output, str);
			}
		}else if(node instanceof Controller)
		{
			String str = "";
			for(int i = 1; i<= ( (Controller)node ).getOutputs();i++) {
				str = ""+i;
				node.getOutputNodesForDFS(output, str);
			}
		} else
		{
			node.getOutputNodesForDFS(output, "1");
		}
		while( output.size()!= 0)
		{
			ls1 =output.remove();
			if(getVisited(ls1) == 0 )
			{
				// The successor link is stored only for parts that drive something, so a sink
				// reached by a tree edge leaves no entry in path.
				if (ls1.getSourceConnections().size() != 0) {
					setPath(node.getTempName() , ls1);
				}
				dfsVisit(ls1);
			}
			
			else if(getVisited(ls1) == 1)
			{
				// back edge: record the loop it closes
				setPath(node.getTempName() , ls1);
				// Rebuilds the loop by following path from the closing edge's target. Example:
				// A→B→C with C→A back gives entries C→A, A→B, B→C, so the walk collects A, B, then
				// C and stops at C.
				loopList = new ArrayList<LogicSubpart>();
				global3.bset.add(node);
				global3.bset.add(ls1);
				LogicSubpart temp = getPath(node.getTempName());
				if (temp != null) {
					if (!loopList.contains(temp))
						loopList.add(temp);
					while ( (temp != node) && (temp != null) ) {
						LogicSubpart temp1 = getPath(temp.getTempName()); 
						if (!loopList.contains(temp1))
							loopList.add(temp1);
						temp = temp1;
					} 
					loops.add(loopList);
				}
				// Records the wire between the two parts so topoSort can later check whether any
				// loop wire carries 3.
				bEdgeset.add(node.getBackEdge(ls1));
			}
		}
		// Finished parts get 2, so later edges into them are neither recursed into nor treated as
		// loops.
		setVisited (node, 2);
	}

	/**
	 * Gives each part reachable from the sources a temporary name in breadth-first order. The name
	 * keeps the original up to and including the first "#" and adds "#" plus newId. Example:
	 * "AND#5" with newId 3 becomes "AND##3"; a name without "#" becomes "#3". These temporary
	 * names key path, the cyclic and acyclic sets and every Graph node.
	 */
	public static void renameComponents() {
		clearVisitedName();
	 	Queue<LogicSubpart> queueRen = new LinkedList<LogicSubpart>();

		try {
			for (it = global3.track.iterator(); global3.it.hasNext();) {
				LogicEditPart le = it.next();
				LogicSubpart ls =  le.getLogicSubpart();
				if((ls instanceof DipSwitch) || (ls instanceof LED1) 	|| (ls instanceof LED) ||
						(ls instanceof LiveOutput) || (ls instanceof GroundOutput) || (ls instanceof ClockOutput)){
					if((ls.getSourceConnections().size() !=0) && (ls.getTargetConnections().size() ==0)){
						queueRen.offer(ls);
					}
				}
				setVisitedName (ls, 0);
			}
		} catch(ConcurrentModificationException e) {
		}

		while(!queueRen.isEmpty())
		{
			LogicSubpart node = queueRen.remove();
			setVisitedName (node, 1);
			// newId only grows here; topoSort resets it after renaming.
			String newName = "#"+newId;
			node.setTempName(node.getName().substring(0, node.getName().indexOf("#") + 1) + newName);
			newId++;
			Queue<LogicSubpart> output = new  LinkedList<LogicSubpart>();
			if(node instanceof SimpleOutput)
			{
				node.getOutputNodesForSearch(output, "OUT");
			}else if(node instanceof LED)
			{
				node.getOutputNodesForSearch(output, "1");
				node.getOutputNodesForSearch(output, "2");
				node.getOutputNodesForSearch(output, "3");
				node.getOutputNodesForSearch(output, "4");
			}else if(node instanceof BusConnector)
			{
				node.getOutputNodesForSearch(output, "1");
				node.getOutputNodesForSearch(output, "2");
			}else if(node instanceof MemoryID)
			{
				String str = "";
				for(int i = 1; i<= 12;i++) {
					str = ""+i;
					node.getOutputNodesForSearch(output, str);
				}
			}else if(node instanceof CPUmodule)
			{
				String str = "";
				for(int i = 1; i<= 18;i++) {
					str = ""+i;
					node.getOutputNodesForSearch(output, str);
				}
			}else if(node instanceof Controller)
			{
				String str = "";
				for(int i = 1; i<= ( (Controller)node ).getOutputs();i++) {
					str = ""+i;
					node.getOutputNodesForSearch(output, str);
				}
			}else
			{
			node.getOutputNodesForSearch(output,"1");
			}
			while( output.size()!= 0)
			{
				LogicSubpart ls1 =output.remove();
				if(getVisitedName(ls1) == 0  )
				{
					if (!queueRen.contains(ls1))
						queueRen.offer(ls1);
				}
			}
		}
	}
	
	/*
	 *
	 * Topological sorting of the circuit to find the order
	 *
	 */
	public synchronized static void topoSort() {
		// Entry point of a simulation step. It reruns the structural analysis only when doDfs
		// reports a change, chooses topological, combined or whole-event mode, runs the chosen
		// simulation and optionally resolves unknown loops, then snapshots track. Flags and lists
		// from the previous analysis stay in force when nothing changed.
		simulated = false;
		isPossibleRaceAround = false;
		clearRaceCount();
		printTrackAll();
		int eventCount = 0;
		pset.clear();
		convNodeSet.clear();
		createQueue();
		// doDfs compares the previous snapshot with track and checks the change flags; false means
		// the earlier partition, lists and mode are reused.
		dfsFlag = doDfs(oldTrack, track);
		if(dfsFlag) {
			renameComponents();
			// Resetting after renameComponents makes the next rename number from #0 again.
			newId = 0;
			bEdgesetNode0.clear();
			bEdgesetNode1.clear();
			bEdgeset0.clear();
			bEdgeset1.clear();
			bEdgeset.clear();
			singleLengthLatchList.clear();
			loops.clear();
			allPetals.clear();
			outPutBounds.clear();
			inPutBounds.clear();
			dfs();
			acyclic.clear();
			cyclic.clear();
			behavioral.clear();
			// Two graphs are built because gp is pruned by removeNodes below, while gpTopo stays
			// whole for createTopolistAfterFF.
			Graph gp = CreateGateLevelGraph();
			Graph gpTopo = CreateGateLevelGraph();
			
				// Without back edges the circuit has no loops, so a single topological pass is
				// enough.
				if (!bEdgeset.isEmpty()) {
					onlyTopo = false;
					bfs(gp);
					if(!clockExist){
						wholeEvent = true;
					}else{
						// A latch level of 0 means no clocked latch pair was found, and the
						// circuit is simulated wholly by events.
						int lv = maxSingleLengthLatchlevel(gp);
						if (lv != 0) {
							newPartition(singleLengthLatchList, loops, gp);
							upgradeAcyclicSet();
							allFFs = identifyFlipflops(gp, allPetals);
							// When only the bound nodes connect the cyclic part to the rest, the
							// cyclic nodes are removed. If what remains has no back edge it can be
							// ordered topologically around the flip-flops; otherwise whole-event
							// simulation is used.
							if(isHuffMan(gp)) {
								gp.removeNodes(cyclic);
								HashSet<Edge> bsetA = new HashSet<Edge>();
								bsetA = gp.graphDFS();
								
								if (!bsetA.isEmpty()) {
									wholeEvent = true;
									doCombined = false;
								} else {
									createList();
									topoList = gp.createTopolist();
									topoListAfterFF = gpTopo.createTopolistAfterFF(outPutBounds);
									// Any back edge left after ordering the after-flip-flop part
									// rules out the combined mode.
									if (backEdgeAfterTopo.size() == 0) {
										System.out.println("Is Huffman");
										doCombined = true;
									} else {
										wholeEvent = true;
										doCombined = false;
									}
								}
							} else {
								wholeEvent = true;
							}
						} else {
							doCombined = false;
							wholeEvent = true;
						}
					}
				} else {
					onlyTopo = true;
					doCombined = false;
					wholeEvent = false;
					createList();
					topoList = gp.createTopolist();
				}
		} //if dfs done
		clearVisited();
		// Topological pass: each part in order is updated once and added to pset, so the combined
		// event phase below does not restart from it.
		if (topoList != null) {
			if( !wholeEvent && (doCombined || onlyTopo)) {
				for(LogicSubpart ls1: topoList){
					topoUpdate(ls1);
					eventCount++;
					pset.add(ls1);
				}
			}
		}
		
		if (doCombined && !onlyTopo) {
				try {
					for(it = global3.track.iterator(); global3.it.hasNext();) {
						LogicEditPart le = global3.it.next();
						LogicSubpart ls = le.getLogicSubpart();
						
						if((ls instanceof DipSwitch) || (ls instanceof LED1) 	|| (ls instanceof LED) ||
								(ls instanceof LiveOutput) || (ls instanceof GroundOutput) || (ls instanceof ClockOutput)){
							if((ls.getSourceConnections().size() !=0) && (ls.getTargetConnections().size() ==0)){
								// Sources already handled by the topological pass are not queued
								// again.
								if (!pset.contains(ls)) {
									queue.offer(ls);
								}
							}
						}
						// Seeds every part's old value: -1 for most parts and 20 for LEDs, so the
						// first update's comparison runs against that stored value.
						setoldState (ls, -1);
						if (ls instanceof LED)
							setoldState (ls, 20);
						if (ls instanceof Controller)
							setoldState (ls, -1);
					}
					clearRaceCount();
					while(!queue.isEmpty())
					{
						LogicSubpart node = queue.remove();
						node.update();
						setVisited (node, getVisited(node) + 1);
						setnewState (node, node.getValue());
						// The visit count was just incremented, so the second test always holds; a
						// part propagates only when its value changed.
						if ((getoldState(node) == getnewState(node)) && (getVisited(node) != 0))
							continue;
						else
							if(getoldState(node) != getnewState(node)) {
								// Each change of a part's value is counted. Ten in one run flag a
								// possible race and end the loop.
								setRaceCount(node, getRaceCount(node) + 1);
								if(getRaceCount(node) >= 10) {
									isPossibleRaceAround = true;
									break;
								}
							}
						Queue<LogicSubpart> output = new  LinkedList<LogicSubpart>();
						if(node instanceof SimpleOutput)
						{
							node.getOutputNodes(output, "OUT");
						}else if(node instanceof LED)
						{
							node.getOutputNodes(output, "1");
							node.getOutputNodes(output, "2");
							node.getOutputNodes(output, "3");
							node.getOutputNodes(output, "4");
						}else if(node instanceof BusConnector)
						{
							node.getOutputNodes(output, "1");
							node.getOutputNodes(output, "2");
						}else if(node instanceof MemoryID)
						{
							String str = "";
							for(int i = 1; i<= 12;i++) {
								str = ""+i;
								node.getOutputNodes(output, str);
							}
						}else if(node instanceof CPUmodule)
						{
							String str = "";
							for(int i = 1; i<= 18;i++) {
								str = ""+i;
								node.getOutputNodes(output, str);
							}
						}else if(node instanceof Controller)
						{
							String str = "";
							for(int i = 1; i<= ( (Controller)node ).getOutputs();i++) {
								str = ""+i;
								node.getOutputNodes(output, str);
							}
						} else
						{
							node.getOutputNodes(output, "1");
						}
						while( output.size()!= 0)
						{
							LogicSubpart ls =output.remove();
							// In the combined mode only cyclic parts are re-simulated by events,
							// each at most about 100 arrivals.
							if (cyclic.contains(ls.getTempName())) {
								if ( getVisited(ls) < 100) {
									queue.offer(ls);
									eventCount++;
								}
							}
						}
						// Stores the new value as old so the part's next dequeue compares against
						// it.
						setoldState (node, getnewState (node));
					}
				} catch(ConcurrentModificationException e) {	}
	
				if (doAnalysis) {
					if (bEdgeset.size()!=0){
						for(Iterator<Wire> i = bEdgeset.iterator(); i.hasNext();) {
							Wire w = i.next();
							// Value 3 on a back-edge wire marks a loop the simulation left
							// unknown, which is what the case analysis resolves.
							if ((w!=null)&&(w.getValue() == 3)){
								hasUnknwn = true;
								break;
							}					
						}
					}
					if (hasUnknwn&&clockExist){
						// g supplies the back edges, g0 the log and gNew the graph the analysis
						// changes; each is built fresh from the current part values.
						Graph g = CreateGateLevelGraph();
	
						Graph g0 = CreateGateLevelGraph();
						Graph g1 = CreateGateLevelGraph();
						gNew = CreateGateLevelGraph();
						if (dfsFlag) {
							HashSet<Edge> es = new HashSet<Edge>();
							es = g.graphDFS();
							for (Edge e : es) {
								if(e != null) {
									Wire w = findWireFromEdge(e);
									if (w != null) {
										// Only wires driven by a Gate or Gate3 become
										// case-analysis candidates.
										if ((w.getSource() instanceof Gate || w.getSource() instanceof Gate3)){
												bEdgesetNew.add(w);
										}
									}
								}
							}
						}
						
						Iterator<Wire> iu = bEdgesetNew.iterator();
						while(iu.hasNext()) {
							Wire w = iu.next();
							bEdgeset0.add(w);
							bEdgeset1.add(w);
						}
						
						if (allowCaseAnalysis(g0)) {
							slog = new StringBuffer();
							slog.append("Log to show the case analysis operation which handles the unknown loops within sequential domain after a regular cycle of simulation. First the unknown loops are resolved with 0 on an internal data structure representing the circuit and simulated, again, on another internal data structure representing the circuit, the unknown loops are resolved with 1 and simulated If the case analysis converges i.e. both the cases give same value for some/all components of the circuit then the converged value is set in the corresponding components of the original circuit\n[Note:For ease of analysing this log, see the components name of the circuit in the simulator by selecting a component and clicking the 'show component name' button in the top toolbar.]\n\nCircuit with unknown values before case analysis:\n");
							slog.append(g0.toStringLog());
							doCaseAnalysisNew(gNew, allFFs);
							clearVisited();
						} //has unknwn loops
					}	//clk & unknnwn 
				}	//doAnalysis
				
				// Parts after the flip-flops are updated topologically once the event phase has
				// settled the cyclic part.
				if(topoListAfterFF != null) {
					if( !wholeEvent && doCombined) {
						for( LogicSubpart ls1: topoListAfterFF){
							topoUpdate(ls1);
							eventCount++;
							pset.add(ls1);
						}
					}
				}
		} else if (wholeEvent && !onlyTopo) {
			try {
				for(it = global3.track.iterator(); global3.it.hasNext();) {
					LogicEditPart le = global3.it.next();
					LogicSubpart ls = le.getLogicSubpart();
					
					if((ls instanceof DipSwitch) || (ls instanceof LED1) 	|| (ls instanceof LED) ||
							(ls instanceof LiveOutput) || (ls instanceof GroundOutput) || (ls instanceof ClockOutput)){
						if((ls.getSourceConnections().size() !=0) && (ls.getTargetConnections().size() ==0)){
							queue.offer(ls);
						}
					}
					setoldState (ls, -1);
					if (ls instanceof LED)
						setoldState (ls, 20);
					if (ls instanceof Controller)
						setoldState (ls, -1);
				}
				clearRaceCount();
				isPossibleRaceAround = false;
				while(!queue.isEmpty())
				{
					LogicSubpart node = queue.remove();
					node.update();
					setVisited (node, getVisited(node) + 1);
					setnewState (node, node.getValue());
					if ((getoldState(node) == getnewState(node)) && (getVisited(node) != 0)) {
						continue;
					} else {
						if(getoldState(node) != getnewState(node)) {
							setRaceCount(node, getRaceCount(node) + 1);
							if(getRaceCount(node) >= 10) {
								isPossibleRaceAround = true;
								break;
							}
						}
					}
					Queue<LogicSubpart> output = new  LinkedList<LogicSubpart>();
					if(node instanceof SimpleOutput)
					{
						node.getOutputNodes(output, "OUT");
					}else if(node instanceof LED)
					{
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
						node.getOutputNodes(output, "3");
						node.getOutputNodes(output, "4");
					}else if(node instanceof BusConnector)
					{
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
					}else if(node instanceof MemoryID)
					{
						String str = "";
						for(int i = 1; i<= 12;i++) {
							str = ""+i;
							node.getOutputNodes(output, str);
						}
					}else if(node instanceof CPUmodule)
					{
						String str = "";
						for(int i = 1; i<= 18;i++) {
							str = ""+i;
							node.getOutputNodes(output, str);
						}
					}else if(node instanceof Controller)
					{
						String str = "";
						for(int i = 1; i<= ( (Controller)node ).getOutputs();i++) {
							str = ""+i;
							node.getOutputNodes(output, str);
						}
					} else
					{
						node.getOutputNodes(output, "1");
					}
					while( output.size()!= 0)
					{
						LogicSubpart ls =output.remove();
						// CPU, memory, controller and JK blocks are counted on arrival and queued
						// only the first time, so each is evaluated once per run; other parts may
						// be queued until about 100 visits.
						if( (ls instanceof CPUmodule) || (ls instanceof MemoryID) || (ls instanceof Controller) || ( ls instanceof JKflipflop ) || ( ls instanceof JKPreClrflipflop)){
							setVisited(ls, getVisited(ls) + 1);
							if ( getVisited(ls) < 2 ) {
								queue.offer(ls);
								eventCount++;
							}
						} else {
							if ( getVisited(ls) < 100 ) {
								queue.offer(ls);
								eventCount++;
							}
						}
					}
					setoldState (node, getnewState (node));
				}
			} catch(ConcurrentModificationException e) {	}

			if (doAnalysis) {
				if (bEdgeset.size()!=0){
					for(Iterator<Wire> i = bEdgeset.iterator(); i.hasNext();) {
						Wire w = i.next();
						if ((w!=null)&&(w.getValue() == 3)){
							hasUnknwn = true;
							break;
						}					
					}
				}
				if (hasUnknwn&&clockExist){
					Graph g = CreateGateLevelGraph();

					Graph g0 = CreateGateLevelGraph();
					Graph g1 = CreateGateLevelGraph();
					gNew = CreateGateLevelGraph();
					if (dfsFlag) {
						HashSet<Edge> es = new HashSet<Edge>();
						es = g.graphDFS();
						for (Edge e : es) {
							if(e != null) {
								Wire w = findWireFromEdge(e);
								if (w != null) {
									if ((w.getSource() instanceof Gate || w.getSource() instanceof Gate3)){
											bEdgesetNew.add(w);
									}
								}
							}
						}
					}
					
					Iterator<Wire> iu = bEdgesetNew.iterator();
					while(iu.hasNext()) {
						Wire w = iu.next();
						bEdgeset0.add(w);
						bEdgeset1.add(w);
					}
					
					if (allowCaseAnalysis(g0)) {
						slog = new StringBuffer();
						slog.append("Log to show the case analysis operation which handles the unknown loops within sequential domain after a regular cycle of simulation. First the unknown loops are resolved with 0 on an internal data structure representing the circuit and simulated, again, on another internal data structure representing the circuit, the unknown loops are resolved with 1 and simulated If the case analysis converges i.e. both the cases give same value for some/all components of the circuit then the converged value is set in the corresponding components of the original circuit\n[Note:For ease of analysing this log, see the components name of the circuit in the simulator by selecting a component and clicking the 'show component name' button in the top toolbar.]\n\nCircuit with unknown values before case analysis:\n");
						slog.append(g0.toStringLog());
						doCaseAnalysisNew(gNew, allFFs);
						clearVisited();
					} //has unknwn loops
				}	//clk & unknnwn 
			}	//doAnalysis
		}
		// keep a copy of track before update
		oldTrack = new HashSet<LogicEditPart>(track);
		// Marks that a simulation step finished; topoSort clears the mark at its start.
		simulated = true;
		global.wireChanged = false;
		global.nodeChanged = false;
	}
	
	/**
	 * Runs case analysis on each flip-flop group that has a back edge carrying 3. When every group
	 * node resolves consistently, the nodes are looked up in g and their values written back into
	 * the parts. The edge values, recorded node values, stack and back-edge set are cleared after
	 * each group, so groups do not share choices.
	 */
	public static void doCaseAnalysisNew(Graph g, HashSet<HashSet<String>> allFFs) {
		boolean b = false;
		boolean doCase = false;
		Iterator<Edge> d ;
		try {
			for (i = allFFs.iterator(); i.hasNext();) {
				b = false;
				bedg.clear();
				HashSet<String> ff = i.next();
				bedg = g.graphDFSRestricted(ff);
				System.out.println("ff: "+ff);
				System.out.println("bedg of ff: "+bedg);
				for (d = bedg.iterator(); d.hasNext();) {
					Edge e1 = d.next();
					if (e1.getValue() == 3) {
						doCase = true;
					}
				}
				if (doCase) {
					System.out.println("ff to be analysed: "+ff);
					System.out.println("Stack before starting: "+st);
					pi = 0;
					b = caseAnalysisAllPossible(ff, g, bedg);
					System.out.println("\n**********CASE ANALYSIS SUCCESS: " +success);
					if (b) {
						System.out.println("After case analysis: "+nodeValueAfterCase);
						ffConvgSet = createConvSet(g, ff);
						System.out.println("$$$$$$$ ffConvgSet: "+ffConvgSet);
						clearVisited();
						setFFvalueAfterCaseAnalysis(ffConvgSet);
					}
					System.out.println("##################################");
				}
					clearEdgeValue();
					clearNodeValueAfterCase();
					st.clear();
					bedg.clear();
					ffConvgSet.clear();
			}
		} catch(ConcurrentModificationException ec) {
		      Thread thread = Thread.currentThread();
		      thread.getStackTrace();
		
		}
	}
	
	/**
	 * Maps each group name to its node in g; a name with no node adds null.
	 */
	private static HashSet<Node> createConvSet(Graph g, HashSet<String> ff) {
		Node n;
		HashSet<Node> ffTempConvgSet = new HashSet<Node>();
		for(Iterator<String> ft = ff.iterator(); ft.hasNext();) {
			String s = ft.next();
			n = g.findNodebyName(s);
			ffTempConvgSet.add(n);
		}
		return ffTempConvgSet;
	}

	/**
	 * Tries every 0/1 combination on the group's unknown back edges. setAndSimulate forces them
	 * all to 0 and simulates. checkAllResolved records or compares the node values. PopStack then
	 * walks the remaining combinations. The result is false if any case leaves a node at 3 or
	 * disagrees with an earlier case.
	 */
	public static boolean caseAnalysisAllPossible(HashSet<String> ff, Graph g, HashSet<Edge> bedg) {
		success = true;
		Edge e = null;
		System.out.println("\nbedg of ff: " +bedg);
		try {
				setAndSimulate(g, st, bedg, ff, e);
				System.out.println("after setAndSimulate");
				success = checkAllResolved(g, ff);
				PopStack(st, g, ff, bedg);
		} catch(ConcurrentModificationException ec) {
		      ec.printStackTrace();
		}
		return success;
	}

	/**
	 * When es is given, first re-simulates from its target inside the group. Then, for each back
	 * edge, it takes the edge looked up in the reverse direction, and if that edge is 3 forces it
	 * to 0, pushes its key once, records 0 and simulates forward from its target. The HashSet's
	 * iteration order decides the push order.
	 */
	private static void setAndSimulate(Graph g, Stack<String> st, HashSet<Edge> bedg, HashSet<String> ff, Edge es) {
		System.out.println("-------------------setAndSimulate starts-----------");
		try {
				if(es!=null) {
					System.out.println("es:"+es);
					graphSimulationRestricted(g, es.getTo(), ff);
				}
				for (Iterator<Edge> be = bedg.iterator(); be.hasNext();) {
					Edge e1 = be.next();
					Edge e = g.findEdgebyName(e1.getTo(), e1.getFrom());
					if (e.getValue() == 3) {
		System.out.println("\nUnknown edge: "+e);
						e.setValue(0);
						if (!st.contains(e.getSourceToTarget())) {
							st.push(e.getSourceToTarget());
						}
						setEdgeValue(e.getSourceToTarget(), 0);
		System.out.println("\nstack in setAndSimulate: "+st);
		System.out.println("In setAndSimulate, e:"+e);
						graphSimulationRestricted(g, e.getTo(), ff);
					} 
				}//set all
		} catch(ConcurrentModificationException ec) {
		      ec.printStackTrace();
		}	
		System.out.println("-------------------setAndSimulate ends-----------");
	}

	/**
	 * A group node still at 3 fails the case. The first known value seen for a name is stored, and
	 * any later case giving a different value also fails. Example: Q is 1 when the edge is 0 and 0
	 * when it is 1, so the analysis fails; if both give 1, Q converges to 1.
	 */
	private static boolean checkAllResolved(Graph g, HashSet<String> ff) {
		System.out.println("\n^^^^^^^^^^^^^^^^^^^^checkAllResolved starts-------------");
		Node n = null;
		try {
			for(Iterator<String> nm = ff.iterator(); nm.hasNext();) {
				String s = nm.next();
				n = g.findNodebyName(s);
				if ((n!= null) && (n.getValue() == 3 )) {
					success = false;
				} else {
					if(n != null) {
						if (getNodeValueAfterCase(s) == -1) {
							setNodeValueAfterCase(s, n.getValue());
		System.out.println("nodeValue: "+nodeValueAfterCase);
						} else if (n.getValue() != getNodeValueAfterCase(s)) {
		System.out.println("value is not same!!");
							success = false;
						}
					}
				}
			}
		} catch(ConcurrentModificationException ec) {
		      ec.printStackTrace();
		}
		System.out.println("^^^^^^^^^^^^^^^^^^^^checkAllResolved ends-------------");
		return success;

	}

	/**
	 * Enumerates the remaining combinations like a binary counter. Popping an edge at 0 sets it to
	 * 1 and pushes it back, sets edges no longer on the stack back to 3, and re-forces them to 0
	 * through setAndSimulate. Popping an edge at 1 drops it and continues below. Example with E1
	 * then E2 pushed: the order is (0,0), (0,1), (1,0), (1,1), then the stack empties.
	 */
	private static void PopStack(Stack<String> st, Graph g, HashSet<String> ff, HashSet<Edge> bedg) {
		System.out.println("\n-------------PopStack starts-------------");
		pi++;
		try {
			if(success == false) {
				// A failed case ends the enumeration at once, leaving the stack as it is.
				return;
			} else {
				System.out.println("Stack: "+st);
				if (!st.empty()) {
					Edge es = null;
					String s = st.pop();
					// A key with no recorded value reads -1, matching neither branch, which ends
					// the enumeration.
					Integer val = getEdgeValue(s);
					System.out.println("popped: "+s +" value: "+val);
					if (val == 0) {
						for (Iterator<Edge> edd = bedg.iterator(); edd.hasNext();) {
							Edge e = edd.next();
							String s1 = e.getSourceToTarget();
							
							if (s.equals(e.getSourceToTarget())) {
								Edge e1 = g.findEdgebyName(e.getTo(), e.getFrom());
								e1.setValue(1);
								es = e1;
								if (!st.contains(s)) {
									st.push(s);
								}
								setEdgeValue(s, 1);
							} else {
								if (!st.contains(s1)) {
									e.setValue(3);
									System.out.println("Other bedg not in stack after set to unknown: "+e);
								}
							
							}
						}
						System.out.println("stack:"+st);
						setAndSimulate(g, st, bedg, ff, es);
						if(checkAllResolved(g, ff) && !st.empty()) {
							PopStack(st, g, ff, bedg);
						}
					} else if (val == 1) {
						if (!st.empty()) {
							PopStack(st, g, ff, bedg);
						}
					}
				}
			}
		} catch(StackOverflowError ec) {
		      ec.printStackTrace();
		}
		System.out.println("\n-------------PopStack ends-------------");
		
	}

	/**
	 * Walks the parts breadth-first from the sources. Each part whose temporary name matches a
	 * converged node takes that node's value on itself and its output wires (ports chosen per type
	 * as elsewhere). Nodes whose name contains "Circuit" are not applied.
	 */
	private static void setFFvalueAfterCaseAnalysis(HashSet<Node> convNodeSet){
	System.out.println("--------------setFFvalueAfterCaseAnalysis starts------------");
	
		if (convNodeSet.size() != 0) {
			look = global3.track.iterator();
			LogicEditPart lc;
			LogicSubpart lsc;
			Queue<LogicSubpart> queuec = new LinkedList<LogicSubpart>();
			while (global3.look.hasNext()) {
				lc = global3.look.next();
				lsc = lc.getLogicSubpart();	
				if((lsc instanceof DipSwitch) || (lsc instanceof LED1) 	|| (lsc instanceof LED) ||
						(lsc instanceof LiveOutput) || (lsc instanceof GroundOutput) || (lsc instanceof ClockOutput)){
					if((lsc.getSourceConnections().size() !=0) && (lsc.getTargetConnections().size() ==0)){
						queuec.add(lsc);
						// Sources start at 1 and every dequeue adds one, so the 500 cap below
						// bounds how often a part inside a loop is revisited.
						setVisited(lsc, 1);
					}
				}
			}
			List<Node> conv = new ArrayList<Node>();
			for(Iterator<Node> is = convNodeSet.iterator();is.hasNext();) {
				Node n = is.next();
				if(!n.getName().contains("Circuit"))
					conv.add(n);
			}
			while (!queuec.isEmpty()) {
				lsc = queuec.remove();
				setVisited (lsc, getVisited(lsc) + 1);
				for(int ind = 0;ind<conv.size();ind++) {
					Node n1 = conv.get(ind);
					int val = n1.getValue();
					
					if(n1.getName().equals(lsc.getTempName())) {
						lsc.setValue(val);
						if(lsc instanceof SimpleOutput){
							lsc.setOutWireValues(val, "OUT");
						}else if(lsc instanceof LED) {
							lsc.setOutWireValues(val, "1");
							lsc.setOutWireValues(val, "2");
							lsc.setOutWireValues(val, "3");
							lsc.setOutWireValues(val, "4");
						} else if(lsc instanceof BusConnector){
							lsc.setOutWireValues(val, "1");
							lsc.setOutWireValues(val, "2");
						}else {
							lsc.setOutWireValues(val, "1");
						}
					}
				}
				Queue<LogicSubpart> outputc = new  LinkedList<LogicSubpart>();
				if(lsc instanceof SimpleOutput)
				{
					lsc.getOutputNodesForSearch(outputc, "OUT");
				}else if(lsc instanceof LED)
				{
					lsc.getOutputNodesForSearch(outputc, "1");
					lsc.getOutputNodesForSearch(outputc, "2");
					lsc.getOutputNodesForSearch(outputc, "3");
					lsc.getOutputNodesForSearch(outputc, "4");
				}else if(lsc instanceof BusConnector)
				{
					lsc.getOutputNodesForSearch(outputc, "1");
					lsc.getOutputNodesForSearch(outputc, "2");
				}else {
					lsc.getOutputNodesForSearch(outputc, "1");
				}
				while(!outputc.isEmpty()) {
					LogicSubpart lsc1 = outputc.remove(); 
					if ( getVisited(lsc1) < 500)
						queuec.offer(lsc1);
					// LED1 successors are updated on arrival so displays reflect the values just
					// written.
					if (lsc1 instanceof LED1) {
						lsc1.update();
					}
				}
			}
		}

	System.out.println("--------------setFFvalueAfterCaseAnalysis ends------------");
	}
	

	/**
	 * Event simulation on a Graph that starts at one node and propagates only through nodes whose
	 * names are in set. Nodes outside set are updated when reached but stop there. Each node is
	 * visited at most about 500 times, and its state tables are cleared first so each run starts
	 * fresh.
	 */
	private static void graphSimulationRestricted(Graph g, Node node, HashSet<String> set) {
	System.out.println("+++++++++++++In graph simulaionRestricted started+++++++++++++");
		System.out.println("starting node: "+node);
		createNodeQueue();
		clearVisitedNode(); 
		clearOldStateAllCase();
		clearNewStateAllCase();
		try {
			// Looks the start node up by name, so a node from another graph maps onto g's own
			// node.
			queueNode.offer(g.findNodebyName(node.getName()));
			while(!queueNode.isEmpty())
			{
				node = queueNode.remove();
				node.update();
				setVisitedNode (node, getVisitedNode(node) + 1);
				setnewStateAllCase (node, node.getValue());
				// The count was just incremented, so this reduces to stopping when the node's
				// value did not change.
				if ((getoldStateAllCase(node) == getnewStateAllCase(node))  && (getVisitedNode(node) != 0)) {
					continue;
				}
				if(!set.contains(node.getName())){
					continue;
				}
				List<Node> output = node.getNextNodes();
				if(output != null) {
					for(Node ls :output)
					{
						if ( getVisitedNode(ls) < 500 ) {
							if(set.contains(ls.getName())) {
								queueNode.offer(ls);
							}
						}
					}
				}
				setoldStateAllCase (node, getnewStateAllCase(node));
			}
		} catch(ConcurrentModificationException e) {}
	System.out.println("+++++++++++++In graph simulaionRestricted ends+++++++++++++");
	}


	/**
	 * Counts ClockOutput parts in track and returns true for more than one; any exception during
	 * the walk gives false.
	 */
	public static boolean ifClkCountMoreThanOne() {
		int clkCount = 0;
		try{
			for (it = global3.track.iterator(); global3.it.hasNext();) {
				LogicEditPart le = global3.it.next();
				LogicSubpart ls = le.getLogicSubpart();
				if (ls instanceof ClockOutput) {
						clkCount++;
				}
			}
			if (clkCount > 1)
				return true;
		} catch(Exception e) { return false;}
			return false;
	}

	/**
	 * Replaces 3 on each wire in bEdgesetNew with 0 or 1, chosen by the target part's gate type or
	 * at random, then updates the target so it sees the new value.
	 */
	private static void setValueIfUnknownLeft() {
		for (Iterator<Wire> il = bEdgesetNew.iterator(); il.hasNext();) {
			Wire w = il.next();
			if (w.getValue() == 3) {
				LogicSubpart ls = w.getTarget();
				if ((ls instanceof AndGate) || (ls instanceof AndGate3))
					w.setValue(0);
				if ((ls instanceof OrGate) || (ls instanceof OrGate3))
					w.setValue(1);
				if ((ls instanceof NandGate) || (ls instanceof NandGate3))
					w.setValue(0);
				if ((ls instanceof NorGate) || (ls instanceof NorGate3))
					w.setValue(1);
				else {
					Random rand = new Random();
					// nextInt(2) yields 0 or 1.
					int randomNum = rand.nextInt((1 - 0) + 1) + 0;
					if (rand != null) {
						w.setValue(randomNum);			
					}
				}
				ls.update();
			}
		}

	}

	/**
	 * Updates the part once, then lets it push its value onto each output port its type exposes,
	 * using the same per-type port lists as the searches.
	 */
	private static void topoUpdate(LogicSubpart node) {
		node.update();
		boolean z = (node instanceof NotGate);
	  if(node instanceof SimpleOutput)
	  {
	      node.topoUpdate("OUT");
	  }else if(node instanceof LED)
	  {
		    node.topoUpdate("1");
		    node.topoUpdate("2");
		    node.topoUpdate("3");
		    node.topoUpdate("4");
	  }else if(node instanceof BusConnector)
	  {
	      node.topoUpdate("1");
	      node.topoUpdate("2");
	  }else if(node instanceof MemoryID)
	  {
		  	String str = "";
		  	for(int i = 1; i<= 12;i++) {
		  		str = ""+i;
		  		node.topoUpdate(str);
			}
	  } else if(node instanceof CPUmodule)
	  {
		  	String str = "";
		  	for(int i = 1; i<= 18;i++) {
		  		str = ""+i;
		  		node.topoUpdate(str);
			}
	  } else if(node instanceof Controller)
	  {
		  	String str = "";
		  	for(int i = 1; i<= ( (Controller)node).getOutputs();i++) {
		  		str = ""+i;
		  		node.topoUpdate(str);
			}
	  }else{
		  node.topoUpdate("1");
	  }
	}

	/**
	 * True when the part appears in any recorded loop list.
	 */
	private static boolean isSequential(LogicSubpart node, List<List<LogicSubpart>>looplists){
		for (List<LogicSubpart> list : looplists) {
			if (list.contains(node))
				return true;
		}
		return false;
	}

	/**
	 * Collects a part's predecessors over its input ports, named by letter per type. For MemoryID,
	 * CPUmodule and Controller the names are built as (char)(65+i) from i = 1, so the first is
	 * "B"; MemoryID's 18 ports run "B" to "S". Parts of other types with any inputs use port "A".
	 */
	private static Queue<LogicSubpart> getInputNodeList(LogicSubpart node) {

		Queue<LogicSubpart> input = new  LinkedList<LogicSubpart>();
		if(node instanceof LED)
		{
		    node.getInputNodes(input, "A");
		    node.getInputNodes(input, "B");
		    node.getInputNodes(input, "C");
		    node.getInputNodes(input, "D");
		}else if(node instanceof BusConnector)
		{
			node.getInputNodes(input, "A");
		    node.getInputNodes(input, "B");
		}else if(node instanceof MemoryID)
		{
			String str = "";
			for(int i = 1; i<= 18;i++) {
				 str = Character.toString((char)(65+i));
				 node.getInputNodes(input, str );
			}
			return input;
		}else  if(node instanceof CPUmodule)
		{
			String str = "";
			for(int i = 1; i<= 13;i++) {
				 str = Character.toString((char)(65+i));
				 node.getInputNodes(input, str );
			}
			return input;
		}  else if(node instanceof Controller)
		{
			String str = "";
			for(int i = 1; i<= ((Controller)node).getInputs();i++) {
				 str = Character.toString((char)(65+i));
				 node.getInputNodes(input, str );
			}
			return input;
		}else if (node instanceof Gate) {
			node.getInputNodes(input, "A");
		    node.getInputNodes(input, "B");
		} else if (node instanceof Gate3) {
			node.getInputNodes(input, "A");
		    node.getInputNodes(input, "B");
		    node.getInputNodes(input, "C");
		} else if (node instanceof NotGate ) {
			node.getInputNodes(input, "A");
		} else if (node instanceof JKflipflop) {
			node.getInputNodes(input, "A");
		    node.getInputNodes(input, "B");
		    node.getInputNodes(input, "C");
		 } else if (node instanceof TriStateBuffer) {
				node.getInputNodes(input, "A");
			    node.getInputNodes(input, "B");
			    node.getInputNodes(input, "C");
		  } else if (node instanceof JKPreClrflipflop ) {
			  node.getInputNodes(input, "A");
			  node.getInputNodes(input, "B");
			  node.getInputNodes(input, "C");
			  node.getInputNodes(input, "D");
			  node.getInputNodes(input, "F");
		  }
		else if(node.getInputs() != 0)
		{
			node.getInputNodes(input, "A");
		}
		return input;
	}

	/**
	 * Same walk as setFFvalueAfterCaseAnalysis but applies the static convNodeSet filled by
	 * doCaseAnalysis.
	 */
	private static void setValueOfConvNodeSet(){
		if (convNodeSet.size() != 0) {
			look = global3.track.iterator();
			LogicEditPart lc;
			LogicSubpart lsc;
			Queue<LogicSubpart> queuec = new LinkedList<LogicSubpart>();
			while (global3.look.hasNext()) {
				lc = global3.look.next();
				lsc = lc.getLogicSubpart();	
				if((lsc instanceof DipSwitch) || (lsc instanceof LED1) 	|| (lsc instanceof LED) ||
						(lsc instanceof LiveOutput) || (lsc instanceof GroundOutput) || (lsc instanceof ClockOutput)){
					if((lsc.getSourceConnections().size() !=0) && (lsc.getTargetConnections().size() ==0)){
						queuec.add(lsc);
						setVisited(lsc, 1);
					}
				}
			}
			List<Node> conv = new ArrayList<Node>();
			for(Iterator<Node> is = convNodeSet.iterator();is.hasNext();) {
				Node n = is.next();
				if(!n.getName().contains("Circuit"))
					conv.add(n);
			}
			while (!queuec.isEmpty()) {
				lsc = queuec.remove();
				setVisited (lsc, getVisited(lsc) + 1);
				for(int ind = 0;ind<conv.size();ind++) {
					Node n1 = conv.get(ind);
					int val = n1.getValue();
					
					if(n1.getName().equals(lsc.getTempName())) {
						lsc.setValue(val);
						if(lsc instanceof SimpleOutput){
							lsc.setOutWireValues(val, "OUT");
						}else if(lsc instanceof LED) {
							lsc.setOutWireValues(val, "1");
							lsc.setOutWireValues(val, "2");
							lsc.setOutWireValues(val, "3");
							lsc.setOutWireValues(val, "4");
						} else if(lsc instanceof BusConnector){
							lsc.setOutWireValues(val, "1");
							lsc.setOutWireValues(val, "2");
						}else {
							lsc.setOutWireValues(val, "1");
						}
					}
				}
				Queue<LogicSubpart> outputc = new  LinkedList<LogicSubpart>();
				if(lsc instanceof SimpleOutput)
				{
					lsc.getOutputNodesForSearch(outputc, "OUT");
				}else if(lsc instanceof LED)
				{
					lsc.getOutputNodesForSearch(outputc, "1");
					lsc.getOutputNodesForSearch(outputc, "2");
					lsc.getOutputNodesForSearch(outputc, "3");
					lsc.getOutputNodesForSearch(outputc, "4");
				}else if(lsc instanceof BusConnector)
				{
					lsc.getOutputNodesForSearch(outputc, "1");
					lsc.getOutputNodesForSearch(outputc, "2");
				}else {
					lsc.getOutputNodesForSearch(outputc, "1");
				}
				while(!outputc.isEmpty()) {
					LogicSubpart lsc1 = outputc.remove(); 
					if ( getVisited(lsc1) < 500)
						queuec.offer(lsc1);
					if (lsc1 instanceof LED1) {
						lsc1.update();
					}
				}
			}
		}
	}

	/**
	 * Returns true when the previous and current part sets differ in either direction, or a change
	 * flag is set. Example: old {a,b} and current {b,c} leave {a,c}, so analysis reruns.
	 */
	private static boolean doDfs(Set<LogicEditPart> oldTrack2, Set<LogicEditPart> track2) {
		Set<LogicEditPart> t1 = new HashSet<LogicEditPart>(oldTrack2);
		Set<LogicEditPart> t2 = new HashSet<LogicEditPart>(track2);
		t1.removeAll(track2);
		t2.removeAll(oldTrack2);
		t1.addAll(t2);
		if(t1.isEmpty() && !wireChanged && !nodeChanged)
			return false;
		return true;
	}

	/**
	 * Returns true as soon as one back-edge wire carries 3, and false when there are none.
	 */
	private static boolean allowCaseAnalysis(Graph g) {
		Wire w;
		boolean unfound = false;
		if (bEdgeset.size()!=0){
			for(Iterator<Wire> i = bEdgeset.iterator(); i.hasNext();) {
				w = i.next();
				if ((w!=null)&&(w.getValue() == 3)){
					unfound = true;
					break;
				}
			}
		}
		if(unfound)
			return true;
		return false;
	}

	/**
	 * Builds a Graph with one Node per part reachable from the sources, named by temporary name
	 * and holding the part's value and input pin count. Edges run from each part to each successor
	 * it reports. Temporary names must already be set by renameComponents. It clears the shared
	 * visit table, so it must not run during an event simulation.
	 */
	private static Graph CreateGateLevelGraph() {
		itg = global3.track.iterator();
		Graph g = new Graph();
		clearVisited();
		Queue<LogicSubpart> queueg = new LinkedList<LogicSubpart>();
		while (global3.itg.hasNext()) {
			LogicEditPart le = global3.itg.next();
			LogicSubpart ls =  le.getLogicSubpart();
			if((ls instanceof DipSwitch) || (ls instanceof LED1) 	|| (ls instanceof LED) ||
					(ls instanceof LiveOutput) || (ls instanceof GroundOutput) || (ls instanceof ClockOutput)){
				if((ls.getSourceConnections().size() !=0) && (ls.getTargetConnections().size() ==0)){
					queueg.add(ls);
					setVisited(ls, 1);
				}
			}
		}
		
		while (!queueg.isEmpty()) {
			LogicSubpart ls = queueg.remove();
			Node n2 = g.findNodebyName(ls.getTempName());
			Node n1, n3;
			if(n2 !=null) {
				n3 = n2;
			} else {
				n3 = new Node(ls.getTempName(), ls.getValue());
				setInputPortNumber(ls, n3);
				g.addNode(n3);
			}
			Queue<LogicSubpart> outputg = new  LinkedList<LogicSubpart>();
			if(ls instanceof SimpleOutput) {
				ls.getOutputNodesForCreateGraph(g, outputg, "OUT");
			}else if(ls instanceof LED) {
				ls.getOutputNodesForCreateGraph(g, outputg, "1");
				ls.getOutputNodesForCreateGraph(g, outputg, "2");
				ls.getOutputNodesForCreateGraph(g, outputg, "3");
				ls.getOutputNodesForCreateGraph(g, outputg, "4");
			}else if(ls instanceof BusConnector) {
				ls.getOutputNodesForCreateGraph(g, outputg, "1");
				ls.getOutputNodesForCreateGraph(g, outputg, "2");
			}else {
				ls.getOutputNodesForCreateGraph(g, outputg, "1");
			}

			Edge e;
			while (!outputg.isEmpty()) {
				LogicSubpart ls1 = outputg.remove();
				if (getVisited(ls1) == 0 ) {
					queueg.offer(ls1);
					setVisited(ls1, 1);
				}
				  
				n2 = g.findNodebyName(ls1.getTempName());
				if(n2 !=null) {
					n1 = n2;
				} else {
					n1 = new Node(ls1.getTempName(), ls1.getValue());
					setInputPortNumber(ls1, n1);
					g.addNode(n1);
				}
				// Seeds both old-state tables with the nodes' current values, which
				// graphSimulation0 and graphSimulation1 then compare against.
				setoldState0(n3, n3.getValue());
				setoldState1(n3, n3.getValue());
				setoldState0(n1, n1.getValue());
				setoldState1(n1, n1.getValue());
				Vector<Wire> out = new Vector<Wire>();
				if (ls.getSourceConnections().size() != 0)
					out = ls.getSourceConnections();
				if (out != null){ 
					for(int i = 0; i<out.size(); i++) {
						Wire w = out.get(i); 
						if(w.getTarget().equals(ls1))
							e = new Edge(n3, n1, w.getSourceTerminal(), w.getTargetTerminal(), w.getValue());
						else {
							// When the wire does not end at ls1 itself, the target terminal comes
							// from findTargetTerminal for that source terminal and successor.
							String terminal = ls.findTargetTerminal(w.getSourceTerminal(), ls1);
							e = new Edge(n3, n1, w.getSourceTerminal(), terminal, w.getValue());
						}
						// An edge is added only when the graph lacks it and it differs from the
						// edge looked up from the successor back to this part.
						if ((e != null) && (!(g.getEdge().contains(e)))){
							Edge e1 = g.findEdgebyName(n1, n3);
							if (!(e.equals(e1))) {
								g.addEdge(e);
								n3.addEdge(e);
							}
						}
					}
				}

			}
		}
		return g;
	}

	/**
	 * Records the input count: 2 for two-input gates, 3 for three-input gates, 1 for NOT and 0 for
	 * anything else.
	 */
	private static void setInputPortNumber(LogicSubpart ls, Node n) {
		if ((ls instanceof NandGate)||(ls instanceof AndGate)||(ls instanceof NorGate)||
				(ls instanceof OrGate)|| (ls instanceof XORGate) || (ls instanceof XNORGate)) 
			n.setIoPinNumber(2);
		else if((ls instanceof NandGate3)||(ls instanceof AndGate3)||(ls instanceof NorGate3)||
				(ls instanceof OrGate3))
			n.setIoPinNumber(3);
		else if (ls instanceof NotGate ) 
		n.setIoPinNumber(1);
		else
			n.setIoPinNumber(0);
	}

	/**
	 * Resolves unknown loops gate by gate instead of by case analysis. For each flip-flop group it
	 * builds a fresh graph go. If a back edge inside the group carries 3, the group and its
	 * drivers are copied into gn and simulated there, and the resulting values are written into
	 * the parts.
	 */
	public static void resolveUnknownByGbyGsimulation() {
		System.out.println("--------resolveUnknownByGbyGsimulation starts-----------");
		boolean doResolve = false;
		Iterator<Edge> d ;
		HashSet<Edge> be = new  HashSet<Edge>();
		HashSet<Node> resolvedSet = new HashSet<Node>();
		try {
			for (i = allFFs.iterator(); i.hasNext();) {
				go = CreateGateLevelGraph();
				doResolve = false;
				be.clear();
				HashSet<String> ff = i.next();
				be = go.graphDFSRestricted(ff);
				System.out.println("ff: "+ff);
				for (d = be.iterator(); d.hasNext();) {
					Edge e1 = d.next();
					if (e1.getValue() == 3) {
						doResolve = true;
					}
				}
				if (doResolve) {
					resolvedSet = resolveFFInBFSorder(ff, go, gn);
					clearVisited();
					setFFvalueAfterCaseAnalysis(resolvedSet);
				} 
				be.clear();
			}
			System.out.println("--------resolveUnknownByGbyGsimulation ends-----------");
		} catch(ConcurrentModificationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the group's nodes and their predecessors into gn, adding each name once since gn
	 * keeps earlier copies. Nodes inside the group are evaluated with updateForGbyGsim. For each
	 * newly copied name, edges into the group are recreated in gn and simulated from the edge's
	 * source if it is in the group, otherwise from its target. The group's gn nodes are returned
	 * for writing back.
	 */
	private static HashSet<Node> resolveFFInBFSorder(HashSet<String> ff, Graph go, Graph gn) {
		HashSet<String> nset = new HashSet<String>();
		HashSet<Node> resolvedSet = new HashSet<Node>();
		Map<String, Integer> unsortMap = new HashMap<String, Integer>();
		unsortMap = go.createUnsortedNodeLevel(ff);
		for(Iterator<String> sf = ff.iterator(); sf.hasNext();) {
			String s = sf.next();
			Node n = go.findNodebyName(s);
			Node na = new Node(n.getName(), n.getValue());
			na.setIoPinNumber(n.getIoPinNumber());
			if(gn.findNodebyName(na.getName()) == null) {
				gn.addNode(na);
				nset.add(na.getName());
				if(ff.contains(na.getName())) {
					na.updateForGbyGsim();
				}
			}
			// Predecessors are copied so the group's inputs exist in gn with their present values.
			for(Node ni : n.getPreviousNodes()) {
				if(gn.findNodebyName(ni.getName()) == null) {
					Node nb = new Node(ni.getName(), ni.getValue());
					gn.addNode(nb);
					nset.add(nb.getName());
					if(ff.contains(nb.getName())) {
						nb.updateForGbyGsim();
					}
				}
			}
		}
		for(Iterator<String> f1 = nset.iterator(); f1.hasNext();) {
			String sg = f1.next();
			Node no = go.findNodebyName(sg); //original node
			Node ng = gn.findNodebyName(sg); //copy node
			for(Edge e : no.getOutgoingEdges()) {
				if(ff.contains(e.getTo().getName())) {
					Node nf = gn.findNodebyName(e.getFrom().getName());
					Node nt = gn.findNodebyName(e.getTo().getName());
					Edge en = new Edge(nf , nt , e.getFromTerminal() , e.getToTerminal(), e.getValue());
					nf.addEdge(en);
					gn.addEdge(en);
					if(ff.contains(nf.getName())) {
						graphSimulationGbyG(gn, en.getFrom(), ff);
					} else if(!ff.contains(nf.getName())) {
						graphSimulationGbyG(gn, en.getTo(), ff);
					}
				}
			}
		}
		for(Iterator<String> ir = ff.iterator(); ir.hasNext();) {
			String s = ir.next();
			Node nr = gn.findNodebyName(s);
			resolvedSet.add(nr);
		}
		return resolvedSet;
	}

	/**
	 * Same copying and simulation as resolveFFInBFSorder without first computing a level map.
	 */
	private static HashSet<Node> resolveFFAnyOrder(HashSet<String> ff, Graph go, Graph gn) {
		HashSet<String> nset = new HashSet<String>();
		HashSet<Node> resolvedSet = new HashSet<Node>();
		for(Iterator<String> sf = ff.iterator(); sf.hasNext();) {
			String s = sf.next();
			Node n = go.findNodebyName(s);
			Node na = new Node(n.getName(), n.getValue());
			na.setIoPinNumber(n.getIoPinNumber());
			if(gn.findNodebyName(na.getName()) == null) {
				gn.addNode(na);
				nset.add(na.getName());
				if(ff.contains(na.getName())) {
					na.updateForGbyGsim();
				}
			}
			for(Node ni : n.getPreviousNodes()) {
				if(gn.findNodebyName(ni.getName()) == null) {
					Node nb = new Node(ni.getName(), ni.getValue());
					gn.addNode(nb);
					nset.add(nb.getName());
					if(ff.contains(nb.getName())) {
						nb.updateForGbyGsim();
					}
				}
			}
		}
		for(Iterator<String> f1 = nset.iterator(); f1.hasNext();) {
			String sg = f1.next();
			Node no = go.findNodebyName(sg); //original node
			Node ng = gn.findNodebyName(sg); //copy node
			for(Edge e : no.getOutgoingEdges()) {
				if(ff.contains(e.getTo().getName())) {
					Node nf = gn.findNodebyName(e.getFrom().getName());
					Node nt = gn.findNodebyName(e.getTo().getName());
					Edge en = new Edge(nf , nt , e.getFromTerminal() , e.getToTerminal(), e.getValue());
					nf.addEdge(en);
					gn.addEdge(en);
					if(ff.contains(nf.getName())) {
						graphSimulationGbyG(gn, en.getFrom(), ff);
					} else if(!ff.contains(nf.getName())) {
						graphSimulationGbyG(gn, en.getTo(), ff);
					}
				}
			}
		}
		for(Iterator<String> ir = ff.iterator(); ir.hasNext();) {
			String s = ir.next();
			Node nr = gn.findNodebyName(s);
			resolvedSet.add(nr);
		}
		return resolvedSet;
	}


	/**
	 * Like graphSimulationRestricted but evaluates nodes with updateForGbyGsim, copies each value
	 * onto g's node of that name, and keeps its states in oldState0 and newState0, cleared at the
	 * start.
	 */
	private static void graphSimulationGbyG(Graph g, Node node, HashSet<String> set) {
		System.out.println("starting node: "+node);
		createNodeQueue();
		clearVisitedNode(); 
		clearOldState0();
		clearNewState0();
		try {
			queueNode.offer(g.findNodebyName(node.getName()));
			while(!queueNode.isEmpty())
			{
				node = queueNode.remove();
				node.updateForGbyGsim();
				if (g.findNodebyName(node.getName()) != null)
					g.findNodebyName(node.getName()).setValue(node.getValue());
				 setVisitedNode (node, getVisitedNode(node) + 1);
				setnewState0 (node, node.getValue());
				if ((getoldState0(node) == getnewState0(node))  && (getVisitedNode(node) != 0)) {
					continue;
				}
				if(!set.contains(node.getName())){
					continue;
				}
				List<Node> output = node.getNextNodes();
				if(output != null) {
					for(Node ls :output)
					{
						if ( getVisitedNode(ls) < 500 ) {
							if(set.contains(ls.getName())) {
								queueNode.offer(ls);
							}
						}
					}
				}
				setoldState0 (node, getnewState0(node));
			}
		} catch(ConcurrentModificationException e) {}
	}



	/**
	 * Runs the 0 case on g0 and the 1 case on g1. It keeps a g0 node when a same-named g1 node has
	 * the same known value, the part of that name is still 3, and the name is cyclic. The nested
	 * loops compare every pair of nodes.
	 */
	private static HashSet<Node> doCaseAnalysis(Graph g0, Graph g1){
		doCaseAnalysis0(g0);
		doCaseAnalysis1(g1);
		for(Node n0 : g0.getNode()) {
			for(Node n1 : g1.getNode()) {
				n0.getName().equals(n1.getName());
				if ((n0.getName().equals(n1.getName())) && (n0.getValue() == n1.getValue()) 
						&& (n0.getValue()) != 3 && (findSubPartbyName(n0.getName())).getValue() == 3 && cyclic.contains(n0.getName())) {
					convNodeSet.add(n0);
				}
			}
		}
		if(bEdgesetNode0.size() != 0) {
			if(bEdgesetNode1.size() != 0) {
				bEdgesetNode0.iterator();
				bEdgesetNode1.iterator();
			}
		}
		return convNodeSet;
	}
	
	/**
	 * Finds the parts named by the edge's endpoints and returns the back-edge wire between them.
	 * It returns null when either end is a subcircuit part or the source is not found.
	 */
	private static Wire findWireFromEdge(Edge w0) {
		String from = w0.getFrom().getName();
		String to = w0.getTo().getName();
		LogicSubpart src;
		LogicSubpart target;
		
		Queue<LogicSubpart> queue = new LinkedList<LogicSubpart>();
		
		src = findSubPartbyName(from);
		target = findSubPartbyName(to);
		if (src instanceof Circuit || src instanceof Circuit16 || src instanceof Circuit24 || src instanceof Circuit32 || src instanceof CircuitD || src instanceof Circuit1)
			return null;
		if (target instanceof Circuit || target instanceof Circuit16 || target instanceof Circuit24 || target instanceof Circuit32 || target instanceof CircuitD || target instanceof Circuit1)
			return null;
		if (src != null)
			return src.getBackEdge(target);
		return null;
	}

	/**
	 * Matches each case-0 wire to its graph edge, looked up from the target node to the source
	 * node. It then sets each unknown matched edge between two cyclic nodes to 0, simulates from
	 * its target, and appends the resulting graph to slog.
	 */
	private static void doCaseAnalysis0(Graph g) {
		Iterator ib = bEdgeset0.iterator();
		bEdgesetNode0.clear();
		Node n1, n2;
		LogicSubpart ls1, ls2;
		Edge e;
		boolean f = false;
		while (ib.hasNext()) {
			Wire w = (Wire) ib.next();
			if(w != null) {	
				ls1 = w.getTarget();
				ls2 = w.getSource();
				n1 = g.findNodebyName(ls1.getTempName());
				n2 = g.findNodebyName(ls2.getTempName());
				e = null;
				if (n1 != null && n2 != null) {
					e = g.findEdgebyName(n1, n2);
				}
				if (e != null) {
					for(Edge e1: bEdgesetNode0) {
						if(e.equals(e1)) {
							f = true;
							break;
						}
					}
					if(!f) {
						bEdgesetNode0.add(e);
					}
				}
				if (n1 != null && n2 != null) {
					bset0.add(n1.getName());
					bset0.add(n2.getName());
				}
			}
		}
		Iterator ibn = bEdgesetNode0.iterator();
		Node n;
	    while (ibn.hasNext()) {
        Edge w = (Edge)ibn.next();
        n = w.getTo();
		
		if(w.getValue() == 3 && (cyclic.contains(w.getTo().getName())) && (cyclic.contains(w.getFrom().getName())) ) {
			w.setValue(0);
           graphSimulation0(g, n);
		  }
	    
       }

		slog.append("\n\nGraph after resolving unknown loops with 0:\n");
		slog.append(g.toStringLog());
	}
	
	/**
	 * Same as doCaseAnalysis0 on the case-1 sets, forcing unknown cyclic edges to 1.
	 */
	private static void doCaseAnalysis1(Graph g) {
		Iterator ib = bEdgeset1.iterator();
		Node n1, n2;
		LogicSubpart ls1, ls2;
		Edge e;
		boolean f = false;
		bEdgesetNode1.clear();
		while (ib.hasNext()) {
			Wire w = (Wire) ib.next();
			if(w != null) {	
				w.toString();
				ls1 = w.getTarget();
				ls2 = w.getSource();
				n1 = g.findNodebyName(ls1.getTempName());
				n2 = g.findNodebyName(ls2.getTempName());
				e = null;
				if (n1 != null && n2 != null) {
					e = g.findEdgebyName(n1, n2);
				}
				if (e != null) {
					for(Edge e1: bEdgesetNode1) {
						if(e.equals(e1)) {
							f = true;
							break;
						}
					}
					if(!f) {
						bEdgesetNode1.add(e);
					}
				}
				if (n1 != null && n2 != null) {
					bset1.add(n1.getName());
					bset1.add(n2.getName());
				}
			}
		}
		Iterator ibn = bEdgesetNode1.iterator();
		Node n;
	    while (ibn.hasNext()) {
        Edge w = (Edge)ibn.next();
        n = w.getTo();
		
		if(w.getValue() == 3 && (cyclic.contains(w.getTo().getName())) && (cyclic.contains(w.getFrom().getName())) ) {
			w.setValue(1);
           graphSimulation1(g, n);
		  }
	    
       }

		slog.append("\n\nGraph after resolving unknown loops with 1:\n");
		slog.append(g.toStringLog());
	}

	/**
	 * Event simulation from one node that propagates only through cyclic names, with each node
	 * visited at most about 500 times. The old-state table is not cleared, so the values seeded by
	 * CreateGateLevelGraph are the first comparison.
	 */
	private static void graphSimulation0(Graph g, Node node) {
		createNodeQueue();
		clearVisitedNode(); 
		try {
			queueNode.offer(g.findNodebyName(node.getName()));
			while(!queueNode.isEmpty())
			{
				node = queueNode.remove();
				node.update();
				setVisitedNode (node, getVisitedNode(node) + 1);
				setnewState0 (node, node.getValue());
				if ((getoldState0(node) == getnewState0(node))  && (getVisitedNode(node) != 0)) {
					continue;
				}
				if(!cyclic.contains(node.getName())){
					continue;
				}
				List<Node> output = node.getNextNodes();
				if(output != null) {
					for(Node ls :output)
					{
						if ( getVisitedNode(ls) < 500)
							queueNode.offer(ls);
					}
					}
					setoldState0 (node, getnewState0(node));
				}
		} catch(ConcurrentModificationException e) {}
	}
	
	/**
	 * Same as graphSimulation0 but uses the oldState1 and newState1 tables.
	 */
	private static void graphSimulation1(Graph g, Node node) {
		createNodeQueue();
		clearVisitedNode(); 
		try {
			queueNode.offer(g.findNodebyName(node.getName()));
			while(!queueNode.isEmpty())
			{
				node = queueNode.remove();
				node.update();
				setVisitedNode (node, getVisitedNode(node) + 1);
				setnewState1 (node, node.getValue());
				if ((getoldState1(node) == getnewState1(node))  && (getVisitedNode(node) != 0)) {
					continue;
				}
				if(!cyclic.contains(node.getName())){
					continue;
				}
				List<Node> output = node.getNextNodes();
				if(output != null) {
				for(Node ls :output)
				{
					if ( getVisitedNode(ls) < 500)
						queueNode.offer(ls);
				}
				}
				setoldState1 (node, getnewState1(node));
			}
		} catch(ConcurrentModificationException e) {}
	}
	
	/**
	 * Event simulation from one part after a loop wire was forced. Back-edge parts keep
	 * propagating while their value changes. Other parts pass a successor on only when none of
	 * that successor's target connections are in pset. CPU, memory, controller and JK blocks are
	 * queued once per run.
	 */
	private static void partialSimulation(LogicSubpart lsb) {
		System.out.println("partial simulaion---- from : "+lsb);
		createQueue();
		clearVisited();
		try {
				LogicSubpart lsp = lsb;
				queue.offer(lsp);
				// Seeding the start part with 3 makes any known result count as a change.
				setoldState (lsp, 3);
				if (lsp instanceof LED)
					setoldState (lsp, 20);
				if (lsp instanceof Controller)
					setoldState (lsp, -1);
		
		while(!queue.isEmpty())
		{
			LogicSubpart node = queue.remove();
			node.update();
			pset.add(node);
			if (bset.contains(node)) {
				setVisited (node, getVisited(node) + 1);
				setnewState (node, node.getValue());
				if ((getoldState(node) == getnewState(node)) && (getVisited(node) > 1))
					continue;
				Queue<LogicSubpart> output = new  LinkedList<LogicSubpart>();
				if(node instanceof SimpleOutput)
				{
					node.getOutputNodes(output, "OUT");
				}else if(node instanceof LED)
				{
					node.getOutputNodes(output, "1");
					node.getOutputNodes(output, "2");
					node.getOutputNodes(output, "3");
					node.getOutputNodes(output, "4");
				}else if(node instanceof BusConnector)
				{
					node.getOutputNodes(output, "1");
					node.getOutputNodes(output, "2");
				}else if(node instanceof MemoryID)
				{
					String str = "";
					for(int i = 1; i<= 12;i++) {
						str = ""+i;
						node.getOutputNodes(output, str);
					}
				}else if(node instanceof CPUmodule)
				{
					String str = "";
					for(int i = 1; i<= 18;i++) {
						str = ""+i;
						node.getOutputNodes(output, str);
					}
				}else if(node instanceof Controller)
				{
					String str = "";
					for(int i = 1; i<= ( (Controller)node ).getOutputs();i++) {
						str = ""+i;
						node.getOutputNodes(output, str);
					}
				} else
				{
					node.getOutputNodes(output, "1");
				}
				while( output.size()!= 0)
				{
					LogicSubpart ls =output.remove();
					if( (ls instanceof CPUmodule) || (ls instanceof MemoryID)
							|| (ls instanceof Controller) || ( ls instanceof JKflipflop )
							|| ( ls instanceof JKPreClrflipflop)){
						setVisited(ls, getVisited(ls) + 1);
						if ( getVisited(ls) < 2 )
							queue.offer(ls);
					}
					else 
						if ( getVisited(ls) < 500 )
							queue.offer(ls);
				}
				setoldState (node, getnewState (node));
			} else {
				setVisited (node, getVisited(node) + 1);
				setnewState (node, node.getValue());
				Queue<LogicSubpart> output = new  LinkedList<LogicSubpart>();
				if(node instanceof SimpleOutput) {
					node.getOutputNodes(output, "OUT");
				} else if(node instanceof LED) {
					node.getOutputNodes(output, "1");
					node.getOutputNodes(output, "2");
					node.getOutputNodes(output, "3");
					node.getOutputNodes(output, "4");
				} else if(node instanceof BusConnector) {
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
				} else if(node instanceof MemoryID) {
					String str = "";
					for(int i = 1; i<= 12;i++) {
						str = ""+i;
						node.getOutputNodes(output, str);
					}
				} else if(node instanceof CPUmodule) {
					String str = "";
					for(int i = 1; i<= 18;i++) {
						str = ""+i;
						node.getOutputNodes(output, str);
					}
				} else if(node instanceof Controller) {
					String str = "";
					for(int i = 1; i<= ( (Controller)node ).getOutputs();i++) {
						str = ""+i;
						node.getOutputNodes(output, str);
					}
				} else {
					node.getOutputNodes(output, "1");
				}
				while (output.size()!= 0) {
					LogicSubpart ls = output.remove();
					HashSet<LogicSubpart> inset = new HashSet<LogicSubpart>();
					inset.addAll(ls.getTargetConnections());
					inset.retainAll(pset);
					if (inset.isEmpty()) {
						if ((ls instanceof CPUmodule) || (ls instanceof MemoryID) 
								|| (ls instanceof Controller) || (ls instanceof JKflipflop)
								|| (ls instanceof JKPreClrflipflop )) {
							setVisited(ls, getVisited(ls) + 1);
							if (getVisited(ls) < 2 )
								queue.offer(ls);
						} else {
							if (getVisited(ls) < 100)
								queue.offer(ls);
						}
					}
				}
				setoldState (node, getnewState (node));
			}
		}
		} catch(ConcurrentModificationException e) {	}
	}

	/**
	 * Forces every back-edge wire still at 3 to 0 and re-simulates from each wire's target, then
	 * starts a fresh log.
	 */
	public static void testSimulation0() {
			boolean b = false;
			Wire w;
			if (bEdgeset.size()!=0){
			for(Iterator<Wire> i = bEdgeset.iterator(); i.hasNext();) {
					w = i.next();
					if (w.getValue() == 3) {
						w.setValue(0);
						partialSimulation(w.getTarget());
					}
				}
		}
			slog = new StringBuffer();
	}
	
	/**
	 * Forces every back-edge wire still at 3 to 1 and re-simulates from each wire's target.
	 */
	public static void testSimulation1() {
		boolean b = false;
		Wire w;
		if (bEdgeset.size()!=0){
		for(Iterator<Wire> i = bEdgeset.iterator(); i.hasNext();) {
				w = i.next();
				if (w.getValue() == 3) {
					w.setValue(1);
					partialSimulation(w.getTarget());
				}
			}
		}
	}

/**
 * Builds a gate-level graph only for its side effects: cleared visit marks and seeded old-state
 * tables.
 */
public synchronized static void topoSortForCreatingGraph() {
		CreateGateLevelGraph();
}

	/**
	 * Event simulation from all sources with old values seeded to 3 (LED 20, Controller -1). It
	 * follows the same per-part rules as partialSimulation and prints each dequeued part.
	 */
	public synchronized static void fullSimulation() { 
		System.out.println("in full simulation");
		createQueue();
	clearVisited();
		try {
			for (it = global3.track.iterator(); global3.it.hasNext();) {
				LogicEditPart le = it.next();
				LogicSubpart ls =  le.getLogicSubpart();
				if((ls instanceof DipSwitch) || (ls instanceof LED1) 	|| (ls instanceof LED) ||
						(ls instanceof LiveOutput) || (ls instanceof GroundOutput) || (ls instanceof ClockOutput)){
					if((ls.getSourceConnections().size() !=0) && (ls.getTargetConnections().size() ==0)){
						queue.offer(ls);
					}
				}
				setoldState (ls, 3);
				if (ls instanceof LED)
					setoldState (ls, 20);
				if (ls instanceof Controller)
					setoldState (ls, -1);
			}
			while(!queue.isEmpty())
			{
				LogicSubpart node = queue.remove();
				node.update();
				pset.add(node);
				System.out.println("***************************");
				System.out.println("Queue removed: "+node
                               +" value : "+node.getValue()
                               +" " + getVisited(node)
                           );
				System.out.println("***************************");
				if (bset.contains(node)) {
					setVisited (node, getVisited(node) + 1);
					setnewState (node, node.getValue());
					if ((getoldState(node) == getnewState(node)) && (getVisited(node) > 1))
						continue;
					Queue<LogicSubpart> output = new  LinkedList<LogicSubpart>();
					if(node instanceof SimpleOutput)
					{
						node.getOutputNodes(output, "OUT");
					}else if(node instanceof LED)
					{
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
						node.getOutputNodes(output, "3");
						node.getOutputNodes(output, "4");
					}else if(node instanceof BusConnector)
					{
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
					}else if(node instanceof MemoryID)
					{
						String str = "";
						for(int i = 1; i<= 12;i++) {
							str = ""+i;
							node.getOutputNodes(output, str);
						}
					}else if(node instanceof CPUmodule)
					{
						String str = "";
						for(int i = 1; i<= 18;i++) {
							str = ""+i;
							node.getOutputNodes(output, str);
						}
					}else if(node instanceof Controller)
					{
						String str = "";
						for(int i = 1; i<= ( (Controller)node ).getOutputs();i++) {
							str = ""+i;
							node.getOutputNodes(output, str);
						}
					} else
					{
						node.getOutputNodes(output, "1");
					}
					while( output.size()!= 0)
					{
						LogicSubpart ls =output.remove();
						if( (ls instanceof CPUmodule) || (ls instanceof MemoryID)
								|| (ls instanceof Controller) || ( ls instanceof JKflipflop )
								|| ( ls instanceof JKPreClrflipflop)){
							setVisited(ls, getVisited(ls) + 1);
							if ( getVisited(ls) < 2 )
								queue.offer(ls);
							}
						else 	{
							if ( getVisited(ls) < 500 )
								queue.offer(ls);
						}
					}
					setoldState (node, getnewState (node));
				}
					else {
					setVisited (node, getVisited(node) + 1);
					setnewState (node, node.getValue());
					Queue<LogicSubpart> output = new  LinkedList<LogicSubpart>();
					
					if(node instanceof SimpleOutput){
						node.getOutputNodes(output, "OUT");
						}else if(node instanceof LED) {
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
						node.getOutputNodes(output, "3");
						node.getOutputNodes(output, "4");
					} else if(node instanceof BusConnector) {
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
						} else if(node instanceof MemoryID) {
						String str = "";
						for(int i = 1; i<= 12;i++) {
							str = ""+i;
							node.getOutputNodes(output, str);
						}
					} else if(node instanceof CPUmodule) {
						String str = "";
						for(int i = 1; i<= 18;i++) {
							str = ""+i;
							node.getOutputNodes(output, str);
						}
					} else if(node instanceof Controller) {
						String str = "";
						for(int i = 1; i<= ( (Controller)node ).getOutputs();i++) {
							str = ""+i;
							node.getOutputNodes(output, str);
						}
					} else {
						node.getOutputNodes(output, "1");
					}
					while (output.size()!= 0) {
						LogicSubpart ls = output.remove();
						HashSet<LogicSubpart> inset = new HashSet<LogicSubpart>();
						inset.addAll(ls.getTargetConnections());
						inset.retainAll(pset);
						if (inset.isEmpty()) {
							if ((ls instanceof CPUmodule) || (ls instanceof MemoryID) 
									|| (ls instanceof Controller) || (ls instanceof JKflipflop)
									|| (ls instanceof JKPreClrflipflop )) {
								setVisited(ls, getVisited(ls) + 1);
								if (getVisited(ls) < 2 )
									queue.offer(ls);
							}
							else {
								if (getVisited(ls) < 500)
									queue.offer(ls);
							}
						}
					}
					setoldState (node, getnewState (node));
				}
			}
		} catch(ConcurrentModificationException e) {
		}   
	}

	/**
	 * Plain event-driven run from all sources: a part propagates only when its new value differs
	 * from its old one. Behavioral blocks are queued once per run and other parts up to about 100
	 * times. Visit counts are not cleared first, so counts left by earlier runs still apply.
	 */
	public synchronized static void topoSort1() {
		int eventCount = 0;
		createQueue();
		try {
		long start = System.nanoTime();
			for (it = global3.track.iterator(); global3.it.hasNext();) {
				LogicEditPart le = it.next();
				LogicSubpart ls =  le.getLogicSubpart();
				if((ls instanceof DipSwitch) || (ls instanceof LED1) 	|| (ls instanceof LED) ||
						(ls instanceof LiveOutput) || (ls instanceof GroundOutput) || (ls instanceof ClockOutput)){
					if((ls.getSourceConnections().size() !=0) && (ls.getTargetConnections().size() ==0)){
						queue.offer(ls);
					}
				}
				setoldState (ls, 3);
				if (ls instanceof LED)
					setoldState (ls, 20);
				if (ls instanceof Controller)
					setoldState (ls, -1);
			}
			while(!queue.isEmpty())
			{
				LogicSubpart node = queue.remove();
				node.update();
				setVisited (node, getVisited(node) + 1);
				setnewState (node, node.getValue());
				if(getoldState(node) != getnewState(node))
				{
					Queue<LogicSubpart> output = new  LinkedList<LogicSubpart>();
					if(node instanceof SimpleOutput)
					{
						node.getOutputNodes(output, "OUT");

					}else if(node instanceof LED)
					{
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
						node.getOutputNodes(output, "3");
						node.getOutputNodes(output, "4");
					}else if(node instanceof BusConnector)
					{
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
					}else if(node instanceof MemoryID)
					{
						String str = "";
						for(int i = 1; i<= 12;i++) {
							str = ""+i;
							node.getOutputNodes(output, str);
						}
					}else if(node instanceof CPUmodule)
					{
						String str = "";
						for(int i = 1; i<= 18;i++) {
							str = ""+i;
							node.getOutputNodes(output, str);
						}
					}else if(node instanceof Controller)
					{
						String str = "";
						for(int i = 1; i<= ( (Controller)node ).getOutputs();i++) {
							str = ""+i;
							node.getOutputNodes(output, str);
						}
					} else
					{
						node.getOutputNodes(output, "1");
					}
					while( output.size()!= 0)
					{
						LogicSubpart ls =output.remove();
						if( (ls instanceof CPUmodule) || (ls instanceof MemoryID)
								|| (ls instanceof Controller) || ( ls instanceof JKflipflop )
								|| ( ls instanceof JKPreClrflipflop )){
							setVisited(ls, getVisited(ls) + 1);
							if ( getVisited(ls) < 2 ) {
								queue.offer(ls);
								eventCount++;
							}
						}
						else 	{
							if ( getVisited(ls) < 100 ) {
								queue.offer(ls);
								eventCount++;
							}
						}
					}
					setoldState (node, getnewState (node));
				}
			}
	long l = System.nanoTime() - start;
		} catch(ConcurrentModificationException e) {
		}
	}

	/**
	 * Replaces the panel with one for the given time; set_graph places whichever panel this field
	 * holds into the dialog.
	 */
	public static void create_panel(int time) {
		hiBarPanel = new HiBarPanel(PAD, MAX, 50, 25, time);
	}

	/**
	 * Draws the recorded strings for all inputs and outputs, with mdl the longest string length.
	 */
	static void plot_graph(int mdl){
		int n = cktinputs + cktoutputs;
		hiBarPanel.setData(inouts, datastr, 50, MAX, mdl, n, cktinputs);
	}

	/**
	 * Numbers the source parts from 0 in inout, then the LED parts that are driven and drive
	 * nothing, after them. Example: three switches and two LEDs give keys 0 to 2 and 3 to 4,
	 * cktInput 3 and cktOutput 2.
	 */
	public static void count_in_out() {
		int count1 = 0, count2 = 0;
		try {
			for (it = global3.track.iterator(); global3.it.hasNext();) {
				LogicEditPart le = global3.it.next();
				LogicSubpart ls = (LogicSubpart) le.getLogicSubpart();
				if ((ls instanceof DipSwitch) || (ls instanceof LED1)
						|| (ls instanceof LED)
						|| (ls instanceof LiveOutput)
						|| (ls instanceof GroundOutput)
						|| (ls instanceof ClockOutput)) {
					if ((ls.getSourceConnections().size() != 0)
							&& (ls.getTargetConnections().size() == 0)) {
						inout.put(count1, ls);
						count1 = count1 + 1;
					}
				}
			}
		} catch (ConcurrentModificationException e) {	    }

		try {
			for (it = global3.track.iterator(); global3.it.hasNext();) {
				LogicEditPart le = global3.it.next();
				LogicSubpart ls = (LogicSubpart) le.getLogicSubpart();
				if (((ls instanceof LED1) || (ls instanceof LED))
						&& ((ls.getSourceConnections().size() == 0))
						&& (ls.getTargetConnections().size() != 0)) {
					inout.put(count1 + count2, ls);
					count2 = count2 + 1;
				}
			}

		} catch (ConcurrentModificationException e) {	    }
	
		inp = count1;
		outp = count2;

		cktInput = inp;
		cktOutput = outp;
	}

	/**
	 * Numbers sources and driven LEDs into inouts the same way as count_in_out, sets the counts,
	 * and creates one empty queue and one empty string per signal. It then lays out the dialog
	 * with the scroll pane around hiBarPanel. getdata and plot_graph depend on the arrays made
	 * here.
	 */
	public static void set_graph() {
		int count1 = 0, count2 = 0;
		try {
			for (it = global3.track.iterator(); global3.it.hasNext();) {
				LogicEditPart le = global3.it.next();
				LogicSubpart ls = (LogicSubpart) le.getLogicSubpart();
				if ((ls instanceof DipSwitch) || (ls instanceof LED1) || (ls instanceof LED)
						|| (ls instanceof LiveOutput) || (ls instanceof GroundOutput) 
						|| (ls instanceof ClockOutput)) {
					if ((ls.getSourceConnections().size() != 0) && (ls.getTargetConnections().size() == 0)) {
						inouts.put(count1, ls);
						count1 = count1 + 1;
					}
				}
			}
		} catch (ConcurrentModificationException e) {
		}

		try {
			for (it = global3.track.iterator(); global3.it.hasNext();) {
				LogicEditPart le = global3.it.next();
				LogicSubpart ls = (LogicSubpart) le.getLogicSubpart();
				if (((ls instanceof LED1) || (ls instanceof LED)) && ((ls.getSourceConnections().size() == 0))
						&& (ls.getTargetConnections().size() != 0)) {
					inouts.put(count1 + count2, ls);
					count2 = count2 + 1;
				}
			}
		} catch (ConcurrentModificationException e) { 	    }

		setInputs(count1);
		setOutputs(count2);

		n = cktinputs + cktoutputs;
		dataArray = new Queue[n];

		for (int i = 0; i < n; i++) dataArray[i] = new LinkedList<>();

		datastr = new String[n];
		for (int j = 0; j < n; j++) datastr[j] = "";

		f.setLayout(new BorderLayout(7, 8));
		JDialog.setDefaultLookAndFeelDecorated(true);

		sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		sp.setViewportView(hiBarPanel);

		f.add(sp);
		f.setLocationRelativeTo(null);
		f.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		f.pack();
		f.setSize(750, 450);
		f.setResizable(true);
	}


	/**
	 * Converts each signal's digit string in datastr into int values; Integer.parseInt throws on a
	 * character that is not a digit.
	 */
	private static int[][] getData(){
		
		int n = cktinputs + cktoutputs;
		data = new int[n][MAX];
		char[][] data2 = new char[n][MAX];

		for (int i = 0; i < n; i++) {
			data = new int[n][datastr[i].length()];
			data2 = new char[n][datastr[i].length()];

			data2[i] = datastr[i].toCharArray();

			for (int j = 0; j < datastr[i].length(); j++) {
				data[i][j] = Integer.parseInt(data2[i][j] + "");
			}
		}
		return data;
	}

	/**
	 * Appends each signal's current value to its string and tracks the longest one for plotting.
	 * Example: an LED at 1 with "010" becomes "0101" and mdl becomes 4. It relies on set_graph
	 * having set n, inouts and datastr.
	 */
	static void getdata() {

		int mdl = 0;		
		LogicSubpart ls;
		
		for (int j = 0; j < n; j++) {
			ls = (LogicSubpart) inouts.get(j);

			if (ls instanceof LED1) {
				datastr[j] = datastr[j] + ((LED1) ls).getValue();
			}
			else if (ls instanceof LED) {
				datastr[j] = datastr[j] + ((LED) ls).getValue();
			}
			else if (ls instanceof ClockOutput) {
				datastr[j] = datastr[j] + ((ClockOutput) ls).getValue();
			}
			else if (ls instanceof DipSwitch) {
				datastr[j] = datastr[j] + ((DipSwitch) ls).getValue();	
			}
			else if (ls instanceof LiveOutput) {
				datastr[j] = datastr[j] + ((LiveOutput) ls).getValue();				
			}
			else if (ls instanceof GroundOutput) {
				datastr[j] = datastr[j] + ((GroundOutput) ls).getValue();	
			}
			
			if (mdl < datastr[j].length()) {
				mdl = datastr[j].length();
			}
		}
		plot_graph(mdl);
	}

	/**
	 * Builds the state row "[State-Input-Output]" plus "S", the state number and the input and
	 * output arrays. Example: state 2, input [1, 0] and output [0, 1] give "S2   [1, 0]   [0, 1]"
	 * on the second line. The row is returned only when the first input is 1, otherwise null.
	 */
	static String getdataState() {
		stateInStr = new String();		stateOutStr = new String();
		currStateStr = new String();
		String ss = new String(); 
		ss = "[State-Input-Output]\n";
		String s = new String();		 
		s = "S";
		currStateStr = String.valueOf(currentState);
		stateInStr = Arrays.toString(stateInput);
		stateOutStr = Arrays.toString(stateOutput);		
		int c = 0;
		if (stateInput != null)
			c = stateInput[0];
		currStateRow = ss + s + currStateStr +
								"   " + stateInStr +
								"   " + stateOutStr ;
		
		if (c ==1)
			System.out.println("current state row: "+currStateRow);
		if (c ==1)
		return currStateRow;
		else return null;
	}

	public static void plot_state() {
	}

	/**
	 * Returns the first part in breadth-first order from the sources whose temporary name equals
	 * name, or null. No visit marks are kept, so a part reachable along several paths is queued
	 * each time.
	 */
	public static LogicSubpart findSubPartbyName(String name)
	{
		LogicSubpart node = null;
		LogicSubpart ls1 = null;
		Queue<LogicSubpart> q = new LinkedList<LogicSubpart>();
		try {
			for (it = global3.track.iterator(); global3.it.hasNext();) {
				LogicEditPart le = it.next();
				node =  le.getLogicSubpart();
				
				if((node instanceof DipSwitch) || (node instanceof LED1) || (node instanceof LED) ||
						(node instanceof LiveOutput) || (node instanceof GroundOutput) || (node instanceof ClockOutput)){
					if((node.getSourceConnections().size() !=0) && (node.getTargetConnections().size() ==0)){
						q.offer(node);
					}
				}
			}

			while(!q.isEmpty())
			{
				node  = q.remove();
				if (node.getTempName().equals(name)) {
					return node;
				}
				Queue<LogicSubpart> output5 = new  LinkedList<LogicSubpart>();
				if(node instanceof SimpleOutput)
				{
					node.getOutputNodesForSearch(output5, "OUT");
				}else if(node instanceof LED)
				{
					node.getOutputNodesForSearch(output5, "1");
					node.getOutputNodesForSearch(output5, "2");
					node.getOutputNodesForSearch(output5, "3");
					node.getOutputNodesForSearch(output5, "4");
				}else if(node instanceof BusConnector)
				{
					node.getOutputNodesForSearch(output5, "1");
					node.getOutputNodesForSearch(output5, "2");
				}else if(node instanceof MemoryID)
				{
					String str = "";
					for(int i = 1; i<= 12;i++) {
						str = ""+i;
						node.getOutputNodesForSearch(output5, str);
					}
				}else if(node instanceof CPUmodule)
				{
					String str = "";
					for(int i = 1; i<= 18;i++) {
						str = ""+i;
						node.getOutputNodesForSearch(output5, str);
					}
				}else if(node instanceof Controller)
				{
					String str = "";
					for(int i = 1; i<= ( (Controller)node ).getOutputs();i++) {
						str = ""+i;
						node.getOutputNodesForSearch(output5, str);
					}
				} else
				{
					node.getOutputNodesForSearch(output5,"1");
				}
				
				while( output5.size()!= 0)
				{
					ls1 =output5.remove();
					q.offer(ls1);
				}
			}

		} catch(ConcurrentModificationException e) {	}//catch
		return null;
	}

	private static JTextArea getContent() {
		return global3.hiBarPanel;
	}

/**
 * Fills memory only on the first call while it is null: the first 16 entries of data go into an
 * 18-slot array. data needs at least 16 entries, and later calls change nothing until memory is
 * reset.
 */
static public void loadMemory(String data[]) throws IOException {
			if (memory == null) {
				memory = new String[18];
				new String();

				for( int i = 0; i < 16 ; i++){
                	    memory[i] = data[i];
                }
	     }

	}

	/**
	 * Like partition, but within max only nodes typed "controller" go to acyclic; everything else
	 * there is cyclic.
	 */
	public static void oldPartition(int max, List<List<LogicSubpart>> loops, Graph g) {
		int c1 = 0;
		int c2 = 0;
		int updateLevel = 0;
		cyclic.clear();
		acyclic.clear();

		Collection<Integer> set = nodeLevel.values();
		Set<Node> keys = nodeLevel.keySet();
		
		Iterator<Integer> itr = set.iterator();
		while(itr.hasNext()) {
			int level = itr.next();
			if( level <= max ) {
				for (Node key : keys) {
					if (nodeLevel.get(key) == level) {
						if(key.getType() != "controller")
							cyclic.add(key.getName());
						else
							acyclic.add(key.getName());
					}
				}
			} else {
				for (Node key : keys) {
					if(nodeLevel.get(key) == level) {
						acyclic.add(key.getName());
					}
				}
			}
		}//partitioning

		for (List<LogicSubpart> l1 : loops) {
			for (LogicSubpart l2 : l1) {
				c1++;
				if (l2 != null) {
					if (acyclic.contains(l2.getTempName())) {	
						c2++;
						int lv =0;
						if (getNodeLevel(g.findNodebyName(l2.getTempName())) != -1) {
							lv = getNodeLevel(g.findNodebyName(l2.getTempName()));
						}
						if (updateLevel < lv){
							updateLevel = lv;
						}
					}
				}
			}
			if ((c1 == c2) && (max < updateLevel)) {
				for (Node e : nodeLevel.keySet()) {
					if (getNodeLevel(e) > max && getNodeLevel(e) <= updateLevel) {
						cyclic.add(e.getName());
						acyclic.remove(e.getName());
					}
				}
			}
		}
	}

	/**
	 * Counts Controller parts reachable breadth-first from the sources. For each one it bumps its
	 * visit count and copies its state table, input count minus one, and output count into the
	 * shared fields, so the last one reached wins.
	 */
	public static int ifcontainController() {
		clearVisitedName();
		int count = 0;
	 	Queue<LogicSubpart> queueRen = new LinkedList<LogicSubpart>();

		try {
			for (Iterator<LogicEditPart> it1 = track.iterator(); it1.hasNext();) {
				LogicEditPart le = it1.next();
				LogicSubpart ls =  le.getLogicSubpart();
				if((ls instanceof DipSwitch) || (ls instanceof LED1) 	|| (ls instanceof LED) ||
						(ls instanceof LiveOutput) || (ls instanceof GroundOutput) || (ls instanceof ClockOutput)){
					if((ls.getSourceConnections().size() !=0) && (ls.getTargetConnections().size() ==0))
						queueRen.offer(ls);
				}
				setVisitedName (ls, 0);
			}
		} catch(ConcurrentModificationException e) {
		}

		while(!queueRen.isEmpty())
		{
			LogicSubpart node = queueRen.remove();
			setVisitedName (node, 1);
			if (node instanceof Controller) {
				setVisited(node, getVisited(node) + 1);
				stateTable = ((Controller)node).getStateTable();
				controlIn = node.getInputs() - 1;
				controlOut = ((Controller)node).getOutputs();
				count++;
			}
			Queue<LogicSubpart> output = new  LinkedList<LogicSubpart>();
			if(node instanceof SimpleOutput) {
				node.getOutputNodesForSearch(output, "OUT");
			} else if(node instanceof LED) {
				node.getOutputNodesForSearch(output, "1");
				node.getOutputNodesForSearch(output, "2");
				node.getOutputNodesForSearch(output, "3");
				node.getOutputNodesForSearch(output, "4");
			} else if(node instanceof BusConnector) {
				node.getOutputNodesForSearch(output, "1");
				node.getOutputNodesForSearch(output, "2");
			} else if (node instanceof MemoryID) {
				String str = "";
				for(int i = 1; i<= 12;i++) {
					str = ""+i;
					node.getOutputNodesForSearch(output, str);
				}
			} else if(node instanceof CPUmodule) {
				String str = "";
				for(int i = 1; i<= 18;i++) {
					str = ""+i;
					node.getOutputNodesForSearch(output, str);
				}
			} else if(node instanceof Controller) {
				String str = "";
				for(int i = 1; i<= ( (Controller)node ).getOutputs();i++) {
					str = ""+i;
					node.getOutputNodesForSearch(output, str);
				}
			} else {
				node.getOutputNodesForSearch(output,"1");
			}
			while( output.size()!= 0)
			{
				LogicSubpart ls1 =output.remove();
				if(getVisitedName(ls1) == 0  )
				{
					if (!queueRen.contains(ls1))
						queueRen.offer(ls1);
				}
			}
		}
		return count;
	}
	
	/**
	 * Puts the static state of the global class back to its starting values: empty sets, null
	 * tables, cleared flags, default counts, a new dialog and panel, and no queues.
	 */
	public static void clearAllGlobalVariables() {
		global.track.clear(); global.clktime = 0; global.controlIn = 0;
		global.controlOut = 0; global.controlSt = 0; global.stateTable = null;
		global.shell = null; global.currentState = 0; global.stateInput  = null;
		global.stateOutput =  null; global.loopList = null;
		global.loops = new ArrayList<List<LogicSubpart>>();

		global.bset = new HashSet<LogicSubpart>();
		global.pset = new HashSet<LogicSubpart>();
		global.bEdgeset = new HashSet<Wire>();
		global.bEdgesetNew = new HashSet<Wire>();
		global.convSet = new HashSet<Wire>();
		global.bEdgeset0 = new HashSet<Wire>();
		global.bEdgeset1 = new HashSet<Wire>();

		global.bset0 = new HashSet<String>();
		global.bset1 = new HashSet<String>();
		global.bEdgesetNode0 = new HashSet<Edge>();
		global.bEdgesetNode1 = new HashSet<Edge>();
		global.bset00 = new HashSet<Node>();
		global.convNodeSet = new HashSet<Node>();
		global.allPetals = new HashSet<HashSet<String>>();
		global.allFFs = new HashSet<HashSet<String>>();
		global.bedg = new HashSet<Edge>();
		global.st = new Stack<String>();
		global.success = true;
		
		global.bfsBackEdges = new HashSet<Edge>();
		global.cyclic = new HashSet<String>();
		global.acyclic = new HashSet<String>();
		global.behavioral = new HashSet<String>();
		global.bEdgesetTemp = new HashSet<Wire>();
		global.dfsFlag = false;
		global.clockExist = false;
		global.wholeEvent = false;
		global.doCombined = false;
		global.onlyTopo = false;
		global.wireChanged = false;
		global.nodeChanged = false;
		global.simulated = false;
		
		global.singleLengthLatchList = new ArrayList<Edge>();
		global.outPutBounds = new ArrayList<String>();
		global.inPutBounds = new ArrayList<String>();

		global.cktInput = 4;
		global.cktOutput = 4;
		global.newId = 0;

		global.visited = null;
		global.visitedName = null;
		global.visitedNode = null;
		global.visitedNodeName = null;
		global.nodeLevel = null;
		global.nodeColor = null;
		global.subpartLevel = null;
		global.subpartColor = null;
		global.priority = null;
		global.startTime = null;
		global.finishTime = null;
		global.oldState = null;
		global.newState = null;
		global.oldState0 = null;
		global.newState0 = null;
		global.oldStateAllCase = null;
		global.newStateAllCase = null;
		global.edgeValue = null;

		global.nodeValueAfterCase = null;
		global.oldState1 = null;
		global.newState1 = null;
		global.path = null;
		global.wirebackedge = null;
		
		global.inwirebackedge = null;
		global.outwirebackedge = null;
		
		global.controllerTable = null;

		global.cktinputs = 0; global.cktoutputs = 0;
		global.hasUnknwn = false; global.caseParts = new LinkedList<LogicSubpart>();
		global.memory = null;  global.index = 0;
		global.time = 0; global.notifyStable = false;
		global.topoList = null; global.dfsStack =  new Stack<LogicSubpart>();
		global.opened = false; global.MAX = 1000; global.PAD = 20;
		global.DATA_MAX = 200; global.data = null; global.dataArray = null;
		global.datastr = null; global.stateInStr = null; global.stateOutStr = null;
		global.currStateStr = null; global.currStateRow = null;

		global.connChoice = true;
		global.inouts = new Hashtable<Integer, LogicSubpart>();
		global.inout = new Hashtable<Integer, LogicSubpart>();
		global.inp = 0; global.outp = 0; global.f = new JDialog();
		global.hiBarPanel = new HiBarPanel(PAD, MAX, 50,50, 2000);
		global.sp = new JScrollPane();

		global.queue = null; global.queueNode = null;
		global.clearRaceCount();
		global.isPossibleRaceAround = false;
	}
	
	/**
	 * Renames the parts so node names are fresh, builds the gate-level graph and passes it to
	 * CodeGeneration.start.
	 */
	public static void GenerateStructuralVerilog(){
		renameComponents();
		Graph gv = CreateGateLevelGraph();
		CodeGeneration.start(gv);
	}
}
