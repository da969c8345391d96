/*
 * Drives the program's simulation features through the same Window driver as the widget tests.
 * Circuits are placed and wired, switch values are set on the model objects and toolbar items are
 * clicked. The tests then check LED values, global's static fields, AWT chart frames or files the
 * program writes. simulate records an LED after each Simulate, controller sets the chart fields in
 * global before placing a controller, and driveWriting removes a file the program writes to the
 * working directory. global's static fields outlive each window, and the tests that turn on case
 * analysis turn it off again before their windows close.
 */
package org.eclipse.swt.e4.examples.gef;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.e4.global;
import org.eclipse.gef.examples.logicdesigner.model.ClockOutput;
import org.eclipse.gef.examples.logicdesigner.model.Controller;
import org.eclipse.gef.examples.logicdesigner.model.DipSwitch;
import org.eclipse.gef.examples.logicdesigner.model.LED1;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagramFactory;
import org.eclipse.gef.internal.InternalGEFPlugin;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Simulate, case analysis, clock and waveform, memory and Verilog, run from the main window's toolbar and side panel. */
class SimulationJobsTest {
	@BeforeAll
	static void plugin() {
		// Created once, before any Window of this class is built.
		new InternalGEFPlugin();
	}

	@Test
	void simulateShowsTheHalfAddersSumAndCarry() throws Throwable {
		new LogicWidgetTest.Window().drive(w -> {
			DipSwitch a = (DipSwitch) w.place("DipSwitch", 20, 20), b = (DipSwitch) w.place("DipSwitch", 20, 120);
			Object adder = w.place("Half Adder", 120, 20);
			LED1 sum = (LED1) w.place("LED1", 300, 20), carry = (LED1) w.place("LED1", 300, 120);
			w.wire(a, "OUT", adder, "A");
			w.wire(b, "OUT", adder, "D");
			// Terminal 8 of the adder feeds the sum LED and terminal 5 the carry LED.
			w.wire(adder, "8", sum, "A");
			w.wire(adder, "5", carry, "A");
			// ab counts from 0 to 3, with a as its low bit and b as its high bit. The sum is the
			// parity of ab, and the carry is ab / 3, which is 1 only for ab = 3. For ab = 2: a =
			// 0, b = 1, so sum 1 and carry 0.
			for (int ab = 0; ab < 4; ab++) {
				a.setValue(ab & 1);
				b.setValue(ab >> 1);
				w.click("Simulate");
				assertEquals(List.of(Integer.bitCount(ab) & 1, ab / 3), List.of(sum.getValue(), carry.getValue()), "a+b for " + ab);
			}
		});
	}

	@Test
	void latchesHoldOnTheEventPathAndAClockedLatchBuiltNextFollowsItsClock() throws Throwable {
		// The netlist later written to verilogCode.v in the working directory is deleted when the
		// test ends, whether it passed or not.
		driveWriting(new File("verilogCode.v"), w -> {
			// no clock: the loop is simulated event by event
			DipSwitch s = (DipSwitch) w.place("DipSwitch", 20, 20), en = (DipSwitch) w.place("DipSwitch", 20, 120),
					r = (DipSwitch) w.place("DipSwitch", 20, 220);
			Object rs = w.place("RS flipflop", 120, 20);
			LED1 q = (LED1) w.place("LED1", 300, 20);
			w.wire(s, "OUT", rs, "A");
			w.wire(en, "OUT", rs, "B");
			w.wire(r, "OUT", rs, "D");
			w.wire(rs, "8", q, "A");
			en.setValue(1);
			// With enable held at 1, setting S gives 1 and clearing S keeps 1; setting R gives 0
			// and clearing R keeps 0. The loop holds each value between pulses.
			assertEquals(List.of(1, 1, 0, 0), simulate(w, q, () -> s.setValue(1), () -> s.setValue(0), () -> r.setValue(1), () -> r.setValue(0)));

			// deleted part by part, then a clocked latch: a Huffman circuit, topological around the loop
			w.getGraphicalViewer().setSelection(new StructuredSelection(w.getGraphicalViewer().getContents().getChildren()));
			// One Delete removes everything that was selected at once.
			w.click("Delete");
			ClockOutput clk = (ClockOutput) w.place("ClockOutput", 20, 20);
			DipSwitch d = (DipSwitch) w.place("DipSwitch", 20, 120);
			Object latch = w.place("D flipflop", 120, 20);
			LED1 dq = (LED1) w.place("LED1", 300, 20);
			w.wire(clk, "OUT", latch, "A");
			w.wire(d, "OUT", latch, "D");
			w.wire(latch, "8", dq, "A");
			clk.setValue(1);
			// With the clock at 1 the latch follows D to 1. With the clock at 0 it holds 1 even
			// though D falls. When the clock rises again it takes D = 0.
			assertEquals(List.of(1, 1, 0), simulate(w, dq, () -> d.setValue(1), () -> { clk.setValue(0); d.setValue(0); }, () -> clk.setValue(1)));

			// two netlists give the nodes new names: the next Simulate analyses the loop again
			w.click("Generate Structural Verilog Netlist");
			w.click("Generate Structural Verilog Netlist");
			// The same three steps must give the same outputs after the renaming.
			assertEquals(List.of(1, 1, 0), simulate(w, dq, () -> d.setValue(1), () -> { clk.setValue(0); d.setValue(0); }, () -> clk.setValue(1)));

			// the parallel load register of those latches: clock on pin 1, load on pin 2, P3 on pin 5, Q3 on pin 13
			CreateRequest create = new CreateRequest();
			// The register is built from its factory directly, not through a palette entry, and is
			// taken as the diagram's last child as place does.
			create.setFactory(LogicDiagramFactory.getRegister4bitParallelLoadGatedFactory());
			create.setLocation(new Point(120, 200));
			w.getCommandStack().execute(w.getGraphicalViewer().getContents().getCommand(create));
			Object register = w.getLogicDiagram().getChildren().get(w.getLogicDiagram().getChildren().size() - 1);
			DipSwitch load = (DipSwitch) w.place("DipSwitch", 20, 220);
			LED1 q3 = (LED1) w.place("LED1", 400, 200);
			w.wire(clk, "OUT", register, "A");
			w.wire(load, "OUT", register, "B");
			w.wire(d, "OUT", register, "E");
			w.wire(register, "13", q3, "A");
			// Load is held at 1, so Q3 follows P3, which is wired to the same D switch as the
			// latch; the expected outputs are therefore the latch's.
			load.setValue(1);
			// its latches sit in the muxes' loops: the unknown start is resolved by case analysis
			w.click("Do Case Analysis");
			assertEquals(List.of(1, 1, 0), simulate(w, q3, () -> d.setValue(1), () -> { clk.setValue(0); d.setValue(0); }, () -> clk.setValue(1)));
			w.click("Do Not Do Case Analysis");

			// the clock deleted: the flip-flops found before have no clock to start from
			w.getGraphicalViewer().select(w.part(clk));
			w.click("Delete");
			// This only needs to finish without an exception.
			w.click("Resolve Unknowns by Gate by Gate Simulation");
		});
	}

	@Test
	void simulateSeesAChangeOfWiresAlone() throws Throwable {
		new LogicWidgetTest.Window().drive(w -> {
			DipSwitch a = (DipSwitch) w.place("DipSwitch", 20, 20), b = (DipSwitch) w.place("DipSwitch", 20, 120);
			Object and = w.place("AndGate", 120, 20);
			LED1 led = (LED1) w.place("LED1", 300, 20);
			w.wire(a, "OUT", and, "A");
			w.wire(and, "OUT", led, "A");
			a.setValue(1);
			b.setValue(1);
			// B is not wired yet, so the AND gate's open input leaves the LED at 3, the unknown
			// value. Wiring B, which is already at 1, gives 1, and undoing the wire gives 3 again,
			// with no switch changed between runs.
			assertEquals(List.of(3), simulate(w, led, () -> { }));
			assertEquals(List.of(1), simulate(w, led, () -> w.wire(b, "OUT", and, "B")));
			assertEquals(List.of(3), simulate(w, led, () -> w.click("Undo")));
		});
	}

	/**
	 * For each input action in turn: runs it, clicks Simulate, then reads the LED. The list holds
	 * one value per action and is empty when none is given.
	 */
	private static List<Integer> simulate(LogicWidgetTest.Window w, LED1 led, Runnable... inputs) {
		List<Integer> shown = new ArrayList<>();
		for (Runnable input : inputs) {
			input.run();
			w.click("Simulate");
			shown.add(led.getValue());
		}
		return shown;
	}

	@Test
	void unknownStateIsResolvedGateByGateOrByLoggedCaseAnalysisAndARaceAroundIsWarned() throws Throwable {
		// The program writes its log to log.txt in the working directory; the file is deleted at
		// the end.
		File log = new File("log.txt");
		driveWriting(log, w -> {
			DipSwitch[] jk = new DipSwitch[2];
			LED1 q = jkFlipflop(w, jk);
			w.click("Simulate");
			assertEquals(3, q.getValue(), "the loop starts unknown");
			// Gate-by-gate resolution settles the loop to 1, with J = 1 and K = 0.
			w.click("Resolve Unknowns by Gate by Gate Simulation");
			assertEquals(1, q.getValue());

			w.click("Clear Screen");
			// Rebuilt on a cleared screen, so case analysis starts from the loop's unknown state
			// rather than the resolved one.
			q = jkFlipflop(w, jk);
			w.click("Do Case Analysis");
			w.click("Simulate");
			assertEquals(1, q.getValue());
			w.click("Generate log for case analysis");
			// The part of the log before case analysis must list a NAND gate still at value 3.
			assertTrue(read(log).matches("(?s).*before case analysis:.*NAND Gate ##\\d+, type=nand, value=3.*"), read(log));

			// J = K = 1 while the clock is high: the flip-flop toggles on and on
			jk[1].setValue(1);
			// Keys for a dialog that Simulate opens. The path is empty, so only Ctrl+C and then
			// Enter are sent.
			w.typeLater(1000, 'c', "");
			w.click("Simulate");
			// Simulate must have flagged a possible race-around in global.
			assertTrue(global.isPossibleRaceAround);
			w.click("Do Not Do Case Analysis");
		});
	}

	/** The structural JK flip-flop with its clock high and J = 1, K = 0; jk gets the J and K switches. */
	private static LED1 jkFlipflop(LogicWidgetTest.Window w, DipSwitch[] jk) {
		// The clock goes to terminal B, J to A and K to D, and Q is read from terminal 8.
		ClockOutput clk = (ClockOutput) w.place("ClockOutput", 20, 20);
		jk[0] = (DipSwitch) w.place("DipSwitch", 20, 120);
		jk[1] = (DipSwitch) w.place("DipSwitch", 20, 220);
		Object ff = w.place("JK flipflop(Structural)", 120, 20);
		LED1 q = (LED1) w.place("LED1", 300, 20);
		w.wire(clk, "OUT", ff, "B");
		w.wire(jk[0], "OUT", ff, "A");
		w.wire(jk[1], "OUT", ff, "D");
		w.wire(ff, "8", q, "A");
		clk.setValue(1);
		jk[0].setValue(1);
		return q;
	}

	@Test
	void clockTicksIntoTheWaveformAndTheControllersStateAndChart() throws Throwable {
		// One-element arrays let the step lambdas pass the controller and the first chart from one
		// step to the next.
		Controller[] controller = new Controller[1];
		Frame[] chart = new Frame[1];
		new LogicWidgetTest.Window().drive(w -> {
			// 2 states and 2 outputs; rows of 4 leave 2 columns, which means 1 input.
			controller[0] = controller(w, new int[][] { { 1, 0, 1, 0 }, { 0, 1, 0, 1 } }, 2);
			// controller() places the clock first, so the clock is the diagram's child 0.
			Object clk = w.getLogicDiagram().getChildren().get(0), ff = w.place("T flipflop", 120, 300);
			DipSwitch t = (DipSwitch) w.place("DipSwitch", 20, 320);
			Object led = w.place("LED", 400, 20), live = w.place("LiveOutput", 300, 150);
			w.wire(clk, "OUT", ff, "A");
			w.wire(t, "OUT", ff, "D");
			w.wire(ff, "8", w.place("LED1", 300, 300), "A");
			w.wire(controller[0], "1", led, "A");
			w.wire(controller[0], "2", led, "B");
			w.wire(live, "OUT", led, "D");
			t.setValue(1);
			w.getGraphicalViewer().select(w.part(clk));
			// Starts the clock for the selected clock part; the later steps wait for its ticks.
			w.click("Start Clock");
			w.click("Show waveform");
		}, w -> {
			// three ticks (or four): the clock rose, fell and rose; the T flip-flop toggled on each rise, the
			// controller went S0 (outputs 10, held while the clock was low) to S1 (outputs 01), shown on the LED with its bit D set
			assertTrue(global.f.isVisible());
			// The step is retried until the first tick has filled the waveform data.
			assertNotNull(global.datastr, "no tick yet");
			List<String> rows = Arrays.asList(global.datastr);
			// Each of the three prefixes must begin some row of the waveform data.
			for (String row : List.of("101", "110", "99a"))
				assertTrue(rows.stream().anyMatch(r -> r.startsWith(row)), rows + " has " + row);
			assertTrue(stateField(w).getText().startsWith("[State-Input-Output]\nS1   [1, 0]   [0, 1]"), stateField(w).getText());
			w.click("Stop Clock");
			w.getGraphicalViewer().select(w.part(controller[0]));
			w.click("Reset Controller");
			// Reset sets both the controller's value and global's current state to 0.
			assertEquals(List.of(0, 0), List.of(controller[0].getValue(), global.currentState));
			// The one open ASM chart frame, kept to compare with the one the next controller
			// brings.
			chart[0] = charts().get(0);

			w.click("Clear Screen");
			// 3 states and 1 output; rows of 3 leave 2 columns, which means 1 input.
			controller(w, new int[][] { { 1, 1, 0 }, { 2, 2, 0 }, { 0, 0, 1 } }, 1);
			w.getGraphicalViewer().select(w.part(w.getLogicDiagram().getChildren().get(0)));
			w.click("Start Clock");
		}, w -> {
			assertEquals(1, charts().size());
			// Exactly one chart must be open, and it must be a new frame, so the first one has
			// been closed.
			assertNotSame(chart[0], charts().get(0), "the chart of the new controller");
			w.click("Stop Clock");
			// the controller selected with the other parts: the controller alone is reset
			w.getGraphicalViewer().setSelection(new StructuredSelection(w.getGraphicalViewer().getContents().getChildren()));
			// Reset with every part selected must still reset the controller.
			w.click("Reset Controller");
			assertEquals(0, global.currentState);
		});
		// AWT windows are not closed along with the SWT shell, so they are disposed here to keep
		// them out of later tests.
		for (java.awt.Window window : java.awt.Window.getWindows())
			window.dispose();
	}

	/** A clock and 0 switches (on B, C...) into a controller of the given chart, as the ASM chart editor leaves it. */
	private static Controller controller(LogicWidgetTest.Window w, int[][] chart, int outputs) {
		global.stateTable = chart;
		// The row length minus the outputs must be a power of two, and its count of trailing zeros
		// is then the number of inputs. Rows of 4 with 2 outputs leave 2 = 2^1, so 1 input; rows
		// of 6 with 2 outputs leave 4 = 2^2, so 2 inputs.
		global.controlIn = Integer.numberOfTrailingZeros(chart[0].length - outputs);
		global.controlOut = outputs;
		global.controlSt = chart.length;
		// The clock is placed before the controller and the switches after it, so the diagram's
		// children run clock, controller, switches. Callers pick parts by these indices.
		Object clk = w.place("ClockOutput", 20, 20);
		Controller controller = (Controller) w.place("Controller", 120, 20);
		w.wire(clk, "OUT", controller, "A");
		// Input i goes to the controller terminal named 'B' + i: B, C and so on.
		for (int i = 0; i < global.controlIn; i++)
			w.wire(w.place("DipSwitch", 20, 120 + 100 * i), "OUT", controller, String.valueOf((char) ('B' + i)));
		return controller;
	}

	private static List<Frame> charts() {
		List<Frame> found = new ArrayList<>();
		// Frame.getFrames also returns frames that were disposed; isDisplayable leaves those out,
		// so only open charts count.
		for (Frame f : Frame.getFrames())
			if (f.isDisplayable() && "ASM Chart".equals(f.getTitle()))
				found.add(f);
		return found;
	}

	private static Text stateField(LogicWidgetTest.Window w) {
		// Matches side panel groups by title and returns the first child of the match. Every child
		// of the panel is cast to Group.
		for (Control group : ((Composite) w.shell().getChildren()[1]).getChildren())
			if ("Controller Current State".equals(((Group) group).getText()))
				return (Text) ((Group) group).getChildren()[0];
		throw new AssertionError("no state field");
	}

	@Test
	void memoryIsLoadedResetReloadedShownAndReadThroughTheCircuit(@TempDir Path dir) throws Throwable {
		File file = dir.resolve("memory.txt").toFile();
		// 16 lines that each hold the same word, read later by Load from file.
		Files.write(file.toPath(), Collections.nCopies(16, "000000000001"));
		new LogicWidgetTest.Window().drive(w -> {
			press(w.shell(), "Load");
			// The main shell's Load button opens the memory window, which is found by its title.
			Shell load = shell("Load Memory Contents");
			List<Text> words = texts(load);
			// Every word field is cleared before word 0 is set, so only address 0 holds a 1 in the
			// bit that is read.
			words.forEach(word -> word.setText("000000000000"));
			words.get(0).setText("000000000001");
			press(load, "Load Memory");

			// select and read on A and B, address C-F (here 000 and a0), bit 12 of the word out
			DipSwitch on = (DipSwitch) w.place("DipSwitch", 20, 20), zero = (DipSwitch) w.place("DipSwitch", 20, 120),
					a0 = (DipSwitch) w.place("DipSwitch", 20, 220);
			Object memory = w.place("MemoryID", 120, 20);
			LED1 bit = (LED1) w.place("LED1", 500, 20);
			w.wire(on, "OUT", memory, "A");
			w.wire(on, "OUT", memory, "B");
			for (String address : List.of("C", "D", "E"))
				w.wire(zero, "OUT", memory, address);
			w.wire(a0, "OUT", memory, "F");
			w.wire(memory, "12", bit, "A");
			on.setValue(1);
			// a0 = 0 reads word 0, which holds 1; a0 = 1 reads word 1, which holds 0.
			assertEquals(List.of(1, 0), simulate(w, bit, () -> a0.setValue(0), () -> a0.setValue(1)));

			press(load, "Reset Memory");
			// Reset clears the memory, so word 0 now reads 0 as well.
			assertEquals(List.of(0), simulate(w, bit, () -> a0.setValue(0)));
			words.get(0).setText("000000000000");
			words.get(1).setText("000000000001");
			press(load, "Load Memory");
			assertEquals(List.of(0, 1), simulate(w, bit, () -> a0.setValue(0), () -> a0.setValue(1)));
			// The button's label ends in a space. The window it opens must show, in its Text at
			// index 1, the word just written to address 1.
			press(w.shell(), "Show ");
			assertEquals("000000000001", texts(shell("Memory Contents.")).get(1).getText());

			w.typeLater(1500, 'l', file.getPath());
			press(load, "Load from file");
			// Every one of the file's 16 words holds 1 in that bit, so address 0 reads 1 again.
			assertEquals(List.of(1), simulate(w, bit, () -> a0.setValue(0)));
		});
	}

	private static void press(Composite parent, String label) {
		// Fails the test when no button has exactly this label.
		assertTrue(find(parent, label), "no button " + label);
	}

	/**
	 * Searches depth-first through nested composites. The first Button whose text equals label
	 * gets a Selection event, and the search stops there.
	 */
	private static boolean find(Composite parent, String label) {
		for (Control c : parent.getChildren()) {
			if (c instanceof Button && label.equals(((Button) c).getText())) {
				c.notifyListeners(SWT.Selection, new Event());
				return true;
			}
			if (c instanceof Composite && find((Composite) c, label))
				return true;
		}
		return false;
	}

	private static Shell shell(String title) {
		// Returns the first undisposed shell with exactly this title, or throws an AssertionError
		// so a later step can retry.
		for (Shell s : Display.getDefault().getShells())
			if (!s.isDisposed() && title.equals(s.getText()))
				return s;
		throw new AssertionError("no window " + title);
	}

	private static List<Text> texts(Shell s) {
		// Collects only the shell's direct children, in their order.
		List<Text> found = new ArrayList<>();
		for (Control c : s.getChildren())
			if (c instanceof Text)
				found.add((Text) c);
		return found;
	}

	@Test
	void verilogNetlistHoldsTheGatesTheFlipflopAndTheController() throws Throwable {
		File netlist = new File("verilogCode.v");
		driveWriting(netlist, w -> {
			// a first netlist, before any chart exists; an empty screen is no error
			w.click("Clear Screen");
			// The first netlist comes from an empty screen and must not throw.
			w.click("Generate Structural Verilog Netlist");
			Object sw = w.place("DipSwitch", 20, 20), not = w.place("NotGate", 120, 20), led = w.place("LED1", 240, 20);
			w.wire(sw, "OUT", not, "A");
			w.wire(not, "OUT", led, "A");
			w.click("Generate Structural Verilog Netlist");
			// The not gate's instance names each wire after the part and terminal at both of its
			// ends, joined by three underscores.
			assertTrue(read(netlist).matches("(?s).*not\\(NOTGate\\d+_OUT___BitDisplay\\d+_A,BitSwitch\\d+_OUT___NOTGate\\d+_A\\);.*"), read(netlist));

			w.click("Clear Screen");
			// Rows of 6 with 2 outputs leave 4 columns, which means 2 inputs and two switches.
			Controller controller = controller(w, new int[][] { { 1, 0, 0, 0, 1, 0 }, { 0, 0, 0, 1, 1, 1 } }, 2);
			// Child 0 is the clock and child 2 is the first switch, the one on the controller's B
			// input.
			Object clk = w.getLogicDiagram().getChildren().get(0), request = w.getLogicDiagram().getChildren().get(2);
			Object jk = w.place("JKflipflop", 250, 20), inverter = w.place("NotGate", 250, 150), and = w.place("AndGate", 380, 20);
			w.wire(clk, "OUT", jk, "C");
			w.wire(controller, "1", jk, "A");
			w.wire(request, "OUT", jk, "B");
			w.wire(jk, "OUT", inverter, "A");
			w.wire(jk, "OUT", and, "A");
			w.wire(controller, "2", and, "B");
			w.wire(and, "OUT", w.place("LED1", 500, 20), "A");
			w.wire(inverter, "OUT", w.place("LED1", 500, 150), "A");
			w.click("Generate Structural Verilog Netlist");
			String code = read(netlist);
			// Each listed line must appear verbatim, leading spaces included.
			for (String line : List.of("module jkFF(q,q1,j,k,c);", "module controller(", "parameter  GNT1  = 1'b1;", "x<={req_0,req_1};",
					"                gnt_1 <= #1 1'b1;", "module top_module("))
				assertTrue(code.contains(line), line);
			// Each instance pattern must match one whole line of the file.
			for (String instance : List.of(
					"jkFF JKflipflop\\d+\\(q0, qn0, Controller\\d+_1___JKflipflop\\d+_A, BitSwitch\\d+_OUT___JKflipflop\\d+_B, Clock\\d+_OUT___JKflipflop\\d+_C\\);",
					"controller Controller\\d+\\(Clock\\d+_OUT___Controller\\d+_A, BitSwitch\\d+_OUT___Controller\\d+_B, BitSwitch\\d+_OUT___Controller\\d+_C, out0, out1\\);",
					"assign Controller\\d+_2___ANDGate\\d+_B = out1;", "and\\(ANDGate\\d+_OUT___BitDisplay\\d+_A,\\S*Controller\\d+_2___ANDGate\\d+_B\\S*\\);"))
				assertTrue(code.matches("(?s).*\n" + instance + "\n.*"), instance + " in\n" + code);
		});
	}

	/** Runs the window, then deletes the file that the program writes to the working directory. */
	private static void driveWriting(File written, Consumer<LogicWidgetTest.Window> script) throws Throwable {
		try {
			// The script runs as the only step, so its checks are not retried.
			new LogicWidgetTest.Window().drive(script);
		} finally {
			// Deleted in finally, so the file is removed after a failure too; delete returns false
			// for a missing file without throwing.
			written.delete();
		}
	}

	private static String read(File file) {
		try {
			return Files.readString(file.toPath());
		} catch (java.io.IOException e) {
			// An unreadable file becomes an AssertionError, so it fails the test like a check.
			throw new AssertionError(e);
		}
	}
}
