/*
 * Keeps the static, shared state and the analysis routines of a gate-level logic simulator. This
 * state includes lookup tables keyed by part, wire or graph node and created on first use, name
 * sets that split the circuit into cyclic, acyclic and behavioral regions, and the data behind a
 * waveform dialog. Most routines start from the source parts and walk output terminals
 * breadth-first or depth-first. topoSort drives the work: when the circuit changed it renames
 * parts, finds back edges and loops, builds Graph copies, levels and partitions them, then picks a
 * topological, combined or whole event-driven pass. Optional case analysis forces loop edges
 * valued 3 to 0 and to 1 on two graph copies and writes back values both runs agree on. Every
 * field is static, so calls share and overwrite one another's tables, and the clear methods must
 * run before a fresh traversal.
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
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class globalOld {

	/**
	 * Starting counts of traced inputs and outputs, 4 each; count_in_out overwrites both with the
	 * number of source parts and sink LEDs it finds.
	 */
	public static int cktInput = 4;
	public static int cktOutput = 4;

	/**
	 * Suffix counter for renameComponents: each renamed part takes the current value and bumps it,
	 * and topoSort sets it back to 0 after renaming.
	 */
	public static int newId = 0;

	/**
	 * Integer marks per element. getVisited reports 0 for an element with no entry, so absent and
	 * 0 mean the same; dfsVisit uses 1 and 2 as on-stack and finished, while the simulation passes
	 * use the value as a visit count.
	 */
	private static Hashtable<LogicElement, Integer> visited;
	private static Hashtable<LogicElement, Integer> visitedName;
	private static Hashtable<Node, Integer> visitedNode;
	private static Hashtable<String, Integer> visitedNodeName;
	/**
	 * Breadth-first distance from the clock node, filled by bfs; getNodeLevel gives -1 for a node
	 * that bfs never reached.
	 */
	private static Hashtable<Node, Integer> nodeLevel;
	/**
	 * Per-node BFS mark: 0 is unseen, which is also what a missing key reads as, and 1 is seen.
	 */
	private static Hashtable<Node, Integer> nodeColor;
	private static Hashtable<LogicSubpart, Integer> subpartLevel;
	private static Hashtable<LogicSubpart, Integer> subpartColor;
	private static Hashtable<LogicSubpart, Integer> priority;
	private static Hashtable<LogicSubpart, Integer> startTime;
	private static Hashtable<LogicSubpart, Integer> finishTime;
	/**
	 * Last and current value per part for the event-driven passes; a part passes events on only
	 * when the two differ, and both getters give -1 for a part never stored.
	 */
	private static Hashtable<LogicSubpart, Integer> oldState;
	private static Hashtable<LogicSubpart, Integer> newState;
	/**
	 * Old and new values per graph node, kept apart for the 0 case and the 1 case so that the two
	 * case-analysis runs never read each other's reference values.
	 */
	private static Hashtable<Node, Integer> oldState0;
	private static Hashtable<Node, Integer> newState0;
	private static Hashtable<Node, Integer> oldState1;
	private static Hashtable<Node, Integer> newState1;
	/**
	 * Maps a part's temp name to the part that dfsVisit last descended into from it; loops are
	 * rebuilt by following these links from part to part.
	 */
	private static Hashtable<String, LogicSubpart> path;

	/**
	 * Per-wire and per-part integers whose getters return -1 for a missing key.
	 */
	private static Hashtable<Wire, Integer> wirebackedge;

	private static Hashtable<LogicSubpart, Integer> inwirebackedge;
	private static Hashtable<LogicSubpart, Integer> outwirebackedge;
	/**
	 * Unlike the Hashtable fields, this HashMap accepts a null key or value, and
	 * getControllerTable returns null for an absent key.
	 */
	public static HashMap<controllerKey, controllerValue> controllerTable;

	/**
	 * Number of value changes per part in the current pass; reaching 10 sets isPossibleRaceAround
	 * and stops the pass.
	 */
	private static Hashtable<LogicSubpart, Integer> raceCount;

	public static void setInputs(int inputs) {
		global.cktinputs = inputs;
	}

	public static int getInputs() {
		return cktinputs;
	}

	public static void setOutputs(int outputs) {
		global.cktoutputs = outputs;
	}

	public static void setConnChoice(boolean connChoice) {
		global.connChoice = connChoice;
	}

	public static boolean isConnChoice() {
		return connChoice;
	}

	public static int getOutputs() {
		return cktoutputs;
	}

	static int cktinputs;
	static int cktoutputs;
	static boolean hasUnknwn = false;
	static boolean doAnalysis = false;
	static List<LogicSubpart> caseParts = new LinkedList<LogicSubpart>();

	public static String[] memory;

	public static int index;

	private static int time;
	public static boolean notifyStable = false;

	public static void setTime(int time) {
		global.time = time;
	}

	public static int getTime() {
		return time;
	}

	/**
	 * Hashtable rejects null keys and values, so a null name or part here throws
	 * NullPointerException; the same holds for every Hashtable setter in this class.
	 */
	public static void setPath(String ls, LogicSubpart value) {
		if (path == null)
			path = new Hashtable<String, LogicSubpart>(1, 1.0f);
		path.put(ls, value);
	}

	/**
	 * Returns null for an unknown name. Either accessor creates the table on first use, so the
	 * order of the first calls does not matter.
	 */
	public static LogicSubpart getPath(String ls) {
		if (path == null)
			path = new Hashtable<String, LogicSubpart>(1, 1.0f);
		if (path.get(ls) == null)
			return null;
		else
			return path.get(ls);
	}

	/**
	 * Stores the value a part had when it last passed events on. The passes seed it with -1, 3 or
	 * 20 before they start, so a part's first evaluation counts as a change unless its value
	 * equals that seed.
	 */
	public static void setoldState(LogicSubpart ls, int value) {
		if (oldState == null)
			oldState = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
		oldState.put(ls, value);
	}

	public static int getoldState(LogicSubpart ls) {
		if (oldState == null)
			oldState = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
		if (oldState.get(ls) == null)
			return -1;
		else
			return oldState.get(ls);
	}

	public static void setnewState(LogicSubpart ls, int value) {
		if (newState == null)
			newState = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
		newState.put(ls, value);
	}

	public static int getnewState(LogicSubpart ls) {
		if (newState == null)
			newState = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
		if (newState.get(ls) == null)
			return -1;
		else
			return newState.get(ls);
	}

	public static void setRaceCount(LogicSubpart ls, int value) {
		if (raceCount == null)
			raceCount = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
		raceCount.put(ls, value);
	}

	/**
	 * A missing entry counts as 0 changes, so clearRaceCount before a pass restarts every counter
	 * at once.
	 */
	public static int getRaceCount(LogicSubpart ls) {
		if (raceCount == null)
			raceCount = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
		if (raceCount.get(ls) == null)
			return 0;
		else
			return raceCount.get(ls);
	}

	/**
	 * CreateGateLevelGraph seeds these with each node's value at build time, so graphSimulation0
	 * first compares an update against the value the graph was built with.
	 */
	public static void setoldState0(Node node, int value) {
		if (oldState0 == null)
			oldState0 = new Hashtable<Node, Integer>(1, 1.0f);
		oldState0.put(node, value);
	}

	public static int getoldState0(Node ls) {
		if (oldState0 == null)
			oldState0 = new Hashtable<Node, Integer>(1, 1.0f);
		if (oldState0.get(ls) == null)
			return -1;
		else
			return oldState0.get(ls);
	}

	public static void setnewState0(Node ls, int value) {
		if (newState0 == null)
			newState0 = new Hashtable<Node, Integer>(1, 1.0f);
		newState0.put(ls, value);
	}

	public static int getnewState0(Node ls) {
		if (newState0 == null)
			newState0 = new Hashtable<Node, Integer>(1, 1.0f);
		if (newState0.get(ls) == null)
			return -1;
		else
			return newState0.get(ls);
	}

	public static void setoldState1(Node ls, int value) {
		if (oldState1 == null)
			oldState1 = new Hashtable<Node, Integer>(1, 1.0f);
		oldState1.put(ls, value);
	}

	public static int getoldState1(Node ls) {
		if (oldState1 == null)
			oldState1 = new Hashtable<Node, Integer>(1, 1.0f);
		if (oldState1.get(ls) == null)
			return -1;
		else
			return oldState1.get(ls);
	}

	public static void setnewState1(Node ls, int value) {
		if (newState1 == null)
			newState1 = new Hashtable<Node, Integer>(1, 1.0f);
		newState1.put(ls, value);
	}

	public static int getnewState1(Node ls) {
		if (newState1 == null)
			newState1 = new Hashtable<Node, Integer>(1, 1.0f);
		if (newState1.get(ls) == null)
			return -1;
		else
			return newState1.get(ls);
	}

	public static void setinBackedgeValue(LogicSubpart ls, int value) {

		if (inwirebackedge == null)
			inwirebackedge = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
		inwirebackedge.put(ls, value);
	}

	public static int getinBackedgeValue(LogicSubpart ls) {
		if (inwirebackedge == null)
			inwirebackedge = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
		if (inwirebackedge.get(ls) == null)
			return -1;
		else
			return inwirebackedge.get(ls);
	}

	public static void setoutBackedgeValue(LogicSubpart ls, int value) {

		if (outwirebackedge == null)
			outwirebackedge = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
		outwirebackedge.put(ls, value);
	}

	public static int getoutBackedgeValue(LogicSubpart ls) {
		if (outwirebackedge == null)
			outwirebackedge = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
		if (outwirebackedge.get(ls) == null)
			return -1;
		else
			return outwirebackedge.get(ls);
	}

	public static void setBackedgeValue(Wire w, int value) {

		if (wirebackedge == null)
			wirebackedge = new Hashtable<Wire, Integer>(1, 1.0f);
		wirebackedge.put(w, value);
	}

	public static int getBackedgeValue(Wire w) {
		if (wirebackedge == null)
			wirebackedge = new Hashtable<Wire, Integer>(1, 1.0f);
		if (wirebackedge.get(w) == null)
			return -1;
		else
			return wirebackedge.get(w);
	}

	/**
	 * Start and finish times read as -1 for a part that was never stamped.
	 */
	public static void setStartTime(LogicSubpart ls, int time) {
		if (startTime == null)
			startTime = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
		startTime.put(ls, time);
	}

	public static int getStartTime(LogicSubpart ls) {
		if (startTime == null)
			startTime = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
		if (startTime.get(ls) == null)
			return -1;
		else
			return startTime.get(ls);
	}

	/**
	 * Creates the map on first use, then stores; a second put with an equal key replaces the
	 * earlier value.
	 */
	public static void setControllerTable(controllerKey ck, controllerValue cv) {
		if (controllerTable == null)
			controllerTable = new HashMap<controllerKey, controllerValue>();
		controllerTable.put(ck, cv);
	}

	public static controllerValue getControllerTable(controllerKey ck) {
		if (controllerTable == null)
			controllerTable = new HashMap<controllerKey, controllerValue>();

		return controllerTable.get(ck);
	}

	public static void setFinishTime(LogicSubpart ls, int time) {
		if (finishTime == null)
			finishTime = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
		finishTime.put(ls, time);
	}

	public static int getFinishTime(LogicSubpart ls) {
		if (finishTime == null)
			finishTime = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
		if (finishTime.get(ls) == null)
			return -1;
		else
			return finishTime.get(ls);
	}

	/**
	 * topoList is the order of gp after the cyclic nodes were removed, or of the whole graph when
	 * there are no back edges. topoListAfterFF comes from an intact copy given outPutBounds, and
	 * is evaluated after the event-driven phase in combined mode.
	 */
	public static LinkedList<LogicSubpart> topoList;
	public static LinkedList<LogicSubpart> topoListAfterFF;

	/**
	 * Replaces topoList with an empty list; topoSort overwrites it right after with the list the
	 * graph returns.
	 */
	public static void createList() {
		topoList = new LinkedList<LogicSubpart>();
	}

	public static Stack<LogicSubpart> dfsStack = new Stack<LogicSubpart>();

	/**
	 * Creates the stack only when it is null, so an existing stack keeps its contents.
	 */
	public static void createStack() {
		if (dfsStack == null)
			dfsStack = new Stack<LogicSubpart>();

	}

	public static void setPriority(LogicSubpart ls, int value) {
		if (priority == null)
			priority = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
		priority.put(ls, value);
	}

	/**
	 * Priority reads as 0 for a part that was never given one.
	 */
	public static int getPriority(LogicSubpart ls) {
		if (priority == null)
			priority = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
		if (priority.get(ls) == null)
			return 0;
		else
			return priority.get(ls);
	}

	public static void setVisited(LogicElement le, int value) {
		if (visited == null)
			visited = new Hashtable<LogicElement, Integer>(1, 1.0f);
		visited.put(le, value);
	}

	/**
	 * The getter creates an empty table with capacity 0, which Hashtable rounds up to 1; either
	 * way the table grows as entries arrive.
	 */
	public static int getVisited(LogicElement le) {
		if (visited == null)
			visited = new Hashtable<LogicElement, Integer>(0, 0.75f);
		if (visited.get(le) == null)
			return 0;
		else
			return visited.get(le);
	}

	public static void setVisitedNodeName(String le, int value) {
		if (visitedNodeName == null)
			visitedNodeName = new Hashtable<String, Integer>(1, 1.0f);
		visitedNodeName.put(le, value);
	}

	public static int getVisitedNodeName(String le) {
		if (visitedNodeName == null)
			visitedNodeName = new Hashtable<String, Integer>(0, 0.75f);
		if (visitedNodeName.get(le) == null)
			return 0;
		else
			return visitedNodeName.get(le);
	}

	public static void setVisitedNode(Node le, int value) {
		if (visitedNode == null)
			visitedNode = new Hashtable<Node, Integer>(1, 1.0f);
		visitedNode.put(le, value);
	}

	public static int getVisitedNode(Node le) {
		if (visitedNode == null)
			visitedNode = new Hashtable<Node, Integer>(0, 0.75f);
		if (visitedNode.get(le) == null)
			return 0;
		else
			return visitedNode.get(le);
	}

	public static void setVisitedName(LogicElement le, int value) {
		if (visitedName == null)
			visitedName = new Hashtable<LogicElement, Integer>(1, 1.0f);
		visitedName.put(le, value);
	}

	public static int getVisitedName(LogicElement le) {
		if (visitedName == null)
			visitedName = new Hashtable<LogicElement, Integer>(0, 0.75f);
		if (visitedName.get(le) == null)
			return 0;
		else
			return visitedName.get(le);
	}

	/**
	 * Setting a table to null drops all its entries at once, and the next getter or setter call
	 * builds a new empty one.
	 */
	public static synchronized void clearVisitedName() {
		visitedName = null;
	}

	public static synchronized void clearVisited() {
		visited = null;
	}

	public static synchronized void clearRaceCount() {
		raceCount = null;
	}

	public static synchronized void clearNodeColor() {
		nodeColor = null;
	}

	public static synchronized void clearNodeLevel() {
		nodeLevel = null;
	}

	public static synchronized void clearSubpartColor() {
		subpartColor = null;
	}

	public static synchronized void clearSubpartLevel() {
		subpartLevel = null;
	}

	public static synchronized void clearVisitedNode() {
		visitedNode = null;
	}

	public static synchronized void clearVisitedNodeName() {
		visitedNodeName = null;
	}

	/**
	 * Levels read as -1 for unset nodes; partition tests for -1 before taking a loop part's level.
	 */
	public static void setNodeLevel(Node le, int value) {
		if (nodeLevel == null)
			nodeLevel = new Hashtable<Node, Integer>(1, 1.0f);
		nodeLevel.put(le, value);
	}

	public static int getNodeLevel(Node le) {
		if (nodeLevel == null)
			nodeLevel = new Hashtable<Node, Integer>(0, 0.75f);
		if (nodeLevel.get(le) == null)
			return -1;
		else
			return nodeLevel.get(le);
	}

	public static void setSubpartLevel(LogicSubpart le, int value) {

		if (subpartLevel == null)
			subpartLevel = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
		subpartLevel.put(le, value);
	}

	public static int getSubpartLevel(LogicSubpart le) {

		if (subpartLevel == null)
			subpartLevel = new Hashtable<LogicSubpart, Integer>(0, 0.75f);
		if (subpartLevel.get(le) == null)
			return -1;
		else
			return subpartLevel.get(le);
	}

	public static void setNodeColor(Node le, int value) {
		if (nodeColor == null)
			nodeColor = new Hashtable<Node, Integer>(1, 1.0f);
		nodeColor.put(le, value);
	}

	/**
	 * Colors read as 0 for unset nodes, which bfs takes as unseen.
	 */
	public static int getNodeColor(Node le) {

		if (nodeColor == null)
			nodeColor = new Hashtable<Node, Integer>(0, 0.75f);
		if (nodeColor.get(le) == null)
			return 0;
		else
			return nodeColor.get(le);
	}

	public static void setSubpartColor(LogicSubpart le, int value) {

		if (subpartColor == null)
			subpartColor = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
		subpartColor.put(le, value);
	}

	public static int getSubpartColor(LogicSubpart le) {

		if (subpartColor == null)
			subpartColor = new Hashtable<LogicSubpart, Integer>(0, 0.75f);
		if (subpartColor.get(le) == null)
			return 0;
		else
			return subpartColor.get(le);
	}

	/**
	 * Edit parts of the current circuit. keepTrack replaces the set with a copy of the given list,
	 * so duplicate entries in the list collapse into one.
	 */
	public static Set<LogicEditPart> track = new HashSet<LogicEditPart>();

	public static void keepTrack(List<LogicEditPart> l) {
		track = new HashSet<LogicEditPart>(l);
	}

	/**
	 * oldTrack is the snapshot of track taken at the end of topoSort; doDfs compares the two to
	 * decide whether the circuit changed.
	 */
	public static Set<LogicEditPart> oldTrack = new HashSet<LogicEditPart>();
	public static Set<LogicEditPart> trackAll = new HashSet<LogicEditPart>();

	public static Iterator<LogicEditPart> it;
	public static Iterator<LogicEditPart> look;
	public static Iterator<LogicEditPart> itg;
	public static Iterator<LogicEditPart> itAll;
	public static Iterator<LogicEditPart> it0;
	public static Iterator<LogicEditPart> it1;
	public static Iterator<LogicEditPart> find;
	public static Iterator<LogicEditPart> up;
	static int n;
	/**
	 * Event queue shared by the LogicSubpart simulation passes, created on demand by createQueue.
	 */
	private static Queue<LogicSubpart> queue;

	/**
	 * Adds every entry of the raw list and removes nothing, so trackAll only grows between resets.
	 */
	public static void keepTrackAll(List l) {
		trackAll.addAll(l);
	}

	public static void printTrack() {
		try {
			it = track.iterator();
			int i = 0;
			while (it.hasNext()){
				it.next();
				i++;
			}
		} catch (ConcurrentModificationException e) {
		}

	}

	/**
	 * Copies trackAll into a new list. If the set is changed during the copy, the exception is
	 * swallowed and the part copied so far is returned.
	 */
	public static List printTrackAll() {
		List l = new ArrayList();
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

	static int clktime = 0;

	/**
	 * Controller data set by ifcontainController from the last Controller it reaches: controlIn is
	 * that part's input count minus 1, controlOut its output count.
	 */
	public static int controlIn = 0;
	public static int controlOut = 0;
	public static int controlSt = 0;
	/**
	 * The state table comes from a Controller; currentState and the state input and output arrays
	 * are read by getdataState to build one table row.
	 */
	public static int stateTable[][] = null;
	public static Shell shell = null;
	public static int currentState = 0;
	public static int stateInput[] = null;
	public static int stateOutput[] = null;

	/**
	 * loopList is the loop being built in dfsVisit; loops keeps every finished one, each listing
	 * parts in the order the path links were followed.
	 */
	public static List<LogicSubpart> loopList = null;
	public static List<List<LogicSubpart>> loops = new ArrayList<List<LogicSubpart>>();

	/**
	 * bset holds both end parts of every back edge that dfsVisit found. pset holds parts already
	 * evaluated in the current pass, and the combined pass skips sources already in it.
	 */
	public static HashSet<LogicSubpart> bset = new HashSet<LogicSubpart>();
	public static HashSet<LogicSubpart> pset = new HashSet<LogicSubpart>();
	/**
	 * bEdgeset holds the back-edge wires from dfs. bEdgesetNew holds back-edge wires from the
	 * graph DFS whose source is a Gate or Gate3, copied into bEdgeset0 and bEdgeset1 for the 0 and
	 * 1 runs.
	 */
	public static HashSet<Wire> bEdgeset = new HashSet<Wire>();
	public static HashSet<Wire> bEdgesetNew = new HashSet<Wire>();
	public static HashSet<Wire> convSet = new HashSet<Wire>();
	public static HashSet<Wire> bEdgeset0 = new HashSet<Wire>();
	public static HashSet<Wire> bEdgeset1 = new HashSet<Wire>();
	public static HashSet<String> bset0 = new HashSet<String>();
	public static HashSet<String> bset1 = new HashSet<String>();
	/**
	 * Graph edges matched to the bEdgeset0 and bEdgeset1 wires; doCaseAnalysis0 and
	 * doCaseAnalysis1 clear and refill them.
	 */
	public static HashSet<Edge> bEdgesetNode0 = new HashSet<Edge>();
	public static HashSet<Edge> bEdgesetNode1 = new HashSet<Edge>();
	public static HashSet<Node> bset00 = new HashSet<Node>();
	/**
	 * convNodeSet collects graph nodes that converged in case analysis; bfsBackEdges collects
	 * edges between two seen nodes on the same BFS level.
	 */
	public static HashSet<Node> convNodeSet = new HashSet<Node>();
	public static HashSet<Edge> bfsBackEdges = new HashSet<Edge>();
	/**
	 * Node names split into regions. cyclic holds names on clock-to-latch paths (newPartition) or
	 * low BFS levels (partition); acyclic holds names reached from the sources outside cyclic
	 * (upgradeAcyclicSet) or high levels; behavioral holds the listed types that partition finds
	 * at low levels.
	 */
	public static HashSet<String> cyclic = new HashSet<String>();
	public static HashSet<String> acyclic = new HashSet<String>();
	public static HashSet<String> behavioral = new HashSet<String>();
	public static HashSet<Wire> bEdgesetTemp = new HashSet<Wire>();

	/**
	 * Mode flags. dfsFlag records whether the circuit changed since the last topoSort; onlyTopo,
	 * doCombined and wholeEvent pick the pass, and they keep their values across calls in which
	 * the circuit is unchanged.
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
	 * Back edges from bfsBackEdges for which findEdgebyName on the same end nodes returns an edge
	 * that is itself in bfsBackEdges; newPartition builds the cyclic set from them.
	 */
	public static List<Edge> singleLengthLatchList = new ArrayList<Edge>();
	protected static String[] op_str;
	protected static String[] inp_str;

	/**
	 * outPutBounds holds the end names of those latch edges. inPutBounds holds the nodes the clock
	 * drives and, through a NOT gate, the nodes it drives; isHuffMan treats both lists as the
	 * allowed crossing points between regions.
	 */
	public static List<String> outPutBounds = new ArrayList<String>();
	public static List<String> inPutBounds = new ArrayList<String>();

	public static boolean isPossibleRaceAround = false;

	/**
	 * topoSort reads its size right after createTopolistAfterFF, so it must be non-null by then;
	 * an empty list selects combined mode.
	 */
	public static List<Edge> backEdgeAfterTopo = null;

	/**
	 * Breadth-first levels from the single clock node. Colour 0 means unseen and 1 means seen, and
	 * a child's level is its parent's level plus 1. With no clock, the clock flag is cleared. With
	 * several clocks, only a message box is shown and no levels are set.
	 */
	public static void bfs(Graph g) {
		// Levels and colors from an earlier run would keep nodes from being seen again, so both
		// tables are dropped first.
		clearNodeColor();
		clearNodeLevel();
		// A null list means no clock node: nothing is levelled and clockExist is cleared.
		List<Node> clks = g.findNodebyType("clk");
		if (clks == null) {
			clockExist = false;
		} else if (clks.size() > 1) {
			MessageBox dialog1 = new MessageBox(shell, SWT.OK | SWT.ICON_QUESTION);
			dialog1.setText("Attention!");
			dialog1.setMessage("Multiple clock domain!\n There should be a single clock in the design.");
			dialog1.open();
		} else {
			clockExist = true;
			Node clk = clks.get(0);
			// A null first entry leaves clockExist set but stores no levels.
			if (clk == null)
				return;
			setNodeColor(clk, 1);
			setNodeLevel(clk, 0);
			Queue<Node> bfsQ = new LinkedList<Node>();
			bfsQ.offer(clk);
			// Plain breadth-first order, so a node reached through several parents keeps the level
			// of the first parent dequeued, its shortest distance from the clock. Example: clk at
			// 0 drives a and b at 1; both drive c, which gets 2 from a and is then only checked
			// against b's level of 1.
			while (bfsQ.size() != 0) {
				Node u = bfsQ.remove();
				if (u.getNextNodes() != null) {
					for (Node v : u.getNextNodes()) {
						if (getNodeColor(v) == 0) {
							setNodeColor(v, 1);
							setNodeLevel(v, (getNodeLevel(u) + 1));
							bfsQ.offer(v);
						} else if (getNodeColor(v) == 1
								&& getNodeLevel(u) == (getNodeLevel(v))) {
							// an edge between nodes on the same level closes a loop
							bfsBackEdges.add(g.findEdgebyName(v, u));
						}
					}
				}
			}
		}
	}

	/**
	 * Returns the highest BFS level among the from nodes of the qualifying back edges, or 0 when
	 * none qualify; edges with from levels 2 and 3 give 3. Along the way it fills
	 * singleLengthLatchList and adds each end name to outPutBounds once. topoSort treats 0 as no
	 * latch, so an edge whose from node is the level-0 clock gives the same result as none.
	 */
	public static int maxSingleLengthLatchlevel(Graph g) {
		int max = 0;
		Edge e1 = null;
		for (Edge e : bfsBackEdges) {
			e1 = g.findEdgebyName(e.getFrom(), e.getTo());
			if (e1 != null && bfsBackEdges.contains(e1)) {
				singleLengthLatchList.add(e1);
				if (!outPutBounds.contains(e.getTo().getName()))
					outPutBounds.add(e.getTo().getName());
				if (!outPutBounds.contains(e.getFrom().getName()))
					outPutBounds.add(e.getFrom().getName());
				if (max < getNodeLevel(e.getFrom())) {
					max = getNodeLevel(e.getFrom());
				}
			}
		}
		return max;
	}

	/**
	 * Splits names by BFS level: nodes at or below max go to cyclic, or to behavioral for the
	 * listed types; nodes above max go to acyclic. Then each loop whose parts all lie in acyclic
	 * moves every node with a level above max and up to the highest loop level seen into cyclic.
	 * nodeLevel is read directly, so bfs must have filled it first.
	 */
	public static void partition(int max, List<List<LogicSubpart>> loops, Graph g) {
		int c1 = 0, c2 = 0, updateLevel = 0, level, lv;
		cyclic.clear();
		acyclic.clear();
		// Level values come with repeats, so a level shared by k nodes scans the keys k times; the
		// name sets absorb the duplicate adds.
		Collection<Integer> set = nodeLevel.values();
		Set<Node> keys = nodeLevel.keySet();
		Iterator<Integer> itr = set.iterator();

		while (itr.hasNext()) {
			level = itr.next();
			if (level <= max) {
				for (Node key : keys) {
					if (nodeLevel.get(key) == level) {
						if (key.getType() == "cpu" || key.getType() == "memory"
								|| key.getType() == "controller" || key.getType() == "jk"
								 || key.getType() == "jkpre")
							behavioral.add(key.getName());
						else
							cyclic.add(key.getName());
					}
				}
			} else {
				for (Node key : keys) {
					if (nodeLevel.get(key) == level) {
						acyclic.add(key.getName());
					}
				}
			}
		}

		Iterator it2;
		List<LogicSubpart> l1;
		LogicSubpart l2;
		Iterator<List<LogicSubpart>> i1 = loops.iterator();

		while (i1.hasNext()) {
			l1 = i1.next();
			it2 = l1.iterator();
			while (it2.hasNext()) {
				c1++;
				l2 = (LogicSubpart) it2.next();

				if (l2 != null && acyclic.contains(l2.getTempName())) {
					c2++;
					lv = 0;
					if (getNodeLevel(g.findNodebyName(l2.getTempName())) != -1)
						lv = getNodeLevel(g.findNodebyName(l2.getTempName()));

					// updateLevel is not reset between loops, so it holds the highest such level
					// over all loops read so far.
					if (updateLevel < lv) {
						updateLevel = lv;
					}
				}
			}

			// c1 and c2 are reset after each loop, so the test counts the parts of that loop only.
			// Example: a loop of 3 parts, all acyclic, gives c1 = c2 = 3.
			if (c1 == c2) {
				// the whole loop lies in the acyclic part, so pull its levels into the cyclic part
				if (max < updateLevel) {
					// Example: max 2 and an all-acyclic loop whose parts sit at levels 4 and 5
					// give updateLevel 5, so every node at levels 3, 4 and 5 moves from acyclic to
					// cyclic.
					Iterator<Node> it = nodeLevel.keySet().iterator();
					while (it.hasNext()) {
						Node e = it.next();
						if (getNodeLevel(e) > max && getNodeLevel(e) <= updateLevel) {
							cyclic.add(e.getName());
							acyclic.remove(e.getName());
						}
					}
				}
			}
			c1 = 0;
			c2 = 0;
		}
	}

	/**
	 * Rebuilds cyclic from paths. For each latch edge, the names on the BFS path from the clock to
	 * each end node join cyclic, then the clock's own name does, since getPath leaves out its
	 * start node. acyclic is only cleared here and refilled by upgradeAcyclicSet. With more than
	 * one clock it returns after the clear, leaving both sets empty.
	 */
	public static void newPartition(List<Edge> latchList , List<List<LogicSubpart>> loops, Graph g) {
		int i;
		cyclic.clear();
		acyclic.clear();
		List<Node> clks = g.findNodebyType("clk");

		HashSet<String> pathB, pathC;

		if (clks == null)
			clockExist = false;
		else if (clks.size() > 1) {
			return;
		} else {
			clockExist = true;
			Node clk = clks.get(0);
			for (i = 0; i < latchList.size(); i++) {
				Edge e;
				e = latchList.get(i);
				System.out.println("8 Edge : "+e);
				pathB = getPath(g, clk, e.getFrom());
				cyclic.addAll(pathB);
				pathC = getPath(g, clk, e.getTo());
				cyclic.addAll(pathC);
			}
			cyclic.add(clk.getName());
			// inPutBounds gets each node the clock drives directly and, when such a node has type
			// not, each node that node drives; names are added once.
			if (clk.getNextNodes() != null) {
				for (Node v : clk.getNextNodes()) {
					if (!inPutBounds.contains(v.getName()))
						inPutBounds.add(v.getName());
					if (v.getType().equals("not")) {
						for (Node u : v.getNextNodes()) {
							if (!inPutBounds.contains(u.getName()))
								inPutBounds.add(u.getName());
						}
					}
				}
			}

		}
	}

	/**
	 * Runs bfsForPath to fill a map from child name to parent name, then walks back from n2 until
	 * it reaches n1's name. The set holds n2 and every node between, but not n1. Example: clk
	 * drives a and a drives b; the map holds b to a and a to clk, so the walk collects b, then a,
	 * stops at clk, and returns {a, b}. When n2 is n1 the set is empty.
	 */
	private static HashSet<String> getPath(Graph g, Node n1, Node n2) {
		System.out.println("path between : "+n1+" "+n2);
		Hashtable<String, String> path = new Hashtable<String, String>();
		HashSet<String> set = new HashSet<String>();
		// Clears the name-keyed visit marks before the search starts.
		clearVisitedNodeName();
		g.bfsForPath(n1, n2, path);
		Node temp = n2;
		String str, str1;
		if (temp != null && n1 != null) {
			// walk back from n2 to n1 along the recorded predecessors
			while (!temp.getName().equals(n1.getName())) {
				str = temp.getName();
				set.add(str);
				str1 = path.get(str);
				temp = g.findNodebyName(str1);
			}
		}
		System.out.println("set : "+set);
		return set;
	}

	/**
	 * A and B are the cyclic names minus the input and output boundary names. The result is true
	 * only when both edge lists exist, no acyclic-to-cyclic edge ends in A and no
	 * cyclic-to-acyclic edge starts in B, so the regions meet only at boundary names. Example: an
	 * edge from acyclic x into cyclic y passes only if y is in inPutBounds. A null list gives
	 * false; an empty one passes its test.
	 */
	private static boolean isHuffMan(Graph g) {
		Set<String> A = new HashSet<String>(cyclic);
		Set<String> B = new HashSet<String>(cyclic);
		List<Edge> edgesA2C, edgesC2A;
		boolean b1 = true, b2 = true;
		Edge e;
		A.removeAll(inPutBounds);
		B.removeAll(outPutBounds);
		edgesA2C = g.getEdgesBetween(acyclic, cyclic);
		edgesC2A = g.getEdgesBetween(cyclic, acyclic);
		if (edgesA2C != null) {
			for (Iterator<Edge> iterator = edgesA2C.iterator();iterator.hasNext();) {
				e = iterator.next();
				if (A.contains(e.getTo().getName())) {
					b1 = false;
					break;
				}
			}
		} else
			b1 = false;
		if (edgesC2A != null) {
			for (Iterator<Edge> iterator = edgesC2A.iterator();iterator.hasNext();) {
				e = iterator.next();
				if (B.contains(e.getFrom().getName())) {
					b2 = false;
					break;
				}
			}
		} else
			b2 = false;
		if (b1 && b2)
			return true;
		else
			return false;
	}

	/**
	 * Rebuilds acyclic by a breadth-first walk from the source parts: each part reached whose temp
	 * name is not in cyclic joins acyclic, so it must run after newPartition. Scanned parts start
	 * at 0 in visitedName and turn 1 when dequeued, and q.contains keeps a part from waiting
	 * twice. If the tracked set changes mid-scan, the exception ends the walk and acyclic stays
	 * partial.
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
			// A source is a part of one of these six kinds with outgoing wires and no incoming
			// ones; most traversals in this class start from parts picked by this same test.
			if (node instanceof DipSwitch || node instanceof LED1 || node instanceof LED
					|| node instanceof LiveOutput || node instanceof GroundOutput
					|| node instanceof ClockOutput) {
				if (node.getSourceConnections().size() != 0 && node.getTargetConnections().size() == 0) {
					q.offer(node);
				}
			}

			setVisitedName(node, 0);
		}

		while (!q.isEmpty()) {
			node = q.remove();
			setVisitedName(node, 1);

			if (!cyclic.contains(node.getTempName()))
				acyclic.add(node.getTempName());
			// Output terminals depend on the kind: OUT for SimpleOutput, 1 to 4 for LED, 1 and 2
			// for BusConnector, 1 to 12 for MemoryID, 1 to 18 for CPUmodule, 1 to getOutputs() for
			// Controller, and 1 for anything else. Most traversals repeat this choice.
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
			} else if (node instanceof MemoryID) {
				String str = "";
				for (int i = 1; i <= 12; i++) {
					str = i + "";
					node.getOutputNodesForSearch(output5, str);
				}
			} else if (node instanceof CPUmodule) {
				String str = "";
				for (int i = 1; i <= 18; i++) {
					str = i + "";
					node.getOutputNodesForSearch(output5, str);
				}
			} else if (node instanceof Controller) {
				String str = "";
				for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
					str = i + "";
					node.getOutputNodesForSearch(output5, str);
				}
			} else {
				node.getOutputNodesForSearch(output5, "1");
			}
			while (output5.size() != 0) {
				ls1 = output5.remove();

				if (getVisitedName(ls1) == 0) {
					if (!q.contains(ls1))
						q.offer(ls1);
				}
			}
		}
		} catch (ConcurrentModificationException e) { }
	}

	/**
	 * Depth-first search from each source part to find back edges and loops. visited is cleared
	 * once rather than per source, so parts finished under an earlier source are not walked again,
	 * and a wire into one of them, marked 2, is not taken as a back edge.
	 */
	public static synchronized void dfs() {
		global.clearVisited();
		global.setTime(0);
		int count1 = 0;
		int count2 = 0;

		try {
			it = track.iterator();
			while (global.it.hasNext()) {
				LogicEditPart le = global.it.next();
				LogicSubpart ls = le.getLogicSubpart();
				if (ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED
						|| ls instanceof LiveOutput || ls instanceof GroundOutput
						|| ls instanceof ClockOutput) {
					if (ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0) {
						dfsVisit(ls);
					}
				}
			}
		} catch (ConcurrentModificationException e) { }
	}

	/**
	 * Marks the part 1 while its children are explored and 2 when done, the usual three-color
	 * depth-first search. The path entry for this part is set to each child just before descending
	 * into it, so during a descent it points to the child on the current stack; a back edge to a
	 * part marked 1 then lets the loop be read off by following path from that part back to this
	 * one.
	 */
	private static void dfsVisit(LogicSubpart node) {
		LogicSubpart temp;
		setVisited(node, 1);
		Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();
		if (node instanceof SimpleOutput)
			node.getOutputNodesForDFS(output, "OUT");
		else if (node instanceof LED) {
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
				str = i + "";
				node.getOutputNodesForDFS(output, str);
			}
		} else if (node instanceof CPUmodule) {
			String str = "";
			for (int i = 1; i <= 18; i++) {
				str = i + "";
				node.getOutputNodesForDFS(output, str);
			}
		} else if (node instanceof Controller) {
			String str = "";
			for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
				str = i + "";
				node.getOutputNodesForDFS(output, str);
			}
		} else {
			node.getOutputNodesForDFS(output, "1");
		}
		while (output.size() != 0) {
			LogicSubpart ls1 = output.remove();
			if (getVisited(ls1) == 0) {
				// A child with no outgoing wires cannot lie on a loop, so no path link is recorded
				// for it.
				if (ls1.getSourceConnections().size() != 0)
					setPath(node.getTempName(), ls1);
				dfsVisit(ls1);
			} else {
				// a node still on the DFS stack: the wire to it is a back edge
				if (getVisited(ls1) == 1) {
					setPath(node.getTempName(), ls1);

					loopList = new ArrayList<LogicSubpart>();
					global.bset.add(node);
					global.bset.add(ls1);

					// Example: A drives B, B drives C, C drives A. At C the child A is marked 1,
					// so path[C] becomes A; the walk adds A, follows path[A] to B, then path[B] to
					// C, stops at C, and stores the loop [A, B, C].
					temp = getPath(node.getTempName());
					if (temp != null) {

						if (!loopList.contains(temp))
							loopList.add(temp);

						while (temp != node && temp != null) {
							LogicSubpart temp1;

							temp1 = getPath(temp.getTempName());
							if (!loopList.contains(temp1))
								loopList.add(temp1);
							temp = temp1;
						}
						loops.add(loopList);
					}

					// The wire from this part to ls1 is stored as the back edge; bEdgeset is a
					// set, so a wire found twice is kept once.
					bEdgeset.add(node.getBackEdge(ls1));
					System.out.println("back edge set in dfs: "+bEdgeset);
				}
			}
		}
		setVisited(node, 2);
	}

	/**
	 * Gives each part reached from the sources a new temp name in breadth-first order. The name
	 * keeps the original up to and including its first '#', then adds '#' and the counter: AND#7
	 * with newId 3 becomes AND##3, and a name without '#' becomes #3. newId is not reset here, so
	 * numbering continues from its current value.
	 */
	public static void renameComponents() {
		clearVisitedName();
		Queue<LogicSubpart> queueRen = new LinkedList<LogicSubpart>();
		try {
			it = track.iterator();
		while (global.it.hasNext()) {
			LogicSubpart ls = global.it.next().getLogicSubpart();
			if (ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED
					|| ls instanceof LiveOutput || ls instanceof GroundOutput
					|| ls instanceof ClockOutput) {
				if (ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0) {
					queueRen.offer(ls);
				}
			}
			setVisitedName(ls, 0);
		}
		} catch (ConcurrentModificationException e) { }

		while (!queueRen.isEmpty()) {
			LogicSubpart node = queueRen.remove();
			setVisitedName(node, 1);
			String newName = "#" + globalOld.newId;
			node.setTempName(node.getName().substring(0, node.getName().indexOf("#") + 1) + newName);
			globalOld.newId++;
			Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();
			if (node instanceof SimpleOutput)
				node.getOutputNodesForSearch(output, "OUT");
			else if (node instanceof LED) {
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
					str = i + "";
					node.getOutputNodesForSearch(output, str);
				}
			} else if (node instanceof CPUmodule) {
				String str = "";
				for (int i = 1; i <= 18; i++) {
					str = i + "";
					node.getOutputNodesForSearch(output, str);
				}
			} else if (node instanceof Controller) {
				String str = "";
				for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
					str = i + "";
					node.getOutputNodesForSearch(output, str);
				}
			} else {
				node.getOutputNodesForSearch(output, "1");
			}
			while (output.size() != 0) {
				LogicSubpart ls1 = output.remove();

				if (getVisitedName(ls1) == 0) {
					if (!queueRen.contains(ls1))
						queueRen.offer(ls1);
				}
			}
		}
	}

	/**
	 * Runs one simulation step. When doDfs reports a change it rebuilds names, back edges, loops,
	 * the partition and the mode; otherwise it reuses the mode flags and topoList of the last
	 * call. It then runs the topological pass, the combined pass or the whole event-driven pass,
	 * and ends by snapshotting track into oldTrack and setting simulated.
	 */
	public static synchronized void topoSort() {
		simulated = false;
		isPossibleRaceAround = false;
		clearRaceCount();
		printTrackAll();
		int eventCount = 0;
		pset.clear();
		convNodeSet.clear();
		LogicSubpart node, ls;
		Queue<LogicSubpart> output;
		createQueue();

		dfsFlag = doDfs(oldTrack, track);

		if (dfsFlag) {
			// the circuit changed: rebuild names, loops and the simulation mode
			renameComponents();
			// The counter is zeroed after renaming, so the next rename starts from #0 again.
			globalOld.newId = 0;
			bEdgesetNode0.clear();
			bEdgesetNode1.clear();
			bEdgeset0.clear();
			bEdgeset1.clear();
			bEdgeset.clear();
			singleLengthLatchList.clear();
			loops.clear();
			outPutBounds.clear();
			inPutBounds.clear();
			// dfs must follow renameComponents, because the path links and the partition sets are
			// keyed by the new temp names.
			dfs();
			acyclic.clear();
			cyclic.clear();
			behavioral.clear();

			// Two graphs are built because gp is trimmed by removeNodes below, while gpTopo must
			// keep every node for createTopolistAfterFF.
			Graph gp = CreateGateLevelGraph();
			Graph gpTopo = CreateGateLevelGraph();

			// No back edges selects the pure topological pass. Back edges with no clock, a zero
			// latch level, a partition that fails isHuffMan, or loops left after removing the
			// cyclic nodes select the whole event-driven pass. Otherwise combined mode runs when
			// no back edge remains after the post-latch ordering.
			if (!bEdgeset.isEmpty()) {
				onlyTopo = false;

				bfs(gp);

				if (!clockExist)
					wholeEvent = true;
				else {
					int maxLatchLevel;

					maxLatchLevel = maxSingleLengthLatchlevel(gp);
					if (maxLatchLevel != 0) {
						newPartition(singleLengthLatchList, loops, gp);

						upgradeAcyclicSet();
						if (isHuffMan(gp)) {
							gp.removeNodes(cyclic);
							// With the cyclic nodes gone, any back edge graphDFS still finds is a
							// loop outside the cyclic set, so the whole event-driven pass is used.
							HashSet<Edge> bsetA = gp.graphDFS();
							if (!bsetA.isEmpty()) {
								wholeEvent = true;
								doCombined = false;
							} else {
								createList();
								// The remainder has no back edges, so it gets a topological order
								// for the first phase.
								topoList = gp.createTopolist();

								topoListAfterFF = gpTopo.createTopolistAfterFF(outPutBounds);
								if(backEdgeAfterTopo.size() == 0) {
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

		}

		// Visit marks left by the graph builds are dropped, so the passes below start from 0.
		clearVisited();
		// Topological pass: each part in the list is evaluated once, in list order, and recorded
		// in pset.
		if (topoList != null && !wholeEvent && (doCombined || onlyTopo)) {
			for (LogicSubpart ls1 : topoList) {
				topoUpdate(ls1);
				eventCount++;
				pset.add(ls1);
			}
		}

		// Combined pass: sources not already handled by the topological pass start an event queue,
		// and only successors whose temp name is in cyclic are followed, each queued while its
		// visit count is below 100.
		if (doCombined && !onlyTopo) {
			try {
				it = track.iterator();
					while (global.it.hasNext()) {
					LogicEditPart le = global.it.next();
					ls = le.getLogicSubpart();
					if (ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED
							|| ls instanceof LiveOutput || ls instanceof GroundOutput
							|| ls instanceof ClockOutput) {
						if (ls.getSourceConnections().size() != 0
								&& ls.getTargetConnections().size() == 0 && !pset.contains(ls)) {
							queue.offer(ls);

						}
					}

					// Each part's previous state is reset, to -1 in general and 20 for an LED, so
					// its first evaluation in this pass counts as a change unless its value equals
					// that seed.
					setoldState(ls, -1);
					if (ls instanceof LED)
						setoldState(ls, 20);
					if (ls instanceof Controller)
						setoldState(ls, -1);
					}
			clearRaceCount();
			while (!queue.isEmpty()) {

				node = queue.remove();
				node.update();
				setVisited(node, getVisited(node) + 1);
				setnewState(node, node.getValue());
				if ((getoldState(node) != getnewState(node)) || getVisited(node) == 0) {
					if (getoldState(node) != getnewState(node)) {
						setRaceCount(node, getRaceCount(node) + 1);
						// The tenth change of one part in a pass sets isPossibleRaceAround,
						// empties the queue and stops the pass. Example: a part flipping 0, 1, 0
						// and so on reaches 10 on its tenth evaluation that gives a new value.
						if (getRaceCount(node) >= 10) {
							isPossibleRaceAround = true;
							queue.clear();
							break;
						}
					}

					output = new LinkedList<LogicSubpart>();
					if (node instanceof SimpleOutput)
						node.getOutputNodes(output, "OUT");
					else if (node instanceof LED) {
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
							str = i + "";
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof CPUmodule) {
						String str = "";
						for (int i = 1; i <= 18; i++) {
							str = i + "";
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof Controller) {
						String str = "";
						for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
							str = i + "";
							node.getOutputNodes(output, str);
						}
					} else {
						node.getOutputNodes(output, "1");
					}
					while (output.size() != 0) {
						ls = output.remove();
						if (cyclic.contains(ls.getTempName()) && getVisited(ls) < 100) {
							queue.offer(ls);
							eventCount++;
						}
					}
					// The new value becomes the reference for the next change test only after its
					// successors were queued.
					setoldState(node, getnewState(node));
				}
			}
			} catch (ConcurrentModificationException e) {
				// Returning here skips the snapshot at the end, so oldTrack keeps its earlier
				// value and simulated stays false.
				queue.clear();
				return;
			}

			// Case analysis runs only when a back-edge wire still holds 3 after the pass and a
			// clock exists. hasUnknwn is set here but not cleared in this method, so once set it
			// stays set for later calls.
			if (doAnalysis) {
				if (bEdgeset.size() != 0) {
					Iterator<Wire> i = bEdgeset.iterator();
					Wire w;
					while (i.hasNext()) {
						w = i.next();
						if (w != null) {
							if (w.getValue() == 3) {
								hasUnknwn = true;
								break;
							}
						}
					}
				}

				if (hasUnknwn && clockExist) {

					// Three fresh graphs: g is searched for back edges by graph DFS, while g0 and
					// g1 are the two case copies, since each run writes values into its own graph.
					Graph g = CreateGateLevelGraph();
					Graph g0 = CreateGateLevelGraph();
					Graph g1 = CreateGateLevelGraph();
					// Graph back edges are mapped back to wires only when the circuit changed;
					// otherwise bEdgesetNew keeps the wires from the last change.
					if (dfsFlag) {
						HashSet<Edge> es = new HashSet<Edge>();
						
						es = g.graphDFS();
						for (Edge e : es) {
							if (e != null) {
								Wire w = findWireFromEdge(e);
								if (w != null
										&& (w.getSource() instanceof Gate || w.getSource() instanceof Gate3)) {
									bEdgesetNew.add(w);
									
								}
							}
						}

					}

					Iterator<Wire> iu = bEdgesetNew.iterator();
					while (iu.hasNext()) {
						Wire w = iu.next();
						bEdgeset0.add(w);
						bEdgeset1.add(w);
					}
					// allowCaseAnalysis repeats the value-3 test on bEdgeset. When it passes, the
					// log is started, both cases are simulated, visit marks are cleared for the
					// write-back walk, and the converged values are set on the real parts.
					if (allowCaseAnalysis(g0)) {
						slog = new StringBuffer();
						slog.append(
								"Log to show the case analysis operation which handles the unknown loops within sequential domain after a regular cycle of simulation. First the unknown loops are resolved with 0 on an internal data structure representing the circuit and simulated, again, on another internal data structure representing the circuit, the unknown loops are resolved with 1 and simulated If the case analysis converges i.e. both the cases give same value for some/all components of the circuit then the converged value is set in the corresponding components of the original circuit\n"
										+ "[Note:For ease of analysing this log, see the components name of the circuit in the simulator by selecting a component and clicking the 'show component name' button in the top toolbar.]\n"
										+ "\n" + "Circuit with unknown values before case analysis:\n");
						slog.append(g0.toStringLog());
						doCaseAnalysis(g0, g1);
						clearVisited();
						setValueOfConvNodeSet();
					}
				}
			}
			// In combined mode the post-latch order is evaluated last, after the event-driven
			// phase over the cyclic parts.
			if (topoListAfterFF != null && !wholeEvent && doCombined) {
				for (LogicSubpart ls1 : topoListAfterFF) {
					topoUpdate(ls1);
					eventCount++;
					pset.add(ls1);
				}
			}

		} else if (wholeEvent && !onlyTopo) {
			try {
			it = track.iterator();
			while (global.it.hasNext()) {
				LogicEditPart le = global.it.next();
				ls = le.getLogicSubpart();
				if (ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED
						|| ls instanceof LiveOutput || ls instanceof GroundOutput
						|| ls instanceof ClockOutput) {
					if (ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0) {
						queue.offer(ls);

					}
				}

				// Seeds as in the combined pass, -1 or 20 for an LED, so a first evaluation counts
				// as a change unless the value matches the seed.
				setoldState(ls, -1);
				if (ls instanceof LED)
					setoldState(ls, 20);
				if (ls instanceof Controller)
					setoldState(ls, -1);
			}
			clearRaceCount();
			isPossibleRaceAround = false;
			while (!queue.isEmpty()) {

				node = queue.remove();
				node.update();
				setVisited(node, getVisited(node) + 1);
				setnewState(node, node.getValue());
				if ((getoldState(node) != getnewState(node)) || getVisited(node) == 0) {
					if (getoldState(node) != getnewState(node)) {
						setRaceCount(node, getRaceCount(node) + 1);
						if (getRaceCount(node) >= 10) {
							isPossibleRaceAround = true;
							break;
						}
					}

					output = new LinkedList<LogicSubpart>();
					if (node instanceof SimpleOutput)
						node.getOutputNodes(output, "OUT");
					else if (node instanceof LED) {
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
							str = i + "";
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof CPUmodule) {
						String str = "";
						for (int i = 1; i <= 18; i++) {
							str = i + "";
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof Controller) {
						String str = "";
						for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
							str = i + "";
							node.getOutputNodes(output, str);
						}
					} else {
						node.getOutputNodes(output, "1");
					}
					// CPUmodule, MemoryID, Controller and the two JK kinds are counted on each
					// arrival and queued on the first arrival only; other parts are queued while
					// their visit count is below 100.
					while (output.size() != 0) {
						ls = output.remove();
						if (ls instanceof CPUmodule || ls instanceof MemoryID
								|| ls instanceof Controller || ls instanceof JKflipflop
								|| ls instanceof JKPreClrflipflop) {
							setVisited(ls, getVisited(ls) + 1);
							if (getVisited(ls) < 2) {
								queue.offer(ls);
								eventCount++;
							}
						} else if (getVisited(ls) < 100) {
							queue.offer(ls);
							eventCount++;
						}
					}

					setoldState(node, getnewState(node));
				}
			}
			} catch (ConcurrentModificationException e) {
			}

			if (doAnalysis) {
				if (bEdgeset.size() != 0) {
					Iterator<Wire> i = bEdgeset.iterator();
					Wire w;
					while (i.hasNext()) {
						w = i.next();
						if (w != null) {
							if (w.getValue() == 3) {
								hasUnknwn = true;
								break;
							}
						}
					}
				}

				if (hasUnknwn && clockExist) {

					Graph g = CreateGateLevelGraph();
					Graph g0 = CreateGateLevelGraph();
					Graph g1 = CreateGateLevelGraph();
					if (dfsFlag) {
						HashSet<Edge> es = new HashSet<Edge>();
						es = g.graphDFS();
						for (Edge e : es) {
							if (e != null) {
								Wire w = findWireFromEdge(e);
								if (w != null
										&& (w.getSource() instanceof Gate || w.getSource() instanceof Gate3)) {
									bEdgesetNew.add(w);
								}
							}
						}

					}

					Iterator<Wire> iu = bEdgesetNew.iterator();
					while (iu.hasNext()) {
						Wire w = iu.next();
						bEdgeset0.add(w);
						bEdgeset1.add(w);
					}
					if (allowCaseAnalysis(g0)) {
						slog = new StringBuffer();
						slog.append(
								"Log to show the case analysis operation which handles the unknown loops within sequential domain after a regular cycle of simulation. First the unknown loops are resolved with 0 on an internal data structure representing the circuit and simulated, again, on another internal data structure representing the circuit, the unknown loops are resolved with 1 and simulated If the case analysis converges i.e. both the cases give same value for some/all components of the circuit then the converged value is set in the corresponding components of the original circuit\n"
										+ "[Note:For ease of analysing this log, see the components name of the circuit in the simulator by selecting a component and clicking the 'show component name' button in the top toolbar.]\n"
										+ "\n" + "Circuit with unknown values before case analysis:\n");
						slog.append(g0.toStringLog());
						doCaseAnalysis(g0, g1);
						clearVisited();
						setValueOfConvNodeSet();
					}
				}
			}

		}

		// The snapshot lets the next call's doDfs tell whether parts were added or removed.
		oldTrack = new HashSet<LogicEditPart>(track);
		simulated = true;
		global.wireChanged = false;
		global.nodeChanged = false;

	}

	/**
	 * Counts ClockOutput parts in the scan and answers whether there is more than one; any
	 * exception during the scan gives false.
	 */
	public static boolean ifClkCountMoreThanOne() {
		try {
			int clkCount = 0;
			it = track.iterator();
			while (global.it.hasNext()) {
				LogicSubpart ls = global.it.next().getLogicSubpart();
				if (ls instanceof ClockOutput)
					clkCount++;
			}
			if (clkCount > 1)
				return true;
			else
				return false;
		} catch (Exception e) {
			return false;
		}
	}

	private static void setValueIfUnknownLeft() {

		Iterator<Wire> il = bEdgesetNew.iterator();
		while (il.hasNext()) {
			Wire w = il.next();
			if (w.getValue() == 3) {
				LogicSubpart ls = w.getTarget();
				if (ls instanceof AndGate || ls instanceof AndGate3)
					w.setValue(0);
				if (ls instanceof OrGate || ls instanceof OrGate3)
					w.setValue(1);
				if (ls instanceof NandGate || ls instanceof NandGate3)
					w.setValue(0);
				if (ls instanceof NorGate || ls instanceof NorGate3)
					w.setValue(1);
				else {
					// nextInt(high - low) + low gives 0 or 1 with these bounds.
					Random rand = new Random();
					int low = 0;
					int high = 2;
					int randomNum = rand.nextInt(high - low) + low;
					if (rand != null) {
						w.setValue(randomNum);
					}
				}
				ls.update();
			}
		}
	}

	/**
	 * Evaluates the part, then calls its topoUpdate for each output terminal of its kind, using
	 * the same terminal choice as the traversals.
	 */
	private static void topoUpdate(LogicSubpart node) {
		boolean isNotGate = (node instanceof NotGate);
		node.update();
		if (node instanceof SimpleOutput)
			node.topoUpdate("OUT");
		else if (node instanceof LED) {
			node.topoUpdate("1");
			node.topoUpdate("2");
			node.topoUpdate("3");
			node.topoUpdate("4");
		} else if (node instanceof BusConnector) {
			node.topoUpdate("1");
			node.topoUpdate("2");
		} else if (node instanceof MemoryID) {
			String str = "";
			for (int i = 1; i <= 12; i++) {
				str = i + "";
				node.topoUpdate(str);
			}
		} else if (node instanceof CPUmodule) {
			String str = "";
			for (int i = 1; i <= 18; i++) {
				str = i + "";
				node.topoUpdate(str);
			}
		} else if (node instanceof Controller) {
			String str = "";
			for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
				str = i + "";
				node.topoUpdate(str);
			}
		} else {
			node.topoUpdate("1");
		}

	}

	/**
	 * True when the part appears in any loop list; contains compares with the parts' equals.
	 */
	private static boolean isSequential(LogicSubpart node, List<List<LogicSubpart>> looplists) {
		Iterator<List<LogicSubpart>> i1 = looplists.iterator();
		List<LogicSubpart> l1;
		while (i1.hasNext()) {
			l1 = i1.next();
			if (l1.contains(node))
				return true;
		}
		return false;
	}

	/**
	 * Gathers the parts driving a part's input terminals, which are named by letter. For MemoryID,
	 * CPUmodule and Controller the names come from (char)(65 + i) with i starting at 1, so they
	 * start at B: MemoryID asks B to S (18 terminals) and CPUmodule B to N (13). A JK part with
	 * preset and clear uses A, B, C, D and F. Other parts ask A only when they have inputs.
	 */
	private static Queue<LogicSubpart> getInputNodeList(LogicSubpart node) {
		Queue<LogicSubpart> input = new LinkedList<LogicSubpart>();
		if (node instanceof LED) {
			node.getInputNodes(input, "A");
			node.getInputNodes(input, "B");
			node.getInputNodes(input, "C");
			node.getInputNodes(input, "D");
		} else if (node instanceof BusConnector) {
			node.getInputNodes(input, "A");
			node.getInputNodes(input, "B");
		} else if (node instanceof MemoryID) {
			String str = "";
			for (int i = 1; i <= 18; i++) {
				char ch = (char) (65 + i);
				str = Character.toString(ch);
				node.getInputNodes(input, str);
			}

		} else if (node instanceof CPUmodule) {
			String str = "";
			for (int i = 1; i <= 13; i++) {
				char ch = (char) (65 + i);
				str = Character.toString(ch);
				node.getInputNodes(input, str);
			}

		} else if (node instanceof Controller) {
			String str = "";
			for (int i = 1; i <= ((Controller) node).getInputs(); i++) {
				char ch = (char) (65 + i);
				str = Character.toString(ch);
				node.getInputNodes(input, str);
			}
		} else if (node instanceof Gate) {
			node.getInputNodes(input, "A");
			node.getInputNodes(input, "B");
		} else if (node instanceof Gate3) {
			node.getInputNodes(input, "A");
			node.getInputNodes(input, "B");
			node.getInputNodes(input, "C");
		} else if (node instanceof NotGate) {
			node.getInputNodes(input, "A");
		} else if (node instanceof JKflipflop) {
			node.getInputNodes(input, "A");
			node.getInputNodes(input, "B");
			node.getInputNodes(input, "C");
		} else if (node instanceof TriStateBuffer) {
			node.getInputNodes(input, "A");
			node.getInputNodes(input, "B");
			node.getInputNodes(input, "C");
		} else if (node instanceof JKPreClrflipflop) {
			node.getInputNodes(input, "A");
			node.getInputNodes(input, "B");
			node.getInputNodes(input, "C");
			node.getInputNodes(input, "D");
			node.getInputNodes(input, "F");
		} else {
			if (node.getInputs() != 0)
				node.getInputNodes(input, "A");
		}

		return input;
	}

	// this method sets the values of nodes contained in the convergenceSet after the
	// case analysis
	private static void setValueOfConvNodeSet() {
		// Walks breadth-first from the source parts and, at each part whose temp name matches a
		// converged node, copies that node's value into the part and its output wires. visited
		// must be cleared before the call; a part is requeued while its count is below 500, which
		// bounds the walk when it runs around a loop.
		if (convNodeSet.size() != 0) {
			look = track.iterator();

			Queue<LogicSubpart> queuec = new LinkedList<LogicSubpart>();
			LogicSubpart lsc, lsc1;
			Queue<LogicSubpart> outputc;

			while (look.hasNext()) {
				lsc = look.next().getLogicSubpart();
				if (lsc instanceof DipSwitch || lsc instanceof LED1 || lsc instanceof LED
						|| lsc instanceof LiveOutput || lsc instanceof GroundOutput
						|| lsc instanceof ClockOutput) {
					if (lsc.getSourceConnections().size() != 0 && lsc.getTargetConnections().size() == 0) {
						queuec.add(lsc);
						setVisited(lsc, 1);
					}
				}
			}
			List<Node> conv = new ArrayList<Node>();

			// Nodes whose name contains Circuit are left out of the write-back.
			Iterator<Node> nc = convNodeSet.iterator();
			while (nc.hasNext()) {
				Node n1 = nc.next();
				if (!n1.getName().contains("Circuit"))
					conv.add(n1);
			}
			int ind, val;
			while (!queuec.isEmpty()) {

				lsc = queuec.remove();
				setVisited(lsc, getVisited(lsc) + 1);

				for (ind = 0; ind < conv.size(); ind++) {
					Node n1 = conv.get(ind);
					val = n1.getValue();
					// The match is by temp name, so the graph must have been built from the
					// current names.
					if (n1.getName().equals(lsc.getTempName())) {
						lsc.setValue(val);
						if (lsc instanceof SimpleOutput)
							lsc.setOutWireValues(val, "OUT");
						else if (lsc instanceof LED) {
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
				}

				outputc = new LinkedList<LogicSubpart>();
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
				} else {
					lsc.getOutputNodesForSearch(outputc, "1");
				}

				while (!outputc.isEmpty()) {
					lsc1 = outputc.remove();
					if (getVisited(lsc1) < 500)
						queuec.offer(lsc1);
					// An LED1 is evaluated as soon as it is reached, while other parts only
					// receive values here.
					if ((lsc1 instanceof LED1))
						lsc1.update();
				}
			}

		}

	}

	/**
	 * Builds the symmetric difference of the old snapshot and the current set from copies, so
	 * neither input is changed. Example: old {a, b} and new {b, c} leave {a, c}, a change. The
	 * answer is false only when both sets hold the same parts and neither wireChanged nor
	 * nodeChanged is set.
	 */
	private static boolean doDfs(Set<LogicEditPart> oldTrack2, Set<LogicEditPart> track2) {
		Set<LogicEditPart> t1 = new HashSet<LogicEditPart>(oldTrack2);
		Set<LogicEditPart> t2 = new HashSet<LogicEditPart>(track2);
		t1.removeAll(track2);
		t2.removeAll(oldTrack2);
		t1.addAll(t2);
		if (t1.isEmpty() && (wireChanged == false && nodeChanged == false))
			return false;
		else
			return true;
	}

	/**
	 * True when any non-null wire in bEdgeset still holds 3.
	 */
	private static boolean allowCaseAnalysis(Graph g) {
		if (bEdgeset.size() != 0) {
			Iterator<Wire> i = bEdgeset.iterator();
			Wire w;
			while (i.hasNext()) {
				w = i.next();
				if (w != null) {
					if (w.getValue() == 3) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The queue is created once and reused, so entries left from an earlier pass stay until a pass
	 * drains or clears it.
	 */
	public static void createQueue() {
		if (queue == null)
			queue = new LinkedList<LogicSubpart>();
	}

	private static Queue<Node> queueNode;

	public static void createNodeQueue() {
		if (queueNode == null)
			queueNode = new LinkedList<Node>();
	}

	/**
	 * Builds a Graph with one Node per temp name, walking breadth-first from the sources. For each
	 * successor reached it adds an edge from the current node per outgoing wire of the current
	 * part, unless the graph already holds it or it equals the edge findEdgebyName gives for
	 * (successor, current). It clears visited first and seeds oldState0 and oldState1 with node
	 * values.
	 */
	private static Graph CreateGateLevelGraph() {

		itg = track.iterator();

		Graph g = new Graph();
		LogicSubpart ls, ls1;
		Queue<LogicSubpart> queueg = new LinkedList<LogicSubpart>();
		Queue<LogicSubpart> outputg;
		Node n2, n1, n3;
		clearVisited();
		int i;
		while (global.itg.hasNext()) {
			LogicEditPart le = global.itg.next();
			ls = le.getLogicSubpart();
			if (ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED
					|| ls instanceof LiveOutput || ls instanceof GroundOutput
					|| ls instanceof ClockOutput) {
				if (ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0) {
					queueg.add(ls);
					setVisited(ls, 1);
				}
			}
		}
		while (!queueg.isEmpty()) {
			ls = queueg.remove();
			n3 = null;
			// Nodes are looked up by temp name first, so a part reached twice maps to one node.
			n2 = g.findNodebyName(ls.getTempName());
			if (n2 != null)
				n3 = n2;
			else {
				n3 = new Node(ls.getTempName(), ls.getValue());
				g.addNode(n3);
			}

			n1 = null;
			outputg = new LinkedList<LogicSubpart>();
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
			} else {
				ls.getOutputNodesForCreateGraph(g, outputg, "1");
			}
			while (!outputg.isEmpty()) {
				ls1 = outputg.remove();
				if (getVisited(ls1) == 0) {
					queueg.offer(ls1);
					setVisited(ls1, 1);
				}

				n1 = null;

				n2 = g.findNodebyName(ls1.getTempName());
				if (n2 != null)
					n1 = n2;
				else {
					n1 = new Node(ls1.getTempName(), ls1.getValue());
					g.addNode(n1);
				}

				// These seeds make graphSimulation's first change test compare a node against its
				// value at build time.
				globalOld.setoldState0(n3, n3.getValue());
				globalOld.setoldState1(n3, n3.getValue());
				globalOld.setoldState0(n1, n1.getValue());
				globalOld.setoldState1(n1, n1.getValue());

				Edge e;
				Wire w;
				Vector<Wire> out = new Vector<Wire>();

				if (ls.getSourceConnections().size() != 0)
					out = ls.getSourceConnections();

				if (out != null) {
					for (i = 0; i < out.size(); i++) {
						w = out.get(i);
						// A wire that ends at ls1 gives its own target terminal; otherwise ls is
						// asked for the terminal through which that wire's source terminal reaches
						// ls1.
						if ((w.getTarget()).equals(ls1)) {
							e = new Edge(n3, n1, w.getSourceTerminal(), w.getTargetTerminal(), w.getValue());
						} else {
							String terminal = ls.findTargetTerminal(w.getSourceTerminal(), ls1);
							e = new Edge(n3, n1, w.getSourceTerminal(), terminal, w.getValue());
						}
						if (e != null && !g.getEdge().contains(e)) {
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
	 * Runs the 0 case on g0 and the 1 case on g1, then pairs nodes by name. A node converges when
	 * both copies give it the same value other than 3, the live part of that name still holds 3,
	 * and its name is in cyclic. The pairing scan is quadratic in node count; convNodeSet is not
	 * cleared here, and topoSort clears it at the start of each call.
	 */
	private static HashSet<Node> doCaseAnalysis(Graph g0, Graph g1) {
		doCaseAnalysis0(g0);

		doCaseAnalysis1(g1);
		Iterator<Node> i0 = g0.getNode().iterator();

		Iterator<Node> i1 = g1.getNode().iterator();
		Node n0, n1;

		// nodes that get the same known value in both cases have converged
		while (i0.hasNext()) {
			n0 = i0.next();
			i1 = g1.getNode().iterator();
			while (i1.hasNext()) {
				n1 = i1.next();
				n0.getName().equals(n1.getName());
				if ((n0.getName().equals(n1.getName())) && n0.getValue() == n1.getValue()
						&& n0.getValue() != 3 && findSubPartbyName(n0.getName()).getValue() == 3) {
					if (cyclic.contains(n0.getName())) {
						convNodeSet.add(n0);
					}
				}

			}
		}

		if (bEdgesetNode0.size() != 0 && bEdgesetNode1.size() != 0) {
			bEdgesetNode0.iterator();
			bEdgesetNode1.iterator();
		}
		return convNodeSet;
	}

	/**
	 * Looks up both end parts by temp name and returns the wire the source part reports as its
	 * back edge to the target. It returns null when the source is not found or either end is one
	 * of the six Circuit kinds.
	 */
	private static Wire findWireFromEdge(Edge w0) {

		String from = w0.getFrom().getName();
		String to = w0.getTo().getName();
		LogicSubpart src, target;
		List<LogicSubpart> set = new LinkedList<LogicSubpart>();
		src = findSubPartbyName(from);
		target = findSubPartbyName(to);
		if (src instanceof Circuit || src instanceof Circuit16 || src instanceof Circuit24
				|| src instanceof Circuit32 || src instanceof CircuitD || src instanceof Circuit1
				|| target instanceof Circuit || target instanceof Circuit16
				|| target instanceof Circuit24 || target instanceof Circuit32
				|| target instanceof CircuitD || target instanceof Circuit1)
			return null;

		else if (src != null)
			return src.getBackEdge(target);

		return null;
	}

	/**
	 * For each wire in bEdgeset0 it looks up the graph edge between its end nodes, target first
	 * and then source, keeps each edge once in bEdgesetNode0 and records both names in bset0. Each
	 * kept edge still at 3 with both ends cyclic is then forced to 0 and simulated from its to
	 * node. Graph dumps go into slog, so slog must be non-null.
	 */
	private static void doCaseAnalysis0(Graph g) {
		Iterator<Wire> ib = bEdgeset0.iterator();
		Wire w;
		bEdgesetNode0.clear();
		Edge e, e1;
		boolean f = false;
		Iterator<Edge> ibn;
		Node n, n1, n2;
		LogicSubpart ls1, ls2;
		while (ib.hasNext()) {
			w = ib.next();
			if (w != null) {
				ls1 = w.getTarget();
				ls2 = w.getSource();
				n1 = g.findNodebyName(ls1.getTempName());
				n2 = g.findNodebyName(ls2.getTempName());
				e = null;
				if (n1 != null && n2 != null) {
					e = g.findEdgebyName(n1, n2);
				}
				if (e != null) {
					f = false;
					Iterator<Edge> e0 = bEdgesetNode0.iterator();
					while (e0.hasNext()) {
						e1 = e0.next();
						if (e.equals(e1)) {
							f = true;
							break;
						}
					}
					if (!f) {
						bEdgesetNode0.add(e);
					}
				}
				if (n1 != null && n2 != null) {
					bset0.add(n1.getName());
					bset0.add(n2.getName());
				}
			}
		}
		ibn = bEdgesetNode0.iterator();
		while (ibn.hasNext()) {
			e = ibn.next();
			n = e.getTo();

			// Edges no longer at 3, or touching a name outside cyclic, are left as they are.
			if (e.getValue() == 3 && cyclic.contains(e.getTo().getName())
					&& cyclic.contains(e.getFrom().getName())) {
				e.setValue(0);
				graphSimulation0(g, n);
			}
		}
		slog.append("\n\nGraph after resolving unknown loops with 0:\n");
		slog.append(g.toStringLog());
	}

	/**
	 * Same steps as doCaseAnalysis0, working on bEdgeset1, bEdgesetNode1 and bset1 and forcing 1
	 * instead of 0.
	 */
	private static void doCaseAnalysis1(Graph g) {
		Iterator<Wire> ib = bEdgeset1.iterator();
		Wire w;
		String from;
		Node n1, n2;
		Edge e;
		boolean f = false;
		bEdgesetNode1.clear();
		LogicSubpart ls1, ls2;
		Iterator<Edge> ibn;
		Node n;
		while (ib.hasNext()) {
			w = ib.next();
			if (w != null) {
				from = w.toString();
				ls1 = w.getTarget();
				ls2 = w.getSource();
				n1 = g.findNodebyName(ls1.getTempName());
				n2 = g.findNodebyName(ls2.getTempName());
				e = null;
				if (n1 != null && n2 != null) {
					e = g.findEdgebyName(n1, n2);
				}
				if (e != null) {
					f = false;
					Iterator<Edge> e0 = bEdgesetNode1.iterator();
					Edge e1;
					while (e0.hasNext()) {
						e1 = e0.next();
						if (e.equals(e1)) {
							f = true;
							break;
						}
					}
					if (!f) {
						bEdgesetNode1.add(e);
					}
				}
				if (n1 != null && n2 != null) {
					bset1.add(n1.getName());
					bset1.add(n2.getName());
				}
			}
		}

		ibn = bEdgesetNode1.iterator();
		while (ibn.hasNext()) {
			e = ibn.next();
			n = e.getTo();
			if (e.getValue() == 3 && cyclic.contains(e.getTo().getName())
					&& cyclic.contains(e.getFrom().getName())) {
				e.setValue(1);
				graphSimulation1(g, n);
			}
		}
		slog.append("\n\nGraph after resolving unknown loops with 1:\n");
		slog.append(g.toStringLog());
	}

	/**
	 * Event-driven propagation on the graph from one node. Each dequeued node is updated and
	 * compared with oldState0; only a changed node whose name is in cyclic passes the change on,
	 * so propagation stops at the cyclic border. Visit marks are cleared per call, and a node is
	 * queued while its count is below 500, which ends runs around a loop.
	 */
	private static void graphSimulation0(Graph g, Node node) {
		createNodeQueue();
		clearVisitedNode();
		Node inNode, outNode;
		try {
			outNode = g.findNodebyName(node.getName());

			queueNode.offer(outNode);

			while (!queueNode.isEmpty()) {
				// The parameter is reused as the loop variable; outNode, the graph's own node of
				// that name, starts the queue.
				node = queueNode.remove();
				node.update();
				setVisitedNode(node, getVisitedNode(node) + 1);
				setnewState0(node, node.getValue());

				if ((getoldState0(node) != getnewState0(node)) || getVisitedNode(node) == 0) {
					if (cyclic.contains(node.getName())) {
						List<Node> output = node.getNextNodes();
						if (output != null) {
							Iterator<Node> ls = output.iterator();
							while (ls.hasNext()) {
								inNode = ls.next();
								if (getVisitedNode(inNode) < 500) {
									queueNode.offer(inNode);
								}
							}
						}
						// Only cyclic nodes update their stored value, so an acyclic node keeps
						// its seed and is compared against it on every visit.
						setoldState0(node, getnewState0(node));
					}
				}
			}
		} catch (ConcurrentModificationException e) {
		}
	}

	/**
	 * Mirror of graphSimulation0 that uses oldState1 and newState1, so the 1 case keeps its own
	 * reference values.
	 */
	private static void graphSimulation1(Graph g, Node node) {
		createNodeQueue();

		clearVisitedNode();
		Node inNode, outNode;
		try {
			outNode = g.findNodebyName(node.getName());

			queueNode.offer(outNode);

			while (!queueNode.isEmpty()) {

				node = queueNode.remove();
				node.update();
				setVisitedNode(node, getVisitedNode(node) + 1);
				setnewState1(node, node.getValue());

				if ((getoldState1(node) != getnewState1(node)) || getVisitedNode(node) == 0) {
					if (cyclic.contains(node.getName())) {
						List<Node> output = node.getNextNodes();
						if (output != null) {
							Iterator<Node> ls = output.iterator();
							while (ls.hasNext()) {
								inNode = ls.next();
								if (getVisitedNode(inNode) < 500) {
									queueNode.offer(inNode);
								}
							}
						}
						setoldState1(node, getnewState1(node));
					}
				}
			}
		} catch (ConcurrentModificationException e) {
		}

	}

	/**
	 * Event-driven pass started from one part. Loop-end parts in bset stop passing events on once
	 * their value holds after the first visit, while other parts pass them on each time.
	 * Behavioral kinds are queued on first arrival only, the rest while visited is under 500 after
	 * a loop end or under 100 otherwise. pset grows with every evaluated part and is not cleared
	 * here.
	 */
	private static void partialSimulation(LogicSubpart lsb) {
		Queue<LogicSubpart> output;
		LogicSubpart lsp, ls;
		System.out.println("partial simulaion---- from : "+lsb);
		createQueue();
		clearVisited();
		try {
			lsp = lsb;
			queue.offer(lsp);

			// The starting part's old state is set to 3, or 20 for an LED, or -1 for a Controller,
			// so its first evaluation compares against that seed.
			setoldState(lsp, 3);
			if (lsp instanceof LED)
				setoldState(lsp, 20);
			if (lsp instanceof Controller)
				setoldState(lsp, -1);

			while (!queue.isEmpty()) {

				LogicSubpart node = queue.remove();
				node.update();
				pset.add(node);
				if (bset.contains(node)) {
					setVisited(node, getVisited(node) + 1);
					setnewState(node, node.getValue());
					// The count was just raised, so a first visit always passes events on; later
					// visits do so only when the value changed.
					if (!(getoldState(node) != getnewState(node)) && getVisited(node) > 1)
						continue;
					else {
						output = new LinkedList<LogicSubpart>();

						if (node instanceof SimpleOutput)
							node.getOutputNodes(output, "OUT");
						else if (node instanceof LED) {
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
								str = i + "";
								node.getOutputNodes(output, str);
							}
						} else if (node instanceof CPUmodule) {
							String str = "";
							for (int i = 1; i <= 18; i++) {
								str = i + "";
								node.getOutputNodes(output, str);
							}
						} else if (node instanceof Controller) {
							String str = "";
							for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
								str = i + "";
								node.getOutputNodes(output, str);
							}
						} else {
							node.getOutputNodes(output, "1");
						}
						while (output.size() != 0) {
							ls = output.remove();

							if (ls instanceof CPUmodule || ls instanceof MemoryID
									|| ls instanceof Controller || ls instanceof JKflipflop
									|| ls instanceof JKPreClrflipflop) {
								setVisited(ls, getVisited(ls) + 1);
								if (getVisited(ls) < 2)
									queue.offer(ls);
							} else if (getVisited(ls) < 500)
								queue.offer(ls);
						}
						setoldState(node, getnewState(node));

					}
				} else {
					setVisited(node, getVisited(node) + 1);
					setnewState(node, node.getValue());
					output = new LinkedList<LogicSubpart>();
					if (node instanceof SimpleOutput)
						node.getOutputNodes(output, "OUT");
					else if (node instanceof LED) {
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
							str = i + "";
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof CPUmodule) {
						String str = "";
						for (int i = 1; i <= 18; i++) {
							str = i + "";
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof Controller) {
						String str = "";
						for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
							str = i + "";
							node.getOutputNodes(output, str);
						}
					} else {
						node.getOutputNodes(output, "1");
					}
					while (output.size() != 0) {
						ls = output.remove();

						HashSet<LogicSubpart> inset = new HashSet<LogicSubpart>();

						inset.addAll(ls.getTargetConnections());
						inset.retainAll(pset);

						if (inset.isEmpty()) {

							if (ls instanceof CPUmodule || ls instanceof MemoryID
									|| ls instanceof Controller || ls instanceof JKflipflop
									|| ls instanceof JKPreClrflipflop) {
								setVisited(ls, getVisited(ls) + 1);
								if (getVisited(ls) < 2)
									queue.offer(ls);
							} else if (getVisited(ls) < 100)
								queue.offer(ls);
						}
					}
					setoldState(node, getnewState(node));
				}
			}

		} catch (ConcurrentModificationException e) {
		}

	}

	/**
	 * Forces each back-edge wire still at 3 to 0 and runs partialSimulation from its target, one
	 * wire at a time in set order, then starts an empty log.
	 */
	public static void testSimulation0() {
		boolean b = false;
		if (bEdgeset.size() != 0) {
			Iterator<Wire> i = bEdgeset.iterator();
			while (i.hasNext()) {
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
	 * Same as testSimulation0 but forcing 1, and it leaves slog as it is.
	 */
	public static void testSimulation1() {
		boolean b = false;
		if (bEdgeset.size() != 0) {
			Iterator<Wire> i = bEdgeset.iterator();
			while (i.hasNext()) {
				Wire w = i.next();
				if (w.getValue() == 3) {
					w.setValue(1);
					partialSimulation(w.getTarget());
				}
			}
		}
	}

	/**
	 * Builds a graph and discards it; the call still clears visited and reseeds oldState0 and
	 * oldState1.
	 */
	public static synchronized void topoSortForCreatingGraph() {
		CreateGateLevelGraph();
	}

	/**
	 * Event-driven pass from each source part, with old states seeded to 3, 20 for an LED or -1
	 * for a Controller, so a first evaluation counts as a change unless its value matches. It
	 * follows the same bset and behavioral rules as partialSimulation, with a limit of 500 in both
	 * branches, and prints each dequeued part to standard output.
	 */
	public static synchronized void fullSimulation() {
		System.out.println("in full simulation");
		LogicSubpart node, ls;
		Queue<LogicSubpart> output;
		createQueue();
		clearVisited();
		try {
			it = track.iterator();
			while (global.it.hasNext()) {
				LogicEditPart le = global.it.next();
				ls = le.getLogicSubpart();
				if (ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED
						|| ls instanceof LiveOutput || ls instanceof GroundOutput
						|| ls instanceof ClockOutput) {
					if (ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0) {
						queue.offer(ls);
					}
				}

				setoldState(ls, 3);
				if (ls instanceof LED)
					setoldState(ls, 20);
				if (ls instanceof Controller)
					setoldState(ls, -1);
			}
			while (!queue.isEmpty()) {

				node = queue.remove();
				node.update();

				pset.add(node);

				System.out.println("***************************");
				System.out.println(
						"Queue removed: " + node + " value : " + node.getValue() + " " + getVisited(node));
				System.out.println("***************************");

				if (bset.contains(node)) {
					setVisited(node, getVisited(node) + 1);
					setnewState(node, node.getValue());
					if (!(getoldState(node) != getnewState(node)) && getVisited(node) > 1)
						continue;
					else {
						output = new LinkedList<LogicSubpart>();

						if (node instanceof SimpleOutput)
							node.getOutputNodes(output, "OUT");
						else if (node instanceof LED) {
							node.getOutputNodes(output, "1");
							node.getOutputNodes(output, "2");
							node.getOutputNodes(output, "3");
							node.getOutputNodes(output, "4");
						} else if (node instanceof BusConnector) {
							node.getOutputNodes(output, "1");
							node.getOutputNodes(output, "2");
						} else if (node instanceof MemoryID) {
							String str = "";
							for (int i1 = 1; i1 <= 12; i1++) {
								str = i1 + "";
								node.getOutputNodes(output, str);
							}
						} else if (node instanceof CPUmodule) {
							String str = "";
							for (int i1 = 1; i1 <= 18; i1++) {
								str = i1 + "";
								node.getOutputNodes(output, str);
							}
						} else if (node instanceof Controller) {
							String str = "";
							for (int i1 = 1; i1 <= ((Controller) node).getOutputs(); i1++) {
								str = i1 + "";
								node.getOutputNodes(output, str);
							}
						} else {
							node.getOutputNodes(output, "1");
						}

						while (output.size() != 0) {

							ls = output.remove();
							if (ls instanceof CPUmodule || ls instanceof MemoryID
									|| ls instanceof Controller || ls instanceof JKflipflop
									|| ls instanceof JKPreClrflipflop) {
								setVisited(ls, getVisited(ls) + 1);
								if (getVisited(ls) < 2)
									queue.offer(ls);
							} else if (getVisited(ls) < 500)
								queue.offer(ls);
						}

						setoldState(node, getnewState(node));

					}
				} else {
					setVisited(node, getVisited(node) + 1);
					setnewState(node, node.getValue());

					output = new LinkedList<LogicSubpart>();

					if (node instanceof SimpleOutput)
						node.getOutputNodes(output, "OUT");
					else if (node instanceof LED) {
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
						node.getOutputNodes(output, "3");
						node.getOutputNodes(output, "4");
					} else if (node instanceof BusConnector) {
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
					} else if (node instanceof MemoryID) {
						String str = "";
						for (int i1 = 1; i1 <= 12; i1++) {
							str = i1 + "";
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof CPUmodule) {
						String str = "";
						for (int i1 = 1; i1 <= 18; i1++) {
							str = i1 + "";
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof Controller) {
						String str = "";
						for (int i1 = 1; i1 <= ((Controller) node).getOutputs(); i1++) {
							str = i1 + "";
							node.getOutputNodes(output, str);
						}
					} else {
						node.getOutputNodes(output, "1");
					}
					while (output.size() != 0) {
						ls = output.remove();

						HashSet<LogicSubpart> inset = new HashSet<LogicSubpart>();

						inset.addAll(ls.getTargetConnections());
						inset.retainAll(pset);

						if (inset.isEmpty()) {
							if (ls instanceof CPUmodule || ls instanceof MemoryID
									|| ls instanceof Controller || ls instanceof JKflipflop
									|| ls instanceof JKPreClrflipflop) {
								setVisited(ls, getVisited(ls) + 1);
								if (getVisited(ls) < 2)
									queue.offer(ls);
							} else if (getVisited(ls) < 500)
								queue.offer(ls);
						}
					}
					setoldState(node, getnewState(node));
				}
			}
		} catch (ConcurrentModificationException e) {
		}
	}

	/**
	 * Event-driven pass from the sources that passes events on only when a value changes. visited
	 * is not cleared here, so counts carry over from whatever ran before; behavioral kinds are
	 * queued on first arrival only, and other parts while they have fewer than 100 visits.
	 */
	public static synchronized void topoSort1() {
		LogicSubpart node, ls;
		Queue<LogicSubpart> output;
		int eventCount = 0;
		createQueue();
		try {
			double d = System.nanoTime();
			it = track.iterator();
			while (global.it.hasNext()) {
				LogicEditPart le = global.it.next();
				ls = le.getLogicSubpart();
				if (ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED
						|| ls instanceof LiveOutput || ls instanceof GroundOutput
						|| ls instanceof ClockOutput) {
					if (ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0) {
						queue.offer(ls);
					}
				}

				setoldState(ls, 3);
				if (ls instanceof LED)
					setoldState(ls, 20);
				if (ls instanceof Controller)
					setoldState(ls, -1);

			}

			while (!queue.isEmpty()) {

				node = queue.remove();

				node.update();

				setVisited(node, getVisited(node) + 1);
				setnewState(node, node.getValue());
				if ((getoldState(node) != getnewState(node))) {
					output = new LinkedList<LogicSubpart>();

					if (node instanceof SimpleOutput)
						node.getOutputNodes(output, "OUT");
					else if (node instanceof LED) {
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
						node.getOutputNodes(output, "3");
						node.getOutputNodes(output, "4");
					} else if (node instanceof BusConnector) {
						node.getOutputNodes(output, "1");
						node.getOutputNodes(output, "2");
					} else if (node instanceof MemoryID) {
						String str = "";
						for (int i1 = 1; i1 <= 12; i1++) {
							str = i1 + "";
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof CPUmodule) {
						String str = "";
						for (int i1 = 1; i1 <= 18; i1++) {
							str = i1 + "";
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof Controller) {
						String str = "";
						for (int i1 = 1; i1 <= ((Controller) node).getOutputs(); i1++) {
							str = i1 + "";
							node.getOutputNodes(output, str);
						}
					} else {
						node.getOutputNodes(output, "1");
					}

					while (output.size() != 0) {

						ls = output.remove();

						if (ls instanceof CPUmodule || ls instanceof MemoryID
								|| ls instanceof Controller || ls instanceof JKflipflop
								|| ls instanceof JKPreClrflipflop) {
							setVisited(ls, getVisited(ls) + 1);
							if (getVisited(ls) < 2) {
								queue.offer(ls);
								eventCount++;
							}
						} else if (getVisited(ls) < 100) {
							queue.offer(ls);
							eventCount++;
						}
					}
					setoldState(node, getnewState(node));
				}
			}
			d = System.nanoTime() - d;
		} catch (ConcurrentModificationException e) {
		}
	}

	/**
	 * PAD and MAX are passed to each HiBarPanel this class creates, and MAX sets the width of the
	 * first array getData allocates.
	 */
	private static int MAX = 1000;
	private static int PAD = 20;
	public static JDialog f = new JDialog();
	public static HiBarPanel hiBarPanel = new HiBarPanel(PAD, MAX, 50, 50, 2000);
	static JScrollPane sp = new JScrollPane();
	static int DATA_MAX = 200;
	private static int[][] data;
	/**
	 * One trace per traced port: datastr[j] is a growing string to which getdata appends one value
	 * per sample, and set_graph sizes dataArray to match.
	 */
	public static Queue[] dataArray;
	public static String[] datastr;
	public static String stateInStr;
	public static String stateOutStr;
	public static String currStateStr;
	public static String currStateRow = null;
	public static boolean opened = false;
	public static boolean connChoice = true;

	public static StringBuffer slog = null;

	/**
	 * Index-to-part maps for the traced ports: sources take indices from 0 upward, then LED and
	 * LED1 sinks follow. inouts feeds the chart, while count_in_out fills inout.
	 */
	static Hashtable<Integer, LogicSubpart> inouts = new Hashtable<Integer, LogicSubpart>();
	static Hashtable<Integer, LogicSubpart> inout = new Hashtable<Integer, LogicSubpart>();
	static int inp;
	static int outp;

	/**
	 * Replaces the chart panel. set_graph puts the current panel into the scroll pane, so a panel
	 * created after that call is not shown until set_graph runs again.
	 */
	public static void create_panel(int time) {
		hiBarPanel = new HiBarPanel(PAD, MAX, 50, 25, time);
	}

	/**
	 * Hands the port map, the traces and mdl, the longest trace length, to the panel.
	 */
	static void plot_graph(int mdl) {
		int n = cktinputs + cktoutputs;
		hiBarPanel.setData(inouts, datastr, 50, MAX, mdl, n, cktinputs);
	}

	/**
	 * Counts traced ports without touching the chart. Example: three switches driving logic and
	 * two LEDs that only receive wires give keys 0 to 2 for the switches and 3 and 4 for the LEDs,
	 * with cktInput 3 and cktOutput 2.
	 */
	public static void count_in_out() {

		int count1 = 0;
		int count2 = 0;
		try {
			it = track.iterator();
			while (global.it.hasNext()) {
				LogicEditPart le = global.it.next();
				LogicSubpart ls = le.getLogicSubpart();
				if (ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED
						|| ls instanceof LiveOutput || ls instanceof GroundOutput
						|| ls instanceof ClockOutput) {
					if (ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0) {
						inout.put(count1, ls);
						count1++;
					}
				}
			}
		} catch (ConcurrentModificationException e) {
		}

		try {
			it = track.iterator();
			while (global.it.hasNext()) {
				LogicEditPart le = global.it.next();
				LogicSubpart ls = le.getLogicSubpart();
				// A sink is an LED or LED1 with incoming wires and no outgoing ones; its key
				// follows all the sources.
				if ((ls instanceof LED1 || ls instanceof LED) && ls.getSourceConnections().size() == 0
						&& ls.getTargetConnections().size() != 0) {
					inout.put(count1 + count2, ls);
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
	 * Fills inouts the same way count_in_out fills inout, stores the counts, makes one empty trace
	 * per port, and lays out the dialog with the chart in a pane whose scroll bars always show. It
	 * must run before getdata, which indexes datastr.
	 */
	public static void set_graph() {
		int count1 = 0;
		int count2 = 0;
		int i, j;
		try {
			it = track.iterator();
			while (global.it.hasNext()) {
				LogicEditPart le = global.it.next();
				LogicSubpart ls = le.getLogicSubpart();
				if (ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED
						|| ls instanceof LiveOutput || ls instanceof GroundOutput
						|| ls instanceof ClockOutput) {
					if (ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0) {
						inouts.put(count1, ls);
						count1++;
					}
				}
			}
		} catch (ConcurrentModificationException e) {
		}

		try {
			it = track.iterator();
			while (global.it.hasNext()) {
				LogicEditPart le = global.it.next();
				LogicSubpart ls = le.getLogicSubpart();
				if ((ls instanceof LED1 || ls instanceof LED) && ls.getSourceConnections().size() == 0
						&& ls.getTargetConnections().size() != 0) {
					inouts.put(count1 + count2, ls);
					count2++;
				}

			}
		} catch (ConcurrentModificationException e) {
		}

		setInputs(count1);
		setOutputs(count2);

		n = cktinputs + cktoutputs;
		dataArray = new Queue[n];
		for (i = 0; i < n; i++) {
			dataArray[i] = new LinkedList<LogicSubpart>();
		}

		datastr = new String[n];
		for (j = 0; j < n; j++) {
			datastr[j] = "";
		}

		// Configuring the JDialog.
		f.setLayout(new BorderLayout(7, 8));
		JDialog.setDefaultLookAndFeelDecorated(true);

		sp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		sp.setViewportView(hiBarPanel);
		f.add(sp);
		f.setLocationRelativeTo(null);
		// Closing only hides the dialog, so the same instance can be shown again.
		f.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		f.pack();
		f.setSize(750, 450);
		f.setResizable(true);
	}

	private static int[][] getData() {
		int n = cktinputs + cktoutputs;
		data = new int[n][MAX];
		char[][] data2 = new char[n][MAX];
		for (int i = 0; i < n; i++) {
			data = new int[n][datastr[i].length()];
			data2 = new char[n][datastr[i].length()];
			data2[i] = datastr[i].toCharArray();
			for (int j = 0; j < datastr[i].length(); j++) {
				// Each character must be a decimal digit, or parseInt throws
				// NumberFormatException.
				data[i][j] = Integer.parseInt(data2[i][j] + "");
			}
		}
		return data;
	}

	/**
	 * Appends each traced part's current value to its trace, then plots; datastr[0] "010" and a
	 * switch now at 1 give "0101". Values are appended as decimal text, so a multi-digit value
	 * adds several characters and a part of another kind adds none, which is why mdl takes the
	 * longest trace.
	 */
	static void getdata() {
		LogicSubpart ls;

		int mdl = 0;
		for (int j = 0; j < n; j++) {
			ls = (LogicSubpart) inouts.get(j);
			if (ls instanceof LED1)
				datastr[j] = datastr[j] + ((LED1) ls).getValue();
			else if (ls instanceof LED)
				datastr[j] = datastr[j] + ((LED) ls).getValue();
			else if (ls instanceof ClockOutput)
				datastr[j] = datastr[j] + ((ClockOutput) ls).getValue();
			else if (ls instanceof DipSwitch)
				datastr[j] = datastr[j] + ((DipSwitch) ls).getValue();
			else if (ls instanceof LiveOutput)
				datastr[j] = datastr[j] + ((LiveOutput) ls).getValue();
			else if (ls instanceof GroundOutput)
				datastr[j] = datastr[j] + ((GroundOutput) ls).getValue();

			if (mdl < datastr[j].length())
				mdl = datastr[j].length();
		}
		plot_graph(mdl);
	}

	/**
	 * Builds the header line, then S followed by the current state, the input array and the output
	 * array, three spaces apart. Example: state 2, inputs [1, 0] and outputs [0, 1] give the
	 * header followed by S2   [1, 0]   [0, 1]. The row is returned only when the first input is 1;
	 * otherwise, and when stateInput is null, the result is null.
	 */
	static String getdataState() {
		stateInStr = new String();
		stateOutStr = new String();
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

		currStateRow = ss + s + currStateStr + "   " + stateInStr + "   " + stateOutStr;
		if (c == 1)
			System.out.println("current state row: " + currStateRow);

		if (c == 1)
			return currStateRow;

		return null;
	}

	public static void plot_state() {
	}

	/**
	 * Breadth-first search from the source parts for a temp name. Each reached part is queued at
	 * most once, so loops in the circuit end the search. It returns null if the
	 * name is not found or the tracked set changes during the scan.
	 */
	public static LogicSubpart findSubPartbyName(String name) {
		LogicSubpart node = null, ls1 = null;
		Queue<LogicSubpart> q = new LinkedList<LogicSubpart>();
		HashSet<LogicSubpart> seen = new HashSet<LogicSubpart>();
		try {
			it = track.iterator();
		while (global.it.hasNext()) {
			node = (it.next()).getLogicSubpart();
			if (node instanceof DipSwitch || node instanceof LED1 || node instanceof LED
					|| node instanceof LiveOutput || node instanceof GroundOutput
					|| node instanceof ClockOutput) {
				if (node.getSourceConnections().size() != 0 && node.getTargetConnections().size() == 0) {
					q.offer(node);
				}
			}
		}
		// Sources are not added to seen, so a source reached again over a wire can be queued once
		// more; the walk still ends, because each other part enters the queue once.
		while (!q.isEmpty()) {

			node = q.remove();
			// Matches on temp names, so the names given by renameComponents are what callers must
			// pass.
			if (node.getTempName().equals(name)) {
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
			} else if (node instanceof MemoryID) {
				String str = "";
				for (int i1 = 1; i1 <= 12; i1++) {
					str = i1 + "";
					node.getOutputNodesForSearch(output5, str);
				}
			} else if (node instanceof CPUmodule) {
				String str = "";
				for (int i1 = 1; i1 <= 18; i1++) {
					str = i1 + "";
					node.getOutputNodesForSearch(output5, str);
				}
			} else if (node instanceof Controller) {
				String str = "";
				for (int i1 = 1; i1 <= ((Controller) node).getOutputs(); i1++) {
					str = i1 + "";
					node.getOutputNodesForSearch(output5, str);
				}
			} else {
				node.getOutputNodesForSearch(output5, "1");
			}
			while (output5.size() != 0) {
				ls1 = output5.remove();
				if (seen.add(ls1))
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
	 * Copies data[0] to data[15] into a new 18-slot array on the first call only; later calls
	 * leave memory as it is until it is set to null. data needs at least 16 entries, and slots 16
	 * and 17 stay null.
	 */
	public static void loadMemory(String[] data) throws IOException {
		int i;
		String str;
		if (memory == null) {
			memory = new String[18];
			str = new String();

			for (i = 0; i < 16; i++) {
				memory[i] = data[i];
			}
			
		}
	}

	/**
	 * Level split without a behavioral set: nodes at or below max go to cyclic, except those typed
	 * controller, which go to acyclic; nodes above max go to acyclic. Loops lying wholly in
	 * acyclic then pull the levels above max, up to the highest loop level found, into cyclic.
	 */
	public static void oldPartition(int max, List<List<LogicSubpart>> loops, Graph g) {
		int c1 = 0, c2 = 0, updateLevel = 0, level, lv;
		cyclic.clear();
		acyclic.clear();
		Collection<Integer> set = nodeLevel.values();
		Set<Node> keys = nodeLevel.keySet();
		Iterator<Integer> itr = set.iterator();

		while (itr.hasNext()) {
			level = itr.next();
			if (level <= max) {
				for (Node key : keys) {
					if (nodeLevel.get(key) == level) {
						if (key.getType() != "controller")
							cyclic.add(key.getName());
						else
							acyclic.add(key.getName());
					}
				}
			} else {
				for (Node key : keys) {
					if (nodeLevel.get(key) == level)
						acyclic.add(key.getName());
				}
			}
		}

		Iterator it2;
		List<LogicSubpart> l1;
		LogicSubpart l2;
		Iterator<List<LogicSubpart>> i1 = loops.iterator();

		while (i1.hasNext()) {
			l1 = i1.next();
			it2 = l1.iterator();
			while (it2.hasNext()) {
				c1++;
				l2 = (LogicSubpart) it2.next();

				if (l2 != null && acyclic.contains(l2.getTempName())) {
					c2++;
					lv = 0;
					if (getNodeLevel(g.findNodebyName(l2.getTempName())) != -1)
						lv = getNodeLevel(g.findNodebyName(l2.getTempName()));

					if (updateLevel < lv) {
						updateLevel = lv;
					}
				}
			}

			if (c1 == c2) {
				if (max < updateLevel) {
					Iterator<Node> it = nodeLevel.keySet().iterator();
					while (it.hasNext()) {
						Node e = it.next();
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
	 * Walks breadth-first from the sources and returns how many Controller parts it reaches. For
	 * each one it stores the state table, the input count minus 1 in controlIn and the output
	 * count in controlOut, so the last Controller reached wins. It also raises that part's visited
	 * count, which is not cleared here.
	 */
	public static int ifcontainController() {
		clearVisitedName();
		int count = 0;
		LogicSubpart node = null, ls1 = null;
		Queue<LogicSubpart> queueRen = new LinkedList<LogicSubpart>();
		try {
		Iterator<LogicEditPart> it1 = track.iterator();
		while (it1.hasNext()) {
			LogicSubpart ls = it1.next().getLogicSubpart();
			if (ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED
					|| ls instanceof LiveOutput || ls instanceof GroundOutput
					|| ls instanceof ClockOutput) {
				if (ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0) {
					queueRen.offer(ls);
				}
			}
			setVisitedName(ls, 0);
		}

		} catch (ConcurrentModificationException e) {
        }
		while (!queueRen.isEmpty()) {
			node = queueRen.remove();
			setVisitedName(node, 1);

			if (node instanceof Controller) {
				setVisited(node, getVisited(node) + 1);

				stateTable = node.getStateTable();
				controlIn = node.getInputs() - 1;
				controlOut = node.getOutputs();
				count++;
			}

			Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();
			if (node instanceof SimpleOutput)
				node.getOutputNodesForSearch(output, "OUT");
			else if (node instanceof LED) {
				node.getOutputNodesForSearch(output, "1");
				node.getOutputNodesForSearch(output, "2");
				node.getOutputNodesForSearch(output, "3");
				node.getOutputNodesForSearch(output, "4");
			} else if (node instanceof BusConnector) {
				node.getOutputNodesForSearch(output, "1");
				node.getOutputNodesForSearch(output, "2");
			} else if (node instanceof MemoryID) {
				String str = "";
				for (int i1 = 1; i1 <= 12; i1++) {
					str = i1 + "";
					node.getOutputNodesForSearch(output, str);
				}
			} else if (node instanceof CPUmodule) {
				String str = "";
				for (int i1 = 1; i1 <= 18; i1++) {
					str = i1 + "";
					node.getOutputNodesForSearch(output, str);
				}
			} else if (node instanceof Controller) {
				String str = "";
				for (int i1 = 1; i1 <= ((Controller) node).getOutputs(); i1++) {
					str = i1 + "";
					node.getOutputNodesForSearch(output, str);
				}
			} else {
				node.getOutputNodesForSearch(output, "1");
			}
			while (output.size() != 0) {
				ls1 = output.remove();

				if (getVisitedName(ls1) == 0) {
					if (!queueRen.contains(ls1))
						queueRen.offer(ls1);
				}
			}
		}
		return count;
	}

	/**
	 * Resets the shared fields held by the global class to their starting values. Collections
	 * become new empty ones and lookup tables become null so their accessors rebuild them. Flags
	 * turn false, counters turn zero and cktInput and cktOutput turn 4. The dialog, chart panel
	 * and scroll pane are recreated, and both queues become null so that createQueue and
	 * createNodeQueue build new ones.
	 */
	public static void clearAllGlobalVariables() {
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
		global.DATA_MAX = 200;
		global.data = null;
		global.dataArray = null;
		global.datastr = null;
		global.stateInStr = null;
		global.stateOutStr = null;
		global.currStateStr = null;
		global.currStateRow = null;
		global.connChoice = true;
		global.inouts = new Hashtable<Integer, LogicSubpart>();
		global.inout = new Hashtable<Integer, LogicSubpart>();
		global.inp = 0;
		global.outp = 0;
		global.f = new JDialog();
		global.hiBarPanel = new HiBarPanel(PAD, MAX, 50, 50, 2000);
		global.sp = new JScrollPane();
		global.queue = null;
		global.queueNode = null;
		global.clearRaceCount();
		global.isPossibleRaceAround = false;
	}
	
	/**
	 * Renames the parts, builds the gate-level graph on the new temp names and hands it to
	 * CodeGeneration.start. newId is not reset here, so suffixes continue from its current value.
	 */
	public static void GenerateStructuralVerilog() {
		renameComponents();
		Graph gv = CreateGateLevelGraph();
		CodeGeneration.start(gv);
	}
}
