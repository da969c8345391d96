package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;

public class LogicDiagramFactory {

	/**
	 * Returns a Down Counter Enable Circuit (2bit). Connects together two {@link TPreClrFlipFlop}s and an AndGate.
	 * 
	 * @return a Down Counter Enable Circuit
	 * 
	 */
	static public Object createDownCounter2bitenable() {

		LogicLabel lb = new LogicLabel();
		lb.setLabelContents("Counter 2bit"); //$NON-NLS-1$

		Circuit circuit = new Circuit();
		circuit
				.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_DownCounter2bitenable_Description);
		Circuit circuit0 = (Circuit) createTPreClrflipflop();
		Circuit circuit1 = (Circuit) createTPreClrflipflop();
		Gate and = new AndGate();

		circuit.addChild(and);
		circuit.addChild(circuit0);
		circuit.addChild(circuit1);

		connect(circuit, Circuit.TERMINALS_OUT[0], circuit0, Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit.TERMINALS_OUT[0], circuit1, Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit.TERMINALS_OUT[1], circuit0, Circuit.TERMINALS_IN[1]);
		connect(circuit, Circuit.TERMINALS_OUT[1], circuit1, Circuit.TERMINALS_IN[1]);
		connect(circuit, Circuit.TERMINALS_OUT[2], circuit0, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit.TERMINALS_OUT[2], circuit1, Circuit.TERMINALS_IN[2]);

		connect(circuit, Circuit.TERMINALS_OUT[3], and, Gate.TERMINAL_B);
		connect(circuit0, Circuit.TERMINALS_OUT[4], and, Gate.TERMINAL_A);

		connect(circuit, Circuit.TERMINALS_OUT[3], circuit0, Circuit.TERMINALS_IN[3]);

		connect(and, Gate.TERMINAL_OUT, circuit1, Circuit.TERMINALS_IN[3]);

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

		LogicLabel lb = new LogicLabel();
		lb.setLabelContents("Counter 4bit"); //$NON-NLS-1$

		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_Counter4bit_Description);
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

		connect(circuit, Circuit.TERMINALS_OUT[3], or1, Gate.TERMINAL_B);
		connect(circuit, Circuit.TERMINALS_OUT[2], or1, Gate.TERMINAL_A);

		connect(circuit, Circuit.TERMINALS_OUT[3], and1, Gate.TERMINAL_B);
		connect(circuit, Circuit.TERMINALS_OUT[2], and2, Gate.TERMINAL_B);

		connect(and1, SimpleOutput.TERMINAL_OUT, or2, Gate.TERMINAL_B);
		connect(and2, SimpleOutput.TERMINAL_OUT, or2, Gate.TERMINAL_A);

		connect(and1, SimpleOutput.TERMINAL_OUT, and3, Gate.TERMINAL_B);
		connect(and2, SimpleOutput.TERMINAL_OUT, and4, Gate.TERMINAL_B);

		connect(and3, SimpleOutput.TERMINAL_OUT, or3, Gate.TERMINAL_B);
		connect(and4, SimpleOutput.TERMINAL_OUT, or3, Gate.TERMINAL_A);

		connect(and3, SimpleOutput.TERMINAL_OUT, and5, Gate.TERMINAL_B);
		connect(and4, SimpleOutput.TERMINAL_OUT, and6, Gate.TERMINAL_B);

		connect(and5, SimpleOutput.TERMINAL_OUT, or4, Gate.TERMINAL_B);
		connect(and6, SimpleOutput.TERMINAL_OUT, or4, Gate.TERMINAL_A);

		connect(or1, SimpleOutput.TERMINAL_OUT, circuit0, Circuit.TERMINALS_IN[3]);
		connect(circuit0, Circuit.TERMINALS_OUT[7], and1, Gate.TERMINAL_A);
		connect(circuit0, Circuit.TERMINALS_OUT[4], and2, Gate.TERMINAL_A);

		connect(or2, SimpleOutput.TERMINAL_OUT, circuit1, Circuit.TERMINALS_IN[3]);
		connect(circuit1, Circuit.TERMINALS_OUT[7], and3, Gate.TERMINAL_A);
		connect(circuit1, Circuit.TERMINALS_OUT[4], and4, Gate.TERMINAL_A);

		connect(or3, SimpleOutput.TERMINAL_OUT, circuit2, Circuit.TERMINALS_IN[3]);
		connect(circuit2, Circuit.TERMINALS_OUT[7], and5, Gate.TERMINAL_A);
		connect(circuit2, Circuit.TERMINALS_OUT[4], and6, Gate.TERMINAL_A);

		connect(or4, SimpleOutput.TERMINAL_OUT, circuit3, Circuit.TERMINALS_IN[3]);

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

		LiveOutput liveOutput = new LiveOutput();
		LogicLabel lb = new LogicLabel();
		lb.setSize(new Dimension(42, 42));
		lb.setLabelContents("RAM 1-bit"); //$NON-NLS-1$

		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_RAMcell_Description);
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

		connect(circuit, Circuit.TERMINALS_OUT[3], not2, Gate2.TERMINAL_A);

		connect(circuit, Circuit.TERMINALS_OUT[0], andR, Gate3.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[0], andS, Gate3.TERMINAL_A);
		connect(circuit, Circuit.TERMINALS_OUT[0], andO, Gate3.TERMINAL_A);

		connect(not2, SimpleOutput.TERMINAL_OUT, andR, Gate3.TERMINAL_B);
		connect(circuit, Circuit.TERMINALS_OUT[3], andS, Gate3.TERMINAL_B);

		connect(circuit, Circuit.TERMINALS_OUT[2], not1, Gate2.TERMINAL_A);

		connect(not1, SimpleOutput.TERMINAL_OUT, andR, Gate3.TERMINAL_C);
		connect(not1, SimpleOutput.TERMINAL_OUT, andS, Gate3.TERMINAL_C);

		connect(andS, SimpleOutput.TERMINAL_OUT, circuit1, Circuit.TERMINALS_IN[0]);
		connect(andR, SimpleOutput.TERMINAL_OUT, circuit1, Circuit.TERMINALS_IN[3]);
		connect(liveOutput, SimpleOutput.TERMINAL_OUT, circuit1, Circuit.TERMINALS_IN[1]);

		connect(circuit1, Circuit.TERMINALS_OUT[7], andO, Gate3.TERMINAL_B);
		connect(circuit, Circuit.TERMINALS_OUT[2], andO, Gate3.TERMINAL_C);
		connect(andO, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[7]);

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

		connect(circuit, Circuit16.TERMINALS_OUT[1], circuitD, Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit16.TERMINALS_OUT[2], circuitD, Circuit.TERMINALS_IN[2]);
		connect(circuit, Circuit16.TERMINALS_OUT[3], circuitD, Circuit.TERMINALS_IN[3]);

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

		connect(or1, SimpleOutput.TERMINAL_OUT, circuit, Circuit16.TERMINALS_IN[13]);
		connect(or2, SimpleOutput.TERMINAL_OUT, circuit, Circuit16.TERMINALS_IN[14]);
		connect(or3, SimpleOutput.TERMINAL_OUT, circuit, Circuit16.TERMINALS_IN[15]);

		setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);
		return circuit;
	}

}
