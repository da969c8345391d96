/*
 * Keeps the state for analysing and simulating a logic circuit in static fields and lazily built
 * tables shared by its methods. topoSort is the main entry: when track or its wiring changed, it
 * renames parts, finds loops by a DFS over wires, builds a gate-level Graph, levels it by BFS from
 * the clock, splits node names into cyclic and acyclic sets and picks a simulation mode. It then
 * runs a topological pass, a race-limited event pass, or both, and may force unresolved back edges
 * to 0 and then 1 in a case analysis. Other methods feed a waveform dialog and report controller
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
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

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
import org.eclipse.swt.widgets.Shell;

@SuppressWarnings("unused")
public class global1 {
    
    /////////////////////////
    //
    //    Global Graph
    //
    ////////////////////////
    public static int cktInput = 4 ;
    /**
     * cktInput and cktOutput start at 4. count_in_out overwrites them with the number of source
     * parts and the number of LEDs that only receive wires, and clearAllGlobalVariables restores
     * 4.
     */
    public static int cktOutput = 4 ;
    /**
     * Suffix counter used by renameComponents, which continues from whatever value it finds.
     * topoSort resets it to 0 right after renaming, so the next rename started from topoSort
     * numbers parts from 0 again.
     */
    public static int newId = 0;
	
	////////////////////////////////////
    //
    //   Global Variables for Analysis
    //
    ///////////////////////////////////
	private static Hashtable<LogicElement, Integer> visited;
	/**
	 * Like visited above, each table from here through raceCount is built by the first get or set
	 * that finds it null, and its clear method, where one exists, sets it back to null. A missing
	 * key reads as 0 from the visited, color, priority and race-count getters, as null from
	 * getPath and getControllerTable, and as -1 from every other getter, so -1 there means nothing
	 * was stored.
	 */
	private static Hashtable<LogicElement, Integer> visitedName;
	private static Hashtable<Node, Integer> visitedNode;
	private static Hashtable<String, Integer> visitedNodeName;
	/**
	 * Distance in hops from the clock node, written by bfs. partition and oldPartition read this
	 * table directly rather than through the getter, so they need bfs to have filled it first.
	 */
	private static Hashtable<Node, Integer> nodeLevel;
	/**
	 * Set to 1 once bfs has reached the node; a node it has not reached reads 0.
	 */
	private static Hashtable<Node, Integer> nodeColor;
	private static Hashtable<LogicSubpart, Integer> subpartLevel;
	private static Hashtable<LogicSubpart, Integer> subpartColor;
	private static Hashtable<LogicSubpart, Integer> priority;
	private static Hashtable<LogicSubpart, Integer> startTime;
	private static Hashtable<LogicSubpart, Integer> finishTime;
	/**
	 * Value a part had when it was last processed in an event-driven pass. A part propagates to
	 * its outputs only when its fresh value differs from this, and each pass seeds the entries
	 * before it starts.
	 */
	private static Hashtable<LogicSubpart, Integer> oldState;
	private static Hashtable<LogicSubpart, Integer> newState;
	private static Hashtable<Node, Integer> oldState0;
	private static Hashtable<Node, Integer> newState0;
	private static Hashtable<Node, Integer> oldStateAllCase;
	private static Hashtable<Node, Integer> newStateAllCase;
	/**
	 * Value, 0 or 1, forced on each back edge during case analysis, keyed by the edge's
	 * getSourceToTarget name. PopStack uses it to tell whether an edge has already had its 1 case.
	 */
	private static Hashtable<String, Integer> edgeValue;
	/**
	 * Values of a flip-flop's node names from the first resolved case; checkAllResolved compares
	 * each later case against these.
	 */
	private static Hashtable<String, Integer> nodeValueAfterCase;
	private static Hashtable<Node, Integer> oldState1;
	private static Hashtable<Node, Integer> newState1;
	/**
	 * Filled by dfsVisit: maps a part's temp name to the part it last stepped to, so a back edge
	 * can be followed round the loop it closes.
	 */
	private static Hashtable<String, LogicSubpart> path;
	private static Hashtable<Wire, Integer> wirebackedge;
	private static Hashtable<LogicSubpart, Integer> inwirebackedge;
	private static Hashtable<LogicSubpart, Integer> outwirebackedge;
	public static HashMap<controllerKey, controllerValue> controllerTable;
	/**
	 * Number of value changes per part in the current event pass; the tenth change ends the pass
	 * and sets isPossibleRaceAround.
	 */
	private static Hashtable<LogicSubpart, Integer> raceCount;
	static int cktinputs;
	static int cktoutputs;
	/**
	 * Set when a back-edge wire holds 3 after an event pass. Only clearAllGlobalVariables sets it
	 * false again, so once set it stays set across later calls to topoSort.
	 */
	static boolean hasUnknwn = false;
	/**
	 * topoSort looks for value-3 back edges and runs its case-analysis step only while this is
	 * true.
	 */
	static boolean doAnalysis = false;
	static List<LogicSubpart> caseParts = new LinkedList<LogicSubpart>();
	public static String[] memory;
	public static int index;
	private static int time;
	public static boolean notifyStable = false;
	/**
	 * Order produced by Graph.createTopolist; topoSort replays it through topoUpdate in onlyTopo
	 * and combined modes.
	 */
	public static LinkedList<LogicSubpart> topoList;
	/**
	 * Second order, from createTopolistAfterFF on the graph that kept its cyclic nodes; replayed
	 * after the event pass in combined mode.
	 */
	public static LinkedList<LogicSubpart> topoListAfterFF;
	public static Stack<LogicSubpart> dfsStack = new Stack<LogicSubpart>();
	
	/////////////////////
	//
	//   Global Variables and Initial Functions for SimMonitor
	//
	////////////////////
	public static boolean opened = false;
	/**
	 * Handed to every HiBarPanel created here; MAX is also the row width getData allocates first.
	 */
	private static int MAX = 1000, PAD = 20;
	static int DATA_MAX = 200 ;
	private static int data[][];
	public static Queue[] dataArray;
	/**
	 * One sample string per waveform row, indexed like inouts; getdata appends one reading to each
	 * row per call.
	 */
	public static String[] datastr;
	public static String stateInStr;
	public static String stateOutStr;
	public static String currStateStr;
	public static String currStateRow = null;
	
	////////
	//
	// Global Variable to hold User's Choice
	//
	////////
    public static boolean connChoice = true;
    
    public static boolean isConnChoice() {
		return connChoice;
	}

	public static void setConnChoice(boolean connChoice) {
		global.connChoice = connChoice;
	}
	/**
	 * Case-analysis log. topoSort starts a fresh buffer before doCaseAnalysisNew, and
	 * doCaseAnalysis0 and doCaseAnalysis1 append to it, so it must be non-null when they run.
	 */
	public static StringBuffer slog = null;
	
	/**
	 * Waveform row order set by set_graph: keys 0 to inputs-1 hold source parts in the order track
	 * yields them, the next keys hold LEDs that receive wires but drive none. inout gets the same
	 * numbering from count_in_out. Neither table is emptied first, so a smaller circuit leaves
	 * earlier entries above the new count.
	 */
	static Hashtable<Integer, LogicSubpart> inouts  = new Hashtable<Integer, LogicSubpart>();
	static Hashtable<Integer, LogicSubpart> inout  = new Hashtable<Integer, LogicSubpart>();
	static int inp , outp;

	/**
	 * Waveform dialog, laid out by set_graph and disposed and replaced by clearAllGlobalVariables.
	 */
	public static JDialog f = new JDialog();
	public static HiBarPanel hiBarPanel = new HiBarPanel(PAD, MAX, 50, 50, 2000);
	static JScrollPane sp = new JScrollPane();
	
	
	private static Queue<LogicSubpart> queue;
	/**
	 * Shared by the graph-node simulations and built once by createNodeQueue, with the same reuse
	 * rule as queue.
	 */
	private static Queue<Node> queueNode;
	
	/**
	 * The queue is created only once and is then reused by every simulation pass, so a pass that
	 * leaves via break empties it first.
	 */
	public static void createQueue() {		
		if (queue == null) {
			queue = new LinkedList<LogicSubpart>();
		}
	}
        
    public static void createNodeQueue() {		
		if (queueNode == null) {
			queueNode = new LinkedList<Node>();
		}
	}
        
	public static void setInputs(int inputs){
		global.cktinputs = inputs;
	}
	
	public static int getInputs(){
		return cktinputs;
	}
	
	public static void setOutputs(int outputs){
		global.cktoutputs= outputs;
	}
	
	public static int getOutputs(){
		return cktoutputs;
	}
	
	public static void setTime(int time){
		global.time = time;
	}
	
	public static int getTime(){
		return time;
	}
		
	public static void setPath(String ls, LogicSubpart value) {
		if (path == null) {
			path = new Hashtable<String, LogicSubpart>(1, 1);
		}
		path.put(ls, value);
	}

	public static LogicSubpart getPath(String ls) {
		if (path == null) {
			path = new Hashtable<String, LogicSubpart>(1, 1);
		}
		if (path.get(ls) == null)
			return null;
		else
			return path.get(ls);
	}
	public static void setoldState(LogicSubpart ls, int value) {
		if (oldState == null) {
			oldState = new Hashtable<LogicSubpart, Integer>(1, 1);
		}
		oldState.put(ls, value);
	}

	public static int getoldState(LogicSubpart ls) {
		if (oldState == null) {
			oldState = new Hashtable<LogicSubpart, Integer>(1, 1);
		}
		if (oldState.get(ls) == null) {
			return -1;
		} else {
			return oldState.get(ls);
		}
	}
	public static void setnewState(LogicSubpart ls, int value) {
		if (newState == null) {
			newState = new Hashtable<LogicSubpart, Integer>(1, 1);
		}
		newState.put(ls, value);
	}

	public static int getnewState(LogicSubpart ls) {
		if (newState == null) {
			newState = new Hashtable<LogicSubpart, Integer>(1, 1);
		}
		if (newState.get(ls) == null) {
			return -1;
		} else {
			return newState.get(ls);
		}
	}
	
	//////////////////get and set race count
	

	public static void setRaceCount(LogicSubpart ls, int value) {
		if (raceCount == null) {
			raceCount = new Hashtable<LogicSubpart, Integer>(1, 1);
		}
		raceCount.put(ls, value);
	}

	public static int getRaceCount(LogicSubpart ls) {
		if (raceCount == null) {
			raceCount = new Hashtable<LogicSubpart, Integer>(1, 1);
		}
		if (raceCount.get(ls) == null) {
			return 0;
		} else {
			return raceCount.get(ls);
		}
	}
///////////////////
	public static void setoldState0(Node node, int value) {
		if (oldState0 == null) {
			oldState0 = new Hashtable<Node, Integer>(1, 1);
		}
		oldState0.put(node, value);
	}

	public static int getoldState0(Node ls) {
		if (oldState0 == null) {
			oldState0 = new Hashtable<Node, Integer>(1, 1);
		}
		if (oldState0.get(ls) == null) {
			return -1;
		} else {
			return oldState0.get(ls);
		}
	}	
	public static void setnewState0(Node ls, int value) {
		if (newState0 == null) {
			newState0 = new Hashtable<Node, Integer>(1, 1);
		}
		newState0.put(ls, value);
	}
	
	public static int getnewState0(Node ls) {
		if (newState0 == null) {
			newState0 = new Hashtable<Node, Integer>(1, 1);
		}
		if (newState0.get(ls) == null) {
			return -1;
		} else {
			return newState0.get(ls);
		}
	}
/////////////////	
	public static void setoldStateAllCase(Node node, int value) {
		if (oldStateAllCase == null) {
			oldStateAllCase = new Hashtable<Node, Integer>(1, 1);
		}
		oldStateAllCase.put(node, value);
	}

	public static int getoldStateAllCase(Node ls) {
		if (oldStateAllCase == null) {
			oldStateAllCase = new Hashtable<Node, Integer>(1, 1);
		}
		if (oldStateAllCase.get(ls) == null) {
			return -1;
		} else {
			return oldStateAllCase.get(ls);
		}
	}	
	public static void setnewStateAllCase(Node ls, int value) {
		if (newStateAllCase == null) {
			newStateAllCase = new Hashtable<Node, Integer>(1, 1);
		}
		newStateAllCase.put(ls, value);
	}
	
	public static int getnewStateAllCase(Node ls) {
		if (newStateAllCase == null) {
			newStateAllCase = new Hashtable<Node, Integer>(1, 1);
		}
		if (newStateAllCase.get(ls) == null) {
			return -1;
		} else {
			return newStateAllCase.get(ls);
		}
	}
	//////////////////
	public static void setEdgeValue(String le, int value) {
		if (edgeValue == null) {
			edgeValue = new Hashtable<String, Integer>(1, 1);
		}
		edgeValue.put(le, value);
	}

	public static int getEdgeValue(String le) {
		if (edgeValue == null) {
			edgeValue = new Hashtable<String, Integer>(0, 0.75f);
		}
		if (edgeValue.get(le) == null) {
			return -1;
		} else {
			return edgeValue.get(le);
		}
	}
	
	
	/**
	 * Dropping the table makes the next access build an empty one; caseAnalysisAllPossible calls
	 * this before working on each flip-flop.
	 */
	public static void clearEdgeValue(){
		edgeValue= null;
	}

	
	// Node values after case analysis

	public static void setNodeValueAfterCase(String le, int value) {
		if (nodeValueAfterCase == null) {
			nodeValueAfterCase = new Hashtable<String, Integer>(1, 1);
		}
		nodeValueAfterCase.put(le, value);
	}

	public static int getNodeValueAfterCase(String le) {
		if (nodeValueAfterCase == null) {
			nodeValueAfterCase = new Hashtable<String, Integer>(0, 0.75f);
		}
		if (nodeValueAfterCase.get(le) == null) {
			return -1;
		} else {
			return nodeValueAfterCase.get(le);
		}
	}
	
	
	/**
	 * checkAllResolved records instead of comparing only while this table is null, so clearing it
	 * makes the next resolved case the reference.
	 */
	public static void clearNodeValueAfterCase(){
		nodeValueAfterCase= null;
	}

		
	public static void setoldState1(Node ls, int value) {
		if (oldState1 == null) {
			oldState1 = new Hashtable<Node, Integer>(1, 1);
		}
		oldState1.put(ls, value);
	}

	public static int getoldState1(Node ls) {
		if (oldState1 == null) {
			oldState1 = new Hashtable<Node, Integer>(1, 1);
		}
		if (oldState1.get(ls) == null) {
			return -1;
		} else {
			return oldState1.get(ls);
		}
	}	
	public static void setnewState1(Node ls, int value) {
		if (newState1 == null) {
			newState1 = new Hashtable<Node, Integer>(1, 1);
		}
		newState1.put(ls, value);
	}
	
	public static int getnewState1(Node ls) {
		if (newState1 == null) {
			newState1 = new Hashtable<Node, Integer>(1, 1);
		}
		if (newState1.get(ls) == null) {
			return -1;
		} else {
			return newState1.get(ls);
		}
	}
		
	public static void setinBackedgeValue(LogicSubpart ls, int value) {
		if (inwirebackedge == null) {
			inwirebackedge = new Hashtable<LogicSubpart, Integer>(1, 1);
		}
		inwirebackedge.put(ls, value);
	}

	public static int getinBackedgeValue(LogicSubpart ls) {
		if (inwirebackedge == null) {
			inwirebackedge = new Hashtable<LogicSubpart, Integer>(1, 1);
		}
		if (inwirebackedge.get(ls) == null) {
			return -1;
		} else {
			return inwirebackedge.get(ls);
		}
	}
	
	public static void setoutBackedgeValue(LogicSubpart ls, int value) {
		if (outwirebackedge == null) {
			outwirebackedge = new Hashtable<LogicSubpart, Integer>(1, 1);
		}
		outwirebackedge.put(ls, value);
	}

	public static int getoutBackedgeValue(LogicSubpart ls) {
		if (outwirebackedge == null) {
			outwirebackedge = new Hashtable<LogicSubpart, Integer>(1, 1);
		}
		if (outwirebackedge.get(ls) == null) {
			return -1;
		} else {
			return outwirebackedge.get(ls);
		}
	}
	
	
	public static void setBackedgeValue(Wire w, int value) {
		if (wirebackedge == null) {
			wirebackedge = new Hashtable<Wire, Integer>(1, 1);
		}
		wirebackedge.put(w, value);
	}

	public static int getBackedgeValue(Wire w) {
		if (wirebackedge == null) {
			wirebackedge = new Hashtable<Wire, Integer>(1, 1);
		}
		if (wirebackedge.get(w) == null) {
			return -1;
		} else {
			return wirebackedge.get(w);
		}
	}
	
	
	public static void setStartTime(LogicSubpart ls, int time) {
		if (startTime == null) {
			startTime = new Hashtable<LogicSubpart, Integer>(1, 1);
		}
		startTime.put(ls, time);
	}

	public static int getStartTime(LogicSubpart ls) {
		if (startTime == null) {
			startTime = new Hashtable<LogicSubpart, Integer>(1, 1);
		}
		if (startTime.get(ls) == null) {
			return -1;
		} else {
			return startTime.get(ls);
		}
	}
	
	//get and set controller table
	
	public static void setControllerTable(controllerKey ck, controllerValue cv) {
		if (controllerTable == null) {
			controllerTable = new HashMap<controllerKey, controllerValue>();
		}
		controllerTable.put(ck, cv);
	}

	public static controllerValue getControllerTable(controllerKey ck) {
		if (controllerTable == null) {
			controllerTable = new HashMap<controllerKey, controllerValue>();
		}
		return controllerTable.get(ck);
	}
	
	

	public static void setFinishTime(LogicSubpart ls, int time) {
		if (finishTime == null) {
			finishTime = new Hashtable<LogicSubpart, Integer>(1, 1);
		}
		finishTime.put(ls, time);
	}

	public static int getFinishTime(LogicSubpart ls) {
		if (finishTime == null) {
			finishTime = new Hashtable<LogicSubpart, Integer>(1, 1);
		}
		if (finishTime.get(ls) == null) {
			return -1;
		} else {
			return finishTime.get(ls);
		}
	}
	
	/**
	 * Replaces topoList with an empty list; topoSort then assigns the graph's order over it.
	 */
	public static void createList() {
		topoList = new LinkedList<LogicSubpart>();

	}
	
	public static void createStack() {			
		if (dfsStack == null) {
			dfsStack = new Stack<LogicSubpart>();
		}
	}

	public static void setPriority(LogicSubpart ls, int value) {
		if (priority == null) {
			priority = new Hashtable<LogicSubpart, Integer>(1, 1);
		}
		priority.put(ls, value);
	}

	public static int getPriority(LogicSubpart ls) {
		if (priority == null) {
			priority = new Hashtable<LogicSubpart, Integer>(1, 1);
		}
		if (priority.get(ls) == null) {
			return 0;
		} else {
			return priority.get(ls);
		}
	}
//////////////////set get visited name	
	public static void setVisited(LogicElement le, int value) {
		if (visited == null) {
			visited = new Hashtable<LogicElement, Integer>(1, 1);
		}
		visited.put(le, value);
	}
	
	public static int getVisited(LogicElement le) {
		if (visited == null) {
			visited = new Hashtable<LogicElement, Integer>(0, 0.75f);
		}
		if (visited.get(le) == null) {
			return 0;
		} else {
			return visited.get(le);
		}
	}
	
////////////////////////////////////
	
	public static void setVisitedNodeName(String le, int value) {
		if (visitedNodeName == null) {
			visitedNodeName = new Hashtable<String,Integer>(1, 1);
		}
		visitedNodeName.put(le, value);
	}
	
	public static int getVisitedNodeName(String le) {
		if (visitedNodeName == null) {
			visitedNodeName = new Hashtable<String, Integer>(0, 0.75f);
		}
		if (visitedNodeName.get(le) == null) {
			return 0;
		} else {
			return visitedNodeName.get(le);
		}
	}
	public static void setVisitedNode(Node le, int value) {
		if (visitedNode == null) {
			visitedNode = new Hashtable<Node,Integer>(1, 1);
		}
		visitedNode.put(le, value);
	}
	
	public static int getVisitedNode(Node le) {
		if (visitedNode == null) {
			visitedNode = new Hashtable<Node, Integer>(0, 0.75f);
		}
		if (visitedNode.get(le) == null) {
			return 0;
		} else {
			return visitedNode.get(le);
		}
	}
	
	public static void setVisitedName(LogicElement le, int value) {
		if (visitedName == null) {
			visitedName = new Hashtable<LogicElement,Integer>(1, 1);
		}
		visitedName.put(le, value);
	}
	
	public static int getVisitedName(LogicElement le) {
		if (visitedName == null) {
			visitedName = new Hashtable<LogicElement, Integer>(0, 0.75f);
		}
		if (visitedName.get(le) == null) {
			return 0;
		} else {
			return visitedName.get(le);
		}
	}
	
	public synchronized static void clearVisitedName() {
			visitedName = null;
	}	
	
	public synchronized static void clearVisited() {
		visited = null;
	}
	
	//clear race count
	
	public synchronized static void clearRaceCount() {
		raceCount = null;
	}	
	
	public synchronized static void clearNodeColor() {
		nodeColor = null;
	}
	public synchronized static void clearNodeLevel() {
		nodeLevel = null;
	}	
		
	public synchronized static void clearSubpartColor() {
		subpartColor = null;
	}
	public synchronized static void clearSubpartLevel() {
		subpartLevel = null;
	}
	
	public synchronized static void clearVisitedNode() {
		visitedNode = null;
	}
	
	
	public synchronized static void clearVisitedNodeName() {
		visitedNodeName = null;
	}
	
	public static void setNodeLevel(Node le, int value) {
		if (nodeLevel == null) {
			nodeLevel = new Hashtable<Node,Integer>(1, 1);
		}
		nodeLevel.put(le, value);
	}
	
	public static int getNodeLevel(Node le) {
		if (nodeLevel == null) {
			nodeLevel = new Hashtable<Node, Integer>(0, 0.75f);
		}
		if (nodeLevel.get(le) == null) {
			return -1;
		} else {
			return nodeLevel.get(le);
		}
	}
	
	public static void setSubpartLevel(LogicSubpart le, int value) {
		if (subpartLevel == null) {
			subpartLevel = new Hashtable<LogicSubpart,Integer>(1, 1);
		}
		subpartLevel.put(le, value);
	}
	
	public static int getSubpartLevel(LogicSubpart le) {
		if (subpartLevel == null) {
			subpartLevel = new Hashtable<LogicSubpart, Integer>(0, 0.75f);
		}
		if (subpartLevel.get(le) == null) {
			return -1;
		} else {
			return subpartLevel.get(le);
		}
	}
	
	public static void setNodeColor(Node le, int value) {
		if (nodeColor == null) {
			nodeColor = new Hashtable<Node,Integer>(1, 1);
		}
		nodeColor.put(le, value);
	}
	
	public static int getNodeColor(Node le) {
		if (nodeColor == null) {
			nodeColor = new Hashtable<Node, Integer>(0, 0.75f);
		}
		if (nodeColor.get(le) == null) {
			return 0;
		} else {
			return nodeColor.get(le);
		}
	}
	
	public static void setSubpartColor(LogicSubpart le, int value) {
		if (subpartColor == null) {
			subpartColor = new Hashtable<LogicSubpart,Integer>(1, 1);
		}
		subpartColor.put(le, value);
	}
	
	public static int getSubpartColor(LogicSubpart le) {
		if (subpartColor == null) {
			subpartColor = new Hashtable<LogicSubpart, Integer>(0, 0.75f);
		}
		if (subpartColor.get(le) == null) {
			return 0;
		} else {
			return subpartColor.get(le);
		}
	}
	
	/**
	 * Edit parts of the circuit; keepTrack replaces the set. At the end of topoSort oldTrack
	 * receives a copy, and the next topoSort compares the two to decide whether the analysis must
	 * run again. trackAll only grows, through keepTrackAll.
	 */
	public static Set<LogicEditPart> track = new HashSet<LogicEditPart>();
	public static Set<LogicEditPart> oldTrack = new HashSet<LogicEditPart>();
	public static Set<LogicEditPart> trackAll = new HashSet<LogicEditPart>();
	/**
	 * Iterator fields shared across methods. Loops over track, except the one in
	 * ifcontainController, store a fresh iterator in one of these before walking it.
	 */
	public static Iterator<LogicEditPart> it, look, itg, itAll, it0, it1, find, up;


	static int n;
	static int clktime = 0;

	/**
	 * Filled by ifcontainController from the last controller its search reaches: the input count
	 * minus one and the output count.
	 */
	public static int controlIn = 0;
	public static int controlOut = 0;
	public static int controlSt = 0;
	public static int[][] stateTable = null;
	public static Shell shell = null;
	public static int currentState = 0;
	public static int[] stateInput = null;
	public static int[] stateOutput=null;

	/**
	 * Loops found by dfsVisit, each listing its parts from the back edge's target round to the
	 * part where the back edge was seen.
	 */
	public static List<LogicSubpart> loopList = null;
	public static List<List<LogicSubpart>> loops = new ArrayList<List<LogicSubpart>>();
	/**
	 * One name set per latch edge: the node names on the BFS paths from the clock to both ends.
	 * identifyFlipflops merges these into allFFs.
	 */
	public static HashSet<HashSet<String> > allPetals = new HashSet<HashSet<String> >();
	public static HashSet<HashSet<String> > allFFs = new HashSet<HashSet<String> >();
	/**
	 * Parts at either end of a back edge found by dfsVisit; fullSimulation and partialSimulation
	 * give these the old-state check that stops an unchanged loop.
	 */
	public static HashSet<LogicSubpart> bset = new HashSet<LogicSubpart>();
	/**
	 * Parts already updated in the current pass. topoSort clears it on entry and fills it in the
	 * topological pass so its event pass skips those sources; fullSimulation and partialSimulation
	 * add to it without clearing.
	 */
	public static HashSet<LogicSubpart> pset = new HashSet<LogicSubpart>();
	/**
	 * Back-edge wires collected by dfsVisit; a wire here holding 3 after a pass triggers case
	 * analysis.
	 */
	public static HashSet<Wire> bEdgeset = new HashSet<Wire>();
	
	/**
	 * Back-edge wires from the graph DFS whose source is a Gate or Gate3; topoSort copies them
	 * into bEdgeset0 and bEdgeset1.
	 */
	public static HashSet<Wire> bEdgesetNew = new HashSet<Wire>();
	
	public static HashSet<Wire> convSet = new HashSet<Wire>();
	
	public static HashSet<Wire> bEdgeset0 = new HashSet<Wire>();
	public static HashSet<Wire> bEdgeset1 = new HashSet<Wire>();
	
	public static HashSet<String> bset0 = new HashSet<String>();
	public static HashSet<String> bset1 = new HashSet<String>();
	public static HashSet<Edge> bEdgesetNode0 = new HashSet<Edge>();
	public static HashSet<Edge> bEdgesetNode1 = new HashSet<Edge>();
	
	public static HashSet<Node> bset00 = new HashSet<Node>();
	/**
	 * Graph nodes on which the 0 and 1 cases agree, filled by doCaseAnalysis and written back into
	 * parts by setValueOfConvNodeSet.
	 */
	public static HashSet<Node> convNodeSet = new HashSet<Node>();
	

	/**
	 * Edges between two nodes at the same BFS level, gathered by bfs and emptied only by
	 * clearAllGlobalVariables.
	 */
	public static HashSet<Edge> bfsBackEdges = new HashSet<Edge>();	
	/**
	 * Node names split by the partition methods: cyclic is the clock-driven region with its
	 * latches, acyclic is what topological order handles, and behavioral holds the cpu, memory,
	 * controller and jk types set apart by partition.
	 */
	public static HashSet<String> cyclic = new HashSet<String>();
	public static HashSet<String> acyclic = new HashSet<String>();
	public static HashSet<String> behavioral = new HashSet<String>();
	public static HashSet<Wire> bEdgesetTemp = new HashSet<Wire>();
	public static boolean dfsFlag = false;
	public static boolean clockExist = false; 
	/**
	 * Mode flags picked by topoSort: onlyTopo when dfs finds no back edge, doCombined when a
	 * topological pass plus an event pass over cyclic suffices, wholeEvent when every part must be
	 * event-simulated. Within topoSort they change only when doDfs reports a change, so an
	 * unchanged circuit reuses the previous mode.
	 */
	public static boolean wholeEvent = false;
	public static boolean doCombined = false;
	public static boolean onlyTopo = false;
	/**
	 * Force a new analysis in doDfs even when track matches oldTrack; topoSort clears both at its
	 * end.
	 */
	public static boolean wireChanged = false;
	public static boolean nodeChanged = false;
	public static boolean simulated = false;
	/**
	 * Latch edges found by maxSingleLengthLatchlevel; topoSort empties it before each new
	 * analysis.
	 */
	public static List<Edge> singleLengthLatchList = new ArrayList< Edge>();
	
	protected static String[] op_str ;
	protected static String[] inp_str ;

	
	/**
	 * Node names where edges may leave (outPutBounds) or enter (inPutBounds) the cyclic region
	 * without failing isHuffMan.
	 */
	public static List <String> outPutBounds = new ArrayList <String>();
	public static List <String> inPutBounds = new ArrayList <String>();
	
	public static boolean isPossibleRaceAround = false;

	/**
	 * topoSort reads its size right after createTopolistAfterFF; an empty list selects combined
	 * mode.
	 */
	public static List<Edge> backEdgeAfterTopo = null;
	
	/**
	 * Replaces track with the given parts, unlike keepTrackAll, which adds to trackAll.
	 */
	public static void keepTrack(List<LogicEditPart> l){
		track= new HashSet<LogicEditPart>(l);
	}	
	
    public static void keepTrackAll(List l){
    	trackAll.addAll(l);
    }    

	public static void printTrack()
	{
		try {
			it = track.iterator();
			int i = 0;
			while (it.hasNext()) {
				it.next();
				i++;
			}
		} catch (ConcurrentModificationException e) {
		}
	}

    /**
     * Copies trackAll into a new list; if the set changes while it is read, the parts copied so
     * far are returned.
     */
    public static List printTrackAll()
    {   
		List l= new ArrayList();
    	try {
    			itAll = trackAll.iterator();
    			int i = 0;
    			while (itAll.hasNext()) {
    				l.add(itAll.next());
    				i++;
    			}
    			return l;
    		} catch (ConcurrentModificationException e) {
    		}
    		return l;
    }

	/**
	 * Levels the graph from its clock node: each reached node gets color 1 and a level one more
	 * than the node it was reached from, so the level is the fewest hops from the clock. When an
	 * already reached node v sits at the same level as u, the edge from v to u goes into
	 * bfsBackEdges. Example: clk feeds A and B, which feed each other; both are level 1, so
	 * visiting A records B to A and visiting B records A to B.
	 */
	public static void bfs(Graph g) {
		clearNodeColor();
		clearNodeLevel();
		//find first clock node from the graph
		List<Node> clks= g.findNodebyType("clk");
		
		// A null lookup means no clock. With more than one clock neither branch runs, so
		// clockExist keeps its earlier value and no levels are set.
		if(clks == null) {
			clockExist = false;
		} else if (clks.size() <= 1) {
			clockExist = true;
			Node clk = clks.get(0);
			if (clk != null) {
				setNodeColor(clk, 1);
				setNodeLevel(clk, 0);
				Queue<Node> bfsQ = new LinkedList<Node>();
				bfsQ.offer(clk);
				 
				while(bfsQ.size() != 0) {
					Node u = bfsQ.remove();
					if(u.getNextNodes() != null) {
						for(Node v: u.getNextNodes()) {
						 if(getNodeColor(v) == 0) {
							setNodeColor(v, 1);
							setNodeLevel(v, getNodeLevel(u) + 1);
							bfsQ.offer(v);
						 } else {
							 if(getNodeColor(v) == 1) {
								 if(getNodeLevel(u) == getNodeLevel(v)) {
										bfsBackEdges.add(g.findEdgebyName(v, u));									 
								 }	 

							 }
						 }		
						}
					}
				}
			}
		}		
	}
	
	
	/**
	 * Moves each recorded same-level edge into singleLengthLatchList, adds both end names to
	 * outPutBounds once each, and returns the highest level of any such edge's source. With the A
	 * and B pair at level 1 from bfs, it returns 1; a result of 0 makes topoSort choose
	 * wholeEvent.
	 */
	public static int maxSingleLengthLatchlevel(Graph g) {
		int max = 0;
		for(Edge e: bfsBackEdges) {
			Edge e1 = g.findEdgebyName(e.getFrom(), e.getTo());
			if (e1 != null) {
				if(bfsBackEdges.contains(e1)) {
					singleLengthLatchList.add(e1);	
															
					if(!outPutBounds.contains(e.getTo().getName())) {
						outPutBounds.add(e.getTo().getName());						
					}									
					if(!outPutBounds.contains(e.getFrom().getName())) {
						outPutBounds.add(e.getFrom().getName());						
					}

					if(max < getNodeLevel(e.getFrom())) {
						max = getNodeLevel(e.getFrom());
					}
				}
			}
		}
		return max;
	}
	
	/**
	 * Splits names by BFS level: nodes at levels up to max go to cyclic when their type is none of
	 * cpu, memory, controller, jk and jkpre, and to behavioral otherwise; deeper levels go to
	 * acyclic. A level shared by several nodes is handled once per node, which only re-adds the
	 * same names to the sets.
	 */
	public static void partition(int max, List< List<LogicSubpart> > loops, Graph g) {		
		int c1 = 0;
		int c2 = 0;
		int updateLevel = 0;
		cyclic.clear();
		acyclic.clear();
			Collection<Integer> set = nodeLevel.values();
			Set<Node> keys = nodeLevel.keySet();

			Iterator<Integer> itr = set.iterator();
			while (itr.hasNext()) {
				int level = itr.next();
				if(level <= max) {
					for(Node key: keys) {
						if(nodeLevel.get(key) == level) {

								if(key.getType() != "cpu" && key.getType() != "memory" && key.getType()!="controller"
								&& key.getType() != "jk" && key.getType() != "jkpre" ) 
								{
									cyclic.add(key.getName());
								} 
								else if(key.getType() != "cpu" && key.getType() != "memory" && key.getType()!="controller"
										&& key.getType() != "jk" && key.getType() != "jkpre" ) 
								{
									acyclic.add(key.getName());
								}
								else {
									behavioral.add(key.getName());
								}
						}
					}
				} else{
					for(Node key: keys) {
						if(nodeLevel.get(key) == level){
							acyclic.add(key.getName());
						}
					}
				}
				
			}
			
			
			// Then walks the dfs loops. c1 counts loop members and c2 those already in acyclic,
			// across all loops rather than per loop; while they match, every node above max and up
			// to the deepest such member moves from acyclic to cyclic. Example: max 2 and a loop
			// whose members sit at levels 3 and 4 move the level 3 and 4 nodes into cyclic.
			for(List<LogicSubpart> l1 : loops) {
				for(LogicSubpart l2: l1) {
					c1++;
					if(l2 != null) {
						if(acyclic.contains(l2.getTempName())){
							c2++;
							int lv = 0;
							if (getNodeLevel(g.findNodebyName(l2.getTempName())) != -1) {
								lv = getNodeLevel(g.findNodebyName(l2.getTempName()));
							}
							if (updateLevel < lv)
								updateLevel = lv;
						}
					}
				}
				
				if (c1 == c2) {
					if (max < updateLevel) {
						for(Node e: nodeLevel.keySet()){
							if (getNodeLevel(e) > max && getNodeLevel(e) <= updateLevel) {
								cyclic.add(e.getName());
								acyclic.remove(e.getName());
							}
						}
					}
				}
			}		
	}

	/**
	 * Builds cyclic from paths instead of levels: for each latch edge, the names on the BFS paths
	 * from the clock to both ends, plus the clock itself. It also fills allPetals and records in
	 * inPutBounds the clock's direct successors and the successors of any of them typed not.
	 */
	public static void newPartition(List<Edge> latchList,  List<List<LogicSubpart>> loops, Graph g) {
		cyclic.clear();
		acyclic.clear();	
		
		List<Node> clks= g.findNodebyType("clk");
		
		if(clks == null) {
			clockExist = false;
		} else if (clks.size() <= 1) {
			clockExist = true;
			
			Node clk = clks.get(0);
			
			for(Edge e: latchList) {
				cyclic.addAll(getPath(g, clk, e.getFrom()));
				cyclic.addAll(getPath(g, clk, e.getTo()));
			}	
			
			createAllPetals(g, clk, latchList);
			cyclic.add(clk.getName());
			
			if(clk.getNextNodes() != null) {
				for(Node v: clk.getNextNodes()) {
					if(!inPutBounds.contains(v.getName())) {
						inPutBounds.add(v.getName());
					}
					// An inverter on the clock has its outputs counted as input bounds too, so
					// logic fed through it enters cyclic at a bound.
					if (v.getType().equals("not")) {
						for(Node u: v.getNextNodes()) {
							if(!inPutBounds.contains(u.getName())) {
								inPutBounds.add(u.getName());
							}
						}
						
					}
				}
			}

		}		
	}

	/**
	 * One petal per latch edge: the names on the clock paths to both of its ends, added to
	 * allPetals, which is not emptied here.
	 */
	private static void createAllPetals(Graph g, Node clk,
			List<Edge> latchList) {
		List<Edge> refinedLatchList = new ArrayList<Edge>();
		for(Edge e: latchList) {
			if(refinedLatchList == null) {
				refinedLatchList.add(e);	
			} else {
				Edge ee = g.findEdgebyName(e.getFrom(), e.getTo());
				if(!refinedLatchList.contains(ee)){
					refinedLatchList.add(e);
				}
			}
		}
		
		for(Edge e: refinedLatchList) {
			HashSet<String> petal = new HashSet();
			petal.addAll(getPath(g, clk, e.getFrom()));
			petal.addAll(getPath(g, clk, e.getTo()));
			allPetals.add(petal); 
			System.out.println("all petals: " + allPetals);
		}
	}

	/**
	 * Names on the path from n1 to n2, including n2 but not n1, found by following the parent
	 * links bfsForPath leaves in the local map. Example: clk to N to L gives links L to N and N to
	 * clk; starting at L the walk collects L and N and stops at clk. A null end gives an empty
	 * set.
	 */
	private static HashSet<String> getPath(Graph g, Node n1, Node n2) {
		Hashtable<String, String> path = new Hashtable<String, String>();
		HashSet<String> set = new HashSet<String>();
		
		clearVisitedNodeName();
		g.bfsForPath(n1, n2, path);
		Node temp = n2; 
			
		if (temp!=null && n1!=null) {
			while (!temp.getName().equals(n1.getName())) {
				String str = temp.getName();
				set.add(str);
				String str1 = path.get(str);
				temp = g.findNodebyName(str1);
			}
		} else {
			return set;
		}
		return set;
	}

	/**
	 * Checks that the cyclic region is entered only at inPutBounds and left only at outPutBounds.
	 * A is cyclic without input bounds, B is cyclic without output bounds; an acyclic-to-cyclic
	 * edge landing in A, a cyclic-to-acyclic edge starting in B, or a null edge list fails.
	 * Example: cyclic {clk, N, L1, L2}, inPutBounds {N}, outPutBounds {L1, L2}: an edge from
	 * acyclic D into N passes, one into L1 fails.
	 */
	private static boolean isHuffMan(Graph g) {
		Set<String> A = new HashSet<String>(cyclic);
		Set<String> B = new HashSet<String>(cyclic);
		
	    A.removeAll(inPutBounds);
	    B.removeAll(outPutBounds);
	    
	    boolean b1 = true;
	    boolean b2 = true;
	    
		List<Edge> edgesA2C= g.getEdgesBetween(acyclic, cyclic);
		List<Edge> edgesC2A= g.getEdgesBetween(cyclic, acyclic);
		
		// For checking no edges are entering into A/(S U A)
		if(edgesA2C != null) {
			for(Edge e: edgesA2C) {
				if(A.contains(e.getTo().getName())) {
					b1 = false;
					break;
				}
			}
		} else {
			b1 = false;
		}
		
		// For checking no edges are leaving from C/(S U C)
		if(edgesC2A != null) {
			for(Edge e: edgesC2A) {
				if(B.contains(e.getFrom().getName())) {
					b2 = false;
					break;
				}
			}
		} else {
			b2 = false;
		}
		
		if(b1 && b2) {
			return true;
		} else {
			return false;
		}			
	}

	/**
	 * Merges petals into flip-flops. Each petal p1 not yet absorbed is compared with every other
	 * petal p2: p1 absorbs p2 when edges run both ways between them, and absorbs and retires p2
	 * when they share a name other than a direct successor of the clock. Surviving p1 sets form
	 * the result. The copies of allPetals hold the same set objects, so absorbing grows those
	 * petals in place.
	 */
	public static HashSet<HashSet<String>> identifyFlipflops(Graph g,
			HashSet<HashSet<String>> allPetals) {			
		HashSet<HashSet<String>> FFs = new HashSet<HashSet<String>>(allPetals);
		HashSet<HashSet<String>> copyFFs = new HashSet<HashSet<String>>(allPetals);
		HashSet<HashSet<String>> allFF = new HashSet<HashSet<String>>();
		HashSet<HashSet<String>> dump = new HashSet<HashSet<String>>();
		HashSet<String> m = new HashSet<String>();
		List<Node> notGatesFromClock = new ArrayList<Node>();
		List<Node> clks= g.findNodebyType("clk");
		Node clk = clks.get(0);
		
		notGatesFromClock = clk.getNextNodes();
		
		Iterator<HashSet<String>> ffIt = FFs.iterator();
		// copyIt is restarted for each p1, so every p1 is compared with the other petals.
		Iterator<HashSet<String>> copyIt = copyFFs.iterator();
		
		//Find out the Cross-Coupled Nodes which are in the petals and merge the petals which have cross-coupling between them.			
		while(ffIt.hasNext()) {
			HashSet<String> p1 = ffIt.next();
			if(dump.contains(p1)) {
				continue;
			}
			copyIt = copyFFs.iterator();
			while(copyIt.hasNext()) {
				HashSet<String> p2 = copyIt.next();
				if(dump.contains(p2) || p1.equals(p2)) {
					continue;
				}
				Set<String> s = new HashSet<String>(p2);
				m = new HashSet<String>();
				
				List<Edge> edgesM2S = g.getEdgesBetween(p1, p2);
				List<Edge> edgesS2M = g.getEdgesBetween(p2, p1);
				
				if(edgesM2S != null && edgesS2M != null) {
					p1.addAll(p2);
				}
				
				m = new HashSet<String>(p1);				
				m.retainAll(s);			
				
				// Example: petals {N, L1, L2} and {N, L3, L4}, where N is fed by the clock, share
				// only N, which is removed here, so they stay apart; sharing L1 as well would
				// merge them.
				for(Node n: notGatesFromClock) {
					if(m.contains(n.getName())) {
						m.remove(n.getName());
					}
				}
				if(m.size()!= 0) {
					p1.addAll(p2);
					dump.add(p2);	
				}			
			}			
			if(!dump.contains(p1)) {
					allFF.add(p1);
				}	
			}	
		System.out.println("All ff: " + allFF);
		return allFF;
	}

	/**
	 * Rebuilds acyclic as the parts reachable from the sources whose temp name is not in cyclic.
	 * Parts are marked when removed and queued only while unmarked and not already queued, so each
	 * is expanded once.
	 */
	public static void upgradeAcyclicSet() {
		acyclic.clear();
		
		clearVisitedName();
		LogicSubpart node = null;
		LogicSubpart ls1 = null;
		Queue<LogicSubpart> q = new LinkedList<LogicSubpart>();
			
		try {
			it = track.iterator();

			while (global.it.hasNext()) {
				node = it.next().getLogicSubpart();
				if ((node instanceof DipSwitch || node instanceof LED1
						|| node instanceof LED || node instanceof LiveOutput
						|| node instanceof GroundOutput || node instanceof ClockOutput)
						&& node.getSourceConnections().size() != 0
						&& node.getTargetConnections().size() == 0) {
						q.offer(node);
					}
					setVisitedName(node, 0);
				}
			
			while (!q.isEmpty()) {
				node = q.remove();
				setVisitedName(node, 1);
				if (!cyclic.contains(node.getTempName())){
					acyclic.add(node.getTempName());
				}
				
				Queue<LogicSubpart> output5 = new LinkedList<LogicSubpart>();
				
				if (node instanceof SimpleOutput)
					node.getOutputNodesForSearch(output5, "OUT");
				else if (node instanceof LED) {
					node.getOutputNodesForSearch(output5, "1");
					node.getOutputNodesForSearch(output5, "2");
					node.getOutputNodesForSearch(output5, "3");
					node.getOutputNodesForSearch(output5, "4");
				} else if (node instanceof BusConnector) {
					node.getOutputNodesForSearch(output5, "1");
					node.getOutputNodesForSearch(output5, "2");
				}else if (node instanceof MemoryID) {
					String str = "";
					for (int i = 1; i <= 12; i++) {
						str = "" + i;
						node.getOutputNodesForSearch(output5, str);
					}
				} else if (node instanceof CPUmodule) {
					String str = "";
					for (int i = 1; i <= 18; i++) {
						str = "" + i;
						node.getOutputNodesForSearch(output5, str);
					}
				} else if (node instanceof Controller) {
					String str = "";
					for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
						str = "" + i;
						node.getOutputNodesForSearch(output5, str);
					}
				}
				else
					node.getOutputNodesForSearch(output5, "1");
				
				while (output5.size() != 0) {
					ls1 = output5.remove();
					if(getVisitedName(ls1) == 0) {
						if(!q.contains(ls1)){
								q.offer(ls1);
						}
					}
				}
			}			
		} catch (ConcurrentModificationException e) {
		}
	}
	
	/**
	 * Depth-first search over wires from each source part, marking parts 1 while on the current
	 * path and 2 when finished. visited is not reset between sources, so a part finished from one
	 * source is skipped from the next.
	 */
	public synchronized static void dfs() {
		global.clearVisited();
		global.setTime(0);
		int count1 = 0;
		int count2 = 0;
		
		try {
			it = track.iterator();

			while (global.it.hasNext()) {
				LogicSubpart ls = global.it.next().getLogicSubpart();
				if ((ls instanceof DipSwitch || ls instanceof LED1
						|| ls instanceof LED || ls instanceof LiveOutput
						|| ls instanceof GroundOutput || ls instanceof ClockOutput)
						&& ls.getSourceConnections().size() != 0
						&& ls.getTargetConnections().size() == 0) {
					dfsVisit(ls);
					
				}
			}
		} catch (ConcurrentModificationException e) {
		}
		
	}

	/**
	 * Meeting a part still marked 1 means the wire closes a loop: the wire goes into bEdgeset,
	 * both ends into bset, and the loop into loops. Parts marked 2 are ignored.
	 */
	private static void dfsVisit(LogicSubpart node) {
		setVisited(node, 1);
		Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();

		if (node instanceof SimpleOutput) {
			node.getOutputNodesForDFS(output, "OUT");

		} else if (node instanceof LED) {
			node.getOutputNodesForDFS(output, "1");
			node.getOutputNodesForDFS(output, "2");
			node.getOutputNodesForDFS(output, "3");
			node.getOutputNodesForDFS(output, "4");
		} else if (node instanceof BusConnector) {
			node.getOutputNodesForDFS(output, "1");
			node.getOutputNodesForDFS(output, "2");
		} else if (node instanceof MemoryID) {
			String str = "";
			for (int i = 1; i <= 12; i++) {
				str = "" + i;
				node.getOutputNodesForDFS(output, str);
			}
		} else if (node instanceof CPUmodule) {
			String str = "";
			for (int i = 1; i <= 18; i++) {
				str = "" + i;
				node.getOutputNodesForDFS(output, str);
			}
		} else if (node instanceof Controller) {
			String str = "";
			for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
				str = "" + i;
				node.getOutputNodesForDFS(output, str);
			}
		}

		else
			node.getOutputNodesForDFS(output, "1");

		while (output.size() != 0) {
			LogicSubpart ls1 = output.remove();

				if (getVisited(ls1) == 0) {
					if(ls1.getSourceConnections().size() != 0){
						// The step is recorded only toward parts that drive wires; getPath follows
						// these links when a loop is walked.
						setPath(node.getTempName(), ls1);
					}
					dfsVisit(ls1);
				} 
				
				else if(getVisited(ls1) == 1) {
						setPath(node.getTempName(), ls1);
						loopList = new ArrayList<LogicSubpart>();
						global.bset.add(node);
						global.bset.add(ls1);
						LogicSubpart temp = getPath(node.getTempName());
						if(temp != null) {
							if(!loopList.contains(temp)) {
								loopList.add(temp);								
							}
							
							while(temp != node && temp != null) {
								LogicSubpart temp1 = getPath(temp.getTempName());
								if(!loopList.contains(temp1)) {
									loopList.add(temp1);									
								}
								temp = temp1;
							}
						loops.add(loopList);
					}
						bEdgeset.add(node.getBackEdge(ls1));
				}	

		}
		
		setVisited(node, 2);
	}
	    
	/**
	 * Gives every part reachable from the sources a temp name in BFS order: the name up to and
	 * including its first '#', then '#' and the counter. Example: AND#5 with newId 7 becomes
	 * AND##7; a name without '#' becomes #7. Parts are marked when removed and queued once, so
	 * each is renamed once per call.
	 */
	public static void renameComponents(){
		
		LogicSubpart node = null;
		clearVisitedName();
		Queue<LogicSubpart> queueRen = new LinkedList<LogicSubpart>();
		
		try {
			it = track.iterator();

			while (global.it.hasNext()) {
				LogicSubpart ls = global.it.next().getLogicSubpart();
				if ((ls instanceof DipSwitch || ls instanceof LED1
						|| ls instanceof LED || ls instanceof LiveOutput
						|| ls instanceof GroundOutput || ls instanceof ClockOutput)
						&& ls.getSourceConnections().size() != 0
						&& ls.getTargetConnections().size() == 0) {
						queueRen.offer(ls);
					}
					setVisitedName(ls, 0);
				}
			}catch (ConcurrentModificationException e) {
			}
			
			while (!queueRen.isEmpty()) {
				node = queueRen.remove();
				setVisitedName(node, 1);
				
				String newName = "#"+newId;
				
				node.setTempName(node.getName().substring(0, node.getName().indexOf("#")+1)+newName);				
				newId++;
				
				Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();

				if (node instanceof SimpleOutput) {
					node.getOutputNodesForSearch(output, "OUT");

				} else if (node instanceof LED) {
					node.getOutputNodesForSearch(output, "1");
					node.getOutputNodesForSearch(output, "2");
					node.getOutputNodesForSearch(output, "3");
					node.getOutputNodesForSearch(output, "4");
				} else if (node instanceof BusConnector) {
					node.getOutputNodesForSearch(output, "1");
					node.getOutputNodesForSearch(output, "2");
				} else if (node instanceof MemoryID) {
					String str = "";
					for (int i = 1; i <= 12; i++) {
						str = "" + i;
						node.getOutputNodesForSearch(output, str);
					}
				} else if (node instanceof CPUmodule) {
					String str = "";
					for (int i = 1; i <= 18; i++) {
						str = "" + i;
						node.getOutputNodesForSearch(output, str);
					}
				} else if (node instanceof Controller) {
					String str = "";
					for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
						str = "" + i;
						node.getOutputNodesForSearch(output, str);
					}
				}
				else
					node.getOutputNodesForSearch(output, "1");
				
				while (output.size() != 0) {
					LogicSubpart ls1 = output.remove();
					
					if(getVisitedName(ls1) == 0) {
						if(!queueRen.contains(ls1)){
								queueRen.offer(ls1);
						}
					}
				}
			}			
		}
	
	/**
	 * Order of work: decide whether the circuit changed and, if so, rename, find loops, build
	 * graphs and pick a mode; then run the topological pass, the event pass or both, optionally
	 * followed by case analysis; finally store track as oldTrack and clear the change flags.
	 */
	public synchronized static void topoSort() {		
		simulated = false;
		isPossibleRaceAround = false;

		clearRaceCount();
		printTrackAll();	
		int eventCount = 0;		
		pset.clear();
		convNodeSet.clear();
		createQueue();
		// True when track differs from oldTrack or a change flag is set.
		dfsFlag = doDfs(oldTrack, track);
		
		if(dfsFlag) {
			// Renaming must precede dfs and graph building, because dfsVisit keys path by temp
			// name and the graphs name their nodes by temp name.
			renameComponents();
			newId = 0;
			bEdgesetNode0.clear();
			bEdgesetNode1.clear();
			bEdgeset0.clear();
			bEdgeset1.clear();
			bEdgeset.clear();
			singleLengthLatchList.clear();
			loops.clear();
			outPutBounds.clear();
			inPutBounds.clear();
			dfs();
			acyclic.clear();
			cyclic.clear();
			behavioral.clear();
			
			// Two graphs from the same parts: gp may lose its cyclic nodes through removeNodes
			// below, while gpTopo stays whole for createTopolistAfterFF.
			Graph gp = CreateGateLevelGraph();
			Graph gpTopo = CreateGateLevelGraph();
													
			if(!bEdgeset.isEmpty()) {	
				onlyTopo = false;					
				// Back edges exist, so the clock levels decide the mode: no clock, a zero latch
				// level, a failed isHuffMan check, a loop left after removing cyclic, or back
				// edges after the second ordering each select wholeEvent.
				bfs(gp);
				if(!clockExist) {
					wholeEvent = true;
				} else {						
					int lv = maxSingleLengthLatchlevel(gp);
					if (lv!= 0) {																									
							newPartition(singleLengthLatchList, loops, gp);														
							upgradeAcyclicSet();												
							allFFs = identifyFlipflops(gp, allPetals);
						
							// With the cyclic region bounded cleanly, what remains after removing
							// it is searched with graphDFS for loops of its own.
							if(isHuffMan(gp)) {								
								gp.removeNodes(cyclic);								
								HashSet<Edge> bsetA = gp.graphDFS();								
								if(!bsetA.isEmpty()) {
									wholeEvent = true;
									doCombined = false;
								} else {
									createList();
									topoList = gp.createTopolist();
									topoListAfterFF = gpTopo.createTopolistAfterFF(outPutBounds);										
									if(backEdgeAfterTopo.size()==0) {
										doCombined = true;
									} else {
										wholeEvent = true;
										doCombined = false;
									}
								}
																							
							}else {
								wholeEvent = true;																							
							}
							
						} else {	
							doCombined =  false;
							wholeEvent = true;
						}						
				}			
			}else {
				// No back edge was found, so a single topological pass over gp is used.
				onlyTopo = true;
				doCombined = false;
				wholeEvent = false;
			 createList();
			 topoList = gp.createTopolist();
			}
		}
			
			// dfs and CreateGateLevelGraph leave marks in the visited table the passes count with,
			// so it is emptied before any pass.
			clearVisited();
			// Topological pass; in combined mode it settles the acyclic part before the event
			// pass.
			if(topoList != null && !wholeEvent && (doCombined || onlyTopo)) {				
			for(LogicSubpart ls1: topoList) {
				topoUpdate(ls1);
				eventCount++;	
				pset.add(ls1);	
			}
	 
		} 
			
			// Combined mode: event-driven pass limited to the cyclic region, started from the
			// sources.
			if(doCombined && !onlyTopo) {
				try {					
				it = track.iterator();
				
				while (global.it.hasNext()) {
					LogicEditPart le = global.it.next();

					LogicSubpart ls = le.getLogicSubpart();
					// Sources already updated by the topological pass are in pset and are not
					// queued again.
					if ((ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED || ls instanceof LiveOutput || ls instanceof GroundOutput || ls instanceof ClockOutput) && ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0 && !pset.contains(ls)) {
						queue.offer(ls);
					}
					
					// Old states are seeded for every part, not only sources: -1, or 20 for LEDs,
					// so a part's first value counts as a change unless it equals its seed.
					setoldState(ls, -1);			
					if(ls instanceof LED)
						setoldState(ls, 20);
					if(ls instanceof Controller)
						setoldState(ls, -1);
						}
				// Race counts restart here, after the topological pass.
				clearRaceCount();
				while (!queue.isEmpty()) {				

					LogicSubpart node = queue.remove();	

					node.update();
					setVisited(node, getVisited(node)+1);								
				
					setnewState(node, node.getValue());				

					// The visit count was just raised, so this stops propagation whenever the
					// value did not change.
					if((getoldState(node) == getnewState(node))&&(getVisited(node)!=0)) {
						continue;
					}
					// Example: a part whose value keeps flipping reaches a race count of 10 on its
					// tenth change, which empties the shared queue and ends the pass with
					// isPossibleRaceAround set.
					if(getoldState(node) !=getnewState(node)){
						setRaceCount(node,getRaceCount(node)+1);
						if(getRaceCount(node)>=10){
							isPossibleRaceAround=true;
							queue.clear();
							break;
						}
					}

					Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();

					if (node instanceof SimpleOutput) {
						node.getOutputNodes(output, "OUT");
					} else if (node instanceof LED) {
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
						node.getOutputNodes(output, "3");
						node.getOutputNodes(output, "4");
					} else if (node instanceof BusConnector) {
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
					} else if (node instanceof MemoryID) {
						String str = "";
						for (int i = 1; i <= 12; i++) {
							str = "" + i;
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof CPUmodule) {
						String str = "";
						for (int i = 1; i <= 18; i++) {
							str = "" + i;
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof Controller) {
						String str = "";
						for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
							str = "" + i;
							node.getOutputNodes(output, str);
						}
					} else
						node.getOutputNodes(output, "1");

					while (output.size() != 0) {

						LogicSubpart ls = output.remove();
						
							// Only outputs named in cyclic are followed, and each only while it
							// has fewer than 100 visits.
							if(cyclic.contains(ls.getTempName())&&(getVisited(ls) < 100)) {
							queue.offer(ls);
							eventCount++;
						}
					
					}

					// Stored after fan-out, so the next visit compares against this value.
					setoldState(node, getnewState(node));
				}
			}
			catch(ConcurrentModificationException e){
				
			}
			// Looks for a back-edge wire still at 3 after the pass; with a clock present, the case
			// analysis is prepared.
			if(doAnalysis) {
				if(bEdgeset.size() != 0) {
					Iterator<Wire> i = bEdgeset.iterator();
					while(i.hasNext()) {
						Wire w = i.next();
						if(w != null) {
							if(w.getValue() == 3) {
								hasUnknwn = true;
								break;
							}
						}
					}
				}				
				if(hasUnknwn && clockExist) {
					Graph g = CreateGateLevelGraph();
					Graph g0 = CreateGateLevelGraph();
					Graph g1 = CreateGateLevelGraph();
					Graph gNew = CreateGateLevelGraph();				
					
					// When the circuit was reanalysed, back edges of the whole graph whose wire
					// source is a Gate or Gate3 join bEdgesetNew; an edge touching a Circuit part
					// maps to a null wire and is skipped.
					if (dfsFlag) {
						HashSet<Edge> es = new HashSet<Edge>();
						es = g.graphDFS();
						for (Edge e : es) {
							if (e != null) {
								Wire w = findWireFromEdge(e);
								if (w != null) {
									if (w.getSource() instanceof Gate
											|| w.getSource() instanceof Gate3) {
										bEdgesetNew.add(w);
									}
								}
							}
						}
					}
					
					// bEdgesetNew is only added to here, so wires from earlier analyses stay in
					// the case-analysis sets.
					Iterator<Wire> iu = bEdgesetNew.iterator();
					while(iu.hasNext()) {
						Wire w = iu.next();
						bEdgeset0.add(w);
						bEdgeset1.add(w);
					}					
					
					// allowCaseAnalysis repeats the value-3 test on bEdgeset; g0 is logged as the
					// circuit before case analysis and gNew is the graph the flip-flops are
					// resolved on.
					if(allowCaseAnalysis(g0)) {						
						slog = new StringBuffer();						
						slog.append("Log to show the case analysis operation which handles the unknown loops within sequential domain after a regular cycle of simulation. First the unknown loops are resolved with 0 on an internal data structure representing the circuit and simulated, again, on another internal data structure representing the circuit, the unknown loops are resolved with 1 and simulated If the case analysis converges i.e. both the cases give same value for some/all components of the circuit then the converged value is set in the corresponding components of the original circuit\n[Note:For ease of analysing this log, see the components name of the circuit in the simulator by selecting a component and clicking the 'show component name' button in the top toolbar.]\n\nCircuit with unknown values before case analysis:\n");
						
						slog.append(g0.toStringLog());
						
						doCaseAnalysisNew(gNew, allFFs);
						// Building the graphs reused the visited table, so it is emptied again.
						clearVisited();
					}					
				}
			}			
			
			// Second topological pass, over the order computed on the whole graph, after the
			// cyclic region has settled.
			if(topoListAfterFF != null && !wholeEvent && doCombined) {			
				for(LogicSubpart ls1: topoListAfterFF) {
					topoUpdate(ls1);
					eventCount++;
					pset.add(ls1);	
				}
		 
			} 
				
				
			
		} else if(wholeEvent && !onlyTopo){
					
			// wholeEvent mode: every part is event-simulated from all sources.
			try {
				it = track.iterator();
				
				while (global.it.hasNext()) {
					LogicEditPart le = global.it.next();

					LogicSubpart ls = le.getLogicSubpart();
					if ((ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED || ls instanceof LiveOutput || ls instanceof GroundOutput || ls instanceof ClockOutput) && ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0) {
						queue.offer(ls);
					}
					
					setoldState(ls, -1);			
					if(ls instanceof LED)
						setoldState(ls, 20);
					if(ls instanceof Controller)
						setoldState(ls, -1);
						}
				clearRaceCount();
				// The race flag and counts restart before this pass.
				isPossibleRaceAround = false;
				while (!queue.isEmpty()) {

					LogicSubpart node = queue.remove();	

					node.update();
					setVisited(node, getVisited(node)+1);																																					
				
					setnewState(node, node.getValue());
					if((getoldState(node) == getnewState(node))&&(getVisited(node)!=0)){ 						
						continue;
					}
					
					if(getoldState(node) !=getnewState(node)){
						setRaceCount(node,getRaceCount(node)+1);
						if(getRaceCount(node)>=10){
							isPossibleRaceAround=true;
							queue.clear();
							break;
						}
					}

					Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();

					if (node instanceof SimpleOutput) {
						node.getOutputNodes(output, "OUT");
					} else if (node instanceof LED) {
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
						node.getOutputNodes(output, "3");
						node.getOutputNodes(output, "4");
					} else if (node instanceof BusConnector) {
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
					} else if (node instanceof MemoryID) {
						String str = "";
						for (int i = 1; i <= 12; i++) {
							str = "" + i;
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof CPUmodule) {
						String str = "";
						for (int i = 1; i <= 18; i++) {
							str = "" + i;
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof Controller) {
						String str = "";
						for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
							str = "" + i;
							node.getOutputNodes(output, str);
						}
					} else
						node.getOutputNodes(output, "1");

					while (output.size() != 0) {

						LogicSubpart ls = output.remove();
						
						// CPUmodule, MemoryID, Controller, JKflipflop and JKPreClrflipflop parts
						// are queued only on first arrival: the count is raised before the test,
						// and processing raises it again. Example: first arrival raises 0 to 1 and
						// queues; processing makes 2; a later arrival makes 3 and is dropped.
						// Other parts may be queued until they have 100 visits.
						if((ls instanceof CPUmodule) || (ls instanceof MemoryID) || (ls instanceof Controller) || (ls instanceof JKflipflop) || (ls instanceof JKPreClrflipflop)) {
							setVisited(ls,getVisited(ls)+1);
							if(getVisited(ls)<2){
							queue.offer(ls);
							eventCount++;
						}
						} else {
							if(getVisited(ls) < 100) {
								queue.offer(ls);
								eventCount++;
							}
						}																																									
					}

					setoldState(node, getnewState(node));
				}
			}
			catch(ConcurrentModificationException e){
				
			}
			if(doAnalysis) {
				if(bEdgeset.size() != 0) {
					Iterator<Wire> i = bEdgeset.iterator();
					while(i.hasNext()) {
						Wire w = i.next();
						if(w != null) {
							if(w.getValue() == 3) {
								hasUnknwn = true;
								break;
							}
						}
					}
				}				
				if(hasUnknwn && clockExist) {
					Graph g = CreateGateLevelGraph();
					Graph g0 = CreateGateLevelGraph();
					Graph g1 = CreateGateLevelGraph();
					Graph gNew = CreateGateLevelGraph();				
					
					if (dfsFlag) {
						HashSet<Edge> es = new HashSet<Edge>();
						es = g.graphDFS();
						for (Edge e : es) {
							if (e != null) {
								Wire w = findWireFromEdge(e);
								if (w != null) {
									if (w.getSource() instanceof Gate
											|| w.getSource() instanceof Gate3) {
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
					
					if(allowCaseAnalysis(g0)) {
						
							
						slog = new StringBuffer();						
						slog.append("Log to show the case analysis operation which handles the unknown loops within sequential domain after a regular cycle of simulation. First the unknown loops are resolved with 0 on an internal data structure representing the circuit and simulated, again, on another internal data structure representing the circuit, the unknown loops are resolved with 1 and simulated If the case analysis converges i.e. both the cases give same value for some/all components of the circuit then the converged value is set in the corresponding components of the original circuit\n[Note:For ease of analysing this log, see the components name of the circuit in the simulator by selecting a component and clicking the 'show component name' button in the top toolbar.]\n\nCircuit with unknown values before case analysis:\n");
						
						slog.append(g0.toStringLog());
						
						doCaseAnalysisNew(gNew, allFFs);
						clearVisited();
					}					
				}
			}							
		}
		
		// The saved copy lets the next call detect added or removed parts; clearing the change
		// flags makes them apply to one analysis only.
		oldTrack = new HashSet<LogicEditPart>(track);
		simulated = true;
		global.wireChanged = false;
		global.nodeChanged = false;
	}

	/**
	 * Runs the case analysis for each flip-flop in turn on the same graph g, so values forced for
	 * one flip-flop stay in place for the next.
	 */
	public static void doCaseAnalysisNew(Graph g, HashSet<HashSet<String>> allFFs) {
		boolean b = false;
		Iterator<HashSet<String>> i = allFFs.iterator();
		while(i.hasNext()) {
			HashSet<String> ff = i.next();
			b = caseAnalysisAllPossible(ff, g);
			if(b) {
				System.out.println("After case analysis: " + nodeValueAfterCase);
			}
		}
	}

	// Forces the unknown back edges of one flip-flop and simulates every combination of their values
	public static boolean caseAnalysisAllPossible(HashSet<String> ff, Graph g) {
		boolean success = true;
		Stack<String> st = new Stack<String>();
		HashSet<Edge> bedg = new HashSet<Edge>();
		clearEdgeValue();
		clearNodeValueAfterCase();
		// Back edges of g limited to this flip-flop's names.
		bedg = g.graphDFSRestricted(ff);
		System.out.println("\nbedg of ff: " + bedg);
		// Every value-3 back edge is forced to 0 and simulated; the resolved check that follows
		// then records the reference values.
		setAndSimulate(g, st, bedg, ff, null);
		success = checkAllResolved(g, ff);
		// Only a resolved 0 case goes on to try the 1 cases.
		if(success) {
			PopStack(st, g, ff, bedg);
		}
		return success;
	}

	private static void setAndSimulate(Graph g, Stack<String> st, HashSet<Edge> bedg, HashSet<String> ff, Edge es) {
		if(es != null) {
			graphSimulationRestricted(g, es.getTo(), ff);
		}
		Iterator<Edge> be = bedg.iterator();
		while(be.hasNext()) {
			Edge e = be.next();
			if(e.getValue() == 3) {
				e.setValue(0);
				st.push(e.getSourceToTarget());
				setEdgeValue(e.getSourceToTarget(), 0);
				graphSimulationRestricted(g, e.getTo(), ff);
			}
		}
	}

	/**
	 * True only when every name of ff found in g has a value other than 3 and, when comparing,
	 * equals its recorded value; names missing from g are skipped.
	 */
	private static boolean checkAllResolved(Graph g, HashSet<String> ff) {
		boolean record = (nodeValueAfterCase == null);
		Iterator<String> nm = ff.iterator();
		while(nm.hasNext()) {
			String s = nm.next();
			Node n = g.findNodebyName(s);
			if(n != null) {
				if(n.getValue() == 3) {
					return false;
				}
				// Whether to record or compare is decided once per call, before the first set
				// creates the table, so every node in a recording call is recorded.
				if(record) {
					setNodeValueAfterCase(s, n.getValue());
				} else if(n.getValue() != getNodeValueAfterCase(s)) {
					return false;
				}
			}
		}
		return true;
	}

	// Retries the most recently forced edge with 1 and simulates again
	private static void PopStack(Stack<String> st, Graph g, HashSet<String> ff, HashSet<Edge> bedg) {
		// Example: with e1 and e2 pushed at 0, the first call flips e2 to 1 and simulates; if
		// still resolved, the next call pops e2, sees 1 and recurses to flip e1, and
		// setAndSimulate forces any edge back at 3 to 0 again. Recursion stops at the first
		// unresolved case or an empty stack.
		if(!st.empty()) {
			Edge es = null;
			String s = st.pop();
			Integer val = getEdgeValue(s);
			if(val == 0) {
				Iterator<Edge> ed = bedg.iterator();
				while(ed.hasNext()) {
					Edge e = ed.next();
					if(s.equals(e.getSourceToTarget())) {
						e.setValue(1);
						es = e;
						st.push(s);
						setEdgeValue(s, 1);
					} else if(!st.contains(s)) {
						e.setValue(3);
					}
				}
				setAndSimulate(g, st, bedg, ff, es);
				if(checkAllResolved(g, ff) && !st.empty()) {
					PopStack(st, g, ff, bedg);
				}
			} else if(val == 1 && !st.empty()) {
				PopStack(st, g, ff, bedg);
			}
		}
	}

	/**
	 * Event-driven simulation on graph nodes starting at node: each removal updates the node and
	 * counts the visit, nodes outside set are updated but do not propagate, and successors are
	 * queued while under 500 visits. Visit counts restart per call but old states persist; a node
	 * with none reads -1, so its first visit propagates.
	 */
	private static void graphSimulationRestricted(Graph g, Node node, HashSet<String> set) {
		createNodeQueue();
		clearVisitedNode();
		
		try {
			queueNode.offer(g.findNodebyName(node.getName()));

			while (!queueNode.isEmpty()) {

				node = queueNode.remove();

				node.update();

				setVisitedNode(node, getVisitedNode(node)+1);

				setnewStateAllCase(node, node.getValue());

				// A node whose value matches its old state stops here.
				if((getoldStateAllCase(node) == getnewStateAllCase(node))&&(getVisitedNode(node)!=0)) {
					continue;
				}

				if(!set.contains(node.getName())) {
					continue;
				}

				List<Node> output = node.getNextNodes();

				if(output != null) {
					for(Node ls : output){
						if(getVisitedNode(ls)<500 && set.contains(node.getName())){
							queueNode.offer(ls);
						}
					}
				}
				setoldStateAllCase(node, getnewStateAllCase(node));
			}
		}
		catch(ConcurrentModificationException e){
			
		}
	}

	/**
	 * Counts ClockOutput parts in track; any exception during the count yields false.
	 */
	public static boolean ifClkCountMoreThanOne() {
		try {
			int clkCount = 0;
			it = track.iterator();
			while (global.it.hasNext()) {
				LogicSubpart ls = global.it.next().getLogicSubpart();
				if (ls instanceof ClockOutput) {
					clkCount++;
				}
			}
			if (clkCount > 1) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * For each bEdgesetNew wire still at 3, sets a value by target type: 0 for AndGate, AndGate3,
	 * NandGate and NandGate3, 1 for OrGate, OrGate3, NorGate and NorGate3, and 0 or 1 at random
	 * otherwise; the target is then updated.
	 */
	private static void setValueIfUnknownLeft() {
		Iterator<Wire> il = bEdgesetNew.iterator();
		while(il.hasNext()) {
			Wire w = il.next();
			if(w.getValue() == 3) {
				LogicSubpart ls = w.getTarget();
				if(ls instanceof AndGate || ls instanceof AndGate3) {
					w.setValue(0);
				} else if(ls instanceof OrGate || ls instanceof OrGate3) {
					w.setValue(1);
				} else if(ls instanceof NandGate || ls instanceof NandGate3) {
					w.setValue(0);
				} else if(ls instanceof NorGate || ls instanceof NorGate3) {
					w.setValue(1);
				} else {
					Random rand = new Random();
					int randomNum = rand.nextInt(2) + 0;
					if(rand != null) {
						w.setValue(randomNum);
					}
				}
				ls.update();
			}
		}
	}
	
	/**
	 * Updates one part, then calls its topoUpdate for each output terminal chosen by type: OUT for
	 * SimpleOutput, 1 to 4 for LED, 1 and 2 for BusConnector, 1 to 12 for MemoryID, 1 to 18 for
	 * CPUmodule, 1 to the output count for Controller, otherwise 1.
	 */
	private static void topoUpdate(LogicSubpart node) {
		node.update();
		boolean isNotGate = node instanceof NotGate;
							
		if(node instanceof SimpleOutput) {
			node.topoUpdate("OUT");											
			
		} else if(node instanceof LED) {
			node.topoUpdate("1");
			node.topoUpdate("2");
			node.topoUpdate("3");
			node.topoUpdate("4");																			
		} else if(node instanceof BusConnector) {
			node.topoUpdate("1");
			node.topoUpdate("2");																				
		} else if (node instanceof MemoryID) {
			String str = "";
			for (int i = 1; i <= 12; i++) {
				str = "" + i;
				node.topoUpdate(str);					
			}	
		} else if (node instanceof CPUmodule) {
			String str = "";
			for (int i = 1; i <= 18; i++) {
				str = "" + i;
				node.topoUpdate(str);					
			}				
		} else if (node instanceof Controller) {
			String str = "";
			for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
				str = "" + i;
				node.topoUpdate(str);					
			}										
		} else{
			 node.topoUpdate("1");	
		}
	}
	
	/**
	 * True when node appears in any of the loop lists.
	 */
	private static boolean isSequential(LogicSubpart node,
			List<List<LogicSubpart>> looplists) {
		for (List<LogicSubpart> list : looplists) {

			if (list.contains((LogicSubpart)node)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Collects the parts feeding node by input terminal letter. For MemoryID, CPUmodule and
	 * Controller the letters come from character codes 65+i, so i = 1 gives B; other parts with
	 * inputs and no matching type fall back to terminal A.
	 */
	private static Queue<LogicSubpart> getInputNodeList( LogicSubpart node) {
		
		Queue<LogicSubpart> input = new LinkedList<LogicSubpart>(); 
		
		if(node instanceof LED) {
			node.getInputNodes(input, "A");
			node.getInputNodes(input, "B");
			node.getInputNodes(input, "C");
			node.getInputNodes(input, "D");
		} else if(node instanceof BusConnector) {
			node.getInputNodes(input, "A");
			node.getInputNodes(input, "B");
		} else if(node instanceof MemoryID) {
			String str = "";
			for(int i=1;i<=18;i++) {
				str = Character.toString ((char) (65+i));
				node.getInputNodes(input, str);				
			}
			return input;
		} else if(node instanceof CPUmodule) {
			String str = "";
			for(int i=1;i<=13;i++) {
				str = Character.toString ((char) (65+i));
				node.getInputNodes(input, str);				
			}
			return input;
		} else if(node instanceof Controller) {
			String str = "";
			for(int i=1;i<=((Controller) node).getInputs();i++) {
				str = Character.toString ((char) (65+i));
				node.getInputNodes(input, str);				
			}
			return input;
		} else if(node instanceof Gate) {
			node.getInputNodes(input, "A");
			node.getInputNodes(input, "B");
		} else if(node instanceof Gate3) {
			node.getInputNodes(input, "A");
			node.getInputNodes(input, "B");
			node.getInputNodes(input, "C");
		} else if(node instanceof NotGate) {
			node.getInputNodes(input, "A");
		} else if(node instanceof JKflipflop) {
			node.getInputNodes(input, "A");
			node.getInputNodes(input, "B");
			node.getInputNodes(input, "C");
		} else if(node instanceof TriStateBuffer) {
			node.getInputNodes(input, "A");
			node.getInputNodes(input, "B");
			node.getInputNodes(input, "C");
		} else if(node instanceof JKPreClrflipflop) {
			node.getInputNodes(input, "A");
			node.getInputNodes(input, "B");
			node.getInputNodes(input, "C");
			node.getInputNodes(input, "D");
			node.getInputNodes(input, "F");
		} else if(node.getInputs()!=0) {
				node.getInputNodes(input, "A");
		} 		
		return input;
	}

	/**
	 * Writes converged values back into the circuit: with convNodeSet non-empty, walks parts from
	 * the sources and, for each whose temp name matches a converged node without Circuit in its
	 * name, sets the part's value and drives its output wires. LED1 parts are updated as they are
	 * reached.
	 */
	private static void setValueOfConvNodeSet() {
		Queue<LogicSubpart> queuec = null;
		if(convNodeSet.size() != 0) {
			look = track.iterator();
			queuec = new LinkedList<LogicSubpart>();
			while (look.hasNext()) {

				LogicSubpart lsc = look.next().getLogicSubpart();
				if ((lsc instanceof DipSwitch || lsc instanceof LED1
						|| lsc instanceof LED || lsc instanceof LiveOutput
						|| lsc instanceof GroundOutput || lsc instanceof ClockOutput)
						&& lsc.getSourceConnections().size() != 0
						&& lsc.getTargetConnections().size() == 0) {
					queuec.add(lsc);
					setVisited(lsc, 1);
				}
			}
			
			List<Node> conv = new ArrayList<Node>();
			for(Node n1: convNodeSet) {
					if(!n1.getName().contains("Circuit")) {
						conv.add(n1);
					}
			}
			
			while (!queuec.isEmpty()) {
				LogicSubpart lsc = queuec.remove();
				setVisited(lsc, getVisited(lsc)+1);
				int ind = 0;
				// Every converged node is compared with the part; a match sets the value and
				// drives the output terminals chosen by type.
				while(ind < conv.size()){
					Node n1 = conv.get(ind);
					int val = n1.getValue();
					if (n1.getName().equals(lsc.getTempName())) {
						lsc.setValue(val);						
						if (lsc instanceof SimpleOutput) {
							lsc.setOutWireValues(val, "OUT");
						} else if (lsc instanceof LED) {
							lsc.setOutWireValues(val, "1");
							lsc.setOutWireValues(val, "2");
							lsc.setOutWireValues(val, "3");
							lsc.setOutWireValues(val, "4");
						} else if (lsc instanceof BusConnector) {
							lsc.setOutWireValues(val, "1");
							lsc.setOutWireValues(val, "2");
						} else {
							lsc.setOutWireValues(val, "1");	
						}
					}
					ind++;
				}

				Queue<LogicSubpart> outputc = new LinkedList<LogicSubpart>();

				if (lsc instanceof SimpleOutput)
					lsc.getOutputNodesForSearch(outputc, "OUT");
				else if (lsc instanceof LED) {
					lsc.getOutputNodesForSearch(outputc, "1");
					lsc.getOutputNodesForSearch(outputc, "2");
					lsc.getOutputNodesForSearch(outputc, "3");
					lsc.getOutputNodesForSearch(outputc, "4");
				} else if (lsc instanceof BusConnector) {
					lsc.getOutputNodesForSearch(outputc, "1");
					lsc.getOutputNodesForSearch(outputc, "2");
				} 
				else
					lsc.getOutputNodesForSearch(outputc, "1");

				while (!outputc.isEmpty()) {
					LogicSubpart lsc1 = outputc.remove();
					// Parts are queued again until their visit count reaches 500.
					if (getVisited(lsc1) < 500) {
							queuec.offer(lsc1);
					}
					if(lsc1 instanceof LED1) {
						lsc1.update();
					}
				}
			}
	   }
	}
 
	/**
	 * Symmetric difference of the two sets, plus the change flags. Example: old {A, B} and new {B,
	 * C} leave {A, C}, so analysis runs; equal sets with both flags false return false.
	 */
	private static boolean doDfs(Set<LogicEditPart> oldTrack2,
			Set<LogicEditPart> track2) {
		Set<LogicEditPart> t1 = new HashSet();
		Set<LogicEditPart> t2 = new HashSet();
		
		t1.addAll(oldTrack2);
		t2.addAll(track2);
		
		t1.removeAll(track2);
		t2.removeAll(oldTrack2);
		
		t1.addAll(t2);
		if(t1.isEmpty() && !wireChanged && !nodeChanged) {
			return false;
		} else {
			return true;
		}
	}

/**
 * True when any back-edge wire in bEdgeset holds 3; g is not consulted.
 */
private static boolean allowCaseAnalysis(Graph g) {
		if (bEdgeset.size() != 0) {
			for(Wire w : bEdgeset) {
				if(w != null) {
					if(w.getValue() == 3) {
						return true;
					}					
				}
			}			
		}
		return false;
		
	}
	
/**
 * Builds a Graph from the parts reachable from the sources in BFS order: one node per temp name,
 * holding the part's value when the node is first made, and edges from each part to each of its
 * output parts. It empties and then fills the shared visited table, and copies both end values
 * into oldState0 and oldState1 as edges are made.
 */
private static Graph CreateGateLevelGraph() {
	itg = track.iterator();
	Graph g = new Graph();
			// perform BFS
	clearVisited();
	LogicSubpart ls1 = null;

	Queue<LogicSubpart> queueg = new LinkedList<LogicSubpart>();
	
	while (global.itg.hasNext()) {
		LogicSubpart ls = global.itg.next().getLogicSubpart();
		if ((ls instanceof DipSwitch || ls instanceof LED1
				|| ls instanceof LED || ls instanceof LiveOutput
				|| ls instanceof GroundOutput || ls instanceof ClockOutput)
				&& ls.getSourceConnections().size() != 0
				&& ls.getTargetConnections().size() == 0) {
				queueg.add(ls);
				setVisited(ls, 1);
			}
		}
	
	while (!queueg.isEmpty()) {

		LogicSubpart ls = queueg.remove();
		Node n1, n3;
		Node n2 = g.findNodebyName(ls.getTempName());
		if(n2!= null) {
			n3 = n2;
		} else {
			n3 = new Node(ls.getTempName(), ls.getValue());
			g.addNode(n3);
		}
			Queue<LogicSubpart> outputg = new LinkedList<LogicSubpart>();
				
			if (ls instanceof SimpleOutput)
				ls.getOutputNodesForCreateGraph(g, outputg, "OUT");
			else if (ls instanceof LED) {
				ls.getOutputNodesForCreateGraph(g, outputg, "1");
				ls.getOutputNodesForCreateGraph(g, outputg, "2");
				ls.getOutputNodesForCreateGraph(g, outputg, "3");
				ls.getOutputNodesForCreateGraph(g, outputg, "4");
			} else if (ls instanceof BusConnector) {
				ls.getOutputNodesForCreateGraph(g, outputg, "1");
				ls.getOutputNodesForCreateGraph(g, outputg, "2");
			}
			else
				ls.getOutputNodesForCreateGraph(g, outputg, "1");
			
			while (!outputg.isEmpty()) {
				ls1 = outputg.remove();
				
					// Marked when queued, so each part is expanded once even when wires form
					// loops.
					if (getVisited(ls1) == 0) {
						queueg.offer(ls1);
							setVisited(ls1, 1);
					
					}
					
					n2 = g.findNodebyName(ls1.getTempName());
					if(n2!= null) {
						n1 = n2;
					} else {
						n1 = new Node(ls1.getTempName(), ls1.getValue());
						g.addNode(n1);
					}
					
					setoldState0(n3, n3.getValue());
					setoldState1(n3, n3.getValue());
					
					setoldState0(n1, n1.getValue());
					setoldState1(n1, n1.getValue());
					
					
					Vector<Wire> out = new Vector<Wire>();	
					// out stays an empty vector when ls drives no wires, so no edge is made.
					if(ls.getSourceConnections().size()!= 0){
						out=ls.getSourceConnections();
					}
					
					
				Edge e;
				// Each source wire of ls yields an edge to ls1, using the wire's target terminal
				// when it ends at ls1 and otherwise the terminal findTargetTerminal reports. An
				// edge is added only when the graph holds no equal edge and it does not equal the
				// edge found from n1 to n3.
				if (out != null) {
					for (int i = 0; i < out.size(); i++) {
						Wire w = out.get(i);
						if (w.getTarget().equals(ls1)) {
							e= new Edge(n3, n1, w.getSourceTerminal(), w.getTargetTerminal(),w.getValue());
						} else {
							String terminal = ls.findTargetTerminal(
									w.getSourceTerminal(), ls1);
							 e = new Edge(n3, n1, w.getSourceTerminal(),
									terminal, w.getValue());
						}
						
						
						if((e!=null) && (!g.getEdge().contains(e))) {
							Edge e1 = g.findEdgebyName(n1, n3);
							if (!e.equals(e1)) {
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
 * Simulates the 0 case on g0 and the 1 case on g1, then collects nodes whose value is the same in
 * both and not 3, whose part still holds 3, and whose name is in cyclic.
 */
private static HashSet<Node> doCaseAnalysis(Graph g0, Graph g1) {
	doCaseAnalysis0(g0);
	doCaseAnalysis1(g1);
	
	for(Node n0: g0.getNode()) {
		for(Node n1: g1.getNode()){
				if(!n0.getName().equals(n1.getName())) {
					continue;
				} else {
					if ((n0.getValue()==n1.getValue()) && (n0.getValue() != 3) 
							&& (findSubPartbyName(n0.getName()).getValue()==3) && (cyclic.contains(n0.getName()))) {
						convNodeSet.add(n0);
			
					}
				}
			}
			
		}
	
		if(bEdgesetNode0.size() != 0 && bEdgesetNode1.size() != 0) {
			Iterator<Edge> b0 = bEdgesetNode0.iterator();
			Iterator<Edge> b1 = bEdgesetNode1.iterator();
		}		
		return convNodeSet;	
}
	
/**
 * Maps a graph edge back to a wire through the parts named at its ends: null when either end is a
 * Circuit, Circuit1, Circuit16, Circuit24, Circuit32 or CircuitD part or the source is not found,
 * otherwise the source's getBackEdge toward the target.
 */
private static Wire findWireFromEdge(Edge w0) {
	String from = w0.getFrom().getName();
	String to = w0.getTo().getName();
	List<LogicSubpart> lslist = new LinkedList<LogicSubpart>();
	
	Wire w =null;
	LogicSubpart src, target;
	src = target = null;
	src = findSubPartbyName(from);
	target = findSubPartbyName(to);
	if (src instanceof Circuit ||
			src instanceof Circuit16 ||
			src instanceof Circuit24 ||
			src instanceof Circuit32 ||
			src instanceof CircuitD ||
			src instanceof Circuit1 ) {
			return w;
							
		} else if (target instanceof Circuit ||
				target instanceof Circuit16 ||
				target instanceof Circuit24 ||
				target instanceof Circuit32 ||
				target instanceof CircuitD ||
				target instanceof Circuit1 ) {
				return w;
								
			} else{
				if(src!= null){
					w= src.getBackEdge(target);
					return w;
				} else {
					return w;
				}
			}																	 
}

/**
 * 0 case: maps each bEdgeset0 wire to its graph edge, records both end names in bset0, then forces
 * each value-3 edge between two cyclic nodes to 0 and simulates from its target, logging the graph
 * afterwards.
 */
private static void doCaseAnalysis0(Graph g) {
	Iterator<Wire> ib = bEdgeset0.iterator();
	bEdgesetNode0.clear();
	boolean f = false;
	while(ib.hasNext()) {
		Wire w = ib.next();
		if (w != null) {
			LogicSubpart ls1 = w.getTarget();
			LogicSubpart ls2 = w.getSource();
			Node n1 = g.findNodebyName(ls1.getTempName());
			Node n2 = g.findNodebyName(ls2.getTempName());
			Edge e = null;
			if(n1 != null && n2!= null) {
				e = g.findEdgebyName(n1, n2);
			}			
			if(e != null) {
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
			if(n1 != null && n2!= null) {
				bset0.add(n1.getName());
				bset0.add(n2.getName());
			}				
		}		
	}
	
	Iterator<Edge> ibn = bEdgesetNode0.iterator();
	while(ibn.hasNext()) {
		Edge w = ibn.next();
		Node n = w.getTo();
		// Only unresolved edges with both ends in cyclic are forced; other edges keep their value.
		if(w.getValue() == 3) {
			if(cyclic.contains(w.getTo().getName()) && cyclic.contains(w.getFrom().getName())) {
				w.setValue(0);
				graphSimulation0(g,n);
			}	
		}		
	}
	slog.append("\n\nGraph after resolving unknown loops with 0:\n");
	slog.append(g.toStringLog());
}

/**
 * 1 case, mirroring doCaseAnalysis0 with bEdgeset1, bset1, bEdgesetNode1, the value 1 and
 * graphSimulation1.
 */
private static void doCaseAnalysis1(Graph g) {
	Iterator<Wire> ib = bEdgeset1.iterator();
	boolean f = false;
	bEdgesetNode1.clear();
	while(ib.hasNext()) {
		Wire w = ib.next();
		if(w != null) {
			String s = w.toString();							
			LogicSubpart ls1 = w.getTarget();
			LogicSubpart ls2 = w.getSource();
			Node n1 = g.findNodebyName(ls1.getTempName());
			Node n2 = g.findNodebyName(ls2.getTempName());
			Edge e = null;
			if(n1 != null && n2!= null) {
				e = g.findEdgebyName(n1, n2);
			}			
			if(e != null) {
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
			if(n1 != null && n2!= null) {
				bset1.add(n1.getName());
				bset1.add(n2.getName());
			}							
		}		
	}
	
	Iterator<Edge> ibn = bEdgesetNode1.iterator();
	while(ibn.hasNext()) {
		Edge w = ibn.next();
		Node n = w.getTo();
		if(w.getValue() == 3) {
			if(cyclic.contains(w.getTo().getName()) && cyclic.contains(w.getFrom().getName())) {
				w.setValue(1);
				graphSimulation1(g,n);
			}	
		}		
	}
	slog.append("\n\nGraph after resolving unknown loops with 1:\n");
	slog.append(g.toStringLog());
}

/**
 * Same scheme as graphSimulationRestricted with cyclic as the set and oldState0 and newState0 as
 * state tables, so the 0 and 1 cases keep separate old states.
 */
private static void graphSimulation0(Graph g, Node node) {
	createNodeQueue();
	clearVisitedNode();
	
	try {					
		queueNode.offer(g.findNodebyName(node.getName()));

		while (!queueNode.isEmpty()) {

			node = queueNode.remove();	

			node.update();

			setVisitedNode(node, getVisitedNode(node)+1);
		
			setnewState0(node, node.getValue());
	
			if((getoldState0(node) == getnewState0(node))&&(getVisitedNode(node)!=0)) {
				continue;
			}

			if(!cyclic.contains(node.getName())) {
				continue;
			}
			
			List<Node> output = node.getNextNodes();
			
			if(output != null) {
				for(Node ls : output){
					if(getVisitedNode(ls)<500  && cyclic.contains(node.getName())){
						queueNode.offer(ls);
					}	
				}
			}						
			setoldState0(node, getnewState0(node));
		}
	}
	catch(ConcurrentModificationException e){
		
	}
	
}
/**
 * Version for the 1 case, with oldState1 and newState1 as its state tables.
 */
private static void graphSimulation1(Graph g, Node node) {
	createNodeQueue();
	clearVisitedNode();
	
	try {
		
		queueNode.offer(g.findNodebyName(node.getName()));

		while (!queueNode.isEmpty()) {

			node = queueNode.remove();	

			node.update();

			setVisitedNode(node, getVisitedNode(node)+1);
		
			setnewState1(node, node.getValue());
			if((getoldState1(node) == getnewState1(node))&&(getVisitedNode(node)!=0)){ 
				continue;
			}
			
			if(!cyclic.contains(node.getName())) {
				continue;
			}
			
			List<Node> output = node.getNextNodes();
						
			if(output != null) {
				for(Node ls : output) {
					if(getVisitedNode(ls)<500 && cyclic.contains(node.getName())) {
						queueNode.offer(ls);
					}	
				}
			}			
						
			setoldState1(node, getnewState1(node));
		}
	}
	catch(ConcurrentModificationException e){
		
	}	
}
/**
 * Event simulation started from one part, seeded with old state 3 (20 for an LED, -1 for a
 * Controller). Processed parts join pset. Controller, CPUmodule, MemoryID and JK parts are queued
 * only on first arrival; other outputs of loop members are queued below 500 visits.
 */
private static void partialSimulation(LogicSubpart lsb) {
	System.out.println("partial simulaion---- from : " + lsb);  
	createQueue();
	clearVisited();
	
	try {		
		
		LogicSubpart lsp = lsb;
		
		queue.offer(lsp);
		setoldState(lsp,3);
		if(lsp instanceof LED)
			setoldState(lsp, 20);
		if(lsp instanceof Controller)
			setoldState(lsp, -1);

		while (!queue.isEmpty()) {
			

			LogicSubpart node = queue.remove();
			
			node.update();
			pset.add(node);
			
			// Loop members stop when their value is unchanged on any visit after the first.
			if(bset.contains(node)) {
				setVisited(node, getVisited(node)+1);												
				setnewState(node, node.getValue());
				if ((getoldState(node) == getnewState(node)) && (getVisited(node) > 1))
					continue;

				Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();

				if (node instanceof SimpleOutput) {
					node.getOutputNodes(output, "OUT");
				} else if (node instanceof LED) {
					node.getOutputNodes(output, "1");
					node.getOutputNodes(output, "2");
					node.getOutputNodes(output, "3");
					node.getOutputNodes(output, "4");
				} else if (node instanceof BusConnector) {
					node.getOutputNodes(output, "1");
					node.getOutputNodes(output, "2");
				} else if (node instanceof MemoryID) {
					String str = "";
					for (int i = 1; i <= 12; i++) {
						str = "" + i;
						node.getOutputNodes(output, str);
					}
				} else if (node instanceof CPUmodule) {
					String str = "";
					for (int i = 1; i <= 18; i++) {
						str = "" + i;
						node.getOutputNodes(output, str);
					}
				} else if (node instanceof Controller) {
					String str = "";
					for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
						str = "" + i;
						node.getOutputNodes(output, str);
					}
				} else
					node.getOutputNodes(output, "1");

				while (output.size() != 0) {

					LogicSubpart ls = output.remove();
				
					if((ls instanceof CPUmodule) || (ls instanceof MemoryID) || (ls instanceof Controller) || (ls instanceof JKflipflop) || (ls instanceof JKPreClrflipflop)) {
						setVisited(ls,getVisited(ls)+1);
						if(getVisited(ls)<2){
						queue.offer(ls);
					}
					} else {
						if(getVisited(ls) < 500) {
							queue.offer(ls);
						}
					}								
				
				}

				setoldState(node, getnewState(node));
			}else {
				setVisited(node, getVisited(node)+1);												
				setnewState(node, node.getValue());
				Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();

				if (node instanceof SimpleOutput) {
					node.getOutputNodes(output, "OUT");
				} else if (node instanceof LED) {
					node.getOutputNodes(output, "1");
					node.getOutputNodes(output, "2");
					node.getOutputNodes(output, "3");
					node.getOutputNodes(output, "4");
				} else if (node instanceof BusConnector) {
					node.getOutputNodes(output, "1");
					node.getOutputNodes(output, "2");
				} else if (node instanceof MemoryID) {
					String str = "";
					for (int i = 1; i <= 12; i++) {
						str = "" + i;
						node.getOutputNodes(output, str);
					}
				} else if (node instanceof CPUmodule) {
					String str = "";
					for (int i = 1; i <= 18; i++) {
						str = "" + i;
						node.getOutputNodes(output, str);
					}
				} else if (node instanceof Controller) {
					String str = "";
					for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
						str = "" + i;
						node.getOutputNodes(output, str);
					}
				} else
					node.getOutputNodes(output, "1");

				while (output.size() != 0) {

					LogicSubpart ls = output.remove();
				
					HashSet<LogicSubpart> inset = new HashSet();

					inset.addAll(ls.getTargetConnections());
					
					inset.retainAll(pset);
				
					if(inset.isEmpty()) {				
					
						if((ls instanceof CPUmodule) || (ls instanceof MemoryID) || (ls instanceof Controller) || (ls instanceof JKflipflop) || (ls instanceof JKPreClrflipflop)) {
							setVisited(ls,getVisited(ls)+1);
							if(getVisited(ls)<2){
							queue.offer(ls);
						}
						} else {
							if(getVisited(ls) < 100) {
								queue.offer(ls);
							}
						}					
					}
				}
				setoldState(node, getnewState(node));
			}	
			
		}
	}catch(ConcurrentModificationException e){
		
	}	
}
/**
 * Forces each value-3 back-edge wire in bEdgeset to 0 and simulates from its target, then starts
 * an empty log.
 */
public static void testSimulation0() {
	boolean b=false;
	if(bEdgeset.size() != 0) {
		Iterator<Wire> i = bEdgeset.iterator();
		while(i.hasNext()) {
			Wire w = i.next();
			if (w.getValue() == 3) {
				w.setValue(0);
				partialSimulation(w.getTarget());
			}			
		}
	}
	slog = new StringBuffer();
}
/**
 * Same as testSimulation0 with the value 1, leaving slog untouched.
 */
public static void testSimulation1() {
	boolean b=false;
	if(bEdgeset.size() != 0) {
		Iterator<Wire> i = bEdgeset.iterator();
		while(i.hasNext()) {
			Wire w = i.next();
			if (w.getValue() == 3) {
				w.setValue(1);
				partialSimulation(w.getTarget());
			}			
		}
	}
}

	/**
	 * Builds a graph and drops it; what remains are its side effects: the refilled visited table
	 * and the oldState0 and oldState1 entries.
	 */
	public static synchronized void topoSortForCreatingGraph() {
		CreateGateLevelGraph();
		
	}

	/**
	 * Event simulation from all sources with the same bset split and caps as partialSimulation;
	 * every part's old state is seeded with 3 first, LEDs with 20 and controllers with -1. pset is
	 * not cleared, so parts from earlier passes keep blocking outputs.
	 */
	public static synchronized void fullSimulation() {
		System.out.println("in full simulation");
		
		createQueue();
		clearVisited();
	   	try {		
			it = track.iterator();

			while (global.it.hasNext()) {
				LogicSubpart ls = global.it.next().getLogicSubpart();
				if ((ls instanceof DipSwitch || ls instanceof LED1
						|| ls instanceof LED || ls instanceof LiveOutput
						|| ls instanceof GroundOutput || ls instanceof ClockOutput)
						&& ls.getSourceConnections().size() != 0
						&& ls.getTargetConnections().size() == 0) {
					queue.offer(ls);
			
				}

				setoldState(ls, 3);
				if (ls instanceof LED)
					setoldState(ls, 20);
				if (ls instanceof Controller)
					setoldState(ls, -1);
			}
	
			while (!queue.isEmpty()) {
				LogicSubpart node = queue.remove();
				node.update();
				pset.add(node);
				System.out.println("***************************");
				System.out.println("Queue removed: " + node + " value : " + node.getValue() + " " + getVisited(node));
				System.out.println("***************************");
				
				if(bset.contains(node)) {
					setVisited(node, getVisited(node)+1);												
					setnewState(node, node.getValue());
					if ((getoldState(node) == getnewState(node)) && (getVisited(node) > 1))
						continue;

					Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();

					if (node instanceof SimpleOutput) {
						node.getOutputNodes(output, "OUT");
					} else if (node instanceof LED) {
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
						node.getOutputNodes(output, "3");
						node.getOutputNodes(output, "4");
					} else if (node instanceof BusConnector) {
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
					} else if (node instanceof MemoryID) {
						String str = "";
						for (int i = 1; i <= 12; i++) {
							str = "" + i;
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof CPUmodule) {
						String str = "";
						for (int i = 1; i <= 18; i++) {
							str = "" + i;
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof Controller) {
						String str = "";
						for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
							str = "" + i;
							node.getOutputNodes(output, str);
						}
					} else
						node.getOutputNodes(output, "1");

					while (output.size() != 0) {

						LogicSubpart ls = output.remove();
						if((ls instanceof CPUmodule) || (ls instanceof MemoryID) || (ls instanceof Controller) || (ls instanceof JKflipflop) || (ls instanceof JKPreClrflipflop)) {
							setVisited(ls,getVisited(ls)+1);
							if(getVisited(ls)<2){
							queue.offer(ls);
						}
						} else {
							if(getVisited(ls) < 500) {
								queue.offer(ls);
							}
						}
					
					}

					setoldState(node, getnewState(node));
				}else {
					setVisited(node, getVisited(node)+1);												
					setnewState(node, node.getValue());
					Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();

					if (node instanceof SimpleOutput) {
						node.getOutputNodes(output, "OUT");
					} else if (node instanceof LED) {
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
						node.getOutputNodes(output, "3");
						node.getOutputNodes(output, "4");
					} else if (node instanceof BusConnector) {
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
					} else if (node instanceof MemoryID) {
						String str = "";
						for (int i = 1; i <= 12; i++) {
							str = "" + i;
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof CPUmodule) {
						String str = "";
						for (int i = 1; i <= 18; i++) {
							str = "" + i;
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof Controller) {
						String str = "";
						for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
							str = "" + i;
							node.getOutputNodes(output, str);
						}
					} else
						node.getOutputNodes(output, "1");

					while (output.size() != 0) {

						LogicSubpart ls = output.remove();
					
						HashSet<LogicSubpart> inset = new HashSet();

						inset.addAll(ls.getTargetConnections());
						inset.retainAll(pset);
					
						if(inset.isEmpty()) {				
						
							if((ls instanceof CPUmodule) || (ls instanceof MemoryID) || (ls instanceof Controller) || (ls instanceof JKflipflop) || (ls instanceof JKPreClrflipflop)) {
								setVisited(ls,getVisited(ls)+1);
								if(getVisited(ls)<2){
								queue.offer(ls);
							}
							} else {
								if(getVisited(ls) < 500) {
									queue.offer(ls);
								}
							}					
						}

						
					}

					setoldState(node, getnewState(node));
				}
				

			}
			
		}
		catch(ConcurrentModificationException e){
			
		}	
		
	}
	/**
	 * Plain event pass: a part propagates only when its value differs from its old state, seeded
	 * as in fullSimulation. visited is not cleared first, so counts from an earlier pass count
	 * toward the caps of 2 and 100.
	 */
	public static synchronized void topoSort1() {
		int eventCount = 0;
		createQueue();
	   	try {				
	   		long start = System.nanoTime();
			it = track.iterator();

			while (global.it.hasNext()) {
				LogicSubpart ls = global.it.next().getLogicSubpart();
				if ((ls instanceof DipSwitch || ls instanceof LED1
						|| ls instanceof LED || ls instanceof LiveOutput
						|| ls instanceof GroundOutput || ls instanceof ClockOutput)
						&& ls.getSourceConnections().size() != 0
						&& ls.getTargetConnections().size() == 0) {
					queue.offer(ls);
				}

				setoldState(ls, 3);
				if (ls instanceof LED)
					setoldState(ls, 20);
				if (ls instanceof Controller)
					setoldState(ls, -1);
			}

			
			while (!queue.isEmpty()) {
				LogicSubpart node = queue.remove();
				
				node.update();
				setVisited(node, getVisited(node)+1);
										
				setnewState(node, node.getValue());
				// Parts whose value did not change are dropped without fan-out.
				if (getoldState(node) != getnewState(node)) {
					Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();

					if (node instanceof SimpleOutput) {
						node.getOutputNodes(output, "OUT");
					} else if (node instanceof LED) {
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
						node.getOutputNodes(output, "3");
						node.getOutputNodes(output, "4");
					} else if (node instanceof BusConnector) {
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
					} else if (node instanceof MemoryID) {
						String str = "";
						for (int i = 1; i <= 12; i++) {
							str = "" + i;
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof CPUmodule) {
						String str = "";
						for (int i = 1; i <= 18; i++) {
							str = "" + i;
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof Controller) {
						String str = "";
						for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
							str = "" + i;
							node.getOutputNodes(output, str);
						}
					} else
						node.getOutputNodes(output, "1");

					while (output.size() != 0) {

						LogicSubpart ls = output.remove();
						
						if((ls instanceof CPUmodule) || (ls instanceof MemoryID) || (ls instanceof Controller) || (ls instanceof JKflipflop) || (ls instanceof JKPreClrflipflop)) {
							setVisited(ls,getVisited(ls)+1);
							if(getVisited(ls)<2){
							queue.offer(ls);
							eventCount++;
						}
						} else {
							if(getVisited(ls) < 100) {
								queue.offer(ls);
								eventCount++;
							}
						}
					
					}

					setoldState(node, getnewState(node));
				}
			
			}
			long l = System.nanoTime() - start;
		}
		catch(ConcurrentModificationException e){
			
		}

	}
	/**
	 * Replaces hiBarPanel with one built for the given time; set_graph places the current panel in
	 * the scroll pane.
	 */
	public static void create_panel(int time) {
		hiBarPanel = new HiBarPanel(PAD, MAX, 50, 25, time);
	}

	/**
	 * Hands the rows, the longest row length, the row count n of inputs plus outputs and the input
	 * count to the panel.
	 */
	static void plot_graph(int mdl) {		
		int n=cktinputs+cktoutputs;	
		hiBarPanel.setData(inouts,  datastr,50 ,MAX, mdl, n, cktinputs);
		
	
	}

	/**
	 * Numbers source parts 0 to count1-1 in the order track yields them, then LEDs that receive
	 * wires but drive none from count1 on. Example: three switches driving wires and two driven
	 * LEDs give keys 0 to 2 and 3 to 4, cktInput 3 and cktOutput 2.
	 */
	public static void count_in_out() {
		int count1 = 0;
		int count2 = 0;
		
		try {
			it = track.iterator();

			while (global.it.hasNext()) {
				LogicSubpart ls = global.it.next().getLogicSubpart();
				if ((ls instanceof DipSwitch || ls instanceof LED1
						|| ls instanceof LED || ls instanceof LiveOutput
						|| ls instanceof GroundOutput || ls instanceof ClockOutput)
						&& ls.getSourceConnections().size() != 0
						&& ls.getTargetConnections().size() == 0) {
					inout.put(count1, ls);
					count1++;
				}
			}

		} catch (ConcurrentModificationException e) {
		}
		
		try {
			it = track.iterator();

			while (global.it.hasNext()) {
				LogicSubpart ls = global.it.next().getLogicSubpart();

				if ((ls instanceof LED1 || ls instanceof LED)
						&& ls.getSourceConnections().size() == 0
						&& ls.getTargetConnections().size() != 0) {
					inout.put(count1+ count2, ls);
					count2++;
				}
			}

		} catch (ConcurrentModificationException e) {
		}
		
		inp = count1;
		outp = count2;
		cktInput = inp;
		cktOutput = outp;
		
	}

	/**
	 * Same numbering as count_in_out, into inouts, then one queue and one empty sample string per
	 * row, and the dialog laid out around the panel. Must run before getdata, which indexes
	 * datastr by these keys.
	 */
	public static void set_graph() {
		int count1 = 0;
		int count2 = 0;
		try {
			it = track.iterator();

			while (global.it.hasNext()) {
				LogicSubpart ls = global.it.next().getLogicSubpart();
				if ((ls instanceof DipSwitch || ls instanceof LED1
						|| ls instanceof LED || ls instanceof LiveOutput
						|| ls instanceof GroundOutput || ls instanceof ClockOutput)
						&& ls.getSourceConnections().size() != 0
						&& ls.getTargetConnections().size() == 0) {
					inouts.put(count1, ls);

					count1++;
				}
			}

		} catch (ConcurrentModificationException e) {
		}

		try {
			it = track.iterator();

			while (global.it.hasNext()) {
				LogicSubpart ls = global.it.next().getLogicSubpart();

				if ((ls instanceof LED1 || ls instanceof LED)
						&& ls.getSourceConnections().size() == 0
						&& ls.getTargetConnections().size() != 0) {
					inouts.put(count1 + count2, ls);
					count2++;
				}
			}

		} catch (ConcurrentModificationException e) {
		}
		
		setInputs(count1);
		setOutputs(count2);
		n = cktinputs+cktoutputs;
		dataArray = new Queue[n];

		for(int i=0; i<n;i++){
			dataArray[i]=new LinkedList<Integer>();
		}
		datastr = new String[n];
		for(int j=0;j<n;j++)
		{
			datastr[j] = "";
		}
		
		// The dialog hides on close so it can be shown again; it is centered, packed, then sized
		// 750 by 450.
		f.setLayout(new BorderLayout(7,8));
		JDialog.setDefaultLookAndFeelDecorated(true);
	
		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		
		sp.setViewportView(hiBarPanel);
		
		f.add(sp);
		f.setLocationRelativeTo(null);
		f.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		f.pack();
		f.setSize(750, 450);
		f.setResizable(true);
		
		
	}
	
	/**
	 * Parses the rows of datastr one character per digit, so a non-digit character throws
	 * NumberFormatException.
	 */
	private static int[][] getData() {
		 int n=cktinputs+cktoutputs;
		 data = new int[n][MAX];
			 
			char[][] data2 = new char[n][MAX];
			

				 for(int i=0; i<(n);i++){
					  data = new int[n][datastr[i].length()];
					  data2 = new char[n][datastr[i].length()];
					 data2[i]=datastr[i].toCharArray();
							 for(int j=0; j<datastr[i].length();j++){
								 data[i][j] = Integer.parseInt((data2[i][j])+""); 
							}
						 
				 }
			 		return data;
	}
	
	/**
	 * Appends each row part's current value to its sample string and plots with the longest row
	 * length. Parts of types not listed append nothing.
	 */
	static void getdata() {
		
		int mdl = 0; // Max datalength
		for (int j = 0; j < n; j++) {
			LogicSubpart ls = inouts.get(j);
				if (ls instanceof LED1) {
						datastr[j] += ((LED1) ls).getValue();						
						
					}else if (ls instanceof LED) {
						datastr[j] += ((LED) ls).getValue();
						
					}else if (ls instanceof ClockOutput) {
						datastr[j] += ((ClockOutput) ls).getValue();
						
					}else if (ls instanceof DipSwitch) {
						datastr[j] += ((DipSwitch) ls).getValue();
						
					}else if (ls instanceof LiveOutput) {
						datastr[j] += ((LiveOutput) ls).getValue();
						
					}else if (ls instanceof GroundOutput) {
						datastr[j] += ((GroundOutput) ls).getValue();
						
				
				}	
				if (mdl < datastr[j].length()) {
					mdl = datastr[j].length(); 
				}
		}
		plot_graph(mdl);
		
	}
	
	/**
	 * Builds a header line, then S with the state, the input array and the output array, three
	 * spaces apart. Example: state 2, inputs [1, 0] and outputs [1] give S2   [1, 0]   [1] under
	 * the header. The row is returned only when the first input is 1; otherwise, and when
	 * stateInput is null, the result is null.
	 */
	static String getdataState() {
		stateInStr = new String ();
		stateOutStr = new String ();
		currStateStr = new String ();
		String ss = new String();
		
		ss = "[State-Input-Output]" + "\n";
		
		String s = new String();
		s="S";
		
		currStateStr = String.valueOf(currentState);
		stateInStr = Arrays.toString(stateInput);
		stateOutStr = Arrays.toString(stateOutput);
		
		int c = 0;
		
		if ( stateInput!=null ){
			c = stateInput[0];
		}
		
		
		currStateRow = ss + s + currStateStr + "   " + stateInStr + "   " + stateOutStr;
		
		if ( c == 1){
			System.out.println("current state row: " + currStateRow);
		}
		if ( c == 1){
			return currStateRow ;
		}else {
			return null;
		}
		
	}
	
	public static void plot_state() {
	}
	
	/**
	 * BFS from the sources returning the first part whose tempName equals name, or null. Each part
	 * is expanded at most once, so a circuit with a loop still ends the search.
	 */
	public static LogicSubpart findSubPartbyName(String name) {
		HashSet<LogicSubpart> seen = new HashSet<LogicSubpart>();
		
		LogicSubpart node = null;
		LogicSubpart ls1 = null;
		Queue<LogicSubpart> q = new LinkedList<LogicSubpart>();
			
		try {
			it = track.iterator();

			while (global.it.hasNext()) {
				node = it.next().getLogicSubpart();
				if ((node instanceof DipSwitch || node instanceof LED1
						|| node instanceof LED || node instanceof LiveOutput
						|| node instanceof GroundOutput || node instanceof ClockOutput)
						&& node.getSourceConnections().size() != 0
						&& node.getTargetConnections().size() == 0) {
						q.offer(node);
				}
			}
			
			while (!q.isEmpty()) {
				node = q.remove();
				
				if(!seen.add(node)) {
					continue;
				}
				if(node.getTempName().equals(name)) {
					return node;
				}
				
				Queue<LogicSubpart> output5 = new LinkedList<LogicSubpart>();
				
				if (node instanceof SimpleOutput)
					node.getOutputNodesForSearch(output5, "OUT");
				else if (node instanceof LED) {
					node.getOutputNodesForSearch(output5, "1");
					node.getOutputNodesForSearch(output5, "2");
					node.getOutputNodesForSearch(output5, "3");
					node.getOutputNodesForSearch(output5, "4");
				} else if (node instanceof BusConnector) {
					node.getOutputNodesForSearch(output5, "1");
					node.getOutputNodesForSearch(output5, "2");
				}else if (node instanceof MemoryID) {
					String str = "";
					for (int i = 1; i <= 12; i++) {
						str = "" + i;
						node.getOutputNodesForSearch(output5, str);
					}
				} else if (node instanceof CPUmodule) {
					String str = "";
					for (int i = 1; i <= 18; i++) {
						str = "" + i;
						node.getOutputNodesForSearch(output5, str);
					}
				} else if (node instanceof Controller) {
					String str = "";
					for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
						str = "" + i;
						node.getOutputNodesForSearch(output5, str);
					}
				}
				else
					node.getOutputNodesForSearch(output5, "1");
				
				while (output5.size() != 0) {
					ls1 = output5.remove();					
							q.offer(ls1);
						}
					}	
			} catch (ConcurrentModificationException e) {
		}
		return null;
	}
	private static JTextArea getContent() {
		return hiBarPanel;
	}

	/**
	 * Fills memory only while it is null, so later calls keep the first contents. It copies 16
	 * entries into 18 slots, so data needs at least 16 entries and the last two slots stay null.
	 */
	public static void  loadMemory(String[] data)throws IOException {
		if(memory == null) {
			memory = new String[18];
			String str = new String();		
			for(int i = 0; i< 16; i++) {
				memory[i] = data[i];
			}
		}
		
	}

	
	/**
	 * Level-based split like partition, except that nodes at levels up to max go to cyclic unless
	 * their type is controller, which go to acyclic; deeper levels go to acyclic, and the same
	 * loop rule then moves levels above max into cyclic.
	 */
	public static void oldPartition(int max, List< List<LogicSubpart> > loops, Graph g) {		
		int c1 = 0;
		int c2 = 0;
		int updateLevel = 0;
		cyclic.clear();
		acyclic.clear();
			Collection<Integer> set = nodeLevel.values();
			Set<Node> keys = nodeLevel.keySet();

			Iterator<Integer> itr = set.iterator();
			while (itr.hasNext()) {
				int level = itr.next();
				if(level <= max) {
					for(Node key: keys) {
						if(nodeLevel.get(key) == level) {
							if(key.getType() != "controller")
								cyclic.add(key.getName());
							else
								acyclic.add(key.getName());
						}
					}
				} else{
					for(Node key: keys) {
						if(nodeLevel.get(key) == level){
							acyclic.add(key.getName());
						}
					}
				}
			}
			
			for(List<LogicSubpart> l1 : loops) {
				for(LogicSubpart l2: l1) {
					c1++;
					if(l2 != null) {
						if(acyclic.contains(l2.getTempName())){
							c2++;
							int lv = 0;
							if (getNodeLevel(g.findNodebyName(l2.getTempName())) != -1) {
								lv = getNodeLevel(g.findNodebyName(l2.getTempName()));
							}
							if (updateLevel < lv)
								updateLevel = lv;
						}
					}
				}
				
				if (c1 == c2) {
					if (max < updateLevel) {
						for(Node e: nodeLevel.keySet()){
							if (getNodeLevel(e) > max && getNodeLevel(e) <= updateLevel) {
								cyclic.add(e.getName());
								acyclic.remove(e.getName());
							}
						}
					}
				}
			}		
	}

	/**
	 * Counts Controller parts reachable from the sources and copies the last one's state table,
	 * input count minus one and output count into the static fields; each one reached also has its
	 * visited count raised.
	 */
	public static int ifcontainController() {
		LogicSubpart node = null;
		clearVisitedName();
		int count = 0;
		Queue<LogicSubpart> queueRen = new LinkedList<LogicSubpart>();
		
		try {
			Iterator<LogicEditPart> it1= track.iterator();

			while (it1.hasNext()) {
				LogicSubpart ls = it1.next().getLogicSubpart();
				if ((ls instanceof DipSwitch || ls instanceof LED1
						|| ls instanceof LED || ls instanceof LiveOutput
						|| ls instanceof GroundOutput || ls instanceof ClockOutput)
						&& ls.getSourceConnections().size() != 0
						&& ls.getTargetConnections().size() == 0) {
						queueRen.offer(ls);
					}
					
				setVisitedName(ls, 0);
				}
			}catch (ConcurrentModificationException e) {
			}
			
			while (!queueRen.isEmpty()) {
				node = queueRen.remove();
				setVisitedName(node, 1);
				
				// Each controller reached overwrites the values taken from the one before.
				if (node instanceof Controller) {
					setVisited(node, getVisited(node)+1);
					stateTable = node.getStateTable();
					controlIn = node.getInputs() - 1;
					controlOut = node.getOutputs();
					count++;
				}
				
				Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();

				if (node instanceof SimpleOutput) {
					node.getOutputNodesForSearch(output, "OUT");
				} else if (node instanceof LED) {
					node.getOutputNodesForSearch(output, "1");
					node.getOutputNodesForSearch(output, "2");
					node.getOutputNodesForSearch(output, "3");
					node.getOutputNodesForSearch(output, "4");
				} else if (node instanceof BusConnector) {
					node.getOutputNodesForSearch(output, "1");
					node.getOutputNodesForSearch(output, "2");
				}else if (node instanceof MemoryID) {
					String str = "";
					for (int i = 1; i <= 12; i++) {
						str = "" + i;
						node.getOutputNodesForSearch(output, str);
					}
				} else if (node instanceof CPUmodule) {
					String str = "";
					for (int i = 1; i <= 18; i++) {
						str = "" + i;
						node.getOutputNodesForSearch(output, str);
					}
				} else if (node instanceof Controller) {
					String str = "";
					for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
						str = "" + i;
						node.getOutputNodesForSearch(output, str);
					}
				}
				else
					node.getOutputNodesForSearch(output, "1");
				
				while (output.size() != 0) {
					LogicSubpart ls1 = output.remove();
					
					if(getVisitedName(ls1) == 0) {
						if(!queueRen.contains(ls1)){
								queueRen.offer(ls1);
						}
					}
				}
			}
		return count;		
		}
	
	/**
	 * Resets the shared state to its starting values and replaces the dialog, panel and scroll
	 * pane. track is emptied in place; oldTrack, trackAll, topoListAfterFF and backEdgeAfterTopo
	 * keep their contents.
	 */
	public static void clearAllGlobalVariables(){
		global.track.clear();
		
		global.clktime = 0;
		global.controlIn = 0;
		global.controlOut = 0;
		global.controlSt = 0;
		global.stateTable = null;
		global.shell = null;
		global.currentState = 0;
		global.stateInput = null;
		global.stateOutput = null;
		global.loopList = null;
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
		global.singleLengthLatchList = new ArrayList< Edge>();
		global.outPutBounds =  new ArrayList <String>();
		global.inPutBounds =  new ArrayList <String>();
		global.cktInput = 4 ;
		global.cktOutput = 4 ;
		global.newId = 0;
		global.visited = null;
		global.visitedName = null;
		global.visitedNode = null;
		global.visitedNodeName = null;
		global.nodeLevel = null;
		global.nodeColor = null;
		global.subpartLevel = null;
		global.subpartColor= null;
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
		global.cktinputs = 0;
		global.cktoutputs = 0;
		global.hasUnknwn = false;
		global.caseParts = new LinkedList<LogicSubpart>();
		global.memory = null;
		global.index = 0;
		global.time = 0;
		global.notifyStable = false;
		global.topoList = null;
		global.dfsStack = new Stack<LogicSubpart>();
		global.opened = false;
		global.MAX = 1000; 
		global.PAD = 20;
		global.DATA_MAX = 200 ;
		global.data = null;
		global.dataArray = null;
		global.datastr = null;
		global.stateInStr = null;
		global.stateOutStr = null;
		global.currStateStr =  null;
		global.currStateRow = null;
		global.connChoice = true;
		global.inouts = new Hashtable<Integer, LogicSubpart>();
		global.inout = new Hashtable<Integer, LogicSubpart>();
		global.inp = 0;
		global.outp = 0;
		global.f.dispose();
		global.f = new JDialog();
		global.hiBarPanel = new HiBarPanel(PAD, MAX, 50, 50, 2000);
		global.sp = new JScrollPane();
		global.queue = null;
		global.queueNode = null;
		global.clearRaceCount();
		global.isPossibleRaceAround = false;
		
	}

/**
 * Renames parts so the graph handed to CodeGeneration carries fresh temp names, numbered from the
 * current newId.
 */
public static void GenerateStructuralVerilog() {
	renameComponents();
	Graph gv = CreateGateLevelGraph();
	CodeGeneration.start(gv);
}

}
