/*
 * Opens the schema view in a real shell through ThemingExample.open, shows it, and runs the
 * display until it is idle. The viewer, zoom manager and command stack are then reached through
 * the view's getAdapter. Tests drive the view through toolbar actions, mouse events sent to the
 * canvas, and keystrokes posted to the display, and then check model locations, figures, selection
 * feedback and undo. Each test builds its own shell and disposes of it afterwards.
 */
package org.eclipse.gef.examples.theming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.examples.theming.model.ForeignKey;
import org.eclipse.gef.examples.theming.model.SchemaDiagram;
import org.eclipse.gef.examples.theming.model.TableNode;
import org.eclipse.gef.examples.theming.parts.TableEditPart;
import org.eclipse.gef.ui.actions.ZoomComboContributionItem;
import org.eclipse.gef.ui.actions.ZoomInAction;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The schema view as the example host shows it: its jobs and the rules they rest on. */
class ThemingViewTest {
	private Shell shell;
	private ThemingView view;
	private GraphicalViewer viewer;

	@BeforeEach
	void open() {
		shell = new Shell(Display.getDefault());
		view = ThemingExample.open(shell);
		shell.setSize(1200, 600);
		shell.open();
		settle();
		viewer = view.getAdapter(GraphicalViewer.class);
	}

	/** Runs the pending layouts and repaints, as the host's event loop does. */
	private void settle() {
		// readAndDispatch returns false once no event is left, so the loop stops when the display
		// is idle rather than after a fixed time.
		while (shell.getDisplay().readAndDispatch()) {
		}
	}

	@AfterEach
	void close() {
		shell.dispose();
	}

	private Map<String, TableEditPart> tables() {
		// The map is keyed by table name, and toMap throws IllegalStateException if two tables
		// share a name.
		return ((List<?>) viewer.getContents().getChildren()).stream().map(TableEditPart.class::cast)
				.collect(Collectors.toMap(part -> part.getModel().getName(), Function.identity()));
	}

	private IAction toolBarAction(Class<?> type, String text) {
		for (IContributionItem item : view.getViewSite().getActionBars().getToolBarManager().getItems()) {
			// An action is matched by its class or by its text. Passing Void.class leaves only the
			// text to decide, because no action is a Void. Passing "" matches only an action with
			// empty text.
			if (item instanceof ActionContributionItem action && (type.isInstance(action.getAction())
					|| text.equals(action.getAction().getText()))) {
				return action.getAction();
			}
		}
		throw new AssertionError(text);
	}

	@Test
	void opensWithSchemaPaletteAndZoom() {
		// The diagram has 8 tables and 9 foreign-key connections. The palette groups hold 2
		// entries in all.
		assertEquals(8, tables().size());
		assertEquals(9, viewer.getEditPartRegistry().values().stream().filter(ConnectionEditPart.class::isInstance)
				.count());
		assertEquals(2, viewer.getEditDomain().getPaletteViewer().getPaletteRoot().getChildren().stream()
				.mapToInt(group -> ((org.eclipse.gef.palette.PaletteContainer) group).getChildren().size()).sum());

		ZoomManager zoom = view.getAdapter(ZoomManager.class);
		assertTrue(List.of(view.getViewSite().getActionBars().getToolBarManager().getItems()).stream().anyMatch(
				item -> item instanceof ZoomComboContributionItem combo && combo.getZoomManager() == zoom));
		// One zoom-in step must leave the zoom at 1.5.
		toolBarAction(ZoomInAction.class, "").run();
		assertEquals(1.5, zoom.getZoom());
	}

	@Test
	void draggedTableMovesBackOnUndoAndAgainOnRedo() {
		TableNode customer = tables().get("customer").getModel();
		Point start = customer.getLocation();
		Control canvas = viewer.getControl();
		// The press lands 20 px right of and 8 px below the table's top-left corner. Five moves of
		// (20, 10) each, and a release at the last point, add up to (100, 50).
		mouse(canvas, SWT.MouseDown, start.x + 20, start.y + 8);
		for (int step = 1; step <= 5; step++) {
			mouse(canvas, SWT.MouseMove, start.x + 20 + 20 * step, start.y + 8 + 10 * step);
		}
		mouse(canvas, SWT.MouseUp, start.x + 120, start.y + 58);
		Point moved = customer.getLocation();
		assertEquals(start.getTranslated(100, 50), moved);
		// The model changes as soon as the mouse is released, but the figure takes its new bounds
		// only once the display has run its pending layout.
		settle();
		assertEquals(moved, tables().get("customer").getFigure().getBounds().getLocation());

		// The undo label names the command, so the drag must have gone onto the stack as a single
		// move of customer.
		assertEquals("&Undo Move customer", view.getViewSite().getActionBars().getGlobalActionHandler("undo").getText());
		// Ctrl+Z and Ctrl+Y before any menu has been opened
		ctrl('z');
		waitFor(() -> start.equals(customer.getLocation()));
		ctrl('y');
		waitFor(() -> moved.equals(customer.getLocation()));
	}

	/** Presses Ctrl and the key once the display is idle, that is once GTK has taken in the accelerators as they are now. */
	private void ctrl(char key) {
		settle();
		// The key goes down and up while Ctrl is held. Only the events for the key itself carry a
		// character; the Ctrl events carry 0.
		int[][] strokes = { { SWT.KeyDown, SWT.CTRL }, { SWT.KeyDown, key }, { SWT.KeyUp, key }, { SWT.KeyUp, SWT.CTRL } };
		for (int[] stroke : strokes) {
			Event event = new Event();
			event.type = stroke[0];
			event.keyCode = stroke[1];
			event.character = (char) (stroke[1] == key ? key : 0);
			// Display.post queues the events as if from the keyboard, so they pass through the
			// shell's accelerators, unlike notifyListeners.
			shell.getDisplay().post(event);
		}
	}

	/** Dispatches events until the condition holds, for at most a minute. */
	private void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 60_000;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			// When no event is pending, the 50 ms timer wakes sleep, so the condition and the
			// deadline are checked again even if no input arrives.
			if (!shell.getDisplay().readAndDispatch()) {
				shell.getDisplay().timerExec(50, () -> {
				});
				shell.getDisplay().sleep();
			}
		}
	}

	private static void mouse(Control control, int type, int x, int y) {
		Event event = new Event();
		event.button = 1;
		event.x = x;
		event.y = y;
		// Moves and the release carry BUTTON1 because the button is held during them. The press
		// carries no mask, since the button is not yet down when it happens.
		event.stateMask = type == SWT.MouseDown ? 0 : SWT.BUTTON1;
		control.notifyListeners(type, event);
	}

	@Test
	void autoLayoutPutsReferencedTablesLeftAsOneUndoableStep() {
		// Every location is recorded before the layout, so that a single undo can be checked
		// against all of them.
		Map<String, Point> before = tables().values().stream()
				.collect(Collectors.toMap(part -> part.getModel().getName(), part -> part.getModel().getLocation()));
		toolBarAction(Void.class, "Auto Layout").run();
		for (TableEditPart table : tables().values()) {
			for (ForeignKey key : table.getModel().getOutgoing()) {
				// Each table a key refers to must sit at least 180 px to the left of the table
				// that holds the key.
				assertTrue(key.target().getLocation().x + 180 <= key.source().getLocation().x, key.toString());
			}
		}
		// One undo must restore every table's location, which shows the whole layout is a single
		// command.
		view.getAdapter(CommandStack.class).undo();
		tables().forEach((name, part) -> assertEquals(before.get(name), part.getModel().getLocation(), name));
	}

	@Test
	void themeChangeRecoloursTableHeaders() {
		ThemingExample.applyTheme(true);
		for (TableEditPart table : tables().values()) {
			// The header is taken to be the first child of each table figure.
			Label header = (Label) table.getFigure().getChildren().get(0);
			assertEquals(new RGB(255, 220, 120), header.getBackgroundColor().getRGB());
		}
	}

	@Test
	void connectionStaysWideWhileEitherEndIsSelected() {
		TableEditPart product = tables().get("product");
		TableEditPart category = tables().get("category");
		viewer.select(product);
		viewer.appendSelection(category);
		// Selecting category and then deselecting it again must not narrow the line while product
		// is still selected.
		viewer.deselect(category);
		ConnectionEditPart connection = (ConnectionEditPart) product.getSourceConnections().get(0);
		assertEquals(2, ((PolylineConnection) connection.getFigure()).getLineWidth());
		viewer.deselect(product);
		assertEquals(1, ((PolylineConnection) connection.getFigure()).getLineWidth());
	}

	@Test
	void foreignKeysAreSharedByBothTablesAndNameDeclaredColumns() {
		// The table at index 5 of a fresh diagram is orders, and its first outgoing key points to
		// customer.
		TableNode orders = new SchemaDiagram().getTables().get(5);
		ForeignKey toCustomer = orders.getOutgoing().get(0);
		assertEquals("orders.customer_id -> customer", toCustomer.toString());
		// The incoming list holds the same key object as the outgoing list, not a copy.
		assertTrue(toCustomer.target().getIncoming().stream().anyMatch(key -> key == toCustomer));
		// A reference through product_id must be rejected for orders, with an
		// IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> orders.addReference("product_id", toCustomer.target()));
	}
}
