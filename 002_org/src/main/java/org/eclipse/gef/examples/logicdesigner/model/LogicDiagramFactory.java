/*
 * Builds the parts of the logic designer example in code. Most create methods make a Circuit,
 * Circuit16, Circuit24, Circuit32 or CircuitD, add gates and smaller composites as children, and
 * wire them with connect; setChildren then hides and shrinks those children, and a label is laid
 * over the result. Larger parts reuse smaller ones, so a Booth datapath or a cache is a tree of
 * adders, multiplexers, decoders, flip-flops and RAM cells built by nested calls. Inside a
 * composite, a wire that leaves the circuit's own TERMINALS_OUT[i] carries what its parent feeds
 * into TERMINALS_IN[i], and an inner result sent to TERMINALS_IN[j] is what the parent reads at
 * TERMINALS_OUT[j]; pin numbers in the comments are indices plus one. The getXxxFactory methods
 * wrap the builders in CreationFactory objects, createLargeModel and createModel build whole
 * diagrams, and createEmptyModel also stores its diagram in the shared static root.
 */
package org.eclipse.gef.examples.logicdesigner.model;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.e4.global;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.gef.requests.CreationFactory;

/**
 * A factory for creating a variety of logic diagrams. Note that some the
 * created diagrams contain others. Also, this class only exists for the
 * convenience of the example. It is not intented to represent a best practice
 * for how diagrams are created in a GEF based application.
 */
/**
 * Factory methods that build composite logic circuits (JK flip-flop, shift register,
 * 4-bit register, Booth's multiplier) by wiring together subcircuits and gates.
 */
public class LogicDiagramFactory {

	/**
	 * Shared diagram. createEmptyModel sets it directly and getRootElement fills it once on
	 * demand. createLargeModel and createModel each declare their own local root and leave this
	 * field as it is.
	 */
	static LogicDiagram root;

	/**
	 * Joins terminal t1 of e1 to terminal t2 of e2 with a new Wire whose source is e1, so argument
	 * order decides the signal's direction. The two attach calls come after all four setters, so
	 * each end is attached with the source, the target and both terminal names already set.
	 * Terminal names are plain strings taken from the parts' constant arrays, which is how every
	 * builder below picks a pin.
	 */
	protected static void connect(LogicSubpart e1, String t1, LogicSubpart e2, String t2) {
		Wire wire = new Wire();
		wire.setSource(e1);
		wire.setSourceTerminal(t1);
		wire.setTarget(e2);
		wire.setTargetTerminal(t2);
		wire.attachSource();
		wire.attachTarget();
	}

	// sizes the circuit by its type and hides, fixes and shrinks its inner parts
	public static void setChildren(LogicDiagram e) {
		// Every subpart receives this same Point and the same small Dimension, so all hidden
		// children end up stacked at (0, 0) with a size of 10 by 10.
		Point point = new Point(0, 0);
		Dimension small = new Dimension(10, 10);
		Dimension medium = new Dimension(50, 45);
		Dimension large = new Dimension(100, 45);
		Dimension vlarge = new Dimension(150, 45);
		Dimension vvlarge = new Dimension(200, 45);

		// The first instanceof that matches wins. A Circuit or Circuit1 gets 50 by 45; failing
		// those, a Circuit16 gets 100 by 45, a Circuit24 150 by 45 and a Circuit32 200 by 45. A
		// diagram that matches none of them keeps the size it already had.
		if (e instanceof Circuit || e instanceof Circuit1) {
			e.setSize(medium);
		} else if (e instanceof Circuit16) {
			e.setSize(large);
		} else if (e instanceof Circuit24) {
			e.setSize(vlarge);
		} else if (e instanceof Circuit32) {
			e.setSize(vvlarge);
		}

		// Resizing is turned off for every diagram passed in, whichever size branch ran, or none.
		e.setResizable(false);

		// The list is read after the builder has added and wired all its parts, so only the
		// children present at this point are touched. A label added afterwards is outside this
		// loop and stays visible at its own size.
		List<LogicElement> list = e.getChildren();

		for (int i = 0; i < list.size(); i++) {
			LogicElement elm = list.get(i);

			// Only LogicSubpart children are hidden, moved to the corner, shrunk and fixed; a
			// child of any other type keeps its settings.
			if (elm instanceof LogicSubpart) {

				((LogicSubpart) elm).setVisibilityValue(false);

				((LogicSubpart) elm).setLocation(point);
				((LogicSubpart) elm).setSize(small);
				((LogicSubpart) elm).setResizable(false);
			}
		}
	}

	/**
	 * 2-to-4 decoder on pins 2 and 4 (indices 1 and 3). Each NAND has both inputs on one pin, so
	 * it acts as an inverter, and each AND combines the two pins or their inverses. With x1 on pin
	 * 2 and x3 on pin 4: both at 0 raise pin 8, x3 alone raises pin 7, x1 alone raises pin 6 and
	 * both at 1 raise pin 5. Example: x1 = 1, x3 = 0 makes nand1 0 and nand0 1, so only and2 is 1,
	 * on pin 6.
	 */
	public static Object createDecoder2to4() {
		// create label
		LogicLabel lb = new LogicLabel();
		lb.setLabelContents("Dec");

		Circuit circuit = new Circuit();

		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));

		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_Decoder2to4_Description);

		// firstly create gates
		Gate and0 = new AndGate();
		Gate and1 = new AndGate();
		Gate and2 = new AndGate();
		Gate and3 = new AndGate();
		Gate nand0 = new NandGate();
		Gate nand1 = new NandGate();

		circuit.addChild(and0);
		circuit.addChild(and1);
		circuit.addChild(and2);
		circuit.addChild(and3);
		circuit.addChild(nand0);
		circuit.addChild(nand1);

		// nand0 gets pin 4 on both inputs and nand1 gets pin 2 on both, so they output NOT x3 and
		// NOT x1.
		connect(circuit, Circuit.TERMINALS_OUT[3], nand0, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[3], nand0, Gate.TERMINAL_B);
		connect(circuit, Circuit.TERMINALS_OUT[1], nand1, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[1], nand1, Gate.TERMINAL_B);

		// and0 needs both inverted pins at 1, so pin 8 is high only when pins 2 and 4 are both 0.
		connect(nand0, SimpleOutput.TERMINAL_OUT, and0, Gate.TERMINAL_A);
		connect(nand1, SimpleOutput.TERMINAL_OUT, and0, Gate.TERMINAL_B);
		connect(and0, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[7]);

		// and1 is x3 AND NOT x1, which drives pin 7.
		connect(circuit, Circuit.TERMINALS_OUT[3], and1, Gate.TERMINAL_A);
		connect(nand1, SimpleOutput.TERMINAL_OUT, and1, Gate.TERMINAL_B);
		connect(and1, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[6]);

		// and2 is x1 AND NOT x3, which drives pin 6.
		connect(circuit, Circuit.TERMINALS_OUT[1], and2, Gate.TERMINAL_A);
		connect(nand0, SimpleOutput.TERMINAL_OUT, and2, Gate.TERMINAL_B);
		connect(and2, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[5]);

		// and3 takes both raw pins, so pin 5 is high only when both selects are 1.
		connect(circuit, Circuit.TERMINALS_OUT[1], and3, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[3], and3, Gate.TERMINAL_B);
		connect(and3, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[4]);

		// setChildren runs after all wiring and before the label is added, which hides the six
		// gates and sets the circuit to 50 by 45. The label's size is taken from that result: 45
		// by 40.
		setChildren(circuit);

		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));

		lb.setSelectable(false);
		// Added last and not selectable, so the label is the one child setChildren never reached.
		circuit.addChild(lb);
		return circuit;
	}

	/**
	 * Decoder with enable. Pins 3 and 4 (indices 2 and 3) drive the inner decoder's select pins 2
	 * and 4, and each of its four outputs is ANDed with pin 1. With pin 1 at 0 all four outputs
	 * are 0. With pin 1 at 1 the outputs follow the inner decoder's order; for example, pins 3 and
	 * 4 both at 0 raise pin 8.
	 */
	public static Object createDecoder2to4Enable() {
		// create label
		LogicLabel lb = new LogicLabel();
		lb.setLabelContents("Dec:2X4(en)");

		Circuit circuit = new Circuit();

		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));

		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_Decoder2to4Enable_Description);

		// firstly create level 2 circuit
		Circuit circuit1 = (Circuit) createDecoder2to4();
		//then gates
		Gate and1 = new AndGate();
		Gate and2 = new AndGate();
		Gate and3 = new AndGate();
		Gate and4 = new AndGate();

		circuit.addChild(and1);
		circuit.addChild(and2);
		circuit.addChild(and3);
		circuit.addChild(and4);
		// The nested decoder is already finished, with its own hidden children and label, and is
		// wired here as a single 8-pin part.
		circuit.addChild(circuit1);

		// Outer index 2 feeds the inner decoder's index 1 and outer index 3 its index 3; inside
		// the decoder these are read as its TERMINALS_OUT[1] and [3].
		connect(circuit, Circuit.TERMINALS_OUT[2], circuit1, Circuit.TERMINALS_IN[1]);
		connect(circuit, Circuit.TERMINALS_OUT[3], circuit1, Circuit.TERMINALS_IN[3]);

		// Each inner decoder output, read from TERMINALS_OUT[7..4], is ANDed with the enable on
		// pin 1 and sent to the same index of this circuit.
		connect(circuit1, Circuit.TERMINALS_OUT[7], and1, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[0], and1, Gate.TERMINAL_B);
		connect(and1, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[7]);

		connect(circuit1, Circuit.TERMINALS_OUT[6], and2, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[0], and2, Gate.TERMINAL_B);
		connect(and2, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[6]);

		connect(circuit1, Circuit.TERMINALS_OUT[5], and3, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[0], and3, Gate.TERMINAL_B);
		connect(and3, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[5]);

		connect(circuit1, Circuit.TERMINALS_OUT[4], and4, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[0], and4, Gate.TERMINAL_B);
		connect(and4, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[4]);

		setChildren(circuit);

		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));

		lb.setSelectable(false);
		circuit.addChild(lb);
		return circuit;
	}

	/**
	 * 2-to-1 multiplexer. Pin 1 (index 0) is the select: when it is 1, pin 3 (index 2) reaches pin
	 * 8, and when it is 0, pin 4 (index 3) does. Example: select 0 and pin 4 = 1 make and0 = NOT 0
	 * AND 1 = 1 and and1 = 0, so the OR puts 1 on pin 8.
	 */
	public static Object createMux2to1() {
		// create label
		LogicLabel lb = new LogicLabel();
		lb.setLabelContents("Mux 2:1");

		// create circuit
		Circuit circuit = new Circuit();

		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_Mux2to1_Description);

		// firstly create gates
		Gate and0 = new AndGate();
		Gate and1 = new AndGate();
		Gate or1 = new OrGate();
		Gate2 not1 = new NotGate();

		circuit.addChild(and0);
		circuit.addChild(and1);
		circuit.addChild(or1);
		circuit.addChild(not1);

		// and1 opens when the select is 1 and passes pin 3.
		connect(circuit, Circuit.TERMINALS_OUT[0], and1, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[2], and1, Gate.TERMINAL_B);

		// The NotGate inverts the select before and0, so and0 and and1 are never open together and
		// at most one of them can be 1.
		connect(circuit, Circuit.TERMINALS_OUT[0], not1, Gate.TERMINAL_A);
		connect(not1, SimpleOutput.TERMINAL_OUT, and0, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[3], and0, Gate.TERMINAL_B);

		// The OR merges the two gated inputs; with only one AND open, it simply passes the chosen
		// input.
		connect(and0, SimpleOutput.TERMINAL_OUT, or1, Gate.TERMINAL_A);
		connect(and1, SimpleOutput.TERMINAL_OUT, or1, Gate.TERMINAL_B);
		connect(or1, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[7]);

		setChildren(circuit);

		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));

		lb.setSelectable(false);
		circuit.addChild(lb);
		return circuit;
	}

	/**
	 * 4-to-1 multiplexer on a 16-pin circuit, built around the 2-to-4 decoder. Pins 3 and 4
	 * (indices 2 and 3) select, pins 5 to 8 (indices 4 to 7) are data, and the result leaves on
	 * pin 16. Both selects at 0 pass pin 8, pin 4 alone passes pin 7, pin 3 alone passes pin 6,
	 * and both at 1 pass pin 5. Each decoder output opens one AND, and a two-level OR tree merges
	 * the four ANDs.
	 */
	public static Object createMux4to1() {
		// create label
		LogicLabel lb = new LogicLabel();
		lb.setLabelContents("Mux 4:1");

		// create circuit
		Circuit16 circuit = new Circuit16();

		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_Mux4to1_Description);

		// firstly create 2to4 decoder circuit
		Circuit circuit1 = (Circuit) createDecoder2to4();

		//then gates
		Gate and0 = new AndGate();
		Gate and1 = new AndGate();
		Gate and2 = new AndGate();
		Gate and3 = new AndGate();
		Gate or1 = new OrGate();
		Gate or2 = new OrGate();
		Gate or3 = new OrGate();

		circuit.addChild(and0);
		circuit.addChild(and1);
		circuit.addChild(and2);
		circuit.addChild(and3);
		circuit.addChild(or1);
		circuit.addChild(or2);
		circuit.addChild(or3);
		circuit.addChild(circuit1);

		// The outer selects go to the inner decoder's indices 1 and 3, in the same way as in the
		// decoder with enable.
		connect(circuit, Circuit16.TERMINALS_OUT[2], circuit1, Circuit.TERMINALS_IN[1]);
		connect(circuit, Circuit16.TERMINALS_OUT[3], circuit1, Circuit.TERMINALS_IN[3]);

		// Decoder output 7, high when both selects are 0, opens and0 for data pin 8; outputs 6, 5
		// and 4 open and1, and2 and and3 for data pins 7, 6 and 5.
		connect(circuit1, Circuit.TERMINALS_OUT[7], and0, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[7], and0, Gate.TERMINAL_B);

		connect(circuit1, Circuit.TERMINALS_OUT[6], and1, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[6], and1, Gate.TERMINAL_B);

		connect(circuit1, Circuit.TERMINALS_OUT[5], and2, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[5], and2, Gate.TERMINAL_B);

		connect(circuit1, Circuit.TERMINALS_OUT[4], and3, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[4], and3, Gate.TERMINAL_B);

		// Exactly one decoder output is 1 for any select value, so at most one AND is high and the
		// OR tree reproduces the chosen data bit.
		connect(and0, SimpleOutput.TERMINAL_OUT, or1, Gate.TERMINAL_A);
		connect(and1, SimpleOutput.TERMINAL_OUT, or1, Gate.TERMINAL_B);

		connect(and2, SimpleOutput.TERMINAL_OUT, or2, Gate.TERMINAL_A);
		connect(and3, SimpleOutput.TERMINAL_OUT, or2, Gate.TERMINAL_B);

		// or3 merges the two halves of the tree into the single output on pin 16.
		connect(or1, SimpleOutput.TERMINAL_OUT, or3, Gate.TERMINAL_A);
		connect(or2, SimpleOutput.TERMINAL_OUT, or3, Gate.TERMINAL_B);
		connect(or3, SimpleOutput.TERMINAL_OUT, circuit, Circuit16.TERMINALS_IN[15]);

		setChildren(circuit);

		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));

		lb.setSelectable(false);
		circuit.addChild(lb);
		return circuit;
	}

	/**
	 * Same selection and data pins as the plain 4-to-1 multiplexer, but every AND has a third
	 * input tied to pin 1 (index 0). A 0 on pin 1 therefore forces pin 16 to 0, whatever the
	 * selects and data are.
	 */
	public static Object createMux4to1Enable() {
		// create label
		LogicLabel lb = new LogicLabel();
		lb.setLabelContents("Mux 4:1(En)");

		// create circuit
		Circuit16 circuit = new Circuit16();

		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_Mux4to1Enable_Description);

		// firstly create 2to4 decoder circuit
		Circuit circuit1 = (Circuit) createDecoder2to4();

		//then 3 input AND gates
		Gate3 and0 = new AndGate3();
		Gate3 and1 = new AndGate3();
		Gate3 and2 = new AndGate3();
		Gate3 and3 = new AndGate3();

		//then gates
		Gate or1 = new OrGate();
		Gate or2 = new OrGate();
		Gate or3 = new OrGate();

		circuit.addChild(and0);
		circuit.addChild(and1);
		circuit.addChild(and2);
		circuit.addChild(and3);
		circuit.addChild(or1);
		circuit.addChild(or2);
		circuit.addChild(or3);
		circuit.addChild(circuit1);

		connect(circuit, Circuit16.TERMINALS_OUT[2], circuit1, Circuit.TERMINALS_IN[1]);
		connect(circuit, Circuit16.TERMINALS_OUT[3], circuit1, Circuit.TERMINALS_IN[3]);

		// Each three-input AND takes its decoder line on A, its data pin on B and the enable on C.
		connect(circuit1, Circuit.TERMINALS_OUT[7], and0, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[7], and0, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[0], and0, Gate3.TERMINAL_C);

		connect(circuit1, Circuit.TERMINALS_OUT[6], and1, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[6], and1, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[0], and1, Gate3.TERMINAL_C);

		connect(circuit1, Circuit.TERMINALS_OUT[5], and2, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[5], and2, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[0], and2, Gate3.TERMINAL_C);

		connect(circuit1, Circuit.TERMINALS_OUT[4], and3, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[4], and3, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[0], and3, Gate3.TERMINAL_C);

		connect(and0, SimpleOutput.TERMINAL_OUT, or1, Gate.TERMINAL_A);
		connect(and1, SimpleOutput.TERMINAL_OUT, or1, Gate.TERMINAL_B);

		connect(and2, SimpleOutput.TERMINAL_OUT, or2, Gate.TERMINAL_A);
		connect(and3, SimpleOutput.TERMINAL_OUT, or2, Gate.TERMINAL_B);

		connect(or1, SimpleOutput.TERMINAL_OUT, or3, Gate.TERMINAL_A);
		connect(or2, SimpleOutput.TERMINAL_OUT, or3, Gate.TERMINAL_B);
		connect(or3, SimpleOutput.TERMINAL_OUT, circuit, Circuit16.TERMINALS_IN[15]);

		setChildren(circuit);

		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));

		lb.setSelectable(false);
		circuit.addChild(lb);
		return circuit;
	}

	/**
	 * A single XNOR: pin 8 is 1 when pins 1 and 4 (indices 0 and 3) are equal, as with 1 and 1 or
	 * 0 and 0, and 0 when they differ.
	 */
	public static Object createComparator1bit() {
		// create label
		LogicLabel lb = new LogicLabel();
		lb.setLabelContents("Comparator(1bit)");

		Circuit circuit = new Circuit();

		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_Comparator1bit_Description);

		Gate xnor = new XNORGate();
		circuit.addChild(xnor);
		connect(circuit, Circuit.TERMINALS_OUT[0], xnor, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[3], xnor, Gate.TERMINAL_B);
		connect(xnor, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[7]);

		setChildren(circuit);

		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));

		lb.setSelectable(false);
		circuit.addChild(lb);
		return circuit;
	}

	/**
	 * 4-bit equality test on a 16-pin circuit. XNORs compare the index pairs 0 and 4, 1 and 5, 2
	 * and 6, and 3 and 7, and a three-input AND followed by a two-input AND combines the four
	 * results onto pin 16. Example: 1011 on indices 0 to 3 and 1010 on indices 4 to 7 differ only
	 * between indices 3 and 7, so xnor4 is 0 and pin 16 is 0.
	 */
	public static Object createComparator4bit() {
		// create label

		LogicLabel lb = new LogicLabel();
		lb.setLabelContents("Comparator(4bit)");

		Circuit16 circuit = new Circuit16();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_Comparator4bit_Description);

		Gate xnor1 = new XNORGate();
		Gate xnor2 = new XNORGate();
		Gate xnor3 = new XNORGate();
		Gate xnor4 = new XNORGate();
		Gate3 and1 = new AndGate3();
		Gate and2 = new AndGate();

		circuit.addChild(xnor1);
		circuit.addChild(xnor2);
		circuit.addChild(xnor3);
		circuit.addChild(xnor4);
		circuit.addChild(and1);
		circuit.addChild(and2);

		// The first operand's bit k on index k is paired with the second operand's bit on index k
		// + 4.
		connect(circuit, Circuit.TERMINALS_OUT[0], xnor1, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[4], xnor1, Gate.TERMINAL_B);

		connect(circuit, Circuit.TERMINALS_OUT[1], xnor2, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[5], xnor2, Gate.TERMINAL_B);

		connect(circuit, Circuit.TERMINALS_OUT[2], xnor3, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[6], xnor3, Gate.TERMINAL_B);

		connect(circuit, Circuit.TERMINALS_OUT[3], xnor4, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[7], xnor4, Gate.TERMINAL_B);

		// Three XNOR results go into the three-input AND and the fourth joins at the second AND,
		// which together act as a four-input AND.
		connect(xnor4, SimpleOutput.TERMINAL_OUT, and1, Gate3.TERMINAL_A);
		connect(xnor3, SimpleOutput.TERMINAL_OUT, and1, Gate3.TERMINAL_B);
		connect(xnor2, SimpleOutput.TERMINAL_OUT, and1, Gate3.TERMINAL_C);

		connect(and1, SimpleOutput.TERMINAL_OUT, and2, Gate.TERMINAL_A);
		connect(xnor1, SimpleOutput.TERMINAL_OUT, and2, Gate.TERMINAL_B);
		connect(and2, SimpleOutput.TERMINAL_OUT, circuit, Circuit16.TERMINALS_IN[15]);

		setChildren(circuit);

		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));

		lb.setSelectable(false);
		circuit.addChild(lb);
		return circuit;
	}


	/**
	 * Creates a combinational multiplier, which by itself is a composite
	 * containing 28 other logic subparts.
	 * @return the Object
	 */
	public static Object createCombinationalMultiplier() {
		// Operand a is on indices 0 to 3 and operand b on indices 4 to 7, with the bit of weight i
		// at index 3 - i and at index 7 - i. Product bit k appears on TERMINALS_IN[15 - k], so
		// pins 16 down to 9 carry weights 0 to 7. Each AND forms one partial product a_i AND b_j.
		// The half and full adders sum each column and pass their carries, read from pin 5, toward
		// the next column.
		LogicLabel lb = new LogicLabel();
		lb.setLabelContents("Comb. Mult");

		Gate and1 = new AndGate();
		Gate and2 = new AndGate();
		Gate and3 = new AndGate();
		Gate and4 = new AndGate();
		Gate and5 = new AndGate();
		Gate and6 = new AndGate();
		Gate and7 = new AndGate();
		Gate and8 = new AndGate();
		Gate and9 = new AndGate();
		Gate and10 = new AndGate();
		Gate and11 = new AndGate();
		Gate and12 = new AndGate();
		Gate and13 = new AndGate();
		Gate and14 = new AndGate();
		Gate and15 = new AndGate();
		Gate and16 = new AndGate();

		// Each nested adder comes back finished and labelled. A half adder takes pins 1 and 4 and
		// gives its carry on pin 5 and its sum on pin 8; a full adder also takes pin 3.
		Circuit circuit1 = (Circuit)createHalfAdder();
		Circuit circuit2 = (Circuit)createHalfAdder();
		Circuit circuit3 = (Circuit)createHalfAdder();
		Circuit circuit4 = (Circuit)createHalfAdder();
		Circuit circuit5 = (Circuit)createFullAdder();
		Circuit circuit6 = (Circuit)createFullAdder();
		Circuit circuit8 = (Circuit)createFullAdder();
		Circuit circuit7 = (Circuit)createFullAdder();
		Circuit circuit9 = (Circuit)createFullAdder();
		Circuit circuit10 = (Circuit)createFullAdder();
		Circuit circuit11 = (Circuit)createFullAdder();
		Circuit circuit12 = (Circuit)createFullAdder();

		Circuit16 circuit = new Circuit16();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_CombinationalMultiplier_Description);
		circuit.addChild(and1);
		circuit.addChild(and2);
		circuit.addChild(and3);
		circuit.addChild(and4);
		circuit.addChild(and5);
		circuit.addChild(and6);
		circuit.addChild(and7);
		circuit.addChild(and8);
		circuit.addChild(and9);
		circuit.addChild(and10);
		circuit.addChild(and11);
		circuit.addChild(and12);
		circuit.addChild(and13);
		circuit.addChild(and14);
		circuit.addChild(and15);
		circuit.addChild(and16);
		circuit.addChild(circuit1);
		circuit.addChild(circuit5);
		circuit.addChild(circuit2);
		circuit.addChild(circuit3);
		circuit.addChild(circuit6);
		circuit.addChild(circuit8);
		circuit.addChild(circuit4);
		circuit.addChild(circuit7);
		circuit.addChild(circuit9);
		circuit.addChild(circuit10);
		circuit.addChild(circuit11);
		circuit.addChild(circuit12);

		//Wire the composite together...
		connect(circuit, Circuit16.TERMINALS_OUT[7], and1, Gate.TERMINAL_B);
		// Column 0: a0 AND b0 (indices 3 and 7) is already the lowest product bit, so it goes to
		// pin 16 with no adder.
		connect(circuit, Circuit16.TERMINALS_OUT[3], and1, Gate.TERMINAL_A);
		connect(and1, SimpleOutput.TERMINAL_OUT, circuit, Circuit16.TERMINALS_IN[15]);
		connect(circuit, Circuit16.TERMINALS_OUT[7], and2, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[2], and2, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[6], and3, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[3], and3, Gate.TERMINAL_A);
		// Column 1: a1b0 and a0b1 enter half adder circuit1. Its sum is product bit 1 on pin 15,
		// and its carry, read as OUT[4], feeds column 2 through circuit5.
		connect(and2, SimpleOutput.TERMINAL_OUT, circuit1, Circuit.TERMINALS_IN[3]);
		connect(and3, SimpleOutput.TERMINAL_OUT, circuit1, Circuit.TERMINALS_IN[0]);
		connect(circuit1, Circuit.TERMINALS_OUT[7], circuit, Circuit16.TERMINALS_IN[14]);
		connect(circuit, Circuit16.TERMINALS_OUT[5], and4, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[3], and4, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[6], and5, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[2], and5, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[7], and6, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[1], and6, Gate.TERMINAL_A);
		// Column 2 has three partial products, a0b2, a1b1 and a2b0. Two of them go to half adder
		// circuit2; the third goes with circuit1's carry into full adder circuit5, whose sum is
		// product bit 2 on pin 14.
		connect(and4, SimpleOutput.TERMINAL_OUT, circuit2, Circuit.TERMINALS_IN[3]);
		connect(and5, SimpleOutput.TERMINAL_OUT, circuit2, Circuit.TERMINALS_IN[0]);
		connect(and6, SimpleOutput.TERMINAL_OUT, circuit5, Circuit.TERMINALS_IN[0]);
		connect(circuit2, Circuit.TERMINALS_OUT[7], circuit5, Circuit.TERMINALS_IN[2]);
		connect(circuit1, Circuit.TERMINALS_OUT[4], circuit5, Circuit.TERMINALS_IN[3]);
		connect(circuit5, Circuit.TERMINALS_OUT[7], circuit, Circuit16.TERMINALS_IN[13]);
		connect(circuit, Circuit16.TERMINALS_OUT[4], and7, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[3], and7, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[5], and8, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[2], and8, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[6], and9, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[1], and9, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[7], and10, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[0], and10, Gate.TERMINAL_A);
		// Column 3 starts with a0b3 and a1b2 in half adder circuit3. Its sum goes with a2b1 and
		// circuit2's carry into circuit6, and circuit6's sum goes with a3b0 and circuit5's carry
		// into circuit8.
		connect(and7, SimpleOutput.TERMINAL_OUT, circuit3, Circuit.TERMINALS_IN[3]);
		connect(and8, SimpleOutput.TERMINAL_OUT, circuit3, Circuit.TERMINALS_IN[0]);
		connect(and9, SimpleOutput.TERMINAL_OUT, circuit6, Circuit.TERMINALS_IN[0]);
		connect(circuit3, Circuit.TERMINALS_OUT[7], circuit6, Circuit.TERMINALS_IN[2]);
		connect(circuit2, Circuit.TERMINALS_OUT[4], circuit6, Circuit.TERMINALS_IN[3]);
		connect(and10, SimpleOutput.TERMINAL_OUT, circuit8, Circuit.TERMINALS_IN[0]);
		connect(circuit6, Circuit.TERMINALS_OUT[7], circuit8, Circuit.TERMINALS_IN[2]);
		connect(circuit5, Circuit.TERMINALS_OUT[4], circuit8, Circuit.TERMINALS_IN[3]);
		// circuit8, the last adder in the column 3 chain, gives product bit 3 on pin 13.
		connect(circuit8, Circuit.TERMINALS_OUT[7], circuit, Circuit16.TERMINALS_IN[12]);
		connect(circuit, Circuit16.TERMINALS_OUT[4], and11, Gate.TERMINAL_B);
		connect(circuit, Circuit.TERMINALS_OUT[2], and11, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[5], and12, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[1], and12, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[6], and13, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[0], and13, Gate.TERMINAL_A);
		connect(and11, SimpleOutput.TERMINAL_OUT, circuit9, Circuit.TERMINALS_IN[0]);
		connect(and12, SimpleOutput.TERMINAL_OUT, circuit9, Circuit.TERMINALS_IN[2]);
		connect(circuit3, Circuit.TERMINALS_OUT[4], circuit9, Circuit.TERMINALS_IN[3]);
		connect(and13, SimpleOutput.TERMINAL_OUT, circuit7, Circuit.TERMINALS_IN[0]);
		connect(circuit9, Circuit.TERMINALS_OUT[7], circuit7, Circuit.TERMINALS_IN[2]);
		connect(circuit6, Circuit.TERMINALS_OUT[4], circuit7, Circuit.TERMINALS_IN[3]);
		connect(circuit7, Circuit.TERMINALS_OUT[7], circuit4, Circuit.TERMINALS_IN[0]);
		connect(circuit8, Circuit.TERMINALS_OUT[4], circuit4, Circuit.TERMINALS_IN[3]);
		// Column 4 ends in half adder circuit4, which adds circuit7's sum to circuit8's carry and
		// gives product bit 4 on pin 12.
		connect(circuit4, Circuit.TERMINALS_OUT[7], circuit, Circuit16.TERMINALS_IN[11]);
		connect(circuit, Circuit16.TERMINALS_OUT[4], and14, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[1], and14, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[5], and15, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[0], and15, Gate.TERMINAL_A);
		connect(and14, SimpleOutput.TERMINAL_OUT, circuit10, Circuit.TERMINALS_IN[0]);
		connect(and15, SimpleOutput.TERMINAL_OUT, circuit10, Circuit.TERMINALS_IN[2]);
		connect(circuit9, Circuit.TERMINALS_OUT[4], circuit10, Circuit.TERMINALS_IN[3]);
		connect(circuit10, Circuit.TERMINALS_OUT[7], circuit11, Circuit.TERMINALS_IN[0]);
		connect(circuit7, Circuit.TERMINALS_OUT[4], circuit11, Circuit.TERMINALS_IN[2]);
		connect(circuit4, Circuit.TERMINALS_OUT[4], circuit11, Circuit.TERMINALS_IN[3]);
		// circuit11 closes column 5 by adding circuit10's sum to the carries of circuit7 and
		// circuit4, giving product bit 5 on pin 11.
		connect(circuit11, Circuit.TERMINALS_OUT[7], circuit, Circuit16.TERMINALS_IN[10]);
		connect(circuit, Circuit16.TERMINALS_OUT[4], and16, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[0], and16, Gate.TERMINAL_A);
		connect(and16, SimpleOutput.TERMINAL_OUT, circuit12, Circuit.TERMINALS_IN[0]);
		connect(circuit10, Circuit.TERMINALS_OUT[4], circuit12, Circuit.TERMINALS_IN[2]);
		connect(circuit11, Circuit.TERMINALS_OUT[4], circuit12, Circuit.TERMINALS_IN[3]);
		// circuit12 gives the top two bits: its sum is product bit 6 on pin 10 and its carry is
		// bit 7 on pin 9.
		connect(circuit12, Circuit.TERMINALS_OUT[7], circuit, Circuit16.TERMINALS_IN[9]);
		connect(circuit12, Circuit.TERMINALS_OUT[4], circuit, Circuit16.TERMINALS_IN[8]);

		setChildren(circuit);

		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);

		return circuit;
	}

	/**
	 * Builds a 1-bit ALU comprised of other sub-components.
	 * @return the Object
	 */
	public static Object createALU1bit() {
		// 1-bit ALU on a 16-pin circuit. A is on pin 8 (index 7), B on pin 7 and the carry in on
		// pin 6; pins 5 and 4 (indices 4 and 3) drive the multiplexer's selects. The 4-to-1
		// multiplexer chooses among A AND B, A OR B, A XOR B and the full adder's sum, and the
		// result leaves on pin 16. The carry out on pin 15 is the adder's carry ANDed with both
		// select pins.
		LogicLabel lb = new LogicLabel();
		lb.setLabelContents("ALU 1-bit");

		Circuit16 circuit = new Circuit16();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_ALU1bit_Description);

		// By the multiplexer's data order on its pins 8, 7, 6 and 5: both selects at 0 give AND,
		// pin 5 alone gives OR, pin 4 alone gives XOR, and both at 1 give the sum.
		Circuit circuitAdr = (Circuit)createFullAdder();
		Circuit16 circuitMux = (Circuit16)createMux4to1();
		Gate3 and3 = new AndGate3();

		Gate and = new AndGate();
		Gate or = new OrGate();
		Gate xor = new XORGate();
		and.setVisibilityValue(false);

		or.setVisibilityValue(false);
		xor.setVisibilityValue(false);

		circuit.addChild(and);
		circuit.addChild(or);
		circuit.addChild(xor);
		circuit.addChild(and3);
		circuit.addChild(circuitAdr);
		circuit.addChild(circuitMux);

		//Wire the composite together...
		connect(circuit, Circuit.TERMINALS_OUT[7], and, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[6], and, Gate.TERMINAL_B);
		connect(circuit, Circuit.TERMINALS_OUT[7], or, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[6], or, Gate.TERMINAL_B);
		connect(circuit, Circuit.TERMINALS_OUT[7], xor, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[6], xor, Gate.TERMINAL_B);

		// The adder takes A on its pin 4, B on its pin 3 and the carry in on its pin 1. Inside the
		// full adder, pins 1 and 3 meet in the first half adder and pin 4 joins in the second.
		connect(circuit, Circuit16.TERMINALS_OUT[7], circuitAdr, Circuit.TERMINALS_IN[3]);
		connect(circuit, Circuit16.TERMINALS_OUT[6], circuitAdr, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit16.TERMINALS_OUT[5], circuitAdr, Circuit.TERMINALS_IN[0]);

		// Outer pin 5 becomes the multiplexer's pin 4 select and outer pin 4 its pin 3 select.
		connect(circuit, Circuit16.TERMINALS_OUT[4], circuitMux, Circuit16.TERMINALS_IN[3]);
		connect(circuit, Circuit16.TERMINALS_OUT[3], circuitMux, Circuit16.TERMINALS_IN[2]);
		connect(and, SimpleOutput.TERMINAL_OUT, circuitMux, Circuit16.TERMINALS_IN[7]);
		connect(or, SimpleOutput.TERMINAL_OUT, circuitMux, Circuit16.TERMINALS_IN[6]);
		connect(xor, SimpleOutput.TERMINAL_OUT, circuitMux, Circuit16.TERMINALS_IN[5]);
		connect(circuitAdr, Circuit.TERMINALS_OUT[7], circuitMux, Circuit16.TERMINALS_IN[4]);

		// The carry out is 1 only when both selects are 1, so the sum is chosen, and the adder
		// carries. The logic operations therefore never pass a carry to the next bit.
		connect(circuit, Circuit16.TERMINALS_OUT[4], and3, Gate3.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[3], and3, Gate3.TERMINAL_B);
		connect(circuitAdr, Circuit.TERMINALS_OUT[4], and3, Gate3.TERMINAL_C);

		// The multiplexer's pin 16 is the ALU result on outer pin 16.
		connect(circuitMux, Circuit16.TERMINALS_OUT[15], circuit, Circuit16.TERMINALS_IN[15]);
		connect(and3, SimpleOutput.TERMINAL_OUT, circuit, Circuit16.TERMINALS_IN[14]);

		setChildren(circuit);

		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);

		return circuit;
	}

	/**
	 * Builds a 4-bit ALU composed of four 1-bit ALU sub-components.
	 * @return the Object
	 */
	public static Object createALU4bit() {
		// Four 1-bit ALUs on a 24-pin circuit. A3..A0 are on indices 8 to 11, with A0 at 11, and
		// B3..B0 on indices 4 to 7; the carry in is on index 3, and the two selects on indices 2
		// and 1 are shared by all four stages. Results F0 to F3 leave on indices 23 down to 20,
		// and the last carry leaves on index 19.
		LogicLabel lb = new LogicLabel();
		lb.setLabelContents("ALU 4-bit");

		Circuit24 circuit = new Circuit24();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_ALU4bit_Description);

		// circuit0 is bit 0 and circuit3 is bit 3; each is a complete 1-bit ALU with its own adder
		// and multiplexer.
		Circuit16 circuit0 = (Circuit16)createALU1bit();
		Circuit16 circuit1 = (Circuit16)createALU1bit();
		Circuit16 circuit2 = (Circuit16)createALU1bit();
		Circuit16 circuit3 = (Circuit16)createALU1bit();

		circuit.addChild(circuit0);
		circuit.addChild(circuit1);
		circuit.addChild(circuit2);
		circuit.addChild(circuit3);

		//Wire the composite together...
		connect(circuit, Circuit24.TERMINALS_OUT[11], circuit0, Circuit16.TERMINALS_IN[7]);
		// Bit 0 takes A0 and B0, the outer carry in on its pin 6, and the shared selects on its
		// pins 5 and 4.
		connect(circuit, Circuit24.TERMINALS_OUT[7], circuit0, Circuit16.TERMINALS_IN[6]);
		connect(circuit, Circuit24.TERMINALS_OUT[3], circuit0, Circuit16.TERMINALS_IN[5]);
		connect(circuit, Circuit24.TERMINALS_OUT[2], circuit0, Circuit16.TERMINALS_IN[4]);
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuit0, Circuit16.TERMINALS_IN[3]);
		connect(circuit0, Circuit16.TERMINALS_OUT[15], circuit, Circuit24.TERMINALS_IN[23]);

		connect(circuit, Circuit24.TERMINALS_OUT[10], circuit1, Circuit16.TERMINALS_IN[7]);
		connect(circuit, Circuit24.TERMINALS_OUT[6], circuit1, Circuit16.TERMINALS_IN[6]);
		// Ripple carry: circuit1's carry in is circuit0's carry out (pin 15), so a carry from bit
		// 0 reaches bit 3 one stage after another.
		connect(circuit0, Circuit16.TERMINALS_OUT[14], circuit1, Circuit16.TERMINALS_IN[5]);
		connect(circuit, Circuit24.TERMINALS_OUT[2], circuit1, Circuit16.TERMINALS_IN[4]);
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuit1, Circuit16.TERMINALS_IN[3]);
		connect(circuit1, Circuit16.TERMINALS_OUT[15], circuit, Circuit24.TERMINALS_IN[22]);

		connect(circuit, Circuit24.TERMINALS_OUT[9], circuit2, Circuit16.TERMINALS_IN[7]);
		connect(circuit, Circuit24.TERMINALS_OUT[5], circuit2, Circuit16.TERMINALS_IN[6]);
		connect(circuit1, Circuit16.TERMINALS_OUT[14], circuit2, Circuit16.TERMINALS_IN[5]);
		connect(circuit, Circuit24.TERMINALS_OUT[2], circuit2, Circuit16.TERMINALS_IN[4]);
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuit2, Circuit16.TERMINALS_IN[3]);
		connect(circuit2, Circuit16.TERMINALS_OUT[15], circuit, Circuit24.TERMINALS_IN[21]);

		connect(circuit, Circuit24.TERMINALS_OUT[8], circuit3, Circuit16.TERMINALS_IN[7]);
		connect(circuit, Circuit24.TERMINALS_OUT[4], circuit3, Circuit16.TERMINALS_IN[6]);
		connect(circuit2, Circuit16.TERMINALS_OUT[14], circuit3, Circuit16.TERMINALS_IN[5]);
		connect(circuit, Circuit24.TERMINALS_OUT[2], circuit3, Circuit16.TERMINALS_IN[4]);
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuit3, Circuit16.TERMINALS_IN[3]);
		connect(circuit3, Circuit16.TERMINALS_OUT[15], circuit, Circuit24.TERMINALS_IN[20]);
		// The top stage's carry out becomes the 4-bit ALU's carry out on index 19, which the
		// 16-bit ALU chains onward.
		connect(circuit3, Circuit16.TERMINALS_OUT[14], circuit, Circuit24.TERMINALS_IN[19]);

		setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);

		return circuit;
	}

	/**
	 * Adds three 4-bit numbers: X on indices 8 to 11, Y on 4 to 7 and Z on 0 to 3, each with its
	 * weight-0 bit at the highest index of its group. Four full adders reduce the three bits of
	 * each weight to a sum and a carry without passing anything along. The ripple carry adder then
	 * adds those sums to the carries. The result appears on indices 23 down to 18, weight 0 first.
	 */
	public static Object createWallaceTreeAdder(){
		LogicLabel lb;

		// The ground supplies the ripple carry adder's top A bit, because no sum of weight 4 comes
		// out of the full adders.
		GroundOutput ground = new GroundOutput();

		lb = new LogicLabel();
		lb.setLabelContents("WT Adder");

		Circuit24 circuit = new Circuit24();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_WallaceTreeAdder_Description);

		Circuit circuit0 = (Circuit) createFullAdder();
		Circuit circuit1 = (Circuit) createFullAdder();
		Circuit circuit2 = (Circuit) createFullAdder();
		Circuit circuit3 = (Circuit) createFullAdder();
		Circuit24 circuitRca = (Circuit24) createRCA4bit();

		circuit.addChild(circuit0);
		circuit.addChild(circuit1);
		circuit.addChild(circuit2);
		circuit.addChild(circuit3);
		circuit.addChild(circuitRca);
		circuit.addChild(ground);

		// Top bit
		connect(circuit, Circuit24.TERMINALS_OUT[11], circuit0, Circuit.TERMINALS_IN[3]);
		// circuit0 handles weight 0; circuit1, circuit2 and circuit3 below handle weights 1, 2 and
		// 3 with the same pin pattern.
		connect(circuit, Circuit24.TERMINALS_OUT[7], circuit0, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit24.TERMINALS_OUT[3], circuit0, Circuit.TERMINALS_IN[0]);

		// Lower Bit
		connect(circuit, Circuit24.TERMINALS_OUT[10], circuit1, Circuit.TERMINALS_IN[3]);
		connect(circuit, Circuit24.TERMINALS_OUT[6], circuit1, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit24.TERMINALS_OUT[2], circuit1, Circuit.TERMINALS_IN[0]);

		// Lowest Bit
		connect(circuit, Circuit24.TERMINALS_OUT[9], circuit2, Circuit.TERMINALS_IN[3]);
		connect(circuit, Circuit24.TERMINALS_OUT[5], circuit2, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuit2, Circuit.TERMINALS_IN[0]);

		// Bottom Bit
		connect(circuit, Circuit24.TERMINALS_OUT[8], circuit3, Circuit.TERMINALS_IN[3]);
		connect(circuit, Circuit24.TERMINALS_OUT[4], circuit3, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit24.TERMINALS_OUT[0], circuit3, Circuit.TERMINALS_IN[0]);

		// Full adder outputs into the ripple carry adder
		connect(circuit0, Circuit.TERMINALS_OUT[4], circuitRca, Circuit24.TERMINALS_IN[11]);

		// The ripple carry adder works one weight up: the sums of weights 1 to 3 go to its A0 to
		// A2, and the carries out of weights 0 to 3 go to its B0 to B3, so each carry lines up
		// with the sum it belongs with. Example: X = Y = Z = 1 gives circuit0 sum 1 and carry 1,
		// and 0 from all other adders; the ripple carry adder adds A = 0 and B = 1, so the total
		// is 3.
		connect(circuit1, Circuit.TERMINALS_OUT[7], circuitRca, Circuit24.TERMINALS_IN[7]);
		connect(circuit1, Circuit.TERMINALS_OUT[4], circuitRca, Circuit24.TERMINALS_IN[10]);

		connect(circuit2, Circuit.TERMINALS_OUT[7], circuitRca, Circuit24.TERMINALS_IN[6]);
		connect(circuit2, Circuit.TERMINALS_OUT[4], circuitRca, Circuit24.TERMINALS_IN[9]);

		connect(circuit3, Circuit.TERMINALS_OUT[7], circuitRca, Circuit24.TERMINALS_IN[5]);
		connect(circuit3, Circuit.TERMINALS_OUT[4], circuitRca, Circuit24.TERMINALS_IN[8]);

		// The ripple carry adder's A3, on its index 4, is tied to ground, as is its index 3.
		connect(ground, SimpleOutput.TERMINAL_OUT, circuitRca, Circuit24.TERMINALS_IN[4]);
		connect(ground, SimpleOutput.TERMINAL_OUT, circuitRca, Circuit24.TERMINALS_IN[3]);
		//Result
		connect(circuit0, Circuit.TERMINALS_OUT[7], circuit, Circuit24.TERMINALS_IN[23]);
		// circuit0's sum is final weight 0 on pin 24. Pins 23 to 20 take the ripple sums of
		// weights 1 to 4, and pin 19 takes its carry, weight 5. The largest total, 15 + 15 + 15 =
		// 45, fits in these six bits.
		connect(circuitRca, Circuit24.TERMINALS_OUT[23], circuit, Circuit24.TERMINALS_IN[22]);
		connect(circuitRca, Circuit24.TERMINALS_OUT[22], circuit, Circuit24.TERMINALS_IN[21]);
		connect(circuitRca, Circuit24.TERMINALS_OUT[21], circuit, Circuit24.TERMINALS_IN[20]);
		connect(circuitRca, Circuit24.TERMINALS_OUT[20], circuit, Circuit24.TERMINALS_IN[19]);
		connect(circuitRca, Circuit24.TERMINALS_OUT[19], circuit, Circuit24.TERMINALS_IN[18]);

		setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);

		return circuit;
	}

	//This is how a composite part is made
	public static Object createFullAdder() {
		// Full adder built from two half adders and an OR. Pins 1 and 3 feed the first half adder;
		// its sum and pin 4 feed the second, whose sum is the result on pin 8. The carry on pin 5
		// is the OR of both half-adder carries. Example with 1, 1, 1: the first half adder gives
		// sum 0 and carry 1, the second adds 0 and 1 into sum 1 and carry 0, so the outputs are
		// sum 1 and carry 1.
		LogicLabel lb;
		lb = new LogicLabel();
		lb.setLabelContents("F/A");
		Circuit circuit1 = (Circuit) createHalfAdder();
		Circuit circuit2 = (Circuit) createHalfAdder();
		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_FullAdder_Description);
		Gate or = new OrGate();

		//add parts
		circuit.addChild(circuit1);
		circuit.addChild(circuit2);

		//input connections
		connect(circuit, Circuit.TERMINALS_OUT[0], circuit1, Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit.TERMINALS_OUT[2], circuit1, Circuit.TERMINALS_IN[3]);
		connect(circuit, Circuit.TERMINALS_OUT[3], circuit2, Circuit.TERMINALS_IN[3]);
		// The first half adder's sum (its pin 8) becomes the second half adder's pin 1 input.
		connect(circuit1, Circuit.TERMINALS_OUT[7], circuit2, Circuit.TERMINALS_IN[0]);

		//add the or gate to give the output
		circuit.addChild(or);

		//output connection
		connect(or, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[4]);
		// The two carries are never both 1: a carry from the first stage means its sum is 0, so
		// the second stage cannot carry. An OR is therefore enough.
		connect(circuit1, Circuit.TERMINALS_OUT[4], or, Gate.TERMINAL_A);
		connect(circuit2, Circuit.TERMINALS_OUT[4], or, Gate.TERMINAL_B);
		connect(circuit2, Circuit.TERMINALS_OUT[7], circuit, Circuit.TERMINALS_IN[7]);

		setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);

		return circuit;
	}

	//This is how a composite part is made
	public static Object createHalfAdder() {
		// Half adder: pins 1 and 4 (indices 0 and 3) feed both an AND, whose output is the carry
		// on pin 5, and an XOR, whose output is the sum on pin 8. For example, 1 and 1 give sum 0
		// and carry 1.
		LogicLabel lb;
		lb = new LogicLabel();
		lb.setLabelContents("H/A");
		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_HalfAdder_Description);
		Gate and = new AndGate();
		Gate xor = new XORGate();

		circuit.addChild(xor);
		circuit.addChild(and);

		// The AND and the XOR receive the same two pins on their A and B inputs.
		connect(circuit, Circuit.TERMINALS_OUT[0], and, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[3], and, Gate.TERMINAL_B);
		connect(circuit, Circuit.TERMINALS_OUT[0], xor, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[3], xor, Gate.TERMINAL_B);

		connect(and, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[4]);
		connect(xor, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[7]);

		setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);

		return circuit;
	}

	/**
	 * Gated JK latch built from NAND gates. Pin 2 (index 1) enables both three-input NANDs; pin 1
	 * (index 0) drives the one that raises Q and pin 4 (index 3) the one that raises Q bar. nand3
	 * and nand4 form the cross-coupled pair, with Q on pin 8 and Q bar on pin 5. Each input NAND
	 * also takes the opposite output, so it acts only when the state would change. Example: pin 2
	 * = 1, pin 1 = 1, Q = 0 make nand1 see 1, 1, 1 and output 0, which forces Q to 1.
	 */
	public static Object createJKflipflopGated(){
		LogicLabel lb;

		lb = new LogicLabel();
		lb.setLabelContents("JKgated");

		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_JKflipflopGated_Description);

		// nand1 and nand2 need three inputs each, for enable, data and feedback; the cross-coupled
		// pair needs only two.
		Gate3 nand1 = new NandGate3();
		Gate3 nand2 = new NandGate3();
		Gate nand3 = new NandGate();
		Gate nand4 = new NandGate();

		circuit.addChild(nand1);
		circuit.addChild(nand2);
		circuit.addChild(nand3);
		circuit.addChild(nand4);

		//////////////////////////////////////
		//Make the inernal connections//
		//////////////////////////////////////
		//AS->1
		connect(circuit, Circuit.TERMINALS_OUT[1], nand2, Gate3.TERMINAL_A);
		//AS->2
		connect(circuit, Circuit.TERMINALS_OUT[1], nand1, Gate3.TERMINAL_A);
		//CK->1
		connect(circuit, Circuit.TERMINALS_OUT[3], nand2, Gate3.TERMINAL_B);
		//CK->2
		connect(circuit, Circuit.TERMINALS_OUT[0], nand1, Gate3.TERMINAL_B);
		//1->CD
		connect(nand2, SimpleOutput.TERMINAL_OUT, nand4, Gate.TERMINAL_B);
		//2->CE
		connect(nand1, SimpleOutput.TERMINAL_OUT, nand3, Gate.TERMINAL_A);
		//CE->CD
		connect(nand3, SimpleOutput.TERMINAL_OUT, nand4, Gate.TERMINAL_A);
		//CD->CE
		connect(nand4, SimpleOutput.TERMINAL_OUT, nand3, Gate.TERMINAL_B);
		//CD->2
		connect(nand4, SimpleOutput.TERMINAL_OUT, nand1, Gate3.TERMINAL_C);
		//CE->1
		connect(nand3, SimpleOutput.TERMINAL_OUT, nand2, Gate3.TERMINAL_C);

		//set the outputs
		//Q Bar out
		connect(nand4, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[4]);
		//Q out
		connect(nand3, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[7]);

		// setChildren changes only the visibility, place and size of the hidden gates; the
		// feedback wires between them stay as connected above.
		setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);

		return circuit;
	}

	//This is how a composite part is made
	public static Object createDfromJKflipflopGated() {
		// Latch built from the gated JK wiring with opposite inputs on the two NANDs. Pin 1 (index
		// 0) enables both input NANDs, and pin 4 (index 3) reaches nand1 directly and nand2
		// through the NotGate, so Q on pin 8 follows pin 4 while pin 1 is 1 and holds while pin 1
		// is 0. Example: pin 1 = 1, pin 4 = 0, Q = 1 make nand2 see 1, 1, 1 and output 0, which
		// drives Q bar to 1 and Q to 0.
		LogicLabel lb;
		lb = new LogicLabel();
		lb.setLabelContents("D from JK");
		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_DfromJKflipflopGated_Description);
		// nand1 and nand2 take enable, data and feedback; nand3 and nand4 form the storing pair.
		Gate3 nand1 = new NandGate3();
		Gate3 nand2 = new NandGate3();
		Gate nand3 = new NandGate();
		Gate nand4 = new NandGate();
		Gate2 not = new NotGate();

		//add parts
		circuit.addChild(nand1);
		circuit.addChild(nand2);
		circuit.addChild(nand3);
		circuit.addChild(nand4);
		circuit.addChild(not);

		//////////////////////////////////////
		//Make the inernal connections//
		//////////////////////////////////////
		//D->1
		connect(circuit, Circuit.TERMINALS_OUT[0], nand2, Gate3.TERMINAL_A);
		//D->2
		connect(circuit, Circuit.TERMINALS_OUT[0], nand1, Gate3.TERMINAL_A);
		//CK->2
		connect(circuit, Circuit.TERMINALS_OUT[3], nand1, Gate3.TERMINAL_B);
		//CK->NOT
		connect(circuit, Circuit.TERMINALS_OUT[3], not, Gate2.TERMINAL_A);
		//NOT->1
		connect(not, SimpleOutput.TERMINAL_OUT, nand2, Gate3.TERMINAL_B);

		//1->CD
		connect(nand2, SimpleOutput.TERMINAL_OUT, nand4, Gate.TERMINAL_B);
		//2->CE
		connect(nand1, SimpleOutput.TERMINAL_OUT, nand3, Gate.TERMINAL_A);
		//CE->CD
		connect(nand3, SimpleOutput.TERMINAL_OUT, nand4, Gate.TERMINAL_A);
		//CD->CE
		connect(nand4, SimpleOutput.TERMINAL_OUT, nand3, Gate.TERMINAL_B);
		//CD->2
		connect(nand4, SimpleOutput.TERMINAL_OUT, nand1, Gate3.TERMINAL_C);
		//CE->1
		connect(nand3, SimpleOutput.TERMINAL_OUT, nand2, Gate3.TERMINAL_C);

		//set the outputs
		//Q Bar out
		connect(nand4, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[4]);
		//Q out
		connect(nand3, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[7]);

		setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);
		return circuit;
	}

	//This is how a composite part is made
	public static Object createMSJKflipflopGated() {
		// Master-slave JK built from NAND gates. The master (nand1 to nand4) is enabled while pin
		// 2 (index 1) is 1, and the slave (nand11 to nand44) while pin 2 is 0, through the
		// NotGate. Pin 4 (index 3) drives the master NAND that raises nand3, and pin 1 (index 0)
		// the one that raises nand4. Their third inputs come from the slave's outputs, so while
		// the clock is high the master works from the state the slave has held since pin 2 last
		// went to 1. Q is nand33 on pin 8 and Q bar is nand44 on pin 5.
		LogicLabel lb;
		lb = new LogicLabel();
		lb.setLabelContents("JK(MS)");
		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_MSJKflipflopGated_Description);
		// nand1 and nand2 have three inputs, for clock, data and slave feedback; the other six
		// NANDs have two.
		Gate3 nand1 = new NandGate3();
		Gate2 not = new NotGate();
		Gate3 nand2 = new NandGate3();
		Gate nand3 = new NandGate();
		Gate nand4 = new NandGate();
		Gate nand11 = new NandGate();
		Gate nand22 = new NandGate();
		Gate nand33 = new NandGate();
		Gate nand44 = new NandGate();

		//add parts
		circuit.addChild(nand1);
		circuit.addChild(not);
		circuit.addChild(nand2);
		circuit.addChild(nand3);
		circuit.addChild(nand4);
		circuit.addChild(nand11);
		circuit.addChild(nand22);
		circuit.addChild(nand33);
		circuit.addChild(nand44);

		//////////////////////////////////////
		//Make the inernal connections//
		//////////////////////////////////////
		//AS->1
		connect(circuit, Circuit.TERMINALS_OUT[1], nand2, Gate3.TERMINAL_A);
		//AS->2
		connect(circuit, Circuit.TERMINALS_OUT[1], nand1, Gate3.TERMINAL_A);
		//CK->1
		connect(circuit, Circuit.TERMINALS_OUT[3], nand1, Gate3.TERMINAL_B);
		//CK->2
		connect(circuit, Circuit.TERMINALS_OUT[0], nand2, Gate3.TERMINAL_B);

		//1->CD
		connect(nand2, SimpleOutput.TERMINAL_OUT, nand4, Gate.TERMINAL_B);
		//2->CE
		connect(nand1, SimpleOutput.TERMINAL_OUT, nand3, Gate.TERMINAL_A);
		//CE->CD
		connect(nand3, SimpleOutput.TERMINAL_OUT, nand4, Gate.TERMINAL_A);
		//CD->CE
		connect(nand4, SimpleOutput.TERMINAL_OUT, nand3, Gate.TERMINAL_B);

		///////slave////////////
		//CE->STAGE1
		connect(nand3, SimpleOutput.TERMINAL_OUT, nand11, Gate.TERMINAL_A);
		//CD->STAGE2
		connect(nand4, SimpleOutput.TERMINAL_OUT, nand22, Gate.TERMINAL_A);
		//FEEDBACK1
		connect(nand44, SimpleOutput.TERMINAL_OUT, nand1, Gate3.TERMINAL_C);
		//FEEDBACK2
		connect(nand33, SimpleOutput.TERMINAL_OUT, nand2, Gate3.TERMINAL_C);

		//////// the NOT for the slave
		//CLK->NOT
		connect(circuit, Circuit.TERMINALS_OUT[1], not, Gate2.TERMINAL_A);
		//////Interconnect stages
		//NOT->STAGE1
		connect(not, SimpleOutput.TERMINAL_OUT, nand11, Gate.TERMINAL_B);
		//NOT->STAGE2
		connect(not, SimpleOutput.TERMINAL_OUT, nand22, Gate.TERMINAL_B);
		//STAGE2->STAGE4
		connect(nand22, SimpleOutput.TERMINAL_OUT, nand44, Gate.TERMINAL_B);
		//STAGE1->STAGE3
		connect(nand11, SimpleOutput.TERMINAL_OUT, nand33, Gate.TERMINAL_A);
		//STAGE3->STAGE4
		connect(nand33, SimpleOutput.TERMINAL_OUT, nand44, Gate.TERMINAL_A);
		//STAGE4->STAGE3
		connect(nand44, SimpleOutput.TERMINAL_OUT, nand33, Gate.TERMINAL_B);
		////slave output
		//Q Bar out
		connect(nand44, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[4]);
		//Q out
		connect(nand33, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[7]);

		// All nine gates and the NotGate are hidden; only the label added below stays visible.
		setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);

		return circuit;
	}
	/**
	 * The master-slave JK wiring again, on a 16-pin circuit, with the master's cross-coupled pair
	 * widened to three-input NANDs for preset and clear. A 1 on pin 8 (index 7) reaches nand4 as 0
	 * through notPre and forces nand4's output to 1; a 1 on pin 7 (index 6) does the same to nand3
	 * through notClr. These inputs act on the master, and the result reaches the outputs through
	 * the slave, which follows the master while pin 2 is 0. nand44 drives pin 16 and nand33 drives
	 * pin 9.
	 */
	public static Object createMSJKPreClrflipflopGated(){
		LogicLabel lb;

		lb = new LogicLabel();
		lb.setLabelContents("JK(MS-Pre/Clr)");

		// Sixteen pins are needed for the two extra inputs on indices 6 and 7 and the outputs on
		// indices 8 and 15.
		Circuit16 circuit = new Circuit16();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_MSJKPreClrflipflopGated_Description);

		Gate3 nand1 = new NandGate3();
		Gate2 not = new NotGate();
		Gate3 nand2 = new NandGate3();

		// Pins 8 and 7 are inverted before the NANDs, so with both at 0 the extra inputs are 1 and
		// the latch behaves like the plain master-slave version.
		Gate2 notPre = new NotGate();
		Gate3 nand3 = new NandGate3();
		Gate2 notClr = new NotGate();
		Gate3 nand4 = new NandGate3();

		Gate nand11 = new NandGate();
		Gate nand22 = new NandGate();
		Gate nand33 = new NandGate();
		Gate nand44 = new NandGate();

		//add parts
		circuit.addChild(nand1);
		circuit.addChild(not);
		circuit.addChild(nand2);
		circuit.addChild(notPre);
		circuit.addChild(nand3);
		circuit.addChild(notClr);
		circuit.addChild(nand4);
		circuit.addChild(nand11);
		circuit.addChild(nand22);
		circuit.addChild(nand33);
		circuit.addChild(nand44);

		//////////////////////////////////////
		//Make the inernal connections//
		//////////////////////////////////////
		//AS->1
		connect(circuit, Circuit16.TERMINALS_OUT[1], nand2, Gate3.TERMINAL_A);
		//AS->2
		connect(circuit, Circuit16.TERMINALS_OUT[1], nand1, Gate3.TERMINAL_A);
		//CK->1
		connect(circuit, Circuit16.TERMINALS_OUT[3], nand1, Gate3.TERMINAL_B);
		//CK->2
		connect(circuit, Circuit16.TERMINALS_OUT[0], nand2, Gate3.TERMINAL_B);
		//PRE in -> PRE NOT
		connect(circuit, Circuit16.TERMINALS_OUT[7], notPre, Gate2.TERMINAL_A);
		//CLR in -> CLEAR NOT
		connect(circuit, Circuit16.TERMINALS_OUT[6], notClr, Gate2.TERMINAL_A);

		//1->CD
		connect(nand2, SimpleOutput.TERMINAL_OUT, nand4, Gate.TERMINAL_B);
		//2->CE
		connect(nand1, SimpleOutput.TERMINAL_OUT, nand3, Gate.TERMINAL_A);
		//PRE NOT -> CD
		connect(notPre, SimpleOutput.TERMINAL_OUT, nand4, Gate3.TERMINAL_C);
		//CLR NOT -> CE
		connect(notClr, SimpleOutput.TERMINAL_OUT, nand3, Gate3.TERMINAL_C);
		//CE->CD
		connect(nand3, SimpleOutput.TERMINAL_OUT, nand4, Gate3.TERMINAL_A);
		//CD->CE
		connect(nand4, SimpleOutput.TERMINAL_OUT, nand3, Gate3.TERMINAL_B);

		///////slave////////////
		//CE->STAGE1
		connect(nand3, SimpleOutput.TERMINAL_OUT, nand11, Gate3.TERMINAL_A);
		//CD->STAGE2
		connect(nand4, SimpleOutput.TERMINAL_OUT, nand22, Gate3.TERMINAL_A);
		//FEEDBACK1
		connect(nand44, SimpleOutput.TERMINAL_OUT, nand1, Gate3.TERMINAL_C);
		//FEEDBACK2
		connect(nand33, SimpleOutput.TERMINAL_OUT, nand2, Gate3.TERMINAL_C);

		//////// the NOT for the slave
		//CLK->NOT
		connect(circuit, Circuit16.TERMINALS_OUT[1], not, Gate2.TERMINAL_A);
		//////Interconnect stages
		//NOT->STAGE1
		connect(not, SimpleOutput.TERMINAL_OUT, nand11, Gate.TERMINAL_B);
		//NOT->STAGE2
		connect(not, SimpleOutput.TERMINAL_OUT, nand22, Gate.TERMINAL_B);
		//STAGE2->STAGE4
		connect(nand22, SimpleOutput.TERMINAL_OUT, nand44, Gate.TERMINAL_B);
		//STAGE1->STAGE3
		connect(nand11, SimpleOutput.TERMINAL_OUT, nand33, Gate.TERMINAL_A);
		//STAGE3->STAGE4
		connect(nand33, SimpleOutput.TERMINAL_OUT, nand44, Gate.TERMINAL_A);
		//STAGE4->STAGE3
		connect(nand44, SimpleOutput.TERMINAL_OUT, nand33, Gate.TERMINAL_B);
		////slave output
		//Q Bar out
		connect(nand44, SimpleOutput.TERMINAL_OUT, circuit, Circuit16.TERMINALS_IN[15]);
		//Q out
		connect(nand33, SimpleOutput.TERMINAL_OUT, circuit, Circuit16.TERMINALS_IN[8]);

		// The label covers a 100 by 45 circuit when setChildren treats it as a Circuit16.
		setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);

		return circuit;
	}


	/**
	 * Wraps the single JKflipflop part: pin 1 goes to its terminal A, pin 4 to B and pin 2 to C.
	 * Its output is Q on pin 8, and a NotGate derives Q bar for pin 5.
	 */
	public static Object createJKflipflop() {
		LogicLabel lb = new LogicLabel();
		lb.setSize(new Dimension(38, 38));
		lb.setLabelContents("JK");
		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_JKflipflop_Description);
		JKflipflop jk = new JKflipflop();
		Gate2 not = new NotGate();
		circuit.addChild(jk);
		circuit.addChild(not);
		// These are the part's terminal names, not gate inputs; the JKflipflop part decides what
		// A, B and C do.
		LogicDiagramFactory.connect(circuit, Circuit.TERMINALS_OUT[0], jk, BasicFlipflop.TERMINAL_A);
		LogicDiagramFactory.connect(circuit, Circuit.TERMINALS_OUT[3], jk, BasicFlipflop.TERMINAL_B);
		LogicDiagramFactory.connect(circuit, Circuit.TERMINALS_OUT[1], jk, BasicFlipflop.TERMINAL_C);
		// The part has a single output, so Q bar is made here by inverting it.
		LogicDiagramFactory.connect(jk, SimpleOutput.TERMINAL_OUT, not, Gate2.TERMINAL_A);
		LogicDiagramFactory.connect(jk, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[7]);
		LogicDiagramFactory.connect(not, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[4]);
		LogicDiagramFactory.setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);
		return circuit;
	}

	/**
	 * Four master-slave D flip-flops in a chain. Pin 4 (index 3) feeds the first D, each Q feeds
	 * the next stage's D, and pin 1 clocks all four. On each rising clock every bit moves one
	 * stage along, and Q of stages 0 to 3 shows on pins 8 to 5. Example: with 1 on pin 4 and all
	 * stages at 0, one clock gives 1000 on pins 8, 7, 6, 5 and a second clock gives 1100.
	 */
	public static Object createShiftRegister() {
		LogicLabel lb = new LogicLabel();
		lb.setSize(new Dimension(130, 130));
		lb.setLabelContents("Shift Register");
		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_ShiftRegister_Description);
		// Each stage is edge-triggered through its master and slave, so one clock moves a bit by
		// exactly one stage even though the stages are chained directly.
		Circuit circuit0 = (Circuit) LogicDiagramFactory.createMSDflipflop();
		Circuit circuit1 = (Circuit) LogicDiagramFactory.createMSDflipflop();
		Circuit circuit2 = (Circuit) LogicDiagramFactory.createMSDflipflop();
		Circuit circuit3 = (Circuit) LogicDiagramFactory.createMSDflipflop();
		Gate2 not = new NotGate();
		circuit.addChild(not);
		circuit.addChild(circuit0);
		circuit.addChild(circuit1);
		circuit.addChild(circuit2);
		circuit.addChild(circuit3);
		LogicDiagramFactory.connect(circuit, Circuit.TERMINALS_OUT[3], circuit0, Circuit.TERMINALS_IN[3]);
		LogicDiagramFactory.connect(circuit, Circuit.TERMINALS_OUT[0], circuit0, Circuit.TERMINALS_IN[0]);
		// Stage 1's D is stage 0's Q; stages 2 and 3 are linked in the same way below.
		LogicDiagramFactory.connect(circuit0, Circuit.TERMINALS_OUT[7], circuit1, Circuit.TERMINALS_IN[3]);
		LogicDiagramFactory.connect(circuit, Circuit.TERMINALS_OUT[0], circuit1, Circuit.TERMINALS_IN[0]);
		LogicDiagramFactory.connect(circuit1, Circuit.TERMINALS_OUT[7], circuit2, Circuit.TERMINALS_IN[3]);
		LogicDiagramFactory.connect(circuit, Circuit.TERMINALS_OUT[0], circuit2, Circuit.TERMINALS_IN[0]);
		LogicDiagramFactory.connect(circuit2, Circuit.TERMINALS_OUT[7], circuit3, Circuit.TERMINALS_IN[3]);
		LogicDiagramFactory.connect(circuit, Circuit.TERMINALS_OUT[0], circuit3, Circuit.TERMINALS_IN[0]);
		// Every stage's Q is also brought out, stage 0 on pin 8 down to stage 3 on pin 5.
		LogicDiagramFactory.connect(circuit0, Circuit.TERMINALS_OUT[7], circuit, Circuit.TERMINALS_IN[7]);
		LogicDiagramFactory.connect(circuit1, Circuit.TERMINALS_OUT[7], circuit, Circuit.TERMINALS_IN[6]);
		LogicDiagramFactory.connect(circuit2, Circuit.TERMINALS_OUT[7], circuit, Circuit.TERMINALS_IN[5]);
		LogicDiagramFactory.connect(circuit3, Circuit.TERMINALS_OUT[7], circuit, Circuit.TERMINALS_IN[4]);
		LogicDiagramFactory.setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);
		return circuit;
	}

	/**
	 * 4-bit register with load on a 16-pin circuit. Pin 1 (index 0) clocks four gated D latches
	 * and pin 2 (index 1) chooses what each latch takes. For each bit, two ANDs and an OR form a
	 * 2-to-1 selector: with pin 2 at 1 the latch takes its parallel input, and with pin 2 at 0 it
	 * takes back its own Q and keeps its value. Inputs on indices 7 to 4 go to latches 0 to 3,
	 * whose Q leaves on indices 15 to 12.
	 */
	public static Object createRegister4bitParallelLoad() {
		LogicLabel lb = new LogicLabel();
		lb.setSize(new Dimension(130, 130));
		lb.setLabelContents("Register(parallel load)");
		Circuit16 circuit = new Circuit16();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_Register4bitParallelLoad_Description);
		// createDflipflop gives a level-enabled latch that is transparent while its pin 1 is 1, so
		// these cells follow their D for as long as the clock pin stays high.
		Circuit circuit0 = (Circuit) LogicDiagramFactory.createDflipflop();
		Circuit circuit1 = (Circuit) LogicDiagramFactory.createDflipflop();
		Circuit circuit2 = (Circuit) LogicDiagramFactory.createDflipflop();
		Circuit circuit3 = (Circuit) LogicDiagramFactory.createDflipflop();
		Gate2 not = new NotGate();
		circuit.addChild(not);
		circuit.addChild(circuit0);
		circuit.addChild(circuit1);
		circuit.addChild(circuit2);
		circuit.addChild(circuit3);
		Gate and0 = new AndGate();
		Gate and1 = new AndGate();
		Gate and2 = new AndGate();
		Gate and3 = new AndGate();
		Gate and4 = new AndGate();
		Gate and5 = new AndGate();
		Gate and6 = new AndGate();
		Gate and7 = new AndGate();
		Gate or0 = new OrGate();
		Gate or1 = new OrGate();
		Gate or2 = new OrGate();
		Gate or3 = new OrGate();
		circuit.addChild(and0);
		circuit.addChild(and1);
		circuit.addChild(and2);
		circuit.addChild(and3);
		circuit.addChild(and4);
		circuit.addChild(and5);
		circuit.addChild(and6);
		circuit.addChild(and7);
		circuit.addChild(or0);
		circuit.addChild(or1);
		circuit.addChild(or2);
		circuit.addChild(or3);
		// One clock pin drives all four latches' pin 1.
		LogicDiagramFactory.connect(circuit, Circuit16.TERMINALS_OUT[0], circuit0, Circuit.TERMINALS_IN[0]);
		LogicDiagramFactory.connect(circuit, Circuit16.TERMINALS_OUT[0], circuit1, Circuit.TERMINALS_IN[0]);
		LogicDiagramFactory.connect(circuit, Circuit16.TERMINALS_OUT[0], circuit2, Circuit.TERMINALS_IN[0]);
		LogicDiagramFactory.connect(circuit, Circuit16.TERMINALS_OUT[0], circuit3, Circuit.TERMINALS_IN[0]);
		// The load pin is inverted once, and the NotGate's output is shared by the four hold ANDs.
		LogicDiagramFactory.connect(circuit, Circuit16.TERMINALS_OUT[1], not, Gate2.TERMINAL_A);
		// Bit 0: and1 passes pin 8 when load is 1 and and0 passes latch 0's own Q when load is 0;
		// or0 merges them into the latch's D on its pin 4.
		LogicDiagramFactory.connect(circuit, Circuit16.TERMINALS_OUT[7], and1, Gate.TERMINAL_A);
		LogicDiagramFactory.connect(circuit, Circuit16.TERMINALS_OUT[1], and1, Gate.TERMINAL_B);
		LogicDiagramFactory.connect(not, SimpleOutput.TERMINAL_OUT, and0, Gate.TERMINAL_A);
		LogicDiagramFactory.connect(circuit0, Circuit.TERMINALS_OUT[7], and0, Gate.TERMINAL_B);
		LogicDiagramFactory.connect(and0, SimpleOutput.TERMINAL_OUT, or0, Gate.TERMINAL_A);
		LogicDiagramFactory.connect(and1, SimpleOutput.TERMINAL_OUT, or0, Gate.TERMINAL_B);
		LogicDiagramFactory.connect(or0, SimpleOutput.TERMINAL_OUT, circuit0, Circuit.TERMINALS_IN[3]);
		// Bits 1, 2 and 3 repeat the pattern with pins 7, 6 and 5.
		LogicDiagramFactory.connect(circuit, Circuit16.TERMINALS_OUT[6], and3, Gate.TERMINAL_A);
		LogicDiagramFactory.connect(circuit, Circuit16.TERMINALS_OUT[1], and3, Gate.TERMINAL_B);
		LogicDiagramFactory.connect(not, SimpleOutput.TERMINAL_OUT, and2, Gate.TERMINAL_A);
		LogicDiagramFactory.connect(circuit1, Circuit.TERMINALS_OUT[7], and2, Gate.TERMINAL_B);
		LogicDiagramFactory.connect(and3, SimpleOutput.TERMINAL_OUT, or1, Gate.TERMINAL_A);
		LogicDiagramFactory.connect(and2, SimpleOutput.TERMINAL_OUT, or1, Gate.TERMINAL_B);
		LogicDiagramFactory.connect(or1, SimpleOutput.TERMINAL_OUT, circuit1, Circuit.TERMINALS_IN[3]);
		LogicDiagramFactory.connect(circuit, Circuit16.TERMINALS_OUT[5], and5, Gate.TERMINAL_A);
		LogicDiagramFactory.connect(circuit, Circuit16.TERMINALS_OUT[1], and5, Gate.TERMINAL_B);
		LogicDiagramFactory.connect(not, SimpleOutput.TERMINAL_OUT, and4, Gate.TERMINAL_A);
		LogicDiagramFactory.connect(circuit2, Circuit.TERMINALS_OUT[7], and4, Gate.TERMINAL_B);
		LogicDiagramFactory.connect(and5, SimpleOutput.TERMINAL_OUT, or2, Gate.TERMINAL_A);
		LogicDiagramFactory.connect(and4, SimpleOutput.TERMINAL_OUT, or2, Gate.TERMINAL_B);
		LogicDiagramFactory.connect(or2, SimpleOutput.TERMINAL_OUT, circuit2, Circuit.TERMINALS_IN[3]);
		LogicDiagramFactory.connect(circuit, Circuit16.TERMINALS_OUT[4], and7, Gate.TERMINAL_A);
		LogicDiagramFactory.connect(circuit, Circuit16.TERMINALS_OUT[1], and7, Gate.TERMINAL_B);
		LogicDiagramFactory.connect(not, SimpleOutput.TERMINAL_OUT, and6, Gate.TERMINAL_A);
		LogicDiagramFactory.connect(circuit3, Circuit.TERMINALS_OUT[7], and6, Gate.TERMINAL_B);
		LogicDiagramFactory.connect(and7, SimpleOutput.TERMINAL_OUT, or3, Gate.TERMINAL_A);
		LogicDiagramFactory.connect(and6, SimpleOutput.TERMINAL_OUT, or3, Gate.TERMINAL_B);
		LogicDiagramFactory.connect(or3, SimpleOutput.TERMINAL_OUT, circuit3, Circuit.TERMINALS_IN[3]);
		// Latch 0 appears on pin 16 and latch 3 on pin 13.
		LogicDiagramFactory.connect(circuit0, Circuit.TERMINALS_OUT[7], circuit, Circuit16.TERMINALS_IN[15]);
		LogicDiagramFactory.connect(circuit1, Circuit.TERMINALS_OUT[7], circuit, Circuit16.TERMINALS_IN[14]);
		LogicDiagramFactory.connect(circuit2, Circuit.TERMINALS_OUT[7], circuit, Circuit16.TERMINALS_IN[13]);
		LogicDiagramFactory.connect(circuit3, Circuit.TERMINALS_OUT[7], circuit, Circuit16.TERMINALS_IN[12]);
		LogicDiagramFactory.setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);
		return circuit;
	}

	/**
	 * Booth's multiplier datapath on a 32-pin circuit. Pin 1 (index 0) clocks both 4-bit registers
	 * and the 9-bit shift register and drives the counter; register M loads pins 9 to 12 while pin
	 * 2 is 1. The add/subtract unit combines M with four shift register bits under pins 5 and 6,
	 * and register B stores that result when those pins differ. The shift register's mode comes
	 * from XOR and AND gates on pins 2, 4 and 7. Its nine bits leave on pins 22 to 30, the
	 * multiplexer's output on pin 31 and the OR of the counter's two bits on pin 32.
	 */
	public static Object createBoothsMultiplier() {
		Circuit32 circuit = new Circuit32();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_BoothMultiplier_Description);
		LogicLabel lb = new LogicLabel();
		lb.setSize(new Dimension(130, 130));
		lb.setLabelContents("BoothM Datapath");
		// Each nested part is built by its own method and arrives finished, labelled and with its
		// children hidden; only its pins are wired here.
		Circuit circuitC = (Circuit) LogicDiagramFactory.createDownCounter2bitenable();
		Circuit24 circuitAS = (Circuit24) LogicDiagramFactory.createAddSub4bitWith2controlPins();
		Circuit16 circuitM = (Circuit16) LogicDiagramFactory.createRegister4bitParallelLoad();
		Circuit16 circuitB = (Circuit16) LogicDiagramFactory.createRegister4bitParallelLoad();
		Circuit24 circuit9 = (Circuit24) LogicDiagramFactory.createArShiftRegisterParallelLoad9bit();
		Circuit circuitMux = (Circuit) LogicDiagramFactory.createMux2to1();
		circuit.addChild(circuitC);
		circuit.addChild(circuitAS);
		circuit.addChild(circuitM);
		circuit.addChild(circuitB);
		circuit.addChild(circuit9);
		circuit.addChild(circuitMux);
		GroundOutput gr = new GroundOutput();
		circuit.addChild(gr);
		Gate2 not = new NotGate();
		circuit.addChild(not);
		Gate2 not1 = new NotGate();
		circuit.addChild(not1);
		Gate or = new OrGate();
		Gate and1 = new AndGate();
		Gate and2 = new AndGate();
		Gate xor1 = new XORGate();
		Gate xor2 = new XORGate();
		Gate xor3 = new XORGate();
		circuit.addChild(or);
		circuit.addChild(and1);
		circuit.addChild(and2);
		circuit.addChild(xor1);
		circuit.addChild(xor2);
		circuit.addChild(xor3);
		// M's clock and load come from outer pins 1 and 2, and its parallel inputs from pins 12
		// down to 9, so pin 12 lands in M's bit 0.
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[0], circuitM, Circuit16.TERMINALS_IN[0]);
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[1], circuitM, Circuit16.TERMINALS_IN[1]);
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[11], circuitM, Circuit16.TERMINALS_IN[7]);
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[10], circuitM, Circuit16.TERMINALS_IN[6]);
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[9], circuitM, Circuit16.TERMINALS_IN[5]);
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[8], circuitM, Circuit16.TERMINALS_IN[4]);
		// Pins 5 and 6 are the unit's Q0 and Q-1 controls: 01 adds, 10 subtracts, and 00 and 11
		// pass X unchanged.
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[4], circuitAS, Circuit24.TERMINALS_IN[0]);
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[5], circuitAS, Circuit24.TERMINALS_IN[1]);
		// M's outputs, pins 16 down to 13, become the unit's Y on indices 7 to 4, so M's bit 0
		// lines up with Y's weight-0 bit.
		LogicDiagramFactory.connect(circuitM, Circuit16.TERMINALS_OUT[15], circuitAS, Circuit24.TERMINALS_IN[7]);
		LogicDiagramFactory.connect(circuitM, Circuit16.TERMINALS_OUT[14], circuitAS, Circuit24.TERMINALS_IN[6]);
		LogicDiagramFactory.connect(circuitM, Circuit16.TERMINALS_OUT[13], circuitAS, Circuit24.TERMINALS_IN[5]);
		LogicDiagramFactory.connect(circuitM, Circuit16.TERMINALS_OUT[12], circuitAS, Circuit24.TERMINALS_IN[4]);
		// Shift register bits D3 down to D0 (its indices 15 to 12) form the unit's X on indices 11
		// to 8, so D0, the register's most significant end, lands on X3.
		LogicDiagramFactory.connect(circuit9, Circuit24.TERMINALS_OUT[15], circuitAS, Circuit24.TERMINALS_IN[11]);
		LogicDiagramFactory.connect(circuit9, Circuit24.TERMINALS_OUT[14], circuitAS, Circuit24.TERMINALS_IN[10]);
		LogicDiagramFactory.connect(circuit9, Circuit24.TERMINALS_OUT[13], circuitAS, Circuit24.TERMINALS_IN[9]);
		LogicDiagramFactory.connect(circuit9, Circuit24.TERMINALS_OUT[12], circuitAS, Circuit24.TERMINALS_IN[8]);
		// B shares the outer clock with M.
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[0], circuitB, Circuit16.TERMINALS_IN[0]);
		// xor1 is 1 exactly when pins 5 and 6 differ, the cases where the unit adds or subtracts,
		// and it is B's load input, so B keeps its value on 00 and 11.
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[4], xor1, Gate.TERMINAL_A);
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[5], xor1, Gate.TERMINAL_B);
		LogicDiagramFactory.connect(xor1, SimpleOutput.TERMINAL_OUT, circuitB, Circuit.TERMINALS_IN[1]);
		// The unit's sums, weight 0 on its index 23, go to B's parallel inputs with weight 0 on
		// B's index 7.
		LogicDiagramFactory.connect(circuitAS, Circuit24.TERMINALS_OUT[23], circuitB, Circuit16.TERMINALS_IN[7]);
		LogicDiagramFactory.connect(circuitAS, Circuit24.TERMINALS_OUT[22], circuitB, Circuit16.TERMINALS_IN[6]);
		LogicDiagramFactory.connect(circuitAS, Circuit24.TERMINALS_OUT[21], circuitB, Circuit16.TERMINALS_IN[5]);
		LogicDiagramFactory.connect(circuitAS, Circuit24.TERMINALS_OUT[20], circuitB, Circuit16.TERMINALS_IN[4]);
		// The shift register's clock on its index 11 is outer pin 1 as well.
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[0], circuit9, Circuit24.TERMINALS_IN[11]);
		// The shift register's selects come from two gates. and1, (pin 4 XOR pin 7) AND NOT pin 2,
		// drives its pin 2, and and2, (pin 4 XOR pin 2) AND NOT pin 7, drives its pin 1. In that
		// register, pin 2 alone shifts right, pin 1 alone loads pins 7 to 10 into D4 to D7 and
		// clears the rest, and both together load pins 3 to 6 into D0 to D3.
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[3], xor2, Gate.TERMINAL_A);
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[6], xor2, Gate.TERMINAL_B);
		LogicDiagramFactory.connect(xor2, SimpleOutput.TERMINAL_OUT, and1, Gate.TERMINAL_A);
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[1], not, Gate2.TERMINAL_A);
		LogicDiagramFactory.connect(not, SimpleOutput.TERMINAL_OUT, and1, Gate.TERMINAL_B);
		LogicDiagramFactory.connect(and1, SimpleOutput.TERMINAL_OUT, circuit9, Circuit24.TERMINALS_IN[1]);
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[3], xor3, Gate.TERMINAL_A);
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[1], xor3, Gate.TERMINAL_B);
		LogicDiagramFactory.connect(xor3, SimpleOutput.TERMINAL_OUT, and2, Gate.TERMINAL_A);
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[6], not1, Gate2.TERMINAL_A);
		LogicDiagramFactory.connect(not1, SimpleOutput.TERMINAL_OUT, and2, Gate.TERMINAL_B);
		LogicDiagramFactory.connect(and2, SimpleOutput.TERMINAL_OUT, circuit9, Circuit24.TERMINALS_IN[0]);
		// B's outputs (its indices 15 to 12, bits 0 to 3) reach the shift register's indices 5 to
		// 2, which the both-selects mode loads into D3 down to D0.
		LogicDiagramFactory.connect(circuitB, Circuit16.TERMINALS_OUT[15], circuit9, Circuit24.TERMINALS_IN[5]);
		LogicDiagramFactory.connect(circuitB, Circuit16.TERMINALS_OUT[14], circuit9, Circuit24.TERMINALS_IN[4]);
		LogicDiagramFactory.connect(circuitB, Circuit16.TERMINALS_OUT[13], circuit9, Circuit24.TERMINALS_IN[3]);
		LogicDiagramFactory.connect(circuitB, Circuit16.TERMINALS_OUT[12], circuit9, Circuit24.TERMINALS_IN[2]);
		// Outer pins 16 to 13 feed the shift register's indices 9 to 6, which the pin-1-only mode
		// puts into D7 down to D4.
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[15], circuit9, Circuit24.TERMINALS_IN[9]);
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[14], circuit9, Circuit24.TERMINALS_IN[8]);
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[13], circuit9, Circuit24.TERMINALS_IN[7]);
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[12], circuit9, Circuit24.TERMINALS_IN[6]);
		// D7 and D8 leave on pins 29 and 30; D6 down to D0 follow below on pins 28 down to 22.
		LogicDiagramFactory.connect(circuit9, Circuit24.TERMINALS_OUT[19], circuit, Circuit32.TERMINALS_IN[28]);
		LogicDiagramFactory.connect(circuit9, Circuit24.TERMINALS_OUT[20], circuit, Circuit32.TERMINALS_IN[29]);
		// The counter shares the clock. Its preset is grounded, pin 3 drives its clear and pin 8
		// its count enable.
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[0], circuitC, Circuit.TERMINALS_IN[0]);
		LogicDiagramFactory.connect(gr, SimpleOutput.TERMINAL_OUT, circuitC, Circuit.TERMINALS_IN[1]);
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[2], circuitC, Circuit.TERMINALS_IN[2]);
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[7], circuitC, Circuit.TERMINALS_IN[3]);
		// The OR of the counter's two outputs is 0 only when the count is 00, and that value is
		// pin 32.
		LogicDiagramFactory.connect(circuitC, Circuit.TERMINALS_OUT[6], or, Gate.TERMINAL_A);
		LogicDiagramFactory.connect(circuitC, Circuit.TERMINALS_OUT[7], or, Gate.TERMINAL_B);
		LogicDiagramFactory.connect(or, SimpleOutput.TERMINAL_OUT, circuit, Circuit32.TERMINALS_IN[31]);
		// The 2-to-1 multiplexer selects on pin 2: at 1 it passes ground and at 0 it passes pin 1,
		// and its output is pin 31.
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[1], circuitMux, Circuit.TERMINALS_IN[0]);
		LogicDiagramFactory.connect(circuit, Circuit32.TERMINALS_OUT[0], circuitMux, Circuit.TERMINALS_IN[3]);
		LogicDiagramFactory.connect(gr, SimpleOutput.TERMINAL_OUT, circuitMux, Circuit.TERMINALS_IN[2]);
		LogicDiagramFactory.connect(circuitMux, Circuit.TERMINALS_OUT[7], circuit, Circuit32.TERMINALS_IN[30]);
		// The lower seven shift register bits complete the output row, D0 on pin 22.
		LogicDiagramFactory.connect(circuit9, Circuit24.TERMINALS_OUT[18], circuit, Circuit32.TERMINALS_IN[27]);
		LogicDiagramFactory.connect(circuit9, Circuit24.TERMINALS_OUT[17], circuit, Circuit32.TERMINALS_IN[26]);
		LogicDiagramFactory.connect(circuit9, Circuit24.TERMINALS_OUT[16], circuit, Circuit32.TERMINALS_IN[25]);
		LogicDiagramFactory.connect(circuit9, Circuit24.TERMINALS_OUT[15], circuit, Circuit32.TERMINALS_IN[24]);
		LogicDiagramFactory.connect(circuit9, Circuit24.TERMINALS_OUT[14], circuit, Circuit32.TERMINALS_IN[23]);
		LogicDiagramFactory.connect(circuit9, Circuit24.TERMINALS_OUT[13], circuit, Circuit32.TERMINALS_IN[22]);
		LogicDiagramFactory.connect(circuit9, Circuit24.TERMINALS_OUT[12], circuit, Circuit32.TERMINALS_IN[21]);
		LogicDiagramFactory.setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);
		return circuit;
	}


	/**
	 * Nine-bit register of master-slave D flip-flops, each fed by its own 4-to-1 multiplexer. Pins
	 * 1 and 2 (indices 0 and 1) drive every multiplexer's selects and pin 12 (index 11) clocks
	 * every flip-flop. With neither select high each bit holds. Pin 2 alone moves every bit to the
	 * next higher-numbered stage while D0 keeps its value. Pin 1 alone loads pins 7 to 10 into D4
	 * to D7 and clears the rest. Both together load pins 3 to 6 into D0 to D3 and hold D4 to D8.
	 */
	public static Object createArShiftRegisterParallelLoad9bit() {

		// One ground output serves every multiplexer input that must read 0 in the pin-1-only
		// mode.
		GroundOutput gr = new GroundOutput();

		LogicLabel lb = new LogicLabel();
		lb.setSize(new Dimension(130, 130));
		lb.setLabelContents("Arsh Reg with Parallel Load(9bit)"); //$NON-NLS-1$
		Circuit24 circuit = new Circuit24();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_ArShiftRegisterParallelLoad9bit_Description);
		Circuit circuitD0, circuitD1, circuitD2, circuitD3, circuitD4, circuitD5, circuitD6, circuitD7, circuitD8;
		Circuit16 circuitM0, circuitM1, circuitM2, circuitM3, circuitM4, circuitM5, circuitM6, circuitM7, circuitM8;

		// All eighteen parts are built and added before any wire, so any stage can be wired to its
		// neighbours.
		circuitD0 = (Circuit) createMSDflipflop();
		circuitD1 = (Circuit) createMSDflipflop();
		circuitD2 = (Circuit) createMSDflipflop();
		circuitD3 = (Circuit) createMSDflipflop();
		circuitD4 = (Circuit) createMSDflipflop();
		circuitD5 = (Circuit) createMSDflipflop();
		circuitD6 = (Circuit) createMSDflipflop();
		circuitD7 = (Circuit) createMSDflipflop();
		circuitD8 = (Circuit) createMSDflipflop();
		circuitM0 = (Circuit16) createMux4to1();
		circuitM1 = (Circuit16) createMux4to1();
		circuitM2 = (Circuit16) createMux4to1();
		circuitM3 = (Circuit16) createMux4to1();
		circuitM4 = (Circuit16) createMux4to1();
		circuitM5 = (Circuit16) createMux4to1();
		circuitM6 = (Circuit16) createMux4to1();
		circuitM7 = (Circuit16) createMux4to1();
		circuitM8 = (Circuit16) createMux4to1();

		circuit.addChild(circuitD0);
		circuit.addChild(circuitD1);
		circuit.addChild(circuitD2);
		circuit.addChild(circuitD3);
		circuit.addChild(circuitD4);
		circuit.addChild(circuitD5);
		circuit.addChild(circuitD6);
		circuit.addChild(circuitD7);
		circuit.addChild(circuitD8);
		circuit.addChild(circuitM0);
		circuit.addChild(circuitM1);
		circuit.addChild(circuitM2);
		circuit.addChild(circuitM3);
		circuit.addChild(circuitM4);
		circuit.addChild(circuitM5);
		circuit.addChild(circuitM6);
		circuit.addChild(circuitM7);
		circuit.addChild(circuitM8);
		circuit.addChild(gr);

		/* MS signal into 9 DFF's(Clock) */

		connect(circuit, Circuit24.TERMINALS_OUT[11], circuitD0,
				Circuit.TERMINALS_IN[0]);
		// Each flip-flop's pin 1, its clock, takes outer pin 12.
		connect(circuit, Circuit24.TERMINALS_OUT[11], circuitD1,
				Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit24.TERMINALS_OUT[11], circuitD2,
				Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit24.TERMINALS_OUT[11], circuitD3,
				Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit24.TERMINALS_OUT[11], circuitD4,
				Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit24.TERMINALS_OUT[11], circuitD5,
				Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit24.TERMINALS_OUT[11], circuitD6,
				Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit24.TERMINALS_OUT[11], circuitD7,
				Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit24.TERMINALS_OUT[11], circuitD8,
				Circuit.TERMINALS_IN[0]);

		/*
		 * OUT of the 4to1's into the 9 DFF's, DFF0 is the MSB,DFF8 is the LSB
		 */

		connect(circuitM0, Circuit16.TERMINALS_OUT[15], circuitD0,
				Circuit.TERMINALS_IN[3]);
		// Each multiplexer's pin 16 is the D input of the flip-flop with the same number.
		connect(circuitM1, Circuit16.TERMINALS_OUT[15], circuitD1,
				Circuit.TERMINALS_IN[3]);
		connect(circuitM2, Circuit16.TERMINALS_OUT[15], circuitD2,
				Circuit.TERMINALS_IN[3]);
		connect(circuitM3, Circuit16.TERMINALS_OUT[15], circuitD3,
				Circuit.TERMINALS_IN[3]);
		connect(circuitM4, Circuit16.TERMINALS_OUT[15], circuitD4,
				Circuit.TERMINALS_IN[3]);
		connect(circuitM5, Circuit16.TERMINALS_OUT[15], circuitD5,
				Circuit.TERMINALS_IN[3]);
		connect(circuitM6, Circuit16.TERMINALS_OUT[15], circuitD6,
				Circuit.TERMINALS_IN[3]);
		connect(circuitM7, Circuit16.TERMINALS_OUT[15], circuitD7,
				Circuit.TERMINALS_IN[3]);
		connect(circuitM8, Circuit16.TERMINALS_OUT[15], circuitD8,
				Circuit.TERMINALS_IN[3]);

		/* SHIFT LINE To ALL MSB of 4to1 */

		connect(circuit, Circuit24.TERMINALS_OUT[0], circuitM0,
				Circuit16.TERMINALS_IN[2]);
		// Outer pin 1 is every multiplexer's pin 3 select and outer pin 2 its pin 4 select. By the
		// multiplexer's order, pin 4 alone picks data pin 7, pin 3 alone data pin 6, both pick
		// data pin 5, and neither picks data pin 8.
		connect(circuit, Circuit24.TERMINALS_OUT[0], circuitM1,
				Circuit16.TERMINALS_IN[2]);
		connect(circuit, Circuit24.TERMINALS_OUT[0], circuitM2,
				Circuit16.TERMINALS_IN[2]);
		connect(circuit, Circuit24.TERMINALS_OUT[0], circuitM3,
				Circuit16.TERMINALS_IN[2]);
		connect(circuit, Circuit24.TERMINALS_OUT[0], circuitM4,
				Circuit16.TERMINALS_IN[2]);
		connect(circuit, Circuit24.TERMINALS_OUT[0], circuitM5,
				Circuit16.TERMINALS_IN[2]);
		connect(circuit, Circuit24.TERMINALS_OUT[0], circuitM6,
				Circuit16.TERMINALS_IN[2]);
		connect(circuit, Circuit24.TERMINALS_OUT[0], circuitM7,
				Circuit16.TERMINALS_IN[2]);
		connect(circuit, Circuit24.TERMINALS_OUT[0], circuitM8,
				Circuit16.TERMINALS_IN[2]);

		/* SL(Load bit) or SR line to all 4to1's */

		connect(circuit, Circuit24.TERMINALS_OUT[1], circuitM0,
				Circuit16.TERMINALS_IN[3]);
		// With pin 2 shared by all nine multiplexers, all stages always switch mode together.
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuitM1,
				Circuit16.TERMINALS_IN[3]);
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuitM2,
				Circuit16.TERMINALS_IN[3]);
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuitM3,
				Circuit16.TERMINALS_IN[3]);
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuitM4,
				Circuit16.TERMINALS_IN[3]);
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuitM5,
				Circuit16.TERMINALS_IN[3]);
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuitM6,
				Circuit16.TERMINALS_IN[3]);
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuitM7,
				Circuit16.TERMINALS_IN[3]);
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuitM8,
				Circuit16.TERMINALS_IN[3]);

		/* INPUT of first mux(selx=11) is towards pause(11) or ground */

		connect(circuitD0, Circuit.TERMINALS_OUT[7], circuitM0,
				Circuit16.TERMINALS_IN[7]);
		// D0 feeds both its own hold input and its shift input, so a shift copies the top bit onto
		// itself and keeps the sign when D0 is the most significant bit.
		connect(circuitD0, Circuit.TERMINALS_OUT[7], circuitM0,
				Circuit16.TERMINALS_IN[6]);
		// In the pin-1-only mode D0 takes ground; D1 to D3 and D8 do the same below, which clears
		// them.
		connect(gr, SimpleOutput.TERMINAL_OUT, circuitM0,
				Circuit.TERMINALS_IN[5]);
		// In the both-selects mode D0 loads outer pin 3; D1 to D3 load pins 4 to 6.
		connect(circuit, Circuit24.TERMINALS_OUT[2], circuitM0,
				Circuit16.TERMINALS_IN[4]);

		connect(circuitD1, Circuit.TERMINALS_OUT[7], circuitM1,
				Circuit16.TERMINALS_IN[7]);
		connect(circuitD0, Circuit.TERMINALS_OUT[7], circuitM1,
				Circuit16.TERMINALS_IN[6]);
		connect(gr, SimpleOutput.TERMINAL_OUT, circuitM1,
				Circuit.TERMINALS_IN[5]);
		connect(circuit, Circuit24.TERMINALS_OUT[3], circuitM1,
				Circuit16.TERMINALS_IN[4]);

		connect(circuitD2, Circuit.TERMINALS_OUT[7], circuitM2,
				Circuit16.TERMINALS_IN[7]);
		connect(circuitD1, Circuit.TERMINALS_OUT[7], circuitM2,
				Circuit16.TERMINALS_IN[6]);
		connect(gr, SimpleOutput.TERMINAL_OUT, circuitM2,
				Circuit.TERMINALS_IN[5]);
		connect(circuit, Circuit24.TERMINALS_OUT[4], circuitM2,
				Circuit16.TERMINALS_IN[4]);

		connect(circuitD3, Circuit.TERMINALS_OUT[7], circuitM3,
				Circuit16.TERMINALS_IN[7]);
		connect(circuitD2, Circuit.TERMINALS_OUT[7], circuitM3,
				Circuit16.TERMINALS_IN[6]);
		connect(gr, SimpleOutput.TERMINAL_OUT, circuitM3,
				Circuit.TERMINALS_IN[5]);
		connect(circuit, Circuit24.TERMINALS_OUT[5], circuitM3,
				Circuit16.TERMINALS_IN[4]);

		connect(circuitD4, Circuit.TERMINALS_OUT[7], circuitM4,
				Circuit16.TERMINALS_IN[7]);
		connect(circuitD3, Circuit.TERMINALS_OUT[7], circuitM4,
				Circuit16.TERMINALS_IN[6]);
		// For D4 to D7 the pin-1-only mode loads outer pins 7 to 10 instead, and the both-selects
		// mode feeds each bit back to itself.
		connect(circuit, Circuit24.TERMINALS_OUT[6], circuitM4,
				Circuit16.TERMINALS_IN[5]);
		connect(circuitD4, Circuit.TERMINALS_OUT[7], circuitM4,
				Circuit16.TERMINALS_IN[4]);

		connect(circuitD5, Circuit.TERMINALS_OUT[7], circuitM5,
				Circuit16.TERMINALS_IN[7]);
		connect(circuitD4, Circuit.TERMINALS_OUT[7], circuitM5,
				Circuit16.TERMINALS_IN[6]);
		connect(circuit, Circuit24.TERMINALS_OUT[7], circuitM5,
				Circuit16.TERMINALS_IN[5]);
		connect(circuitD5, Circuit.TERMINALS_OUT[7], circuitM5,
				Circuit16.TERMINALS_IN[4]);

		connect(circuitD6, Circuit.TERMINALS_OUT[7], circuitM6,
				Circuit16.TERMINALS_IN[7]);
		connect(circuitD5, Circuit.TERMINALS_OUT[7], circuitM6,
				Circuit16.TERMINALS_IN[6]);
		connect(circuit, Circuit24.TERMINALS_OUT[8], circuitM6,
				Circuit16.TERMINALS_IN[5]);
		connect(circuitD6, Circuit.TERMINALS_OUT[7], circuitM6,
				Circuit16.TERMINALS_IN[4]);

		connect(circuitD7, Circuit.TERMINALS_OUT[7], circuitM7,
				Circuit16.TERMINALS_IN[7]);
		connect(circuitD6, Circuit.TERMINALS_OUT[7], circuitM7,
				Circuit16.TERMINALS_IN[6]);
		connect(circuit, Circuit24.TERMINALS_OUT[9], circuitM7,
				Circuit16.TERMINALS_IN[5]);
		connect(circuitD7, Circuit.TERMINALS_OUT[7], circuitM7,
				Circuit16.TERMINALS_IN[4]);

		connect(circuitD8, Circuit.TERMINALS_OUT[7], circuitM8,
				Circuit16.TERMINALS_IN[7]);
		connect(circuitD7, Circuit.TERMINALS_OUT[7], circuitM8,
				Circuit16.TERMINALS_IN[6]);
		// D8 returns to the pattern of D0 to D3: ground in the pin-1-only mode and hold in the
		// both-selects mode.
		connect(gr, SimpleOutput.TERMINAL_OUT, circuitM8,
				Circuit.TERMINALS_IN[5]);
		connect(circuitD8, Circuit.TERMINALS_OUT[7], circuitM8,
				Circuit16.TERMINALS_IN[4]);

		// LAST COLUMN is the Outputs as PO's

		connect(circuitD8, Circuit.TERMINALS_OUT[7], circuit,
				Circuit24.TERMINALS_IN[20]);
		// D8 leaves on index 20 and D0 on index 12, so the outputs read from D8 down to D0 as the
		// index falls.
		connect(circuitD7, Circuit.TERMINALS_OUT[7], circuit,
				Circuit24.TERMINALS_IN[19]);
		connect(circuitD6, Circuit.TERMINALS_OUT[7], circuit,
				Circuit24.TERMINALS_IN[18]);
		connect(circuitD5, Circuit.TERMINALS_OUT[7], circuit,
				Circuit24.TERMINALS_IN[17]);
		connect(circuitD4, Circuit.TERMINALS_OUT[7], circuit,
				Circuit24.TERMINALS_IN[16]);
		connect(circuitD3, Circuit.TERMINALS_OUT[7], circuit,
				Circuit24.TERMINALS_IN[15]);
		connect(circuitD2, Circuit.TERMINALS_OUT[7], circuit,
				Circuit24.TERMINALS_IN[14]);
		connect(circuitD1, Circuit.TERMINALS_OUT[7], circuit,
				Circuit24.TERMINALS_IN[13]);
		connect(circuitD0, Circuit.TERMINALS_OUT[7], circuit,
				Circuit24.TERMINALS_IN[12]);

		// The Circuit24 branch of setChildren applies here, unless an earlier branch matches
		// first.
		setChildren(circuit);
		
		lb.setSize(new Dimension(
				circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);

		return circuit;
	}
	/**
	 * Four-bit shift register with parallel load on a 24-pin circuit; each bit is a master-slave D
	 * flip-flop fed by a 4-to-1 multiplexer, pin 1 clocks, and pins 2 and 3 (indices 1 and 2)
	 * select. With neither select high the bits hold. Pin 3 alone shifts toward D3, with pin 5
	 * entering D0. Pin 2 alone shifts toward D0, with pin 4 entering D3. Both together load pins 9
	 * to 12 into D0 to D3. D3 down to D0 appear on indices 23 to 20.
	 */
	public static Object createBidirShiftRegisterParallelLoad() {
		LogicLabel lb = new LogicLabel();
		lb.setSize(new Dimension(130, 130));
		lb.setLabelContents("Bidir. Shift Register Parallel Load"); //$NON-NLS-1$
		Circuit24 circuit = new Circuit24();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_BidirShiftRegisterParallelLoad_Description);
		Circuit circuitD0, circuitD1, circuitD2, circuitD3;
		Circuit16 circuitM0, circuitM1, circuitM2, circuitM3;

		circuitD0 = (Circuit) createMSDflipflop();
		circuitD1 = (Circuit) createMSDflipflop();
		circuitD2 = (Circuit) createMSDflipflop();
		circuitD3 = (Circuit) createMSDflipflop();
		circuitM0 = (Circuit16) createMux4to1();
		circuitM1 = (Circuit16) createMux4to1();
		circuitM2 = (Circuit16) createMux4to1();
		circuitM3 = (Circuit16) createMux4to1();

		circuit.addChild(circuitD0);
		circuit.addChild(circuitD1);
		circuit.addChild(circuitD2);
		circuit.addChild(circuitD3);
		circuit.addChild(circuitM0);
		circuit.addChild(circuitM1);
		circuit.addChild(circuitM2);
		circuit.addChild(circuitM3);

		/* MS signal into 4 DFF's(Clock) */

		connect(circuit, Circuit24.TERMINALS_OUT[0], circuitD0,
				Circuit.TERMINALS_IN[0]);
		// Outer pin 1 clocks all four flip-flops.
		connect(circuit, Circuit24.TERMINALS_OUT[0], circuitD1,
				Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit24.TERMINALS_OUT[0], circuitD2,
				Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit24.TERMINALS_OUT[0], circuitD3,
				Circuit.TERMINALS_IN[0]);

		/* OUT of the 4to1's into the 4 DFF's, DFF0 is the MSB,DFF3 is the LSB */

		connect(circuitM0, Circuit16.TERMINALS_OUT[15], circuitD0,
				Circuit.TERMINALS_IN[3]);
		// Each multiplexer output is the D of the flip-flop with the same number.
		connect(circuitM1, Circuit16.TERMINALS_OUT[15], circuitD1,
				Circuit.TERMINALS_IN[3]);
		connect(circuitM2, Circuit16.TERMINALS_OUT[15], circuitD2,
				Circuit.TERMINALS_IN[3]);
		connect(circuitM3, Circuit16.TERMINALS_OUT[15], circuitD3,
				Circuit.TERMINALS_IN[3]);

		/* STO is input 4to1 bottom port */

		connect(circuit, Circuit24.TERMINALS_OUT[1], circuitM0,
				Circuit16.TERMINALS_IN[2]);
		// Outer pin 2 goes to every multiplexer's pin 3 select.
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuitM1,
				Circuit16.TERMINALS_IN[2]);
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuitM2,
				Circuit16.TERMINALS_IN[2]);
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuitM3,
				Circuit16.TERMINALS_IN[2]);

		/* SEL[0] and SEL[1] lines */

		connect(circuit, Circuit24.TERMINALS_OUT[2], circuitM0,
				Circuit16.TERMINALS_IN[3]);
		// Outer pin 3 goes to every multiplexer's pin 4 select.
		connect(circuit, Circuit24.TERMINALS_OUT[2], circuitM1,
				Circuit16.TERMINALS_IN[3]);
		connect(circuit, Circuit24.TERMINALS_OUT[2], circuitM2,
				Circuit16.TERMINALS_IN[3]);
		connect(circuit, Circuit24.TERMINALS_OUT[2], circuitM3,
				Circuit16.TERMINALS_IN[3]);

		/* INPUT of first mux(selx=11) and sel's are w.r.t. to MSB */

		connect(circuitD0, Circuit.TERMINALS_OUT[7], circuitM0,
				Circuit16.TERMINALS_IN[7]);
		// In the pin-3-only mode D0 takes outer pin 5, the serial input at this end.
		connect(circuit, Circuit24.TERMINALS_OUT[4], circuitM0,
				Circuit16.TERMINALS_IN[6]);
		// In the pin-2-only mode D0 takes D1, one step toward D0.
		connect(circuitD1, Circuit.TERMINALS_OUT[7], circuitM0,
				Circuit16.TERMINALS_IN[5]);
		// In the both-selects mode D0 loads outer pin 9; D1 to D3 load pins 10 to 12.
		connect(circuit, Circuit24.TERMINALS_OUT[8], circuitM0,
				Circuit16.TERMINALS_IN[4]);

		connect(circuitD1, Circuit.TERMINALS_OUT[7], circuitM1,
				Circuit16.TERMINALS_IN[7]);
		connect(circuitD0, Circuit.TERMINALS_OUT[7], circuitM1,
				Circuit16.TERMINALS_IN[6]);
		connect(circuitD2, Circuit.TERMINALS_OUT[7], circuitM1,
				Circuit16.TERMINALS_IN[5]);
		connect(circuit, Circuit24.TERMINALS_OUT[9], circuitM1,
				Circuit16.TERMINALS_IN[4]);

		connect(circuitD2, Circuit.TERMINALS_OUT[7], circuitM2,
				Circuit16.TERMINALS_IN[7]);
		connect(circuitD1, Circuit.TERMINALS_OUT[7], circuitM2,
				Circuit16.TERMINALS_IN[6]);
		connect(circuitD3, Circuit.TERMINALS_OUT[7], circuitM2,
				Circuit16.TERMINALS_IN[5]);
		connect(circuit, Circuit24.TERMINALS_OUT[10], circuitM2,
				Circuit16.TERMINALS_IN[4]);

		connect(circuitD3, Circuit.TERMINALS_OUT[7], circuitM3,
				Circuit16.TERMINALS_IN[7]);
		connect(circuitD2, Circuit.TERMINALS_OUT[7], circuitM3,
				Circuit16.TERMINALS_IN[6]);
		// At the other end, the pin-2-only mode feeds D3 from outer pin 4.
		connect(circuit, Circuit24.TERMINALS_OUT[3], circuitM3,
				Circuit16.TERMINALS_IN[5]);
		connect(circuit, Circuit24.TERMINALS_OUT[11], circuitM3,
				Circuit16.TERMINALS_IN[4]);

		// DFF outputs as PO's, D3 on the highest terminal
		
		connect(circuitD3, Circuit.TERMINALS_OUT[7], circuit,
				Circuit24.TERMINALS_IN[23]);
		// D3 is on index 23 and D0 on index 20.
		connect(circuitD2, Circuit.TERMINALS_OUT[7], circuit,
				Circuit24.TERMINALS_IN[22]);
		connect(circuitD1, Circuit.TERMINALS_OUT[7], circuit,
				Circuit24.TERMINALS_IN[21]);
		connect(circuitD0, Circuit.TERMINALS_OUT[7], circuit,
				Circuit24.TERMINALS_IN[20]);

		setChildren(circuit);

		lb.setSize(new Dimension(
				circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);

		return circuit;
	}


	/**
	 * Returns a Down Counter Enable Circuit (2bit). Connects together two {@link TPreClrFlipFlop}s and an AndGate.
	 * 
	 * @return a Down Counter Enable Circuit
	 * 
	 */
	static public Object createDownCounter2bitenable() {

		// Two-bit down counter with enable, built from two T flip-flops with preset and clear. Pin
		// 1 clocks both, pin 2 drives both presets, pin 3 both clears, and pin 4 is the enable.
		// Stage 0 toggles whenever the enable is 1; stage 1 toggles only when the enable is 1 and
		// stage 0's Q bar is 1, so the count goes down. Stage 0's Q leaves on pin 8 and stage 1's
		// on pin 7. Example: from 10 (stage 1 = 1, stage 0 = 0) one enabled clock toggles both
		// stages, giving 01.
		LogicLabel lb = new LogicLabel();
		lb.setLabelContents("Counter 2bit"); //$NON-NLS-1$

		Circuit circuit = new Circuit();
		circuit
				.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_DownCounter2bitenable_Description);
		// Each stage reads its T on pin 4, its clock on pin 1, its preset on pin 2 and its clear
		// on pin 3.
		Circuit circuit0 = (Circuit) createTPreClrflipflop();
		Circuit circuit1 = (Circuit) createTPreClrflipflop();
		Gate and = new AndGate();

		circuit.addChild(and);
		circuit.addChild(circuit0);
		circuit.addChild(circuit1);

		// Clock, preset and clear are shared pin for pin between the two stages.
		connect(circuit, Circuit.TERMINALS_OUT[0], circuit0, Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit.TERMINALS_OUT[0], circuit1, Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit.TERMINALS_OUT[1], circuit0, Circuit.TERMINALS_IN[1]);
		connect(circuit, Circuit.TERMINALS_OUT[1], circuit1, Circuit.TERMINALS_IN[1]);
		connect(circuit, Circuit.TERMINALS_OUT[2], circuit0, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit.TERMINALS_OUT[2], circuit1, Circuit.TERMINALS_IN[2]);

		// The AND joins the enable with stage 0's Q bar, read from its pin 5.
		connect(circuit, Circuit.TERMINALS_OUT[3], and, Gate.TERMINAL_B);
		connect(circuit0, Circuit.TERMINALS_OUT[4], and, Gate.TERMINAL_A);

		// Stage 0's T is the enable itself.
		connect(circuit, Circuit.TERMINALS_OUT[3], circuit0, Circuit.TERMINALS_IN[3]);

		connect(and, Gate.TERMINAL_OUT, circuit1, Circuit.TERMINALS_IN[3]);

		// Stage 0 is the low bit on pin 8 and stage 1 the high bit on pin 7.
		connect(circuit0, Circuit.TERMINALS_OUT[7], circuit, Circuit.TERMINALS_IN[7]);
		connect(circuit1, Circuit.TERMINALS_OUT[7], circuit, Circuit.TERMINALS_IN[6]);

		setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);
		return circuit;
	}

	/**
	 * Returns a 4bit Counter Up/Down Circuit. Connects together four {@link TFlipFlop}s and six {@link AndGate}s, and
	 * four {@link OrGate}s.
	 * 
	 * @return a 4bit Counter Up/Down Circuit
	 */
	static public Object createCounter4bit() {

		// 4-bit up/down counter from T flip-flops: pin 1 clocks every stage, pin 4 (index 3)
		// counts up and pin 3 (index 2) counts down. Two AND chains run side by side. The up chain
		// ANDs pin 4 with each lower stage's Q, the down chain ANDs pin 3 with each lower stage's
		// Q bar, and each stage's T is the OR of the two chains at its position. Example: counting
		// up from 0011 gives T0 = T1 = T2 = 1 and T3 = 0, so the next state is 0100. Stages 0 to 3
		// show on pins 8 to 5.
		LogicLabel lb = new LogicLabel();
		lb.setLabelContents("Counter 4bit"); //$NON-NLS-1$

		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_Counter4bit_Description);
		// Each T flip-flop reads its clock on pin 1 and its T on pin 4.
		Circuit circuit0 = (Circuit) createTflipflop();
		Circuit circuit1 = (Circuit) createTflipflop();
		Circuit circuit2 = (Circuit) createTflipflop();
		Circuit circuit3 = (Circuit) createTflipflop();
		Gate and1 = new AndGate();
		Gate and2 = new AndGate();
		Gate and3 = new AndGate();
		Gate and4 = new AndGate();
		Gate and5 = new AndGate();
		Gate and6 = new AndGate();
		Gate or1 = new OrGate();
		Gate or2 = new OrGate();
		Gate or3 = new OrGate();
		Gate or4 = new OrGate();

		circuit.addChild(and1);
		circuit.addChild(and2);
		circuit.addChild(and3);
		circuit.addChild(and4);
		circuit.addChild(and5);
		circuit.addChild(and6);
		circuit.addChild(or1);
		circuit.addChild(or2);
		circuit.addChild(or3);
		circuit.addChild(or4);
		circuit.addChild(circuit0);
		circuit.addChild(circuit1);
		circuit.addChild(circuit2);
		circuit.addChild(circuit3);

		connect(circuit, Circuit.TERMINALS_OUT[0], circuit0, Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit.TERMINALS_OUT[0], circuit1, Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit.TERMINALS_OUT[0], circuit2, Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit.TERMINALS_OUT[0], circuit3, Circuit.TERMINALS_IN[0]);

		// or1 makes stage 0 toggle whenever either direction pin is 1.
		connect(circuit, Circuit.TERMINALS_OUT[3], or1, Gate.TERMINAL_B);
		connect(circuit, Circuit.TERMINALS_OUT[2], or1, Gate.TERMINAL_A);

		// and1 and and2 start the up and down chains with the direction pins on their B inputs.
		connect(circuit, Circuit.TERMINALS_OUT[3], and1, Gate.TERMINAL_B);
		connect(circuit, Circuit.TERMINALS_OUT[2], and2, Gate.TERMINAL_B);

		// Stage 1's T is the OR of the two chains after stage 0.
		connect(and1, SimpleOutput.TERMINAL_OUT, or2, Gate.TERMINAL_B);
		connect(and2, SimpleOutput.TERMINAL_OUT, or2, Gate.TERMINAL_A);

		// and3 to and6 extend each chain by one more stage's Q or Q bar.
		connect(and1, SimpleOutput.TERMINAL_OUT, and3, Gate.TERMINAL_B);
		connect(and2, SimpleOutput.TERMINAL_OUT, and4, Gate.TERMINAL_B);

		connect(and3, SimpleOutput.TERMINAL_OUT, or3, Gate.TERMINAL_B);
		connect(and4, SimpleOutput.TERMINAL_OUT, or3, Gate.TERMINAL_A);

		connect(and3, SimpleOutput.TERMINAL_OUT, and5, Gate.TERMINAL_B);
		connect(and4, SimpleOutput.TERMINAL_OUT, and6, Gate.TERMINAL_B);

		connect(and5, SimpleOutput.TERMINAL_OUT, or4, Gate.TERMINAL_B);
		connect(and6, SimpleOutput.TERMINAL_OUT, or4, Gate.TERMINAL_A);

		// Stage 0's Q feeds the up chain and its Q bar the down chain; stages 1 and 2 do the same
		// below.
		connect(or1, SimpleOutput.TERMINAL_OUT, circuit0, Circuit.TERMINALS_IN[3]);
		connect(circuit0, Circuit.TERMINALS_OUT[7], and1, Gate.TERMINAL_A);
		connect(circuit0, Circuit.TERMINALS_OUT[4], and2, Gate.TERMINAL_A);

		connect(or2, SimpleOutput.TERMINAL_OUT, circuit1, Circuit.TERMINALS_IN[3]);
		connect(circuit1, Circuit.TERMINALS_OUT[7], and3, Gate.TERMINAL_A);
		connect(circuit1, Circuit.TERMINALS_OUT[4], and4, Gate.TERMINAL_A);

		connect(or3, SimpleOutput.TERMINAL_OUT, circuit2, Circuit.TERMINALS_IN[3]);
		connect(circuit2, Circuit.TERMINALS_OUT[7], and5, Gate.TERMINAL_A);
		connect(circuit2, Circuit.TERMINALS_OUT[4], and6, Gate.TERMINAL_A);

		// Stage 3's outputs feed no further chain because no stage follows it.
		connect(or4, SimpleOutput.TERMINAL_OUT, circuit3, Circuit.TERMINALS_IN[3]);

		// Stage 0, the low bit, is pin 8, down to stage 3 on pin 5.
		connect(circuit0, Circuit.TERMINALS_OUT[7], circuit, Circuit.TERMINALS_IN[7]);
		connect(circuit1, Circuit.TERMINALS_OUT[7], circuit, Circuit.TERMINALS_IN[6]);
		connect(circuit2, Circuit.TERMINALS_OUT[7], circuit, Circuit.TERMINALS_IN[5]);
		connect(circuit3, Circuit.TERMINALS_OUT[7], circuit, Circuit.TERMINALS_IN[4]);

		setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);
		return circuit;
	}

	/**
	 * Returns a RAM Cell (1bit) Circuit. Connects together a {@link RSflipflop}, two {@link NotGate}s, and three 3 Input
	 * {@link AndGate}s.
	 * 
	 * @return a RAM Cell (1bit) Circuit
	 */
	static public Object createRAMcell() {

		// One-bit memory cell built around an RS flip-flop whose clock is tied to a LiveOutput.
		// Pin 1 (index 0) selects the cell, pin 3 (index 2) reads when 1 and writes when 0, and
		// pin 4 (index 3) is the data. A write drives S through andS when the data is 1 and R
		// through andR when it is 0; a read passes Q through andO to pin 8, and pin 7 carries Q
		// directly. Example: select 1, pin 3 = 0 and data 1 give andS = 1 and andR = 0; with pin 3
		// = 1 both write ANDs are 0.
		LiveOutput liveOutput = new LiveOutput();
		LogicLabel lb = new LogicLabel();
		lb.setSize(new Dimension(42, 42));
		lb.setLabelContents("RAM 1-bit"); //$NON-NLS-1$

		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_RAMcell_Description);
		// The RS flip-flop takes S on its pin 1, its clock on pin 2 and R on pin 4, and gives Q on
		// pin 8.
		Circuit circuit1 = (Circuit) createRSflipflop();
		Gate3 andR = new AndGate3();
		Gate3 andS = new AndGate3();
		Gate3 andO = new AndGate3();
		Gate2 not1 = new NotGate();
		Gate2 not2 = new NotGate();

		circuit.addChild(liveOutput);
		circuit.addChild(andR);
		circuit.addChild(andS);
		circuit.addChild(andO);
		circuit.addChild(not1);
		circuit.addChild(not2);
		circuit.addChild(circuit1);

		// not2 inverts the data, so andR is open for a data value of 0.
		connect(circuit, Circuit.TERMINALS_OUT[3], not2, Gate2.TERMINAL_A);

		// Select is the first input of all three ANDs, so an unselected cell neither writes nor
		// drives pin 8.
		connect(circuit, Circuit.TERMINALS_OUT[0], andR, Gate3.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[0], andS, Gate3.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[0], andO, Gate3.TERMINAL_A);

		connect(not2, SimpleOutput.TERMINAL_OUT, andR, Gate3.TERMINAL_B);
		connect(circuit, Circuit.TERMINALS_OUT[3], andS, Gate3.TERMINAL_B);

		// not1 inverts the read pin, so both write ANDs are closed while reading.
		connect(circuit, Circuit.TERMINALS_OUT[2], not1, Gate2.TERMINAL_A);

		connect(not1, SimpleOutput.TERMINAL_OUT, andR, Gate3.TERMINAL_C);
		connect(not1, SimpleOutput.TERMINAL_OUT, andS, Gate3.TERMINAL_C);

		connect(andS, SimpleOutput.TERMINAL_OUT, circuit1, Circuit.TERMINALS_IN[0]);
		connect(andR, SimpleOutput.TERMINAL_OUT, circuit1, Circuit.TERMINALS_IN[3]);
		// The latch's clock comes from the LiveOutput rather than from a pin of this cell.
		connect(liveOutput, SimpleOutput.TERMINAL_OUT, circuit1, Circuit.TERMINALS_IN[1]);

		// andO is select AND Q AND read, the gated output on pin 8.
		connect(circuit1, Circuit.TERMINALS_OUT[7], andO, Gate3.TERMINAL_B);
		connect(circuit, Circuit.TERMINALS_OUT[2], andO, Gate3.TERMINAL_C);
		connect(andO, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[7]);

		// Pin 7 shows the stored bit whatever the select and read pins are; the associative cache
		// compares addresses through this pin.
		connect(circuit1, Circuit.TERMINALS_OUT[7], circuit, Circuit.TERMINALS_IN[6]);

		setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);
		return circuit;
	}

	/**
	 * Returns an IC Memory Circuit. Connects together twelve RAM Cell (1Bit) Circuits and a Decoder 2to4.
	 * 
	 * @return an IC Memory Circuit
	 */
	static public Object createICmemory() {

		// Four words of three bits built from twelve RAM cells. The decoder with enable, enabled
		// by pin 2 and addressed by pins 3 and 4, selects one row of three cells. Pin 1 is every
		// cell's read/write input and pins 5, 6 and 7 are the three data bits. Each of pins 14, 15
		// and 16 ORs one bit column over the four words. A cell's pin 8 is 0 unless the cell is
		// selected and reading, so each column's OR carries only the addressed word's bit.
		Circuit16 circuit = new Circuit16();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_ICmemory_Description);
		LogicLabel lb = new LogicLabel();
		lb.setSize(new Dimension(82, 82));
		lb.setLabelContents("IC Memory"); //$NON-NLS-1$
		Circuit circuit1 = (Circuit) createRAMcell();
		Circuit circuit2 = (Circuit) createRAMcell();
		Circuit circuit3 = (Circuit) createRAMcell();
		Circuit circuit4 = (Circuit) createRAMcell();
		Circuit circuit5 = (Circuit) createRAMcell();
		Circuit circuit6 = (Circuit) createRAMcell();
		Circuit circuit7 = (Circuit) createRAMcell();
		Circuit circuit8 = (Circuit) createRAMcell();
		Circuit circuit9 = (Circuit) createRAMcell();
		Circuit circuit10 = (Circuit) createRAMcell();
		Circuit circuit11 = (Circuit) createRAMcell();
		Circuit circuit12 = (Circuit) createRAMcell();
		// The decoder takes its enable on pin 1 and its selects on pins 3 and 4 and raises one of
		// pins 8 to 5.
		Circuit circuitD = (Circuit) createDecoder2to4Enable();
		Gate or1 = new OrGate();
		Gate or2 = new OrGate();
		Gate or3 = new OrGate();
		Gate or4 = new OrGate();
		Gate or5 = new OrGate();
		Gate or6 = new OrGate();
		Gate or7 = new OrGate();
		Gate or8 = new OrGate();
		Gate or9 = new OrGate();
		circuit.addChild(or1);
		circuit.addChild(or2);
		circuit.addChild(or3);
		circuit.addChild(or4);
		circuit.addChild(or5);
		circuit.addChild(or6);
		circuit.addChild(or7);
		circuit.addChild(or8);
		circuit.addChild(or9);

		circuit.addChild(circuit1);
		circuit.addChild(circuit2);
		circuit.addChild(circuit3);
		circuit.addChild(circuit4);
		circuit.addChild(circuit5);
		circuit.addChild(circuit6);
		circuit.addChild(circuit7);
		circuit.addChild(circuit8);
		circuit.addChild(circuit9);
		circuit.addChild(circuit10);
		circuit.addChild(circuit11);
		circuit.addChild(circuit12);
		circuit.addChild(circuitD);

		// Outer pin 2 is the decoder's enable; outer pins 3 and 4 are its selects.
		connect(circuit, Circuit16.TERMINALS_OUT[1], circuitD, Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit16.TERMINALS_OUT[2], circuitD, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit16.TERMINALS_OUT[3], circuitD, Circuit.TERMINALS_IN[3]);

		// Decoder pin 8, raised when pins 3 and 4 are both 0, selects cells 1 to 3; pin 7 selects
		// cells 4 to 6, pin 6 cells 7 to 9 and pin 5 cells 10 to 12.
		connect(circuitD, Circuit.TERMINALS_OUT[7], circuit1, Circuit.TERMINALS_IN[0]);
		connect(circuitD, Circuit.TERMINALS_OUT[7], circuit2, Circuit.TERMINALS_IN[0]);
		connect(circuitD, Circuit.TERMINALS_OUT[7], circuit3, Circuit.TERMINALS_IN[0]);
		connect(circuitD, Circuit.TERMINALS_OUT[6], circuit4, Circuit.TERMINALS_IN[0]);
		connect(circuitD, Circuit.TERMINALS_OUT[6], circuit5, Circuit.TERMINALS_IN[0]);
		connect(circuitD, Circuit.TERMINALS_OUT[6], circuit6, Circuit.TERMINALS_IN[0]);
		connect(circuitD, Circuit.TERMINALS_OUT[5], circuit7, Circuit.TERMINALS_IN[0]);
		connect(circuitD, Circuit.TERMINALS_OUT[5], circuit8, Circuit.TERMINALS_IN[0]);
		connect(circuitD, Circuit.TERMINALS_OUT[5], circuit9, Circuit.TERMINALS_IN[0]);
		connect(circuitD, Circuit.TERMINALS_OUT[4], circuit10, Circuit.TERMINALS_IN[0]);
		connect(circuitD, Circuit.TERMINALS_OUT[4], circuit11, Circuit.TERMINALS_IN[0]);
		connect(circuitD, Circuit.TERMINALS_OUT[4], circuit12, Circuit.TERMINALS_IN[0]);

		// Outer pin 1 is the read/write input for all twelve cells.
		connect(circuit, Circuit16.TERMINALS_OUT[0], circuit1, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit16.TERMINALS_OUT[0], circuit2, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit16.TERMINALS_OUT[0], circuit3, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit16.TERMINALS_OUT[0], circuit4, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit16.TERMINALS_OUT[0], circuit5, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit16.TERMINALS_OUT[0], circuit6, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit16.TERMINALS_OUT[0], circuit7, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit16.TERMINALS_OUT[0], circuit8, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit16.TERMINALS_OUT[0], circuit9, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit16.TERMINALS_OUT[0], circuit10, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit16.TERMINALS_OUT[0], circuit11, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit16.TERMINALS_OUT[0], circuit12, Circuit.TERMINALS_IN[2]);

		// Data bit on pin 5 reaches the first cell of every word (cells 1, 4, 7 and 10); pins 6
		// and 7 go to the second and third cells.
		connect(circuit, Circuit16.TERMINALS_OUT[4], circuit1, Circuit.TERMINALS_IN[3]);
		connect(circuit, Circuit16.TERMINALS_OUT[4], circuit4, Circuit.TERMINALS_IN[3]);
		connect(circuit, Circuit16.TERMINALS_OUT[4], circuit7, Circuit.TERMINALS_IN[3]);
		connect(circuit, Circuit16.TERMINALS_OUT[4], circuit10, Circuit.TERMINALS_IN[3]);
		connect(circuit, Circuit16.TERMINALS_OUT[5], circuit2, Circuit.TERMINALS_IN[3]);
		connect(circuit, Circuit16.TERMINALS_OUT[5], circuit5, Circuit.TERMINALS_IN[3]);
		connect(circuit, Circuit16.TERMINALS_OUT[5], circuit8, Circuit.TERMINALS_IN[3]);
		connect(circuit, Circuit16.TERMINALS_OUT[5], circuit11, Circuit.TERMINALS_IN[3]);
		connect(circuit, Circuit16.TERMINALS_OUT[6], circuit3, Circuit.TERMINALS_IN[3]);
		connect(circuit, Circuit16.TERMINALS_OUT[6], circuit6, Circuit.TERMINALS_IN[3]);
		connect(circuit, Circuit16.TERMINALS_OUT[6], circuit9, Circuit.TERMINALS_IN[3]);
		connect(circuit, Circuit16.TERMINALS_OUT[6], circuit12, Circuit.TERMINALS_IN[3]);

		// Each column is merged by a two-level OR tree: two ORs of two cells each, then one OR of
		// those two.
		connect(circuit10, Circuit.TERMINALS_OUT[7], or4, Gate.TERMINAL_A);
		connect(circuit7, Circuit.TERMINALS_OUT[7], or4, Gate.TERMINAL_B);
		connect(circuit4, Circuit.TERMINALS_OUT[7], or5, Gate.TERMINAL_A);
		connect(circuit1, Circuit.TERMINALS_OUT[7], or5, Gate.TERMINAL_B);
		connect(or4, SimpleOutput.TERMINAL_OUT, or1, Gate.TERMINAL_B);
		connect(or5, SimpleOutput.TERMINAL_OUT, or1, Gate.TERMINAL_A);

		connect(circuit11, Circuit.TERMINALS_OUT[7], or6, Gate.TERMINAL_A);
		connect(circuit8, Circuit.TERMINALS_OUT[7], or6, Gate.TERMINAL_B);
		connect(circuit5, Circuit.TERMINALS_OUT[7], or7, Gate.TERMINAL_A);
		connect(circuit2, Circuit.TERMINALS_OUT[7], or7, Gate.TERMINAL_B);
		connect(or6, SimpleOutput.TERMINAL_OUT, or2, Gate.TERMINAL_B);
		connect(or7, SimpleOutput.TERMINAL_OUT, or2, Gate.TERMINAL_A);

		connect(circuit12, Circuit.TERMINALS_OUT[7], or8, Gate.TERMINAL_A);
		connect(circuit9, Circuit.TERMINALS_OUT[7], or8, Gate.TERMINAL_B);
		connect(circuit6, Circuit.TERMINALS_OUT[7], or9, Gate.TERMINAL_A);
		connect(circuit3, Circuit.TERMINALS_OUT[7], or9, Gate.TERMINAL_B);
		connect(or8, SimpleOutput.TERMINAL_OUT, or3, Gate.TERMINAL_B);
		connect(or9, SimpleOutput.TERMINAL_OUT, or3, Gate.TERMINAL_A);

		// The column of first cells leaves on pin 14, the second on pin 15 and the third on pin
		// 16.
		connect(or1, SimpleOutput.TERMINAL_OUT, circuit, Circuit16.TERMINALS_IN[13]);
		connect(or2, SimpleOutput.TERMINAL_OUT, circuit, Circuit16.TERMINALS_IN[14]);
		connect(or3, SimpleOutput.TERMINAL_OUT, circuit, Circuit16.TERMINALS_IN[15]);

		setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);
		return circuit;
	}


    public static Object createDirectMappedCache()
    {
        LiveOutput live;

        // Direct-mapped cache with four lines on a 32-pin circuit, made of 24 RAM cells plus
        // decoders, multiplexers and gates. Cells 0 to 3 take their select from the LiveOutput and
        // store pins 6, 5, 4 and 3 when pin 2 is 0. The bits in cells 0 and 1 pick a line through
        // decoder D1, and cells 2 and 3 are compared with each line's second and third cells.
        // Cells 4 to 23 are four lines of five cells, written from pins 12 to 16 when pin 7 is 0,
        // and pin 1 chooses whether decoder D0 or D1 selects the line. A line matches when its
        // first cell is 1 and its compared cells agree.
        live = new LiveOutput();
        Circuit32 circuit = new Circuit32();
        circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_DirectMappedCache_Description);
        LogicLabel lb = new LogicLabel();
        lb.setSize(new Dimension(192, 92));
        lb.setLocation(new Point(0, 0));
        lb.setLabelContents("Direct Mapped Cache Memory address=4 bits Data=2 bits"); //$NON-NLS-1$
        Circuit circuit0 = (Circuit)createRAMcell();
        Circuit circuit1 = (Circuit)createRAMcell();
        Circuit circuit2 = (Circuit)createRAMcell();
        Circuit circuit3 = (Circuit)createRAMcell();

        Circuit circuit4 = (Circuit)createRAMcell();
        Circuit circuit5 = (Circuit)createRAMcell();
        Circuit circuit6 = (Circuit)createRAMcell();
        Circuit circuit7 = (Circuit)createRAMcell();
        Circuit circuit8 = (Circuit)createRAMcell();
        Circuit circuit9 = (Circuit)createRAMcell();
        Circuit circuit10 = (Circuit)createRAMcell();
        Circuit circuit11 = (Circuit)createRAMcell();
        Circuit circuit12 = (Circuit)createRAMcell();
        Circuit circuit13 = (Circuit)createRAMcell();
        Circuit circuit14 = (Circuit)createRAMcell();
        Circuit circuit15 = (Circuit)createRAMcell();
        Circuit circuit16 = (Circuit)createRAMcell();
        Circuit circuit17 = (Circuit)createRAMcell();
        Circuit circuit18 = (Circuit)createRAMcell();
        Circuit circuit19 = (Circuit)createRAMcell();
        Circuit circuit20 = (Circuit)createRAMcell();
        Circuit circuit21 = (Circuit)createRAMcell();
        Circuit circuit22 = (Circuit)createRAMcell();
        Circuit circuit23 = (Circuit)createRAMcell();

        // D0 has an enable on pin 10 and takes pins 8 and 9 as its selects; D1 takes the bits
        // stored in cells 0 and 1.
        Circuit circuitD0 = (Circuit)createDecoder2to4Enable();
        Circuit circuitD1 = (Circuit)createDecoder2to4();

        // The two 4-to-1 multiplexers with enable pick the fourth and fifth cell of the chosen
        // line for output.
        Circuit16 circuitM0 = (Circuit16)createMux4to1Enable();
        Circuit16 circuitM1 = (Circuit16)createMux4to1Enable();
        // There is one 2-to-1 multiplexer per line; it merges the two decoders' outputs for that
        // line into the select of its five cells.
        Circuit circuitM2 = (Circuit)createMux2to1();
        Circuit circuitM3 = (Circuit)createMux2to1();
        Circuit circuitM4 = (Circuit)createMux2to1();
        Circuit circuitM5 = (Circuit)createMux2to1();

        circuit.addChild(circuit0);
        circuit.addChild(circuit1);
        circuit.addChild(circuit2);
        circuit.addChild(circuit3);

        circuit.addChild(circuit4);
        circuit.addChild(circuit5);
        circuit.addChild(circuit6);
        circuit.addChild(circuit7);
        circuit.addChild(circuit8);
        circuit.addChild(circuit9);
        circuit.addChild(circuit10);
        circuit.addChild(circuit11);
        circuit.addChild(circuit12);
        circuit.addChild(circuit13);
        circuit.addChild(circuit14);
        circuit.addChild(circuit15);
        circuit.addChild(circuit16);
        circuit.addChild(circuit17);
        circuit.addChild(circuit18);
        circuit.addChild(circuit19);
        circuit.addChild(circuit20);
        circuit.addChild(circuit21);
        circuit.addChild(circuit22);
        circuit.addChild(circuit23);

        circuit.addChild(circuitD0);
        circuit.addChild(circuitD1);

        circuit.addChild(circuitM0);
        circuit.addChild(circuitM1);
        circuit.addChild(circuitM2);
        circuit.addChild(circuitM3);
        circuit.addChild(circuitM4);
        circuit.addChild(circuitM5);

        Gate xor0 = new XORGate();
        Gate xor1 = new XORGate();
        Gate xor2 = new XORGate();
        Gate xor3 = new XORGate();

        Gate xor4 = new XORGate();
        Gate xor5 = new XORGate();
        Gate xor6 = new XORGate();
        Gate xor7 = new XORGate();

        Gate nor0 = new NorGate();
        Gate nor1 = new NorGate();
        Gate nor2 = new NorGate();
        Gate nor3 = new NorGate();

        Gate and0 = new AndGate();
        Gate and1 = new AndGate();
        Gate and2 = new AndGate();
        Gate and3 = new AndGate();

        Gate3 or30 = new OrGate3();
        Gate3 or31 = new OrGate3();
        Gate3 or32 = new OrGate3();
        Gate3 or33 = new OrGate3();
        Gate3 or34 = new OrGate3();

        Gate or0 = new OrGate();
        Gate or1 = new OrGate();
        Gate or2 = new OrGate();
        Gate or3 = new OrGate();
        Gate or4 = new OrGate();
        Gate or5 = new OrGate();
        Gate or6 = new OrGate();
        Gate or7 = new OrGate();

        circuit.addChild(xor0);
        circuit.addChild(xor1);
        circuit.addChild(xor2);
        circuit.addChild(xor3);
        circuit.addChild(xor4);
        circuit.addChild(xor5);
        circuit.addChild(xor6);
        circuit.addChild(xor7);
        circuit.addChild(nor0);
        circuit.addChild(nor1);
        circuit.addChild(nor2);
        circuit.addChild(nor3);
        circuit.addChild(and0);
        circuit.addChild(and1);
        circuit.addChild(and2);
        circuit.addChild(and3);
        circuit.addChild(or30);
        circuit.addChild(or31);
        circuit.addChild(or32);
        circuit.addChild(or33);
        circuit.addChild(or34);
        circuit.addChild(or0);
        circuit.addChild(or1);
        circuit.addChild(or2);
        circuit.addChild(or3);
        circuit.addChild(or4);
        circuit.addChild(or5);
        circuit.addChild(or6);
        circuit.addChild(or7);
        circuit.addChild(live);

        //Connect from Output to Circuit Terminals
        connect(live, SimpleOutput.TERMINAL_OUT, circuit0, Circuit.TERMINALS_IN[0]);
        // Cells 0 to 3 share the LiveOutput as their select, so only pin 2 decides whether they
        // are written or read.
        connect(live, SimpleOutput.TERMINAL_OUT, circuit1, Circuit.TERMINALS_IN[0]);
        connect(live, SimpleOutput.TERMINAL_OUT, circuit2, Circuit.TERMINALS_IN[0]);
        connect(live, SimpleOutput.TERMINAL_OUT, circuit3, Circuit.TERMINALS_IN[0]);

        // Pin 2 is the read/write input for cells 0 to 3.
        connect(circuit, Circuit32.TERMINALS_OUT[1], circuit0, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[1], circuit1, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[1], circuit2, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[1], circuit3, Circuit.TERMINALS_IN[2]);
        // Pin 3 goes into cell 3, pin 4 into cell 2, pin 5 into cell 1 and pin 6 into cell 0.
        connect(circuit, Circuit32.TERMINALS_OUT[2], circuit3, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[3], circuit2, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[4], circuit1, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[5], circuit0, Circuit.TERMINALS_IN[3]);

        //Connect Decoder
        connect(circuit0, Circuit.TERMINALS_OUT[7], circuitD1, Circuit.TERMINALS_IN[3]);
        // Cell 0 drives D1's select on its pin 4 and cell 1 its select on pin 2.
        connect(circuit1, Circuit.TERMINALS_OUT[7], circuitD1, Circuit.TERMINALS_IN[1]);
        // D0's enable comes from pin 10 and its selects from pins 8 and 9.
        connect(circuit, Circuit32.TERMINALS_OUT[9], circuitD0, Circuit.TERMINALS_IN[0]);
        connect(circuit, Circuit32.TERMINALS_OUT[7], circuitD0, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[8], circuitD0, Circuit.TERMINALS_IN[3]);

        // Pins 12 to 15 (indices 11 to 14) carry the data for the first four cells of every line;
        // pin 16 below feeds the fifth cells.
        connect(circuit, Circuit32.TERMINALS_OUT[11], circuit4, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[11], circuit9, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[11], circuit14, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[11], circuit19, Circuit.TERMINALS_IN[3]);

        connect(circuit, Circuit32.TERMINALS_OUT[12], circuit5, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[12], circuit10, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[12], circuit15, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[12], circuit20, Circuit.TERMINALS_IN[3]);

        connect(circuit, Circuit32.TERMINALS_OUT[13], circuit6, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[13], circuit11, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[13], circuit16, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[13], circuit21, Circuit.TERMINALS_IN[3]);

        connect(circuit, Circuit32.TERMINALS_OUT[14], circuit7, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[14], circuit12, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[14], circuit17, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[14], circuit22, Circuit.TERMINALS_IN[3]);

        //Connect Data in
        connect(circuit, Circuit32.TERMINALS_OUT[15], circuit8, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[15], circuit13, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[15], circuit18, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[15], circuit23, Circuit.TERMINALS_IN[3]);

        // Pin 1 is the select of all four line multiplexers: at 1 they take D0's output and at 0
        // they take D1's, line by line in the decoders' pin order 8, 7, 6, 5.
        connect(circuit, Circuit32.TERMINALS_OUT[0], circuitM2, Circuit.TERMINALS_IN[0]);
        connect(circuitD1, Circuit.TERMINALS_OUT[7], circuitM2, Circuit.TERMINALS_IN[3]);
        connect(circuitD0, Circuit.TERMINALS_OUT[7], circuitM2, Circuit.TERMINALS_IN[2]);

        connect(circuit, Circuit32.TERMINALS_OUT[0], circuitM3, Circuit.TERMINALS_IN[0]);
        connect(circuitD1, Circuit.TERMINALS_OUT[6], circuitM3, Circuit.TERMINALS_IN[3]);
        connect(circuitD0, Circuit.TERMINALS_OUT[6], circuitM3, Circuit.TERMINALS_IN[2]);

        connect(circuit, Circuit32.TERMINALS_OUT[0], circuitM4, Circuit.TERMINALS_IN[0]);
        connect(circuitD1, Circuit.TERMINALS_OUT[5], circuitM4, Circuit.TERMINALS_IN[3]);
        connect(circuitD0, Circuit.TERMINALS_OUT[5], circuitM4, Circuit.TERMINALS_IN[2]);

        connect(circuit, Circuit32.TERMINALS_OUT[0], circuitM5, Circuit.TERMINALS_IN[0]);
        connect(circuitD1, Circuit.TERMINALS_OUT[4], circuitM5, Circuit.TERMINALS_IN[3]);
        connect(circuitD0, Circuit.TERMINALS_OUT[4], circuitM5, Circuit.TERMINALS_IN[2]);

        // Each line multiplexer's output selects all five cells of its line.
        connect(circuitM2, Circuit.TERMINALS_OUT[7], circuit4, Circuit.TERMINALS_IN[0]);
        connect(circuitM2, Circuit.TERMINALS_OUT[7], circuit5, Circuit.TERMINALS_IN[0]);
        connect(circuitM2, Circuit.TERMINALS_OUT[7], circuit6, Circuit.TERMINALS_IN[0]);
        connect(circuitM2, Circuit.TERMINALS_OUT[7], circuit7, Circuit.TERMINALS_IN[0]);
        connect(circuitM2, Circuit.TERMINALS_OUT[7], circuit8, Circuit.TERMINALS_IN[0]);
        connect(circuitM3, Circuit.TERMINALS_OUT[7], circuit9, Circuit.TERMINALS_IN[0]);
        connect(circuitM3, Circuit.TERMINALS_OUT[7], circuit10, Circuit.TERMINALS_IN[0]);
        connect(circuitM3, Circuit.TERMINALS_OUT[7], circuit11, Circuit.TERMINALS_IN[0]);
        connect(circuitM3, Circuit.TERMINALS_OUT[7], circuit12, Circuit.TERMINALS_IN[0]);
        connect(circuitM3, Circuit.TERMINALS_OUT[7], circuit13, Circuit.TERMINALS_IN[0]);
        connect(circuitM4, Circuit.TERMINALS_OUT[7], circuit14, Circuit.TERMINALS_IN[0]);
        connect(circuitM4, Circuit.TERMINALS_OUT[7], circuit15, Circuit.TERMINALS_IN[0]);
        connect(circuitM4, Circuit.TERMINALS_OUT[7], circuit16, Circuit.TERMINALS_IN[0]);
        connect(circuitM4, Circuit.TERMINALS_OUT[7], circuit17, Circuit.TERMINALS_IN[0]);
        connect(circuitM4, Circuit.TERMINALS_OUT[7], circuit18, Circuit.TERMINALS_IN[0]);
        connect(circuitM5, Circuit.TERMINALS_OUT[7], circuit19, Circuit.TERMINALS_IN[0]);
        connect(circuitM5, Circuit.TERMINALS_OUT[7], circuit20, Circuit.TERMINALS_IN[0]);
        connect(circuitM5, Circuit.TERMINALS_OUT[7], circuit21, Circuit.TERMINALS_IN[0]);
        connect(circuitM5, Circuit.TERMINALS_OUT[7], circuit22, Circuit.TERMINALS_IN[0]);
        connect(circuitM5, Circuit.TERMINALS_OUT[7], circuit23, Circuit.TERMINALS_IN[0]);

        // Pin 7 is the read/write input for all twenty line cells.
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit4, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit5, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit6, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit7, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit8, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit9, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit10, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit11, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit12, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit13, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit14, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit15, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit16, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit17, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit18, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit19, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit20, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit21, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit22, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[6], circuit23, Circuit.TERMINALS_IN[2]);

        connect(circuit3, Circuit.TERMINALS_OUT[7], xor0, Gate.TERMINAL_A);
        connect(circuit5, Circuit.TERMINALS_OUT[7], xor0, Gate.TERMINAL_B);
        connect(circuit2, Circuit.TERMINALS_OUT[7], xor1, Gate.TERMINAL_A);
        connect(circuit6, Circuit.TERMINALS_OUT[7], xor1, Gate.TERMINAL_B);
        connect(xor0, SimpleOutput.TERMINAL_OUT, nor0, Gate.TERMINAL_A);
        connect(xor1, SimpleOutput.TERMINAL_OUT, nor0, Gate.TERMINAL_B);
        connect(circuit4, Circuit.TERMINALS_OUT[7], and0, Gate.TERMINAL_A);
        connect(nor0, SimpleOutput.TERMINAL_OUT, and0, Gate.TERMINAL_B);

        connect(circuit3, Circuit.TERMINALS_OUT[7], xor3, Gate.TERMINAL_A);
        connect(circuit10, Circuit.TERMINALS_OUT[7], xor3, Gate.TERMINAL_B);
        connect(circuit2, Circuit.TERMINALS_OUT[7], xor2, Gate.TERMINAL_A);
        connect(circuit11, Circuit.TERMINALS_OUT[7], xor2, Gate.TERMINAL_B);
        connect(xor2, SimpleOutput.TERMINAL_OUT, nor1, Gate.TERMINAL_A);
        connect(xor3, SimpleOutput.TERMINAL_OUT, nor1, Gate.TERMINAL_B);
        connect(circuit9, Circuit.TERMINALS_OUT[7], and1, Gate.TERMINAL_A);
        connect(nor1, SimpleOutput.TERMINAL_OUT, and1, Gate.TERMINAL_B);

        connect(circuit3, Circuit.TERMINALS_OUT[7], xor5, Gate.TERMINAL_A);
        connect(circuit15, Circuit.TERMINALS_OUT[7], xor5, Gate.TERMINAL_B);
        connect(circuit2, Circuit.TERMINALS_OUT[7], xor4, Gate.TERMINAL_A);
        connect(circuit16, Circuit.TERMINALS_OUT[7], xor4, Gate.TERMINAL_B);
        connect(xor4, SimpleOutput.TERMINAL_OUT, nor2, Gate.TERMINAL_A);
        connect(xor5, SimpleOutput.TERMINAL_OUT, nor2, Gate.TERMINAL_B);
        connect(circuit14, Circuit.TERMINALS_OUT[7], and2, Gate.TERMINAL_A);
        connect(nor2, SimpleOutput.TERMINAL_OUT, and2, Gate.TERMINAL_B);

        connect(circuit3, Circuit.TERMINALS_OUT[7], xor7, Gate.TERMINAL_A);
        connect(circuit20, Circuit.TERMINALS_OUT[7], xor7, Gate.TERMINAL_B);
        connect(circuit2, Circuit.TERMINALS_OUT[7], xor6, Gate.TERMINAL_A);
        connect(circuit21, Circuit.TERMINALS_OUT[7], xor6, Gate.TERMINAL_B);
        connect(xor7, SimpleOutput.TERMINAL_OUT, nor3, Gate.TERMINAL_A);
        connect(xor6, SimpleOutput.TERMINAL_OUT, nor3, Gate.TERMINAL_B);
        connect(circuit19, Circuit.TERMINALS_OUT[7], and3, Gate.TERMINAL_A);
        connect(nor3, SimpleOutput.TERMINAL_OUT, and3, Gate.TERMINAL_B);

        //AND to or
        connect(and0, SimpleOutput.TERMINAL_OUT, or0, Gate.TERMINAL_A);
        // After or0, or1 and or2, or2 is 1 if any line matches; it serves both as the hit output
        // and as the enable of the two data multiplexers.
        connect(and1, SimpleOutput.TERMINAL_OUT, or0, Gate.TERMINAL_B);
        connect(and2, SimpleOutput.TERMINAL_OUT, or1, Gate.TERMINAL_A);
        connect(and3, SimpleOutput.TERMINAL_OUT, or1, Gate.TERMINAL_B);
        connect(or0, SimpleOutput.TERMINAL_OUT, or2, Gate.TERMINAL_A);
        connect(or1, SimpleOutput.TERMINAL_OUT, or2, Gate.TERMINAL_B);

        ////OR to MUX

        connect(or2, SimpleOutput.TERMINAL_OUT, circuitM0, Circuit16.TERMINALS_IN[0]);
        // A 0 on or2 forces both data outputs to 0 through the multiplexers' enable.
        connect(or2, SimpleOutput.TERMINAL_OUT, circuitM1, Circuit16.TERMINALS_IN[0]);

        // Both data multiplexers select on cells 1 and 0, the same pair and order that drives
        // decoder D1, so the line they read is the line D1 picks.
        connect(circuit1, Circuit.TERMINALS_OUT[7], circuitM1, Circuit16.TERMINALS_IN[2]);
        connect(circuit0, Circuit.TERMINALS_OUT[7], circuitM1, Circuit16.TERMINALS_IN[3]);

        connect(circuit7, Circuit.TERMINALS_OUT[7], circuitM1, Circuit16.TERMINALS_IN[7]);
        connect(circuit12, Circuit.TERMINALS_OUT[7], circuitM1, Circuit16.TERMINALS_IN[6]);
        connect(circuit17, Circuit.TERMINALS_OUT[7], circuitM1, Circuit16.TERMINALS_IN[5]);
        connect(circuit22, Circuit.TERMINALS_OUT[7], circuitM1, Circuit16.TERMINALS_IN[4]);

        connect(circuit1, Circuit.TERMINALS_OUT[7], circuitM0, Circuit16.TERMINALS_IN[2]);
        connect(circuit0, Circuit.TERMINALS_OUT[7], circuitM0, Circuit16.TERMINALS_IN[3]);

        connect(circuit8, Circuit.TERMINALS_OUT[7], circuitM0, Circuit16.TERMINALS_IN[7]);
        connect(circuit13, Circuit.TERMINALS_OUT[7], circuitM0, Circuit16.TERMINALS_IN[6]);
        connect(circuit18, Circuit.TERMINALS_OUT[7], circuitM0, Circuit16.TERMINALS_IN[5]);
        connect(circuit23, Circuit.TERMINALS_OUT[7], circuitM0, Circuit16.TERMINALS_IN[4]);

        //OR to circuit terminals
        connect(circuitM0, Circuit16.TERMINALS_OUT[15], circuit, Circuit32.TERMINALS_IN[31]);
        // Pin 31 carries the fourth cell and pin 32 the fifth cell of the chosen line; pin 30 is
        // the hit.
        connect(circuitM1, Circuit16.TERMINALS_OUT[15], circuit, Circuit32.TERMINALS_IN[30]);
        // or2 also leaves on pin 30 as the hit.
        connect(or2, SimpleOutput.TERMINAL_OUT, circuit, Circuit32.TERMINALS_IN[29]);

        // The bits stored in cells 1 and 0 are also shown on pins 22 and 23.
        connect(circuit1, Circuit.TERMINALS_OUT[7], circuit, Circuit32.TERMINALS_IN[21]);
        connect(circuit0, Circuit.TERMINALS_OUT[7], circuit, Circuit32.TERMINALS_IN[22]);

        connect(circuit4, Circuit.TERMINALS_OUT[7], or30, Gate3.TERMINAL_A);
        connect(circuit9, Circuit.TERMINALS_OUT[7], or30, Gate3.TERMINAL_B);
        connect(circuit14, Circuit.TERMINALS_OUT[7], or30, Gate3.TERMINAL_C);
        connect(circuit19, Circuit.TERMINALS_OUT[7], or3, Gate.TERMINAL_A);
        connect(or30, SimpleOutput.TERMINAL_OUT, or3, Gate.TERMINAL_B);
        connect(or3, SimpleOutput.TERMINAL_OUT, circuit, Circuit32.TERMINALS_IN[16]);

        connect(circuit5, Circuit.TERMINALS_OUT[7], or31, Gate3.TERMINAL_A);
        connect(circuit10, Circuit.TERMINALS_OUT[7], or31, Gate3.TERMINAL_B);
        connect(circuit15, Circuit.TERMINALS_OUT[7], or31, Gate3.TERMINAL_C);
        connect(circuit20, Circuit.TERMINALS_OUT[7], or4, Gate.TERMINAL_A);
        connect(or31, SimpleOutput.TERMINAL_OUT, or4, Gate.TERMINAL_B);
        connect(or4, SimpleOutput.TERMINAL_OUT, circuit, Circuit32.TERMINALS_IN[17]);

        connect(circuit6, Circuit.TERMINALS_OUT[7], or32, Gate3.TERMINAL_A);
        connect(circuit11, Circuit.TERMINALS_OUT[7], or32, Gate3.TERMINAL_B);
        connect(circuit16, Circuit.TERMINALS_OUT[7], or32, Gate3.TERMINAL_C);
        connect(circuit21, Circuit.TERMINALS_OUT[7], or5, Gate.TERMINAL_A);
        connect(or32, SimpleOutput.TERMINAL_OUT, or5, Gate.TERMINAL_B);
        connect(or5, SimpleOutput.TERMINAL_OUT, circuit, Circuit32.TERMINALS_IN[18]);

        connect(circuit7, Circuit.TERMINALS_OUT[7], or33, Gate3.TERMINAL_A);
        connect(circuit12, Circuit.TERMINALS_OUT[7], or33, Gate3.TERMINAL_B);
        connect(circuit17, Circuit.TERMINALS_OUT[7], or33, Gate3.TERMINAL_C);
        connect(circuit22, Circuit.TERMINALS_OUT[7], or6, Gate.TERMINAL_A);
        connect(or33, SimpleOutput.TERMINAL_OUT, or6, Gate.TERMINAL_B);
        connect(or6, SimpleOutput.TERMINAL_OUT, circuit, Circuit32.TERMINALS_IN[19]);

        connect(circuit8, Circuit.TERMINALS_OUT[7], or34, Gate3.TERMINAL_A);
        connect(circuit13, Circuit.TERMINALS_OUT[7], or34, Gate3.TERMINAL_B);
        connect(circuit18, Circuit.TERMINALS_OUT[7], or34, Gate3.TERMINAL_C);
        connect(circuit23, Circuit.TERMINALS_OUT[7], or7, Gate.TERMINAL_A);
        connect(or34, SimpleOutput.TERMINAL_OUT, or7, Gate.TERMINAL_B);
        connect(or7, SimpleOutput.TERMINAL_OUT, circuit, Circuit32.TERMINALS_IN[20]);

        // The four line selects also appear on pins 25 to 28.
        connect(circuitM2, Circuit.TERMINALS_OUT[7], circuit, Circuit32.TERMINALS_IN[24]);
        connect(circuitM3, Circuit.TERMINALS_OUT[7], circuit, Circuit32.TERMINALS_IN[25]);
        connect(circuitM4, Circuit.TERMINALS_OUT[7], circuit, Circuit32.TERMINALS_IN[26]);
        connect(circuitM5, Circuit.TERMINALS_OUT[7], circuit, Circuit32.TERMINALS_IN[27]);

        setChildren(circuit);
        lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
        lb.setSelectable(false);
        circuit.addChild(lb);
        return circuit;
    }



/**
 * Demo of the flexibility of GEF.  
 * This small model uses a combination of simple children parts as well as complex
 * structural children parts
 * @return root
 */
public static Object createLargeModel(){
	// Builds a ready-made diagram with three LEDs and a half adder plus three full adders forming
	// a 4-bit ripple-carry chain, all at fixed coordinates. LED terminals 1 to 4 of led1 and led2
	// feed stages circuit5, circuit2, circuit3 and circuit4 in turn. Each stage's carry (pin 5)
	// goes to the next stage's pin 4, and the four sums go to led3's inputs 1 to 4. This root is a
	// local variable; the static field is not assigned here.
	LogicDiagram root = new LogicDiagram();
		
	LED led1 = new LED();
	// The two input LEDs start at 3 and 7; led3's value is not set here.
	led1.setValue(3);
	LED led2 = new LED();
	led2.setValue(7);
	LED led3 = new LED();
	
	led1.setLocation(new Point(170,16));
	led2.setLocation(new Point(320,16));
	led3.setLocation(new Point(245,360));

	root.addChild(led1);
	root.addChild(led2);
	root.addChild(led3);
	

	Circuit circuit5 = (Circuit)createHalfAdder();
	// Setting the size after creation replaces the 50 by 45 that setChildren gave the half adder;
	// the full adders keep theirs.
	circuit5.setSize(new Dimension(64,216));
	circuit5.setLocation(new Point(455,104));
	root.addChild(circuit5);

	Circuit circuit2 = (Circuit)createFullAdder();
	circuit2.setLocation(new Point(305,104));
	root.addChild(circuit2);

	// The half adder's carry becomes circuit2's pin 4 input, the start of the carry chain.
	connect(circuit5, Circuit.TERMINALS_OUT[4], circuit2, Circuit.TERMINALS_IN[3]);

	Circuit circuit3 = (Circuit)createFullAdder();
	circuit3.setLocation(new Point(155,104));
	root.addChild(circuit3);

	connect(circuit2, Circuit.TERMINALS_OUT[4], circuit3, Circuit.TERMINALS_IN[3]);

	// circuit4 is wired first and added to root later, below; connect does not need it to be a
	// child yet.
	Circuit circuit4 = (Circuit)createFullAdder();
	circuit4.setLocation(new Point(5,104));
	
	connect(led1, LED.TERMINAL_1_OUT, circuit5, Circuit.TERMINALS_IN[0]);
	connect(led1, LED.TERMINAL_2_OUT, circuit2, Circuit.TERMINALS_IN[0]);
	connect(led1, LED.TERMINAL_3_OUT, circuit3, Circuit.TERMINALS_IN[0]);
	
	connect(led2, LED.TERMINAL_1_OUT, circuit5, Circuit.TERMINALS_IN[3]);
	connect(led2, LED.TERMINAL_2_OUT, circuit2, Circuit.TERMINALS_IN[2]);
	
	// Each stage's sum on pin 8 drives one led3 input, circuit5 on input 1 up to circuit4 on input
	// 4.
	connect(circuit5, Circuit.TERMINALS_OUT[7], led3, LED.TERMINAL_1_IN);
	connect(circuit2, Circuit.TERMINALS_OUT[7], led3, LED.TERMINAL_2_IN);
	connect(circuit3, Circuit.TERMINALS_OUT[7], led3, LED.TERMINAL_3_IN);
	connect(led2, LED.TERMINAL_3_OUT, circuit3, Circuit.TERMINALS_IN[2]);

	
	root.addChild(circuit4);
	connect(led2, LED.TERMINAL_4_OUT, circuit4, Circuit.TERMINALS_IN[2]);
	// circuit3's carry enters circuit4, the last stage; circuit4's own carry is not wired.
	connect(circuit3, Circuit.TERMINALS_OUT[4], circuit4, Circuit.TERMINALS_IN[3]);

	connect(led1, LED.TERMINAL_4_OUT, circuit4, Circuit.TERMINALS_IN[0]);
	connect(circuit4, Circuit.TERMINALS_OUT[7], led3, LED.TERMINAL_4_IN);
	
	
	// getRootElement stores this diagram in the static root when it builds it through this method.
	return root; 	 	
}

public static CreationFactory getFullAdderFactory()
{
	// Each call returns a new anonymous CreationFactory wrapping one builder; all the
	// getXxxFactory methods below follow this pattern.
	return new CreationFactory()
	{
		// Builds a fresh full adder on every call, so two drops on the canvas never share parts or
		// wires.
		public Object getNewObject()
		{
			return createFullAdder();
		}

		// The type is a plain display string, not a Class object.
		public Object getObjectType()
		{
			return "Full Adder";
		}
	};
}

public static CreationFactory getHalfAdderFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createHalfAdder();
		}

		public Object getObjectType()
		{
			return "Half Adder";
		}
	};
}

public static CreationFactory getAddSub4bitFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			// Builds the 4-bit adder/subtractor whose pin 1 chooses between add and subtract.
			return createAddSub4bit();
		}

		public Object getObjectType()
		{
			return "4bit Adder/Subtractor";
		}
	};
}

public static CreationFactory getAddSub4bitWith2controlPinsFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			// Builds the variant with two Booth control pins.
			return createAddSub4bitWith2controlPins();
		}

		public Object getObjectType()
		{
			return "4bit Adder/Subtractor With 2 control Pins";
		}
	};
}

public static CreationFactory getDecoder2to4Factory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createDecoder2to4();
		}

		public Object getObjectType()
		{
			return "2:4 Decoder";
		}
	};
}

public static CreationFactory getDecoder2to4EnableFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createDecoder2to4Enable();
		}

		public Object getObjectType()
		{
			return "2:4 Decoder Enable";
		}
	};
}

public static CreationFactory getMux2to1Factory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createMux2to1();
		}

		public Object getObjectType()
		{
			return "2:1 Mux";
		}
	};
}

public static CreationFactory getMux4to1Factory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createMux4to1();
		}

		public Object getObjectType()
		{
			return "4:1 Mux";
		}
	};
}

public static CreationFactory getMux4to1EnableFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createMux4to1Enable();
		}

		public Object getObjectType()
		{
			return "4:1 Mux Enable";
		}
	};
}

public static CreationFactory getComparator1bitFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createComparator1bit();
		}

		public Object getObjectType()
		{
			return "1 bit Comparator";
		}
	};
}

public static CreationFactory getComparator4bitFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createComparator4bit();
		}

		public Object getObjectType()
		{
			return "4 bit Comparator";
		}
	};
}

public static CreationFactory getCombinationalMultiplierFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createCombinationalMultiplier();
		}

		public Object getObjectType()
		{
			return "Combinational Multiplier";
		}
	};
}

public static CreationFactory getALU4bitFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createALU4bit();
		}

		public Object getObjectType()
		{
			return "4 bit ALU";
		}
	};
}

public static CreationFactory getALU1bitFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createALU1bit();
		}

		public Object getObjectType()
		{
			return "1 bit ALU";
		}
	};
}

public static CreationFactory getALU16bitFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			// Every new 16-bit ALU contains four 4-bit ALUs, which in turn hold sixteen 1-bit
			// ALUs, each with its own adder and multiplexer.
			return createALU16bit();
		}

		public Object getObjectType()
		{
			return "16 bit ALU";
		}
	};
}

public static CreationFactory getRAMcellFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createRAMcell();
		}

		public Object getObjectType()
		{
			return "Single bit memory";
		}
	};
}

public static CreationFactory getICmemoryFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createICmemory();
		}

		public Object getObjectType()
		{
			return "IC Memory";
		}
	};
}

public static CreationFactory getAssociativeCacheFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			// Every new associative cache holds twelve RAM cells and two 4-bit comparators.
			return createAssociativeCache();
		}

		public Object getObjectType()
		{
			return "Associative Cache";
		}
	};
}

public static CreationFactory getDirectMappedCacheFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			// Every new direct-mapped cache holds 24 RAM cells, so this is among the largest parts
			// these factories build.
			return createDirectMappedCache();
		}

		public Object getObjectType()
		{
			return "Direct Mapped Cache";
		}
	};
}


public static CreationFactory getRCA4bitFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createRCA4bit();
		}

		public Object getObjectType()
		{
			return "4 bit RCA";
		}
	};
}

public static CreationFactory getWallaceTreeAdderFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createWallaceTreeAdder();
		}

		public Object getObjectType()
		{
			return "Wallace Tree Adder";
		}
	};
}

public static CreationFactory getRSflipflopFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createRSflipflop();
		}

		public Object getObjectType()
		{
			return "RS flipflop";
		}
	};
}

public static CreationFactory getDflipflopFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createDflipflop();
		}

		public Object getObjectType()
		{
			return "D flipflop";
		}
	};
}

public static CreationFactory getDfromJKflipflopGatedFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createDfromJKflipflopGated();
		}

		public Object getObjectType()
		{
			return "D flipflop From JK";
		}
	};
}

public static CreationFactory getTflipflopFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createTflipflop();
		}

		public Object getObjectType()
		{
			return "T flipflop";
		}
	};
}

public static CreationFactory getTPreClrflipflopFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createTPreClrflipflop();
		}

		public Object getObjectType()
		{
			return "JK flipflop";
		}
	};
}

public static CreationFactory getMSflipflopFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createMSflipflop();
		}

		public Object getObjectType()
		{
			return "MS flipflop";
		}
	};
}

public static CreationFactory getMSDflipflopFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createMSDflipflop();
		}

		public Object getObjectType()
		{
			return "MSD flipflop";
		}
	};
}

public static CreationFactory getDPreclrflipflopFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createDPreclrflipflop();
		}

		public Object getObjectType()
		{
			return "D ff with preset and Clear";
		}
	};
}

public static CreationFactory getJKflipflopFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createJKflipflop();
		}

		public Object getObjectType()
		{
			return "JK flipflop";
		}
	};
}

public static CreationFactory getJKflipflopGatedFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createJKflipflopGated();
		}

		public Object getObjectType()
		{
			return "JK flipflop(Structural)";
		}
	};
}

public static CreationFactory getMSJKflipflopGatedFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createMSJKflipflopGated();
		}

		public Object getObjectType()
		{
			return "MS JK flipflop(Structural)";
		}
	};
}

public static CreationFactory getMSJKPreClrflipflopGatedFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createMSJKPreClrflipflopGated();
		}

		public Object getObjectType()
		{
			return "MS(Pre/Clr) JK flipflop(Structural)";
		}
	};
}

public static CreationFactory getJKPreClrflipflopFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createJKPreClrflipflop();
		}

		public Object getObjectType()
		{
			return "JK ff with preset and Clear";
		}
	};
}

public static CreationFactory getShiftRegisterFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createShiftRegister();
		}

		public Object getObjectType()
		{
			return "Shift Register";
		}
	};
}

public static CreationFactory getBoothsMultiplierFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createBoothsMultiplier();
		}

		public Object getObjectType()
		{
			return "Booth's Multiplier";
		}
	};
}

public static CreationFactory getBoothsMultiplierCaseFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			// Builds the single Booth step: an add/subtract followed by an arithmetic right shift.
			return createBoothsMultiplierCase();
		}

		public Object getObjectType()
		{
			return "Booth's MultiplierCase";
		}
	};
}




public static CreationFactory getRegister4bitParallelLoadFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createRegister4bitParallelLoad();
		}

		public Object getObjectType()
		{
			return "Parallel Load Register";
		}
	};
}

public static CreationFactory getRegister4bitParallelLoadGatedFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			// Builds the register whose cells are the latches made from the JK wiring.
			return createRegister4bitParallelLoadDfromJK();
		}

		public Object getObjectType()
		{
			return "Parallel Load Register";
		}
	};
}

public static CreationFactory getArShiftRegisterParallelLoadFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			// Builds the 4-bit arithmetic shift register, not the 9-bit one below.
			return createArShiftRegisterParallelLoad();
		}

		public Object getObjectType()
		{
			return "Arithmetic Shift Register With Parallel Load";
		}
	};
}

public static CreationFactory getArShiftRegisterParallelLoad9bitFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createArShiftRegisterParallelLoad9bit();
		}

		public Object getObjectType()
		{
			return "Arithmetic Shift Register With Parallel Load(9bit)";
		}
	};
}

public static CreationFactory getBidirShiftRegisterParallelLoadFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createBidirShiftRegisterParallelLoad();
		}

		public Object getObjectType()
		{
			return "Bidirectional Shift Register With Parallel Load";
		}
	};
}

public static CreationFactory getDownCounter2bitenableFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			return createDownCounter2bitenable();
		}

		public Object getObjectType()
		{
			return "4bit Counter";
		}
	};
}

public static CreationFactory getCounter4bitFactory()
{
	return new CreationFactory()
	{
		public Object getNewObject()
		{
			// Builds the up/down counter made of four T flip-flops.
			return createCounter4bit();
		}

		public Object getObjectType()
		{
			return "4bit Counter";
		}
	};
}


public static Object createEmptyModel()
{
	// Replaces the shared root with a new empty diagram and returns it; a later getRootElement
	// call returns this diagram instead of building the large model.
	root = new LogicDiagram();
	return root;
}

public static Object createModel()
{
	// A one-part diagram with a half adder at (50, 50); it is returned without being stored in the
	// static root.
	LogicDiagram root = new LogicDiagram();
	Circuit circuit1 = (Circuit)createHalfAdder();
	circuit1.setLocation(new Point(50,50));
	root.addChild(circuit1);

	return root;
}

public Object getRootElement(){
	// The large model is built only when root is still null, and later calls return the same
	// diagram object.
	if (root==null)
		root = (LogicDiagram)createLargeModel();
	return root;
}

	// adds the parts to the circuit
	private static void add(LogicDiagram circuit, LogicSubpart... parts) {
		// Adds the parts in argument order; with no arguments nothing is added.
		for (LogicSubpart part : parts)
			circuit.addChild(part);
	}

	// hides the inner parts and puts the circuit's label on top
	private static Object finish(LogicDiagram circuit, String text) {
		// The label is created first but added only after setChildren, so the hiding loop never
		// reaches it. Its size, 5 smaller than the circuit in each direction, is read after
		// setChildren has set the circuit's size: 45 by 40 for an 8-pin Circuit.
		LogicLabel lb = new LogicLabel();
		lb.setLabelContents(text);
		// Callers must have added and wired every inner part before this point; anything added
		// later is neither hidden nor shrunk.
		setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);
		return circuit;
	}

	// cross-coupled NAND latch, set and reset active low; Q on pin 8, Q bar on pin 5
	private static void latch(Circuit circuit, Gate set, Gate reset) {
		// Two cross-coupled NANDs. A 0 from set forces q to 1, a 0 from reset forces qBar to 1,
		// and with both at 1 the pair keeps its state. Callers add the set and reset gates
		// themselves; only q and qBar are added here.
		Gate q = new NandGate();
		Gate qBar = new NandGate();
		add(circuit, q, qBar);
		connect(set, SimpleOutput.TERMINAL_OUT, q, Gate.TERMINAL_A);
		connect(reset, SimpleOutput.TERMINAL_OUT, qBar, Gate.TERMINAL_A);
		// Each NAND's B input is the other's output; this loop is what stores the bit.
		connect(qBar, SimpleOutput.TERMINAL_OUT, q, Gate.TERMINAL_B);
		connect(q, SimpleOutput.TERMINAL_OUT, qBar, Gate.TERMINAL_B);
		// Q goes to pin 8 and Q bar to pin 5, the output layout shared by every builder that uses
		// this latch.
		connect(q, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[7]);
		connect(qBar, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[4]);
	}

	// S on pin 1, clock on pin 2, R on pin 4
	public static Object createRSflipflop() {
		// Gated RS latch: nandS and nandR NAND pin 1 (S) and pin 4 (R) with pin 2, so S and R
		// reach the latch, inverted, only while pin 2 is 1. Example: pin 2 = 1, S = 1 and R = 0
		// make nandS 0, which sets Q to 1; with pin 2 at 0 both NANDs give 1 and Q holds.
		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_RSflipflop_Description);
		Gate nandS = new NandGate();
		Gate nandR = new NandGate();
		add(circuit, nandS, nandR);
		// Pin 2 is the B input of both NANDs, the clock.
		connect(circuit, Circuit.TERMINALS_OUT[0], nandS, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[1], nandS, Gate.TERMINAL_B);
		connect(circuit, Circuit.TERMINALS_OUT[3], nandR, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[1], nandR, Gate.TERMINAL_B);
		latch(circuit, nandS, nandR);
		return finish(circuit, "RS");
	}

	// gated D latch: clock on pin 1, D on pin 4
	public static Object createDflipflop() {
		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_Dflipflop_Description);
		// The NotGate makes the reset input the inverse of D, so exactly one input NAND can go
		// low. Q therefore follows pin 4 while pin 1 is 1; for example, D = 0 makes nandR 0 and Q
		// 0.
		Gate nandS = new NandGate();
		Gate nandR = new NandGate();
		Gate2 not = new NotGate();
		add(circuit, nandS, nandR, not);
		// D on pin 4 and the enable on pin 1 meet in nandS.
		connect(circuit, Circuit.TERMINALS_OUT[3], nandS, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[0], nandS, Gate.TERMINAL_B);
		connect(circuit, Circuit.TERMINALS_OUT[3], not, Gate2.TERMINAL_A);
		connect(not, SimpleOutput.TERMINAL_OUT, nandR, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[0], nandR, Gate.TERMINAL_B);
		latch(circuit, nandS, nandR);
		return finish(circuit, "D");
	}

	// master-slave D flip-flop, taking D when the clock (pin 1) rises; D on pin 4
	public static Object createMSDflipflop() {
		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_MSDflipflop_Description);
		// The master is enabled while pin 1 is 0, through the NotGate, and the slave while pin 1
		// is 1. The slave therefore copies the master's stored value when pin 1 rises, and the
		// output stays fixed until the next rise.
		Circuit master = (Circuit) createDflipflop();
		Circuit slave = (Circuit) createDflipflop();
		Gate2 not = new NotGate();
		add(circuit, master, slave, not);
		connect(circuit, Circuit.TERMINALS_OUT[0], not, Gate2.TERMINAL_A);
		connect(not, SimpleOutput.TERMINAL_OUT, master, Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit.TERMINALS_OUT[3], master, Circuit.TERMINALS_IN[3]);
		// The slave's enable is the raw clock, the opposite phase to the master's.
		connect(circuit, Circuit.TERMINALS_OUT[0], slave, Circuit.TERMINALS_IN[0]);
		// The master's Q is the slave's D.
		connect(master, Circuit.TERMINALS_OUT[7], slave, Circuit.TERMINALS_IN[3]);
		connect(slave, Circuit.TERMINALS_OUT[7], circuit, Circuit.TERMINALS_IN[7]);
		connect(slave, Circuit.TERMINALS_OUT[4], circuit, Circuit.TERMINALS_IN[4]);
		return finish(circuit, "D(MS)");
	}

	// master-slave RS flip-flop: S on pin 1, clock on pin 2, R on pin 4
	public static Object createMSflipflop() {
		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_MSflipflop_Description);
		// The master sees S, clock and R directly. The slave takes the master's Q as S, its Q bar
		// as R and the inverted clock, so the outputs change after pin 2 falls.
		Circuit master = (Circuit) createRSflipflop();
		Circuit slave = (Circuit) createRSflipflop();
		Gate2 not = new NotGate();
		add(circuit, master, slave, not);
		connect(circuit, Circuit.TERMINALS_OUT[0], master, Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit.TERMINALS_OUT[1], master, Circuit.TERMINALS_IN[1]);
		connect(circuit, Circuit.TERMINALS_OUT[3], master, Circuit.TERMINALS_IN[3]);
		// The inverted clock goes only to the slave.
		connect(circuit, Circuit.TERMINALS_OUT[1], not, Gate2.TERMINAL_A);
		connect(master, Circuit.TERMINALS_OUT[7], slave, Circuit.TERMINALS_IN[0]);
		connect(not, SimpleOutput.TERMINAL_OUT, slave, Circuit.TERMINALS_IN[1]);
		connect(master, Circuit.TERMINALS_OUT[4], slave, Circuit.TERMINALS_IN[3]);
		connect(slave, Circuit.TERMINALS_OUT[7], circuit, Circuit.TERMINALS_IN[7]);
		connect(slave, Circuit.TERMINALS_OUT[4], circuit, Circuit.TERMINALS_IN[4]);
		return finish(circuit, "RS(MS)");
	}

	// a JK flip-flop part with J and K tied together: clock on pin 1, T on pin 4
	public static Object createTflipflop() {
		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_Tflipflop_Description);
		JKflipflop jk = new JKflipflop();
		Gate2 not = new NotGate();
		add(circuit, jk, not);
		// Terminals A and B both take pin 4, so they always carry the same value; pin 1 goes to
		// terminal C, the terminal that pin 2 drives in createJKflipflop.
		connect(circuit, Circuit.TERMINALS_OUT[3], jk, BasicFlipflop.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[3], jk, BasicFlipflop.TERMINAL_B);
		connect(circuit, Circuit.TERMINALS_OUT[0], jk, BasicFlipflop.TERMINAL_C);
		// The part's single output is Q; the NotGate derives Q bar for pin 5.
		connect(jk, SimpleOutput.TERMINAL_OUT, not, Gate2.TERMINAL_A);
		connect(jk, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[7]);
		connect(not, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[4]);
		return finish(circuit, "T");
	}

	// a JK flip-flop part with preset and clear, J and K fed from k (pin 4): clock on pin 1,
	// preset on pin 2, clear on pin 3
	private static Circuit preClrflipflop(String pinConfig, Gate2 k) {
		// Shared by the T and D versions. Pin 4 drives terminal A directly and terminal B either
		// directly (k null) or through k; pins 1, 2 and 3 go to terminals C, D and E. The caller
		// adds the label through finish.
		Circuit circuit = new Circuit();
		circuit.setPin_config(pinConfig);
		JKPreClrflipflop jk = new JKPreClrflipflop();
		Gate2 not = new NotGate();
		add(circuit, jk, not);
		connect(circuit, Circuit.TERMINALS_OUT[3], jk, BasicPreClrFlipflop.TERMINAL_A);
		// With no gate given, A and B are tied together.
		if (k == null)
			connect(circuit, Circuit.TERMINALS_OUT[3], jk, BasicPreClrFlipflop.TERMINAL_B);
		else {
			// k is added as a child here only when it is not null.
			add(circuit, k);
			connect(circuit, Circuit.TERMINALS_OUT[3], k, Gate2.TERMINAL_A);
			connect(k, SimpleOutput.TERMINAL_OUT, jk, BasicPreClrFlipflop.TERMINAL_B);
		}
		// Clock, preset and clear are wired the same way in both variants.
		connect(circuit, Circuit.TERMINALS_OUT[0], jk, BasicPreClrFlipflop.TERMINAL_C);
		connect(circuit, Circuit.TERMINALS_OUT[1], jk, BasicPreClrFlipflop.TERMINAL_D);
		connect(circuit, Circuit.TERMINALS_OUT[2], jk, BasicPreClrFlipflop.TERMINAL_E);
		connect(jk, SimpleOutput.TERMINAL_OUT, not, Gate2.TERMINAL_A);
		connect(jk, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[7]);
		connect(not, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[4]);
		return circuit;
	}

	// T flip-flop with preset and clear: T on pin 4
	public static Object createTPreClrflipflop() {
		// With null k, terminals A and B both take pin 4.
		return finish(preClrflipflop(LogicMessages.LogicPlugin_Tool_CreationTool_TPreClrflipflop_Description, null), "T(Pre/Clr)");
	}

	// D flip-flop with preset and clear: K is the inverse of D (pin 4)
	public static Object createDPreclrflipflop() {
		// With a NotGate as k, terminal B takes the inverse of pin 4, so A and B always differ.
		return finish(preClrflipflop(LogicMessages.LogicPlugin_Tool_CreationTool_DPreclrflipflop_Description, new NotGate()), "D(Pre/Clr)");
	}

	// a JK flip-flop part with preset and clear, pins as the structural one: J 1, clock 2, K 4,
	// preset 7, clear 8, Q bar 9, Q 16
	public static Object createJKPreClrflipflop() {
		// On a 16-pin circuit: pin 1 goes to terminal A, pin 4 to B, pin 2 to C, pin 7 to D and
		// pin 8 to E; the part's output goes to pin 16 and its inverse to pin 9.
		Circuit16 circuit = new Circuit16();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_JKPreClrflipflop_Description);
		JKPreClrflipflop jk = new JKPreClrflipflop();
		Gate2 not = new NotGate();
		add(circuit, jk, not);
		connect(circuit, Circuit16.TERMINALS_OUT[0], jk, BasicPreClrFlipflop.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[3], jk, BasicPreClrFlipflop.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[1], jk, BasicPreClrFlipflop.TERMINAL_C);
		connect(circuit, Circuit16.TERMINALS_OUT[6], jk, BasicPreClrFlipflop.TERMINAL_D);
		connect(circuit, Circuit16.TERMINALS_OUT[7], jk, BasicPreClrFlipflop.TERMINAL_E);
		connect(jk, SimpleOutput.TERMINAL_OUT, not, Gate2.TERMINAL_A);
		connect(jk, SimpleOutput.TERMINAL_OUT, circuit, Circuit16.TERMINALS_IN[15]);
		connect(not, SimpleOutput.TERMINAL_OUT, circuit, Circuit16.TERMINALS_IN[8]);
		return finish(circuit, "JK(Pre/Clr)");
	}

	// ripple carry adder: A3..A0 on pins 5-8, B3..B0 on pins 9-12; S3..S0 on pins 21-24, carry out
	// on pin 20
	public static Object createRCA4bit() {
		Circuit24 circuit = new Circuit24();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_RCA4bit_Description);
		// Bit 0 has no carry in, so a half adder serves it. carry holds whichever stage last
		// produced a carry, starting with this one.
		Circuit carry = (Circuit) createHalfAdder();
		add(circuit, carry);
		// Bit 0 takes A0 from index 7 and B0 from index 11, and its sum goes to index 23.
		connect(circuit, Circuit24.TERMINALS_OUT[7], carry, Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit24.TERMINALS_OUT[11], carry, Circuit.TERMINALS_IN[3]);
		connect(carry, Circuit.TERMINALS_OUT[7], circuit, Circuit24.TERMINALS_IN[23]);
		// Loop pass i handles bit i: A_i comes from index 7 - i, B_i from 11 - i, and the sum goes
		// to 23 - i. For example, i = 3 reads indices 4 and 8 and writes index 20.
		for (int i = 1; i < 4; i++) {
			Circuit fa = (Circuit) createFullAdder();
			add(circuit, fa);
			connect(circuit, Circuit24.TERMINALS_OUT[7 - i], fa, Circuit.TERMINALS_IN[0]);
			connect(circuit, Circuit24.TERMINALS_OUT[11 - i], fa, Circuit.TERMINALS_IN[2]);
			// carry is read before it is replaced by fa at the end of the pass, so each full adder
			// takes the previous stage's carry from its pin 5.
			connect(carry, Circuit.TERMINALS_OUT[4], fa, Circuit.TERMINALS_IN[3]);
			connect(fa, Circuit.TERMINALS_OUT[7], circuit, Circuit24.TERMINALS_IN[23 - i]);
			carry = fa;
		}
		// After the loop carry is the bit 3 adder, whose carry out becomes pin 20.
		connect(carry, Circuit.TERMINALS_OUT[4], circuit, Circuit24.TERMINALS_IN[19]);
		return finish(circuit, "RCA 4-bit");
	}

	// X (pins 9-12, X3 first) plus Y (pins 5-8), or minus Y when sub is 1; Y counts only where
	// enable (if any) is 1. Sums on pins 21-24, carry out on pin 20.
	private static void addSub(Circuit24 circuit, LogicSubpart sub, String subTerminal, Gate enable) {
		// carry starts as null so the first stage can take its carry in from sub. Adding sub as
		// that first carry while the XORs invert Y forms X + NOT Y + 1 = X - Y when sub is 1, and
		// X + Y when sub is 0. Example: X = 0101 (5), Y = 0011 (3), sub 1: 0101 + 1100 + 1 =
		// 10010, giving sums 0010 (2) and carry out 1.
		Circuit carry = null;
		// Bit i reads X_i at index 11 - i and Y_i at index 7 - i and writes its sum at 23 - i; i =
		// 0 is the least significant bit.
		for (int i = 0; i < 4; i++) {
			Circuit fa = (Circuit) createFullAdder();
			Gate xor = new XORGate();
			add(circuit, fa, xor);
			// Without an enable, Y_i goes straight to the XOR. With one, Y_i is first ANDed with
			// the enable's output, so a 0 there makes every Y bit 0 and the result is X plus sub.
			if (enable == null)
				connect(circuit, Circuit24.TERMINALS_OUT[7 - i], xor, Gate.TERMINAL_A);
			else {
				Gate and = new AndGate();
				add(circuit, and);
				connect(circuit, Circuit24.TERMINALS_OUT[7 - i], and, Gate.TERMINAL_A);
				connect(enable, SimpleOutput.TERMINAL_OUT, and, Gate.TERMINAL_B);
				connect(and, SimpleOutput.TERMINAL_OUT, xor, Gate.TERMINAL_A);
			}
			// The same sub source feeds all four XORs, which invert Y when it is 1 and pass Y when
			// it is 0.
			connect(sub, subTerminal, xor, Gate.TERMINAL_B);
			// X goes to the full adder's pin 1 and the possibly inverted Y to its pin 3; pin 4
			// takes the carry.
			connect(circuit, Circuit24.TERMINALS_OUT[11 - i], fa, Circuit.TERMINALS_IN[0]);
			connect(xor, SimpleOutput.TERMINAL_OUT, fa, Circuit.TERMINALS_IN[2]);
			// The first stage has no previous adder, so it takes sub as its carry in.
			if (carry == null)
				connect(sub, subTerminal, fa, Circuit.TERMINALS_IN[3]);
			else
				connect(carry, Circuit.TERMINALS_OUT[4], fa, Circuit.TERMINALS_IN[3]);
			connect(fa, Circuit.TERMINALS_OUT[7], circuit, Circuit24.TERMINALS_IN[23 - i]);
			// This stage becomes the carry source for the next pass.
			carry = fa;
		}
		// After the loop carry is the bit 3 adder, and its carry out goes to pin 20.
		connect(carry, Circuit.TERMINALS_OUT[4], circuit, Circuit24.TERMINALS_IN[19]);
	}

	// pin 1 chooses add (0) or subtract (1)
	public static Object createAddSub4bit() {
		Circuit24 circuit = new Circuit24();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_AddSub4bit_Description);
		// The circuit is its own sub source: pin 1, read as TERMINALS_OUT[0], is the subtract
		// line, and no enable gate is used.
		addSub(circuit, circuit, Circuit24.TERMINALS_OUT[0], null);
		return finish(circuit, "Add/Sub 4-bit");
	}

	// Booth's rule on Q0 (pin 1) and Q-1 (pin 2): 01 adds, 10 subtracts, 00 and 11 pass X
	public static Object createAddSub4bitWith2controlPins() {
		Circuit24 circuit = new Circuit24();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_AddSub4bitWith2controlPins_Description);
		// Here sub = Q0 AND NOT Q-1 and enable = Q0 XOR Q-1. Case by case: 00 and 11 give enable 0
		// and sub 0, so the result is X; 01 gives enable 1 and sub 0, so X + Y; 10 gives enable 1
		// and sub 1, so X - Y.
		Gate2 not = new NotGate();
		Gate sub = new AndGate();
		Gate enable = new XORGate();
		add(circuit, not, sub, enable);
		// The NotGate inverts Q-1 for the AND that forms sub.
		connect(circuit, Circuit24.TERMINALS_OUT[1], not, Gate2.TERMINAL_A);
		connect(circuit, Circuit24.TERMINALS_OUT[0], sub, Gate.TERMINAL_A);
		connect(not, SimpleOutput.TERMINAL_OUT, sub, Gate.TERMINAL_B);
		connect(circuit, Circuit24.TERMINALS_OUT[0], enable, Gate.TERMINAL_A);
		connect(circuit, Circuit24.TERMINALS_OUT[1], enable, Gate.TERMINAL_B);
		// Passing the AND gate as sub makes addSub wire its output to the XORs and to the first
		// carry in.
		addSub(circuit, sub, SimpleOutput.TERMINAL_OUT, enable);
		return finish(circuit, "Add/Sub(2 ctrl)");
	}

	// one step of Booth's multiplier: the add/subtract on Q0, Q-1 (pins 1, 2), M (pins 5-8) and
	// A (pins 9-12), then the arithmetic right shift: A on pins 21-24, the bit shifted out on pin 20
	public static Object createBoothsMultiplierCase() {
		Circuit24 circuit = new Circuit24();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_BoothsMultiplierCase_Description);
		// The inner unit does the add or subtract on Q0 and Q-1 (pins 1 and 2), with M as Y on
		// pins 5 to 8 and A as X on pins 9 to 12.
		Circuit24 circuitAS = (Circuit24) createAddSub4bitWith2controlPins();
		add(circuit, circuitAS);
		// Pins 1, 2 and 5 to 12 pass straight through to the same indices of the inner unit;
		// indices 2 and 3, which the unit's wiring does not read, are skipped.
		for (int i = 0; i < 12; i++)
			if (i != 2 && i != 3)
				connect(circuit, Circuit24.TERMINALS_OUT[i], circuitAS, Circuit24.TERMINALS_IN[i]);
		// The right shift: the sum's top bit S3 (unit index 20) goes to both pin 21 and pin 22, S2
		// to pin 23, S1 to pin 24, and S0 drops out to pin 20. Example: a sum of 1010 (S3..S0)
		// becomes 1101 with 0 shifted out.
		connect(circuitAS, Circuit24.TERMINALS_OUT[20], circuit, Circuit24.TERMINALS_IN[20]);
		connect(circuitAS, Circuit24.TERMINALS_OUT[20], circuit, Circuit24.TERMINALS_IN[21]);
		connect(circuitAS, Circuit24.TERMINALS_OUT[21], circuit, Circuit24.TERMINALS_IN[22]);
		connect(circuitAS, Circuit24.TERMINALS_OUT[22], circuit, Circuit24.TERMINALS_IN[23]);
		// S0, the bit shifted out, is the one carried to pin 20.
		connect(circuitAS, Circuit24.TERMINALS_OUT[23], circuit, Circuit24.TERMINALS_IN[19]);
		return finish(circuit, "Booth step");
	}

	// four 4-bit ALUs in a carry chain, too many pins for a fixed circuit: select on pins 1-2, carry
	// in on 3, A15..A0 on 4-19, B15..B0 on 20-35; carry out on 36, F15..F0 on 37-52
	public static Object createALU16bit() {
		// cktInput and cktOutput are saved, set to 35 and 17 only while the CircuitD is
		// constructed, and restored right after, so they keep their earlier values for any later
		// reader.
		int in = global.cktInput, out = global.cktOutput;
		global.cktInput = 35;
		global.cktOutput = 17;
		CircuitD circuit = new CircuitD();
		global.cktInput = in;
		global.cktOutput = out;
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_ALU16bit_Description);
		// pin holds the names inner parts read the outer inputs from, and outPin the names they
		// write results to; outPin is indexed from 35 to 51, matching pins 36 to 52.
		String[] pin = circuit.getTerminalOutputs(), outPin = circuit.getTerminalInputs();
		Circuit24 carry = null;
		// Pass k = 0 builds the least significant 4-bit ALU. carry holds the previous ALU, so its
		// carry out (index 19) becomes the next ALU's carry in (index 3).
		for (int k = 0; k < 4; k++) {
			Circuit24 alu = (Circuit24) createALU4bit();
			add(circuit, alu);
			// The two select pins are shared by all four ALUs, on their indices 1 and 2.
			connect(circuit, pin[0], alu, Circuit24.TERMINALS_IN[1]);
			connect(circuit, pin[1], alu, Circuit24.TERMINALS_IN[2]);
			// Only the first ALU takes pin 3 as its carry in.
			if (carry == null)
				connect(circuit, pin[2], alu, Circuit24.TERMINALS_IN[3]);
			else
				connect(carry, Circuit24.TERMINALS_OUT[19], alu, Circuit24.TERMINALS_IN[3]);
			// For bit b = 4k + j, A_b comes from pin[18 - b], B_b from pin[34 - b], and F_b goes
			// to outPin[51 - b]. Example: b = 0 uses pins 19, 35 and 52; b = 15 uses pins 4, 20
			// and 37.
			for (int j = 0; j < 4; j++) {
				int b = 4 * k + j;
				// Within the 4-bit ALU, index 11 - j is its A_j, 7 - j its B_j and 23 - j its F_j.
				connect(circuit, pin[18 - b], alu, Circuit24.TERMINALS_IN[11 - j]);
				connect(circuit, pin[34 - b], alu, Circuit24.TERMINALS_IN[7 - j]);
				connect(alu, Circuit24.TERMINALS_OUT[23 - j], circuit, outPin[51 - b]);
			}
			carry = alu;
		}
		// The last ALU's carry out goes to pin 36.
		connect(carry, Circuit24.TERMINALS_OUT[19], circuit, outPin[35]);
		// 36 pin columns of 15 each give a width of 540. setChildren resizes only the circuit
		// types it tests, and the label takes whatever size results.
		circuit.setSize(new Dimension(36 * 15, 45));
		return finish(circuit, "ALU 16-bit");
	}

	// two-line fully associative cache of 4-bit tags and 2-bit data: address A3..A0 on pins 1-4,
	// data D1, D0 on pins 5-6, read (1) or write (0) on pin 7, the line written on pin 8; hit on
	// pin 30, data out D1, D0 on pins 31-32
	public static Object createAssociativeCache() {
		Circuit32 circuit = new Circuit32();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_AssociativeCache_Description);
		Gate2 not = new NotGate();
		Gate hit = new OrGate();
		Gate[] data = { new OrGate(), new OrGate() };
		add(circuit, not, hit, data[0], data[1]);
		// With pin 8 inverted once here, the two lines' selects are always opposite.
		connect(circuit, Circuit32.TERMINALS_OUT[7], not, Gate2.TERMINAL_A);
		connect(hit, SimpleOutput.TERMINAL_OUT, circuit, Circuit32.TERMINALS_IN[29]);
		// Each line gets a comparator and six RAM cells: the first four hold the address bits and
		// the last two the data bits.
		for (int line = 0; line < 2; line++) {
			LogicSubpart select = line == 0 ? not : circuit;
			String selectTerminal = line == 0 ? SimpleOutput.TERMINAL_OUT : Circuit32.TERMINALS_OUT[7];
			Circuit16 compare = (Circuit16) createComparator4bit();
			add(circuit, compare);
			for (int k = 0; k < 6; k++) {
				Circuit cell = (Circuit) createRAMcell();
				add(circuit, cell);
				// All six cells share the line select and the read/write pin 7, and cell k stores
				// outer pin k + 1.
				connect(select, selectTerminal, cell, Circuit.TERMINALS_IN[0]);
				connect(circuit, Circuit32.TERMINALS_OUT[6], cell, Circuit.TERMINALS_IN[2]);
				connect(circuit, Circuit32.TERMINALS_OUT[k], cell, Circuit.TERMINALS_IN[3]);
				// Address cells feed the comparator through their pin 7, which shows the stored
				// bit regardless of select and read, so both lines are compared with pins 1 to 4
				// on every input.
				if (k < 4) {
					connect(cell, Circuit.TERMINALS_OUT[6], compare, Circuit16.TERMINALS_IN[k]);
					// Stored bit k goes to the comparator's index k and address pin k + 1 to index
					// k + 4, one of the pairs the comparator checks.
					connect(circuit, Circuit32.TERMINALS_OUT[k], compare, Circuit16.TERMINALS_IN[k + 4]);
				} else {
					// Each data bit is ANDed with its line's match, and the two lines' gated bits
					// are ORed per bit position, so a missing line adds 0.
					Gate and = new AndGate();
					add(circuit, and);
					connect(cell, Circuit.TERMINALS_OUT[6], and, Gate.TERMINAL_A);
					connect(compare, Circuit16.TERMINALS_OUT[15], and, Gate.TERMINAL_B);
					connect(and, SimpleOutput.TERMINAL_OUT, data[k - 4], line == 0 ? Gate.TERMINAL_A : Gate.TERMINAL_B);
				}
			}
			connect(compare, Circuit16.TERMINALS_OUT[15], hit, line == 0 ? Gate.TERMINAL_A : Gate.TERMINAL_B);
		}
		// Data bit from cell 4 leaves on pin 31 and the one from cell 5 on pin 32.
		connect(data[0], SimpleOutput.TERMINAL_OUT, circuit, Circuit32.TERMINALS_IN[30]);
		connect(data[1], SimpleOutput.TERMINAL_OUT, circuit, Circuit32.TERMINALS_IN[31]);
		return finish(circuit, "Associative Cache");
	}

	// the parallel load register built of D flip-flops made from JK: clock on pin 1, load on
	// pin 2, P3..P0 on pins 5-8; Q3..Q0 on pins 13-16
	public static Object createRegister4bitParallelLoadDfromJK() {
		// For each bit, a 2-to-1 multiplexer selected by pin 2 passes either the parallel input
		// (select 1) or the latch's own Q (select 0) to the latch's pin 4; pin 1 drives every
		// latch's pin 1.
		Circuit16 circuit = new Circuit16();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_Register4bitParallelLoadDfromJK_Description);
		// Bit i reads P_i from index 7 - i and writes Q_i to index 15 - i; for example, i = 0 uses
		// pins 8 and 16.
		for (int i = 0; i < 4; i++) {
			Circuit ff = (Circuit) createDfromJKflipflopGated();
			Circuit mux = (Circuit) createMux2to1();
			add(circuit, ff, mux);
			// Pin 2 is the select of all four multiplexers.
			connect(circuit, Circuit16.TERMINALS_OUT[1], mux, Circuit.TERMINALS_IN[0]);
			connect(circuit, Circuit16.TERMINALS_OUT[7 - i], mux, Circuit.TERMINALS_IN[2]);
			// The latch's output feeds back into its own multiplexer, which is how the register
			// holds its value while pin 2 is 0.
			connect(ff, Circuit.TERMINALS_OUT[7], mux, Circuit.TERMINALS_IN[3]);
			connect(mux, Circuit.TERMINALS_OUT[7], ff, Circuit.TERMINALS_IN[3]);
			connect(circuit, Circuit16.TERMINALS_OUT[0], ff, Circuit.TERMINALS_IN[0]);
			// Each latch's Q is also an outer output.
			connect(ff, Circuit.TERMINALS_OUT[7], circuit, Circuit16.TERMINALS_IN[15 - i]);
		}
		return finish(circuit, "Register(parallel load, D from JK)");
	}

	// 4-bit register: select S1, S0 on pins 1-2 (00 hold, 01 arithmetic shift right, 10 load,
	// 11 shift left), clock on pin 3, P3..P0 on pins 5-8; Q3..Q0 on pins 13-16
	public static Object createArShiftRegisterParallelLoad() {
		Circuit16 circuit = new Circuit16();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_ArShiftRegisterParallelLoad_Description);
		// The ground is the bit shifted into stage 0 by the shift-left mode.
		GroundOutput gr = new GroundOutput();
		add(circuit, gr);
		// The arrays let the second loop reach neighbouring stages, so every stage is built before
		// any is wired.
		Circuit[] ff = new Circuit[4];
		Circuit16[] mux = new Circuit16[4];
		for (int i = 0; i < 4; i++) {
			ff[i] = (Circuit) createMSDflipflop();
			mux[i] = (Circuit16) createMux4to1();
			add(circuit, ff[i], mux[i]);
		}
		for (int i = 0; i < 4; i++) {
			// Pin 1 goes to each multiplexer's select on its pin 3 and pin 2 to the select on its
			// pin 4.
			connect(circuit, Circuit16.TERMINALS_OUT[0], mux[i], Circuit16.TERMINALS_IN[2]);
			connect(circuit, Circuit16.TERMINALS_OUT[1], mux[i], Circuit16.TERMINALS_IN[3]);
			// Data pin 8, chosen when neither select is high, is the stage's own Q, so the stage
			// holds.
			connect(ff[i], Circuit.TERMINALS_OUT[7], mux[i], Circuit16.TERMINALS_IN[7]);
			// Data pin 7, chosen by pin 2 alone, is the next higher stage. Math.min keeps stage 3
			// on itself, so the top bit is copied and the right shift is arithmetic; for example,
			// 1010 (Q3..Q0) becomes 1101.
			connect(ff[Math.min(i + 1, 3)], Circuit.TERMINALS_OUT[7], mux[i], Circuit16.TERMINALS_IN[6]);
			// Data pin 6, chosen by pin 1 alone, is the parallel input P_i on index 7 - i.
			connect(circuit, Circuit16.TERMINALS_OUT[7 - i], mux[i], Circuit16.TERMINALS_IN[5]);
			// Data pin 5, chosen when both selects are high, is the next lower stage, with ground
			// for stage 0: a left shift that brings in 0.
			if (i == 0)
				connect(gr, SimpleOutput.TERMINAL_OUT, mux[i], Circuit16.TERMINALS_IN[4]);
			else
				connect(ff[i - 1], Circuit.TERMINALS_OUT[7], mux[i], Circuit16.TERMINALS_IN[4]);
			// Pin 3 clocks every flip-flop, which takes its multiplexer's choice when the clock
			// rises.
			connect(circuit, Circuit16.TERMINALS_OUT[2], ff[i], Circuit.TERMINALS_IN[0]);
			connect(mux[i], Circuit16.TERMINALS_OUT[15], ff[i], Circuit.TERMINALS_IN[3]);
			connect(ff[i], Circuit.TERMINALS_OUT[7], circuit, Circuit16.TERMINALS_IN[15 - i]);
		}
		return finish(circuit, "Arsh Reg with Parallel Load");
	}
}
