/*
 * Turns a circuit graph into Verilog text and writes it to verilogCode.v. start resets the shared
 * static buffers and counters and collects edges leaving source-type nodes as top-level inputs and
 * edges into bit displays as outputs. It then writes the top_module header and hands one source
 * node to traverseAndGenerate. That walk spreads through connected nodes, appending gate
 * primitives, jkFF instances and controller instances to topModule, and the module definitions
 * they need to otherModules. The controller's size and behaviour come from the counts and state
 * table in global, which start reloads on each run; the initGraph methods build small sample
 * graphs.
 */
package org.eclipse.gef.e4;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.gef.examples.logicdesigner.model.BasicFlipflop;

public class CodeGeneration {
	/**
	 * Edges leaving every source-type node; their names become top_module input ports.
	 */
	static ArrayList<Edge> inputEdges = new ArrayList<Edge>();
	/**
	 * Edges entering bit displays; their names become output ports and are listed first in the
	 * port list.
	 */
	static ArrayList<Edge> outputEdges = new ArrayList<Edge>();
	/**
	 * Text of top_module: header and declarations, then one instance or assign line per generated
	 * component, closed with endmodule after the walk.
	 */
	static StringBuilder topModule = new StringBuilder();
	/**
	 * Module definitions written before top_module in the output file: the jkFF body at most once
	 * per run, and a controller body each time a controller node is handled.
	 */
	static StringBuilder otherModules = new StringBuilder();
	/**
	 * Numbers each flip-flop's wires (q0/qn0, q1/qn1, ...) so instances get distinct names; it
	 * only rises when getJKCode actually emits an instance.
	 */
	static int jkCount = 0;
	/**
	 * Set once the jkFF definition is appended, so later flip-flops in the same run reuse it.
	 */
	static boolean jkFound = false;
	/**
	 * The controller's chart, read from global again at each start().
	 */
	static int inputs = global.controlIn; 
	static int outputs_con = global.controlOut;
	static int states = global.controlSt;
	/**
	 * Row i is state i; the first 2^inputs columns hold the next state for each input pattern, and
	 * the columns after them hold that state's output bits.
	 */
	static int[][] statetable =global.stateTable;
	

	
	//This generates a test graph for testing purpose only.
	public Graph initGraph() {
		// Two AND gates, each fed by two voltage sources, are ORed into one display; every edge
		// runs from terminal "1" of its source to a lettered input terminal.
		Graph g = new Graph();
		Node And_1_A = new Node("Positive Voltage1", 3);
		Node And_1_B = new Node("Positive Voltage2", 3);
		Node And_2_A = new Node("Positive Voltage3", 3);
		Node And_2_B = new Node("Positive Voltage4", 3);
		Node And_1 = new Node("AND1", 3);
		Node And_2 = new Node("AND2", 3);
		Node Or_1 = new Node("OR1", 3);
		Node Output = new Node("Bit Display", 3);
		Edge e1 = new Edge(And_1_A, And_1, "1", "A", 3);
		Edge e2 = new Edge(And_1_B, And_1, "1", "B", 3);
		Edge e3 = new Edge(And_2_A, And_2, "1", "A", 3);
		Edge e4 = new Edge(And_2_B, And_2, "1", "B", 3);
		Edge e5 = new Edge(And_1, Or_1, "1", "A", 3);
		Edge e6 = new Edge(And_2, Or_1, "1", "B", 3);
		Edge e7 = new Edge(Or_1, Output, "1", "A", 3);

		// Edges are attached to their source node only; the graph then receives every node and
		// every edge.
		And_1_A.addEdge(e1);
		And_1_B.addEdge(e2);
		And_2_A.addEdge(e3);
		And_2_B.addEdge(e4);
		And_1.addEdge(e5);
		And_2.addEdge(e6);
		Or_1.addEdge(e7);
		
		g.addNode(And_1_A);
		g.addNode(And_1_B);
		g.addNode(And_2_A);
		g.addNode(And_2_B);
		g.addNode(And_1);
		g.addNode(And_2);
		g.addNode(Or_1);
		g.addNode(Output);

		g.addEdge(e1);
		g.addEdge(e2);
		g.addEdge(e3);
		g.addEdge(e4);
		g.addEdge(e5);
		g.addEdge(e6);
		g.addEdge(e7);
		return g;
	}
	
	
	 //This generates a test graph for testing purpose only.
	public Graph initGraph1(){
		// A clock and two switches feed a flip-flop on BasicFlipflop terminals C, A and B, which
		// getJKCode reads as clock, j and k; one output passes through a NOT to display 1 and the
		// other goes straight to display 2.
		Graph g = new Graph();
		Node clock=new Node("Clock",3);
		Node bit1=new Node("Bit Switch 1",3);
		Node bit2=new Node("Bit Switch 2",3);
		Node jkFF=new Node("JK flipflop",3);
		Node display1=new Node("Bit Display 1",3);
		Node display2=new Node("Bit Display 2",3);
		Node not=new Node("NOT",3);
		
		Edge e1=new Edge(clock,jkFF,"1",BasicFlipflop.TERMINAL_C,3);
		Edge e2=new Edge(bit1,jkFF,"1",BasicFlipflop.TERMINAL_A,3);
		Edge e3=new Edge(bit2,jkFF,"1",BasicFlipflop.TERMINAL_B,3);
		Edge e4=new Edge(jkFF,not,"1","A",3);
		Edge e5=new Edge(not,display1,"1","A",3);
		Edge e6=new Edge(jkFF,display2,"1","A",3);

		clock.addEdge(e1);
		bit1.addEdge(e2);
		bit2.addEdge(e3);
		// Two outgoing edges on the flip-flop meet getJKCode's need for at least two outputs, one
		// of them into the NOT.
		jkFF.addEdge(e4);
		jkFF.addEdge(e6);
		not.addEdge(e5);

		g.addNode(clock);
		g.addNode(bit1);
		g.addNode(bit2);
		g.addNode(jkFF);
		g.addNode(not);
		g.addNode(display1);
		g.addNode(display2);
		
		g.addEdge(e1);
		g.addEdge(e2);
		g.addEdge(e3);
		g.addEdge(e4);
		g.addEdge(e5);
		g.addEdge(e6);
		return g;
	}
	
	 //This generates a test graph for testing purpose only.
	public Graph initGraph2(){
	 	// The controller takes the clock on terminal A and switches on B and C, and drives three
	 	// displays from from-terminals "1" to "3", following getConCode's conventions; the chart
	 	// in global needs at least three outputs for this graph.
	 	Graph g=new Graph();
	 	Node clock=new Node("Clock",3);
	 	Node bit1=new Node("Bit Switch 1",3);
	 	Node bit2=new Node("Bit Switch 2",3);
	 	Node con=new Node("Controller",3);
	 	Node display1=new Node("Bit Display 1",3);
	 	Node display2=new Node("Bit Display 2",3);
	 	Node display3=new Node("Bit Display 3",3);
	 	
	 	Edge e1=new Edge(clock,con,"1","A",3);
	 	Edge e2=new Edge(bit1,con,"1","B",3);
	 	Edge e3=new Edge(bit2,con,"1","C",3);
	 	Edge e4=new Edge(con,display1,"1","A",3);
	 	Edge e5=new Edge(con,display2,"2","A",3);
	 	Edge e6=new Edge(con,display3,"3","A",3);

	 	clock.addEdge(e1);
	 	bit1.addEdge(e2);
	 	bit2.addEdge(e3);
	 	con.addEdge(e4);
	 	con.addEdge(e5);
	 	con.addEdge(e6);

	 	g.addNode(clock);
	 	g.addNode(bit1);
	 	g.addNode(bit2);
	 	g.addNode(con);
	 	g.addNode(display1);
	 	g.addNode(display2);
	 	g.addNode(display3);

	 	g.addEdge(e1);
	 	g.addEdge(e2);
	 	g.addEdge(e3);
	 	g.addEdge(e4);
	 	g.addEdge(e5);
	 	g.addEdge(e6);
	 	return g;
	}
	public static void start(Graph g) {
		// Every static buffer and counter is reset so a previous run's text does not carry over,
		// and the controller values are reread so chart edits in global take effect.
		topModule = new StringBuilder();
		otherModules = new StringBuilder();
		inputEdges = new ArrayList<Edge>();
		outputEdges = new ArrayList<Edge>();
		jkFound = false;
		jkCount = 0;
		inputs = global.controlIn;
		outputs_con = global.controlOut;
		states = global.controlSt;
		statetable = global.stateTable;
		ArrayList<Node> node = g.getNode();
		Iterator<Node> itr = node.iterator();
		// Ends up as the last source-type node in iteration order; the walk starts from it.
		Node anInput = null;

		while (itr.hasNext()) {
			Node n = itr.next();
			// A source node contributes one input-port line per outgoing edge, not one per node.
			if (n.getType().equals("clk") || n.getType().equals("led")
					|| n.getType().equals("bitSwitch")
					|| n.getType().equals("ground") || n.getType().equals("live")) {
				inputEdges.addAll(n.getOutgoingEdges());
				anInput = n;
			} else if (n.getType().equals("bitDisplay")) {
				outputEdges.addAll(n.getIncomingEdges());
			}
		}
		// Port list: outputs first, then inputs, each followed by a comma, e.g. "X\t,\nY\t,\n"
		// before the trim below.
		topModule.append("module top_module(\n");
		Iterator<Edge> itr1 = inputEdges.iterator();
		Iterator<Edge> itr2 = outputEdges.iterator();
		while (itr2.hasNext()) {
			topModule.append(removeInvalidCharacters(itr2.next().getName()) + "\t"
					+ ",\n");
		}
		while (itr1.hasNext()) {
			topModule.append(removeInvalidCharacters(itr1.next().getName())
					+ "\t" + ",\n");
		}
		// Drops the comma after the last port; with no edges there is none, the guard skips the
		// delete, and the header becomes "module top_module(\n);".
		int lastComma = topModule.lastIndexOf(",");
		if (lastComma >= 0)
			topModule.deleteCharAt(lastComma);
		topModule.append(");\n\n");
		itr1 = inputEdges.iterator();
		itr2 = outputEdges.iterator();
		while (itr1.hasNext()) {
			topModule.append("input\t"
					+ removeInvalidCharacters(itr1.next().getName()) + "\t;\n");
		}
		while (itr2.hasNext()) {
			topModule.append("output\t"
					+ removeInvalidCharacters(itr2.next().getName()) + "\t;\n");
		}
		topModule.append("\n\n");

		// Without at least one input edge and one output edge no instance is generated and no file
		// is written; the header stays only in topModule.
		if (inputEdges.size() > 0 && outputEdges.size() > 0 ) {
			traverseAndGenerate(anInput);
		}
	}
	private static void traverseAndGenerate(Node startNode) {
		String code_con;
		// The head of queue is always the node being processed; neighbours are appended behind it,
		// and visited entries are discarded when the next one is chosen.
		LinkedList<Node> queue = new LinkedList<Node>();
		List<Node> outputs = startNode.getOutputs();
		Iterator<Node> itr = outputs.iterator();
		while (itr.hasNext()) {
			Node out = itr.next();
			queue.add(out);
		}

		Node out = null;

		// Removing and reinserting at index 0 leaves the queue unchanged while taking its head as
		// out; if startNode has no outputs, out stays null and the loop never runs.
		if (queue.size() != 0) {
			out = queue.remove();
			queue.add(0, out);

		}
		int count = 0;
		while (queue.size() != 0) {

			List<Edge> inputedges = out.getIncomingEdges();
			List<Edge> outputedges = out.getOutgoingEdges();
			String type = out.getType();
			String call;
			// A gate gets one primitive instance per outgoing edge, each with that edge as output
			// and all incoming edges as inputs, so a gate driving two wires emits two instances
			// with the same inputs.
			if (type.equalsIgnoreCase("and") || type.equalsIgnoreCase("or")
					|| type.equalsIgnoreCase("not")
					|| type.equalsIgnoreCase("xnor")
					|| type.equalsIgnoreCase("xor")
					|| type.equalsIgnoreCase("nand")
					|| type.equalsIgnoreCase("nor")) {
				Iterator<Edge> itro = outputedges.iterator();
				while (itro.hasNext()) {
					call = getGateCode(type, inputedges.size(), inputedges,
								itro.next());
						topModule.append(call);
				}
			} else if (type.equalsIgnoreCase("jk")) {
				// Looks among the flip-flop's output nodes for a NOT, stopping at the first one
				// found.
				List<Node> outputNodes = out.getOutputs();
				Iterator<Node> nitr = outputNodes.iterator();
				Node not = null;
				while (nitr.hasNext()) {
					Node next = nitr.next();
					if(next.getType().equalsIgnoreCase("not")) {
						not = next;
						// Marking the NOT visited keeps the walk from emitting a separate gate for
						// it, since its outputs are assigned from qn in the flip-flop code. If no
						// NOT output exists, not stays null.
						not.setVisited(true);
						break;
					}
				}
				if (!jkFound) {
					String str = "module jkFF(q,q1,j,k,c);\noutput q,q1;\n"
							+ "input j,k,c;\nreg q,q1;\n"
							+ "initial begin q=1'b0; q1=1'b1; end\n"
							+ "always @ (posedge c)\n"
							+ "\tbegin\n"
							+ "\t\tcase({j,k})\n"
							+ "\t\t\t{1'b0,1'b0}: begin q=q; q1=q1; end\n"
							+ "\t\t\t{1'b0,1'b1}: begin q=1'b0; q1=1'b1; end\n"
							+ "\t\t\t{1'b1,1'b0}:begin q=1'b1; q1=1'b0; end\n"
							+ "\t\t\t{1'b1,1'b1}: begin q=~q; q1=~q1; end\n"
							+ "\t\tendcase\n" + "\tend\nendmodule\n\n";
					otherModules.append(str);
					jkFound = true;
				}
				String call_JK = getJKCode(out.getName(), inputedges, outputedges, not);
				topModule.append(call_JK);
			} else if (type.equalsIgnoreCase("controller")) {
				int i, j,k, len;
				// conditions is the number of input patterns, e.g. inputs = 2 gives 4; it is also
				// the column where output bits start in statetable.
				int conditions = (int) Math.pow(2, inputs);
				code_con = "";
				code_con += "module controller(\n";
				code_con += "clock , // Clock\n";

				for (i = 0; i < inputs; i++)
					code_con += "req_" + i
							+ " , // Active high request from agent " + i + "\n";

				// All grant ports but the last get a trailing comma; the loop leaves i at
				// outputs_con - 1, so the last port is written after it without one.
				for (i = 0; i < outputs_con - 1; i++)
					code_con += "gnt_" + i + " , // Active high grant to agent "
							+ i + "\n";
				code_con += "gnt_" + i + "  // Active high grant to agent " + i
						+ "\n";

				code_con += ");\n";

				/*************************************************************************************
				 Defines the direction of the ports.
				 **************************************************************************************/

				code_con += "// Port declaration here\n";
				// inputs
				code_con += "input clock ; // Clock\n";
				for (i = 0; i < inputs; i++)
					code_con += "input req_" + i
							+ " ; // Active high request from agent " + i + "\n";

				// outputs
				for (i = 0; i < outputs_con; i++)
					code_con += "output gnt_" + i
							+ " ; // Active high grant to agent " + i + "\n";

				code_con += "// Internal Variables\n";

				for (i = 0; i < outputs_con; i++)
					code_con += "reg gnt_" + i
							+ " ; // Active high grant to agent " + i + "\n";

				// k is floor(log2(states - 1)), so k + 1 bits hold the largest state index; e.g.
				// states = 6 gives log2(5) ≈ 2.32, k = 2, len = 3, and GNT5 = 3'b101.
				k = (int) (Math.log(states - 1) / Math.log(2));
				len = IntegerToBinary(states - 1, k + 1).length();

				// declares one parameter with a unique binary id per state
				for (i = 0; i < states; i++)
					code_con += "parameter  GNT" + i + "  = " + len + "'b"
							+ IntegerToBinary(i, k + 1) + ";//this is state" + i
							+ "\n";

				code_con += "reg [" + (len - 1) + ":0] state, next_state;"
						+ "\n";
				code_con += "reg [" + (inputs - 1) + ":0] x;" + "\n";

				// now define a sequential process for state transitions
				code_con += "always @ (posedge clock)  begin\n";

				// Samples the requests into x on each clock edge with req_0 as the most
				// significant bit, e.g. inputs = 3 gives "x<={req_0,req_1,req_2};".
				code_con += "x<={";
				for (i = 0; i < inputs - 1; i++)
					code_con += "req_" + i + ",";
				code_con += "req_" + i + "};" + "\n end\n";

				//set the initial state to be GNT0
				code_con += "initial begin\n";
				code_con += "state = GNT0;\n";
				code_con += "end\n";

				code_con += "always @";
				code_con += " (state or x)\n";
				code_con += "begin\n";
				code_con += "  case(state)\n";

				/**********************************************************************************
				 Define the next state process depending on the bit pattern present in X.
				 ***********************************************************************************/
				for (i = 0; i < states; i++) {
					code_con += "    GNT" + i + " : ";
					for (j = 0; j < conditions; j++) {
						if (j == 0) {
							code_con += "if (x == " + inputs + "'b"
									+ IntegerToBinary(j, inputs) + ") begin\n";
							code_con += "  \t      next_state = GNT"
									+ statetable[i][j] + ";\n";
							code_con += "           end\n";
						} else {
							code_con += "           else if (x == " + inputs
									+ "'b" + IntegerToBinary(j, inputs)
									+ ") begin\n";
							code_con += "  \t      next_state = GNT"
									+ statetable[i][j] + ";\n";
							code_con += "           end\n";
						}
					}
					code_con += "           else begin\n";
					code_con += "     \t     next_state = GNT" + i + ";\n";
					code_con += "           end\n";
				}
				code_con += " \t   default : next_state = GNT0;\n";
				code_con += "  endcase\n\n";
				code_con += "end\n\n\n";

				//make the combo process sequential
				code_con += "always @(posedge clock)\n";
				code_con += "    begin\n";
				code_con += "         state=next_state;\n";
				code_con += "    end\n\n\n";

				// now create the combo logic for outputs
				code_con += "always @ (state)\n";
				code_con += "begin : OUTPUT_LOGIC\n";
				code_con += "    case(state)\n";
				// Output bits for state i come from statetable[i][conditions + j]; with inputs =
				// 2, gnt_0 in state 3 reads statetable[3][4].
				for (i = 0; i < states; i++) {
					code_con += "   GNT" + i + " : begin\n";
					for (j = 0; j < outputs_con; j++) {
						code_con += "                gnt_" + j
								+ " <= #1 1'b" + statetable[i][conditions + j]
								+ ";\n";
					}
					code_con += "\t       end\n";
				}
				code_con += "     default : state <= #1 GNT0;\n";
				code_con += "    endcase\n";

				code_con += "  end\n\n";

				code_con += "endmodule\n";
				otherModules.append(code_con);
				String call_con = getConCode(out.getName(), inputedges,
						outputedges);
				topModule.append(call_con);
			}
			// Once out is handled it leaves the head, and its unvisited inputs and outputs join
			// the queue, so the walk spreads backwards as well as forwards and reaches only nodes
			// connected to startNode. Sources and displays produce no code but are still marked
			// and expanded.
			out.setVisited(true);
			queue.remove();
			List<Node> inputs = out.getInputs();
			itr = inputs.iterator();
			while (itr.hasNext()) {
				Node in = itr.next();
				if (!in.isVisited()) {
					queue.add(in);
				}
			}
			List<Node> outputs1 = out.getOutputs();
			itr = outputs1.iterator();
			while (itr.hasNext()) {
				Node out1 = itr.next();
				if (!out1.isVisited()) {
					queue.add(out1);
				}
			}

			// Visited entries are popped and dropped, and the first unvisited one goes back to the
			// head as the next out; a node can be queued more than once, and this skip keeps it
			// from being generated twice.
			while (queue.size() != 0) {
				out = queue.remove();
				if (!out.isVisited()) {
					queue.add(0, out);
					break;
				}
			}
			count++;
		}
		topModule.append("\nendmodule");
		PrintWriter code;
		// PrintWriter creates or truncates the file in the working directory; if it cannot be
		// opened, the stack trace is printed and nothing is written.
		try {
			code = new PrintWriter(new File("verilogCode.v"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		// Definitions go first, then top_module that instantiates them.
		code.println(otherModules);
		code.println(topModule);
		code.close();

	}

	/**
	 * Builds a gate primitive instance: the type, then the output edge name, then each input edge
	 * name, e.g. "and(w3,w1,w2);\n" for two inputs.
	 */
	private static String getGateCode(String type, int size,
			List<Edge> in, Edge out) {
		String code = "";
		code += type + "(";
		Iterator<Edge> itr1 = in.iterator();
		code += removeInvalidCharacters(out.getName()) + ",";

		while (itr1.hasNext()) {
			code += removeInvalidCharacters(itr1.next().getName()) + ",";
		}
		// Drops the comma after the last name; the output name guarantees there is at least one.
		code = code.substring(0, code.length() - 1);
		code += ");\n";
		return code;
	}
	/**
	 * Emits an instance only when the node has exactly three incoming and at least two outgoing
	 * edges; otherwise it returns an empty string and jkCount is left unchanged.
	 */
	private static String getJKCode(String name, List<Edge> in, List<Edge> out, Node not) {
		String code = "";
		Edge j = null, k = null, clk = null;
		if (in.size() == 3 && out.size() >= 2) {
			code += "jkFF ";
			code += removeInvalidCharacters(name) + "(";
			Iterator<Edge> itr1 = in.iterator();
			while (itr1.hasNext()) {
				Edge next = itr1.next();
				// Inputs are matched by destination terminal (A is j, B is k, C is the clock) to
				// fit the jkFF port order q, q1, j, k, c; a terminal with no edge leaves its
				// variable null.
				if (next.getToTerminal().equals(BasicFlipflop.TERMINAL_A))
					j = next;
				else if (next.getToTerminal().equals(BasicFlipflop.TERMINAL_C))
					clk = next;
				else if (next.getToTerminal().equals(BasicFlipflop.TERMINAL_B))
					k = next;
			}
			// Removes the edge into the NOT, taken as its first incoming edge, so it is not
			// assigned from q; the NOT's own outgoing edges are driven by qn instead. In
			// initGraph1 with jkCount = 0, the display-2 edge gets "= q0" and the NOT-to-display-1
			// edge gets "= qn0".
			if (not != null)
				out.remove(not.getIncomingEdge(0));
			List<Edge> qn_assign = not != null ? not.getOutgoingEdges() : new ArrayList<Edge>();
			List<Edge> q_assign = out;
			code += ("q" + jkCount + ", ") + ("qn" + jkCount + ", ")
					+ removeInvalidCharacters(j.getName()) + ", "
					+ removeInvalidCharacters(k.getName()) + ", "
					+ removeInvalidCharacters(clk.getName()) + ");\n";

			Iterator<Edge> q_itr = q_assign.iterator();
			Iterator<Edge> qn_itr = qn_assign.iterator();

			while (q_itr.hasNext()) {
				Edge next = q_itr.next();
				code += "assign " + removeInvalidCharacters(next.getName())
						+ " = " + "q" + jkCount + ";\n";
			}
			while (qn_itr.hasNext()) {
				Edge next = qn_itr.next();
				code += "assign " + removeInvalidCharacters(next.getName())
						+ " = " + "qn" + jkCount + ";\n";
			}
			jkCount++;
			// Puts the edge back so the node's outgoing edges end as they began. The edge is
			// added at the end of the list, so the original order is not kept.
			if (not != null)
				out.add(not.getIncomingEdge(0));
		}
		return code;
	}
	
	/**
	 * The controller node needs an incoming edge on terminal A, because clock.getName() is called
	 * on it without a check.
	 */
	private static String getConCode(String name, List<Edge> in, List<Edge> out) {
		String code = "";
		ArrayList<Edge> e = new ArrayList<Edge>();
		Edge clock = null;
		Iterator<Edge> itr = in.iterator();
		while (itr.hasNext()) {
			Edge next = itr.next();
			// Terminal "A" on the controller is the clock; every other incoming edge becomes a
			// request input, in terminal order (B first, the most significant, as the simulator reads it).
			if (next.getToTerminal().equals("A")) {
				clock = next;
			} else {
				e.add(next);
			}
		}
		// Sorting by terminal name orders requests B, C, D, ...; placed positionally after the
		// clock, the first one binds to req_0.
		e.sort((a, b) -> a.getToTerminal().compareTo(b.getToTerminal()));
		ArrayList<ArrayList<Edge>> output_assigns = new ArrayList<ArrayList<Edge>>();
		int i;
		// One bucket per controller output; an edge from terminal "n" lands in bucket n - 1 and is
		// assigned from out(n-1), e.g. terminal "2" gives "assign name = out1;". The terminal must
		// parse as a number from 1 to outputs_con.
		for (i = 0; i < outputs_con; i++) {
			output_assigns.add(new ArrayList<Edge>());
		}
		Iterator<Edge> itr1 = out.iterator();
		while (itr1.hasNext()) {
			Edge next = itr1.next();

			output_assigns
					.get(Integer.parseInt(next.getFromTerminal()) - 1).add(next);
		}
		code += "controller " + removeInvalidCharacters(name) + "("
				+ removeInvalidCharacters(clock.getName()) + ", ";
		itr = e.iterator();
		while (itr.hasNext()) {
			code += removeInvalidCharacters(itr.next().getName())
					+ ", ";
		}

		// The outN wires bind positionally to gnt_0 onwards; the substring then cuts the final ",
		// ".
		for (i = 0; i < outputs_con; i++) {
			code += "out" + i + ", ";
		}
		code = code.substring(0, code.length() - 2);
		code += ");\n";
		i = 0;
		Iterator<ArrayList<Edge>> itri = output_assigns.iterator();
		while (itri.hasNext()) {
			ArrayList<Edge> assigns = itri.next();
			itr = assigns.iterator();
			while (itr.hasNext()) {
				code += "assign "
						+ removeInvalidCharacters(itr.next().getName())
						+ " = " + "out" + i + ";\n";
			}
			i++;
		}
		return code;
	}
		
	/**
	 * Strips spaces and '#' and keeps every other character, e.g. "Bit Switch 1" becomes
	 * "BitSwitch1".
	 */
	private static String removeInvalidCharacters(String name) {
		String valid = "";
		for (int i = 0; i < name.length(); i++) {
			char ch = name.charAt(i);
			if (ch != ' ' && ch != '#') {
				valid += ch;
			}
		}
		return valid;
	}
	/**
	 * Writes the low numBits bits of value, most significant first: bits are collected lowest
	 * first by repeated division, then reversed. (5, 4) collects "1010" and returns "0101"; higher
	 * bits are dropped, so (5, 2) gives "01".
	 */
	private static String IntegerToBinary(int value, int numBits) {
		String s = "", s1 = "";

		for (int i = 0; i < numBits; i++) {
			int quotient = value / 2;
			int remainder = value % 2;
			value = quotient;

			s += remainder;

		}

		int length = s.length();

		for (int i = length - 1; i >= 0; i--) {
			s1 += s.charAt(i);
		}
		return s1;
	}


}
