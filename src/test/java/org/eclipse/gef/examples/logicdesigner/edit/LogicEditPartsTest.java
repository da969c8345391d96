/*
 * Builds a real GEF viewer on an SWT shell, with GraphicalPartFactory making the parts and an
 * EditDomain supplying the command stack. A fresh LogicDiagram is then set as the viewer's
 * contents. Tests change the model either directly or through requests whose commands run on that
 * stack. They then look up parts in the viewer's registry by their model objects and check the
 * parts' commands, the effects of undo, and figure updates. The constructor creates the control
 * before setting the root part and factory, and adds the viewer to the domain before the contents
 * are set.
 */
package org.eclipse.gef.examples.logicdesigner.edit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.examples.logicdesigner.figures.LogicColorConstants;
import org.eclipse.gef.examples.logicdesigner.figures.SwitchFigure;
import org.eclipse.gef.examples.logicdesigner.model.AndGate;
import org.eclipse.gef.examples.logicdesigner.model.ClockOutput;
import org.eclipse.gef.examples.logicdesigner.model.DipSwitch;
import org.eclipse.gef.examples.logicdesigner.model.LED;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagram;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagramFactory;
import org.eclipse.gef.examples.logicdesigner.model.LogicLabel;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;
import org.eclipse.gef.examples.logicdesigner.model.Wire;
import org.eclipse.gef.internal.InternalGEFPlugin;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The logic parts on a viewer, joined as the program joins them. */
class LogicEditPartsTest {

	private final Shell shell = new Shell(Display.getDefault());
	private final ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
	private final CommandStack stack;
	private final LogicDiagram diagram = new LogicDiagram();

	LogicEditPartsTest() {
		new InternalGEFPlugin();
		viewer.createControl(shell);
		viewer.setRootEditPart(new ScalableFreeformRootEditPart());
		viewer.setEditPartFactory(new GraphicalPartFactory());
		EditDomain domain = new EditDomain();
		domain.addViewer(viewer);
		stack = domain.getCommandStack();
		viewer.setContents(diagram);
	}

	@AfterEach
	void close() {
		shell.dispose();
	}

	/**
	 * The registry maps model objects to their parts. A model with no part gives null, and a part
	 * of another kind fails the cast.
	 */
	private LogicEditPart part(Object model) {
		return (LogicEditPart) viewer.getEditPartRegistry().get(model);
	}

	/**
	 * Adding straight to the diagram bypasses the command stack, so undo never removes these
	 * children.
	 */
	private <T extends LogicSubpart> T add(T child) {
		diagram.addChild(child);
		return child;
	}

	/**
	 * Joins both ends and registers the wire with both parts through attachSource and
	 * attachTarget, bypassing the command stack.
	 */
	private static Wire connect(LogicSubpart source, String out, LogicSubpart target, String in) {
		Wire w = new Wire();
		w.setSource(source);
		w.setSourceTerminal(out);
		w.setTarget(target);
		w.setTargetTerminal(in);
		w.attachSource();
		w.attachTarget();
		return w;
	}

	@Test
	void everyModelChildGetsALogicEditPart() {
		DipSwitch sw = add(new DipSwitch());
		AndGate gate = add(new AndGate());
		add(new LED());
		add(new LogicLabel());
		add((LogicDiagram) LogicDiagramFactory.createDecoder2to4());
		Wire wire = connect(sw, "OUT", gate, "A");

		assertInstanceOf(LogicEditPart.class, viewer.getContents());
		// The five children are the switch, the gate, the LED, the label and the nested decoder
		// diagram. The wire is not a child, but it still gets a WireEditPart of its own in the
		// registry.
		assertEquals(5, viewer.getContents().getChildren().size());
		for (Object child : viewer.getContents().getChildren())
			assertInstanceOf(LogicEditPart.class, child);
		assertInstanceOf(WireEditPart.class, viewer.getEditPartRegistry().get(wire));
	}

	@Test
	void partAndWireCreatedThroughTheToolsAreUndone() {
		CreateRequest create = new CreateRequest();
		create.setFactory(new SimpleFactory(AndGate.class));
		create.setLocation(new Point(50, 50));
		// The create command comes from the diagram part and runs on the stack, so the later undo
		// can take the gate away again.
		stack.execute(viewer.getContents().getCommand(create));
		AndGate gate = (AndGate) diagram.getChildren().get(0);
		// The switch is added directly, so the two undos below remove only the wire and then the
		// gate.
		DipSwitch sw = add(new DipSwitch());
		// Flushing and validating lays out the figures, so the anchors below give real reference
		// points and not ones from unplaced figures.
		viewer.flush();
		((GraphicalEditPart) viewer.getContents()).getFigure().getUpdateManager().performValidation();

		CreateConnectionRequest wire = new CreateConnectionRequest();
		wire.setFactory(new SimpleFactory(Wire.class));
		// A connection is made in two phases. The start request goes to the source part, and the
		// end request, sent to the target part, returns the command that completes the wire.
		wire.setType(RequestConstants.REQ_CONNECTION_START);
		wire.setLocation(part(sw).getNodeFigure().getConnectionAnchor("OUT").getReferencePoint());
		part(sw).getCommand(wire);
		wire.setType(RequestConstants.REQ_CONNECTION_END);
		wire.setTargetEditPart(part(gate));
		wire.setLocation(part(gate).getNodeFigure().getConnectionAnchor("B").getReferencePoint());
		stack.execute(part(gate).getCommand(wire));

		Wire w = (Wire) gate.getTargetConnections().get(0);
		assertEquals("B", w.getTargetTerminal());
		assertEquals(sw, w.getSource());
		assertInstanceOf(WireEditPart.class, viewer.getEditPartRegistry().get(w));
		// The first undo removes the wire from both ends, and the second undo removes the gate
		// made through the create request.
		stack.undo();
		assertTrue(sw.getSourceConnections().isEmpty());
		assertTrue(gate.getTargetConnections().isEmpty());
		stack.undo();
		assertFalse(diagram.getChildren().contains(gate));
	}

	@Test
	void deletingAPartWithItsWireIsUndoneOnce() {
		DipSwitch sw = add(new DipSwitch());
		AndGate gate = add(new AndGate());
		Wire wire = connect(sw, "OUT", gate, "A");
		GroupRequest delete = new GroupRequest(RequestConstants.REQ_DELETE);
		org.eclipse.gef.commands.CompoundCommand both = new org.eclipse.gef.commands.CompoundCommand();
		// Both delete commands go into one compound command, so a single undo restores the gate
		// and its wire together.
		both.add(part(gate).getCommand(delete));
		both.add(((EditPart) viewer.getEditPartRegistry().get(wire)).getCommand(delete));
		stack.execute(both);
		assertFalse(diagram.getChildren().contains(gate));
		assertTrue(sw.getSourceConnections().isEmpty());
		stack.undo();
		assertEquals(1, sw.getSourceConnections().size());
		assertEquals(1, gate.getTargetConnections().size());
	}

	@Test
	void ledIsSetByHandOnlyWhileUndriven() {
		LED led = add(new LED());
		// Decrement from 0 wraps round to 15, and Increment from 15 wraps back to 0.
		stack.execute(part(led).getCommand(new Request("Decrement")));
		assertEquals(15, led.getValue());
		stack.execute(part(led).getCommand(new Request("Increment")));
		assertEquals(0, led.getValue());
		connect(add(new DipSwitch()), "OUT", led, "A");
		// Once a switch drives the LED's input, the hand-set command is still returned but cannot
		// run.
		assertFalse(part(led).getCommand(new Request("Increment")).canExecute());
	}

	@Test
	void clockStartFlipsTheValueAndUndoPutsItBack() {
		ClockOutput clock = add(new ClockOutput());
		stack.execute(part(clock).getCommand(new Request("Start")));
		// Start makes the clock's value 1. Undoing Stop brings that 1 back, and undoing Start
		// brings back the initial 0.
		assertEquals(1, clock.getValue());
		stack.execute(part(clock).getCommand(new Request("Stop")));
		stack.undo();
		assertEquals(1, clock.getValue());
		stack.undo();
		assertEquals(0, clock.getValue());
	}

	@Test
	void valuesReachTheFiguresFromAnyThread() throws Exception {
		DipSwitch sw = add(new DipSwitch());
		Wire wire = connect(sw, "OUT", add(new AndGate()), "A");
		SwitchFigure figure = (SwitchFigure) part(sw).getFigure();
		// Opening the switch toggles it through a command on the stack, which is why undo puts
		// both the value and the figure back to 0.
		part(sw).performRequest(new Request(RequestConstants.REQ_OPEN));
		assertEquals(1, figure.getValue());
		stack.undo();
		assertEquals(0, figure.getValue());

		// Pending UI work is drained first, so the check below sees only the effect of the
		// background thread.
		while (Display.getDefault().readAndDispatch())
			;
		// A one-slot array lets the lambda on the other thread record any exception it throws.
		Throwable[] failure = new Throwable[1];
		Thread clock = new Thread(() -> wire.setValue(1));
		clock.setUncaughtExceptionHandler((t, e) -> failure[0] = e);
		clock.start();
		clock.join();
		// Figure updates started off the UI thread only take effect once the display runs its
		// queued work, so the events are drained again before the colour is read.
		while (Display.getDefault().readAndDispatch())
			;
		assertNull(failure[0]);
		assertEquals(LogicColorConstants.wireHigh,
				((GraphicalEditPart) viewer.getEditPartRegistry().get(wire)).getFigure().getForegroundColor());
	}
}
