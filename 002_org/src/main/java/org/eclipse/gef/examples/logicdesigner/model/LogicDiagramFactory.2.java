package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;

/**
 * A factory for creating a variety of logic diagrams. Note that some the
 * created diagrams contain others. Also, this class only exists for the
 * convenience of the example. It is not intented to represent a best practice
 * for how diagrams are created in a GEF based application.
 */
public class LogicDiagramFactory {

	/**
	 * Creates a combinational multiplier, which by itself is a composite
	 * containing 28 other logic subparts.
	 * @return the Object
	 */
	public static Object createCombinationalMultiplier() {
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
		connect(circuit, Circuit16.TERMINALS_OUT[3], and1, Gate.TERMINAL_A);
		connect(and1, SimpleOutput.TERMINAL_OUT, circuit, Circuit16.TERMINALS_IN[15]);
		connect(circuit, Circuit16.TERMINALS_OUT[7], and2, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[2], and2, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[6], and3, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[3], and3, Gate.TERMINAL_A);
		connect(and2, SimpleOutput.TERMINAL_OUT, circuit1, Circuit.TERMINALS_IN[3]);
		connect(and3, SimpleOutput.TERMINAL_OUT, circuit1, Circuit.TERMINALS_IN[0]);
		connect(circuit1, Circuit.TERMINALS_OUT[7], circuit, Circuit16.TERMINALS_IN[14]);
		connect(circuit, Circuit16.TERMINALS_OUT[5], and4, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[3], and4, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[6], and5, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[2], and5, Gate.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[7], and6, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[1], and6, Gate.TERMINAL_A);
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
		connect(and7, SimpleOutput.TERMINAL_OUT, circuit3, Circuit.TERMINALS_IN[3]);
		connect(and8, SimpleOutput.TERMINAL_OUT, circuit3, Circuit.TERMINALS_IN[0]);
		connect(and9, SimpleOutput.TERMINAL_OUT, circuit6, Circuit.TERMINALS_IN[0]);
		connect(circuit3, Circuit.TERMINALS_OUT[7], circuit6, Circuit.TERMINALS_IN[2]);
		connect(circuit2, Circuit.TERMINALS_OUT[4], circuit6, Circuit.TERMINALS_IN[3]);
		connect(and10, SimpleOutput.TERMINAL_OUT, circuit8, Circuit.TERMINALS_IN[0]);
		connect(circuit6, Circuit.TERMINALS_OUT[7], circuit8, Circuit.TERMINALS_IN[2]);
		connect(circuit5, Circuit.TERMINALS_OUT[4], circuit8, Circuit.TERMINALS_IN[3]);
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
		connect(circuit11, Circuit.TERMINALS_OUT[7], circuit, Circuit16.TERMINALS_IN[10]);
		connect(circuit, Circuit16.TERMINALS_OUT[4], and16, Gate.TERMINAL_B);
		connect(circuit, Circuit16.TERMINALS_OUT[0], and16, Gate.TERMINAL_A);
		connect(and16, SimpleOutput.TERMINAL_OUT, circuit12, Circuit.TERMINALS_IN[0]);
		connect(circuit10, Circuit.TERMINALS_OUT[4], circuit12, Circuit.TERMINALS_IN[2]);
		connect(circuit11, Circuit.TERMINALS_OUT[4], circuit12, Circuit.TERMINALS_IN[3]);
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
		LogicLabel lb = new LogicLabel();
		lb.setLabelContents("ALU 1-bit");

		Circuit16 circuit = new Circuit16();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_ALU1bit_Description);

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

		connect(circuit, Circuit16.TERMINALS_OUT[7], circuitAdr, Circuit.TERMINALS_IN[3]);
		connect(circuit, Circuit16.TERMINALS_OUT[6], circuitAdr, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit16.TERMINALS_OUT[5], circuitAdr, Circuit.TERMINALS_IN[0]);

		connect(circuit, Circuit16.TERMINALS_OUT[4], circuitMux, Circuit16.TERMINALS_IN[3]);
		connect(circuit, Circuit16.TERMINALS_OUT[3], circuitMux, Circuit16.TERMINALS_IN[2]);
		connect(and, SimpleOutput.TERMINAL_OUT, circuitMux, Circuit16.TERMINALS_IN[7]);
		connect(or, SimpleOutput.TERMINAL_OUT, circuitMux, Circuit16.TERMINALS_IN[6]);
		connect(xor, SimpleOutput.TERMINAL_OUT, circuitMux, Circuit16.TERMINALS_IN[5]);
		connect(circuitAdr, Circuit.TERMINALS_OUT[7], circuitMux, Circuit16.TERMINALS_IN[4]);

		connect(circuit, Circuit16.TERMINALS_OUT[4], and3, Gate3.TERMINAL_A);
		connect(circuit, Circuit16.TERMINALS_OUT[3], and3, Gate3.TERMINAL_B);
		connect(circuitAdr, Circuit.TERMINALS_OUT[4], and3, Gate3.TERMINAL_C);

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
		LogicLabel lb = new LogicLabel();
		lb.setLabelContents("ALU 4-bit");

		Circuit24 circuit = new Circuit24();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_ALU4bit_Description);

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
		connect(circuit, Circuit24.TERMINALS_OUT[7], circuit0, Circuit16.TERMINALS_IN[6]);
		connect(circuit, Circuit24.TERMINALS_OUT[3], circuit0, Circuit16.TERMINALS_IN[5]);
		connect(circuit, Circuit24.TERMINALS_OUT[2], circuit0, Circuit16.TERMINALS_IN[4]);
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuit0, Circuit16.TERMINALS_IN[3]);
		connect(circuit0, Circuit16.TERMINALS_OUT[15], circuit, Circuit24.TERMINALS_IN[23]);

		connect(circuit, Circuit24.TERMINALS_OUT[10], circuit1, Circuit16.TERMINALS_IN[7]);
		connect(circuit, Circuit24.TERMINALS_OUT[6], circuit1, Circuit16.TERMINALS_IN[6]);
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
		connect(circuit3, Circuit16.TERMINALS_OUT[14], circuit, Circuit24.TERMINALS_IN[19]);

		setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);

		return circuit;
	}
}
