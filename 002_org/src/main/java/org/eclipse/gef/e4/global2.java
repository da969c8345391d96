/*
 * Holds the static state of a logic-circuit simulator and runs analysis and simulation over the
 * diagram parts stored in track. topoSort is the main path: it renames parts in breadth-first
 * order, finds loops by depth-first search, builds a gate-level Graph, levels it from the single
 * clock and splits part names into cyclic and acyclic sets. It then updates parts in topological
 * order, by event-driven propagation, or both. With doAnalysis set and a loop wire at value 3,
 * doCaseAnalysisNew tries the loops with 0 and 1 on a graph copy and writes agreeing values back.
 * Other methods keep input and output histories for a plot dialog and reset shared fields.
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

public class global2 {

	// default input,ouput of circuit to be created
	public static int cktInput = 4;

	/**
	 * Default output count; count_in_out replaces both defaults with the numbers of source parts
	 * and output LEDs it finds.
	 */
	public static int cktOutput = 4;

	/**
	 * Running suffix for renameComponents: each renamed part takes the current value and bumps it,
	 * and topoSort puts it back to 0 right after renaming, so a rename run from topoSort starts
	 * numbering at 0.
	 */
	public static int newId = 0;

	// visit state of each element
	private static Hashtable<LogicElement, Integer> visited;

	/**
	 * 0/1 marks for the breadth-first walks in upgradeAcyclicSet, renameComponents and
	 * ifcontainController: 0 means listed in track, 1 means dequeued; a part never stored reads as
	 * 0.
	 */
	private static Hashtable<LogicElement, Integer> visitedName;

	/**
	 * Per-node visit counts for the Graph simulations; a node is no longer queued once its count
	 * reaches 500.
	 */
	private static Hashtable<Node, Integer> visitedNode;

	/**
	 * Marks keyed by node name; getPath clears this table before each call to bfsForPath, and
	 * names never stored read as 0.
	 */
	private static Hashtable<String, Integer> visitedNodeName;

	/**
	 * Breadth-first distance of each graph node from the clock, written by bfs; a node bfs never
	 * reached reads as -1.
	 */
	private static Hashtable<Node, Integer> nodeLevel;

	/**
	 * bfs colour of each node: 0, also for nodes never stored, means undiscovered, and 1 means
	 * queued.
	 */
	private static Hashtable<Node, Integer> nodeColor;

	/**
	 * Level and colour tables for parts, with the same defaults as the node tables: level -1 and
	 * colour 0.
	 */
	private static Hashtable<LogicSubpart, Integer> subpartLevel;

	private static Hashtable<LogicSubpart, Integer> subpartColor;

	/**
	 * Parts without a stored priority read 0.
	 */
	private static Hashtable<LogicSubpart, Integer> priority;

	/**
	 * Missing start and finish times read as -1.
	 */
	private static Hashtable<LogicSubpart, Integer> startTime;

	private static Hashtable<LogicSubpart, Integer> finishTime;

	/**
	 * Value a part held when it last propagated in an event-driven loop; each loop seeds it before
	 * starting, and a part never stored reads -1.
	 */
	private static Hashtable<LogicSubpart, Integer> oldState;

	/**
	 * Latest value read from a part after update(); the event loops compare it with oldState to
	 * decide whether to schedule the part's successors.
	 */
	private static Hashtable<LogicSubpart, Integer> newState;

	/**
	 * Graph-node state for the pass that resolves loops with 0; CreateGateLevelGraph seeds it with
	 * each node's value, so graphSimulation0 propagates from a node only when its value moves away
	 * from that seed.
	 */
	private static Hashtable<Node, Integer> oldState0;

	/**
	 * Value after the latest update() inside graphSimulation0.
	 */
	private static Hashtable<Node, Integer> newState0;

	/**
	 * State tables for graphSimulationRestricted; both are nulled at the start of every call, so
	 * each node's first update there counts as a change because the old state reads -1.
	 */
	private static Hashtable<Node, Integer> oldStateAllCase;

	private static Hashtable<Node, Integer> newStateAllCase;

	/**
	 * Case value last forced on a back edge, keyed by the edge's getSourceToTarget() name: 0 after
	 * setAndSimulate forces it, 1 after PopStack flips it; names never stored read -1.
	 */
	private static Hashtable<String, Integer> edgeValue;

	/**
	 * First value other than 3 seen for each flip-flop node name during case analysis; later cases
	 * must reproduce it for checkAllResolved to keep success true.
	 */
	private static Hashtable<String, Integer> nodeValueAfterCase;

	/**
	 * Back edges of the flip-flop group currently under case analysis, as returned by
	 * graphDFSRestricted.
	 */
	private static HashSet<Edge> bedg = new HashSet<Edge>();

	/**
	 * Names of back edges currently forced to a case value, newest on top; setAndSimulate pushes
	 * only while fewer than 10 are held, and PopStack pops to try the next combination.
	 */
	private static Stack<String> st = new Stack<String>();

	/**
	 * State tables for the pass that resolves loops with 1, seeded like oldState0 by
	 * CreateGateLevelGraph.
	 */
	private static Hashtable<Node, Integer> oldState1;

	private static Hashtable<Node, Integer> newState1;

	/**
	 * Maps a part's temp name to the part dfsVisit last stepped to from it; following these links
	 * from the part that closed a loop recovers the loop's members.
	 */
	private static Hashtable<String, LogicSubpart> path;

	/**
	 * Per-wire and per-part back-edge values; keys never stored read -1.
	 */
	private static Hashtable<Wire, Integer> wirebackedge;

	private static Hashtable<LogicSubpart, Integer> inwirebackedge;

	private static Hashtable<LogicSubpart, Integer> outwirebackedge;

	/**
	 * Lookup from controllerKey to controllerValue, created on first access through either
	 * accessor.
	 */
	public static HashMap<controllerKey, controllerValue> controllerTable;

	/**
	 * Number of times a part's value changed during one topoSort event loop; reaching 10 sets
	 * isPossibleRaceAround and stops that loop.
	 */
	private static Hashtable<LogicSubpart, Integer> raceCount;

	/**
	 * Input and output counts written by set_graph; plot_graph and getData size their rows from
	 * the sum of the two.
	 */
	static int cktinputs;

	static int cktoutputs;

	/**
	 * Set when a dfs loop wire is still at value 3 after simulation; together with clockExist it
	 * lets topoSort try case analysis.
	 */
	static boolean hasUnknwn = false;

	/**
	 * Gate for the case-analysis step inside topoSort; while false, topoSort only simulates.
	 */
	static boolean doAnalysis = false;

	static List<LogicSubpart> caseParts = new LinkedList<LogicSubpart>();

	/**
	 * Words copied in by loadMemory on its first call.
	 */
	public static String[] memory;

	public static int index;

	/**
	 * Read by getTime; setTime stores into class global's time field instead.
	 */
	private static int time;

	public static boolean notifyStable = false;

	/**
	 * Parts in the order produced by Graph.createTopolist; topoSort calls topoUpdate on them in
	 * this order.
	 */
	public static LinkedList<LogicSubpart> topoList;

	/**
	 * Order from createTopolistAfterFF on the untouched graph copy; updated after the cyclic parts
	 * settle in the combined mode.
	 */
	public static LinkedList<LogicSubpart> topoListAfterFF;

	/**
	 * Created here and recreated by createStack only if it has been nulled.
	 */
	public static Stack<LogicSubpart> dfsStack = new Stack<LogicSubpart>();

	public static boolean opened = false;

	/**
	 * Plot width handed to HiBarPanel and the column count first allocated in getData.
	 */
	private static int MAX = 1000;

	/**
	 * Padding passed to each HiBarPanel built in this class.
	 */
	private static int PAD = 20;

	static int DATA_MAX = 200;

	/**
	 * Digit rows rebuilt by getData from datastr.
	 */
	private static int[][] data;
	// each index of queue dataArray is to hold data for a state
	public static Queue[] dataArray;

	/**
	 * One history string per plotted part, indexed like inouts; getdata appends the part's current
	 * value each time it runs.
	 */
	public static String[] datastr;

	/**
	 * Text pieces assembled by getdataState for the current state row.
	 */
	public static String stateInStr;

	public static String stateOutStr;

	public static String currStateStr;

	/**
	 * Last state row built by getdataState; stays null until that method first runs.
	 */
	public static String currStateRow = null;

	/**
	 * Connection mode flag read by isConnChoice.
	 */
	public static boolean connChoice = true;

	/**
	 * Case-analysis log; topoSort starts a fresh buffer before case analysis, and doCaseAnalysis0
	 * and doCaseAnalysis1 append to it, so it must be non-null when they run.
	 */
	public static StringBuffer slog = null;

	public static boolean isConnChoice() {
		return connChoice;
	}

	/**
	 * Stores the flag in class global's connChoice field, while isConnChoice reads this class's
	 * field.
	 */
	public static void setConnChoice(boolean b) {
		global.connChoice = b;

	}

	/**
	 * Index-to-part map for plotting: source parts take 0 upward, then output LEDs follow; filled
	 * by set_graph.
	 */
	static Hashtable<Integer, LogicSubpart> inouts = new Hashtable<Integer, LogicSubpart>();

	/**
	 * Same layout as inouts, filled by count_in_out.
	 */
	static Hashtable<Integer, LogicSubpart> inout = new Hashtable<Integer, LogicSubpart>();

	static int inp, outp;

	/**
	 * Dialog holding the scrolling history plot; set_graph lays it out.
	 */
	public static JDialog f = new JDialog();

	/**
	 * History plot; create_panel replaces it with a panel of a given time span.
	 */
	public static HiBarPanel hiBarPanel = new HiBarPanel(PAD, MAX, 50, 50, 2000);

	static JScrollPane sp = new JScrollPane();

	/**
	 * Work queue shared by the part-level event loops; createQueue makes it once and the loops
	 * drain it, so a loop that breaks early leaves its remaining entries for the next loop to
	 * process.
	 */
	private static Queue<LogicSubpart> queue;

	/**
	 * Work queue for the Graph-node simulations, likewise created once and reused.
	 */
	private static Queue<Node> queueNode;

	/**
	 * Creates the queue only when absent, so repeated calls keep any entries already queued.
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

	public static void setInputs(int inputs) {
		global2.cktinputs = inputs;
	}

	public static int getInputs() {
		return cktinputs;
	}

	public static void setOutputs(int outputs) {
		global2.cktoutputs = outputs;
	}

	public static int getOutputs() {
		return cktoutputs;
	}

	/**
	 * Writes class global's time field; getTime below reads this class's own field.
	 */
	public static void setTime(int time2) {
		global.time = time2;
	}

	public static int getTime() {
		return time;
	}

	/**
	 * Records the part dfsVisit moved to from the part with temp name ls; a later call for the
	 * same name overwrites the entry, so only the last step taken from a part is kept.
	 */
	public static void setPath(String ls, LogicSubpart value) {
		if (path == null)
			path = new Hashtable<String, LogicSubpart>(1, 1);
		path.put(ls, value);
	}

	/**
	 * Returns the recorded next part, or null when none; the table is created on first use, so a
	 * lookup before any dfs returns null instead of failing.
	 */
	public static LogicSubpart getPath(String ls) {
		if (path == null)
			path = new Hashtable<String, LogicSubpart>(1, 1);

		if (path.get(ls) == null)
			return null;

		return path.get(ls);

	}

	/**
	 * The get/set pairs below share one pattern: the table is built on first touch, and a key
	 * never stored reads back as a fixed default, which is -1 for this pair.
	 */
	public static void setoldState(LogicSubpart ls, int value) {

		if (oldState == null)
			oldState = new Hashtable<LogicSubpart, Integer>(1, 1);
		oldState.put(ls, value);
	}

	public static int getoldState(LogicSubpart ls) {

		if (oldState == null)
			oldState = new Hashtable<LogicSubpart, Integer>(1, 1);
		if (oldState.get(ls) == null)
			return -1;
		else
			return oldState.get(ls);

	}

	public static void setnewState(LogicSubpart ls, int value) {

		if (newState == null)
			newState = new Hashtable<LogicSubpart, Integer>(1, 1);
		newState.put(ls, value);
	}

	public static int getnewState(LogicSubpart ls) {

		if (newState == null)
			newState = new Hashtable<LogicSubpart, Integer>(1, 1);
		if (newState.get(ls) == null)
			return -1;
		else
			return newState.get(ls);

	}

	public static void setRaceCount(LogicSubpart ls, int value) {

		if (raceCount == null)
			raceCount = new Hashtable<LogicSubpart, Integer>(1, 1);
		raceCount.put(ls, value);
	}

	/**
	 * A part never counted reads 0, so its first change makes the count 1.
	 */
	public static int getRaceCount(LogicSubpart ls) {

		if (raceCount == null)
			raceCount = new Hashtable<LogicSubpart, Integer>(1, 1);
		if (raceCount.get(ls) == null)
			return 0;
		else
			return raceCount.get(ls);

	}

	public static void setoldState0(Node node, int value) {

		if (oldState0 == null)
			oldState0 = new Hashtable<Node, Integer>(1, 1);
		oldState0.put(node, value);
	}

	public static int getoldState0(Node ls) {

		if (oldState0 == null)
			oldState0 = new Hashtable<Node, Integer>(1, 1);
		if (oldState0.get(ls) == null)
			return -1;
		else
			return oldState0.get(ls);

	}

	public static void setnewState0(Node ls, int value) {

		if (newState0 == null)
			newState0 = new Hashtable<Node, Integer>(1, 1);
		newState0.put(ls, value);
	}

	public static int getnewState0(Node ls) {

		if (newState0 == null)
			newState0 = new Hashtable<Node, Integer>(1, 1);
		if (newState0.get(ls) == null)
			return -1;
		else
			return newState0.get(ls);

	}

	public static void setoldStateAllCase(Node node, int value) {

		if (oldStateAllCase == null)
			oldStateAllCase = new Hashtable<Node, Integer>(1, 1);
		oldStateAllCase.put(node, value);
	}

	public static int getoldStateAllCase(Node ls) {

		if (oldStateAllCase == null)
			oldStateAllCase = new Hashtable<Node, Integer>(1, 1);
		if (oldStateAllCase.get(ls) == null)
			return -1;
		else
			return oldStateAllCase.get(ls);

	}

	/**
	 * Dropping the table lets the next get or set rebuild it empty; graphSimulationRestricted
	 * relies on this to start each run with no old states.
	 */
	public static void clearOldStateAllCase() {
		oldStateAllCase = null;
	}

	public static void setnewStateAllCase(Node ls, int value) {

		if (newStateAllCase == null)
			newStateAllCase = new Hashtable<Node, Integer>(1, 1);
		newStateAllCase.put(ls, value);
	}

	public static int getnewStateAllCase(Node ls) {

		if (newStateAllCase == null)
			newStateAllCase = new Hashtable<Node, Integer>(1, 1);
		if (newStateAllCase.get(ls) == null)
			return -1;
		else
			return newStateAllCase.get(ls);

	}

	public static void clearNewStateAllCase() {
		newStateAllCase = null;
	}

	/**
	 * Keyed by an edge's getSourceToTarget() string rather than by the Edge object.
	 */
	public static void setEdgeValue(String le, int value) {
		if (edgeValue == null)
			edgeValue = new Hashtable<String, Integer>(1, 1);
		edgeValue.put(le, value);
	}

	/**
	 * Names never stored read -1, which is neither case value, so PopStack takes neither branch
	 * for such an edge.
	 */
	public static int getEdgeValue(String le) {
		if (edgeValue == null)
			edgeValue = new Hashtable<String, Integer>(0, (float) 0.75);
		if (edgeValue.get(le) == null)
			return -1;
		else
			return edgeValue.get(le);
	}

	public static void clearEdgeValue() {
		edgeValue = null;
	}

	public static void setNodeValueAfterCase(String le, int value) {
		if (nodeValueAfterCase == null)
			nodeValueAfterCase = new Hashtable<String, Integer>(1, 1);
		nodeValueAfterCase.put(le, value);
	}

	/**
	 * Returns -1 for names with no recorded value; checkAllResolved reads -1 as the cue to record
	 * the first value.
	 */
	public static int getNodeValueAfterCase(String le) {
		if (nodeValueAfterCase == null)
			nodeValueAfterCase = new Hashtable<String, Integer>(0,
					(float) 0.75);
		if (nodeValueAfterCase.get(le) == null)
			return -1;
		else
			return nodeValueAfterCase.get(le);
	}

	public static void clearNodeValueAfterCase() {
		nodeValueAfterCase = null;
	}

	public static void setoldState1(Node ls, int value) {

		if (oldState1 == null)
			oldState1 = new Hashtable<Node, Integer>(1, 1);
		oldState1.put(ls, value);
	}

	public static int getoldState1(Node ls) {

		if (oldState1 == null)
			oldState1 = new Hashtable<Node, Integer>(1, 1);
		if (oldState1.get(ls) == null)
			return -1;
		else
			return oldState1.get(ls);

	}

	public static void setnewState1(Node ls, int value) {

		if (newState1 == null)
			newState1 = new Hashtable<Node, Integer>(1, 1);
		newState1.put(ls, value);
	}

	public static int getnewState1(Node ls) {

		if (newState1 == null)
			newState1 = new Hashtable<Node, Integer>(1, 1);
		if (newState1.get(ls) == null)
			return -1;
		else
			return newState1.get(ls);

	}

	public static void setinBackedgeValue(LogicSubpart ls, int value) {

		if (inwirebackedge == null)
			inwirebackedge = new Hashtable<LogicSubpart, Integer>(1, 1);
		inwirebackedge.put(ls, value);
	}

	public static int getinBackedgeValue(LogicSubpart ls) {

		if (inwirebackedge == null)
			inwirebackedge = new Hashtable<LogicSubpart, Integer>(1, 1);
		if (inwirebackedge.get(ls) == null)
			return -1;
		else
			return inwirebackedge.get(ls);

	}

	public static void setoutBackedgeValue(LogicSubpart ls, int value) {

		if (outwirebackedge == null)
			outwirebackedge = new Hashtable<LogicSubpart, Integer>(1, 1);
		outwirebackedge.put(ls, value);
	}

	public static int getoutBackedgeValue(LogicSubpart ls) {

		if (outwirebackedge == null)
			outwirebackedge = new Hashtable<LogicSubpart, Integer>(1, 1);
		if (outwirebackedge.get(ls) == null)
			return -1;
		else
			return outwirebackedge.get(ls);

	}

	public static void setBackedgeValue(Wire w, int value) {

		if (wirebackedge == null)
			wirebackedge = new Hashtable<Wire, Integer>(1, 1);
		wirebackedge.put(w, value);
	}

	public static int getBackedgeValue(Wire w) {

		if (wirebackedge == null)
			wirebackedge = new Hashtable<Wire, Integer>(1, 1);
		if (wirebackedge.get(w) == null)
			return -1;
		else
			return wirebackedge.get(w);

	}

	public static void setStartTime(LogicSubpart ls, int time) {

		if (startTime == null)
			startTime = new Hashtable<LogicSubpart, Integer>(1, 1);
		startTime.put(ls, time);
	}

	public static int getStartTime(LogicSubpart ls) {

		if (startTime == null)
			startTime = new Hashtable<LogicSubpart, Integer>(1, 1);
		if (startTime.get(ls) == null)
			return -1;
		else
			return startTime.get(ls);

	}

	/**
	 * Builds the map on first use; a later put with an equal key replaces the stored value.
	 */
	public static void setControllerTable(controllerKey ck, controllerValue cv) {

		if (controllerTable == null)
			controllerTable = new HashMap<controllerKey, controllerValue>();
		controllerTable.put(ck, cv);
	}

	/**
	 * Returns null for a key never stored.
	 */
	public static controllerValue getControllerTable(controllerKey ck) {

		if (controllerTable == null)
			controllerTable = new HashMap<controllerKey, controllerValue>();

		return controllerTable.get(ck);
	}

	public static void setFinishTime(LogicSubpart ls, int time) {
		if (finishTime == null)
			finishTime = new Hashtable<LogicSubpart, Integer>(1, 1);
		finishTime.put(ls, time);
	}

	public static int getFinishTime(LogicSubpart ls) {

		if (finishTime == null)
			finishTime = new Hashtable<LogicSubpart, Integer>(1, 1);

		if (finishTime.get(ls) == null)
			return -1;
		else
			return finishTime.get(ls);

	}

	/**
	 * Replaces any existing list, unlike createQueue and createStack, which keep what already
	 * exists.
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

		if (priority == null)
			priority = new Hashtable<LogicSubpart, Integer>(1, 1);
		priority.put(ls, value);
	}

	/**
	 * Parts without a stored priority read 0 rather than -1.
	 */
	public static int getPriority(LogicSubpart ls) {

		if (priority == null)
			priority = new Hashtable<LogicSubpart, Integer>(1, 1);
		if (priority.get(ls) == null)
			return 0;
		return priority.get(ls);

	}

	public static void setVisited(LogicElement le, int value) {

		if (visited == null)
			visited = new Hashtable<LogicElement, Integer>(1, 1);
		visited.put(le, value);
	}

	/**
	 * Visit state: 0, also for parts never stored, means unseen, 1 means on the current dfs path,
	 * 2 means finished; the event loops reuse the same table as a plain visit counter after
	 * clearVisited.
	 */
	public static int getVisited(LogicElement le) {

		if (visited == null)
			visited = new Hashtable<LogicElement, Integer>(0, (float) 0.75);
		if (visited.get(le) == null)
			return 0;
		return visited.get(le);

	}

	public static void setVisitedNodeName(String le, int value) {

		if (visitedNodeName == null)
			visitedNodeName = new Hashtable<String, Integer>(1, 1);
		visitedNodeName.put(le, value);
	}

	public static int getVisitedNodeName(String le) {

		if (visitedNodeName == null)
			visitedNodeName = new Hashtable<String, Integer>(0, (float) 0.75);
		if (visitedNodeName.get(le) == null)
			return 0;
		return visitedNodeName.get(le);

	}

	public static void setVisitedNode(Node le, int value) {

		if (visitedNode == null)
			visitedNode = new Hashtable<Node, Integer>(1, 1);
		visitedNode.put(le, value);
	}

	public static int getVisitedNode(Node le) {

		if (visitedNode == null)
			visitedNode = new Hashtable<Node, Integer>(0, (float) 0.75);
		if (visitedNode.get(le) == null)
			return 0;
		return visitedNode.get(le);

	}

	public static void setVisitedName(LogicElement le, int value) {

		if (visitedName == null)
			visitedName = new Hashtable<LogicElement, Integer>(1, 1);
		visitedName.put(le, value);
	}

	public static int getVisitedName(LogicElement le) {

		if (visitedName == null)
			visitedName = new Hashtable<LogicElement, Integer>(0, (float) 0.75);
		if (visitedName.get(le) == null)
			return 0;
		return visitedName.get(le);

	}

	/**
	 * The clear methods null a table so the next get or set starts from an empty one; they are
	 * synchronized on the class, as dfs and topoSort are.
	 */
	public synchronized static void clearVisitedName() {
		visitedName = null;
	}

	public synchronized static void clearVisited() {
		visited = null;
	}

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

		if (nodeLevel == null)
			nodeLevel = new Hashtable<Node, Integer>(1, 1);
		nodeLevel.put(le, value);
	}

	/**
	 * Returns -1 for nodes bfs did not reach.
	 */
	public static int getNodeLevel(Node le) {

		if (nodeLevel == null)
			nodeLevel = new Hashtable<Node, Integer>(0, (float) 0.75);
		if (nodeLevel.get(le) == null)
			return -1;
		return nodeLevel.get(le);

	}

	public static void setSubpartLevel(LogicSubpart le, int value) {

		if (subpartLevel == null)
			subpartLevel = new Hashtable<LogicSubpart, Integer>(1, 1);
		subpartLevel.put(le, value);
	}

	public static int getSubpartLevel(LogicSubpart le) {

		if (subpartLevel == null)
			subpartLevel = new Hashtable<LogicSubpart, Integer>(0, (float) 0.75);
		if (subpartLevel.get(le) == null)
			return -1;
		return subpartLevel.get(le);

	}

	public static void setNodeColor(Node le, int value) {

		if (nodeColor == null)
			nodeColor = new Hashtable<Node, Integer>(1, 1);
		nodeColor.put(le, value);
	}

	/**
	 * Nodes never stored read colour 0, the undiscovered state bfs tests for.
	 */
	public static int getNodeColor(Node le) {

		if (nodeColor == null)
			nodeColor = new Hashtable<Node, Integer>(0, (float) 0.75);
		if (nodeColor.get(le) == null)
			return 0;
		return nodeColor.get(le);

	}

	public static void setSubpartColor(LogicSubpart le, int value) {

		if (subpartColor == null)
			subpartColor = new Hashtable<LogicSubpart, Integer>(1, 1);
		subpartColor.put(le, value);
	}

	public static int getSubpartColor(LogicSubpart le) {

		if (subpartColor == null)
			subpartColor = new Hashtable<LogicSubpart, Integer>(0,
					(float) 0.75);
		if (subpartColor.get(le) == null)
			return 0;
		return subpartColor.get(le);

	}

	/**
	 * Edit parts of the current diagram, replaced wholesale by keepTrack; the traversals in this
	 * class start by scanning it for source parts.
	 */
	public static Set<LogicEditPart> track = new HashSet<LogicEditPart>();

	/**
	 * Snapshot of track taken at the end of topoSort; doDfs compares against it to detect added or
	 * removed parts.
	 */
	public static Set<LogicEditPart> oldTrack = new HashSet<LogicEditPart>();

	/**
	 * Grows through keepTrackAll and is not emptied by any method of this class.
	 */
	public static Set<LogicEditPart> trackAll = new HashSet<LogicEditPart>();

	/**
	 * Shared iterator fields, each reassigned by the method that uses it; look serves the
	 * write-back methods and itg serves CreateGateLevelGraph.
	 */
	public static Iterator<LogicEditPart> it;

	public static Iterator<LogicEditPart> look;
	public static Iterator<LogicEditPart> itg;

	public static Iterator<LogicEditPart> itAll;

	public static Iterator<LogicEditPart> it0;

	public static Iterator<LogicEditPart> it1;

	public static Iterator<LogicEditPart> find;

	public static Iterator<LogicEditPart> up;

	/**
	 * Iterator over allFFs, used by doCaseAnalysisNew.
	 */
	public static Iterator<HashSet<String>> i;

	/**
	 * Count of plotted inputs plus outputs, set by set_graph and used by getdata.
	 */
	static int n;

	static int clktime = 0;

	public static int controlIn = 0;

	public static int controlOut = 0;

	public static int controlSt = 0;

	/**
	 * State table copied from the last Controller that ifcontainController reached.
	 */
	public static int[][] stateTable = null;

	public static Shell shell = null;

	public static int currentState = 0;

	public static int[] stateInput = null;

	public static int[] stateOutput = null;

	/**
	 * Members of the most recent loop found by dfsVisit.
	 */
	public static List<LogicSubpart> loopList = null;

	/**
	 * Every loop recorded by dfsVisit, each as its list of parts; topoSort clears it before
	 * rerunning dfs.
	 */
	public static List<List<LogicSubpart>> loops = new ArrayList<List<LogicSubpart>>();

	/********************* case analysis variables *************************************/

	public static HashSet<HashSet<String>> allPetals = new HashSet<HashSet<String>>();

	/**
	 * Petal groups merged by identifyFlipflops; doCaseAnalysisNew handles one group at a time.
	 */
	public static HashSet<HashSet<String>> allFFs = new HashSet<HashSet<String>>();

	/**
	 * Parts at either end of a wire that closed a dfs loop; partialSimulation and fullSimulation
	 * propagate these parts by different rules from the rest.
	 */
	public static HashSet<LogicSubpart> bset = new HashSet<LogicSubpart>();

	/**
	 * Parts already updated in the current pass; topoSort clears it at the start.
	 */
	public static HashSet<LogicSubpart> pset = new HashSet<LogicSubpart>();

	/**
	 * Wires that closed a loop in dfs, as returned by getBackEdge; topoSort tests them for value 3
	 * before case analysis.
	 */
	public static HashSet<Wire> bEdgeset = new HashSet<Wire>();

	/**
	 * Wires of back edges found by Graph.graphDFS whose source is a Gate or Gate3; copied into
	 * bEdgeset0 and bEdgeset1.
	 */
	public static HashSet<Wire> bEdgesetNew = new HashSet<Wire>();

	public static HashSet<Wire> convSet = new HashSet<Wire>();

	public static HashSet<Wire> bEdgeset0 = new HashSet<Wire>();

	public static HashSet<Wire> bEdgeset1 = new HashSet<Wire>();

	/**
	 * Names of the graph nodes at both ends of the wires handled by doCaseAnalysis0 and
	 * doCaseAnalysis1.
	 */
	public static HashSet<String> bset0 = new HashSet<String>();

	public static HashSet<String> bset1 = new HashSet<String>();

	/**
	 * Graph edges matched to the wires of bEdgeset0 and bEdgeset1.
	 */
	public static HashSet<Edge> bEdgesetNode0 = new HashSet<Edge>();

	public static HashSet<Edge> bEdgesetNode1 = new HashSet<Edge>();

	public static HashSet<Node> bset00 = new HashSet<Node>();

	/**
	 * Nodes that doCaseAnalysis found equal in both cases; setValueOfConvNodeSet writes them back
	 * to the circuit.
	 */
	public static HashSet<Node> convNodeSet = new HashSet<Node>();

	/**
	 * Edges that bfs found between two nodes on the same level.
	 */
	public static HashSet<Edge> bfsBackEdges = new HashSet<Edge>();

	/**
	 * Node names inside the clocked loops; partition and newPartition fill it, and the combined
	 * mode schedules events only for parts named here.
	 */
	public static HashSet<String> cyclic = new HashSet<String>();

	/**
	 * Names upgradeAcyclicSet reaches from the sources that are not already cyclic.
	 */
	public static HashSet<String> acyclic = new HashSet<String>();

	/**
	 * Names that partition sets apart instead of classing them cyclic.
	 */
	public static HashSet<String> behavioral = new HashSet<String>();

	public static HashSet<Wire> bEdgesetTemp = new HashSet<Wire>();

	/**
	 * True when doDfs saw a change since the last topoSort; while false, topoSort keeps the
	 * previous structure, lists and modes.
	 */
	public static boolean dfsFlag = false;

	/**
	 * Set by bfs and newPartition: false when findNodebyType returns null, true when it returns a
	 * single clock; with more than one they return without changing it.
	 */
	public static boolean clockExist = false;

	/**
	 * Mode flags chosen by topoSort: onlyTopo for loop-free circuits, doCombined for a clocked
	 * circuit that passes isHuffMan and orders without back edges, wholeEvent otherwise.
	 */
	public static boolean wholeEvent = false;

	public static boolean doCombined = false;

	public static boolean onlyTopo = false;

	/**
	 * Edits to wires or parts that force topoSort to rebuild its analysis; cleared at the end of
	 * topoSort through class global.
	 */
	public static boolean wireChanged = false;

	public static boolean nodeChanged = false;

	/**
	 * False while topoSort runs and true once it finishes.
	 */
	public static boolean simulated = false;

	/**
	 * Same-level edges confirmed by maxSingleLengthLatchlevel; newPartition builds cyclic from
	 * their ends.
	 */
	public static List<Edge> singleLengthLatchList = new ArrayList<Edge>();

	protected static String[] op_str;

	protected static String[] inp_str;

	/**
	 * Names of the ends of those edges; isHuffMan rejects an edge into acyclic that starts on one
	 * of them.
	 */
	public static List<String> outPutBounds = new ArrayList<String>();

	/**
	 * The clock's direct successors plus, for each successor of type not, that node's successors;
	 * isHuffMan rejects an edge into cyclic that ends on one of them.
	 */
	public static List<String> inPutBounds = new ArrayList<String>();

	/**
	 * Set when some part changed value 10 times in one topoSort event loop.
	 */
	public static boolean isPossibleRaceAround = false;

	/**
	 * Checked after createTopolistAfterFF: combined mode is kept only when it is empty.
	 */
	public static List<Edge> backEdgeAfterTopo = null;

	/**
	 * Replaces track with a new set built from the list, dropping duplicates.
	 */
	public static void keepTrack(List<LogicEditPart> l) {

		track = new HashSet<LogicEditPart>(l);

	}

	/**
	 * Adds to trackAll without removing anything.
	 */
	public static void keepTrackAll(List l) {

		trackAll.addAll(l);

	}

	/**
	 * Walks track and counts the parts without returning or printing the count; a
	 * ConcurrentModificationException ends the walk quietly.
	 */
	public static void printTrack() {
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
	 * Copies trackAll into a new list; if the set changes mid-walk, the caught exception makes it
	 * return what was copied so far.
	 */
	public static List printTrackAll() {
		List l1 = new ArrayList();
		try {
			itAll = trackAll.iterator();
			int i = 0;
			while (itAll.hasNext()) {

				l1.add(itAll.next());

				i++;
			}
			return l1;

		} catch (ConcurrentModificationException e) {
		}
		return l1;

	}

	/*
	 * function to find back_edges on level assigning the nodes Consider the
	 * clock as source.
	 */
	public static void bfs(Graph g) {
		// Levels and colours are reset so each call levels the current graph from scratch.
		clearNodeColor();
		clearNodeLevel();
		List<Node> clks = g.findNodebyType("clk");

		// No clk node means no clock; more than one makes bfs return without levelling.
		if (clks == null)
			clockExist = false;
		else if (clks.size() > 1)
			return;
		else {

			clockExist = true;
			Node clk = clks.get(0);

			if (clk != null) {

				setNodeColor(clk, 1);
				setNodeLevel(clk, 0);
				Queue<Node> bfsQ = new LinkedList<Node>();
				bfsQ.offer(clk);
				Node u, v;
				// Breadth-first search from the clock at level 0: a newly found successor gets
				// colour 1 and its parent's level plus 1. Example: clk to a, a to b and c, b to c
				// gives levels clk 0, a 1, b 2, c 2.
				while (bfsQ.size() != 0) {
					u = bfsQ.remove();
					if (u.getNextNodes() != null)
						for (Node temp : u.getNextNodes()) {
							v = temp;
							if (getNodeColor(v) == 0) {
								setNodeColor(v, 1);
								setNodeLevel(v, getNodeLevel(u) + 1);
								bfsQ.offer(v);

							} else if (getNodeColor(v) == 1
									&& getNodeLevel(u) == getNodeLevel(v)) {
								// A successor already queued on the same level as u marks a
								// same-level link; the edge looked up is the one named by (v, u),
								// the reverse of the step just taken. In the example above, b to c
								// adds the edge looked up from c to b.
								bfsBackEdges.add(g.findEdgebyName(v, u));

							}
						}
				}
			}
		}
	}

	/**
	 * For each same-level edge recorded by bfs, looks the edge up again by its ends and, when that
	 * edge is also recorded, adds it to singleLengthLatchList and both end names to outPutBounds
	 * once each. Returns the highest level among the From nodes of those edges, or 0 when none
	 * qualify, which topoSort treats as no latch. Example: qualifying edges whose From nodes sit
	 * at levels 2 and 3 return 3.
	 */
	public static int maxSingleLengthLatchlevel(Graph g) {
		int max = 0;

		for (Edge e : bfsBackEdges) {

			Edge e1 = g.findEdgebyName(e.getFrom(), e.getTo());

			if (e1 != null && bfsBackEdges.contains(e1)) {

				singleLengthLatchList.add(e1);

				if (!outPutBounds.contains(e.getTo().getName())) {

					outPutBounds.add(e.getTo().getName());

				}

				if (!outPutBounds.contains(e.getFrom().getName())) {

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
	 * Splits levelled nodes into cyclic, acyclic and behavioral names around the latch level max,
	 * then widens the cyclic range for loops lying wholly above max. Needs nodeLevel filled by
	 * bfs, since it reads the table directly.
	 */
	public static void partition(int max, List<List<LogicSubpart>> loops,
			Graph g) {

		int c1 = 0;

		int c2 = 0;

		int updateLevel = 0;

		cyclic.clear();

		acyclic.clear();

		// The value collection can repeat a level; each repeat rescans all keys, and the name sets
		// absorb the duplicates.
		Collection<Integer> set = nodeLevel.values();

		Set<Node> keys = nodeLevel.keySet();

		Iterator<Integer> itr = set.iterator();

		while (itr.hasNext()) {
			Node key;
			int level = (Integer) itr.next();
			if (level <= max) {
				for (Iterator<Node> l = keys.iterator(); l.hasNext();) {
					key = l.next();

					if (nodeLevel.get(key) == level) {
						// At or below max, a node whose type differs from each of cpu, memory,
						// controller, jk and jkpre joins cyclic; any other node ends in
						// behavioral.
						if ((key.getType() != "cpu") && (key.getType() != "memory") &&
								(key.getType() != "controller") && (key.getType() != "jk") && (key.getType() != "jkpre"))
							cyclic.add(key.getName());
						else if ((key.getType() != "cpu") && (key.getType() != "memory") &&
								(key.getType() != "controller") && (key.getType() != "jk") && (key.getType() != "jkpre"))
							acyclic.add(key.getName());
						else
							behavioral.add(key.getName());
					}

				}
			} else {
				// Above max, every node on the level goes to acyclic regardless of type.
				for (Iterator<Node> l = keys.iterator(); l.hasNext();) {
					key = l.next();
					if (nodeLevel.get(key) == level) {
						acyclic.add(key.getName());
					}
				}

			}

		}


		// For each dfs loop, c1 counts members and c2 counts members already in acyclic, while
		// updateLevel tracks the highest level among the latter.
		for (List<LogicSubpart> l1 : loops) {
			c1 = 0; c2 = 0; updateLevel = 0;

			for (LogicSubpart l2 : l1) {
				c1++;

				if (l2 != null && acyclic.contains(l2.getTempName())) {

					c2++;

					int lv = 0;
					if (getNodeLevel(g.findNodebyName(l2.getTempName())) != -1)

						lv = getNodeLevel(g.findNodebyName(l2.getTempName()));

					if (updateLevel < lv) {
						updateLevel = lv;

					}
				}

			}

			// A loop entirely in acyclic and higher than max pulls every node with a level above
			// max and up to updateLevel into cyclic. Example: max 2 and a loop at levels 3 and 4
			// moves all level-3 and level-4 nodes.
			if(c1 == c2) 
				if (max < updateLevel) {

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
	 * Builds cyclic from the clock's breadth-first paths to both ends of each latch edge, records
	 * one petal per edge and collects the clock's fan-out into inPutBounds.
	 */
	public static void newPartition(List<Edge> latchList, List<List<LogicSubpart>> loops, Graph g) {
		cyclic.clear();
		acyclic.clear();

		List<Node> clks = g.findNodebyType("clk");

		if (clks == null)
			clockExist = false;
		else if (clks.size() > 1)
			return;
		else {

			clockExist = true;
			Node clk = clks.get(0);

			for (Edge e : latchList) {

				// Each latch end contributes every node on its path from the clock except the
				// clock itself, which is added after the loop.
				cyclic.addAll(getPath(g, clk, e.getFrom()));
				cyclic.addAll(getPath(g, clk, e.getTo()));

			}

			createAllPetals(g,clk,latchList);

			cyclic.add(clk.getName());
			// Successors of the clock become input bounds; for a successor of type not, the nodes
			// it drives are added as well.
			if (clk.getNextNodes() != null)

			{			  
				for (Node v : clk.getNextNodes()) {
					if (!inPutBounds.contains(v.getName())) {

						inPutBounds.add(v.getName());

					}
					if (v.getType().equals("not"))
						for (Node u : v.getNextNodes()) {
							if (!inPutBounds.contains(u.getName())) {
								inPutBounds.add(u.getName());

							}
						}
				}

			}
		}

	}

	/**
	 * Makes one petal per kept latch edge, the union of the clock paths to its two ends, and adds
	 * it to allPetals.
	 */
	private static void createAllPetals(Graph g, Node clk, List<Edge> latchList) {

		List<Edge> refinedLatchList = new ArrayList<Edge>();
		for(Edge e : latchList){

			if(refinedLatchList == null) refinedLatchList.add(e);
			else{
				// An edge is kept only when the edge looked up by its From and To nodes is not
				// already in the kept list.
				Edge ee = g.findEdgebyName(e.getFrom(),e.getTo());
				if(!refinedLatchList.contains(ee))
					refinedLatchList.add(e);
			}
		}
		for (Edge e : refinedLatchList) {

			HashSet<String> petal = new HashSet<String>();

			petal.addAll(getPath(g, clk, e.getFrom()));
			petal.addAll(getPath(g, clk, e.getTo()));
			allPetals.add(petal);

			System.out.println("all petals: "+allPetals);

		}

	}

	/**
	 * Returns the names on the breadth-first path from n1 to n2, including n2 and excluding n1, or
	 * an empty set when either node is null. Example: with predecessors a from n and n from clk,
	 * getPath(g, clk, a) gives {a, n}. The walk ends only on reaching n1's name, so n2 must be
	 * reachable through the predecessor map.
	 */
	private static HashSet<String> getPath(Graph g, Node n1, Node n2) {

		// Local predecessor map, child name to parent name, filled by bfsForPath; it hides the
		// static path field.
		Hashtable<String, String> path = new Hashtable<String, String>();

		HashSet<String> set = new HashSet<String>();

		clearVisitedNodeName();

		g.bfsForPath(n1, n2, path);

		Node temp = n2;

		if (temp == null || n1 == null) return set;

		// walk back from n2 to n1 along the recorded predecessors
		while(!temp.getName().equals(n1.getName())){

			String str = temp.getName();
			set.add(str);
			String str1 = path.get(str);
			temp = g.findNodebyName(str1);
		}

		return set;
	}

	/**
	 * Tests the split of names: each edge getEdgesBetween returns for (acyclic, cyclic) must end
	 * on a cyclic node that is not an input bound, and each edge returned for (cyclic, acyclic)
	 * must start on one that is not an output bound. A null edge list counts as failure.
	 */
	private static boolean isHuffMan(Graph g) {

		boolean b1=true;

		boolean b2=true;
		Set<String> A =  new HashSet<String>();

		A.addAll(cyclic);

		Set<String> B =  new HashSet<String>();

		B.addAll(cyclic);

		A.removeAll(inPutBounds);
		B.removeAll(outPutBounds);

		List<Edge> edgesA2C = g.getEdgesBetween(acyclic,cyclic);
		List<Edge> edgesC2A = g.getEdgesBetween(cyclic,acyclic);

		if(edgesA2C != null)
			for(Edge e : edgesA2C){

				if(!A.contains(e.getTo().getName())){
					b1=false;break;
				}

			}
		else b1=false;

		if(edgesC2A != null)
			for(Edge e : edgesC2A){

				if(!B.contains(e.getFrom().getName())){
					b2=false;break;
				}

			}
		else b2 =false;
		if(b1 && b2) return true;
		else return false;

	}
	/**
	 * Merges overlapping petals into flip-flop groups. Two petals are joined when getEdgesBetween
	 * returns lists in both orders, and joined with the second marked dumped when their shared
	 * names stay non-empty after removing the clock's direct successors. Example: {a, b, n} and
	 * {b, c, n} with n fed by the clock share b, giving {a, b, c, n}. Needs a clk node, since it
	 * takes the first one directly.
	 */
	public static HashSet<HashSet<String>> identifyFlipflops(Graph g,
			HashSet<HashSet<String>> allPetals) {

		// The copies are new outer sets holding the same inner petal sets, so growing p1 also
		// grows the petal held by allPetals.
		HashSet<HashSet<String>> FFs = new HashSet<HashSet<String>>(allPetals);

		HashSet<HashSet<String>> copyFFs =  new HashSet<HashSet<String>>(allPetals);

		HashSet<HashSet<String>> allFF = new HashSet<HashSet<String>>();

		HashSet<HashSet<String>> dump = new HashSet<HashSet<String>>();

		Iterator<HashSet<String>> i1, i2;

		HashSet<String> p1, p2;

		HashSet<String> same = new HashSet<String>();

		List<Node> notGatesFromClock = new ArrayList<Node>();

		List<Node> clks = g.findNodebyType("clk");

		Node clk = clks.get(0);
		notGatesFromClock = clk.getNextNodes();

		i1 = FFs.iterator();

		i2 = copyFFs.iterator();


		// Every undumped petal is compared with every other undumped petal; a petal merged and
		// dumped is skipped from then on.
		while (i1.hasNext()) {
			p1 = i1.next();
			i2 = copyFFs.iterator();

			if (!dump.contains(p1)){
				while (i2.hasNext()) {

					p2 = i2.next();


					if (!dump.contains(p2)) {
						if (!(p1.equals(p2))) {

							Set<String> s = new HashSet<String>(p2);
							HashSet<String> m = new HashSet<String>();

							List<Edge> edgesM2S = g.getEdgesBetween(p1,p2);
							List<Edge> edgesS2M = g.getEdgesBetween(p2,p1);

							// Edges in both orders join the petals but do not dump p2, so p2 can
							// still form its own group.
							if(edgesM2S != null && edgesS2M != null)
								p1.addAll(p2);

							// gates shared by p1 and p2, ignoring the clock's direct successors
							m = new HashSet<String>(p1);

							// Shared names; after the join above p1 may already hold all of p2,
							// which makes m equal p2.
							m.retainAll(s);

							for(Node n : notGatesFromClock){

								if(m.contains(n.getName()))
									m.remove(n.getName());


							}
							if(m.size() != 0){

								p1.addAll(p2);

								dump.add(p2);

							}
						}
					}
				}

				// A petal still undumped after its pass is a finished group.
				if(!dump.contains(p1))
					allFF.add(p1);

			}

		}

		System.out.println("All ff: "+allFF);
		return allFF;
	}

	/**
	 * Rebuilds acyclic with a breadth-first walk from the source parts, naming each reached part
	 * that is not in cyclic. Source parts, here and in the other traversals, are DipSwitch, LED1,
	 * LED, LiveOutput, GroundOutput or ClockOutput parts with outgoing wires and no incoming ones.
	 */
	public static void upgradeAcyclicSet() {

		acyclic.clear();

		clearVisitedName();

		LogicSubpart node = null, ls1 = null;

		Queue<LogicSubpart> q = new LinkedList<LogicSubpart>();

		try {
			it = track.iterator();

			while (it.hasNext()) {
				node = it.next().getLogicSubpart();

				if ((node instanceof DipSwitch) || (node instanceof LED1)
						|| (node instanceof LED) || (node instanceof LiveOutput)
						|| (node instanceof GroundOutput)
						|| (node instanceof ClockOutput))
					if (node.getSourceConnections().size() != 0 &&
							node.getTargetConnections().size() == 0)
						q.offer(node);

				// Every part in track starts at 0; sources are marked 1 only when dequeued.
				setVisitedName(node, 0);

			}

			while (!q.isEmpty()) {
				node = q.remove();
				setVisitedName(node, 1);

				if(!cyclic.contains(node.getTempName()))
					acyclic.add(node.getTempName());

				Queue<LogicSubpart> output5 = new LinkedList<LogicSubpart>();

				// Outgoing terminals depend on the part type, a pattern repeated throughout this
				// class: SimpleOutput uses OUT, LED 1 to 4, BusConnector 1 and 2, MemoryID 1 to
				// 12, CPUmodule 1 to 18, Controller 1 to its output count, anything else 1.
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
						str = ((Integer) i).toString();
						node.getOutputNodesForSearch(output5, str);
					}
				} else if (node instanceof CPUmodule) {
					String str = "";
					for (int i = 1; i <= 18; i++) {
						str = ((Integer) i).toString();
						node.getOutputNodesForSearch(output5, str);
					}
				} else if (node instanceof Controller) {
					String str = "";
					for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
						str = ((Integer) i).toString();
						node.getOutputNodesForSearch(output5, str);
					}
				} else
					node.getOutputNodesForSearch(output5, "1");

				while (output5.size() != 0) {
					ls1 = output5.remove();
					// A part is queued once: it must be unmarked and not already waiting.
					if (getVisitedName(ls1) == 0 && !q.contains(ls1)) {
						q.offer(ls1);
					}
				}
			}

		} catch (ConcurrentModificationException e) {
		}

	}

	/**
	 * Runs dfsVisit from each source part to find loops; visit state and time are reset through
	 * class global before the walk.
	 */
	public synchronized static void dfs() {

		global.clearVisited();
		global.setTime(0);

		int count1 = 0;
		int count2 = 0;

		try {
			it = track.iterator();
			while (it.hasNext()) {
				LogicSubpart ls = it.next().getLogicSubpart();
				if ((ls instanceof DipSwitch) || (ls instanceof LED1)
						|| (ls instanceof LED) || (ls instanceof LiveOutput)
						|| (ls instanceof GroundOutput)
						|| (ls instanceof ClockOutput))
					if (ls.getSourceConnections().size() != 0 &&
							ls.getTargetConnections().size() == 0)
						dfsVisit(ls);
			}
		} catch (ConcurrentModificationException e) {
		}

	}

	/**
	 * Depth-first visit with three marks: 1 while the part is on the current path, 2 once all its
	 * successors are done. A successor still at 1 closes a loop: the loop is recovered from path
	 * and stored in loops, both end parts go into bset, and the closing wire into bEdgeset.
	 */
	private static void dfsVisit(LogicSubpart node) {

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
				str = ((Integer) i).toString();
				node.getOutputNodesForDFS(output, str);
			}
		} else if (node instanceof CPUmodule) {
			String str = "";
			for (int i = 1; i <= 18; i++) {
				str = ((Integer) i).toString();
				node.getOutputNodesForDFS(output, str);
			}
		} else if (node instanceof Controller) {
			String str = "";
			for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
				str = ((Integer) i).toString();
				node.getOutputNodesForDFS(output, str);
			}
		} else
			node.getOutputNodesForDFS(output, "1");
		LogicSubpart ls1;
		while (output.size() != 0) {
			ls1 = output.remove();
			// Only a successor with outgoing wires records the step in path; the recursion runs
			// either way.
			if (getVisited(ls1) == 0) {
				if (ls1.getSourceConnections().size() != 0)
					setPath(node.getTempName(), ls1);
				dfsVisit(ls1);
			} else {

				// a node still on the stack closes a loop: record it and its back edge
				if (getVisited(ls1) == 1) {

					// Records the closing step, then follows path from node: its entry now points
					// to ls1, and each step continues until it returns to node. Example: a to b to
					// c to a; at c, a is still marked 1, so path gives a, then b, then c, and the
					// loop is [a, b, c].
					setPath(node.getTempName(), ls1);
					loopList = new ArrayList<LogicSubpart>();
					global.bset.add(node);
					global.bset.add(ls1);

					LogicSubpart temp = getPath(node.getTempName());

					if (temp != null) {
						if (!loopList.contains(temp))
							loopList.add(temp);
						// Also stops on null, when a part has no recorded next step.
						while ((temp != node) && (temp != null)) {
							LogicSubpart temp1 = getPath(temp
									.getTempName());
							if (!loopList.contains(temp1))
								loopList.add(temp1);
							temp = temp1;

						}

						loops.add(loopList);

					}
					bEdgeset.add(node.getBackEdge(ls1));
				}
			}
		}

		// Marked finished only after all successors, so a later path reaching it is not taken for
		// a loop.
		setVisited(node, 2);

	}

	/**
	 * Gives each part reached breadth-first from the sources a temp name ending in # and newId,
	 * counting up in visit order.
	 */
	public static void renameComponents() {

		LogicSubpart node, ls;

		clearVisitedName();
		Queue<LogicSubpart> queueRen = new LinkedList<LogicSubpart>();

		try {
			it = track.iterator();

			// search from sources of the circuit
			while (it.hasNext()) {
				ls = it.next().getLogicSubpart();
				if ((ls instanceof DipSwitch) || (ls instanceof LED1)
						|| (ls instanceof LED) || (ls instanceof LiveOutput)
						|| (ls instanceof GroundOutput)
						|| (ls instanceof ClockOutput))
					if (ls.getSourceConnections().size() != 0 &&
							ls.getTargetConnections().size() == 0)
						queueRen.offer(ls);
				setVisitedName(ls, 0);

			}
		} catch (ConcurrentModificationException e) {
		}

		while (!queueRen.isEmpty()) {
			node = queueRen.remove();
			setVisitedName(node, 1);

			String newName = "#" + newId;
			// Keeps the name up to and including its first #, then appends another # and the id.
			// Example: with newId 5, a part named And#7 becomes And##5; a name without # becomes
			// #5, since indexOf gives -1 and the kept prefix is empty.
			node.setTempName(node.getName().substring(0,
					node.getName().indexOf("#") + 1)
					+ newName);
			newId++;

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
					str = ((Integer) i).toString();
					node.getOutputNodesForSearch(output, str);
				}
			} else if (node instanceof CPUmodule) {
				String str = "";
				for (int i = 1; i <= 18; i++) {
					str = ((Integer) i).toString();
					node.getOutputNodesForSearch(output, str);
				}
			} else if (node instanceof Controller) {
				String str = "";
				for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
					str = ((Integer) i).toString();
					node.getOutputNodesForSearch(output, str);
				}
			} else
				node.getOutputNodesForSearch(output, "1");

			while (output.size() != 0) {
				ls = output.remove();
				// Queued once, as in upgradeAcyclicSet.
				if (getVisitedName(ls) == 0 && !queueRen.contains(ls))
					queueRen.offer(ls);
			}
		}

	}

	/**
	 * Chooses a simulation mode and runs it on track as last set by keepTrack. When the diagram
	 * changed, it renames parts, finds loops, builds two graphs and picks onlyTopo, wholeEvent or
	 * doCombined; otherwise it reuses the previous modes and lists. It then updates parts in
	 * topological order, runs event-driven propagation, or both, and may run case analysis.
	 */
	public static synchronized void topoSort() {
		LogicSubpart node;
		simulated = false;
		isPossibleRaceAround = false;
		clearRaceCount();
		// The returned list is discarded; the call only walks trackAll.
		printTrackAll();
		int eventCount = 0;

		pset.clear();
		convNodeSet.clear();
		createQueue();
		// doDfs compares track with the snapshot from the last run and checks the change flags.
		dfsFlag = doDfs(oldTrack, track);

		if (dfsFlag) {
			renameComponents();
			// Reset after renaming so the next rename from here again numbers from 0.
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
			// Two identical graphs: gp is cut down by removeNodes later, while gpTopo keeps every
			// node for createTopolistAfterFF.
			Graph gp = CreateGateLevelGraph();
			Graph gpTopo = CreateGateLevelGraph();

			// Loops exist, so the clock-based analysis decides between combined and whole-event
			// simulation.
			if (!bEdgeset.isEmpty()) {
				onlyTopo = false;
				doCombined = false;
				bfs(gp);

				// Without a clock nothing can be levelled, so the whole circuit is simulated by
				// events.
				if (!clockExist)
					wholeEvent = true;
				else {
					int lv = maxSingleLengthLatchlevel(gp);

					// lv 0 means no confirmed same-level edge, which also leads to whole-event
					// mode.
					if (lv != 0) {

						newPartition(singleLengthLatchList, loops, gp);

						upgradeAcyclicSet();

						allFFs = identifyFlipflops(gp, allPetals);

						// Only a split that passes isHuffMan lets the acyclic part be ordered;
						// otherwise the whole circuit is simulated by events.
						boolean b = isHuffMan(gp);

						if (b) {

							// With the cyclic nodes removed, the remaining graph must have no back
							// edges to be ordered.
							gp.removeNodes(cyclic);

							HashSet<Edge> bsetA = gp.graphDFS();

							if(!bsetA.isEmpty()) {wholeEvent = true; doCombined = false ;}
							else{

								createList();

								topoList = gp.createTopolist();

								// Built from the full graph copy, using outPutBounds.
								topoListAfterFF = gpTopo.createTopolistAfterFF(outPutBounds);

								// Combined mode needs backEdgeAfterTopo empty after that call;
								// otherwise whole-event mode is used.
								if(backEdgeAfterTopo.size() == 0)

									doCombined = true;
								else {wholeEvent = true; doCombined = false;}

							}

						} else {
							wholeEvent = true;
						}

					} else {
						doCombined = false;
						wholeEvent = true;

					}

				}
			}
			else {
				// no feedback loops: plain topological order is enough
				onlyTopo = true;
				doCombined = false;
				wholeEvent = false;
				createList();
				topoList = gp.createTopolist();

			}
		}

		// Visit counts start from zero for the passes below.
		clearVisited();

		// A topoList from an earlier run is reused here when dfsFlag is false.
		if (topoList != null && !wholeEvent
				&& (doCombined || onlyTopo)) {

			for (LogicSubpart ls1 : topoList) {

				topoUpdate(ls1);
				eventCount++;
				pset.add(ls1);

			}
		}

		// Combined mode: event-driven propagation over the cyclic parts, starting from the sources
		// not already updated above.
		if (doCombined && !onlyTopo) {

			try {
				it = track.iterator();
				while (it.hasNext()) {
					LogicEditPart le = it.next();
					LogicSubpart ls = le.getLogicSubpart();
					if ((ls instanceof DipSwitch) || (ls instanceof LED1)
							|| (ls instanceof LED) || (ls instanceof LiveOutput)
							|| (ls instanceof GroundOutput)
							|| (ls instanceof ClockOutput))
						if (ls.getSourceConnections().size() != 0 &&
								ls.getTargetConnections().size() == 0 &&
								!pset.contains(ls))
							queue.offer(ls);
					// Seeding -1 (20 for LEDs) means a part's first evaluation counts as a change
					// unless its value equals the seed, so its successors get scheduled.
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

					// Successors are scheduled when the value differs from the last propagated
					// one.
					if (getoldState(node) != getnewState(node) || getVisited(node) == 0) {
						if (getoldState(node) != getnewState(node)) {
							// Each change counts toward the race limit; the 10th recorded change
							// of one part, the first evaluation against the seed included, stops
							// the loop and leaves the rest of the queue in place.
							setRaceCount(node, getRaceCount(node)+1);
							if (getRaceCount(node) >= 10) {
								isPossibleRaceAround = true;
								break;
							}
						}
						Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();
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
								str = ((Integer) i).toString();
								node.getOutputNodes(output, str);
							}
						} else if (node instanceof CPUmodule) {
							String str = "";
							for (int i = 1; i <= 18; i++) {
								str = ((Integer) i).toString();
								node.getOutputNodes(output, str);
							}
						} else if (node instanceof Controller) {
							String str = "";
							for (int i = 1; i <= ((Controller) node)
									.getOutputs(); i++) {
								str = ((Integer) i).toString();
								node.getOutputNodes(output, str);
							}
						} else
							node.getOutputNodes(output, "1");
						while (output.size() != 0) {
							LogicSubpart ls = output.remove();
							// Only cyclic parts visited fewer than 100 times are scheduled;
							// acyclic parts wait for topoListAfterFF.
							if (cyclic.contains(ls.getTempName()) && getVisited(ls) < 100) {
								queue.offer(ls);
								eventCount++;
							}
						}
						// Stored only after a change, so oldState always holds the last propagated
						// value.
						setoldState(node, getnewState(node));
					}
				}

			}

			catch (ConcurrentModificationException e) {
			}
			if(doAnalysis)
			{
				// A dfs loop wire left at value 3 sets hasUnknwn; case analysis then needs a clock
				// as well.
				if (bEdgeset.size() != 0) {
					Iterator<Wire> i = bEdgeset.iterator();

					while (i.hasNext()) {
						Wire w = i.next();

						if (w != null) {
							if ((w.getValue()) == 3) {
								hasUnknwn = true;

								break;
							}
						}
					}
				}

				if (hasUnknwn && clockExist) {

					// g0 supplies back edges through graphDFS, g1 is checked and logged, and gNew
					// carries the case analysis.
					Graph g0 = CreateGateLevelGraph();
					Graph g1 = CreateGateLevelGraph();
					Graph g2 = CreateGateLevelGraph();
					gNew = CreateGateLevelGraph();
					
					if(dfsFlag) {

						HashSet<Edge> es = new HashSet<Edge>();

						es = g0.graphDFS();

						for(Edge e : es)
						{
							if(e != null){
								Wire w = findWireFromEdge(e);

								if(w != null)
								{
									// Only wires driven by a Gate or Gate3 part become case
									// candidates.
									if(w.getSource() instanceof Gate || w.getSource() instanceof Gate3) bEdgesetNew.add(w);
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

					// Proceeds when a loop wire is still at 3; the log opens with g1's state
					// before any case is tried.
					if( allowCaseAnalysis(g1) ) {
						slog = new StringBuffer();
						slog
						.append("Log to show the case analysis operation which handles the unknown loops within sequential domain after a regular cycle of simulation. First the unknown loops are resolved with 0 on an internal data structure representing the circuit and simulated, again, on another internal data structure representing the circuit, the unknown loops are resolved with 1 and simulated If the case analysis converges i.e. both the cases give same value for some/all components of the circuit then the converged value is set in the corresponding components of the original circuit\n[Note:For ease of analysing this log, see the components name of the circuit in the simulator by selecting a component and clicking the 'show component name' button in the top toolbar.]\n\nCircuit with unknown values before case analysis:\n");

						slog.append(g1.toStringLog());

						doCaseAnalysisNew(gNew,allFFs);

						clearVisited();

					}
				}
			}

			// After the cyclic parts settle, the acyclic fan-out is updated in its own topological
			// order.
			if (topoListAfterFF != null && !wholeEvent && doCombined) {


				for (LogicSubpart ls1 : topoListAfterFF) {

					topoUpdate(ls1);
					eventCount++;
					pset.add(ls1);

				}
			}

		}

		else if (wholeEvent && !onlyTopo){

			// Whole-event mode: event-driven propagation over every part from all sources, with
			// the same seeding and race limit as the combined mode.
			try {
				it = track.iterator();
				while (it.hasNext()) {
					LogicEditPart le = it.next();
					LogicSubpart ls = le.getLogicSubpart();
					if ((ls instanceof DipSwitch) || (ls instanceof LED1)
							|| (ls instanceof LED) || (ls instanceof LiveOutput)
							|| (ls instanceof GroundOutput)
							|| (ls instanceof ClockOutput))
						if (ls.getSourceConnections().size() != 0 &&
								ls.getTargetConnections().size() == 0)
							queue.offer(ls);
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

					if (getoldState(node) != getnewState(node)
							|| getVisited(node) == 0) {
						if (getoldState(node) != getnewState(node)) {
							setRaceCount(node, getRaceCount(node)+1);
							if (getRaceCount(node) >= 10) {
								isPossibleRaceAround = true;
								break;
							}
						}
						Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();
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
								str = ((Integer) i).toString();
								node.getOutputNodes(output, str);
							}
						} else if (node instanceof CPUmodule) {
							String str = "";
							for (int i = 1; i <= 18; i++) {
								str = ((Integer) i).toString();
								node.getOutputNodes(output, str);
							}
						} else if (node instanceof Controller) {
							String str = "";
							for (int i = 1; i <= ((Controller) node)
									.getOutputs(); i++) {
								str = ((Integer) i).toString();
								node.getOutputNodes(output, str);
							}
						} else
							node.getOutputNodes(output, "1");
						while (output.size() != 0) {
							LogicSubpart ls = output.remove();
							// Parts other than CPUmodule, MemoryID, Controller, JKflipflop and
							// JKPreClrflipflop are scheduled while visited fewer than 100 times.
							if (!(ls instanceof CPUmodule)
									&& !(ls instanceof MemoryID)
									&& !(ls instanceof Controller)
									&& !(ls instanceof JKflipflop)
									&& !(ls instanceof JKPreClrflipflop)) {
								if (getVisited(ls) < 100) {
									queue.offer(ls);
									eventCount++;
								}

							}

							else {
								// Those five types count a visit when offered and are scheduled
								// only while that count is below 2; processing adds another, so
								// each is scheduled at most once per pass.
								setVisited(ls, getVisited(ls) + 1);

								if (getVisited(ls) < 2) {
									queue.offer(ls);

									eventCount++;

								}
							}
						}
						setoldState(node, getnewState(node));
					}
				}

			}

			catch (ConcurrentModificationException e) {
			}
			if(doAnalysis)
			{
				if (bEdgeset.size() != 0) {
					Iterator<Wire> i = bEdgeset.iterator();

					while (i.hasNext()) {
						Wire w = i.next();

						if (w != null) {
							if ((w.getValue()) == 3) {
								hasUnknwn = true;

								break;
							}
						}
					}
				}

				if (hasUnknwn && clockExist) {

					Graph g0 = CreateGateLevelGraph();
					Graph g1 = CreateGateLevelGraph();
					Graph g2 = CreateGateLevelGraph();
					gNew = CreateGateLevelGraph();

					if(dfsFlag) {

						HashSet<Edge> es = new HashSet<Edge>();

						es = g0.graphDFS();

						for(Edge e : es)
						{
							if(e != null){
								Wire w = findWireFromEdge(e);

								if(w != null)
								{
									if(w.getSource() instanceof Gate || w.getSource() instanceof Gate3) bEdgesetNew.add(w);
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

					if( allowCaseAnalysis(g1) ) {
						slog = new StringBuffer();
						slog
						.append("Log to show the case analysis operation which handles the unknown loops within sequential domain after a regular cycle of simulation. First the unknown loops are resolved with 0 on an internal data structure representing the circuit and simulated, again, on another internal data structure representing the circuit, the unknown loops are resolved with 1 and simulated If the case analysis converges i.e. both the cases give same value for some/all components of the circuit then the converged value is set in the corresponding components of the original circuit\n[Note:For ease of analysing this log, see the components name of the circuit in the simulator by selecting a component and clicking the 'show component name' button in the top toolbar.]\n\nCircuit with unknown values before case analysis:\n");

						slog.append(g1.toStringLog());

						doCaseAnalysisNew(gNew,allFFs);

						clearVisited();

					}
				}
			}

		}

		// The snapshot lets the next call skip re-analysis when track is unchanged.
		oldTrack = new HashSet<LogicEditPart>(track);
		simulated = true;
		// The change flags are cleared through class global.
		global.wireChanged = false;
		global.nodeChanged = false;

	}

	/**
	 * Runs case analysis one flip-flop group at a time: only groups with a back edge at value 3
	 * are analysed, and a group whose cases all agree has its node values written back to the
	 * circuit. Edge values, recorded node values, the stack and the group sets are cleared after
	 * each group.
	 */
	public static void doCaseAnalysisNew(Graph g, HashSet<HashSet<String>> allFFs){

		boolean b = false ; boolean doCase = false;

		// iterate over allFFs and to set and simulate with all possible cases of loop breaks and find whether flip flops converge or not at the end
		i = allFFs.iterator();
		HashSet<String> ff;

		while(i.hasNext()) {
			b = false;
			doCase = false;
			bedg.clear();

			ff = i.next();

			// Reassigns bedg to the set graphDFSRestricted returns, so the clear above acts on the
			// previous set.
			bedg = g.graphDFSRestricted(ff);

			System.out.println("ff: "+ff);
			System.out.println("bedg of ff: "+bedg);

			Iterator<Edge> d = bedg.iterator();

			while(d.hasNext()) {
				Edge e1 = d.next();
				if(e1.getValue() == 3) {
					doCase = true;
					break;

				}
			}
			if(doCase) {
				System.out.println("ff to be analysed: "+ff);
				System.out.println("Stack before starting: "+st);
				// pi limits the PopStack recursion to 8 calls per group.
				pi=0;

				b = caseAnalysisAllPossible(ff,g,bedg);

				System.out.println("\n**********CASE ANALYSIS SUCCESS: "+success);

				if(b) {

					System.out.println("After case analysis: "+nodeValueAfterCase);
					// The group's names are turned back into nodes of g, whose values now hold the
					// agreed results.
					ffConvgSet = createConvSet(g,ff);
					System.out.println("$$$$$$$ ffConvgSet: "+ffConvgSet);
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

	}

	/**
	 * Nodes of the group being written back; cleared after each group.
	 */
	private static HashSet<Node> ffConvgSet=new HashSet<Node>();

	/**
	 * Looks up each name of the group in g; a name with no node adds null.
	 */
	private static HashSet<Node> createConvSet(Graph g, HashSet<String> ff) {
		//create converged set node from ff
		HashSet<Node> ffTempConvgSet = new HashSet<Node>();
		Iterator<String> ft = ff.iterator();
		while(ft.hasNext()) {
			String s = ft.next();
			Node n = g.findNodebyName(s);
			ffTempConvgSet.add(n);

		}
		return ffTempConvgSet;
	}

	/**
	 * Count of PopStack calls in the current group.
	 */
	private static int pi=0;

	/**
	 * Forces each back edge of ff whose reverse is at 3 to 0 and simulates, records the group's
	 * values, then lets PopStack try further combinations; returns whether every case left the
	 * group's nodes defined and equal.
	 */
	public static boolean caseAnalysisAllPossible(HashSet<String> ff, Graph g,HashSet<Edge> bedg) {

		// success is reset only here, so one failing case keeps it false through the rest of the
		// backtracking.
		success = true;

		Edge e = null;

		System.out.println("\nbedg of ff: "+bedg);


		setAndSimulate(g,st,bedg,ff,e);
		System.out.println("after setAndSimulate");
		success = checkAllResolved(g,ff);

		PopStack(st,g,ff,bedg);

		return success;
	}

	/**
	 * If es is given, first re-simulates from its target; then forces each back edge whose reverse
	 * edge is at 3 to 0, records it, and simulates from its target inside ff.
	 */
	private static void setAndSimulate(Graph g, Stack<String> st, HashSet<Edge> bedg, HashSet<String> ff, Edge es) {
		Iterator<Edge> be;
		Edge e, e1;

		System.out.println("-------------------setAndSimulate starts-----------");
		//simulation from source to set edge on the loops

		if(es != null) {
			System.out.println("es:"+ es);

			graphSimulationRestricted(g,es.getTo(),ff);
		}

		be = bedg.iterator();

		while(be.hasNext()) {
			e1 = be.next();

			// The candidate set holds one direction; the value is set on the edge looked up with
			// the ends swapped.
			e =  g.findEdgebyName(e1.getTo(), e1.getFrom());

			if(e.getValue() == 3) {

				System.out.println("\nUnknown edge: "+e);
				e.setValue(0);
				// A name is pushed once and only while fewer than 10 are held, so further edges
				// are forced to 0 but never flipped.
				if(!st.contains(e.getSourceToTarget()) && st.size() < 10)
					st.push(e.getSourceToTarget());

				setEdgeValue(e.getSourceToTarget(),0);

				System.out.println("\nstack in setAndSimulate: "+st);

				System.out.println("In setAndSimulate, e:"+e);

				graphSimulationRestricted(g,e.getTo(),ff);
			}
		}
		System.out.println("-------------------setAndSimulate ends-----------");


	}

	/**
	 * For each named node: value 3 fails; the first defined value is stored; a later value that
	 * differs fails. Example: q is 1 with the edge at 0 and 1 with it at 1, so success stays true;
	 * 1 then 0 sets it false.
	 */
	private static boolean checkAllResolved(Graph g, HashSet<String> ff) {

		Iterator<String> nm;
		Node n;
		System.out.println("\n^^^^^^^^^^^^^^^^^^^^checkAllResolved starts-------------");

		nm = ff.iterator();

		while(nm.hasNext()) {
			String s = nm.next();

			n=g.findNodebyName(s);

			if(n != null) {
				if(n.getValue() == 3) success =false;
				else {

					if((getNodeValueAfterCase(s) == -1) && (n.getValue() != 3)) {
						setNodeValueAfterCase(s, n.getValue());
						System.out.println("nodeValue: "+nodeValueAfterCase);
					}
					else {
						if(n.getValue() != getNodeValueAfterCase(s)) {

							System.out.println("value is not same!!");
							success = false;
						}
					}

				}
			}
		}
		System.out.println("^^^^^^^^^^^^^^^^^^^^checkAllResolved ends-------------");
		return success;
	}

	/**
	 * Backtracks over the stack like a counter: an edge at 0 has its reverse edge set to 1, is
	 * pushed back and re-simulated, and other back edges whose names are not on the stack are set
	 * to 3; an edge already at 1 is dropped and the one below is tried. Example with x then y
	 * pushed at 0: y flips to 1; the next call pops y at 1 and goes on to x. Runs only while
	 * success holds, with at most 8 calls.
	 */
	private static void PopStack(Stack<String> st, Graph g, HashSet<String> ff, HashSet<Edge> bedg) {
		Iterator<Edge> ed;
		Edge e, e1, es = null;
		System.out.println("\n-------------PopStack starts-------------");
		pi++;
		if(success) {
			System.out.println("Stack: "+st);
			if(!st.empty()) {
				String s = st.pop();

				// -1 for a name never forced, which matches neither branch and ends the
				// backtracking.
				Integer val = getEdgeValue(s);

				System.out.println("popped: "+s+" value: "+val);

				// an edge tried with 0 is retried with 1
				if(val == 0) {

					ed = bedg.iterator();
					String s1;
					while(ed.hasNext()) {
						e = ed.next();
						s1 = e.getSourceToTarget();

						if(s.equals(e.getSourceToTarget())) {

							e1 = g.findEdgebyName(e.getTo(), e.getFrom());

							e1.setValue(1);
							es = e1;

							if(!st.contains(s)) st.push(s);

							setEdgeValue(s,1);
						}
						else if(!st.contains(s1)) {
							e.setValue(3);
							System.out.println("Other bedg no in stack after: "+e);

						}
					}

					System.out.println("stack:"+st);

					setAndSimulate(g,st,bedg,ff,es);

					// Recursion continues only while the new case also resolves the group.
					if(checkAllResolved(g,ff))
					{if(!st.empty()){
						if(pi<8)
							PopStack(st,g,ff,bedg);
					}
					}

				}

				else if(val == 1) {
					if(!st.empty()) {
						if(pi<8)
							PopStack(st,g,ff,bedg);
					}
				}

			}


			System.out.println("\n-------------PopStack ends-------------");
		}


	}


	/**
	 * Result of the current case analysis, shared by caseAnalysisAllPossible, checkAllResolved and
	 * PopStack.
	 */
	private static boolean success = true;

	/**
	 * Walks the circuit breadth-first from the sources and, for each reached part whose temp name
	 * matches a converged node, copies the node's value into the part and its output wires. Nodes
	 * whose names contain Circuit are skipped. Parts are re-queued until visited 500 times, and
	 * reached LED1 parts are updated.
	 */
	private static void setFFvalueAfterCaseAnalysis(HashSet<Node> convNodeSet) {
		// set value of gates of converged flip flops

		Queue<LogicSubpart> outputc;
		System.out.println("--------------setFFvalueAfterCaseAnalysis starts------------");

		System.out.println("value set for ff:"+convNodeSet);

		if (convNodeSet.size() != 0) {

			look = track.iterator();

			Queue<LogicSubpart> queuec = new LinkedList<LogicSubpart>();

			while (look.hasNext()) {

				LogicSubpart lsc = look.next().getLogicSubpart();

				if ((lsc instanceof DipSwitch) || (lsc instanceof LED1)
						|| (lsc instanceof LED) || (lsc instanceof LiveOutput)
						|| (lsc instanceof GroundOutput)
						|| (lsc instanceof ClockOutput))
					if (lsc.getSourceConnections().size() != 0 && lsc
							.getTargetConnections().size() == 0) {
						queuec.add(lsc);
						// Sources start at 1 and gain another count when dequeued.
						setVisited(lsc, 1);

					}

			}

			// override the values
			List<Node> conv = new ArrayList<Node>();

			for (Node n1 : convNodeSet) {

				if (!n1.getName().contains("Circuit")) {

					conv.add(n1);

				}

			}

			while (!queuec.isEmpty()) {

				LogicSubpart lsc = queuec.remove();
				setVisited(lsc, getVisited(lsc) + 1);
				// Each converged node is checked against every dequeued part, so a part reached
				// several times is set again each time.
				for (int ind = 0; ind < conv.size(); ind++) {
					Node n1 = conv.get(ind);

					int val = n1.getValue();

					if (n1.getName().equals(lsc.getTempName())) {

						lsc.setValue(val);

						if (lsc instanceof SimpleOutput) lsc.setOutWireValues(val, "OUT");

						else if (lsc instanceof LED) {

							lsc.setOutWireValues(val, "1");
							lsc.setOutWireValues(val, "2");
							lsc.setOutWireValues(val, "3");
							lsc.setOutWireValues(val, "4");

						} else if (lsc instanceof BusConnector) {

							lsc.setOutWireValues(val, "1");
							lsc.setOutWireValues(val, "2");
						} else lsc.setOutWireValues(val, "1");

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
				} else lsc.getOutputNodesForSearch(outputc, "1");

				while (!outputc.isEmpty()) {

					LogicSubpart lsc1 = outputc.remove();

					// The 500-visit cap is what ends the walk when the circuit has loops.
					if (getVisited(lsc1)<500) queuec.offer(lsc1);

					if (lsc1 instanceof LED1) lsc1.update();
				}
			}

		}
		System.out.println("--------------setFFvalueAfterCaseAnalysis ends------------");
	}

	/**
	 * Graph copy that doCaseAnalysisNew works on; the case passes change its edges and node
	 * values, and the circuit parts change only through the write-back.
	 */
	private static Graph gNew;

	/**
	 * Event-driven simulation on Graph nodes confined to the names in set: a node in set whose
	 * value changed passes events to successors that are also in set and visited fewer than 500
	 * times. The all-case state tables are emptied first, so each node's first update here counts
	 * as a change.
	 */
	private static void graphSimulationRestricted(Graph g, Node node, HashSet<String> set) {

		List<Node> output;

		Node ls;

		System.out.println("+++++++++++++In graph simulaionRestricted started+++++++++++++");
		System.out.println("Graph before simulation");
		g.prinNodes();

		System.out.println("starting node: "+node);

		createNodeQueue();
		clearVisitedNode();
		clearOldStateAllCase();
		clearNewStateAllCase();

		try {

			// Starts from g's own node of that name, so a node taken from another graph can be
			// passed.
			queueNode.offer(g.findNodebyName(node.getName()));
			while (!queueNode.isEmpty()) {

				node = queueNode.remove();

				node.update();
				setVisitedNode(node, getVisitedNode(node) + 1);

				setnewStateAllCase(node, node.getValue());

				// propagate only changes, and only inside the given set
				if (!(getoldStateAllCase(node) == getnewStateAllCase(node) &&
						getVisitedNode(node) != 0) && set.contains(node.getName())) {

					output = node.getNextNodes();


					if (output != null)
						for(Node l : output) {
							ls = l;


							if(getVisitedNode(ls) < 500 && set.contains(ls.getName())) {

								queueNode.offer(ls);

							}
						}

					setoldStateAllCase(node, getnewStateAllCase(node));

				}
			}

		} catch (ConcurrentModificationException e) {


		}

		System.out.println("Graph after simulation");
		g.prinNodes();
		System.out.println("+++++++++++++In graph simulaionRestricted ends+++++++++++++");


	}

	/**
	 * True when track holds more than one ClockOutput; any exception while counting gives false.
	 */
	public static boolean ifClkCountMoreThanOne() {
		int clkCount = 0;
		try {

			it = track.iterator();
			while (it.hasNext()) {
				LogicSubpart ls = it.next().getLogicSubpart();
				if (ls instanceof ClockOutput) {
					clkCount++;
				}
			}

			if (clkCount > 1) {
				return true;
			} else {
				return false;
			}
		} catch (Exception exp) {
			return false;
		}
	}

	/**
	 * Gives each wire of bEdgesetNew still at value 3 a value chosen by the part it feeds, then
	 * updates that part: AndGate and NandGate targets (two- or three-input) get 0, OrGate and
	 * NorGate targets get 1, other targets get 0 or 1 at random.
	 */
	private static void setValueIfUnknownLeft() {

		LogicSubpart ls;
		Wire w;
		Iterator<Wire> il = bEdgesetNew.iterator();
		while (il.hasNext()) {
			w = il.next();
			if (w.getValue() == 3) {
				ls = w.getTarget();
				if ((ls instanceof AndGate) || (ls instanceof AndGate3))
					w.setValue(0);
				else if ((ls instanceof OrGate) || (ls instanceof OrGate3))
					w.setValue(1);
				else if ((ls instanceof NandGate) || (ls instanceof NandGate3))
					w.setValue(0);
				else if ((ls instanceof NorGate) || (ls instanceof NorGate3))
					w.setValue(1);
				else {

					Random rand = new Random();

					// nextInt(2) plus 0, so randomNum is 0 or 1.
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
	 * Recomputes the part, then pushes its value out through each output terminal, using the same
	 * terminal list as the traversals.
	 */
	private static void topoUpdate(LogicSubpart node) {

		String str;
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
			str = "";
			for (int i = 1; i <= 12; i++) {
				str = ((Integer) i).toString();
				node.topoUpdate(str);
			}
		} else if (node instanceof CPUmodule) {
			str = "";
			for (int i = 1; i <= 18; i++) {
				str = ((Integer) i).toString();
				node.topoUpdate(str);
			}
		} else if (node instanceof Controller) {
			str = "";
			for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
				str = ((Integer) i).toString();
				node.topoUpdate(str);
			}
		} else
			node.topoUpdate("1");
	}

	/**
	 * True when the part appears in any of the given loops.
	 */
	private static boolean isSequential(LogicSubpart node,
			List<List<LogicSubpart>> looplists) {
		for (List<LogicSubpart> l : looplists) {
			if (l.contains(node))
				return true;

		}

		return false;
	}

	/**
	 * Collects a part's driving parts through its input terminals, named by letter. The first
	 * matching type wins, so the order of checks matters. For MemoryID, CPUmodule and Controller
	 * the letters start at B, since (char)(65 + 1) is B: MemoryID reads B to S and CPUmodule B to
	 * N. JKPreClrflipflop reads A, B, C, D and F.
	 */
	private static Queue<LogicSubpart> getInputNodeList(LogicSubpart node) {
		Queue<LogicSubpart> input = new LinkedList<LogicSubpart>();
		String str;

		if (node instanceof LED) {
			node.getInputNodes(input, "A");
			node.getInputNodes(input, "B");
			node.getInputNodes(input, "C");
			node.getInputNodes(input, "D");
		} else if (node instanceof BusConnector) {
			node.getInputNodes(input, "A");
			node.getInputNodes(input, "B");
		} else if (node instanceof MemoryID) {
			str = "";
			for (int i = 1; i <= 18; i++) {
				str = ((Character) ((char) (65 + i))).toString();
				node.getInputNodes(input, str);
			}
			return input;
		} else if (node instanceof CPUmodule) {
			str = "";
			for (int i = 1; i <= 13; i++) {
				str = ((Character) ((char) (65 + i))).toString();
				node.getInputNodes(input, str);
			}
			return input;
		} else if (node instanceof Controller) {
			str = "";
			for (int i = 1; i <= ((Controller) node).getInputs(); i++) {
				str = ((Character) ((char) (65 + i))).toString();
				node.getInputNodes(input, str);
			}
			return input;
		} else if (node instanceof Gate) {
			node.getInputNodes(input, "A");
			node.getInputNodes(input, "B");
		} else if (node instanceof Gate3) {
			node.getInputNodes(input, "A");
			node.getInputNodes(input, "B");
			node.getInputNodes(input, "C");
		} else if (node instanceof NotGate)
			node.getInputNodes(input, "A");
		else if (node instanceof JKflipflop) {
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
		} else if (node.getInputs() != 0) {

			node.getInputNodes(input, "A");
		}
		return input;
	}

	/**
	 * Same write-back as setFFvalueAfterCaseAnalysis, driven by the convNodeSet field that
	 * doCaseAnalysis fills.
	 */
	private static void setValueOfConvNodeSet() {
		Queue<LogicSubpart> outputc;
		if (convNodeSet.size() != 0) {

			look = track.iterator();

			Queue<LogicSubpart> queuec = new LinkedList<LogicSubpart>();

			while (look.hasNext()) {

				LogicSubpart lsc = look.next().getLogicSubpart();

				if ((lsc instanceof DipSwitch) || (lsc instanceof LED1)
						|| (lsc instanceof LED) || (lsc instanceof LiveOutput)
						|| (lsc instanceof GroundOutput)
						|| (lsc instanceof ClockOutput))
					if (lsc.getSourceConnections().size() != 0 &&
							lsc.getTargetConnections().size() == 0) {
						queuec.add(lsc);
						setVisited(lsc, 1);
					}

			}

			// override the values
			List<Node> conv = new ArrayList<Node>();

			for (Node n1 : convNodeSet) {
				if (!n1.getName().contains("Circuit")) {
					conv.add(n1);
				}

			}

			while (!queuec.isEmpty()) {

				LogicSubpart lsc = queuec.remove();
				setVisited(lsc, getVisited(lsc) + 1);
				for (int ind = 0; ind < conv.size(); ind++) {
					Node n1 = conv.get(ind);

					int val = n1.getValue();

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
						} else
							lsc.setOutWireValues(val, "1");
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

				} else
					lsc.getOutputNodesForSearch(outputc, "1");
				while (!outputc.isEmpty()) {

					LogicSubpart lsc1 = outputc.remove();
					if (getVisited(lsc1) < 500)
						queuec.offer(lsc1);
					if (lsc1 instanceof LED1)
						lsc1.update();
				}
			}

		}
	}

	/**
	 * True when the symmetric difference of the two sets is non-empty or a wire or part edit was
	 * flagged. Example: old {A, B} and new {B, C} leave {A} and {C}, so the result is true.
	 */
	private static boolean doDfs(Set<LogicEditPart> oldTrack2,
			Set<LogicEditPart> track2) {

		Set<LogicEditPart> t1 = new HashSet<LogicEditPart>(oldTrack2);
		Set<LogicEditPart> t2 = new HashSet<LogicEditPart>(track2);

		t1.removeAll(track2);
		t2.removeAll(oldTrack2);

		t1.addAll(t2);

		if (!t1.isEmpty() || wireChanged
				|| nodeChanged) {
			return true;
		}

		return false;
	}

	/**
	 * Decides only from bEdgeset: true as soon as one wire there has value 3.
	 */
	private static boolean allowCaseAnalysis(Graph g) {


		if (bEdgeset.size() != 0) {
			Iterator<Wire> i = bEdgeset.iterator();

			while (i.hasNext()) {
				Wire w = i.next();

				if (w != null) {
					if ((w.getValue()) == 3)

						return true;
				}
			}
		}
		return false;
	}


	/**
	 * Builds a Graph by walking breadth-first from the sources: one Node per temp name, reused
	 * when present, and one Edge per outgoing wire toward each successor. Also seeds oldState0 and
	 * oldState1 with node values. It clears the shared visited table and leaves reached parts
	 * marked 1, so callers reset visit counts after it.
	 */
	private static Graph CreateGateLevelGraph() {
		itg = track.iterator();
		Graph g = new Graph();
		LogicSubpart ls1, ls;
		Vector<Wire> out;
		Edge e;
		Node n1,n2,n3;
		// Marks here use the same visited table as dfs and the event loops.
		clearVisited();
		Queue<LogicSubpart> queueg = new LinkedList<LogicSubpart>();

		while (itg.hasNext()) {

			ls = itg.next().getLogicSubpart();

			if ((ls instanceof DipSwitch) || (ls instanceof LED1)
					|| (ls instanceof LED) || (ls instanceof LiveOutput)
					|| (ls instanceof GroundOutput)
					|| (ls instanceof ClockOutput))
				if (ls.getSourceConnections().size() != 0 &&
						ls.getTargetConnections().size() == 0) {
					queueg.add(ls);
					setVisited(ls, 1);
				}

		}

		while (!queueg.isEmpty()) {
			ls = queueg.remove();

			n2=g.findNodebyName(ls.getTempName());

			if(n2 != null)
				n3 = (Node) n2;
			else{
				n3 =  new Node(ls.getTempName(),ls.getValue());
				g.addNode(n3);
			}

			Queue<LogicSubpart> outputg = new LinkedList<LogicSubpart>();

			if (ls instanceof SimpleOutput)
				ls.getOutputNodesForCreateGraph(g,outputg, "OUT");
			else if (ls instanceof LED) {
				ls.getOutputNodesForCreateGraph(g,outputg, "1");
				ls.getOutputNodesForCreateGraph(g,outputg, "2");

				ls.getOutputNodesForCreateGraph(g,outputg, "3");
				ls.getOutputNodesForCreateGraph(g,outputg, "4");

			} else if (ls instanceof BusConnector) {
				ls.getOutputNodesForCreateGraph(g,outputg, "1");
				ls.getOutputNodesForCreateGraph(g,outputg, "2");

			} else

				ls.getOutputNodesForCreateGraph(g,outputg, "1");

			while (!outputg.isEmpty()) {
				ls1 = outputg.remove();

				if (getVisited(ls1) == 0) {
					queueg.offer(ls1);
					setVisited(ls1, 1);
				}

				n2 = g.findNodebyName(ls1.getTempName());

				if(n2 != null)
					n1 = (Node) n2;
				else{
					n1 = new Node(ls1.getTempName(),ls1.getValue());
					g.addNode(n1);
				}

				setoldState0(n3, n3.getValue());
				setoldState1(n3, n3.getValue());
				setoldState0(n1, n1.getValue());
				setoldState1(n1, n1.getValue());

				out = new Vector<Wire>();

				// Every outgoing wire of ls is turned into an edge to ls1; a wire that goes
				// elsewhere gets the target terminal from findTargetTerminal.
				if(ls.getSourceConnections().size() != 0)

					out = ls.getSourceConnections();
				if (out != null) {

					for(int i=0;i<out.size();i++) {

						Wire w = out.get(i);

						String terminal;

						if(w.getTarget().equals(ls1))
						{
							e =  new Edge(n3,n1,w.getSourceTerminal(),w.getTargetTerminal(),w.getValue());
						}
						else {
							terminal = ls.findTargetTerminal(w.getSourceTerminal(),ls1);
							e =  new Edge(n3,n1,w.getSourceTerminal(),terminal,w.getValue());

						}

						// skip duplicates and the reverse of an existing edge
						if(e != null && !g.getEdge().contains(e)){

							Edge e1 = g.findEdgebyName(n1,n3);

							if(!e.equals(e1)){
								g.addEdge(e);
								// The edge goes both into the graph's list and into its source
								// node.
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
	 * Runs the 0 and 1 cases on separate graphs and keeps, in convNodeSet, each node that has the
	 * same value other than 3 in both, still has value 3 in the circuit, and is cyclic.
	 */
	private static HashSet<Node> doCaseAnalysis(Graph g0, Graph g1) {

		Iterator<Edge> ib;
		Iterator<Edge> ibn;

		doCaseAnalysis0(g0);
		doCaseAnalysis1(g1);
		for (Node n0 : g0.getNode()) {

			for (Node n1 : g1.getNode()) {

				if (n0.getName().equals(n1.getName()))

					if ((n0.getValue() == n1.getValue()) &&
							(n0.getValue() != 3) &&
							(findSubPartbyName(n0.getName())).getValue() == 3 &&
							cyclic.contains(n0.getName()))

						convNodeSet.add(n0);

			}

		}

		if (bEdgesetNode0.size() != 0 && bEdgesetNode1.size() != 0) {
			ib = bEdgesetNode0.iterator();
			ibn = bEdgesetNode1.iterator();
		}

		return convNodeSet;
	}

	/**
	 * Maps a graph edge back to the wire between its parts by temp name; returns null when either
	 * end is one of the Circuit types or the source part is not found.
	 */
	private static Wire findWireFromEdge(Edge w0) {

		String from,to;

		from = w0.getFrom().getName();
		to = w0.getTo().getName();
		List<Wire> out = new LinkedList<Wire>();
		Wire w = null;

		LogicSubpart src = findSubPartbyName(from);
		LogicSubpart target = findSubPartbyName(to);

		if ((src instanceof Circuit)||
				(src instanceof Circuit16) ||
				(src instanceof Circuit24) ||
				(src instanceof Circuit32)||
				(src instanceof CircuitD)||
				(src instanceof Circuit1)
				)
			return null;
		else
			if ((target instanceof Circuit)||
					(target instanceof Circuit16) ||
					(target instanceof Circuit24) ||
					(target instanceof Circuit32) ||
					(target instanceof CircuitD)||
					(target instanceof Circuit1)
					)return null;

		else

			if(src == null) return null;

		w = src.getBackEdge(target);

		return w;
	}

	/**
	 * Maps each wire of bEdgeset0 to the graph edge looked up from its target node to its source
	 * node and collects those edges and end names. Each collected edge at 3 with both ends cyclic
	 * is set to 0 and simulated from its To node. Appends the resulting graph to slog.
	 */
	private static void doCaseAnalysis0(Graph g) {

		Iterator<Wire> ib;
		Iterator<Edge> ibn;
		boolean f = false;
		ib = bEdgeset0.iterator();

		bEdgesetNode0.clear();

		while (ib.hasNext()) {
			Wire w = ib.next();

			if (w != null) {
				LogicSubpart ls1 = w.getTarget();
				LogicSubpart ls2 = w.getSource();

				Node n1 = g.findNodebyName((ls1.getTempName()));
				Node n2 = g.findNodebyName((ls2.getTempName()));

				Edge e =null;

				if(n1 != null && n2 != null)
				{ e = g.findEdgebyName(n1,n2);
				}



				if (e != null )
				{
					for (Edge e1 : bEdgesetNode0)
						if (e.equals(e1)) {
							f = true;
							break;
						}

					if (!f)

						bEdgesetNode0.add(e);

				}
				if(n1 != null && n2 != null)
				{
					bset0.add(n1.getName());
					bset0.add(n2.getName());
				}
			}

		}

		ibn= bEdgesetNode0.iterator();
		while(ibn.hasNext()) {
			Edge w = ibn.next();

			Node n = w.getTo();

			if(w.getValue() == 3 && cyclic.contains(w.getTo().getName()) && cyclic.contains(w.getFrom().getName())) {
				w.setValue(0);
				graphSimulation0(g,n);

			}
		}

		slog.append("\n\nGraph after resolving unknown loops with 0:\n");
		slog.append(g.toStringLog());


	}

	/**
	 * Mirror of doCaseAnalysis0 with value 1, bEdgeset1, bEdgesetNode1 and bset1.
	 */
	private static void doCaseAnalysis1(Graph g) {

		Iterator<Wire> ib;
		Iterator<Edge> ibn;

		boolean f = false;
		ib = bEdgeset1.iterator();

		bEdgesetNode1.clear();

		while (ib.hasNext()) {
			Wire w = ib.next();

			if (w != null) {

				String wn = w.toString();
				LogicSubpart ls1 = w.getTarget();
				LogicSubpart ls2 = w.getSource();

				Node n1 = g.findNodebyName((ls1.getTempName()));
				Node n2 = g.findNodebyName((ls2.getTempName()));

				Edge e =null;

				if(n1 != null && n2 != null)
				{
					e = g.findEdgebyName(n1,n2);

				}

				if (e != null )
				{
					for (Edge e1 : bEdgesetNode1)
						if (e.equals(e1)) {
							f = true;
							break;
						}

					if (!f)

						bEdgesetNode1.add(e);

				}

				if(n1 != null && n2 != null)
				{
					bset1.add(n1.getName());
					bset1.add(n2.getName());
				}
			}

		}

		ibn= bEdgesetNode1.iterator();
		while(ibn.hasNext()) {
			Edge w = ibn.next();

			Node n = w.getTo();

			if(w.getValue() == 3 && cyclic.contains(w.getTo().getName()) && cyclic.contains(w.getFrom().getName())) {
				w.setValue(1);
				graphSimulation1(g,n);

			}
		}

		slog.append("\n\nGraph after resolving unknown loops with 1:\n");
		slog.append(g.toStringLog());


	}

	/**
	 * Event-driven pass over cyclic nodes for the 0 case: a node propagates when its value differs
	 * from oldState0, which CreateGateLevelGraph seeded, and its successors are queued until
	 * visited 500 times.
	 */
	private static void graphSimulation0(Graph g, Node node) {
		List<Node> output;

		Node ls;

		createNodeQueue();
		clearVisitedNode();

		try {

			queueNode.offer(g.findNodebyName(node.getName()));

			while (!queueNode.isEmpty()) {

				node = queueNode.remove();

				node.update();
				setVisitedNode(node, getVisitedNode(node) + 1);

				setnewState0(node, node.getValue());

				if (!(getoldState0(node) == getnewState0(node) &&
						getVisitedNode(node) != 0) && cyclic.contains(node.getName())) {

					output = node.getNextNodes();


					if (output != null)
						for(Node l : output) {
							ls = l;


							if(getVisitedNode(ls) < 500 ) {

								queueNode.offer(ls);

							}
						}

					setoldState0(node, getnewState0(node));

				}
			}

		} catch (ConcurrentModificationException e) {


		}

	}

	/**
	 * Same pass for the 1 case, using oldState1 and newState1.
	 */
	private static void graphSimulation1(Graph g, Node node) {

		List<Node> output;

		Node ls;

		createNodeQueue();
		clearVisitedNode();

		try {

			queueNode.offer(g.findNodebyName(node.getName()));

			while (!queueNode.isEmpty()) {

				node = queueNode.remove();

				node.update();
				setVisitedNode(node, getVisitedNode(node) + 1);

				setnewState1(node, node.getValue());

				if (!(getoldState1(node) == getnewState1(node) &&
						getVisitedNode(node) != 0) && cyclic.contains(node.getName())) {

					output = node.getNextNodes();


					if (output != null)
						for(Node l : output) {
							ls = l;


							if(getVisitedNode(ls) < 500) {

								queueNode.offer(ls);

							}
						}

					setoldState1(node, getnewState1(node));

				}
			}

		} catch (ConcurrentModificationException e) {


		}

	}



	/**
	 * Event-driven simulation starting from one part. Parts in bset propagate while changed or on
	 * their first visit, with successors capped at 500 visits; parts outside bset always
	 * propagate, scheduling a successor only when its getTargetConnections() share nothing with
	 * pset, with a cap of 100. CPUmodule, MemoryID, Controller and flip-flop parts are scheduled
	 * at most once.
	 */
	private static void partialSimulation(LogicSubpart lsb) {

		Queue<LogicSubpart> output;

		LogicSubpart ls, lsp;

		System.out.println("partial simulaion---- from : "+lsb);
		createQueue();

		clearVisited();

		try {

			lsp = lsb;

			queue.offer(lsp);

			// Seeded with 3, or 20 for LEDs and -1 for controllers.
			setoldState(lsp, 3);

			if (lsp instanceof LED)
				setoldState(lsp, 20);
			if (lsp instanceof Controller)
				setoldState(lsp, -1);


			while (!queue.isEmpty()) {

				LogicSubpart node = queue.remove();

				node.update();
				pset.add(node);

				//if element is part of bset
				if (bset.contains(node)) {

					// update node
					setVisited(node, getVisited(node) + 1);
					setnewState(node, node.getValue());

					// The visit count is already incremented, so an unchanged bset part propagates
					// only on its first visit.
					if (!(getoldState(node) == getnewState(node) &&
							getVisited(node) > 1)) {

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
								str = ((Integer) i).toString();
								node.getOutputNodes(output, str);
							}
						} else if (node instanceof CPUmodule) {
							String str = "";
							for (int i = 1; i <= 18; i++) {
								str = ((Integer) i).toString();
								node.getOutputNodes(output, str);
							}
						} else if (node instanceof Controller) {
							String str = "";
							for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
								str = ((Integer) i).toString();
								node.getOutputNodes(output, str);
							}
						} else
							node.getOutputNodes(output, "1");

						while (output.size() != 0) {
							ls = output.remove();

							if (!(ls instanceof CPUmodule)
									&& !(ls instanceof MemoryID)
									&& !(ls instanceof Controller)
									&& !(ls instanceof JKflipflop)
									&& !(ls instanceof JKPreClrflipflop)) {
								if (getVisited(ls) < 500)
									queue.offer(ls);
							}

							else {
								setVisited(ls, getVisited(ls) + 1);

								if (getVisited(ls) < 2) {
									queue.offer(ls);

								}
							}

						}

						setoldState(node, getnewState(node));
					}
				} else {

					//not a part of bset so update after each event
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
							str = ((Integer) i).toString();
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof CPUmodule) {
						String str = "";
						for (int i = 1; i <= 18; i++) {
							str = ((Integer) i).toString();
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof Controller) {
						String str = "";
						for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
							str = ((Integer) i).toString();
							node.getOutputNodes(output, str);
						}
					} else
						node.getOutputNodes(output, "1");

					while (output.size() != 0) {
						ls = output.remove();

						HashSet<LogicSubpart> inset = new HashSet<LogicSubpart>();
						inset.addAll(ls.getTargetConnections()); inset.retainAll(pset);
						if(inset.isEmpty()) {
							if (!(ls instanceof CPUmodule)
									&& !(ls instanceof MemoryID)
									&& !(ls instanceof Controller)
									&& !(ls instanceof JKflipflop)
									&& !(ls instanceof JKPreClrflipflop)) {
								if (getVisited(ls) < 100)
									queue.offer(ls);
							}

							else {
								setVisited(ls, getVisited(ls) + 1);

								if (getVisited(ls) < 2) {
									queue.offer(ls);

								}
							}

						}
					}
					setoldState(node, getnewState(node));
				}

			}

		} catch (ConcurrentModificationException e) {
		}

	}

	/**
	 * For each dfs loop wire at value 3, forces 0 and simulates from its target, then starts a
	 * fresh log.
	 */
	public static void testSimulation0() {

		boolean b = false;

		if (bEdgeset.size() != 0)
		{
			Iterator<Wire> i = bEdgeset.iterator();

			while (i.hasNext()) {
				Wire w = i.next();

				if(w.getValue() == 3)
				{
					w.setValue(0);

					partialSimulation(w.getTarget());
				}
			}
		}

		slog = new StringBuffer();

	}


	/**
	 * Same as testSimulation0 with value 1, without resetting the log.
	 */
	public static void testSimulation1() {

		boolean b = false;

		if (bEdgeset.size() != 0)
		{
			Iterator<Wire> i = bEdgeset.iterator();

			while (i.hasNext()) {
				Wire w = i.next();

				if(w.getValue() == 3)
				{
					w.setValue(1);
					partialSimulation(w.getTarget());

				}
			}
		}

	}

	/**
	 * Builds a gate-level graph and discards it; its side effects remain, as visited is cleared
	 * and refilled and oldState0 and oldState1 are seeded.
	 */
	public synchronized static void topoSortForCreatingGraph() {
		CreateGateLevelGraph();
	}

	/**
	 * Event-driven simulation from all sources, printing each dequeued part. Parts in bset
	 * propagate while changed or visited at most once; other parts always propagate, filtered as
	 * in partialSimulation, with a cap of 500.
	 */
	public synchronized static void fullSimulation() {
		System.out.println("in full simulation");

		createQueue();

		clearVisited();

		LogicSubpart  ls;
		try {

			it = track.iterator();
			while (it.hasNext()) {

				ls = it.next().getLogicSubpart();

				if ((ls instanceof DipSwitch) || (ls instanceof LED1)
						|| (ls instanceof LED) || (ls instanceof LiveOutput)
						|| (ls instanceof GroundOutput)
						|| (ls instanceof ClockOutput))
					if (ls.getSourceConnections().size() != 0 &&
							ls.getTargetConnections().size() == 0)
						queue.offer(ls);
				// Every part starts at 3, LEDs at 20 and controllers at -1, so a bset part whose
				// first value equals the seed counts as unchanged.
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
				System.out.println("Queue removed: "+node+ " value : "+node.getValue()+" "+getVisited(node));
				System.out.println("***************************");

				if(bset.contains(node)) {
					setVisited(node, getVisited(node) + 1);
					setnewState(node, node.getValue());

					if (getoldState(node) != getnewState(node) || getVisited(node) <=1) {

						Queue<LogicSubpart> output1 = new LinkedList<LogicSubpart>();
						if (node instanceof SimpleOutput)
							node.getOutputNodes(output1, "OUT");
						else if (node instanceof LED) {
							node.getOutputNodes(output1, "1");
							node.getOutputNodes(output1, "2");
							node.getOutputNodes(output1, "3");
							node.getOutputNodes(output1, "4");
						} else if (node instanceof BusConnector) {
							node.getOutputNodes(output1, "1");
							node.getOutputNodes(output1, "2");
						} else if (node instanceof MemoryID) {
							String str = "";
							for (int i = 1; i <= 12; i++) {
								str = ((Integer) i).toString();
								node.getOutputNodes(output1, str);
							}
						} else if (node instanceof CPUmodule) {
							String str = "";
							for (int i = 1; i <= 18; i++) {
								str = ((Integer) i).toString();
								node.getOutputNodes(output1, str);
							}
						} else if (node instanceof Controller) {
							String str = "";
							for (int i = 1; i <= ((Controller) node)
									.getOutputs(); i++) {
								str = ((Integer) i).toString();
								node.getOutputNodes(output1, str);
							}
						} else
							node.getOutputNodes(output1, "1");
						while (output1.size() != 0) {
							ls = output1.remove();
							if (!(ls instanceof CPUmodule)
									&& !(ls instanceof MemoryID)
									&& !(ls instanceof Controller)
									&& !(ls instanceof JKflipflop)
									&& !(ls instanceof JKPreClrflipflop)) {
								if (getVisited(ls) < 500)
									queue.offer(ls);
							} else {
								setVisited(ls, getVisited(ls) + 1);
								if (getVisited(ls) < 2) {
									queue.offer(ls);
								}
							}
						}

						setoldState(node, getnewState(node));
					}
				}

				else {

					setVisited(node, getVisited(node) + 1);
					setnewState(node, node.getValue());

					{

						Queue<LogicSubpart> output1 = new LinkedList<LogicSubpart>();

						if (node instanceof SimpleOutput)
							node.getOutputNodes(output1, "OUT");
						else if (node instanceof LED) {
							node.getOutputNodes(output1, "1");
							node.getOutputNodes(output1, "2");
							node.getOutputNodes(output1, "3");
							node.getOutputNodes(output1, "4");
						} else if (node instanceof BusConnector) {
							node.getOutputNodes(output1, "1");
							node.getOutputNodes(output1, "2");
						} else if (node instanceof MemoryID) {
							String str = "";
							for (int i = 1; i <= 12; i++) {
								str = ((Integer) i).toString();
								node.getOutputNodes(output1, str);
							}
						} else if (node instanceof CPUmodule) {
							String str = "";
							for (int i = 1; i <= 18; i++) {
								str = ((Integer) i).toString();
								node.getOutputNodes(output1, str);
							}
						} else if (node instanceof Controller) {
							String str = "";
							for (int i = 1; i <= ((Controller) node)
									.getOutputs(); i++) {
								str = ((Integer) i).toString();
								node.getOutputNodes(output1, str);
							}
						} else
							node.getOutputNodes(output1, "1");
						while (output1.size() != 0) {
							ls = output1.remove();

							HashSet<LogicSubpart> inset = new HashSet<LogicSubpart>();
							inset.addAll(ls.getTargetConnections()); inset.retainAll(pset);

							if(inset.isEmpty()) {

								if (!(ls instanceof CPUmodule)
										&& !(ls instanceof MemoryID)
										&& !(ls instanceof Controller)
										&& !(ls instanceof JKflipflop)
										&& !(ls instanceof JKPreClrflipflop)) {
									if (getVisited(ls) < 500)
										queue.offer(ls);
								} else {
									setVisited(ls, getVisited(ls) + 1);
									if (getVisited(ls) < 2) {
										queue.offer(ls);
									}
								}
							}

						}
						setoldState(node, getnewState(node));
					}
				}

			}

		} catch (ConcurrentModificationException e) {
		}
	}

	/**
	 * Event-driven simulation starting from the circuit inputs.
	 * CPU, memory, controller and flip-flops are propagated through only once.
	 */
	public synchronized static void topoSort1() {
		int eventCount = 0;
		createQueue();
		try {
			final long start = System.nanoTime();
			it = track.iterator();
			while (it.hasNext()) {

				LogicSubpart ls = it.next().getLogicSubpart();

				if ((ls instanceof DipSwitch) || (ls instanceof LED1)
						|| (ls instanceof LED) || (ls instanceof LiveOutput)
						|| (ls instanceof GroundOutput)
						|| (ls instanceof ClockOutput))
					if (ls.getSourceConnections().size() != 0 &&
							ls.getTargetConnections().size() == 0)
						queue.offer(ls);
				// Seeding with 3 means a part whose first value is 3 does not propagate.
				setoldState(ls, 3);
				if (ls instanceof LED)
					setoldState(ls, 20);
				if (ls instanceof Controller)
					setoldState(ls, -1);
			}

			while (!queue.isEmpty()) {
				LogicSubpart node = queue.remove();
				node.update();
				setVisited(node, getVisited(node) + 1);
				setnewState(node, node.getValue());

				// Only a value change schedules successors; there is no first-visit exception
				// here.
				if (getoldState(node) != getnewState(node)) {

					Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();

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
							str = ((Integer) i).toString();
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof CPUmodule) {
						String str = "";
						for (int i = 1; i <= 18; i++) {
							str = ((Integer) i).toString();
							node.getOutputNodes(output, str);
						}
					} else if (node instanceof Controller) {
						String str = "";
						for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
							str = ((Integer) i).toString();
							node.getOutputNodes(output, str);
						}
					} else
						node.getOutputNodes(output, "1");
					while (output.size() != 0) {
						LogicSubpart ls = output.remove();
						if (!(ls instanceof CPUmodule)
								&& !(ls instanceof MemoryID)
								&& !(ls instanceof Controller)
								&& !(ls instanceof JKflipflop)
								&& !(ls instanceof JKPreClrflipflop)) {
							// Ordinary parts are scheduled until visited 100 times; the five
							// listed types only once.
							if (getVisited(ls) < 100) {
								queue.offer(ls);
								eventCount++;
							}

						}

						else {
							setVisited(ls, getVisited(ls) + 1);
							if (getVisited(ls) < 2) {
								queue.offer(ls);
								eventCount++;

							}
						}
					}
					setoldState(node, getnewState(node));
				}
			}
			long l = System.nanoTime() - start;
		} catch (ConcurrentModificationException e) {
		}
	}


	/**
	 * Function to create DSA state history plot panel
	 */
	public static void create_panel(int time) {
		// The new panel shows in the dialog only after set_graph places hiBarPanel in the scroll
		// pane.
		hiBarPanel = new HiBarPanel(PAD, MAX, 50, 25, time);
	}

	/**
	 * Passes the indexed parts, their history strings and the longest length mdl to the panel,
	 * with the first cktinputs rows counted as inputs.
	 */
	static void plot_graph(int mdl) {
		int n = cktinputs + cktoutputs;

		hiBarPanel.setData(inouts, datastr, 50, MAX, mdl, n, cktinputs);
	}

	/**
	 * Numbers the sources from 0 in inout, then the output LEDs (LED or LED1 with incoming wires
	 * and no outgoing ones) after them, and stores both counts. Example: 3 sources and 2 output
	 * LEDs give keys 0 to 2, then 3 and 4, with cktInput 3 and cktOutput 2.
	 */
	public static void count_in_out() {
		int count1 = 0, count2 = 0;
		try {
			it = track.iterator();
			while (it.hasNext()) {
				LogicSubpart ls = it.next().getLogicSubpart();
				if ((ls instanceof DipSwitch) || (ls instanceof LED1)
						|| (ls instanceof LED) || (ls instanceof LiveOutput)
						|| (ls instanceof GroundOutput)
						|| (ls instanceof ClockOutput))
					if (ls.getSourceConnections().size() != 0 &&
							ls.getTargetConnections().size() == 0) {
						inout.put(count1, ls);
						count1++;
					}
			}
		} catch (ConcurrentModificationException e) {
		}
		try {
			it = track.iterator();
			while (it.hasNext()) {
				LogicSubpart ls = it.next().getLogicSubpart();
				if ((ls instanceof LED1) || (ls instanceof LED))
					if (ls.getSourceConnections().size() == 0 &&
							ls.getTargetConnections().size() != 0) {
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
	 * Indexes inputs and outputs into inouts like count_in_out, sizes the history arrays from
	 * their total and lays out the plot dialog. Must run before getdata, which reads datastr and
	 * n.
	 */
	public static void set_graph() {
		int count1 = 0, count2 = 0;
		try {
			it = track.iterator();
			while (it.hasNext()) {
				LogicSubpart ls = it.next().getLogicSubpart();
				if ((ls instanceof DipSwitch) || (ls instanceof LED1)
						|| (ls instanceof LED) || (ls instanceof LiveOutput)
						|| (ls instanceof GroundOutput)
						|| (ls instanceof ClockOutput))
					if (ls.getSourceConnections().size() != 0 &&
							ls.getTargetConnections().size() == 0) {
						inouts.put(count1, ls);
						count1++;
					}
			}
		} catch (ConcurrentModificationException e) {
		}
		try {
			it = track.iterator();
			while (it.hasNext()) {
				LogicSubpart ls = it.next().getLogicSubpart();
				if ((ls instanceof LED1) || (ls instanceof LED))
					if (ls.getSourceConnections().size() == 0 &&
							ls.getTargetConnections().size() != 0) {
						inouts.put(count1 + count2, ls);
						count2++;
					}
			}
		} catch (ConcurrentModificationException e) {
		}

		setInputs(count1);
		setOutputs(count2);
		n = cktinputs + cktoutputs;

		// One empty integer queue and one empty history string per plotted part.
		dataArray = new Queue[n];

		for (int i = 0; i < n; i++)
			dataArray[i] = new LinkedList<Integer>();

		datastr = new String[n];

		for (int j = 0; j < n; j++)
			datastr[j] = "";

		f.setLayout(new BorderLayout(7, 8));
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
	 * Turns each history string into digits. Example: 101 gives {1, 0, 1}. A character that is not
	 * a digit makes Integer.parseInt throw NumberFormatException.
	 */
	private static int[][] getData() {
		int n = cktinputs + cktoutputs;

		data = new int[n][MAX];

		char[][] data2 = new char[n][MAX];

		for (int i = 0; i < n; i++) {
			// Rows are resized to the string length, replacing the MAX-wide rows allocated above.
			data[i] = new int[datastr[i].length()];
			data2[i] = new char[datastr[i].length()];

			data2[i] = datastr[i].toCharArray();

			for (int j = 0; j < datastr[i].length(); j++) {

				data[i][j] = Integer.parseInt("" + data2[i][j]);

			}
		}

		return data;
	}


	/**
	 * Appends each indexed part's current value, as decimal text, to its history string, then
	 * plots using the longest string's length. A part of any other type appends nothing.
	 */
	static void getdata() {
		LogicSubpart ls;
		int mdl = 0;
		for (int j = 0; j < n; j++) {
			ls = inouts.get(j);

			if (ls instanceof LED1)
				datastr[j] = datastr[j] + (((LED1) ls).getValue());

			else if (ls instanceof LED)
				datastr[j] = datastr[j] + (((LED) ls).getValue());

			else if (ls instanceof ClockOutput)
				datastr[j] = datastr[j] + (((ClockOutput) ls).getValue());

			else if (ls instanceof DipSwitch)
				datastr[j] = datastr[j] + (((DipSwitch) ls).getValue());

			else if (ls instanceof LiveOutput)
				datastr[j] = datastr[j] + (((LiveOutput) ls).getValue());

			else if (ls instanceof GroundOutput)
				datastr[j] = datastr[j] + (((GroundOutput) ls).getValue());

			// track the longest recorded history
			if (mdl < datastr[j].length())
				mdl = datastr[j].length();

		}
		plot_graph(mdl);
	}

	/**
	 * Builds a row of [State-Input-Output], a newline, S with the state number, then the input and
	 * output arrays, e.g. S2   [1, 0]   [1] for currentState 2, stateInput {1, 0} and stateOutput
	 * {1}. Returns the row only when stateInput's first entry is 1, null otherwise; currStateRow
	 * is set in both cases.
	 */
	static String getdataState() {
		stateInStr = new String();
		stateOutStr = new String();
		currStateStr = new String();
		String ss = new String();
		ss = "[State-Input-Output]";
		ss = ss + "\n";
		String s = new String();
		s = "S";

		currStateStr = ((Integer) currentState).toString();
		stateInStr = Arrays.toString(stateInput);
		stateOutStr = Arrays.toString(stateOutput);

		int c = 0;

		// A null stateInput leaves c at 0; an empty array would make index 0 throw.
		if (stateInput != null) c = stateInput[0];

		currStateRow = ss + s + currStateStr + "   " + stateInStr
				+ "   " + stateOutStr;

		if (c == 1) System.out.println("current state row: " + currStateRow);

		if (c == 1) return currStateRow;

		return null;
	}

	public static void plot_state() {

	}

	/**
	 * Breadth-first search from the sources for the part whose temp name equals name; returns null
	 * when the walk ends without a match. Successors are queued without visit marks.
	 */
	public static LogicSubpart findSubPartbyName(String name) {

		LogicSubpart node = null, ls1 = null;

		Queue<LogicSubpart> q = new LinkedList<LogicSubpart>();

		try {
			it = track.iterator();

			while (it.hasNext()) {
				node = it.next().getLogicSubpart();

				if ((node instanceof DipSwitch) || (node instanceof LED1)
						|| (node instanceof LED) || (node instanceof LiveOutput)
						|| (node instanceof GroundOutput)
						|| (node instanceof ClockOutput))
					if (node.getSourceConnections().size() != 0 &&
							node.getTargetConnections().size() == 0)
						q.offer(node);


			}
			while (!q.isEmpty()) {

				node = q.remove();

				if (node.getTempName().equals(name))
					return node;
				else {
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
							str = ((Integer) i).toString();
							node.getOutputNodesForSearch(output5, str);
						}
					} else if (node instanceof CPUmodule) {
						String str = "";
						for (int i = 1; i <= 18; i++) {
							str = ((Integer) i).toString();
							node.getOutputNodesForSearch(output5, str);
						}
					} else if (node instanceof Controller) {
						String str = "";
						for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
							str = ((Integer) i).toString();
							node.getOutputNodesForSearch(output5, str);
						}
					} else
						node.getOutputNodesForSearch(output5,"1");

					while (output5.size() != 0) {
						ls1 = output5.remove();

						q.offer(ls1);

					}
				}
			}

		} catch (ConcurrentModificationException e) {
		}
		return null;

	}

	/**
	 * The panel is returned as a JTextArea, which HiBarPanel extends for this to compile.
	 */
	private static JTextArea getContent() {
		return hiBarPanel;
	}

	/**
	 * Fills memory on the first call only: 18 slots, of which the first 16 take data[0] to
	 * data[15], so data needs at least 16 entries; slots 16 and 17 stay null. Later calls keep the
	 * first contents.
	 */
	public static void loadMemory(String[] data) throws IOException {

		if (memory == null) {
			memory = new String[18];
			String line;
			line = new String();
			for (int i = 0; i < 16; i++) {
				memory[i] = data[i];

			}

		}
	}

	/**
	 * Splits levelled nodes like partition, but at or below max only nodes of type controller go
	 * to acyclic and all others to cyclic. c1, c2 and updateLevel are not reset per loop here, so
	 * they accumulate across the loops.
	 */
	public static void oldPartition(int max, List<List<LogicSubpart>> loops, Graph g) {
		int c1 = 0;   
		int c2 = 0;
		int updateLevel = 0;
		cyclic.clear();
		acyclic.clear();
		Collection<Integer> set=nodeLevel.values();
		Set<Node> keys=nodeLevel.keySet();
		Iterator<Integer> itr=set.iterator();
		while(itr.hasNext()){
			Node key;
			int level=(Integer)itr.next();
			if(level<=max){
				for(Iterator<Node> l = keys.iterator();l.hasNext();){                   
					key=(Node) l.next();
					if(nodeLevel.get(key)==level){

						if(key.getType() != "controller")
							cyclic.add(key.getName());

						else acyclic.add(key.getName());                       
					}
				}
			}
			else{
				for(Iterator<Node> l = keys.iterator();l.hasNext();){
					key=(Node) l.next();
					if(nodeLevel.get(key)==level){                          
						acyclic.add(key.getName());                        
					}
				}

			}    

		} 

		for(List<LogicSubpart> l1 : loops){

			for(LogicSubpart l2 : l1 ){
				c1++;
				if(l2!=null&&acyclic.contains(l2.getTempName())){

					c2++;

					int lv=0;

					if(getNodeLevel(g.findNodebyName(l2.getTempName()))!=-1)
						lv=getNodeLevel(g.findNodebyName(l2.getTempName()));

					if(updateLevel< lv)
						updateLevel=lv;

				}


			}

			if(c1 == c2 && max<updateLevel)
				for(Node e : nodeLevel.keySet()){

					if(getNodeLevel(e)>max&&getNodeLevel(e)<=updateLevel){
						cyclic.add(e.getName());
						acyclic.remove(e.getName());
					}

				}

		}


	}

	/**
	 * Walks breadth-first from the sources and counts Controller parts; each one reached
	 * overwrites stateTable, controlIn (its inputs minus 1) and controlOut, so with several
	 * controllers the fields describe the last one reached.
	 */
	public static int ifcontainController() {
		LogicSubpart node, ls;
		int count=0;
		clearVisitedName();
		Queue<LogicSubpart> queueRen = new LinkedList<LogicSubpart>();

		try {
			Iterator<LogicEditPart> it1 = track.iterator();

			// search from sources of the circuit
			while (it1.hasNext()) {
				ls = it1.next().getLogicSubpart();

				if ((ls instanceof DipSwitch) || (ls instanceof LED1)
						|| (ls instanceof LED) || (ls instanceof LiveOutput)
						|| (ls instanceof GroundOutput)
						|| (ls instanceof ClockOutput))
					if (ls.getSourceConnections().size() != 0 &&
							ls.getTargetConnections().size() == 0)
						queueRen.offer(ls);

				setVisitedName(ls, 0);

			}
		} catch (ConcurrentModificationException e) {
		}

		while (!queueRen.isEmpty()) {
			node = queueRen.remove();
			setVisitedName(node, 1);

			if(node instanceof Controller){


				// Also bumps its count in the shared visited table.
				setVisited(node, getVisited(node) + 1);
				stateTable=node.getStateTable();
				controlIn= node.getInputs()-1;
				controlOut=node.getOutputs();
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
				for (int i = 1; i <= 12; i++) {
					str = ((Integer) i).toString();
					node.getOutputNodesForSearch(output, str);
				}
			} else if (node instanceof CPUmodule) {
				String str = "";
				for (int i = 1; i <= 18; i++) {
					str = ((Integer) i).toString();
					node.getOutputNodesForSearch(output, str);
				}
			} else if (node instanceof Controller) {
				String str = "";
				for (int i = 1; i <= ((Controller) node).getOutputs(); i++) {
					str = ((Integer) i).toString();
					node.getOutputNodesForSearch(output, str);
				}
			} else
				node.getOutputNodesForSearch(output, "1");

			while (output.size() != 0) {
				ls = output.remove();
				if (getVisitedName(ls) == 0 && !queueRen.contains(ls)){
					queueRen.offer(ls);}
			}
		}

		return count;
	}

	/**
	 * Resets the fields of class global to their starting values and fresh collections, including
	 * a new dialog, panel and scroll pane, then clears its race counts.
	 */
	public static void clearAllGlobalVariables(){
		//All collections will be defined afresh for the new editor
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

		/********************* case analysis variables *************************************/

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

		global.singleLengthLatchList =  new ArrayList<Edge>();

		global.outPutBounds = new ArrayList<String>();

		global.inPutBounds = new ArrayList<String>();

		global.cktInput = 4;
		global.cktOutput = 4;

		global.newId=0;

		global.visited = null;

		global.visitedName =  null;

		global.visitedNode =  null;

		global.visitedNodeName =  null;

		global.nodeLevel = null;

		global.nodeColor = null;

		global.subpartLevel =  null;

		global.subpartColor =  null;

		global.priority =  null;

		global.startTime = null;

		global.finishTime=  null;

		global.oldState =  null;

		global.newState = null;

		global.oldState0 =  null;

		global.newState0 = null;

		global.oldStateAllCase =  null;

		global.newStateAllCase =  null;

		global.edgeValue =  null;

		global.nodeValueAfterCase =  null;

		global.oldState1 =  null;

		global.newState1 =  null;

		global.path =  null;

		global.wirebackedge =  null;

		global.inwirebackedge =  null;

		global.outwirebackedge =  null;

		global.controllerTable =  null;

		global.cktinputs = 0;

		global.cktoutputs = 0;

		global.hasUnknwn = false;

		global.caseParts = new LinkedList<LogicSubpart>();

		global.memory = null;

		global.index = 0;

		global.time = 0;

		global.notifyStable = false;

		global.topoList =  null;


		global.dfsStack = new Stack<LogicSubpart>();

		global.opened = false;

		global.MAX = 1000;

		global.PAD = 20;

		global.DATA_MAX = 200;

		global.data = null;
		// each index of queue dataArray is to hold data for a state
		global.dataArray = null;

		global.datastr = null;

		global.stateInStr = null;

		global.stateOutStr = null;

		global.currStateStr = null;

		global.currStateRow = null;

		global.connChoice = true;

		global.inouts = new Hashtable<Integer, LogicSubpart>();

		global.inout =  new Hashtable<Integer, LogicSubpart>();

		global.inp = 0;
		global.outp = 0;

		global.f = new JDialog();


		global.hiBarPanel = new HiBarPanel(PAD, MAX, 50, 50, 2000);

		global.sp = new JScrollPane();


		global.queue =  null;

		global.queueNode =  null;

		global.clearRaceCount();
		global.isPossibleRaceAround = false;
	}

	/**
	 * Renames the parts, builds their gate-level graph and hands it to CodeGeneration.start; newId
	 * is not reset here, so numbering continues from its current value.
	 */
	public static void GenerateStructuralVerilog(){
		renameComponents();
		Graph gv = CreateGateLevelGraph();
		CodeGeneration.start(gv);
	}

}
