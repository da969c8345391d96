package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;

public class LogicDiagramFactory {

	public static Object createArShiftRegisterParallelLoad9bit() {

		GroundOutput gr = new GroundOutput();

		LogicLabel lb = new LogicLabel();
		lb.setSize(new Dimension(130, 130));
		lb.setLabelContents("Arsh Reg with Parallel Load(9bit)"); //$NON-NLS-1$
		Circuit24 circuit = new Circuit24();
		circuit.setPin_config(LogicMessages.LogicPlugin_Tool_CreationTool_ArShiftRegisterParallelLoad9bit_Description);
		Circuit circuitD0, circuitD1, circuitD2, circuitD3, circuitD4, circuitD5, circuitD6, circuitD7, circuitD8;
		Circuit16 circuitM0, circuitM1, circuitM2, circuitM3, circuitM4, circuitM5, circuitM6, circuitM7, circuitM8;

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
		connect(circuitD0, Circuit.TERMINALS_OUT[7], circuitM0,
				Circuit16.TERMINALS_IN[6]);
		connect(gr, SimpleOutput.TERMINAL_OUT, circuitM0,
				Circuit.TERMINALS_IN[5]);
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
		connect(gr, SimpleOutput.TERMINAL_OUT, circuitM8,
				Circuit.TERMINALS_IN[5]);
		connect(circuitD8, Circuit.TERMINALS_OUT[7], circuitM8,
				Circuit16.TERMINALS_IN[4]);

		// LAST COLUMN is the Outputs as PO's

		connect(circuitD8, Circuit.TERMINALS_OUT[7], circuit,
				Circuit24.TERMINALS_IN[20]);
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

		setChildren(circuit);
		
		lb.setSize(new Dimension(
				circuit.getSize().width - 5, circuit.getSize().height - 5));
		lb.setSelectable(false);
		circuit.addChild(lb);

		return circuit;
	}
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
		connect(circuit, Circuit24.TERMINALS_OUT[0], circuitD1,
				Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit24.TERMINALS_OUT[0], circuitD2,
				Circuit.TERMINALS_IN[0]);
		connect(circuit, Circuit24.TERMINALS_OUT[0], circuitD3,
				Circuit.TERMINALS_IN[0]);

		/* OUT of the 4to1's into the 4 DFF's, DFF0 is the MSB,DFF3 is the LSB */

		connect(circuitM0, Circuit16.TERMINALS_OUT[15], circuitD0,
				Circuit.TERMINALS_IN[3]);
		connect(circuitM1, Circuit16.TERMINALS_OUT[15], circuitD1,
				Circuit.TERMINALS_IN[3]);
		connect(circuitM2, Circuit16.TERMINALS_OUT[15], circuitD2,
				Circuit.TERMINALS_IN[3]);
		connect(circuitM3, Circuit16.TERMINALS_OUT[15], circuitD3,
				Circuit.TERMINALS_IN[3]);

		/* STO is input 4to1 bottom port */

		connect(circuit, Circuit24.TERMINALS_OUT[1], circuitM0,
				Circuit16.TERMINALS_IN[2]);
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuitM1,
				Circuit16.TERMINALS_IN[2]);
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuitM2,
				Circuit16.TERMINALS_IN[2]);
		connect(circuit, Circuit24.TERMINALS_OUT[1], circuitM3,
				Circuit16.TERMINALS_IN[2]);

		/* SEL[0] and SEL[1] lines */

		connect(circuit, Circuit24.TERMINALS_OUT[2], circuitM0,
				Circuit16.TERMINALS_IN[3]);
		connect(circuit, Circuit24.TERMINALS_OUT[2], circuitM1,
				Circuit16.TERMINALS_IN[3]);
		connect(circuit, Circuit24.TERMINALS_OUT[2], circuitM2,
				Circuit16.TERMINALS_IN[3]);
		connect(circuit, Circuit24.TERMINALS_OUT[2], circuitM3,
				Circuit16.TERMINALS_IN[3]);

		/* INPUT of first mux(selx=11) and sel's are w.r.t. to MSB */

		connect(circuitD0, Circuit.TERMINALS_OUT[7], circuitM0,
				Circuit16.TERMINALS_IN[7]);
		connect(circuit, Circuit24.TERMINALS_OUT[4], circuitM0,
				Circuit16.TERMINALS_IN[6]);
		connect(circuitD1, Circuit.TERMINALS_OUT[7], circuitM0,
				Circuit16.TERMINALS_IN[5]);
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
		connect(circuit, Circuit24.TERMINALS_OUT[3], circuitM3,
				Circuit16.TERMINALS_IN[5]);
		connect(circuit, Circuit24.TERMINALS_OUT[11], circuitM3,
				Circuit16.TERMINALS_IN[4]);

		// DFF outputs as PO's, D3 on the highest terminal
		
		connect(circuitD3, Circuit.TERMINALS_OUT[7], circuit,
				Circuit24.TERMINALS_IN[23]);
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
}
