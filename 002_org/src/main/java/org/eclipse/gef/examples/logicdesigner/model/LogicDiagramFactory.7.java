package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;

public class LogicDiagramFactory
{

    public static Object createDirectMappedCache()
    {
        LiveOutput live;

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

        Circuit circuitD0 = (Circuit)createDecoder2to4Enable();
        Circuit circuitD1 = (Circuit)createDecoder2to4();

        Circuit16 circuitM0 = (Circuit16)createMux4to1Enable();
        Circuit16 circuitM1 = (Circuit16)createMux4to1Enable();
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
        connect(live, SimpleOutput.TERMINAL_OUT, circuit1, Circuit.TERMINALS_IN[0]);
        connect(live, SimpleOutput.TERMINAL_OUT, circuit2, Circuit.TERMINALS_IN[0]);
        connect(live, SimpleOutput.TERMINAL_OUT, circuit3, Circuit.TERMINALS_IN[0]);

        connect(circuit, Circuit32.TERMINALS_OUT[1], circuit0, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[1], circuit1, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[1], circuit2, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[1], circuit3, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[2], circuit3, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[3], circuit2, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[4], circuit1, Circuit.TERMINALS_IN[3]);
        connect(circuit, Circuit32.TERMINALS_OUT[5], circuit0, Circuit.TERMINALS_IN[3]);

        //Connect Decoder
        connect(circuit0, Circuit.TERMINALS_OUT[7], circuitD1, Circuit.TERMINALS_IN[3]);
        connect(circuit1, Circuit.TERMINALS_OUT[7], circuitD1, Circuit.TERMINALS_IN[1]);
        connect(circuit, Circuit32.TERMINALS_OUT[9], circuitD0, Circuit.TERMINALS_IN[0]);
        connect(circuit, Circuit32.TERMINALS_OUT[7], circuitD0, Circuit.TERMINALS_IN[2]);
        connect(circuit, Circuit32.TERMINALS_OUT[8], circuitD0, Circuit.TERMINALS_IN[3]);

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
        connect(and1, SimpleOutput.TERMINAL_OUT, or0, Gate.TERMINAL_B);
        connect(and2, SimpleOutput.TERMINAL_OUT, or1, Gate.TERMINAL_A);
        connect(and3, SimpleOutput.TERMINAL_OUT, or1, Gate.TERMINAL_B);
        connect(or0, SimpleOutput.TERMINAL_OUT, or2, Gate.TERMINAL_A);
        connect(or1, SimpleOutput.TERMINAL_OUT, or2, Gate.TERMINAL_B);

        ////OR to MUX

        connect(or2, SimpleOutput.TERMINAL_OUT, circuitM0, Circuit16.TERMINALS_IN[0]);
        connect(or2, SimpleOutput.TERMINAL_OUT, circuitM1, Circuit16.TERMINALS_IN[0]);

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
        connect(circuitM1, Circuit16.TERMINALS_OUT[15], circuit, Circuit32.TERMINALS_IN[30]);
        connect(or2, SimpleOutput.TERMINAL_OUT, circuit, Circuit32.TERMINALS_IN[29]);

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
}
