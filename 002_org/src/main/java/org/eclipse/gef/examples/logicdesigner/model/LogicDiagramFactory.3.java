package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;

public class LogicDiagramFactory {
	public static Object createWallaceTreeAdder(){
		LogicLabel lb;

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

		connect(circuit1, Circuit.TERMINALS_OUT[7], circuitRca, Circuit24.TERMINALS_IN[7]);
		connect(circuit1, Circuit.TERMINALS_OUT[4], circuitRca, Circuit24.TERMINALS_IN[10]);

		connect(circuit2, Circuit.TERMINALS_OUT[7], circuitRca, Circuit24.TERMINALS_IN[6]);
		connect(circuit2, Circuit.TERMINALS_OUT[4], circuitRca, Circuit24.TERMINALS_IN[9]);

		connect(circuit3, Circuit.TERMINALS_OUT[7], circuitRca, Circuit24.TERMINALS_IN[5]);
		connect(circuit3, Circuit.TERMINALS_OUT[4], circuitRca, Circuit24.TERMINALS_IN[8]);

		connect(ground, SimpleOutput.TERMINAL_OUT, circuitRca, Circuit24.TERMINALS_IN[4]);
		connect(ground, SimpleOutput.TERMINAL_OUT, circuitRca, Circuit24.TERMINALS_IN[3]);
		//Result
		connect(circuit0, Circuit.TERMINALS_OUT[7], circuit, Circuit24.TERMINALS_IN[23]);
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
		connect(circuit1, Circuit.TERMINALS_OUT[7], circuit2, Circuit.TERMINALS_IN[0]);

		//add the or gate to give the output
		circuit.addChild(or);

		//output connection
		connect(or, SimpleOutput.TERMINAL_OUT, circuit, Circuit.TERMINALS_IN[4]);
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
		LogicLabel lb;
		lb = new LogicLabel();
		lb.setLabelContents("H/A");
		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_HalfAdder_Description);
		Gate and = new AndGate();
		Gate xor = new XORGate();

		circuit.addChild(xor);
		circuit.addChild(and);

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

	public static Object createJKflipflopGated(){
		LogicLabel lb;

		lb = new LogicLabel();
		lb.setLabelContents("JKgated");

		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_JKflipflopGated_Description);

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

		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);

		return circuit;
	}

	//This is how a composite part is made
	public static Object createDfromJKflipflopGated() {
		LogicLabel lb;
		lb = new LogicLabel();
		lb.setLabelContents("D from JK");
		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_DfromJKflipflopGated_Description);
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
		LogicLabel lb;
		lb = new LogicLabel();
		lb.setLabelContents("JK(MS)");
		Circuit circuit = new Circuit();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_MSJKflipflopGated_Description);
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

		setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);

		return circuit;
	}
	public static Object createMSJKPreClrflipflopGated(){
		LogicLabel lb;

		lb = new LogicLabel();
		lb.setLabelContents("JK(MS-Pre/Clr)");

		Circuit16 circuit = new Circuit16();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_MSJKPreClrflipflopGated_Description);

		Gate3 nand1 = new NandGate3();
		Gate2 not = new NotGate();
		Gate3 nand2 = new NandGate3();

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

		setChildren(circuit);
		lb.setSize(new Dimension(circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);

		return circuit;
	}
}
