/*
 * Tests the Simulator window end to end by running scripts inside its own SWT event loop.
 * Window.drive queues a first step and starts the window's loop. Each step builds circuits through
 * the same requests the palette tools send, presses toolbar items by tooltip, and types into
 * native file dialogs with posted key events. Model objects and edit parts are read back through
 * the diagram and the viewer's edit-part registry. Each test opens its own window, and a failed
 * check or exception is kept in failure and rethrown once the loop has returned.
 */
package org.eclipse.swt.e4.examples.gef;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.examples.logicdesigner.edit.LogicEditPart;
import org.eclipse.gef.examples.logicdesigner.figures.NodeFigure;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.e4.global;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.examples.logicdesigner.model.AndGate;
import org.eclipse.gef.examples.logicdesigner.model.Circuit;
import org.eclipse.gef.examples.logicdesigner.model.CircuitD;
import org.eclipse.gef.examples.logicdesigner.model.DipSwitch;
import org.eclipse.gef.examples.logicdesigner.model.LED;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagram;
import org.eclipse.gef.examples.logicdesigner.model.LogicLabel;
import org.eclipse.gef.examples.logicdesigner.model.NotGate;
import org.eclipse.gef.examples.logicdesigner.model.Wire;
import org.eclipse.gef.internal.InternalGEFPlugin;
import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The main window as Simulator starts it, driven through its palette, toolbar and file dialogs. */
class LogicWidgetTest {
	/** The program's window; the script runs inside its event loop and closes it at the end. */
	static class Window extends Simulator {
		/**
		 * The first error a step raised, kept so drive can rethrow it on the test thread after the
		 * loop ends; it stays null while every step passes.
		 */
		Throwable failure;

		/**
		 * Runs script, then each next step after the window's own loop has run (it handles the clock's ticks). A next
		 * step whose checks fail is run again until they pass, for at most a minute, so its checks come before its
		 * actions.
		 */
		@SuppressWarnings("unchecked")
		void drive(Consumer<Window> script, Consumer<Window>... next) throws Throwable {
			// The first step is queued, not called, so it runs only after run() has built the
			// window and entered its loop. It gets an end time of 0, so a failed check in it is
			// never retried.
			Display.getDefault().asyncExec(() -> step(script, next, 0, 0));
			// Blocks in the window's loop until step disposes the shell, which happens after the
			// last step or at the first failure.
			run();
			if (failure != null)
				throw failure;
		}

		/**
		 * Runs one step and schedules the one after it. Here i is the index in next of the step to
		 * run after this one, and end is the time limit for retrying this one. With two next
		 * steps, script runs with i = 0, then next[0] with i = 1, then next[1] with i = 2, after
		 * which the shell is disposed.
		 */
		private void step(Consumer<Window> script, Consumer<Window>[] next, int i, long end) {
			try {
				script.accept(this);
			} catch (AssertionError e) {
				// Only failed checks are retried, every 100 ms and only until end. The step reruns
				// from its start, so any actions placed before its checks would be repeated.
				if (System.currentTimeMillis() < end) {
					shell.getDisplay().timerExec(100, () -> step(script, next, i, end));
					return;
				}
				failure = e;
			} catch (Throwable t) {
				failure = t;
			}
			// The 100 ms delay lets the loop handle pending events, such as clock ticks, before
			// the next step runs. The next step's one-minute retry window starts when it is
			// scheduled.
			if (failure == null && i < next.length)
				shell.getDisplay().timerExec(100, () -> step(next[i], next, i + 1, System.currentTimeMillis() + 60_000));
			else
				shell.dispose();
		}

		/**
		 * Searches the items of the shell's first child, which must be the toolbar, for an exact
		 * tooltip match; the first match wins.
		 */
		ToolItem tool(String tip) {
			for (ToolItem item : ((ToolBar) shell.getChildren()[0]).getItems())
				if (tip.equals(item.getToolTipText()))
					return item;
			// Thrown as an AssertionError, so a missing tool counts as a failed check and is
			// retried like any other.
			throw new AssertionError("no tool " + tip);
		}

		/**
		 * Sends a Selection event straight to the item's listeners, which run synchronously. Any
		 * modal dialog the item opens therefore blocks this call until the dialog closes.
		 */
		void click(String tip) {
			tool(tip).notifyListeners(SWT.Selection, new Event());
		}

		PaletteEntry entry(String label) {
			return find(getEditDomain().getPaletteViewer().getPaletteRoot(), label);
		}

		/**
		 * Searches depth-first in palette order. An entry's own label is tested before its
		 * children are searched, so a container carrying the label is returned itself. Returns
		 * null when nothing in the tree matches.
		 */
		private static PaletteEntry find(PaletteContainer container, String label) {
			for (Object child : container.getChildren()) {
				if (label.equals(((PaletteEntry) child).getLabel()))
					return (PaletteEntry) child;
				if (child instanceof PaletteContainer) {
					PaletteEntry found = find((PaletteContainer) child, label);
					if (found != null)
						return found;
				}
			}
			return null;
		}

		/** What the creation tool does with a palette entry: a create request at a point. */
		Object place(String label, int x, int y) {
			CreateRequest create = new CreateRequest();
			// The entry's template serves as the request's factory, the same way the combined
			// template entry hands it to its creation tool.
			create.setFactory((CreationFactory) ((CombinedTemplateCreationEntry) entry(label)).getTemplate());
			create.setLocation(new Point(x, y));
			// The diagram's contents part turns the request into a command. Running that command
			// through the command stack makes the placement undoable, which the toolbar's Undo
			// relies on.
			getCommandStack().execute(getGraphicalViewer().getContents().getCommand(create));
			// Flushing makes the viewer create the edit part for the new model object now, so
			// part() can find it straight after.
			getGraphicalViewer().flush();
			// The new object is taken to be the diagram's last child, so this holds only for parts
			// created at the top level.
			return getLogicDiagram().getChildren().get(getLogicDiagram().getChildren().size() - 1);
		}

		/** What the wire tool does: a connection started on one terminal and ended on another. */
		void wire(Object source, String out, Object target, String in) {
			CreateConnectionRequest wire = new CreateConnectionRequest();
			// The Wire entry keeps its factory as a tool property, not as a template.
			wire.setFactory((CreationFactory) ((ToolEntry) entry("Wire")).getToolProperty(CreationTool.PROPERTY_CREATION_FACTORY));
			wire.setType(RequestConstants.REQ_CONNECTION_START);
			// Both phases put the request on the reference point of the named terminal's anchor. A
			// part that picks its terminal by location therefore gets the terminal named here.
			wire.setLocation(((NodeFigure) part(source).getFigure()).getConnectionAnchor(out).getReferencePoint());
			// The start command is not executed. Asking the source part for it lets its policies
			// record the source in the request, as the connection tool's first click does.
			part(source).getCommand(wire);
			wire.setType(RequestConstants.REQ_CONNECTION_END);
			wire.setTargetEditPart(part(target));
			wire.setLocation(((NodeFigure) part(target).getFigure()).getConnectionAnchor(in).getReferencePoint());
			// The end phase yields the command for the whole connection. It is run through the
			// stack so that Undo removes the wire.
			Command command = part(target).getCommand(wire);
			getCommandStack().execute(command);
		}

		Shell shell() {
			return shell;
		}

		/**
		 * The registry maps model objects to edit parts; the result is null until the viewer has
		 * made a part for the model.
		 */
		LogicEditPart part(Object model) {
			return (LogicEditPart) getGraphicalViewer().getEditPartRegistry().get(model);
		}

		private void press(int keyCode, char character, int type) {
			Event key = new Event();
			key.type = type;
			key.keyCode = keyCode;
			key.character = character;
			// Posted events pass through the operating system's input queue to whatever window has
			// focus. This lets them reach a native dialog that the code cannot address directly.
			shell.getDisplay().post(key);
		}

		/** Types a control key, then the path and Enter, into the file dialog that will be open, as a user would. */
		void typeLater(int delay, char control, String path) {
			// Must be called before the action that opens the dialog, because that action blocks;
			// the timer then fires inside the dialog's modal loop. The delays run in sequence: the
			// Ctrl chord after delay ms, the path 500 ms later, and Enter 500 ms after that.
			Display display = shell.getDisplay();
			display.timerExec(delay, () -> {
				// Ctrl is held down around the caller's control character, so the dialog sees a
				// single Ctrl+character chord.
				press(SWT.CTRL, '\0', SWT.KeyDown);
				press(0, control, SWT.KeyDown);
				press(0, control, SWT.KeyUp);
				press(SWT.CTRL, '\0', SWT.KeyUp);
				display.timerExec(500, () -> {
					// Each character of the path is sent as its own key-down and key-up pair.
					for (char c : path.toCharArray()) {
						press(0, c, SWT.KeyDown);
						press(0, c, SWT.KeyUp);
					}
					display.timerExec(500, () -> {
						press(SWT.CR, '\r', SWT.KeyDown);
						press(SWT.CR, '\r', SWT.KeyUp);
					});
				});
			});
		}
	}

	@BeforeAll
	static void plugin() {
		// Created once, before any Window of this class is built.
		new InternalGEFPlugin();
	}

	@Test
	void windowOpensWithToolbarSidePanelPaletteAndCanvas() throws Throwable {
		new Window().drive(w -> {
			Control[] children = w.shell().getChildren();
			// Counts only push-style toolbar items, leaving out separators and other styles; the
			// window must show 28 of them.
			assertEquals(28, Arrays.stream(((ToolBar) children[0]).getItems()).filter(i -> (i.getStyle() & SWT.PUSH) != 0).count());
			assertTrue(w.entry("AndGate") instanceof CombinedTemplateCreationEntry);
			assertTrue(w.entry("Full Adder") instanceof CombinedTemplateCreationEntry);
			assertTrue(w.entry("Wire") instanceof ConnectionCreationToolEntry);
			assertInstanceOf(LogicEditPart.class, w.getGraphicalViewer().getContents());
			// Checks identity, not equality: the viewer's contents must show the window's own
			// diagram object.
			assertTrue(w.getGraphicalViewer().getContents().getModel() == w.getLogicDiagram());
			assertEquals(4, children.length, "toolbar, side panel, editor and the hooked File/Editor panel");
		});
	}

	@Test
	void circuitIsBuiltFromThePaletteAndEditedFromTheToolbar() throws Throwable {
		new Window().drive(w -> {
			Object sw = w.place("DipSwitch", 20, 20);
			Object gate = w.place("AndGate", 120, 20);
			Object led = w.place("LED", 240, 20);
			// Terminals are named as the parts' anchors name them: OUT for an output, A for an
			// input.
			w.wire(sw, "OUT", gate, "A");
			w.wire(gate, "OUT", led, "A");
			// Wires are connections, not diagram children, so three parts give three children.
			assertEquals(3, w.getLogicDiagram().getChildren().size());
			assertEquals(1, ((AndGate) gate).getSourceConnections().size());

			// Undo reverts only the last command, the second wire. The gate loses its outgoing
			// wire but keeps its incoming one.
			w.click("Undo");
			assertTrue(((AndGate) gate).getSourceConnections().isEmpty());
			w.click("Redo");
			assertEquals(led, ((Wire) ((AndGate) gate).getSourceConnections().get(0)).getTarget());

			w.getGraphicalViewer().select(w.part(gate));
			// Deleting the selected gate also removes both wires attached to it, so the switch
			// loses its outgoing wire too.
			w.click("Delete");
			assertEquals(2, w.getLogicDiagram().getChildren().size());
			assertTrue(((DipSwitch) sw).getSourceConnections().isEmpty());
			// A single Undo restores the gate together with its wires.
			w.click("Undo");
			assertEquals(1, ((DipSwitch) sw).getSourceConnections().size());

			w.click("Clear Screen");
			assertTrue(w.getLogicDiagram().getChildren().isEmpty());
			// Clear Screen must empty both the model and the viewer's edit parts.
			assertTrue(w.getGraphicalViewer().getContents().getChildren().isEmpty());
		});
	}

	@Test
	void circuitIsSavedAndOpenedAgainThroughTheFileDialogs(@TempDir Path dir) throws Throwable {
		// The file sits one level below the temp dir, in a folder whose name contains a dot. The
		// folder is created first.
		File file = dir.resolve("my.circuits").resolve("adder.logic").toFile();
		Files.createDirectories(file.toPath().getParent());
		new Window().drive(w -> {
			w.place("Half Adder", 20, 20);
			Object led = w.place("LED", 200, 20);
			// Save first opens a window asking for a name, taken as the most recently created
			// shell. Its child 1 is the name field and child 4 is the button that goes on to the
			// file dialog.
			w.click("Save");
			Display display = w.shell().getDisplay();
			Shell ask = display.getShells()[display.getShells().length - 1];
			Text name = (Text) ask.getChildren()[1];
			name.setText("Ada 42");
			// Queued before the button is pressed, because the file dialog it opens blocks until
			// Enter is typed. The file must be written by the time the press returns.
			w.typeLater(1500, 'a', file.getPath());
			((Button) ask.getChildren()[4]).notifyListeners(SWT.Selection, new Event());
			assertTrue(file.length() > 0);

			w.click("Clear Screen");
			w.typeLater(1500, 'l', file.getPath());
			// Open blocks in its file dialog until the queued keys choose the saved file.
			w.click("Open");
			assertEquals(3, w.getLogicDiagram().getChildren().size(), "adder, LED and the user's id label");
			// The LED is a new object read back from the file, not the one placed earlier.
			assertTrue(w.getLogicDiagram().getChildren().stream().anyMatch(c -> c instanceof LED && c != led));
			w.click("Show User Id");

			// saved again with its id label; a new diagram has none: Save asks for the name again (a file dialog
			// open instead is closed)
			File again = new File(file.getParentFile(), "again.logic");
			// A diagram opened from a file carries the id label, so Save goes straight to the file
			// dialog without asking for a name.
			w.typeLater(1500, 'a', again.getPath());
			w.click("Save");
			assertTrue(again.length() > 0);
			w.click("Clear Screen");
			Runnable escape = () -> {
				w.press(SWT.ESC, SWT.ESC, SWT.KeyDown);
				w.press(SWT.ESC, SWT.ESC, SWT.KeyUp);
			};
			// If Save on the empty diagram blocks in a file dialog, this Escape, queued for 1.5 s,
			// closes it.
			display.timerExec(1500, escape);
			w.click("Save");
			// A negative delay cancels the Escape if it has not run yet, so it cannot reach a
			// later window.
			display.timerExec(-1, escape);
			// The newest shell must be the name prompt, recognised by the Text at its child 1.
			ask = display.getShells()[display.getShells().length - 1];
			assertInstanceOf(Text.class, ask.getChildren()[1], "the name field");
		});
	}

	@Test
	void circuitIsSavedAsComponentAndLoadedBack(@TempDir Path dir) throws Throwable {
		File file = dir.resolve("inverter.cmp").toFile();
		new Window().drive(w -> {
			Object sw = w.place("DipSwitch", 20, 20);
			Object not = w.place("NotGate", 120, 20);
			Object led = w.place("LED1", 240, 20);
			w.wire(sw, "OUT", not, "A");
			w.wire(not, "OUT", led, "A");
			w.typeLater(1500, 'a', file.getPath());
			// With keys queued for its file dialog, Save as Component replaces the placed parts
			// with one component that holds them.
			w.click("Save as Component. Rename your inputs and outputs before saving");
			CircuitD component = (CircuitD) w.getLogicDiagram().getChildren().get(0);
			assertEquals(1, w.getLogicDiagram().getChildren().size(), "the parts went into the component");
			assertTrue(component.getChildren().contains(not));
			// The component's pin configuration names its terminals, and Terminal 2 must appear in
			// it.
			assertTrue(component.getPin_config().contains("Terminal 2"));
			assertTrue(file.length() > 0);

			w.click("Clear Screen");
			w.typeLater(1500, 'l', file.getPath());
			w.click("Load your existing Component.");
			// Loading puts the component read from the file at index 0 of the cleared diagram.
			CircuitD loaded = (CircuitD) w.getLogicDiagram().getChildren().get(0);
			assertEquals(component.getPin_config(), loaded.getPin_config());
			assertTrue(loaded.getChildren().stream().anyMatch(c -> c instanceof NotGate));
			// The loaded component also gets an edit part in the viewer.
			assertInstanceOf(LogicEditPart.class, w.part(loaded));
		});
	}

	@Test
	void sidePanelAndViewToolsActOnTheSelection() throws Throwable {
		new Window().drive(w -> {
			Object adder = w.place("Half Adder", 20, 20);
			Object led = w.place("LED", 200, 20);
			LogicLabel label = (LogicLabel) w.place("LogicLabel", 300, 20);
			// The side panel is the shell's child 1. Its first group holds the input count at
			// child 1, the output count at child 3 and the apply button at child 4.
			Group ports = (Group) ((Composite) w.shell().getChildren()[1]).getChildren()[0];
			((Text) ports.getChildren()[1]).setText("3");
			((Text) ports.getChildren()[3]).setText("2");
			ports.getChildren()[4].notifyListeners(SWT.Selection, new Event());
			// The button writes the counts into global's static fields.
			assertEquals(3, global.cktInput);
			assertEquals(2, global.cktOutput);
			// an empty port field is not a number: the ports stay as they were
			((Text) ports.getChildren()[1]).setText("");
			ports.getChildren()[4].notifyListeners(SWT.Selection, new Event());
			assertEquals(3, global.cktInput);
			((Text) ports.getChildren()[1]).setText("3");
			// a dynamic port circuit of 3 inputs and 2 outputs, a gate put into it and wired from an input to an output
			CircuitD ckt = (CircuitD) w.place("CircuitD", 400, 20);
			assertEquals(List.of(3, 2), List.of(ckt.getInputs(), ckt.getOutputs()));
			CreateRequest create = new CreateRequest();
			create.setFactory((CreationFactory) ((CombinedTemplateCreationEntry) w.entry("NotGate")).getTemplate());
			// The request goes to the circuit's own edit part, at the centre of its figure, so the
			// new gate becomes a child of the circuit rather than of the diagram.
			create.setLocation(w.part(ckt).getFigure().getBounds().getCenter());
			w.getCommandStack().execute(w.part(ckt).getCommand(create));
			NotGate inner = (NotGate) ckt.getChildren().get(0);
			// Terminal 1 of the circuit feeds the inner gate, and the gate's output goes back to
			// the circuit's terminal D.
			w.wire(ckt, "1", inner, "A");
			w.wire(inner, "OUT", ckt, "D");
			// The inner gate's wire is the circuit's first incoming connection.
			assertEquals(inner, ((Wire) ckt.getTargetConnections().get(0)).getSource());

			// The panel's second group holds a name field at child 0. Child 1 is a button that
			// renames the selected label and child 2 one that renames the selected LED, so each
			// acts on the current selection.
			Group names = (Group) ((Composite) w.shell().getChildren()[1]).getChildren()[1];
			((Text) names.getChildren()[0]).setText("carry");
			w.getGraphicalViewer().select(w.part(label));
			names.getChildren()[1].notifyListeners(SWT.Selection, new Event());
			assertEquals("carry", label.getLabelContents());
			w.getGraphicalViewer().select(w.part(led));
			names.getChildren()[2].notifyListeners(SWT.Selection, new Event());
			assertEquals("carry", ((LED) led).getName());

			w.getGraphicalViewer().select(w.part(adder));
			int shells = w.shell().getShells().length;
			w.click("Show Pin Configuration");
			// The pin window is the first shell created after the count taken before the click.
			Shell pins = w.shell().getShells()[shells];
			assertEquals(((Circuit) adder).getPin_config(), ((Text) pins.getChildren()[0]).getText());
			Object sw = w.place("DipSwitch", 20, 200);
			w.wire(sw, "OUT", led, "A");
			w.getGraphicalViewer().select(w.part(sw));
			w.click("Show Component Name");
			// Show Component Name writes the selected part's name into a side panel field; for a
			// switch that is Bit Switch, one or more hash signs and a number.
			assertTrue(componentName(w).matches("Bit Switch #+\\d+"), componentName(w));

			w.click("Grid on/off");
			// One toggle from the window's start state must leave the grid hidden.
			assertEquals(false, w.getGraphicalViewer().getProperty(SnapToGrid.PROPERTY_GRID_VISIBLE));
			ConnectionLayer wires = (ConnectionLayer) ((ScalableFreeformRootEditPart) w.getGraphicalViewer().getRootEditPart())
					.getLayer(LayerConstants.CONNECTION_LAYER);
			w.click("Change connection type");
			// The starting router is not assumed: one or two clicks bring the connection layer to
			// the Manhattan router, which the diagram stores as router 2. One further click sets
			// router 1.
			if (!(wires.getConnectionRouter() instanceof ManhattanConnectionRouter))
				w.click("Change connection type");
			assertEquals(2, w.getLogicDiagram().getPropertyValue(LogicDiagram.ID_ROUTER));
			w.click("Change connection type");
			assertEquals(1, w.getLogicDiagram().getPropertyValue(LogicDiagram.ID_ROUTER));
			assertFalse(wires.getConnectionRouter() instanceof ManhattanConnectionRouter);
			w.click("Zoom In");
			ZoomManager zoom = ((ScalableFreeformRootEditPart) w.getGraphicalViewer().getRootEditPart()).getZoomManager();
			// One Zoom In from 1.0 gives 1.5, and one Zoom Out returns to 1.0.
			assertEquals(1.5, zoom.getZoom());
			w.click("Zoom Out");
			assertEquals(1.0, zoom.getZoom());
		});
	}

	/**
	 * Matches side panel groups by title and returns the first child of the match. Every child of
	 * the panel is cast to Group.
	 */
	private static String componentName(Window w) {
		for (Control group : ((Composite) w.shell().getChildren()[1]).getChildren())
			if ("Component Name".equals(((Group) group).getText()))
				return ((Text) ((Group) group).getChildren()[0]).getText();
		throw new AssertionError("no name field");
	}
}
