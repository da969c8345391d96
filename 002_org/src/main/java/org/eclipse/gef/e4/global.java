/*
 * Analyses and simulates a drawn logic circuit through static state that every method shares.
 * topoSort is the entry point. When the tracked parts or their wiring changed, it renames parts,
 * finds loop-closing wires by depth-first search and builds gate-level graphs. It then groups
 * nodes around cross-coupled latches reached from one clock and picks a mode: topological replay,
 * a combined latch-aware pass, or whole event-driven simulation. Value 3 marks an unknown signal;
 * case analysis forces unknown feedback edges inside each flip-flop to 0 and to 1 and keeps the
 * values both cases agree on. Other methods feed a timing-diagram dialog, and
 * clearAllGlobalVariables resets the state.
 */
package org.eclipse.gef.e4;

import java.awt.BorderLayout;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.IdentityHashMap;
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
 * Every member is static, so all callers share one analysis and simulation state. That state
 * persists between calls until a clear method or clearAllGlobalVariables resets it.
 */
public class global {

/**
 * Input and output counts as last found by count_in_out. Both start at 4, and
 * clearAllGlobalVariables restores 4.
 */
public static int cktInput = 4;
public static int cktOutput = 4;

    /**
     * Counter that renameComponents appends to each temporary name and then increments. topoSort
     * sets it back to 0 right after renaming, so each analysis numbers the reachable parts from #0
     * in breadth-first order.
     */
    public static int newId = 0;
    /**
     * Every Hashtable field of this kind is created lazily: null stands for empty, each getter and
     * setter builds a table on first use, and each clear method sets the field back to null.
     * Getters return a default for a missing key instead of null: -1 for states, levels, times and
     * edge values, and 0 for visit marks, colours, priorities and race counts.
     */
    static Hashtable<LogicElement, Integer> visited;
    static Hashtable<LogicElement, Integer> visitedName;
    /**
     * Visit counts of graph nodes during the node-level simulations. Each of those simulations
     * clears it at the start and stops queueing a node once its count reaches 500.
     */
    static Hashtable<Node, Integer> visitedNode;

    /**
     * Visit marks keyed by node name; getPath empties this table before every path search on a
     * graph.
     */
    static Hashtable<String, Integer> visitedNodeName;

    /**
     * Breadth-first distance of each graph node from the clock, written by bfs; a node bfs never
     * reached reads -1.
     */
    static Hashtable<Node, Integer> nodeLevel;
    /**
     * Breadth-first colour of graph nodes: 0, also the default for a missing node, means not yet
     * reached, and 1 means reached. Clearing the table is therefore enough to reset a search.
     */
    static Hashtable<Node, Integer> nodeColor;
    static Hashtable<LogicSubpart, Integer> subpartLevel;
    static Hashtable<LogicSubpart, Integer> subpartColor;
    static Hashtable<LogicSubpart, Integer> priority;

    //    For DFS
    static Hashtable<LogicSubpart, Integer> startTime;
    static Hashtable<LogicSubpart, Integer> finishTime;

    //    For Simulation
    static Hashtable<LogicSubpart, Integer> oldState;
    /**
     * Previous and current value of each part during an event pass; a part passes an event to its
     * fan-out when the two differ. Each pass first seeds oldState with -1 or 3, and 20 for LEDs,
     * so a first evaluation that yields any other value counts as a change.
     */
    static Hashtable<LogicSubpart, Integer> newState;
    
    /**
     * Previous and current node values for graphSimulationGbyG and graphSimulation0.
     * CreateGateLevelGraph seeds oldState0 and oldState1 with each node's value at build time, so
     * the 0-case and 1-case simulations compare against those values.
     */
    static Hashtable<Node, Integer> oldState0;
    static Hashtable<Node, Integer> newState0;
    
    /**
     * Previous and current node values for graphSimulationRestricted, which clears both before
     * every run.
     */
    static Hashtable<Node, Integer> oldStateAllCase;
    static Hashtable<Node, Integer> newStateAllCase;
    
    static Hashtable<String, Integer> edgeValue; //Hashtable for storing edges to keep track all the edges those are in stack
    static Hashtable<String, Integer> nodeValueAfterCase; //Hashtable for storing nodes to keep track all the nodes those are after the case analysis
    
    
    /**
     * Feedback edges inside the flip-flop under case analysis. doCaseAnalysisNew replaces this set
     * with the graphDFSRestricted result for each flip-flop and clears it afterwards.
     */
    static HashSet<Edge> bedg = new HashSet<Edge>();
    /**
     * Keys (getSourceToTarget strings) of the edges forced during case analysis. edgeValue records
     * whether each key's edge is on its 0 case or its 1 case, and PopStack pops keys to advance to
     * the next combination.
     */
    static Stack<String> st = new Stack<String>();
    
    /**
     * Previous and current node values for graphSimulation1, the 1-case counterpart of oldState0
     * and newState0.
     */
    static Hashtable<Node, Integer> oldState1;
    static Hashtable<Node, Integer> newState1;

    //To store the path
    static Hashtable<String, LogicSubpart> path;

    //    For wire back edge
    static Hashtable<Wire, Integer> wirebackedge;
    static Hashtable<LogicSubpart, Integer> inwirebackedge;
    static Hashtable<LogicSubpart, Integer> outwirebackedge;

    //Controller Table
    public static HashMap<controllerKey, controllerValue> controllerTable;

    //for race around
    static Hashtable<LogicSubpart, Integer> raceCount;

    //Circuit outputs
    static int cktinputs;
    /**
     * Row counts for the timing diagram, set by set_graph. Inputs take rows 0 to cktinputs-1 and
     * outputs follow, so plot_graph draws cktinputs+cktoutputs rows.
     */
    static int cktoutputs;

    //has Unknown values in the cyclic part
    static boolean hasUnknwn = false;

    //flag to do analysis
    static boolean doAnalysis = false;

    //path between Unknown values
    static List<LogicSubpart> caseParts = new LinkedList<LogicSubpart>();

    //Memory
    public static String[] memory; //String storing memory contents.

    //Saved index
    public static int index;

    //time for clock
    static int time;

    //Notify if Stable
    public static boolean notifyStable = false;


    //topological list for managing ports
    public static LinkedList<LogicSubpart> topoList;
    /**
     * Topological order of the parts behind the flip-flops, built from the whole graph by
     * createTopolistAfterFF. The combined mode replays it after case analysis so that downstream
     * parts pick up resolved values.
     */
    public static LinkedList<LogicSubpart> topoListAfterFF;

    //    DFS Stack
    public static Stack<LogicSubpart> dfsStack = new Stack<LogicSubpart>();

    //    For HiBar Panel
    public static boolean opened = false;
    static int MAX = 1000;   //max possible cycles (X-axis length)
    static int PAD = 20;     //Y-axis interval
    static int DATA_MAX = 200;     //max no of rows (200) max inputs + outputs
    /**
     * Digit grid built by getData from the datastr rows.
     */
    static int data[][] ;
    /**
     * One integer queue per timing-diagram row, allocated by set_graph.
     */
    public static Queue[] dataArray;
    /**
     * Sampled values per diagram row as text. getdata appends one sample to every row on each
     * call, so all rows grow together.
     */
    public static String datastr[];
    /**
     * Pieces of the state-table line that getdataState builds from currentState, stateInput and
     * stateOutput.
     */
    public static String stateInStr;
    public static String stateOutStr;
    public static String currStateStr;
    public static String currStateRow=null;

    public static boolean connChoice = true;

    public static boolean isConnChoice() {
        return connChoice;
    }

    public static void setConnChoice(boolean connChoice) {
        global.connChoice = connChoice;
    }

    /**
     * Text log of the case-analysis steps. topoSort starts a new buffer before each analysis, and
     * doCaseAnalysis0 and doCaseAnalysis1 append to it, so it must be non-null before they run.
     */
    public static StringBuffer slog = null;

    // input output of the circuit
    static Hashtable<Integer, LogicSubpart> inouts = new Hashtable<Integer, LogicSubpart>(); //temp storage
    /**
     * Row-index-to-part maps: inouts serves the timing diagram through set_graph and getdata, and
     * inout serves count_in_out. Inputs take keys from 0 upward and outputs follow. Neither method
     * empties its table first, so keys beyond the current count keep older entries.
     */
    static Hashtable<Integer, LogicSubpart> inout = new Hashtable<Integer, LogicSubpart>();
    /**
     * Input and output counts from the last count_in_out call.
     */
    static int inp, outp;

    /**
     * Timing-diagram dialog, its panel and its scroll pane. set_graph places the current
     * hiBarPanel in the scroll pane and the scroll pane in the dialog.
     */
    public static JDialog f = new JDialog();// parent dialog
    public static HiBarPanel hiBarPanel = new HiBarPanel(PAD, MAX , 50, 50, 2000);// panel for timing diagram
    static JScrollPane sp = new JScrollPane();

    /**
     * Work queues shared by the part-level event passes and the node-level simulations. They are
     * created once and reused, so a pass that ends on a caught exception can leave entries behind
     * for the next pass.
     */
    static Queue<LogicSubpart> queue;
    static Queue<Node> queueNode;

    /**
     * Keeps an existing queue together with anything still in it; only a null queue is replaced.
     */
    public static void createQueue(){
        if (queue == null){
            queue = new LinkedList<LogicSubpart>();
        }
    }

    public static void createNodeQueue(){
        if (queueNode == null){
            queueNode = new LinkedList<Node>();
        }
    }

    public static void setInputs(int inputs){
        cktinputs = inputs;
    }

    public static int getInputs(){
        return cktinputs;
    }

    public static void setOutputs(int outputs){
        cktoutputs = outputs;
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

    /**
     * Links a part's temporary name to the next part on the current depth-first path. A later call
     * with the same name overwrites the link, so each name keeps only its latest successor.
     */
    public static void setPath(String ls, LogicSubpart value){
        if (path == null){
            path = new Hashtable<String, LogicSubpart>(1, 1.0f);
        }
        path.put(ls, value);
    }

    /**
     * Returns null when the name has no link, which is what ends the loop walk in dfsVisit.
     */
    public static LogicSubpart getPath(String ls){
        if (path == null){
            path = new Hashtable<String, LogicSubpart>(1, 1.0f);
        }

        if (path.get(ls) == null){
            return null;
        }
        else{
            return path.get(ls);
        }
    }

    public static void setoldState(LogicSubpart ls, int value){
        if (oldState == null){
            oldState = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
        }
        oldState.put(ls, value);
    }

    /**
     * A part with no stored value reads -1, so its first evaluation differs from it unless the
     * part itself produces -1.
     */
    public static int getoldState(LogicSubpart ls){
        if (oldState == null){
            oldState = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
        }

        if (oldState.get(ls) == null){
            return -1;
        }
        else{
            return oldState.get(ls);
        }
    }

    public static void setnewState(LogicSubpart ls, int value){
        if (newState == null){
            newState = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
        }
        newState.put(ls, value);
    }

    public static int getnewState(LogicSubpart ls){
        if (newState == null){
            newState = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
        }

        if (newState.get(ls) == null){
            return -1;
        }
        else{
            return newState.get(ls);
        }
    }

    /**
     * Counts how often a part changed value during one event pass. topoSort clears the counts
     * before each pass and stops the pass once any part reaches 10.
     */
    public static void setRaceCount(LogicSubpart ls, int value){
        if (raceCount == null){
            raceCount = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
        }
        raceCount.put(ls, value);
    }

    public static int getRaceCount(LogicSubpart ls){
        if (raceCount == null){
            raceCount = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
        }

        if (raceCount.get(ls) == null){
            return 0;
        }
        else{
            return raceCount.get(ls);
        }
    }

    public static void setoldState0(Node node, int value){
        if (oldState0 == null){
            oldState0 = new Hashtable<Node, Integer>(1, 1.0f);
        }
        oldState0.put(node, value);
    }

    public static int getoldState0(Node ls){
        if (oldState0 == null){
            oldState0 = new Hashtable<Node, Integer>(1, 1.0f);
        }

        if (oldState0.get(ls) == null){
            return -1;
        }
        else{
            return oldState0.get(ls);
        }
    }
    
    /**
     * Dropping the table makes every node read -1 again, so the next simulation treats a node's
     * first evaluation as a change unless it yields -1.
     */
    public static void clearOldState0(){
    	oldState0 = null;
    }

    public static void setnewState0(Node ls, int value){
        if (newState0 == null){
            newState0 = new Hashtable<Node, Integer>(1, 1.0f);
        }
        newState0.put(ls, value);
    }

    public static int getnewState0(Node ls){
        if (newState0 == null){
            newState0 = new Hashtable<Node, Integer>(1, 1.0f);
        }

        if (newState0.get(ls) == null){
            return -1;
        }
        else{
            return newState0.get(ls);
        }
    }
    
    public static void clearNewState0(){
    	newState0 = null;
    }
    
public static void setoldStateAllCase(Node node, int value){
        if (oldStateAllCase == null){
            oldStateAllCase = new Hashtable<Node, Integer>(1, 1.0f);
        }
        oldStateAllCase.put(node, value);
    }

    public static int getoldStateAllCase(Node ls){
        if (oldStateAllCase == null){
            oldStateAllCase = new Hashtable<Node, Integer>(1, 1.0f);
        }

        if (oldStateAllCase.get(ls) == null){
            return -1;
        }
        else{
            return oldStateAllCase.get(ls);
        }
    }
    
    public static void clearOldStateAllCase(){
    	oldStateAllCase = null;
    }

    public static void setnewStateAllCase(Node ls, int value){
        if (newStateAllCase == null){
            newStateAllCase = new Hashtable<Node, Integer>(1, 1.0f);
        }
        newStateAllCase.put(ls, value);
    }

    public static int getnewStateAllCase(Node ls){
        if (newStateAllCase == null){
            newStateAllCase = new Hashtable<Node, Integer>(1, 1.0f);
        }

        if (newStateAllCase.get(ls) == null){
            return -1;
        }
        else{
            return newStateAllCase.get(ls);
        }
    }
    
    public static void clearNewStateAllCase(){
    	newStateAllCase = null;
    }
    
    public static void setEdgeValue(String le, int value){
        if (edgeValue == null){
            edgeValue = new Hashtable<String, Integer>(1, 1.0f);
        }
        edgeValue.put(le, value);
    }

    /**
     * Returns -1 for a key never forced. PopStack acts only on 0 and 1, so a key reading -1 is
     * popped with no further step.
     */
    public static int getEdgeValue(String le){
        if (edgeValue == null){
            edgeValue = new Hashtable<String, Integer>(0, 0.75f);
        }
        if (edgeValue.get(le) == null){
            return -1;
        }
        else{
            return edgeValue.get(le);
        }
    }
    
    public static void clearEdgeValue(){
    	edgeValue = null;
    }
    
    public static void setNodeValueAfterCase(String le, int value){
        if (nodeValueAfterCase == null){
            nodeValueAfterCase = new Hashtable<String, Integer>(1, 1.0f);
        }
        nodeValueAfterCase.put(le, value);
    }

    /**
     * -1 means this node's value from the first resolved case is not recorded yet.
     * checkAllResolved records it then and compares every later case against it.
     */
    public static int getNodeValueAfterCase(String le){
        if (nodeValueAfterCase == null){
            nodeValueAfterCase = new Hashtable<String, Integer>(0, 0.75f);
        }
        if (nodeValueAfterCase.get(le) == null){
            return -1;
        }
        else{
            return nodeValueAfterCase.get(le);
        }
    }
    
    public static void clearNodeValueAfterCase(){
    	nodeValueAfterCase = null;
    }
        
    public static void setoldState1(Node ls, int value){
        if (oldState1 == null){
            oldState1 = new Hashtable<Node, Integer>(1, 1.0f);
        }
        oldState1.put(ls, value);
    }

    public static int getoldState1(Node ls){
        if (oldState1 == null){
            oldState1 = new Hashtable<Node, Integer>(1, 1.0f);
        }

        if (oldState1.get(ls) == null){
            return -1;
        }
        else{
            return oldState1.get(ls);
        }
    }

    public static void setnewState1(Node ls, int value){
        if (newState1 == null){
            newState1 = new Hashtable<Node, Integer>(1, 1.0f);
        }
        newState1.put(ls, value);
    }

    public static int getnewState1(Node ls){
        if (newState1 == null){
            newState1 = new Hashtable<Node, Integer>(1, 1.0f);
        }

        if (newState1.get(ls) == null){
            return -1;
        }
        else{
            return newState1.get(ls);
        }
    }

    public static void setinBackedgeValue(LogicSubpart ls, int value){
        if (inwirebackedge == null){
            inwirebackedge = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
        }
        inwirebackedge.put(ls, value);
    }

    public static int getinBackedgeValue(LogicSubpart ls){
        if (inwirebackedge == null){
            inwirebackedge = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
        }
        if (inwirebackedge.get(ls) == null){
            return -1;
        }
        else{
            return inwirebackedge.get(ls);
        }
    }

    public static void setoutBackedgeValue(LogicSubpart ls, int value){
        if (outwirebackedge == null){
            outwirebackedge = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
        }
        outwirebackedge.put(ls, value);
    }

    public static int getoutBackedgeValue(LogicSubpart ls){
        if (outwirebackedge == null){
            outwirebackedge = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
        }
        if (outwirebackedge.get(ls) == null){
            return -1;
        }
        else{
            return outwirebackedge.get(ls);
        }
    }

    public static void setBackedgeValue(Wire w, int value){
        if (wirebackedge == null){
            wirebackedge = new Hashtable<Wire, Integer>(1, 1.0f);
        }

        wirebackedge.put(w, value);
    }

    public static int getBackedgeValue(Wire w){
        if (wirebackedge == null){
            wirebackedge = new Hashtable<Wire, Integer>(1, 1.0f);
        }
        if (wirebackedge.get(w) == null){
            return -1;
        }
        else{
            return wirebackedge.get(w);
        }
    }

    public static void setStartTime(LogicSubpart ls, int time){
        if (startTime == null){
            startTime = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
        }
        startTime.put(ls, time);
    }

    public static int getStartTime(LogicSubpart ls){
        if (startTime == null){
            startTime = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
        }
        if (startTime.get(ls) == null){
            return -1;
        }
        else{
            return startTime.get(ls);
        }
    }

    public static void setControllerTable(controllerKey ck, controllerValue cv){
        if (controllerTable == null){
            controllerTable = new HashMap<controllerKey, controllerValue>();
        }
        controllerTable.put(ck, cv);
    }

    /**
     * Backed by a HashMap, so an unknown key returns null rather than a default value.
     */
    public static controllerValue getControllerTable(controllerKey ck){
        if (controllerTable == null){
            controllerTable = new HashMap<controllerKey, controllerValue>();
        }
        return controllerTable.get(ck);
    }

    public static void setFinishTime(LogicSubpart ls, int time){
        if (finishTime == null){
            finishTime = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
        }
        finishTime.put(ls, time);
    }

    public static int getFinishTime(LogicSubpart ls){
        if (finishTime == null){
            finishTime = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
        }

        if (finishTime.get(ls) == null){
            return -1;
        }
        else{
            return finishTime.get(ls);
        }
    }

    /**
     * Always replaces topoList, unlike createQueue and createStack, which keep an existing object.
     */
    public static void createList(){
        topoList = new LinkedList<LogicSubpart>();
    }

    public static void createStack(){
        if (dfsStack == null){
            dfsStack = new Stack<LogicSubpart>();
        }
    }

    public static void setPriority(LogicSubpart ls, int value){
        if (priority == null){
            priority = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
        }
        priority.put(ls, value);
    }

    public static int getPriority(LogicSubpart ls){
        if (priority == null){
            priority = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
        }

        if (priority.get(ls) == null){
            return 0;
        }
        else{
            return priority.get(ls);
        }
    }

    public static void setVisited(LogicElement le, int value){ //Value = 0 for unvisited logic elements; value = 1 for visited logic elements
        if (visited == null){
            visited = new Hashtable<LogicElement, Integer>(1, 1.0f);
        }
        visited.put(le, value);
    }

    /**
     * The visited table serves several walks in turn. dfsVisit uses 0 for unvisited, 1 for open
     * and 2 for finished; the event passes use it as a per-part visit counter;
     * CreateGateLevelGraph uses 0 and 1. Each of these starts from a cleared table, so running one
     * in the middle of another wipes the other's marks.
     */
    public static int getVisited(LogicElement le){
        if (visited == null){
            visited = new Hashtable<LogicElement, Integer>(0, 0.75f);
        }

        if (visited.get(le) == null){
            return 0;
        }
        else{
            return visited.get(le);
        }
    }

    public static void setVisitedNodeName(String le, int value){ //Value = 0 for unvisited logic elements; value = 1 for visited logic elements
        if (visitedNodeName == null){
            visitedNodeName = new Hashtable<String, Integer>(1, 1.0f);
        }
        visitedNodeName.put(le, value);
    }

    /**
     * Unmarked names read 0. getPath clears this table before each search so that marks from an
     * earlier search do not carry over.
     */
    public static int getVisitedNodeName(String le){
        if (visitedNodeName == null){
            visitedNodeName = new Hashtable<String, Integer>(0, 0.75f);
        }
        if (visitedNodeName.get(le) == null){
            return 0;
        }
        else{
            return visitedNodeName.get(le);
        }
    }

    public static void setVisitedNode(Node le, int value){ //Value = 0 for unvisited logic elements; value = 1 for visited logic elements
        if (visitedNode == null){
            visitedNode = new Hashtable<Node, Integer>(1, 1.0f);
        }
        visitedNode.put(le, value);
    }

    public static int getVisitedNode(Node le){
        if (visitedNode == null){
            visitedNode = new Hashtable<Node, Integer>(0, 0.75f);
        }
        if (visitedNode.get(le) == null){
            return 0;
        }
        else{
            return visitedNode.get(le);
        }
    }


    public static void setVisitedName(LogicElement le, int value){ //Value = 0 for unvisited logic elements; value = 1 for visited logic elements
        if (visitedName == null){
            visitedName = new Hashtable<LogicElement, Integer>(1, 1.0f);
        }
        visitedName.put(le, value);
    }

    public static int getVisitedName(LogicElement le){
        if (visitedName == null){
            visitedName = new Hashtable<LogicElement, Integer>(0, 0.75f);
        }

        if (visitedName.get(le) == null){
            return 0;
        }
        else{
            return visitedName.get(le);
        }
    }

    /**
     * Clearing only nulls the field; the next get or set call builds a new empty table.
     */
    public static synchronized void clearVisitedName() {
        visitedName = null;
    }
    
    public static synchronized void clearVisited() {
        visited = null; //Initially not visited
    }
    
    public static synchronized void clearRaceCount(){
    	raceCount = null;
    }

    public static synchronized void clearNodeColor(){
        nodeColor = null;
    }

    public static synchronized void clearNodeLevel(){
        nodeLevel = null;
    }

    public static synchronized void clearSubpartColor(){
        subpartColor = null;
    }

    public static synchronized void clearSubpartLevel(){
        subpartLevel = null;
    }

    public static synchronized void clearVisitedNode() {
        visitedNode = null;
    }

    public static synchronized void clearVisitedNodeName(){
        visitedNodeName = null;
    }

    public static void setNodeLevel(Node le, int value){ //stores level of a node
        if (nodeLevel == null){
            nodeLevel = new Hashtable<Node, Integer>(1, 1.0f);
        }
        nodeLevel.put(le, value);
    }

    /**
     * Nodes that bfs did not reach read -1, which partition checks for before it uses a level.
     */
    public static int getNodeLevel(Node le){
        if (nodeLevel == null){
            nodeLevel = new Hashtable<Node, Integer>(0, 0.75f);
        }
        if (nodeLevel.get(le) == null){
            return -1;
        }
        else{
            return nodeLevel.get(le);
        }
    }

    public static void setSubpartLevel(LogicSubpart le, int value){ //stores level of a logic subpart
        if (subpartLevel == null){
            subpartLevel = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
        }
        subpartLevel.put(le, value);
    }

    public static int getSubpartLevel(LogicSubpart le){
        if (subpartLevel == null){
            subpartLevel = new Hashtable<LogicSubpart, Integer>(0, 0.75f);
        }
        if (subpartLevel.get(le) == null){
            return -1;
        }
        else{
            return subpartLevel.get(le);
        }
    }

   public static void setNodeColor(Node le, int value){ //Value = 0: white; value = 1: gray/visited
        if (nodeColor == null){
            nodeColor = new Hashtable<Node, Integer>(1, 1.0f);
        }
        nodeColor.put(le, value);
    }

    /**
     * Unset nodes read 0, so bfs only needs clearNodeColor to mark every node as unreached.
     */
    public static int getNodeColor(Node le){
        if (nodeColor == null){
            nodeColor = new Hashtable<Node, Integer>(0, 0.75f);
        }
        if (nodeColor.get(le) == null){
            return 0;
        }
        else{
            return nodeColor.get(le);
        }
    }

    public static void setSubpartColor(LogicSubpart le, int value){ //Value = 0: white; value = 1: black
        if (subpartColor == null){
            subpartColor = new Hashtable<LogicSubpart, Integer>(1, 1.0f);
        }
        subpartColor.put(le, value);
    }

    public static int getSubpartColor(LogicSubpart le){
        if (subpartColor == null){
            subpartColor = new Hashtable<LogicSubpart, Integer>(0, 0.75f);
        }
        if (subpartColor.get(le) == null){
            return 0;
        }
        else{
            return subpartColor.get(le);
        }
    }

    /**
     * Edit parts of the circuit as last passed to keepTrack. oldTrack is the copy topoSort took at
     * its end, and doDfs compares the two to decide whether to re-analyse. trackAll only grows,
     * through keepTrackAll.
     */
    public static Set<LogicEditPart> track = new HashSet<LogicEditPart>();
    public static Set<LogicEditPart> oldTrack = new HashSet<LogicEditPart>();
    public static Set<LogicEditPart> trackAll = new HashSet<LogicEditPart>();
    /**
     * Shared iterator fields. Most walks over track reuse it, so a method walking track with it
     * must not call another method that also uses it mid-walk.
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
     * Row count of the timing diagram, set by set_graph and read by getdata.
     */
    static int n;
    
    static int clktime = 0;

    /**
     * Controller description gathered by ifcontainController: its state table, its input count
     * minus one and its output count. currentState, stateInput and stateOutput feed getdataState.
     */
    public static int controlIn = 0;
    public static int controlOut = 0;
    public static int controlSt = 0;
    public static int[][] stateTable = null;
    public static Shell shell = null;
    public static int currentState = 0;
    public static int[] stateInput = null;
    public static int[] stateOutput = null;
    
    /**
     * Replaces track with a new set built from the list, so duplicate edit parts collapse into
     * one.
     */
    public static void keepTrack(List<LogicEditPart> l){
        track = new HashSet<LogicEditPart>(l);
    }
    
    /**
     * Adds to trackAll without removing anything already there.
     */
    public static void keepTrackAll(List l){
        trackAll.addAll(l);
    }
    
    /**
     * Only walks track with the shared iterator it; a concurrent change ends the walk without an
     * error.
     */
    public static void printTrack(){
        try{
            it = track.iterator();
            int i = 0;
            
            while(it.hasNext()) {
                it.next();
                i++;
            }
        }catch(ConcurrentModificationException e){
            
        }
    }
    
    /**
     * Returns a list snapshot of trackAll. If the set changes during the copy, the elements copied
     * so far are returned.
     */
    public static List printTrackAll(){
        List l = new ArrayList();
        try{
            itAll = trackAll.iterator();
            int i = 0;
            
            while(itAll.hasNext()) {
                l.add(itAll.next());
                i++;
            }
        }catch(ConcurrentModificationException e){
            
        }
        
        return l;
    }
    
    /**
     * Levels graph nodes by breadth-first distance from the clock and records same-level edges in
     * bfsBackEdges, which is not emptied here. With no clock node, clockExist becomes false; with
     * a single clock, levels start at 0 on the clock. Example: with clk→A, clk→B and A→B, both A
     * and B get level 1. When A is dequeued, B is already reached at A's level, so A→B is
     * recorded.
     */
    public static void bfs(Graph g){   
    	clearNodeColor();
        clearNodeLevel();

        List<Node> clks = g.findNodebyType("clk");
        if (clks == null){
            clockExist = false;
        }
        else if (clks.size()<=1){
        clockExist = true;
        Node clk = clks.get(0);
        if (clk != null) {
            setNodeColor(clk, 1);
            setNodeLevel(clk, 0);
            
            Queue<Node> bfsQ = new LinkedList<Node>();
            bfsQ.offer(clk);

            while (bfsQ.size() != 0) {             
                Node u = bfsQ.remove();               
                if(u.getNextNodes() != null){
                    for (Node v : u.getNextNodes()) {
                        // Only an edge between nodes at equal levels is kept. An edge into an
                        // already reached node at a different level, such as one leading back to
                        // the clock, is ignored.
                        if (getNodeColor(v) == 0) {                           
                            setNodeColor(v, 1);                          
                            setNodeLevel(v, getNodeLevel(u)+1);                            
                            bfsQ.offer(v);                          
                        } else if (getNodeColor(v) == 1) {                          
                            if (getNodeLevel(u) == getNodeLevel(v)) {                               
                                // findEdgebyName takes (to, from), so this is the edge just
                                // traversed, u to v.
                                bfsBackEdges.add(g.findEdgebyName(v, u));                              
                            }
                        }
                    }
                }
            }
        }
        }
    }

    //max single length latch list level
    public static int maxSingleLengthLatchlevel(Graph g){

        // For each same-level edge, looks up the reverse edge. When that is also a same-level
        // edge, the two nodes feed each other, as a cross-coupled gate pair does. The reverse edge
        // goes into singleLengthLatchList, both names go into outPutBounds once, and the highest
        // level found is returned. Each pair is seen from both sides, so both directions end up in
        // the list. With no pair the result is 0, because only the clock has level 0.
        int max = 0;
        for (Edge e:bfsBackEdges){
            // findEdgebyName takes (to, from), so e1 is the reverse of e; both being back edges
            // means the two nodes feed each other.
            Edge e1 = g.findEdgebyName(e.getFrom(), e.getTo());
            if (e1 != null){
                if (bfsBackEdges.contains(e1)){           
                singleLengthLatchList.add(e1);
                if (!outPutBounds.contains(e.getTo().getName())){
                    outPutBounds.add(e.getTo().getName());
                }
                if (!outPutBounds.contains(e.getFrom().getName())){
                    outPutBounds.add(e.getFrom().getName());
                }
                if (max < getNodeLevel(e.getFrom())){
                    max = getNodeLevel(e.getFrom());
                }               
               }
            }
           
           }
        return max;     
    }
    
        //Get the component set
    public static void partition(int max, List<List<LogicSubpart>> loops, Graph g){
    	// Splits levelled nodes around the latch level max: nodes at level max or lower are split
    	// by type between cyclic and behavioral, and deeper nodes go to acyclic. The outer loop
    	// runs once per stored level value, so a level shared by k nodes scans all keys k times;
    	// the sets absorb the repeats.
    	int c1 = 0, c2 = 0, updateLevel = 0;
    	cyclic.clear();
        acyclic.clear();
        Collection<Integer> set = nodeLevel.values();
        Set<Node> keys = nodeLevel.keySet();
        Iterator<Integer> itr = set.iterator();
        
        while(itr.hasNext()){
            int level = itr.next();
            if (level<=max){
                for (Node key : keys){
                    if (nodeLevel.get(key) == level){
                        if (key.getType() != "cpu" && key.getType() != "memory" && key.getType() != "controller" && key.getType() != "jk" && key.getType() != "jkpre"){
                            cyclic.add(key.getName());
                        }
                        else{
                            if (key.getType() != "cpu" && key.getType() != "memory" && key.getType() != "controller" && key.getType() != "jk" && key.getType() != "jkpre"){
                                acyclic.add(key.getName());
                            }
                            else{
                                behavioral.add(key.getName());
                            }
                        }
                    }
                }
            }
            else{
                for (Node key : keys){
                	if (nodeLevel.get(key) == level){
                		acyclic.add(key.getName());
                	}
                }
            }
        }
       
        // c1 and c2 add up over all loops rather than per loop, so after each loop the test asks
        // whether every loop member seen so far lies in acyclic; a null member counts in c1 only.
        // If so, and those members reach a level past max, every node with a level in (max,
        // updateLevel] moves from acyclic to cyclic. Example: max 2 and members at levels 3 and 4
        // move every level-3 and level-4 node.
        for (List<LogicSubpart> l1 : loops){
        	for (LogicSubpart l2 : l1){
        		c1++; //loop component count
        		if (l2 != null){
	        		if (acyclic.contains(l2.getTempName())){
	        			c2++;
	        			int lv =0;
	        			if (getNodeLevel(g.findNodebyName(l2.getTempName())) != -1)
	        				lv =getNodeLevel(g.findNodebyName(l2.getTempName()));
	        			
	        			if (updateLevel < lv)
	    					updateLevel = lv;
	        		}
        		}
        	}
        	if (c1 == c2){ //All the loops are of acyclic components
        		if (max < updateLevel){ //check if it has any more acyclic components or not
        			for (Node e : nodeLevel.keySet()){
        				if (getNodeLevel(e) > max && getNodeLevel(e) <= updateLevel){
        					cyclic.add(e.getName());
        					acyclic.remove(e.getName());
        				}
        			}
        		}
        	}
        }
    }
    
    /**
     * Makes cyclic the union of breadth-first paths from the clock to both ends of every latch
     * edge, plus the clock itself, then builds the petals. It also adds to inPutBounds the clock's
     * direct successors and, behind any successor of type not, that gate's successors. Example:
     * clk→NOT1→AND2 and clk→AND1 give inPutBounds {NOT1, AND1, AND2}.
     */
    public static void newPartition(List<Edge> latchList, List<List<LogicSubpart>> loops, Graph g){
    	cyclic.clear();
        acyclic.clear();
        
        List<Node> clks = g.findNodebyType("clk");
        if (clks == null){
            clockExist = false;
        }
        else if (clks.size()<=1){
            clockExist = true;
            Node clk = clks.get(0);

                for (Edge e : latchList){
                    cyclic.addAll(getPath(g, clk, e.getFrom()));
                    cyclic.addAll(getPath(g, clk, e.getTo()));
                }
             
            createAllPetals(g, clk, latchList);
            cyclic.add(clk.getName());
            if (clk.getNextNodes() != null){
                for (Node v : clk.getNextNodes()){
                    if (!inPutBounds.contains(v.getName())){
                        inPutBounds.add(v.getName());
                    }
                    if (v.getType().equals("not")){
                        for (Node u : v.getNextNodes()){
                            if (!inPutBounds.contains(u.getName())){
                                inPutBounds.add(u.getName());
                            }
                        }
                    }
                }
            }
        }
  
    }
    
    /**
     * Builds one petal per latch pair: an edge is skipped when its reverse is already in
     * refinedLatchList, so A→B and B→A give a single petal from A→B. A petal holds the node names
     * on the clock paths to both ends. allPetalsWithNOTs keeps it whole, while allPetals gets it
     * without clock successors whose names contain NOT. Both sets accumulate until topoSort clears
     * them.
     */
    private static void createAllPetals(Graph g, Node clk, List<Edge> latchList) {
        List<Edge> refinedLatchList = new ArrayList<Edge>();
        List<Node> notGatesFromClock = new ArrayList<Node>();
        
        notGatesFromClock = clk.getNextNodes();
        
        for (Edge e : latchList){
            if (refinedLatchList == null){
                refinedLatchList.add(e);
            }
            else{
                Edge ee = g.findEdgebyName(e.getFrom(), e.getTo());//just to remove multiple latch list e.g. path from AND to AND and from NOT to NOT
                if (!refinedLatchList.contains(ee)){
                    refinedLatchList.add(e);
                }
            }
            
        }

        for (Edge e : refinedLatchList){
            HashSet<String> petal = new HashSet<String>();
            petal.addAll(getPath(g, clk, e.getFrom()));
            petal.addAll(getPath(g, clk, e.getTo()));
            System.out.println("petal: " + petal);
            HashSet<String> petalCopy = new HashSet<String>(petal);
            allPetalsWithNOTs.add(petalCopy);
            for (Node n : notGatesFromClock){
                if (n.getName().contains("NOT")){
                    
                    if (petal.contains(n.getName())){
                        petal.remove(n.getName());
                    }
                }
            }
            allPetals.add(petal);
            
        }
        System.out.println("-----------");
        System.out.println("all petals: " + allPetals);
        System.out.println("allPetalsWithNOTs: " + allPetalsWithNOTs);
    }
    
    /**
     * Collects the names on the breadth-first path from n1 to n2 by following the predecessor
     * table handed to bfsForPath backwards from n2. n2 is included and n1 is not. Example:
     * clk→N1→G2 with the table {G2: N1, N1: clk} gives {G2, N1}. A null end yields an empty set.
     */
    private static HashSet<String> getPath(Graph g, Node n1, Node n2) {
        Hashtable<String, String> path = new Hashtable<String, String>();
        HashSet<String> set = new HashSet<String>();
        clearVisitedNodeName();
        g.bfsForPath(n1, n2, path);
        
        Node temp = n2;
        if (temp == null || n1 == null){
        	return set;
        }
        while (!temp.getName().equals(n1.getName())) {
            String str = temp.getName();
            set.add(str);
            String str1 = path.get(str);//set path
            temp = g.findNodebyName(str1);            
        }
        return set;
    }

    /**
     * Returns true only when edges run both ways between acyclic and cyclic, every edge into
     * cyclic lands on an input-bound node, and every edge out of cyclic starts at an output-bound
     * node. A and B are cyclic minus each bound list, so any edge touching them breaks the shape.
     * Example: DIP1→NOT1 passes when NOT1 is in inPutBounds; DIP2→NAND3 fails when NAND3 is a
     * latch node missing from that list.
     */
    private static boolean isHuffMan(Graph g){
    	boolean b1, b2;
    	Set<String> A = new HashSet<String>(), B = new HashSet<String>();
    	A.addAll(cyclic);
    	B.addAll(cyclic);
    	A.removeAll(inPutBounds);
    	B.removeAll(outPutBounds);
    	
       	List<Edge> edgesA2C = g.getEdgesBetween(acyclic, cyclic);
    	List<Edge> edgesC2A = g.getEdgesBetween(cyclic, acyclic);
    	b1 = true;
    	if (edgesA2C != null){
    		for (Edge e : edgesA2C){
    			if (A.contains(e.getTo().getName())){ //if there is an edge from acyclic to feedback set excluding inputs
    				b1 = false;
    				break;
    			}
    		}
    	}
    	else{
    		b1 = false; //If no edges from acyclic to feedback set then the graph is not strongly connected. No huffman machine
    	}
    	
    	b2 = true;
    	if (edgesC2A != null){
    		for (Edge e : edgesC2A){
    			if (B.contains(e.getFrom().getName())){ //if there is an edge from feedback set to acyclic excluding outputs
    				b2 = false;
    				break;
    			}
    		}
    	}
    	else{
    		b2 = false; //If no edges from feedback set to acyclic then the graph is not strongly connected. No huffman machine
    	}
    	
    	if (b1 && b2) {
    		return true;   		
    	}
    	else{
			return false;
    	}

    }
    
   
    /**
     * Merges petals into flip-flops. Each petal is copied, and p1 absorbs p2 when edges run both
     * ways between them or when they share a name other than a NOT gate driven by the clock; a
     * shared name also puts p2 in dump. dump is an identity set, so a petal that has grown still
     * matches itself. copyFFs holds the same petal objects, so growth shows in both loops.
     * Example: {N1,N2,NOT1} and {N2,N3} share N2 and merge. A clock node must exist.
     */
    public static HashSet<HashSet<String>> identifyFlipflops(Graph g, HashSet<HashSet<String>> allPetals){
        
        HashSet<HashSet<String>> FFs = new HashSet<HashSet<String>>();
        for (HashSet<String> petal : allPetals){
            FFs.add(new HashSet<String>(petal));
        }
        HashSet<HashSet<String>> copyFFs = new HashSet<HashSet<String>>(FFs);//just to run two iterators
        HashSet<HashSet<String>> allFF = new HashSet<HashSet<String>>();
        Set<HashSet<String>> dump = Collections.newSetFromMap(new IdentityHashMap<HashSet<String>, Boolean>());
        List<Node> notGatesFromClock = new ArrayList<Node>();
        
        List<Node> clks = g.findNodebyType("clk");
        Node clk = clks.get(0);
        
        //search for notgate from clk
        notGatesFromClock = clk.getNextNodes();
        
        try{
        
        Iterator<HashSet<String>> i1 = FFs.iterator();
        while (i1.hasNext()){ //ff1 is master
            HashSet<String> p1 = i1.next();
            if (!dump.contains(p1)){
                Iterator<HashSet<String>> i2 = copyFFs.iterator();
                while (i2.hasNext()){ //ff2 is slave
                    HashSet<String> p2 = i2.next();
                    if (!dump.contains(p2)){
                        if (!(p1.equals(p2))) {
                        	Set<String> s =new HashSet<String>(p2);
                            List<Edge> edgesM2S = g.getEdgesBetween(p1, p2); //edges from master to slave
                            List<Edge> edgesS2M = g.getEdgesBetween(p2, p1); //edges from slave to master
                            if ((edgesM2S != null) && (edgesS2M != null)){
                                p1.addAll(p2); // ff1 = ff1 + ff2
                            }
                            Set<String> m = new HashSet<String>(p1);
                			m.retainAll(s);
                			for (Node n : notGatesFromClock){
                			    if (n.getName().contains("NOT")){
                			        
                			        if (m.contains(n.getName())){
                			            m.remove(n.getName());
                			        }
                			    }
                			}
                			if (m.size() != 0){
                                p1.addAll(p2); // ff1 = ff1 + ff2
                                dump.add(p2);//remove ff2
                                allFF.remove(p2);
                            }
                        }
                    }
                }
                if (!dump.contains(p1)){
                    allFF.add(p1);
                }
            }
        }
        }catch(ConcurrentModificationException ec){
            ec.printStackTrace();
        }
        System.out.println("All ff: " + allFF);
        return allFF;   
      
    }
   
   
    //Collects every reachable component outside the feedback set as acyclic.
    public static void upgradeAcyclicSet(){
        // Starts from the primary sources and follows output ports breadth-first. visitedName
        // marks dequeued parts, and the contains check keeps a part out of the queue twice. Parts
        // are matched by temporary name, so the names must come from the same renameComponents run
        // that built the graph behind cyclic.
        acyclic.clear();
        clearVisitedName();

        LogicSubpart node=null, ls1=null;
        Queue<LogicSubpart> q = new LinkedList<LogicSubpart>();
        //      Add all outputs to queue...
        try{
            it = track.iterator();
            while(it.hasNext()){
                node = it.next().getLogicSubpart();             
                // A primary source is a switch, LED, LED1, live, ground or clock part that drives
                // at least one wire and has no wire driving it. Every breadth-first walk in this
                // class starts from these parts.
                if ((node instanceof DipSwitch || node instanceof LED1 || node instanceof LED || node instanceof LiveOutput || node instanceof GroundOutput || node instanceof ClockOutput) && node.getSourceConnections().size() != 0 && node.getTargetConnections().size() == 0){                       
                    q.offer(node);
                }
                setVisitedName(node, 0);
            }
            
                      
            //      BFS Search
            while(!q.isEmpty()){
            
                node = q.remove();
                
                setVisitedName(node, 1);
                
                if (!cyclic.contains(node.getTempName())){
                    acyclic.add(node.getTempName());
                }

                // Output ports are named per type: OUT for simple outputs, 1 to 4 for LEDs, 1 and
                // 2 for bus connectors, 1 to 12 for memory, 1 to 18 for the CPU, 1 to getOutputs
                // for controllers, and 1 for everything else.
                Queue<LogicSubpart> output5 = new LinkedList<LogicSubpart>();
//              Set all nodes as to-be-visited...
                if (node instanceof SimpleOutput){
                    node.getOutputNodesForSearch(output5, "OUT");
                }
                else if (node instanceof LED){
                    node.getOutputNodesForSearch(output5, "1");
                    node.getOutputNodesForSearch(output5, "2");
                    node.getOutputNodesForSearch(output5, "3");
                    node.getOutputNodesForSearch(output5, "4");
                }
                else if (node instanceof BusConnector){
                    node.getOutputNodesForSearch(output5, "1");
                    node.getOutputNodesForSearch(output5, "2");
                }
                else if (node instanceof MemoryID){
                    String str = "";
                    for (int i = 1; i <= 12; i++){
                        str = Integer.toString(i);
                        node.getOutputNodesForSearch(output5, str);
                    }
                }
                else if (node instanceof CPUmodule){
                    String str = "";
                    for (int i = 1; i <= 18; i++){
                        str = Integer.toString(i);
                        node.getOutputNodesForSearch(output5, str);
                    }
                }
                else if (node instanceof Controller){
                    String str = "";
                    for (int i = 1; i <= ((Controller) node).getOutputs(); i++){
                        str = Integer.toString(i);
                        node.getOutputNodesForSearch(output5, str);
                    }
                }
                else{
                    node.getOutputNodesForSearch(output5, "1");
                }
               
                while (output5.size() != 0){
                    ls1 = output5.remove();
                    if (getVisitedName(ls1) == 0){
                        if (!q.contains(ls1)){
                            q.offer(ls1);
                        }
                    }
                }
            }
        }catch(ConcurrentModificationException e){

        }
    }


    /**
     * Depth-first search from every primary source, with all sources sharing one visited table, so
     * a part reached from an earlier source is not entered again. It fills bEdgeset, bset, loops
     * and the path links. topoSort empties bEdgeset and loops beforehand; bset is not emptied
     * there.
     */
    public static synchronized void dfs(){
        clearVisited();
        setTime(0);
        
          try{
                it = track.iterator();
                while(it.hasNext()){
                    LogicSubpart ls = it.next().getLogicSubpart();

                    if ((ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED || ls instanceof LiveOutput || ls instanceof GroundOutput || ls instanceof ClockOutput) && ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0){
                        dfsVisit(ls);
                    }
                }
            }catch(ConcurrentModificationException e){
                
            }
          
    
    }

    /**
     * Each loop found by dfsVisit is the list of parts from the loop-closing target round to the
     * part that closed the loop. A broken chain of links leaves a null entry in the list.
     */
    public static List<LogicSubpart> loopList = null;
    public static List<List<LogicSubpart>> loops = new ArrayList<List<LogicSubpart>>();

    /**
     * Both end parts of every loop-closing connection. fullSimulation and partialSimulation let
     * these parts propagate only on a change or a first visit.
     */
    public static HashSet<LogicSubpart> bset = new HashSet<LogicSubpart>();
    public static HashSet<LogicSubpart> pset = new HashSet<LogicSubpart>();
    /**
     * Wires that close a loop during dfsVisit; they are tested for value 3 to decide whether case
     * analysis is attempted.
     */
    public static HashSet<Wire> bEdgeset = new HashSet<Wire>();
    /**
     * Wires behind gate-driven back edges of the gate-level graph. bEdgeset0 and bEdgeset1 copy
     * them for the 0 case and the 1 case.
     */
    public static HashSet<Wire> bEdgesetNew = new HashSet<Wire>();
    public static HashSet<Wire> convSet = new HashSet<Wire>();
    public static HashSet<Wire> bEdgeset0 = new HashSet<Wire>();
    public static HashSet<Wire> bEdgeset1 = new HashSet<Wire>();
  
    public static HashSet<String> bset0 = new HashSet<String>();
    public static HashSet<String> bset1 = new HashSet<String>();
    
    /**
     * Graph edges matching the case wires, rebuilt by doCaseAnalysis0 and doCaseAnalysis1 on each
     * run.
     */
    public static HashSet<Edge> bEdgesetNode0 = new HashSet<Edge>();
    public static HashSet<Edge> bEdgesetNode1 = new HashSet<Edge>();
    public static HashSet<Node> bset00 = new HashSet<Node>();
    public static HashSet<Node> convNodeSet = new HashSet<Node>();
    public static HashSet<Edge> bfsBackEdges = new HashSet<Edge>();
    
    /**
     * Node names of the latch region, of the remaining circuit, and of CPU, memory, controller and
     * JK parts. Each set holds temporary names as used in the gate-level graph.
     */
    public static HashSet<String> cyclic = new HashSet<String>();
    public static HashSet<String> acyclic = new HashSet<String>();
    public static HashSet<String> behavioral = new HashSet<String>();
    
    public static HashSet<Wire> bEdgesetTemp = new HashSet<Wire>();
    
    /**
     * Mode flags that topoSort sets only when it re-analyses. They keep their values across calls,
     * so an unchanged circuit is simulated in the mode chosen last time.
     */
    public static boolean dfsFlag = false;
    public static boolean clockExist = false;
    public static boolean wholeEvent = false;
    public static boolean doCombined = false;
    public static boolean onlyTopo = false;
    /**
     * Either flag forces re-analysis in doDfs. topoSort clears both at its end, and
     * renameComponents sets nodeChanged.
     */
    public static boolean wireChanged = false;
    public static boolean nodeChanged = false;
    public static boolean simulated = false;
    /**
     * Reverse edges of the cross-coupled pairs found by maxSingleLengthLatchlevel; newPartition
     * and createAllPetals build on them.
     */
    public static List<Edge> singleLengthLatchList = new ArrayList<Edge>(); 
    protected static String[] op_str;
    protected static String[] inp_str;
    /**
     * Output-bound names are the latch-pair nodes; input-bound names are the clock's successors
     * and the gates behind clock-driven NOT gates. isHuffMan allows edges across the latch border
     * only at these nodes.
     */
    public static List<String> outPutBounds = new ArrayList<String>();
    public static List<String> inPutBounds = new ArrayList<String>();
    /**
     * Set when one part changes value 10 times in one event pass, which also stops that pass.
     */
    public static boolean isPossibleRaceAround = false;
    public static List<Edge> backEdgeAfterTopo = null;
    /**
     * Graph on which doCaseAnalysisNew tries the 0 and 1 cases; pi counts PopStack calls for one
     * flip-flop.
     */
    private static Graph gNew;
    private static int pi = 0;
    private static HashSet<Node> ffConvgSet = new HashSet<Node>();
    /**
     * go is rebuilt by each resolveUnknownByGbyGsimulation call. gn collects copies of flip-flop
     * nodes and their predecessors and is cleared at the start of that method.
     */
    public static Graph go;
    public static Graph gn = new Graph();
    /**
     * allPetals and allPetalsWithNOTs come from createAllPetals; allFFs is the merged result of
     * identifyFlipflops, and case analysis walks it.
     */
    public static HashSet<HashSet<String>> allPetals = new HashSet<HashSet<String>>();
    public static HashSet<HashSet<String>> allPetalsWithNOTs = new HashSet<HashSet<String>>();
    public static HashSet<HashSet<String>> allFFs = new HashSet<HashSet<String>>();
    /**
     * Flip-flop nodes of gn after gate-by-gate resolution, written back to the circuit by
     * resolveUnknownByGbyGsimulation.
     */
    public static HashSet<Node> resolvedSetBFSgByG = new HashSet<Node>();
    
    /**
     * Recursive three-state search: a part is 1 while open and 2 once all its fan-out is done. A
     * fan-out part at 0 is entered. One at 1 is still open higher up the call stack, so the
     * connection closes a loop. One at 2 was finished earlier and is skipped. Recursion depth
     * grows with the longest path through the circuit.
     */
    private static void dfsVisit(LogicSubpart node){
    	LogicSubpart ls1;
        setVisited(node, 1); //visited but unfinished
        Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();
        
        //Find all subparts connected to logic subpart node and store in output queue
            if (node instanceof SimpleOutput){
                node.getOutputNodesForDFS(output, "OUT");
            }
            else if (node instanceof LED){
                node.getOutputNodesForDFS(output, "1");
                node.getOutputNodesForDFS(output, "2");
                node.getOutputNodesForDFS(output, "3");
                node.getOutputNodesForDFS(output, "4");
            }
            else if (node instanceof BusConnector){
                node.getOutputNodesForDFS(output, "1");
                node.getOutputNodesForDFS(output, "2");
            }
            else if (node instanceof MemoryID){
            	String str = "";
            	for (int i = 1; i <= 12; i++){
            		str = Integer.toString(i);
            		node.getOutputNodesForDFS(output, str);
            	}
            }
            else if (node instanceof CPUmodule){
            	String str = "";
            	for (int i = 1; i <= 18; i++){
            		str = Integer.toString(i);
            		node.getOutputNodesForDFS(output, str);
            	}
            }
            else if (node instanceof Controller){
            	String str = "";
            	for (int i = 1; i <= ((Controller) node).getOutputs(); i++){
            		str = Integer.toString(i);
            		node.getOutputNodesForDFS(output, str);
            	}
            }
            else{
                node.getOutputNodesForDFS(output, "1");
            }
        
        while (output.size() != 0){
            ls1 = output.remove();
            if (getVisited(ls1) == 0){
                // The link is stored only when the next part itself drives wires, so a sink never
                // becomes a link target.
                if (ls1.getSourceConnections().size()!= 0){
                    setPath(node.getTempName(), ls1); //store path from node to ls1
                }
                dfsVisit(ls1); //recursively call
            }
            //if ls1 is visited and it is not finished, then it is a *loop*
            else if (getVisited(ls1) == 1){

                setPath(node.getTempName(), ls1); //store path from node to ls1
                loopList = new ArrayList<LogicSubpart>();
                bset.add(node); //add node to bset.
                bset.add(ls1); //add ls1 to bset
                // Example: the search enters A, then B, then C, storing the links A→B and B→C. C
                // finds A still open, stores C→A and walks the links from A: B, then C, where it
                // stops. The loop is [A, B, C].
                LogicSubpart temp = getPath(node.getTempName());
                if (temp != null) {

                    if (!loopList.contains(temp)){
                        loopList.add(temp);
                    }
                
                LogicSubpart temp1;
                while (temp != node && temp != null) {
                	temp1 = getPath(temp.getTempName());
                    temp = temp1;
                    if (!loopList.contains(temp)){
                        loopList.add(temp);
                    }
                }
                loops.add(loopList);
            }
                
            // getBackEdge picks the wire from node to ls1; it is recorded even when the link walk
            // found no loop.
            bEdgeset.add(node.getBackEdge(ls1)); //add edge to bedgeset

            }
        } 
        setVisited(node, 2); //finished
    }
    
    /**
     * Breadth-first over parts reachable from the primary sources. Each part gets a temporary name
     * made of its name up to and including the first "#", followed by "#" and a fresh counter. For
     * example, "AND#7" with newId 3 becomes "AND##3". If the name has no "#", the prefix is empty
     * and the result is "#3". New names mark the nodes changed, so the next topoSort analyses again.
     */
    public static void renameComponents() {
        clearVisitedName();
        nodeChanged = true;
        LogicSubpart ls1;
        Queue<LogicSubpart> queueRen = new LinkedList<LogicSubpart>();
        

        try {
            it = track.iterator();
            while (it.hasNext()) {
            	LogicSubpart ls = it.next().getLogicSubpart();
                if ((ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED || ls instanceof LiveOutput || ls instanceof GroundOutput || ls instanceof ClockOutput) && ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0) {
                    queueRen.offer(ls);
                }
                setVisitedName(ls, 0);
            }
        } catch (ConcurrentModificationException e) {
			
		}
        // Each part is renamed once: it is marked when dequeued, and the contains check stops a
        // second queue entry.
        while (!queueRen.isEmpty()){
            LogicSubpart node = queueRen.remove();
            setVisitedName(node, 1);
            String newName = "#"+global.newId;           
            node.setTempName(node.getName().substring(0, node.getName().indexOf("#")+1) + newName);
            global.newId++;     
            Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();
            //      Set all nodes as to-be-visited...
            if (node instanceof SimpleOutput){
                node.getOutputNodesForSearch(output, "OUT");
            }
            else if (node instanceof LED){
                node.getOutputNodesForSearch(output, "1");
                node.getOutputNodesForSearch(output, "2");
                node.getOutputNodesForSearch(output, "3");
                node.getOutputNodesForSearch(output, "4");
            }
            else if (node instanceof BusConnector){
                node.getOutputNodesForSearch(output, "1");
                node.getOutputNodesForSearch(output, "2");
            }
            else if (node instanceof MemoryID){
                String str = "";
                for (int i = 1; i <= 12; i++){
                    str = Integer.toString(i);
                    node.getOutputNodesForSearch(output, str);
                }
            }
            else if (node instanceof CPUmodule){
                String str = "";
                for (int i = 1; i <= 18; i++){
                    str = Integer.toString(i);
                    node.getOutputNodesForSearch(output, str);
                }
            }
            else if (node instanceof Controller){
                String str = "";
                for (int i = 1; i <= ((Controller) node).getOutputs(); i++){
                    str = Integer.toString(i);
                    node.getOutputNodesForSearch(output, str);
                }
            }
            else{
                node.getOutputNodesForSearch(output, "1");
            }
            while (output.size() != 0){
                ls1 = output.remove();
                if (getVisitedName(ls1) == 0){
                    if (!queueRen.contains(ls1)){
                        queueRen.offer(ls1);
                    }
                }
            }
        }
    }

    /**
     * Chooses a simulation mode and runs one pass. After a structural change it renames parts and
     * searches for loop-closing wires. With none it picks onlyTopo, a replay of topological order.
     * With loops it levels nodes from the clock, and falls back to wholeEvent when there is no
     * clock, no cross-coupled pair, a non-Huffman shape or feedback outside the latch region.
     * Otherwise it picks doCombined: replay, latch-region events, optional case analysis, then
     * replay behind the flip-flops.
     */
    public static synchronized void topoSort(){
        simulated = false;
        isPossibleRaceAround = false;
        clearRaceCount();
        
        LogicSubpart ls1 = null;
        printTrackAll();
        
        int eventCount = 0;
        pset.clear();
        convNodeSet.clear();
        createQueue();
        // With no part added or removed and no wire or node change flagged, the analysis block is
        // skipped, and the lists and mode flags from the previous call are reused.
        dfsFlag = doDfs(oldTrack, track);

        if (dfsFlag){
            // Fresh names are needed before dfs and the graph builds, which key everything by
            // temporary name. newId returns to 0 so the next rename starts again at #0.
            renameComponents();
            newId = 0;
            
            bEdgesetNode0.clear();
            bEdgesetNode1.clear();
            bEdgeset0.clear();
            bEdgeset1.clear();

            bEdgeset.clear();
            singleLengthLatchList.clear();
            bfsBackEdges.clear();
            allPetals.clear();
            allPetalsWithNOTs.clear();
            loops.clear();
            outPutBounds.clear();
            inPutBounds.clear();
            dfs();
            acyclic.clear();
            cyclic.clear();
            behavioral.clear();
            // Two graphs of the same circuit: gp is later pruned to the non-latch part by
            // removeNodes, while gpTopo stays whole for createTopolistAfterFF.
            Graph gp = CreateGateLevelGraph();
            Graph gpTopo = CreateGateLevelGraph();
            wholeEvent = doCombined = false;
//            do the huffman flow
            if (!bEdgeset.isEmpty()) {
            	onlyTopo = false;
            	bfs(gp);
            	// Without a clock there is no level from which to locate latches, so the whole
            	// circuit is simulated event by event.
            	if (!clockExist) {
            		wholeEvent = true;
            	}
            	else{
            	int lv = maxSingleLengthLatchlevel(gp);
            	// lv is 0 exactly when no cross-coupled pair was found, since only the clock sits
            	// at level 0.
            	if (lv !=0) {
            	    newPartition(singleLengthLatchList, loops, gp);
            	    detectPossibleRaceAround(gp, allPetalsWithNOTs);
            		upgradeAcyclicSet();
            		allFFs = identifyFlipflops(gp, allPetals);
            		boolean x = isHuffMan(gp);
            		if (x){
	           			// After the latch region is removed, any back edge left in the rest is
	           			// feedback the topological order cannot cover, so the whole circuit falls
	           			// back to event simulation.
	           			gp.removeNodes(cyclic);
	            		HashSet<Edge> bsetA = gp.graphDFS();
	        			
	                    if (!bsetA.isEmpty()){
	                    	wholeEvent = true;
	                    	doCombined= false;
	                    	
	                    }
	                    else{
		                    // The list from createList is immediately replaced by the one
		                    // createTopolist returns.
		                    createList();
		                    topoList = gp.createTopolist();
		                    topoListAfterFF = gpTopo.createTopolistAfterFF(outPutBounds);
		                    // An empty backEdgeAfterTopo selects the combined mode; any entry
		                    // selects whole event simulation.
		                    if (backEdgeAfterTopo.size() == 0){
		                        System.out.println("Is Huffman");
		                        doCombined = true;
		                    }
		                    else{
		                    wholeEvent = true;
		                    doCombined = false;
		                    }
	                    }	
            		}
            		else{
            			wholeEvent = true;
            		}
            	}
            	else{
            		doCombined = false;
            		wholeEvent = true;
            	}
            	}
            }
            else{
            	// Loop-free circuit: a single replay of the topological order settles every part,
            	// so no event pass follows.
            	onlyTopo = true;
            	doCombined = false;
            	wholeEvent = false;
            	createList();
            	topoList = gp.createTopolist();
            }

        }

        // Visit counters start at 0 for the passes that follow.
        clearVisited();

        //Combined Analysis Huffman
        if ( topoList != null && wholeEvent == false && (doCombined || onlyTopo)){
            for (LogicSubpart lss : topoList){
                ls1 = lss;
                topoUpdate(ls1);
                eventCount++;           //count events
                pset.add(ls1);
            }
        }
        // Combined pass: primary sources already handled by the replay are not queued again, every
        // part's previous value is reset, and events then run through the latch region only.
        if (doCombined && !onlyTopo){
            	try{
            		it = track.iterator();
            		while(it.hasNext()){
            			LogicEditPart le = it.next();

            			LogicSubpart ls = le.getLogicSubpart();
            			if ((ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED || ls instanceof LiveOutput || ls instanceof GroundOutput || ls instanceof ClockOutput) && ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0 ){      			
            				if (!pset.contains(ls)){
            					queue.offer(ls);
            				}
            			}
            			// Every tracked part starts from previous value -1, or 20 for LEDs, so a
            			// first evaluation to 0, 1 or 3 counts as a change and propagates.
            			setoldState(ls, -1);
            			if (ls instanceof LED){
            				setoldState(ls, 20);
            			}
            			if (ls instanceof Controller){
            				setoldState(ls, -1);
            			}
            		}
            		clearRaceCount();
            		while (!queue.isEmpty()){
            			LogicSubpart node = queue.remove();
            			node.update();
            			setVisited(node, getVisited(node)+1);
            			setnewState(node, node.getValue());
            			if ((getoldState(node) != getnewState(node)) || (getVisited(node) == 0)){
            				if (getoldState(node) != getnewState(node)){
            					setRaceCount(node, getRaceCount(node)+1);
            					// Ten changes of the same part in one pass are treated as
            					// oscillation. The whole loop stops and later queue entries are
            					// dropped.
            					if (getRaceCount(node) >= 10){
            					    isPossibleRaceAround = true;
            					    queue.clear();
            					    break;
            					}
            				}
            				Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();
            				//              Set all nodes as to-be-visited...
            				if (node instanceof SimpleOutput){
            					node.getOutputNodes(output, "OUT");
            				}
            				else if (node instanceof LED){
            					node.getOutputNodes(output, "1");
            					node.getOutputNodes(output, "2");
            					node.getOutputNodes(output, "3");
            					node.getOutputNodes(output, "4");
            				}
            				else if (node instanceof BusConnector){
            					node.getOutputNodes(output, "1");
            					node.getOutputNodes(output, "2");
            				}
            				else if (node instanceof MemoryID){
            					String str = "";
            					for (int i = 1; i <= 12; i++){
            						str = Integer.toString(i);
            						node.getOutputNodes(output, str);
            					}
            				}
            				else if (node instanceof CPUmodule){
            					String str = "";
            					for (int i = 1; i <= 18; i++){
            						str = Integer.toString(i);
            						node.getOutputNodes(output, str);
            					}
            				}
            				else if (node instanceof Controller){
            					String str = "";
            					for (int i = 1; i <= ((Controller) node).getOutputs(); i++){
            						str = Integer.toString(i);
            						node.getOutputNodes(output, str);
            					}
            				}
            				else{
            					node.getOutputNodes(output, "1");
            				}
            				while (output.size() != 0){
            					LogicSubpart ls = output.remove();
            					// Only latch-region parts re-enter the queue, each until it has
            					// 100 visits; the topological replay already set the rest.
            					if (cyclic.contains(ls.getTempName()) && getVisited(ls) < 100){
            						queue.offer(ls);
            						eventCount++;
            					}
            				}
            			}
            			// The value just computed becomes the reference for this part's next
            			// arrival.
            			setoldState(node, getnewState(node));
            		}

            	}catch(ConcurrentModificationException e){

            	}

             
            	// Looks for a loop-closing wire still at 3 after the pass. The labelled block ends
            	// the search at the first such wire, or quietly when there is none, leaving
            	// hasUnknwn as it was. Only clearAllGlobalVariables sets hasUnknwn back to false,
            	// so an unknown seen in an earlier pass keeps case analysis armed.
            	if (global.doAnalysis){
                   
            		l2:
            			{
            				if (bEdgeset.size() != 0){
            					Iterator<Wire> i = bEdgeset.iterator();

            					Wire w;
            					do {
            						if (!i.hasNext())
            							break l2;
            						w = i.next();
            					} while(w == null || w.getValue() != 3);



            					hasUnknwn = true;
            				}
            			}

            		if(hasUnknwn && clockExist){
            			// Fresh graphs of the circuit after the pass: g for its back edges, g0 as
            			// the before-picture for the log, and gNew for the case trials. The
            			// unassigned build still clears visited and reseeds oldState0 and
            			// oldState1. Each build clears visited, so this pass's visit counts are
            			// gone from here on.
            			Graph g = CreateGateLevelGraph();
                        Graph g0 = CreateGateLevelGraph();
                        CreateGateLevelGraph();
                        gNew = CreateGateLevelGraph();
                        // Back edges of the gate-level graph whose wire starts at a two- or
                        // three-input gate join bEdgesetNew, which also keeps entries from earlier
                        // calls.
                        if(dfsFlag){
                            HashSet<Edge> es = new HashSet<Edge>();
                            es = g.graphDFS(); 
                            for(Edge e: es){
                                if(e != null){
                                    Wire w = findWireFromEdge(e);
                                        if (w != null){
                                            if (w.getSource() instanceof Gate|| w.getSource() instanceof Gate3){
                                                bEdgesetNew.add(w); 
                                            }
                                        }
                                    }
                            }
                        }
                        // Both case sets receive every collected wire, so the 0 case and the 1
                        // case start from the same feedback list.
                        for(Iterator<Wire> iu = bEdgesetNew.iterator(); iu.hasNext();){
                            Wire w = iu.next();
                            bEdgeset0.add(w);
                            bEdgeset1.add(w);
                        }
            			
                        // allowCaseAnalysis repeats the unknown-wire test on bEdgeset. The log
                        // opens with an explanation followed by the circuit as it stands.
                        if(allowCaseAnalysis(g0)){
                        	slog = new StringBuffer();
                        	slog.append("Log to show the case analysis operation which handles the unknown loops within sequential domain after a regular cycle of simulation. "
                    				+ "First the unknown loops are resolved with 0 on an internal data structure representing the circuit and simulated, again, on another internal data structure representing the circuit, "
                    				+ "the unknown loops are resolved with 1 and simulated "
                    				+ "If the case analysis converges i.e. both the cases give same value for some/all components of the circuit then the converged value is set in the corresponding components of the original circuit"
                    				+ "\n[Note:For ease of analysing this log, see the components name of the circuit in the simulator by selecting a component and clicking the 'show component name' button in the top toolbar.]"
                    				+ "\n\nCircuit with unknown values before case analysis:\n");
                        	slog.append(g0.toStringLog());
                        	// Case analysis runs over the flip-flops from the latest analysis;
                        	// allFFs persists across calls, like the mode flags.
                        	doCaseAnalysisNew(gNew, allFFs);

                        clearVisited();
                        }
            		}
            	}
            	// Parts behind the flip-flops are replayed once more so they see the values
            	// written by case analysis.
            	if (topoListAfterFF != null && wholeEvent == false && doCombined){
            		for (LogicSubpart lss : topoListAfterFF){
            			ls1 = lss;
            			topoUpdate(ls1);
            			eventCount++;           //count events
            			pset.add(ls1);
            		}
            	}
        }
        else if (wholeEvent && !onlyTopo){
            	try{
            		it = track.iterator();
            		while(it.hasNext()){
            			LogicEditPart le = it.next();

            			LogicSubpart ls = le.getLogicSubpart();
            			if ((ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED || ls instanceof LiveOutput || ls instanceof GroundOutput || ls instanceof ClockOutput) && ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0 ){
            				queue.offer(ls);
            			}
            			setoldState(ls, -1);
            			if (ls instanceof LED){
            				setoldState(ls, 20);
            			}
            			if (ls instanceof Controller){
            				setoldState(ls, -1);
            			}
            		}
            		clearRaceCount();
            		isPossibleRaceAround = false;
            		while (!queue.isEmpty()){
            			LogicSubpart node = queue.remove();
            			node.update();
            			setVisited(node, getVisited(node)+1);
            			setnewState(node, node.getValue());
            			if ((getoldState(node) != getnewState(node)) || (getVisited(node) == 0)){
            				if (getoldState(node) != getnewState(node)){
            					setRaceCount(node, getRaceCount(node)+1);
            					if (getRaceCount(node) >= 10){
            					    isPossibleRaceAround = true;
            					    queue.clear();
            					    break;
            					}
            				}
            				Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();
            				//              Set all nodes as to-be-visited...
            				if (node instanceof SimpleOutput){
            					node.getOutputNodes(output, "OUT");
            				}
            				else if (node instanceof LED){
            					node.getOutputNodes(output, "1");
            					node.getOutputNodes(output, "2");
            					node.getOutputNodes(output, "3");
            					node.getOutputNodes(output, "4");
            				}
            				else if (node instanceof BusConnector){
            					node.getOutputNodes(output, "1");
            					node.getOutputNodes(output, "2");
            				}
            				else if (node instanceof MemoryID){
            					String str = "";
            					for (int i = 1; i <= 12; i++){
            						str = Integer.toString(i);
            						node.getOutputNodes(output, str);
            					}
            				}
            				else if (node instanceof CPUmodule){
            					String str = "";
            					for (int i = 1; i <= 18; i++){
            						str = Integer.toString(i);
            						node.getOutputNodes(output, str);
            					}
            				}
            				else if (node instanceof Controller){
            					String str = "";
            					for (int i = 1; i <= ((Controller) node).getOutputs(); i++){
            						str = Integer.toString(i);
            						node.getOutputNodes(output, str);
            					}
            				}
            				else{
            					node.getOutputNodes(output, "1");
            				}
            				while (output.size() != 0){
            					LogicSubpart ls = output.remove();
            					// CPU, memory, controller and JK parts count a visit on arrival
            					// and are queued only while the count is under 2. The first
            					// arrival takes them from 0 to 1 and queues them, their own
            					// evaluation makes it 2, and any later arrival finds 3, so each is
            					// evaluated once per pass.
            					if (!(ls instanceof CPUmodule) && !(ls instanceof MemoryID) && !(ls instanceof Controller) && !(ls instanceof JKflipflop) && !(ls instanceof JKPreClrflipflop)){
            						if (getVisited(ls) < 100){
            							queue.offer(ls);
            							eventCount++;
            						}
            					}
            					else{
            						setVisited(ls, getVisited(ls)+1);
            						if (getVisited(ls) < 2){
            							queue.offer(ls);
            							eventCount++;
            						}
            					}
            				}
            			}
            			setoldState(node, getnewState(node));
            		}

            	}catch(ConcurrentModificationException e){

            	}

            	// Same search for a loop wire left at 3 as in the combined branch.
            	if (global.doAnalysis){

            		l5:
            			{
            				if (bEdgeset.size() != 0){
            					Iterator<Wire> i = bEdgeset.iterator();

            					Wire w;
            					do {
            						if (!i.hasNext())
            							break l5;
            						w = i.next();
            					} while(w == null || w.getValue() != 3);

            					hasUnknwn = true;
            				}
            			}

            		if(hasUnknwn && clockExist){
            			Graph g = CreateGateLevelGraph();
                        Graph g0 = CreateGateLevelGraph();
                        CreateGateLevelGraph();
                        gNew = CreateGateLevelGraph();
                        if(dfsFlag){
                            HashSet<Edge> es = new HashSet<Edge>();
                            es = g.graphDFS(); 
                            for(Edge e: es){
                                if(e != null){
                                    Wire w = findWireFromEdge(e);
                                        if (w != null){
                                            if (w.getSource() instanceof Gate|| w.getSource() instanceof Gate3){
                                                bEdgesetNew.add(w); 
                                            }
                                        }
                                    }
                            }
                        }
                        for(Iterator<Wire> iu = bEdgesetNew.iterator(); iu.hasNext();){
                            Wire w = iu.next();
                            bEdgeset0.add(w);
                            bEdgeset1.add(w);
                        }

                        if(allowCaseAnalysis(g0)){
                        	slog = new StringBuffer();
                        	slog.append("Log to show the case analysis operation which handles the unknown loops within sequential domain after a regular cycle of simulation. "
                    				+ "First the unknown loops are resolved with 0 on an internal data structure representing the circuit and simulated, again, on another internal data structure representing the circuit, "
                    				+ "the unknown loops are resolved with 1 and simulated "
                    				+ "If the case analysis converges i.e. both the cases give same value for some/all components of the circuit then the converged value is set in the corresponding components of the original circuit"
                    				+ "\n[Note:For ease of analysing this log, see the components name of the circuit in the simulator by selecting a component and clicking the 'show component name' button in the top toolbar.]"
                    				+ "\n\nCircuit with unknown values before case analysis:\n");
                        	slog.append(g0.toStringLog());
                        	doCaseAnalysisNew(gNew, allFFs);

                        clearVisited();
                        }
            		}
            	}
        }
        // Snapshot for the next doDfs call: until parts or wiring change again, later calls skip
        // re-analysis.
        oldTrack = new HashSet<LogicEditPart>(track);
        simulated = true;
        wireChanged = false;
        nodeChanged = false;

    }

   /**
    * Splits the petals with NOT gates into those with no name containing NOT, taken as clock-side,
    * and those with one, then hands both groups to identifyMSFF.
    */
   private static void detectPossibleRaceAround(Graph g, HashSet<HashSet<String>> allPetalsWithNOTs2) {
        
        HashSet<HashSet<String>> petalsWithNOTsCopy = new HashSet<HashSet<String>>(allPetalsWithNOTs2);
        HashSet<HashSet<String>> ffClk = new HashSet<HashSet<String>>();
        HashSet<HashSet<String>> ffNotClk = new HashSet<HashSet<String>>();
        boolean possibleRace = false;
        
        try{
            Iterator<HashSet<String>> i = allPetalsWithNOTs2.iterator();
            while(i.hasNext()){
                boolean fromClk = true;
                HashSet<String> ff = i.next();
                //first check from clk or not
                Iterator<String> is = ff.iterator();
                while(is.hasNext()){
                    String name = is.next();
                    if (name.contains("NOT")){
                        fromClk = false;
                        break;
                    }
                }
                if (fromClk){
                    ffClk.add(ff);
                }
                else if (!fromClk){
                    ffNotClk.add(ff);
                }
            }
           
            System.out.println("ffClk: " + ffClk);
            System.out.println("ffNotClk: " + ffNotClk);
            
            possibleRace = identifyMSFF(g, ffClk, ffNotClk, petalsWithNOTsCopy);

        }catch(ConcurrentModificationException ec){
            
        }
        System.out.println("possibleRace: " + possibleRace);
    }

    /**
     * Pairs each clock-side petal with the first NOT-side petal that has edges from it, removing
     * both from the copy passed in; that copy is changed in place. Returns true while any petal
     * stays unpaired. Example: petals P with no NOT and Q with NOT1, with P→Q edges, remove each
     * other, so the result is false.
     */
    public static boolean identifyMSFF(Graph g, HashSet<HashSet<String>> ffClk, HashSet<HashSet<String>> ffNotClk, HashSet<HashSet<String>> petalsWithNOTsCopy){
        
        boolean possibleRace = true;
        Iterator<HashSet<String>> i1 = ffClk.iterator();
        
        while (i1.hasNext()){ //ff1 is master
            HashSet<String> p1 = i1.next();
            
            Iterator<HashSet<String>> i2 = ffNotClk.iterator();
            while (i2.hasNext()){ //ff2 is slave
                HashSet<String> p2 = i2.next();
                
                List<Edge> edgesM2S = g.getEdgesBetween(p1, p2); //edges from master to slave
                if ((edgesM2S != null)){
                    petalsWithNOTsCopy.remove(p1);
                    petalsWithNOTsCopy.remove(p2);
                    break;
                }
            
            }
        }
        
        if (petalsWithNOTsCopy.size() == 0){
            possibleRace = false;
        }
        return possibleRace;
    }

    /**
     * Result shared by the case-analysis steps. It is set to true at the start of each flip-flop,
     * and any check that fails sets it to false for the rest of that flip-flop.
     */
    static boolean success = true;
    
    /**
     * For each flip-flop, finds its internal feedback edges on g and, when one carries 3, runs the
     * case trials. If they agree, it writes the flip-flop's node values back to the real parts.
     * Per-flip-flop tables, the stack and the edge set are cleared after each flip-flop.
     */
    public static void doCaseAnalysisNew(Graph g, HashSet<HashSet<String>> allFFs) {
        boolean  b = false;
        boolean doCase = false;       
        try{
            i = allFFs.iterator();

            while(i.hasNext()){
                b = false;
                bedg.clear();
                HashSet<String> ff = i.next();               
                
                bedg = g.graphDFSRestricted(ff);
                System.out.println("ff: " + ff);
                System.out.println("bedg of ff: " + bedg);
                Iterator<Edge> d = bedg.iterator();
                while (d.hasNext()){
                    Edge e1 = d.next();
                    // doCase is set by any unknown edge and is not reset between flip-flops, so
                    // once one flip-flop qualifies, every later one in the iteration is analysed
                    // too.
                    if (e1.getValue() == 3){
                        doCase = true;
                    }
                }

                if (doCase){
                    System.out.println("ff to be analysed: " + ff);
                    System.out.println("Stack before starting: " + st);
                    pi = 0;
                    b = caseAnalysisAllPossible(ff, g, bedg);
                    System.out.println("\n**********CASE ANALYSIS SUCCESS: " + success);

                    if (b){
                        System.out.println("After case analysis: " + nodeValueAfterCase);                        
                        // The flip-flop's own nodes in g, carrying the values both cases agreed
                        // on, are what setFFvalueAfterCaseAnalysis copies to the circuit.
                        ffConvgSet = createConvSet(g, ff);
                        System.out.println("$$$$$$$ ffConvgSet: " + ffConvgSet);
                        //update after case analysis
                        clearVisited();
                        setFFvalueAfterCaseAnalysis(ffConvgSet);
                    }
                    System.out.println("##################################");
                }
                // Clearing here keeps the recorded values and forced edges of one flip-flop from
                // leaking into the next.
                clearEdgeValue();
                clearNodeValueAfterCase();
                st.clear();
                bedg.clear();
                ffConvgSet.clear();
            }

        }catch(ConcurrentModificationException e){
            Thread thread = Thread.currentThread();
            thread.getStackTrace();
        }
    }

    /**
     * Looks up the node of g for every name in the flip-flop.
     */
    private static HashSet<Node> createConvSet(Graph g, HashSet<String> ff) {
        HashSet<Node> ffTempConvgSet = new HashSet<Node>();
        Iterator<String> ft = ff.iterator();
        while (ft.hasNext()){
            String s = ft.next();
                Node n = g.findNodebyName(s);
                ffTempConvgSet.add(n);
        }
        return ffTempConvgSet;
    }
    
    /**
     * First pass: every unknown feedback edge is forced to 0 and simulated, and node values are
     * recorded. PopStack then walks the remaining 0/1 combinations. The result is false when a
     * node stays at 3 or two combinations give a node different values.
     */
    public static boolean caseAnalysisAllPossible(HashSet<String> ff, Graph g, HashSet<Edge> bedg) {
        success = true;
        Edge e = null; //initialize edge e with null
        System.out.println("\nbedg of ff: " + bedg);

        try{
            setAndSimulate(g,st,bedg, ff, e);
            
            System.out.println("after setAndSimulate");
            success = checkAllResolved(g, ff);
            
            PopStack(st,g, ff, bedg);
        
        }catch(ConcurrentModificationException ec){
        ec.printStackTrace();
        }
        return success;
    }
    
    /**
     * When es is given, simulation first runs from its target. Then each feedback edge still at 3
     * on the graph is forced to 0, its key is pushed and marked 0, and simulation runs from its
     * target inside the flip-flop.
     */
    private static void setAndSimulate(Graph g, Stack<String> st, HashSet<Edge> bedg, HashSet<String> ff, Edge es) {
    	System.out.println("-------------------setAndSimulate starts-----------");
    	
        try{
            if(es != null){
                System.out.println("es:" + es);
                graphSimulationRestricted(g, es.getTo(), ff); //restricted simulation
            }
            
            Iterator<Edge> be = bedg.iterator();
            while(be.hasNext()){
                Edge e1 = be.next();
                // findEdgebyName takes (to, from), so this finds the graph's own edge with e1's
                // ends.
                Edge e = g.findEdgebyName(e1.getTo(), e1.getFrom());
                //an unknown back edge is first tried with 0
                if(e.getValue()==3){
                	System.out.println("\nUnknown edge: " + e);
                    e.setValue(0);
                    
                    // push the edge for future reference
                    if (!st.contains(e.getSourceToTarget())){
                        // A key is pushed only once, so its place on the stack records the order
                        // in which unknown edges were first forced.
                        st.push(e.getSourceToTarget());
                    }
                    setEdgeValue(e.getSourceToTarget(), 0);
                    System.out.println("\nstack in setAndSimulate: " + st);
                    //start simulation
                    System.out.println("In setAndSimulate, e:" + e);
                    // Simulating from this edge may settle later edges of the same set; those no
                    // longer read 3 and are left alone.
                    graphSimulationRestricted(g, e.getTo(), ff); //restricted simulation 
                }
                
            }
        }catch(ConcurrentModificationException ec){
            ec.printStackTrace();
        }
        System.out.println("-------------------setAndSimulate ends-----------");
    }
    
    /**
     * The first successful case records each flip-flop node's value, and later cases compare
     * against it. Example: N resolved to 1 with the edge at 0 and to 0 with it at 1 makes success
     * false. The method never sets success back to true, so a failure sticks for the flip-flop.
     */
    private static boolean checkAllResolved(Graph g, HashSet<String> ff) {
        System.out.println("\n^^^^^^^^^^^^^^^^^^^^checkAllResolved starts-------------");
        
        try{
        	Iterator<String> nm = ff.iterator();
        	while(nm.hasNext()){
        		String s = nm.next();
        		Node n = g.findNodebyName(s);
        		if (n!= null){
        			//if value unknown
        			if (n.getValue()==3){
        				success = false;
        			}
        			else{
	    				// if value not set in hashTable
	    				if (getNodeValueAfterCase(s) == -1){
	    					setNodeValueAfterCase(s, n.getValue());
	                        System.out.println("nodeValue: "+ nodeValueAfterCase );
	    				}
                        else if (n.getValue() != getNodeValueAfterCase(s)){//and if the new value is not the same as earlier
                            System.out.println("value is not same!!");
                            success = false;
	    				}
    			}
            }
            }
        	
        }catch(ConcurrentModificationException ec){
            ec.printStackTrace();
        }
        System.out.println("^^^^^^^^^^^^^^^^^^^^checkAllResolved ends-------------");
        return success;
    }
    
    /**
     * Advances the combination like a counter. A popped key at 0 is switched to 1 and pushed back,
     * feedback edges not on the stack are marked unknown, and the trial is rerun; the method
     * recurses while the checks pass. A popped key at 1 is simply dropped before recursing. Any
     * failure stops the walk, and a stack overflow ends it with a printed trace.
     */
    private static void PopStack(Stack<String> st, Graph g, HashSet<String> ff, HashSet<Edge> bedg) {
        System.out.println("\n-------------PopStack starts-------------"); 
        Edge es = null;
        pi++;
        try{
        	if (!success){
                return;
        	}
        	else{
        		System.out.println("Stack: " + st);
                if (!st.empty()){
                    String s = st.pop();
                    Integer val = getEdgeValue(s);
                    System.out.println("popped: " + s + " value: " + val);
                    // if 0, try the edge with 1
                    // if 1, continue with the rest of the stack
                    if (val == 0){
                        // Example with two unknown edges E1 then E2, stack [E1,E2] at 0,0. Popping
                        // E2 sets it to 1 and pushes it back. Popping E2 at 1 then pops E1 at 0,
                        // sets E1 to 1 and marks E2 unknown; setAndSimulate then forces E2 to 0
                        // and pushes it if it reads 3. E2 then goes to 1, so the cases run 00, 01,
                        // 10, 11 while every check passes.
                        Iterator<Edge> ed = bedg.iterator();
                        while(ed.hasNext()){
                            Edge e = ed.next();
                                
                            String s1 = e.getSourceToTarget();
                            if (s.equals(e.getSourceToTarget())){
                                // Sets the value on the graph's own edge with e's ends, as
                                // setAndSimulate finds it.
                                Edge e1 = g.findEdgebyName(e.getTo(), e.getFrom());//store the new edge
                                e1.setValue(1);
                                es = e1;
                                // set in the stack
                                if (!st.contains(s)){
                                    st.push(s);
                                }
                                setEdgeValue(s, 1); //setting in hash table
                            }
                           
                            else if (!st.contains(s1)){
                                //set others to unknown
                                e.setValue(3); //setting bedges to "3" if not set in current case
                                System.out.println("Other bedg not in stack after set to unknown: " + e);
                            }
                        }
                        System.out.println("stack:" +st);
                        setAndSimulate(g,st,bedg, ff, es);// starting edge set
                        
                        if (checkAllResolved(g, ff)){
                            if (!st.empty()){
                               PopStack(st,g, ff, bedg);
                            }
                        }
                    }
                    else if (val == 1){
                        if (!st.empty()){
                           PopStack(st,g, ff, bedg);
                        }
                    }
                }
        	}
        }catch(StackOverflowError ec){
            ec.printStackTrace();
        }
        System.out.println("\n-------------PopStack ends-------------"); 
    }

    /**
     * Breadth-first over the real circuit from the primary sources. Each part whose temporary name
     * matches a resolved node gets that node's value on itself and on its output wires. Parts may
     * re-enter until they have 500 visits, and LED1 parts are updated as they are reached so they
     * show the new values.
     */
    private static void setFFvalueAfterCaseAnalysis(HashSet<Node> convNodeSet) {
        if (convNodeSet.size() !=0){
            look = track.iterator();
            LogicSubpart lsc;
            Queue<LogicSubpart> queuec = new LinkedList<LogicSubpart>();
            while(look.hasNext()){
                LogicSubpart ls = look.next().getLogicSubpart();
                if ((ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED || ls instanceof LiveOutput || ls instanceof GroundOutput || ls instanceof ClockOutput) && ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0){      
                    queuec.add(ls);
                    setVisited(ls, 1);
                }
            }
          //List of nodes to be resolved
            List<Node> conv = new ArrayList<Node>();
            for (Node n1 : convNodeSet){           
                // Nodes whose names contain Circuit are left out, so sub-circuit parts keep their
                // own values.
                if (!n1.getName().contains("Circuit")){
                    conv.add(n1);
                }
            }
            
            while(!queuec.isEmpty()){
                lsc = queuec.remove();
                setVisited(lsc, getVisited(lsc)+1);
                //cycling through the list till get a match       
                int ind = 0;
                while (ind < conv.size()){
                    Node n1 = conv.get(ind);
                    int val = n1.getValue();
                    // Matching is by temporary name, so the names must come from the renaming that
                    // built the graph. Ports named here are OUT, 1 to 4 for LEDs, 1 and 2 for bus
                    // connectors, and 1 for every other type.
                    if (n1.getName().equals(lsc.getTempName())){
                        lsc.setValue(val);
                        //set outport values
                        if (lsc instanceof SimpleOutput){
                            lsc.setOutWireValues(val, "OUT");
                        }
                        else if (lsc instanceof LED){
                            lsc.setOutWireValues(val, "1");
                            lsc.setOutWireValues(val, "2");
                            lsc.setOutWireValues(val, "3");
                            lsc.setOutWireValues(val, "4");
                        }
                        else if (lsc instanceof BusConnector){
                            lsc.setOutWireValues(val, "1");
                            lsc.setOutWireValues(val, "2");
                        }
                        else{
                            lsc.setOutWireValues(val, "1");
                        }
                    }
                    ind++;
                }
                Queue<LogicSubpart> outputc = new LinkedList<LogicSubpart>();
                //              Set all nodes as to-be-visited...
                if (lsc instanceof SimpleOutput){
                    lsc.getOutputNodesForSearch(outputc, "OUT");
                }
                else if (lsc instanceof LED){
                    lsc.getOutputNodesForSearch(outputc, "1");
                    lsc.getOutputNodesForSearch(outputc, "2");
                    lsc.getOutputNodesForSearch(outputc, "3");
                    lsc.getOutputNodesForSearch(outputc, "4");
                }
                else if (lsc instanceof BusConnector){
                    lsc.getOutputNodesForSearch(outputc, "1");
                    lsc.getOutputNodesForSearch(outputc, "2");
                }
                else{
                    lsc.getOutputNodesForSearch(outputc, "1");
                }
                while (!outputc.isEmpty()){
                    LogicSubpart lsc1 = outputc.remove();
                    if (getVisited(lsc1) < 500){
                        queuec.offer(lsc1);
                    }
                    
                    if (lsc1 instanceof LED1){
                        lsc1.update();
                    }
                }
            }
        }

        
    }  

    /**
     * Event simulation on graph nodes, limited to the flip-flop set. The start node is looked up
     * by name in g. A node in the set that changed passes events only to successors also in the
     * set, each until 500 visits. Previous values are cleared first and read -1, so a first
     * evaluation counts as a change unless it yields -1. A start node outside the set is evaluated
     * but passes nothing on.
     */
    private static void graphSimulationRestricted(Graph g, Node node, HashSet<String> set) { //restricted in F
        System.out.println("+++++++++++++In graph simulaionRestricted started+++++++++++++");
        System.out.println("starting node: " + node);
            createNodeQueue();
            clearVisitedNode();
            clearOldStateAllCase();
            clearNewStateAllCase();
            
            try{
                queueNode.offer(g.findNodebyName(node.getName()));
                
                while (!queueNode.isEmpty()){
                    node = queueNode.remove();  
                    node.update();
                    setVisitedNode(node, getVisitedNode(node)+1);
                    setnewStateAllCase(node, node.getValue());
                    if ((getoldStateAllCase(node) != getnewStateAllCase(node)) || (getVisitedNode(node) == 0)){
                        if (set.contains(node.getName()) ){
                            List<Node> output = node.getNextNodes();
                            if (output != null){
                                for (Node ls : output){
                                    if (getVisitedNode(ls) < 500 && set.contains(ls.getName())){
                                        queueNode.offer(ls);
                                    }
                                }                             
                            }
                            setoldStateAllCase(node, getnewStateAllCase(node));
                        }
                    }
                }
            }catch(ConcurrentModificationException e){
                
            }
        System.out.println("+++++++++++++In graph simulaionRestricted ends+++++++++++++");
    }
    
    /**
     * Stops counting at the second ClockOutput and returns true; any exception during the walk
     * gives false.
     */
    public static boolean ifClkCountMoreThanOne(){
    	try{
    		int clkCount = 0;
        	it = track.iterator();
            while(it.hasNext()){
                LogicSubpart ls = it.next().getLogicSubpart();
                if (ls instanceof ClockOutput){
                	++clkCount;
                	if (clkCount > 1){
                		return true;
                	}
                }
            }
    	}catch(Exception e){
    		return false;
    	}
    	return false;   	
    }
    
    /**
     * For each back-edge wire still at 3, picks a value by the type of the part it feeds, then
     * updates that part. The random choice nextInt((1 - 0) + 1) + 0 is nextInt(2), so it gives 0
     * or 1.
     */
    private static void setValueIfUnknownLeft() {
        Iterator<Wire> il = bEdgesetNew.iterator();
        while (il.hasNext()){
            Wire w = il.next();
            if (w.getValue() == 3){
               LogicSubpart ls = w.getTarget();
               if (ls instanceof AndGate || ls instanceof AndGate3){
                   w.setValue(0);
               }
               if (ls instanceof OrGate || ls instanceof OrGate3){
                   w.setValue(1);
               }
               if (ls instanceof NandGate || ls instanceof NandGate3){
                   w.setValue(0);
               }
               if (ls instanceof NorGate || ls instanceof NorGate3){
                   w.setValue(1);
               }
               else{
                  Random rand = new Random();
                  int randomNum = rand.nextInt((1 - 0) + 1) + 0;
                  if(rand != null){
                      w.setValue(randomNum);
                  }
               }
               ls.update();
            }
        }
    }

    /**
     * Evaluates the part once, then pushes the result onto every output port its type has, named
     * as in the other walks.
     */
    private static void topoUpdate(LogicSubpart node){
        node.update();
        
//              Set all nodes as to-be-visited...
            if (node instanceof SimpleOutput){
                node.topoUpdate("OUT");
            }
            else if (node instanceof LED){
                node.topoUpdate("1");
                node.topoUpdate("2");
                node.topoUpdate("3");
                node.topoUpdate("4");
            }
            else if (node instanceof BusConnector){
                node.topoUpdate("1");
                node.topoUpdate("2");
            }
            else if (node instanceof MemoryID){
                String str = "";
                for (int i = 1; i <= 12; i++){
                    str = Integer.toString(i);
                    node.topoUpdate(str);
                }
            }
            else if (node instanceof CPUmodule){
                String str = "";
                for (int i = 1; i <= 18; i++){
                    str = Integer.toString(i);
                    node.topoUpdate(str);
                }
            }
            else if (node instanceof Controller){
                String str = "";
                for (int i = 1; i <= ((Controller) node).getOutputs(); i++){
                    str = Integer.toString(i);
                    node.topoUpdate(str);
                }
            }
            else{
                node.topoUpdate("1");
            }
    }

    /**
     * True when the part appears in any loop list found by dfsVisit.
     */
    private static boolean isSequential(LogicSubpart node, List<List<LogicSubpart>> looplists){
        boolean value = false;
        for (List<LogicSubpart> list : looplists){
            if (list.contains(node)){
                value = true;
                break;
            }
        }
        return value;
    }

    /**
     * Gathers the parts wired to a part's inputs, with ports named by letter per type. Plain parts
     * are asked for port A only when they report inputs.
     */
    private static Queue<LogicSubpart> getInputNodeList(LogicSubpart node){

        Queue<LogicSubpart> input = new LinkedList<LogicSubpart>();
        if (node instanceof LED){
            node.getInputNodes(input, "A");
            node.getInputNodes(input, "B");
            node.getInputNodes(input, "C");
            node.getInputNodes(input, "D");
        }
        else if (node instanceof BusConnector){
            node.getInputNodes(input, "A");
            node.getInputNodes(input, "B");
        }
        else if (node instanceof MemoryID){
            String str = "";
            for (int i = 1; i <= 18; i++){
                // 'A'+i with i starting at 1 names the ports B, C and onwards, so i = 18 gives S;
                // port A is not asked for these types.
                str = Character.toString((char) ('A'+i));
                node.getInputNodes(input, str);
            }
        }
        else if (node instanceof CPUmodule){
            String str = "";
            for (int i = 1; i <= 13; i++){
                str = Character.toString((char) ('A'+i));
                node.getInputNodes(input, str);
            }
        }
        else if (node instanceof Controller){
            String str = "";
            for (int i = 1; i <= ((Controller) node).getInputs(); i++){
                str = Character.toString((char) ('A'+i));
                node.getInputNodes(input, str);
            }
        }
        else if (node instanceof Gate){
            node.getInputNodes(input, "A");
            node.getInputNodes(input, "B");
        }
        else if (node instanceof Gate3){
            node.getInputNodes(input, "A");
            node.getInputNodes(input, "B");
            node.getInputNodes(input, "C");
        }
        else if (node instanceof NotGate){
            node.getInputNodes(input, "A");
        }
        else if (node instanceof JKflipflop){
            node.getInputNodes(input, "A");
            node.getInputNodes(input, "B");
            node.getInputNodes(input, "C");
        }
        else if (node instanceof TriStateBuffer){
            node.getInputNodes(input, "A");
            node.getInputNodes(input, "B");
            node.getInputNodes(input, "C");
        }
        else if (node instanceof JKPreClrflipflop){
            node.getInputNodes(input, "A");
            node.getInputNodes(input, "B");
            node.getInputNodes(input, "C");
            node.getInputNodes(input, "D");
            node.getInputNodes(input, "F");
        }
        else{
            if (node.getInputs() != 0){
                node.getInputNodes(input, "A"); //returns input queue
            }
        }

        return input;

    }

    /**
     * Same write-back walk as setFFvalueAfterCaseAnalysis, but it takes its nodes from the
     * convNodeSet field that doCaseAnalysis fills.
     */
    private static void setValueOfConvNodeSet() {
        if (convNodeSet.size() !=0){
            look = track.iterator();
            LogicSubpart lsc;
            Queue<LogicSubpart> queuec = new LinkedList<LogicSubpart>();
            while(look.hasNext()){
                LogicSubpart ls = look.next().getLogicSubpart();
                if ((ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED || ls instanceof LiveOutput || ls instanceof GroundOutput || ls instanceof ClockOutput) && ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0){      
                    queuec.add(ls);
                    setVisited(ls, 1);
                }
            }
          //List of nodes to be resolved
            List<Node> conv = new ArrayList<Node>();
            for (Node n1 : convNodeSet){           
                if (!n1.getName().contains("Circuit")){
                    conv.add(n1);
                }
            }
            while(!queuec.isEmpty()){
                lsc = queuec.remove();
                setVisited(lsc, getVisited(lsc)+1);
                //cycling through the list till get a match
                int ind = 0;
                while (ind < conv.size()){
                    Node n1 = conv.get(ind);
                    int val = n1.getValue();
                    if (n1.getName().equals(lsc.getTempName())){
                        lsc.setValue(val);
                        //set outport values
                        if (lsc instanceof SimpleOutput){
                            lsc.setOutWireValues(val, "OUT");
                        }
                        else if (lsc instanceof LED){
                            lsc.setOutWireValues(val, "1");
                            lsc.setOutWireValues(val, "2");
                            lsc.setOutWireValues(val, "3");
                            lsc.setOutWireValues(val, "4");
                        }
                        else if (lsc instanceof BusConnector){
                            lsc.setOutWireValues(val, "1");
                            lsc.setOutWireValues(val, "2");
                        }
                        else{
                            lsc.setOutWireValues(val, "1");
                        }
                    }
                    ind++;
                }
                Queue<LogicSubpart> outputc = new LinkedList<LogicSubpart>();
                //              Set all nodes as to-be-visited...
                if (lsc instanceof SimpleOutput){
                    lsc.getOutputNodesForSearch(outputc, "OUT");
                }
                else if (lsc instanceof LED){
                    lsc.getOutputNodesForSearch(outputc, "1");
                    lsc.getOutputNodesForSearch(outputc, "2");
                    lsc.getOutputNodesForSearch(outputc, "3");
                    lsc.getOutputNodesForSearch(outputc, "4");
                }
                else if (lsc instanceof BusConnector){
                    lsc.getOutputNodesForSearch(outputc, "1");
                    lsc.getOutputNodesForSearch(outputc, "2");
                }
                else{
                    lsc.getOutputNodesForSearch(outputc, "1");
                }
                while (!outputc.isEmpty()){
                    LogicSubpart lsc1 = outputc.remove();
                    if (getVisited(lsc1) < 500){
                        queuec.offer(lsc1);
                    }
                    
                    if (lsc1 instanceof LED1){
                        lsc1.update();
                    }
                }

            }
        }

        
    }

    /**
     * Returns true when the symmetric difference of the old and new part sets is non-empty, or
     * when a wire or node change was flagged. Example: old {A,B} and new {B,C} leave {A,C}, so
     * re-analysis runs.
     */
    private static boolean doDfs(Set<LogicEditPart> oldTrack2,
            Set<LogicEditPart> track2) {
        Set<LogicEditPart> t1 = new HashSet<LogicEditPart>(oldTrack2);
        Set<LogicEditPart> t2 = new HashSet<LogicEditPart>(track2);
        
        t1.removeAll(track2);
        t2.removeAll(oldTrack2);
        t1.addAll(t2);
        
        if (t1.isEmpty() && !wireChanged && !nodeChanged){
            return false;              
        }
        else{
            return true;
        }
    }

    /**
     * True when some non-null wire in bEdgeset carries 3; an empty set gives false.
     */
    private static boolean allowCaseAnalysis(Graph g) {
        if (bEdgeset.size() != 0){
            Iterator<Wire> i = bEdgeset.iterator();

            Wire w;
            do {
                if (!i.hasNext()) {// if empty
                    return false;
                }
                w = i.next();
            } while(w == null || w.getValue() != 3);

            //found
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Builds a gate-level Graph breadth-first from the primary sources: one Node per temporary
     * name, holding the part's current value and pin count, and one Edge per wire from a dequeued
     * part to each part it feeds. visited is cleared first and used as a 0/1 queue mark. Each call
     * makes new Node and Edge objects, so separate calls give independent graphs that can be
     * simulated apart.
     */
    private static Graph CreateGateLevelGraph() {
        itg = track.iterator();
        Graph g = new Graph();
        clearVisited();
        Queue<LogicSubpart> queueg = new LinkedList<LogicSubpart>();
        
//      put all primary input subparts in the queue
            while(itg.hasNext()){
                LogicSubpart ls = itg.next().getLogicSubpart();
                if ((ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED || ls instanceof LiveOutput || ls instanceof GroundOutput || ls instanceof ClockOutput) && ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0){              
                    queueg.add(ls);
                    setVisited(ls, 1);
                }
            }

            while(!queueg.isEmpty()){
                LogicSubpart ls = queueg.remove();
                Node n2 = g.findNodebyName(ls.getTempName());
                Node n3;
                if (n2 != null){
                    n3 = n2;
                }
                else{
                    n3 = new Node(ls.getTempName(), ls.getValue());
                    setInputPortNumber(ls, n3);
                    g.addNode(n3);
                }

                Queue<LogicSubpart> outputg = new LinkedList<LogicSubpart>();
                if (ls instanceof SimpleOutput){
                    ls.getOutputNodesForCreateGraph(g, outputg, "OUT");
                }
                else if (ls instanceof LED){
                    ls.getOutputNodesForCreateGraph(g, outputg, "1");
                    ls.getOutputNodesForCreateGraph(g, outputg, "2");
                    ls.getOutputNodesForCreateGraph(g, outputg, "3");
                    ls.getOutputNodesForCreateGraph(g, outputg, "4");
                }
                else if (ls instanceof BusConnector){
                    ls.getOutputNodesForCreateGraph(g, outputg, "1");
                    ls.getOutputNodesForCreateGraph(g, outputg, "2");
                }
                else{
                    // For plain parts, every outgoing wire's own source terminal is used as the
                    // port name, so a port with three wires is asked three times.
                    for (Object w : ls.getSourceConnections())
                        ls.getOutputNodesForCreateGraph(g, outputg, ((Wire) w).getSourceTerminal());
                }

                while (!outputg.isEmpty()){
                    LogicSubpart ls1 = outputg.remove();
                    if (getVisited(ls1) == 0){
                        queueg.offer(ls1);
                        setVisited(ls1, 1);
                    }

                    n2 = g.findNodebyName(ls1.getTempName());
                    Node n1;
                    if (n2 != null){
                        n1 = n2;
                    }
                    else{
                        n1 = new Node(ls1.getTempName(), ls1.getValue());
                        setInputPortNumber(ls1, n1);
                        g.addNode(n1);
                    }

                    // Seeds the 0-case and 1-case previous values of both ends with their
                    // build-time values, which graphSimulation0 and graphSimulation1 compare
                    // against.
                    setoldState0(n3, n3.getValue());
                    setoldState1(n3, n3.getValue());
                    setoldState0(n1, n1.getValue());
                    setoldState1(n1, n1.getValue());
                    Vector<Wire> out = new Vector<Wire>();

                    if (ls.getSourceConnections().size() != 0){
                        out = ls.getSourceConnections();
                    }

                    if (out != null){
                        for (int i = 0; i < out.size(); i++){
                            Wire w = out.get(i);
                            Edge e;
                            // When the wire ends at ls1, its own target terminal is used;
                            // otherwise findTargetTerminal works out which terminal of ls1 the
                            // source terminal reaches.
                            if (w.getTarget().equals(ls1)){
                                e = new Edge(n3, n1, w.getSourceTerminal(), w.getTargetTerminal(), w.getValue());
                            }
                            else{
                                String terminal = ls.findTargetTerminal(w.getSourceTerminal(), ls1);
                                e = new Edge(n3, n1, w.getSourceTerminal(), terminal, w.getValue());
                            }
                            // An edge is kept only when its target terminal is non-empty, the
                            // graph does not already hold it, and it differs from the edge stored
                            // between the same pair. Kept edges are also attached to their source
                            // node.
                            if (e != null && !e.getToTerminal().isEmpty()){
                                if (!g.getEdge().contains(e)){
                                    Edge e1 = g.findEdgebyName(n1, n3);
                                    if (!e.equals(e1)){
                                        g.addEdge(e);
                                        n3.addEdge(e);
                                    }
                                }
                           }
                        }
                    }

                }

            }
        
        return g;
    }

    /**
     * Pin counts: 2 for two-input gates including XOR and XNOR, 3 for three-input gates, 1 for
     * NOT, and 0 for every other part.
     */
    private static void setInputPortNumber(LogicSubpart ls, Node n) {
        if (ls instanceof NandGate || ls instanceof AndGate || ls instanceof NorGate || ls instanceof OrGate ||
                ls instanceof XORGate || ls instanceof XNORGate){
            n.setIoPinNumber(2);
        }
        else if(ls instanceof NandGate3 || ls instanceof AndGate3 || ls instanceof NorGate3 || ls instanceof OrGate3){
            n.setIoPinNumber(3);
        }
        else if(ls instanceof NotGate){
            n.setIoPinNumber(1);
        }
        else{
            n.setIoPinNumber(0);
        }
    }
    
    /**
     * Alternative to the case trials. For each flip-flop with an unknown internal feedback edge,
     * its nodes and their predecessors are rebuilt in gn and settled gate by gate. The resulting
     * flip-flop nodes are then written back to the circuit. gn is shared by all flip-flops in one
     * call, so nodes added for an earlier flip-flop remain.
     */
    public static void resolveUnknownByGbyGsimulation(){
        System.out.println("--------resolveUnknownByGbyGsimulation starts-----------");
        resolvedSetBFSgByG.clear();
        gn.clear();
        boolean doResolve = false;
        HashSet<Edge> be = new HashSet<Edge>();
        go = CreateGateLevelGraph();
    
        try{
            i = allFFs.iterator();
            while(i.hasNext()){
                be.clear();
                HashSet<String> ff = i.next();
                be = go.graphDFSRestricted(ff); //dfs under restricted graph F
                System.out.println("ff: " + ff);
                Iterator<Edge> d = be.iterator();
                while (d.hasNext()){
                    Edge e1 = d.next();
                    if (e1.getValue() == 3){
                        doResolve = true;
                    }
                }

                // doResolve is not reset between flip-flops, so once one qualifies, every later
                // one is resolved as well.
                if (doResolve){
                    resolveFFInBFSorder(ff, go, gn);
                }
                be.clear();
                
            }
            
            System.out.println("resolvedSetBFSgByG: " + resolvedSetBFSgByG);
            
            //update after case analysis
            clearVisited();
            setFFvalueAfterCaseAnalysis(resolvedSetBFSgByG);
            System.out.println("--------resolveUnknownByGbyGsimulation ends-----------");
        }catch(ConcurrentModificationException e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds one flip-flop in gn in a fixed order. Inputs from outside the flip-flop are wired
     * and simulated first, then the flip-flop's own edges level by level from level 1 up to the
     * highest level in the map. Finally the gn node for each flip-flop name is added to
     * resolvedSetBFSgByG.
     */
    private static void resolveFFInBFSorder(HashSet<String> ff, Graph go, Graph gn) {
        HashSet<String> nset = new HashSet<String>();//contains all node names added to graph gn

        Map<String, Integer> unsortMap = new HashMap<String, Integer>();
        Set<String> ffTemp = new HashSet<String>(ff);
        
        try{
            // 1. create FF node levels starting 1 in graph go
            unsortMap = go.createUnsortedNodeLevel(ff);
            //Finding max value in hashmap of ff node levels
            int maxFFNodeLevel = findMaxValueInHashMap(unsortMap);
            
            // 2. add the ff nodes and their predecessors from go to gn if not exists and keep track of node names added
            nset = addAllNodesToNewGraph(ff, go, gn);
            
            // 3. set difference the nset and ffTemp to get rid of ff path
            Set<String> nsetTemp = new HashSet<String>(nset);
            // Example: added {F1, F2, P} with flip-flop {F1, F2} leaves {P}, the outside
            // predecessor whose edges are wired first.
            nsetTemp.removeAll(ffTemp);
            System.out.println("nset: " + nset);
            System.out.println("nset after set difference: " + nsetTemp);
            
            // 4. connect all outside elements from outside Nodes first
            connectOutsideElements(go, gn, nsetTemp, ff);
        
            //5. check the node levels and connect one by one level
            for (int i=1;i<=maxFFNodeLevel;i++){    
                HashSet<String> sameLevelNodeSet = new HashSet<String>();
                sameLevelNodeSet = getSameLevelNodes(unsortMap, i);
                System.out.println("same level node set, level= " + i + " set: " + sameLevelNodeSet);
                connectSameLevelNodes(go, gn, sameLevelNodeSet, ff);
            }
            
            Iterator<String> ir = ff.iterator();
            while (ir.hasNext()){
                String s = ir.next();
                Node nr = gn.findNodebyName(s);
                resolvedSetBFSgByG.add(nr);                
            }
            
        }catch(ConcurrentModificationException e){
        }
        
    }

    /**
     * Copies into gn every edge from an outside node into the flip-flop, then simulates gate by
     * gate from that edge's target within the flip-flop. Nodes are looked up in the static go and
     * gn graphs. Outside nodes carry the values they had in go, so the flip-flop's inputs are
     * settled before its own edges are added.
     */
    private static void connectOutsideElements(Graph go2, Graph gn2, Set<String> nsetTemp, HashSet<String> ff) {
        Iterator<String> f1 = nsetTemp.iterator();
        while (f1.hasNext()){
            String sg = f1.next();
            Node no = go.findNodebyName(sg);
            for (Edge e : no.getOutgoingEdges()){
                if (ff.contains(e.getTo().getName())){
                    Node nf = gn.findNodebyName(e.getFrom().getName());
                    Node nt = gn.findNodebyName(e.getTo().getName());
                    Edge en = new Edge(nf, nt, e.getFromTerminal(), e.getToTerminal(), e.getValue());
                    nf.addEdge(en);
                    gn.addEdge(en);
                    graphSimulationGbyG(gn, en.getTo(), ff);
                }
            }
        }
        
    }

    /**
     * Copies into gn each edge from a node at this level into the flip-flop. When the edge starts
     * inside the flip-flop, simulation runs gate by gate from that start, so lower levels are
     * wired and settled before higher ones.
     */
    private static void connectSameLevelNodes(Graph go2, Graph gn2, HashSet<String> sameLevelNodeSet, HashSet<String> ff) {
        Iterator<String> f1 = sameLevelNodeSet.iterator();
        while (f1.hasNext()){
            String sg = f1.next();
            Node no = go.findNodebyName(sg);
            for (Edge e : no.getOutgoingEdges()){
                if (ff.contains(e.getTo().getName())){
                    Node nf = gn.findNodebyName(e.getFrom().getName());
                    Node nt = gn.findNodebyName(e.getTo().getName());
                    Edge en = new Edge(nf, nt, e.getFromTerminal(), e.getToTerminal(), e.getValue());
                    nf.addEdge(en);
                    gn.addEdge(en);
                    if (ff.contains(nf.getName())){
                        graphSimulationGbyG(gn, en.getFrom(), ff);
                    }
                }
            }
        }
    }

    /**
     * Copies each flip-flop node and each of its predecessors from go into gn as new nodes without
     * edges, skipping names gn already holds. Flip-flop nodes are evaluated once with
     * updateForGbyGsim as they are added. Pin counts are copied for nodes taken from the flip-flop
     * list, not for those added as predecessors. The returned names are only those added by this
     * call.
     */
    private static HashSet<String> addAllNodesToNewGraph(HashSet<String> ff, Graph go, Graph gn) {
        HashSet<String> nset = new HashSet<String>();
        Iterator<String> sf = ff.iterator();
        while (sf.hasNext()){
            String s = sf.next();
            Node n = go.findNodebyName(s);
            Node na = new Node(n.getName(), n.getValue());
            na.setIoPinNumber(n.getIoPinNumber());
            if (gn.findNodebyName(na.getName()) == null){
                gn.addNode(na);
                nset.add(na.getName());
                if (ff.contains(na.getName())){
                    na.updateForGbyGsim();
                }
            }
            for (Node ni : n.getPreviousNodes()){
                if (gn.findNodebyName(ni.getName()) == null){
                    Node nbo = new Node (ni.getName(), ni.getValue());
                    gn.addNode(nbo);
                    nset.add(nbo.getName());
                    if (ff.contains(nbo.getName())){
                        nbo.updateForGbyGsim();
                    }
                }
            }
        }
        return nset;
    }

    /**
     * Names whose level in the map equals i; the set is empty when no node has that level.
     */
    private static HashSet<String> getSameLevelNodes(Map<String, Integer> unsortMap, int i) {
        HashSet<String> nl= new HashSet<String>();
        for (Map.Entry<String, Integer> entry : unsortMap.entrySet()) {  
            String key = entry.getKey();
            Object value = entry.getValue();
            int  temp = (Integer) value;
            if (temp == i){//if match found
                nl.add(key);
            }
        }
        return nl;
    }

    /**
     * Highest level in the map, or 0 for an empty map, in which case the level loop in
     * resolveFFInBFSorder does nothing.
     */
    private static int findMaxValueInHashMap(Map<String, Integer> unsortMap) {
        int level = 0;
        int temp = 0;
        for (Object val : unsortMap.values()) {  
            temp = (Integer) val;
            if (temp > level){
                level = temp;
            }
        }
        System.out.println("max ff node level: " + level );
        return level;
    }

    /**
     * Single-pass form of resolveFFInBFSorder. It adds the same nodes, then wires every edge from
     * them into the flip-flop in set iteration order. Simulation starts at the edge's source when
     * that lies inside the flip-flop and at its target otherwise. Returns the gn nodes for the
     * flip-flop's names.
     */
    private static HashSet<Node> resolveFFAnyOrder(HashSet<String> ff, Graph go, Graph gn) {
        HashSet<String> nset = new HashSet<String>();//contains all node names added to graph gn
        HashSet<Node> resolvedSet = new HashSet<Node>();
        
        //add the ff nodes and their predecessors to gn
        
        Iterator<String> sf = ff.iterator();
        while (sf.hasNext()){
            String s = sf.next();
            Node n = go.findNodebyName(s);
            Node na = new Node(n.getName(), n.getValue());
            na.setIoPinNumber(n.getIoPinNumber());
            if (gn.findNodebyName(na.getName()) == null){
                gn.addNode(na);
                nset.add(na.getName());
                if (ff.contains(na.getName())){
                    na.updateForGbyGsim();
                }
            }
            for (Node ni : n.getPreviousNodes()){
                if (gn.findNodebyName(ni.getName()) == null){
                    Node nbo = new Node (ni.getName(), ni.getValue());
                    gn.addNode(nbo);
                    nset.add(nbo.getName());
                    if (ff.contains(nbo.getName())){
                        nbo.updateForGbyGsim();
                    }
                }
            }
        }       
        
        //connect the edges and simulate gate by gate starting from nodes in nset
        Iterator<String> f1 = nset.iterator();
        while (f1.hasNext()){
            String sg = f1.next();
            Node no = go.findNodebyName(sg);
            for (Edge e : no.getOutgoingEdges()){
                if (ff.contains(e.getTo().getName())){
                    Node nf = gn.findNodebyName(e.getFrom().getName());
                    Node nt = gn.findNodebyName(e.getTo().getName());
                    Edge en = new Edge(nf, nt, e.getFromTerminal(), e.getToTerminal(), e.getValue());
                    nf.addEdge(en);
                    gn.addEdge(en);
                    if (ff.contains(nf.getName())){
                        graphSimulationGbyG(gn, en.getFrom(), ff);
                    }
                    else if (!ff.contains(nf.getName())){
                        graphSimulationGbyG(gn, en.getTo(), ff);
                    }
                }
            }
        }
        
        Iterator<String> ir = ff.iterator();
        while (ir.hasNext()){
            String s = ir.next();
            Node nr = gn.findNodebyName(s);
            resolvedSet.add(nr);
        }
        return resolvedSet;
        
    }

    /**
     * Same walk as graphSimulationRestricted, but it evaluates with updateForGbyGsim and uses the
     * State0 tables, which it clears first.
     */
    private static void graphSimulationGbyG(Graph g, Node node, HashSet<String> set) {
        createNodeQueue();
        clearVisitedNode();
        clearOldState0();
        clearNewState0();
        
        try{
            queueNode.offer(g.findNodebyName(node.getName()));

            while (!queueNode.isEmpty()){
                node = queueNode.remove();  
                node.updateForGbyGsim();
                // The queued node may belong to another graph; its new value is copied onto g's
                // node of the same name so later lookups in g see it.
                if (g.findNodebyName(node.getName()) != null){
                    g.findNodebyName(node.getName()).setValue(node.getValue());
                }
                setVisitedNode(node, getVisitedNode(node)+1);

                setnewState0(node, node.getValue());
                if ((getoldState0(node) != getnewState0(node)) || (getVisitedNode(node) == 0)){
                    if (set.contains(node.getName()) ){
                        List<Node> output = node.getNextNodes();
                        if (output != null){
                            for (Node ls : output){
                                if (getVisitedNode(ls) < 500 && set.contains(ls.getName())){
                                    queueNode.offer(ls);
                                    
                                }
                            }                             
                        }
                        setoldState0(node, getnewState0(node));
                    }
                }
            }
        }catch(ConcurrentModificationException e){
            
        }
    }
    
    
    /**
     * Runs the 0 case on g0 and the 1 case on g1. It then adds to convNodeSet each g0 node that g1
     * has under the same name with the same known value, whose real part still reads 3, and which
     * lies in cyclic. Example: N5 is 1 after both cases while its part shows 3, so N5 is kept.
     * Each matching pair triggers a full search of the circuit by name.
     */
    private static HashSet<Node> doCaseAnalysis(Graph g0 , Graph g1){
        
        doCaseAnalysis0(g0);
        doCaseAnalysis1(g1);

        for (Node n0 : g0.getNode()){
            for (Node n1: g1.getNode()){
               if (n0.getName().equals(n1.getName()) && n0.getValue() == n1.getValue() && n0.getValue() != 3 && 
                	   findSubPartbyName(n0.getName()).getValue() == 3 && cyclic.contains(n0.getName())){  
                   convNodeSet.add(n0);
                   
               }
            }
        }
        
        return convNodeSet; 
    }

 
   /**
    * Maps a graph edge back to the circuit wire through the parts with the edge's end names. It
    * returns null when either end is a sub-circuit part or the source part is not found.
    */
   private static Wire findWireFromEdge(Edge w0) {
                    String from = w0.getFrom().getName();
                    String to = w0.getTo().getName();
                    
                    LogicSubpart src = findSubPartbyName(from);
                    LogicSubpart target = findSubPartbyName(to);
                    if (src instanceof Circuit || src instanceof Circuit16 || src instanceof Circuit24 || src instanceof Circuit32 
                         || src instanceof CircuitD || src instanceof Circuit1|| target instanceof Circuit || target instanceof Circuit16 
                         || target instanceof Circuit24 || target instanceof Circuit32 || target instanceof CircuitD || target instanceof Circuit1){
                    	return null;
                    }
                    if (src == null){
                    	return null;
                    }
                    
                    Wire ww = src.getBackEdge(target);
                   
                    return ww;
    }

    /**
     * Maps each wire in bEdgeset0 to the graph edge between its parts' nodes and records both node
     * names in bset0. It then forces every unknown edge with both ends in cyclic to 0 and
     * simulates from its target with graphSimulation0. The graph after the 0 case is appended to
     * slog, which must already exist.
     */
    private static void doCaseAnalysis0(Graph g) {
        Iterator ib = bEdgeset0.iterator();
        boolean f = false;
        bEdgesetNode0.clear();
        while(ib.hasNext()){
            Wire w = (Wire) ib.next();

            if (w != null){
                //find the corresponding edge in new graph
                LogicSubpart ls1 = w.getTarget();
                LogicSubpart ls2 = w.getSource();

                Node n1 = g.findNodebyName(ls1.getTempName());
                Node n2 = g.findNodebyName(ls2.getTempName());
                Edge e = null;
                if (n1 != null && n2 != null){
                    e = g.findEdgebyName(n1, n2);
                }
                if (e != null){
                   for(Edge e1 : bEdgesetNode0){
                       if (e.equals(e1)){
                           f = true;
                           break;
                       }
                   }
                   if (f == false){
                       bEdgesetNode0.add(e);
                   }
                }
                
                if (n1 != null && n2 != null){
                    bset0.add(n1.getName());
                    bset0.add(n2.getName());
                }
            }
            

        }

        Iterator ibn = bEdgesetNode0.iterator();
        while(ibn.hasNext()){
            Edge w = (Edge) ibn.next();
            Node n = w.getTo();


            // Only edges still at 3 with both ends in the latch region are forced; an edge already
            // settled by an earlier forced edge's simulation is left as it is.
            if (w.getValue() == 3 && cyclic.contains(w.getTo().getName()) && cyclic.contains(w.getFrom().getName())){
                w.setValue(0);
                //propagate the change through cycle
                graphSimulation0(g, n);
            }
        }
        slog.append("\n\nGraph after resolving unknown loops with 0:\n");
        slog.append(g.toStringLog());
    }
    
    /**
     * 1-case mirror of doCaseAnalysis0, using bEdgeset1, bset1, graphSimulation1 and the State1
     * tables.
     */
    private static void doCaseAnalysis1(Graph g) {
        Iterator ib = bEdgeset1.iterator();
        boolean f = false;
        bEdgesetNode1.clear();
        while(ib.hasNext()){
            Wire w = (Wire) ib.next();

            if (w != null){
                //find the corresponding edge in new graph
                LogicSubpart ls1 = w.getTarget();
                LogicSubpart ls2 = w.getSource();

                Node n1 = g.findNodebyName(ls1.getTempName());
                Node n2 = g.findNodebyName(ls2.getTempName());
                Edge e = null;
                if (n1 != null && n2 != null){
                    e = g.findEdgebyName(n1, n2);
                }
                if (e != null){
                   for(Edge e1 : bEdgesetNode1){
                       if (e.equals(e1)){
                           f = true;
                           break;
                       }
                   }
                   if (f == false){
                       bEdgesetNode1.add(e);
                   }
                }
                
                if (n1 != null && n2 != null){
                    bset1.add(n1.getName());
                    bset1.add(n2.getName());
                }
            }
            

        }

        Iterator ibn = bEdgesetNode1.iterator();
        while(ibn.hasNext()){
            Edge w = (Edge) ibn.next();
            Node n = w.getTo();
            if (w.getValue() == 3 && cyclic.contains(w.getTo().getName()) && cyclic.contains(w.getFrom().getName())){
                w.setValue(1);
//              propagate the change through cycle
                graphSimulation1(g, n);
            }
        }
        slog.append("\n\nGraph after resolving unknown loops with 1:\n");
        slog.append(g.toStringLog());
    }

    /**
     * Event simulation on graph nodes from one start node for the 0 case. oldState0 is not cleared
     * here, so each node is compared with the value seeded at graph build or left by an earlier
     * run. A start node that evaluates to that same value passes nothing on. Only nodes in cyclic
     * propagate, and each successor is re-queued until it has 500 visits.
     */
    private static void graphSimulation0(Graph g, Node node) {
        createNodeQueue();
        clearVisitedNode();
        try{
            queueNode.offer(g.findNodebyName(node.getName()));
            while (!queueNode.isEmpty()){
                node = queueNode.remove();  
                node.update();
                setVisitedNode(node, getVisitedNode(node)+1);

                setnewState0(node, node.getValue());
                if ((getoldState0(node) != getnewState0(node)) || (getVisitedNode(node) == 0)){
                    if (cyclic.contains(node.getName())){
                        List<Node> output = node.getNextNodes();
                        if (output != null){
                            for (Node ls : output){
                                if (getVisitedNode(ls) < 500){
                                    queueNode.offer(ls);
                                }
                            }                             
                        }
                        setoldState0(node, getnewState0(node));
                    }
                }   
            }
        }catch(ConcurrentModificationException e){
            
        }
    }

    /**
     * 1-case mirror of graphSimulation0, comparing against oldState1.
     */
    private static void graphSimulation1(Graph g, Node node) {
        createNodeQueue();
        clearVisitedNode();
        try{
            queueNode.offer(g.findNodebyName(node.getName()));
            while (!queueNode.isEmpty()){
                node = queueNode.remove();  
                node.update();
                setVisitedNode(node, getVisitedNode(node)+1);

                setnewState1(node, node.getValue());
                if ((getoldState1(node) != getnewState1(node)) || (getVisitedNode(node) == 0)){
                    if (cyclic.contains(node.getName())){
                        List<Node> output = node.getNextNodes();
                        if (output != null){
                            for (Node ls : output){
                                if (getVisitedNode(ls) < 500){
                                    queueNode.offer(ls);
                                }
                            }                             
                        }
                        setoldState1(node, getnewState1(node));
                    }
                }
            }
        }catch(ConcurrentModificationException e){
            
        }
    }

    /**
     * Event pass from a single part, used after a loop wire was forced. The start part's previous
     * value is seeded to 3, or 20 for an LED and -1 for a controller, and visit counts are
     * cleared. Parts in bset pass events on only when changed or on their first visit; other parts
     * pass them on every time, through the inset test. CPU, memory, controller and JK fan-out is
     * evaluated once, and every dequeued part joins pset.
     */
    private static void partialSimulation(LogicSubpart lsb) {
        System.out.println("partial simulaion---- from : " + lsb);
        createQueue();
        clearVisited();
        try{
            LogicSubpart lsp = lsb;
            queue.offer(lsp);
            setoldState(lsp, 3);
            
            if (lsp instanceof LED){
                setoldState(lsp, 20);
            }
            if (lsp instanceof Controller){
                setoldState(lsp, -1);
            }
            while (!queue.isEmpty()){
                LogicSubpart node = queue.remove();
                node.update();
                pset.add(node);
                // After the increment, a visit count of 1 marks the first visit, so a bset part
                // always propagates once even if its value did not change.
                if (bset.contains(node)){
                    setVisited(node, getVisited(node)+1);
                    setnewState(node, node.getValue());

                    if ((getoldState(node) != getnewState(node)) || (getVisited(node) <= 1)){
                        Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();
                        //              Set all nodes as to-be-visited...
                        if (node instanceof SimpleOutput){
                            node.getOutputNodes(output, "OUT");
                        }
                        else if (node instanceof LED){
                            node.getOutputNodes(output, "1");
                            node.getOutputNodes(output, "2");
                            node.getOutputNodes(output, "3");
                            node.getOutputNodes(output, "4");
                        }
                        else if (node instanceof BusConnector){
                            node.getOutputNodes(output, "1");
                            node.getOutputNodes(output, "2");
                        }
                        else if (node instanceof MemoryID){
                            String str = "";
                            for (int i = 1; i <= 12; i++){
                                str = Integer.toString(i);
                                node.getOutputNodes(output, str);
                            }
                        }
                        else if (node instanceof CPUmodule){
                            String str = "";
                            for (int i = 1; i <= 18; i++){
                                str = Integer.toString(i);
                                node.getOutputNodes(output, str);
                            }
                        }
                        else if (node instanceof Controller){
                            String str = "";
                            for (int i = 1; i <= ((Controller) node).getOutputs(); i++){
                                str = Integer.toString(i);
                                node.getOutputNodes(output, str);
                            }
                        }
                        else{
                            node.getOutputNodes(output, "1");
                        }

                        
                        while (output.size() != 0){
                            LogicSubpart ls = output.remove();
                            if (!(ls instanceof CPUmodule) && !(ls instanceof MemoryID)&& !(ls instanceof Controller) && !(ls instanceof JKflipflop) && !(ls instanceof JKPreClrflipflop)){
                                if (getVisited(ls) < 500){
                                    queue.offer(ls); 
                                }
                            }
                            else{
                                setVisited(ls, getVisited(ls)+1);
                                if (getVisited(ls) < 2){
                                    queue.offer(ls);
                                }
                            }
                        }

                        setoldState(node, getnewState(node));
                    }
                }
                else{
                    setVisited(node, getVisited(node)+1);
                    setnewState(node, node.getValue());
                    Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();
                    //              Set all nodes as to-be-visited...
                    if (node instanceof SimpleOutput){
                        node.getOutputNodes(output, "OUT");
                    }
                    else if (node instanceof LED){
                        node.getOutputNodes(output, "1");
                        node.getOutputNodes(output, "2");
                        node.getOutputNodes(output, "3");
                        node.getOutputNodes(output, "4");
                    }
                    else if (node instanceof BusConnector){
                        node.getOutputNodes(output, "1");
                        node.getOutputNodes(output, "2");
                    }
                    else if (node instanceof MemoryID){
                        String str = "";
                        for (int i = 1; i <= 12; i++){
                            str = Integer.toString(i);
                            node.getOutputNodes(output, str);
                        }
                    }
                    else if (node instanceof CPUmodule){
                        String str = "";
                        for (int i = 1; i <= 18; i++){
                            str = Integer.toString(i);
                            node.getOutputNodes(output, str);
                        }
                    }
                    else if (node instanceof Controller){
                        String str = "";
                        for (int i = 1; i <= ((Controller) node).getOutputs(); i++){
                            str = Integer.toString(i);
                            node.getOutputNodes(output, str);
                        }
                    }
                    else{
                        node.getOutputNodes(output, "1");
                    }

                    while (output.size() != 0){
                        LogicSubpart ls = output.remove();
                        HashSet<LogicSubpart> inset = new HashSet<LogicSubpart>();
                        //              prepare the input set of ls
                        inset.addAll(ls.getTargetConnections());
                        //              check if any element of input set is not set
                        inset.retainAll(pset);
                        //              if all elements are set => inset is empty
                        if (inset.isEmpty()){
                            if (!(ls instanceof CPUmodule) && !(ls instanceof MemoryID) && !(ls instanceof Controller) && !(ls instanceof JKflipflop) && !(ls instanceof JKPreClrflipflop)){
                                if (getVisited(ls) < 100){
                                    queue.offer(ls);
                                }
                            }
                            else{
                                setVisited(ls, getVisited(ls)+1);
                                if (getVisited(ls) < 2){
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
     * Forces every loop-closing wire still at 3 to 0 and runs a partial pass from the part it
     * feeds. A wire settled by an earlier partial pass no longer reads 3 and is skipped. Ends by
     * giving slog a new empty buffer.
     */
    public static void testSimulation0(){
        if (bEdgeset.size() != 0){
            Iterator<Wire> i = bEdgeset.iterator();
            while(i.hasNext()){
                Wire w = i.next();
                if (w.getValue() == 3){//set unknown = 0
                    w.setValue(0);
                    partialSimulation(w.getTarget());
                }
            }
        }
        slog = new StringBuffer();
    }

    /**
     * 1-case mirror of testSimulation0; slog is left as it is.
     */
    public static void testSimulation1(){
        if (bEdgeset.size() != 0){
            Iterator<Wire> i = bEdgeset.iterator();
            while(i.hasNext()){
                Wire w = i.next();
                if (w.getValue() == 3){//set unknown = 1
                    w.setValue(1);
                    partialSimulation(w.getTarget());
                }
            }
        }
    }

    /**
     * Builds a gate-level graph only for its side effects: visited is cleared, and oldState0 and
     * oldState1 are seeded with node values. The graph itself is dropped.
     */
    public static synchronized void topoSortForCreatingGraph() {
        CreateGateLevelGraph();
    }
    
    /**
     * Event pass from all primary sources with the same propagation rules as partialSimulation.
     * Every part's previous value is seeded to 3, or 20 for LEDs and -1 for controllers. Each
     * dequeued part is printed with its value and visit count.
     */
    public static synchronized void fullSimulation(){
        System.out.println("in full simulation");
        createQueue();
        clearVisited();
        try{
            it = track.iterator();
            while(it.hasNext()){
                LogicSubpart ls = it.next().getLogicSubpart();

                if ((ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED || ls instanceof LiveOutput || ls instanceof GroundOutput || ls instanceof ClockOutput) && ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0 ){               
                    queue.offer(ls);
                }
                setoldState(ls, 3);
                if (ls instanceof LED){
                    setoldState(ls, 20);
                }
                if (ls instanceof Controller){
                    setoldState(ls, -1);
                }
            }
            
            while (!queue.isEmpty()){
            
                LogicSubpart node = queue.remove();
                node.update();
                pset.add(node);
                System.out.println("***************************");
                System.out.println("Queue removed: " + node  + " value : " + node.getValue() + " " + getVisited(node));
                System.out.println("***************************");
                if (bset.contains(node)){
                    setVisited(node, getVisited(node)+1);
                    setnewState(node, node.getValue());
                    if ((getoldState(node) != getnewState(node)) || (getVisited(node) <= 1)){
                        Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();
                        //              Set all nodes as to-be-visited...
                        if (node instanceof SimpleOutput){
                            node.getOutputNodes(output, "OUT");
                        }
                        else if (node instanceof LED){
                            node.getOutputNodes(output, "1");
                            node.getOutputNodes(output, "2");
                            node.getOutputNodes(output, "3");
                            node.getOutputNodes(output, "4");
                        }
                        else if (node instanceof BusConnector){
                            node.getOutputNodes(output, "1");
                            node.getOutputNodes(output, "2");
                        }
                        else if (node instanceof MemoryID){
                            String str = "";
                            for (int i = 1; i <= 12; i++){
                                str = Integer.toString(i);
                                node.getOutputNodes(output, str);
                            }
                        }
                        else if (node instanceof CPUmodule){
                            String str = "";
                            for (int i = 1; i <= 18; i++){
                                str = Integer.toString(i);
                                node.getOutputNodes(output, str);
                            }
                        }
                        else if (node instanceof Controller){
                            String str = "";
                            for (int i = 1; i <= ((Controller) node).getOutputs(); i++){
                                str = Integer.toString(i);
                                node.getOutputNodes(output, str);
                            }
                        }
                        else{
                            node.getOutputNodes(output, "1");
                        }

                       
                        while (output.size() != 0){
                            LogicSubpart ls = output.remove();
                            if (!(ls instanceof CPUmodule) && !(ls instanceof MemoryID)&& !(ls instanceof Controller) && !(ls instanceof JKflipflop) && !(ls instanceof JKPreClrflipflop)){
                                if (getVisited(ls) < 500){
                                    queue.offer(ls); 
                                }
                            }
                            else{
                                setVisited(ls, getVisited(ls)+1);
                                if (getVisited(ls) < 2){
                                    queue.offer(ls);
                                }
                            }
                        }

                        setoldState(node, getnewState(node));
                    }
                }
                else{
                    setVisited(node, getVisited(node)+1);
                    setnewState(node, node.getValue());
                    Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();
                    //              Set all nodes as to-be-visited...
                    if (node instanceof SimpleOutput){
                        node.getOutputNodes(output, "OUT");
                    }
                    else if (node instanceof LED){
                        node.getOutputNodes(output, "1");
                        node.getOutputNodes(output, "2");
                        node.getOutputNodes(output, "3");
                        node.getOutputNodes(output, "4");
                    }
                    else if (node instanceof BusConnector){
                        node.getOutputNodes(output, "1");
                        node.getOutputNodes(output, "2");
                    }
                    else if (node instanceof MemoryID){
                        String str = "";
                        for (int i = 1; i <= 12; i++){
                            str = Integer.toString(i);
                            node.getOutputNodes(output, str);
                        }
                    }
                    else if (node instanceof CPUmodule){
                        String str = "";
                        for (int i = 1; i <= 18; i++){
                            str = Integer.toString(i);
                            node.getOutputNodes(output, str);
                        }
                    }
                    else if (node instanceof Controller){
                        String str = "";
                        for (int i = 1; i <= ((Controller) node).getOutputs(); i++){
                            str = Integer.toString(i);
                            node.getOutputNodes(output, str);
                        }
                    }
                    else{
                        node.getOutputNodes(output, "1");
                    }

                    while (output.size() != 0){
                        LogicSubpart ls = output.remove();
                        HashSet<LogicSubpart> inset = new HashSet<LogicSubpart>();
                        //              prepare the input set of ls
                        inset.addAll(ls.getTargetConnections());
                        //              check if any element of input set is not set
                        inset.retainAll(pset);
                        //              if all elements are set => inset is empty
                        if (inset.isEmpty()){
                            if (!(ls instanceof CPUmodule) && !(ls instanceof MemoryID) && !(ls instanceof Controller) && !(ls instanceof JKflipflop) && !(ls instanceof JKPreClrflipflop)){
                                if (getVisited(ls) < 500){
                                    queue.offer(ls);
                                }
                            }
                            else{
                                setVisited(ls, getVisited(ls)+1);
                                if (getVisited(ls) < 2){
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
     * Event pass from all primary sources that passes events on only when a part's value changed.
     * Previous values start at 3, or 20 for LEDs and -1 for controllers, so a part whose first
     * evaluation gives 3 stops there. visited is not cleared here, so counts left by an earlier
     * pass count toward the 100-visit limit.
     */
    public static synchronized void topoSort1(){
        int eventCount = 0;

        createQueue();


        try{
            it = track.iterator();
            while(it.hasNext()){
                LogicSubpart ls = it.next().getLogicSubpart();

                if ((ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED || ls instanceof LiveOutput || ls instanceof GroundOutput || ls instanceof ClockOutput) && ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0 ){               
                    queue.offer(ls);
                }
                setoldState(ls, 3);
                if (ls instanceof LED){
                    setoldState(ls, 20);
                }
                if (ls instanceof Controller){
                    setoldState(ls, -1);
                }
            }

            while (!queue.isEmpty()){

                LogicSubpart node = queue.remove();
                node.update();

                setVisited(node, getVisited(node)+1);
                setnewState(node, node.getValue());
                if (getoldState(node) != getnewState(node)){
                    Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();
                    //              Set all nodes as to-be-visited...
                    if (node instanceof SimpleOutput){
                        node.getOutputNodes(output, "OUT");
                    }
                    else if (node instanceof LED){
                        node.getOutputNodes(output, "1");
                        node.getOutputNodes(output, "2");
                        node.getOutputNodes(output, "3");
                        node.getOutputNodes(output, "4");
                    }
                    else if (node instanceof BusConnector){
                        node.getOutputNodes(output, "1");
                        node.getOutputNodes(output, "2");
                    }
                    else if (node instanceof MemoryID){
                        String str = "";
                        for (int i = 1; i <= 12; i++){
                            str = Integer.toString(i);
                            node.getOutputNodes(output, str);
                        }
                    }
                    else if (node instanceof CPUmodule){
                        String str = "";
                        for (int i = 1; i <= 18; i++){
                            str = Integer.toString(i);
                            node.getOutputNodes(output, str);
                        }
                    }
                    else if (node instanceof Controller){
                        String str = "";
                        for (int i = 1; i <= ((Controller) node).getOutputs(); i++){
                            str = Integer.toString(i);
                            node.getOutputNodes(output, str);
                        }
                    }
                    else{
                        node.getOutputNodes(output, "1");
                    }

                   
                    while (output.size() != 0){
                        LogicSubpart ls = output.remove();
                        if (!(ls instanceof CPUmodule) && !(ls instanceof MemoryID)&& !(ls instanceof Controller) && !(ls instanceof JKflipflop) && !(ls instanceof JKPreClrflipflop)){
                            if (getVisited(ls) < 100){
                                queue.offer(ls); 
                                eventCount++;
                            }
                        }
                        else{
                            setVisited(ls, getVisited(ls)+1);
                            if (getVisited(ls) < 2){
                                queue.offer(ls);
                                eventCount++;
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
     * Replaces the panel with one sized for the given time. set_graph puts the current panel into
     * the scroll pane, so a panel replaced afterwards is not shown until set_graph runs again.
     */
    public static void create_panel(int time){

        hiBarPanel = new HiBarPanel(PAD, MAX , 50, 25, time);


    }

    /**
     * Hands the timing rows to the panel: the row map, the sample strings, the longest row length
     * mdl, and the row count split at cktinputs into inputs and outputs.
     */
    static void plot_graph(int mdl){

        int n = cktinputs+cktoutputs;


        //input set and the max nof of output signal
        hiBarPanel.setData(inouts, datastr, 50, MAX , mdl, n, cktinputs);


    }

    /**
     * Numbers primary sources from 0 upward, then LEDs and LED1 parts that have incoming wires but
     * no outgoing ones. Example: 3 sources and 2 such LEDs give keys 0 to 2 and 3 to 4, with
     * cktInput 3 and cktOutput 2.
     */
    public static void count_in_out(){
        int count1 = 0;

        int count2 = 0;
        try{
            it = track.iterator();
            while(it.hasNext()){
                LogicSubpart ls = it.next().getLogicSubpart();

                if ((ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED || ls instanceof LiveOutput || ls instanceof GroundOutput || ls instanceof ClockOutput) && ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0){
                    inout.put(count1, ls);

                    count1++;         

                }
            }
               
        }catch(ConcurrentModificationException e){
                
        }
        try{
            it = track.iterator();
            while(it.hasNext()){
                LogicSubpart ls = it.next().getLogicSubpart();

                if ((ls instanceof LED1 || ls instanceof LED) && ls.getSourceConnections().size() == 0 && ls.getTargetConnections().size() != 0){
                    inout.put(count1+count2, ls);
                    count2++;

                }
            }

        }catch(ConcurrentModificationException e){

        }

        inp = count1;
        outp = count2;
        cktInput = inp;
        cktOutput = outp;
           
    }

    /**
     * Builds the timing-diagram rows with the same numbering as count_in_out, then sizes the
     * per-row buffers and assembles the dialog around the current panel.
     */
    public static void set_graph(){

        int count1 = 0;

        int count2 = 0;
        try{
            it = track.iterator();
            while(it.hasNext()){
                LogicSubpart ls = it.next().getLogicSubpart();

                if ((ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED || ls instanceof LiveOutput || ls instanceof GroundOutput || ls instanceof ClockOutput) && ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0){
                    inouts.put(count1, ls);
                    count1++;

                }
            }
               
        }catch(ConcurrentModificationException e){
                
        }
        try{
            it = track.iterator();
            while(it.hasNext()){
                LogicSubpart ls = it.next().getLogicSubpart();

                if ((ls instanceof LED1 || ls instanceof LED) && ls.getSourceConnections().size() == 0 && ls.getTargetConnections().size() != 0){
                    inouts.put(count1+count2, ls);
                    count2++;

                }
            }

        }catch(ConcurrentModificationException e){

        }

        setInputs(count1);
        setOutputs(count2);
        n = cktinputs+cktoutputs;
        // One empty queue and one empty sample string per row; the Queue array is created without
        // a type argument.
        dataArray = new Queue[n];
        for(int i=0; i<n; i++){
            dataArray[i] = new LinkedList<Integer>();
        }
        datastr = new String[n];
        for(int j=0; j<n; j++){
            datastr[j] = "";
        }

        // The dialog hides rather than closes when dismissed, so the same dialog object can be
        // shown again.
        f.setLayout(new BorderLayout (7,8));
        JDialog.setDefaultLookAndFeelDecorated(true);
        sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        // add panel
        sp.setViewportView(hiBarPanel);
        f.add(sp);
        f.setLocationRelativeTo(null);

        f.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);

        f.pack();
        f.setSize(750,450);
        f.setResizable(true);

    }

    /**
     * Parses each datastr row one character at a time with Integer.parseInt, so every character
     * must be a decimal digit. A hexadecimal letter from an LED row makes parseInt throw
     * NumberFormatException.
     */
    private static int[][] getData(){
        int n = cktinputs + cktoutputs;

        data  = new int[n][MAX];
        char[][] data2 = new char[n][MAX];
        for( int i=0; i < n ; i++ ){
            data  = new int[n][datastr[i].length()];
            data2 = new char[n][datastr[i].length()];


            data2[i] = datastr[i].toCharArray();


            for(int j = 0; j < datastr[i].length(); j++ ){

            data[i][j] = Integer.parseInt(""+data2[i][j]);

            }

        }
        return data;

    }

    /**
     * Appends the current value of each row's part, LEDs as hexadecimal text and every other type
     * in decimal, so an LED at 12 adds c. mdl ends as the longest row length, which sets the
     * plotted width.
     */
    static void  getdata() {
        int mdl = 0;
        for (int j = 0; j < n; j++) {
            
            LogicSubpart ls = inouts.get(j);

            if (ls instanceof LED1) {

                datastr[j] = datastr[j] + ((LED1) ls).getValue();

            } else if (ls instanceof LED) {

                datastr[j] = datastr[j] + Integer.toHexString(((LED) ls).getValue());

            } else if (ls instanceof ClockOutput) {

                datastr[j] = datastr[j] + ((ClockOutput) ls).getValue();

            } else if (ls instanceof DipSwitch) {

                datastr[j] = datastr[j] + ((DipSwitch) ls).getValue();

            } else if (ls instanceof LiveOutput) {

                datastr[j] = datastr[j] + ((LiveOutput) ls).getValue();

            } else if (ls instanceof GroundOutput) {

                datastr[j] = datastr[j] + ((GroundOutput) ls).getValue();
            }
            if (mdl < datastr[j].length()) {
                mdl = datastr[j].length();
            }

        }
        plot_graph(mdl);
    }
    
    /**
     * Builds a line from the state number and the input and output arrays. Example: currentState
     * 2, stateInput [1,0] and stateOutput [1] give "[State-Input-Output]\nS2   [1, 0]   [1]". The
     * line is returned only when the first state input is 1; otherwise, including when stateInput
     * is null, the result is null.
     */
    static String getdataState(){

    		stateInStr = new String();
    		stateOutStr = new String();
    		currStateStr = new String();
    		String ss = new String();
    		ss = "[State-Input-Output]\n";
    		String s = new String();
    		s = "S";
            
    			currStateStr = String.valueOf(currentState);
    			
    			stateInStr = Arrays.toString(stateInput); //converting array of inputs to String format
    			
    			stateOutStr = Arrays.toString(stateOutput);
    			int c=0;

    	            if (stateInput!=null){
    	            	c = stateInput[0];
    	           } 
    	            currStateRow = ss + s + currStateStr + "   " + stateInStr + "   " + stateOutStr;            
    	            if (c == 1){
    	                    	            
    	            System.out.println("current state row: " + currStateRow);
    	            }
    	           
    	           if (c == 1){
    	               
    	           return currStateRow;
    	           }
    	           else{
    	               return null;
    	           }

    }

    public static void plot_state(){
    }

    /**
     * Searches the reachable components of the tracked circuit for one with the given temporary name.
     * @param name
     * @return the matching component or null
     */
    public static LogicSubpart findSubPartbyName(String name) {
        // Matches on temporary names, so it finds parts only under the names given by the last
        // renameComponents. Each call searches the circuit from the start, so callers comparing
        // many nodes pay one full search per lookup.
        LogicSubpart node=null, ls1=null;
        Queue<LogicSubpart> q = new LinkedList<LogicSubpart>();
        HashSet<LogicSubpart> seen = new HashSet<LogicSubpart>();
        //      Add all outputs to queue...
        try{
            it = track.iterator();
            while(it.hasNext()){
                node = it.next().getLogicSubpart();             
                if ((node instanceof DipSwitch || node instanceof LED1 || node instanceof LED || node instanceof LiveOutput || node instanceof GroundOutput || node instanceof ClockOutput) && node.getSourceConnections().size() != 0 && node.getTargetConnections().size() == 0){                       
                    q.offer(node);
                }
            }
            //      BFS Search
            while(!q.isEmpty()){
                node = q.remove();
                if (node.getTempName().equals(name)){
                    return node;
                }
                Queue<LogicSubpart> output5 = new LinkedList<LogicSubpart>();
                
//              Set all nodes as to-be-visited...
                if (node instanceof SimpleOutput){
                    node.getOutputNodesForSearch(output5, "OUT");
                }
                else if (node instanceof LED){
                    node.getOutputNodesForSearch(output5, "1");
                    node.getOutputNodesForSearch(output5, "2");
                    node.getOutputNodesForSearch(output5, "3");
                    node.getOutputNodesForSearch(output5, "4");
                }
                else if (node instanceof BusConnector){
                    node.getOutputNodesForSearch(output5, "1");
                    node.getOutputNodesForSearch(output5, "2");
                }
                else if (node instanceof MemoryID){
                    String str = "";
                    for (int i = 1; i <= 12; i++){
                        str = Integer.toString(i);
                        node.getOutputNodesForSearch(output5, str);
                    }
                }
                else if (node instanceof CPUmodule){
                    String str = "";
                    for (int i = 1; i <= 18; i++){
                        str = Integer.toString(i);
                        node.getOutputNodesForSearch(output5, str);
                    }
                }
                else if (node instanceof Controller){
                    String str = "";
                    for (int i = 1; i <= ((Controller) node).getOutputs(); i++){
                        str = Integer.toString(i);
                        node.getOutputNodesForSearch(output5, str);
                    }
                }
                else{
                    node.getOutputNodesForSearch(output5, "1");
                }

                while (output5.size() != 0){
                    ls1 = output5.remove();
                    // seen keeps each reached part from being queued twice, so loops in the
                    // circuit cannot keep the search running. Primary sources are not in seen and
                    // can be queued once more when reached again.
                    if (seen.add(ls1))
                        q.offer(ls1);
                }
            }
                return null;
        }catch(ConcurrentModificationException e){

        }
        return null;
  
    }

      /**
       * Returns the panel itself typed as a JTextArea, which HiBarPanel must extend for this to
       * compile.
       */
      private static  JTextArea getContent(){
        
        return hiBarPanel;
        
    }


       /**
        * Replaces the memory with a fresh copy on every load. Copies 16 entries into 18 slots, so
        * data must hold at least 16.
        */
       public static void loadMemory(String data[]) throws IOException{
            memory = new String[18];
            
            // Slots 16 and 17 stay null after the copy.
            for (int i = 0; i < 16; i++){
                memory[i] = data[i];
            }
    }

    
    /**
     * Same level split as partition, except that at level max or lower only a node whose type
     * tests as controller goes to acyclic and every other node goes to cyclic. The loop step that
     * follows is identical.
     */
    public static void oldPartition(int max, List<List<LogicSubpart>> loops, Graph g){
    	int c1 = 0, c2 = 0, updateLevel = 0;
    	cyclic.clear();
        acyclic.clear();
        Collection<Integer> set = nodeLevel.values();
        Set<Node> keys = nodeLevel.keySet();
        Iterator<Integer> itr = set.iterator();
        
        while(itr.hasNext()){
            int level = itr.next();
            if (level<=max){
                for (Node key : keys){
                    if (nodeLevel.get(key) == level){
                        if (key.getType() != "controller"){
                            cyclic.add(key.getName());
                        }
                        else{
                            acyclic.add(key.getName());
                        }
                    }
                }
            }
            else{
                for (Node key : keys){
                	if (nodeLevel.get(key) == level){
                		acyclic.add(key.getName());
                	}
                }
            }
        }
       
        for (List<LogicSubpart> l1 : loops){
        	for (LogicSubpart l2 : l1){
        		c1++; //loop component count
        		if (l2 != null){
	        		if (acyclic.contains(l2.getTempName())){
	        			c2++;
	        			int lv =0;
	        			if (getNodeLevel(g.findNodebyName(l2.getTempName())) != -1)
	        				lv =getNodeLevel(g.findNodebyName(l2.getTempName()));
	        			
	        			if (updateLevel < lv)
	    					updateLevel = lv;
	        		}
        		}
        	}
        	if (c1 == c2){ //All the loops are of acyclic components
        		if (max < updateLevel){ //check if it has any more acyclic components or not
        			for (Node e : nodeLevel.keySet()){
        				if (getNodeLevel(e) > max && getNodeLevel(e) <= updateLevel){
        					cyclic.add(e.getName());
        					acyclic.remove(e.getName());
        				}
        			}
        		}
        	}
        }
    }
    
    /**
     * Breadth-first walk from the primary sources that counts Controller parts and copies each
     * one's state table, input count minus one and output count into the shared fields. With
     * several controllers the last one dequeued wins. Example: two controllers return 2, with the
     * later one's table kept.
     */
    public static int ifcontainController(){
         clearVisitedName();

         int count = 0;
        LogicSubpart node=null, ls1=null;
        Queue<LogicSubpart> queueRen = new LinkedList<LogicSubpart>();
        //      Add all outputs to queue...
        try{
            Iterator<LogicEditPart> it1 = track.iterator();
            while(it1.hasNext()){
                LogicSubpart ls = it1.next().getLogicSubpart();
                if ((ls instanceof DipSwitch || ls instanceof LED1 || ls instanceof LED || ls instanceof LiveOutput || ls instanceof GroundOutput || ls instanceof ClockOutput) && ls.getSourceConnections().size() != 0 && ls.getTargetConnections().size() == 0){      
                   queueRen.offer(ls);
                }
                setVisitedName(ls, 0);
            }
        }catch(ConcurrentModificationException e){

        }

        while (!queueRen.isEmpty()){
            node = queueRen.remove();
            
            setVisitedName(node, 1);
            // The controller's visit count is also raised, on the table that simulation passes
            // later read.
            if (node instanceof Controller){
                setVisited(node, getVisited(node)+1);
                stateTable = node.getStateTable();                    
                controlIn = node.getInputs()-1;
                controlOut = node.getOutputs();
                
                count++;
            }
            Queue<LogicSubpart> output = new LinkedList<LogicSubpart>();

            //      Set all nodes as to-be-visited...
            if (node instanceof SimpleOutput){
                node.getOutputNodesForSearch(output, "OUT");
            }
            else if (node instanceof LED){
                node.getOutputNodesForSearch(output, "1");
                node.getOutputNodesForSearch(output, "2");
                node.getOutputNodesForSearch(output, "3");
                node.getOutputNodesForSearch(output, "4");
            }
            else if (node instanceof BusConnector){
                node.getOutputNodesForSearch(output, "1");
                node.getOutputNodesForSearch(output, "2");
            }
            else if (node instanceof MemoryID){
                String str = "";
                for (int i = 1; i <= 12; i++){
                    str = Integer.toString(i);
                    node.getOutputNodesForSearch(output, str);
                }
            }
            else if (node instanceof CPUmodule){
                String str = "";
                for (int i = 1; i <= 18; i++){
                    str = Integer.toString(i);
                    node.getOutputNodesForSearch(output, str);
                }
            }
            else if (node instanceof Controller){
                String str = "";
                for (int i = 1; i <= ((Controller) node).getOutputs(); i++){
                    str = Integer.toString(i);
                    node.getOutputNodesForSearch(output, str);
                }
            }
            else{
                node.getOutputNodesForSearch(output, "1");
            }
            while (output.size() != 0){
                ls1 = output.remove();
                if (getVisitedName(ls1) == 0){
                    if (!queueRen.contains(ls1)){
                        queueRen.offer(ls1);
                    }
                }
            }
        }
        return count;
    }

    /**
     * Returns every shared field to its starting value and replaces the timing dialog with a new
     * one. track is emptied in place, while oldTrack and trackAll are kept, so the next topoSort
     * sees a change whenever oldTrack held parts.
     */
    public static void clearAllGlobalVariables(){
    	track.clear();
        
        clktime = 0;
        controlIn = 0;
        controlOut = 0;
        controlSt = 0;
        stateTable = null;
        shell = null;
        currentState = 0;
        stateInput = null;
        stateOutput = null;
        loopList = null;
        loops = new ArrayList<List<LogicSubpart>>();

        bset = new HashSet<LogicSubpart>();
        pset = new HashSet<LogicSubpart>();
        bEdgeset = new HashSet<Wire>();
        bEdgesetNew = new HashSet<Wire>();
        convSet = new HashSet<Wire>();
        bEdgeset0 = new HashSet<Wire>();
        bEdgeset1 = new HashSet<Wire>();

        bset0 = new HashSet<String>();
        bset1 = new HashSet<String>();

        bEdgesetNode0 = new HashSet<Edge>();
        bEdgesetNode1 = new HashSet<Edge>();
        bset00 = new HashSet<Node>();
        convNodeSet = new HashSet<Node>();
        allPetals = new HashSet<HashSet<String>>();
        allFFs = new HashSet<HashSet<String>>();
        bedg = new HashSet<Edge>();
        st = new Stack<String>();
        success = true;

        bfsBackEdges = new HashSet<Edge>();

        cyclic = new HashSet<String>();
        acyclic = new HashSet<String>();
        behavioral = new HashSet<String>();

        bEdgesetTemp = new HashSet<Wire>();

        dfsFlag = false;
        clockExist = false;
        wholeEvent = false;
        doCombined = false;
        onlyTopo = false;
        wireChanged = false;
        nodeChanged = false;
        simulated = false;
        singleLengthLatchList = new ArrayList<Edge>();

        outPutBounds = new ArrayList<String>();
        inPutBounds = new ArrayList<String>();

        cktInput = 4;
        cktOutput = 4;
        newId = 0;

        visited = null;
        visitedName = null;
        visitedNode = null;
        visitedNodeName = null;

        nodeLevel = null;
        nodeColor = null;
        subpartLevel = null;
        subpartColor = null;
        priority = null;

    //  For DFS
        startTime = null;
        finishTime = null;

    //  For Simulation
        oldState = null;
        newState = null;

        oldState0= null;
        newState0= null;

        oldStateAllCase = null;
        newStateAllCase = null;

        edgeValue = null;
        nodeValueAfterCase = null;

        oldState1= null;
        newState1= null;

    //To store the path
        path = null;

    //    For wire back edge
        wirebackedge = null;
        inwirebackedge = null;
        outwirebackedge = null;

    //  Controller Table
        controllerTable = null;

    //Circuit outputs
        cktinputs = 0;
        cktoutputs = 0;

    //has Unknown values in the cyclic part
        hasUnknwn = false;

    //path between Unknown values
        caseParts = new LinkedList<LogicSubpart>();

    //Memory
        memory = null;

        index = 0;

    //time for clock
        time = 0;

    //Notify if Stable
        notifyStable = false;

    //topological list for managing ports
        topoList = null;

    //    DFS Stack
        dfsStack = new Stack<LogicSubpart>();

    //    For HiBar Panel
        opened = false;
        MAX = 1000;   //max possible cycles (X-axis length)
        PAD = 20;     //Y-axis interval
        DATA_MAX = 200;     //max no of rows (200) max inputs + outputs
        data = null;
        dataArray = null;
        datastr = null;
        stateInStr = null;
        stateOutStr = null;
        currStateStr = null;
        currStateRow=null;

        connChoice = true;

    // input output of the circuit

        inouts = new Hashtable<Integer, LogicSubpart>(); //temp storage
        inout = new Hashtable<Integer, LogicSubpart>();
        inp = 0;
        outp = 0;

        // The old dialog is disposed before its replacement is made, so no window from the
        // previous circuit stays open.
        f.dispose();
        f = new JDialog();// parent dialog
        hiBarPanel = new HiBarPanel(PAD, MAX , 50, 50, 2000);// panel for timing diagram
        sp = new JScrollPane();

        queue = null;
        queueNode = null;
        clearRaceCount();
        isPossibleRaceAround = false;
    }
    /**
     * Renames parts so node names are current, builds the gate-level graph and hands it to
     * CodeGeneration.start. newId is not reset here, so numbering continues from its present
     * value. The rename also sets nodeChanged, so the next topoSort re-analyses.
     */
    public static void GenerateStructuralVerilog(){
    	renameComponents();
        Graph gv = CreateGateLevelGraph();   	
        CodeGeneration.start(gv);
    }
}
