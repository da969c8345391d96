/*
 * Drives the controller's ASM chart windows through their own buttons and reads the results from
 * static fields of global, which the windows write and Controller reads. Because that state is
 * shared, one test's table stays visible to the next. The chart editors run their own event loop
 * inside their constructors, so every click is queued with asyncExec before the window is opened.
 * The queued runnable then finds the window by its title. The steps run in order: ChildShell takes
 * sizes, the editor stores the table, ASM_load edits it, a Controller steps through it, and
 * ASMGraphControl draws it.
 */
package org.eclipse.gef.e4;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.eclipse.gef.examples.logicdesigner.model.Controller;
import org.eclipse.gef.examples.logicdesigner.model.Wire;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The controller's ASM chart: New (ChildShell, ASM_1), Edit (ASM_load), Show (ASMGraphControl). */
class ASMChartTest {
	Display display = Display.getDefault();
	Shell shell = new Shell(display);

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void newFillEditShow() throws Exception {
		// New: 2 states, 1 input, 1 output
		ChildShell sizes = new ChildShell(shell);
		sizes.loadASMchart();
		List<Text> fields = children(sizes.child, Text.class);
		press(sizes.child, "Enter"); // empty fields are not numbers: the window stays for them
		fields.get(0).setText("2");
		fields.get(1).setText("1");
		fields.get(2).setText("1");
		// the chart editor runs its own event loop; it is filled from there
		display.asyncExec(() -> fill(new String[] { "S1", "S0", "1", "S0", "S1", "0" }));
		press(sizes.child, "Enter");
		// Each row is one state: its next state when the single input is 0, its next state when
		// the input is 1, then its output. The row for S0 is built from "S1", "S0", "1", which
		// gives {1, 0, 1}.
		assertArrayEquals(new int[][] { { 1, 0, 1 }, { 0, 1, 0 } }, global.stateTable);
		assertArrayEquals(new String[] { "input1" }, global.inp_str);
		assertArrayEquals(new String[] { "out1" }, global.op_str);
		assertEquals(List.of(1, 1, 2), List.of(global.controlIn, global.controlOut, global.controlSt));

		// Edit shows the chart and keeps what is changed: S1's output becomes 1
		display.asyncExec(() -> {
			assertEquals("S1", combos().get(0).getText());
			fill(new String[] { "S1", "S0", "1", "S0", "S1", "1" });
		});
		// This call returns only after the runnable queued above has pressed Enter.
		new ASM_load(shell, global.controlIn, global.stateTable, global.inp_str, global.op_str);
		// Only the output column of S1 changes, from 0 to 1. Both next-state columns keep their
		// values.
		assertArrayEquals(new int[][] { { 1, 0, 1 }, { 0, 1, 1 } }, global.stateTable);

		// a controller placed now runs the chart on clock ticks (clock A, condition B = 0)
		Controller controller = new Controller();
		Wire clock = wire(controller, "A"), condition = wire(controller, "B");
		// Before each update the clock wire is set high and the condition wire is set low, so each
		// pass is read as one tick with B = 0.
		for (int tick = 0; tick < 2; tick++) {
			clock.setValue(1);
			condition.setValue(0);
			controller.update();
		}
		assertEquals(List.of(1, 0), List.of(global.currentState, controller.getValue()));
		// stateOutput holds the output column of the current state, S1, which the edit above set
		// to 1.
		assertArrayEquals(new int[] { 1 }, global.stateOutput);

		// Show: the diagram highlights the controller's current state
		ASMGraphControl control = new ASMGraphControl(global.stateTable, 2000, global.controlIn);
		control.stDiagram.setVisible(true);
		// Painting into an off-screen image and the checks all run on the Swing event thread. Of
		// the two vertices, only the current state S1 must report true.
		SwingUtilities.invokeAndWait(() -> {
			control.stDiagram.getContentPane().paint(new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB).getGraphics());
			assertTrue(control.stDiagram.isShowing());
			assertEquals(List.of(false, true), List.of(control.stDiagram.vertices[0].getStateCondition(),
					control.stDiagram.vertices[1].getStateCondition()));
			control.stDiagram.dispose();
		});
	}

	@Test
	void newChartReplacesATableOfAnotherSize() {
		// A 3×6 table left over from an earlier chart must not survive. The new chart's Enter
		// stores a zeroed table of its own size in its place.
		global.stateTable = new int[3][6];
		display.asyncExec(() -> press(editor(), "Enter"));
		new ASM_1(shell, 2, 1, 2);
		assertArrayEquals(new int[2][4], global.stateTable);
	}

	@Test
	void addingAnInputResetsNextStatesAndKeepsOutputs() {
		global.inp_str = new String[] { "input1" };
		global.op_str = new String[] { "out1" };
		// The three runnables run in queue order: Add Input, then Enter on the name dialog to
		// accept its default name, then Enter on the editor.
		display.asyncExec(() -> press(editor(), "Add Input"));
		display.asyncExec(() -> press(shellNamed("Input Name"), "Enter"));
		display.asyncExec(() -> press(editor(), "Enter"));
		new ASM_load(shell, 1, new int[][] { { 1, 1, 1 }, { 0, 1, 0 } }, global.inp_str, global.op_str);
		// With two inputs there are four next-state columns plus one output column, so each row
		// grows from 3 to 5 entries. Every next state is reset to 0, while the outputs keep their
		// values: 1 for the first row and 0 for the second.
		assertArrayEquals(new int[][] { { 0, 0, 0, 0, 1 }, { 0, 0, 0, 0, 0 } }, global.stateTable);
		assertArrayEquals(new String[] { "input1", "input2" }, global.inp_str);
	}

	/**
	 * Builds a wire whose target end is the given terminal of the controller. attachTarget joins
	 * it to the controller, so later setValue calls reach that input.
	 */
	static Wire wire(Controller target, String terminal) {
		Wire w = new Wire();
		w.setTarget(target);
		w.setTargetTerminal(terminal);
		w.attachTarget();
		return w;
	}

	// the combos of the open chart editor, row by row: next states, then outputs
	void fill(String[] values) {
		List<Combo> combos = combos();
		for (int i = 0; i < values.length; i++)
			combos.get(i).setText(values[i]);
		press(editor(), "Enter");
	}

	List<Combo> combos() {
		return children(editor(), Combo.class);
	}

	Shell editor() {
		return shellNamed("Enter State Table");
	}

	/**
	 * A disposed shell can still be met here. Calling getText on it would throw an SWTException,
	 * so it is skipped before its title is read.
	 */
	Shell shellNamed(String title) {
		for (Shell s : display.getShells())
			if (!s.isDisposed() && s.getText().equals(title))
				return s;
		throw new AssertionError("no window " + title);
	}

	static void press(Shell s, String label) {
		for (Button b : children(s, Button.class))
			if (b.getText().equals(label)) {
				// Sends a Selection event straight to the button's listeners. This runs the
				// button's handler without a real click or focus.
				b.notifyListeners(SWT.Selection, new Event());
				return;
			}
		throw new AssertionError("no button " + label);
	}

	/**
	 * Only direct children of the shell are searched. Controls nested inside composites are not
	 * found.
	 */
	static <T> List<T> children(Shell s, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Control c : s.getChildren())
			if (type.isInstance(c))
				found.add(type.cast(c));
		return found;
	}
}
