package org.eclipse.gef.examples.logicdesigner.model;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;

public class LogicDiagramFactory {

	static LogicDiagram root;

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
		Point point = new Point(0, 0);
		Dimension small = new Dimension(10, 10);
		Dimension medium = new Dimension(50, 45);
		Dimension large = new Dimension(100, 45);
		Dimension vlarge = new Dimension(150, 45);
		Dimension vvlarge = new Dimension(200, 45);

		if (e instanceof Circuit || e instanceof Circuit) {
			e.setSize(medium);
		} else if (e instanceof Circuit16) {
			e.setSize(large);
		} else if (e instanceof Circuit24) {
			e.setSize(vlarge);
		} else if (e instanceof Circuit32) {
			e.setSize(vvlarge);
		}

		e.setResizable(false);

		List<LogicElement> list = e.getChildren();

		for (int i = 0; i < list.size(); i++) {
			LogicElement elm = list.get(i);

			if (elm instanceof LogicSubpart) {

				((LogicSubpart) elm).setVisibilityValue(false);

				((LogicSubpart) elm).setLocation(point);
				((LogicSubpart) elm).setSize(small);
				((LogicSubpart) elm).setResizable(false);
			}
		}
	}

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

		connect(circuit, Circuit.TERMINALS_OUT[3], nand0, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[3], nand0, Gate.TERMINAL_B);
		connect(circuit, Circuit.TERMINALS_OUT[1], nand1, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[1], nand1, Gate.TERMINAL_B);

		connect(nand0, SimpleOutput.TERMINAL_OUT, and0, Gate.TERMINAL_A);
		connect(nand1, SimpleOutput.TERMINAL_OUT, and0, Gate.TERMINAL_B);
		connect(and0, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[7]);

		connect(circuit, Circuit.TERMINALS_OUT[3], and1, Gate.TERMINAL_A);
		connect(nand1, SimpleOutput.TERMINAL_OUT, and1, Gate.TERMINAL_B);
		connect(and1, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[6]);

		connect(circuit, Circuit.TERMINALS_OUT[1], and2, Gate.TERMINAL_A);
		connect(nand0, SimpleOutput.TERMINAL_OUT, and2, Gate.TERMINAL_B);
		connect(and2, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[5]);

		connect(circuit, Circuit.TERMINALS_OUT[1], and3, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[3], and3, Gate.TERMINAL_B);
		connect(and3, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[4]);

		setChildren(circuit);

		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));

		lb.setSelectable(false);
		circuit.addChild(lb);
		return circuit;
	}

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
		circuit.addChild(circuit1);

		connect(circuit, Circuit.TERMINALS_OUT[2], circuit1, Circuit.TERMINALS_IN[1]);
		connect(circuit, Circuit.TERMINALS_OUT[3], circuit1, Circuit.TERMINALS_IN[3]);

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

		connect(circuit, Circuit.TERMINALS_OUT[0], and1, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[2], and1, Gate.TERMINAL_B);

		connect(circuit, Circuit.TERMINALS_OUT[0], not1, Gate.TERMINAL_A);
		connect(not1, SimpleOutput.TERMINAL_OUT, and0, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[3], and0, Gate.TERMINAL_B);

		connect(and0, SimpleOutput.TERMINAL_OUT, or1, Gate.TERMINAL_A);
		connect(and1, SimpleOutput.TERMINAL_OUT, or1, Gate.TERMINAL_B);
		connect(or1, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[7]);

		setChildren(circuit);

		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));

		lb.setSelectable(false);
		circuit.addChild(lb);
		return circuit;
	}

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

		connect(circuit, Circuit16.TERMINALS_OUT[2], circuit1, Circuit.TERMINALS_IN[1]);
		connect(circuit, Circuit16.TERMINALS_OUT[3], circuit1, Circuit.TERMINALS_IN[3]);

		connect(circuit1, Circuit.TERMINALS_OUT[7], and0, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[7], and0, Gate.TERMINAL_B);

		connect(circuit1, Circuit.TERMINALS_OUT[6], and1, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[6], and1, Gate.TERMINAL_B);

		connect(circuit1, Circuit.TERMINALS_OUT[5], and2, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[5], and2, Gate.TERMINAL_B);

		connect(circuit1, Circuit.TERMINALS_OUT[4], and3, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[4], and3, Gate.TERMINAL_B);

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

		connect(circuit, Circuit.TERMINALS_OUT[0], xnor1, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[4], xnor1, Gate.TERMINAL_B);

		connect(circuit, Circuit.TERMINALS_OUT[1], xnor2, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[5], xnor2, Gate.TERMINAL_B);

		connect(circuit, Circuit.TERMINALS_OUT[2], xnor3, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[6], xnor3, Gate.TERMINAL_B);

		connect(circuit, Circuit.TERMINALS_OUT[3], xnor4, Gate.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[7], xnor4, Gate.TERMINAL_B);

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
}
