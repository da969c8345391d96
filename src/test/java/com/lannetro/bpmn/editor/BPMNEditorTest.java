/*
 * Drives the BPMN editor the way a user would and checks the model and the command stack. open
 * builds a fresh editor in a shell before each test and gets the viewer, command stack and diagram
 * through the editor's adapters; close disposes of them after the test. The gestures are synthetic
 * SWT mouse events sent straight to the viewer's canvas after a palette tool has been chosen.
 * Every gesture ends by emptying the display's event queue, so asynchronous work has run before
 * the asserts. Helpers build on each other: place and connect use click, and run uses the rebuilt
 * context menu.
 */
package com.lannetro.bpmn.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lannetro.bpmn.actions.IConstantes;
import com.lannetro.bpmn.editor.model.Activity;
import com.lannetro.bpmn.editor.model.BPMNBase;
import com.lannetro.bpmn.editor.model.BPMNDiagram;
import com.lannetro.bpmn.editor.model.Connection;
import com.lannetro.bpmn.editor.model.Label;
import com.lannetro.bpmn.editor.model.Lane;
import com.lannetro.bpmn.editor.parts.DiagramEditPart;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.internal.InternalGEFPlugin;
import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The editor as a user drives it: palette tools and mouse on the diagram, the context menu, the export. */
class BPMNEditorTest {
	/**
	 * Set anew by open before every test and valid only until close.
	 */
	private Shell shell;
	private GraphicalViewer viewer;
	private BPMNDiagram diagram;
	private CommandStack stack;

	@BeforeEach
	void open() {
		new InternalGEFPlugin();
		shell = new Shell(Display.getDefault());
		shell.setLayout(new FillLayout());
		BPMNEditor editor = new BPMNEditor();
		editor.createPartControl(shell);
		// The size keeps every test coordinate on the canvas; a lane at x 20 that is 800 wide ends
		// at 820, and the export test clicks at 900,500.
		shell.setSize(2000, 800);
		shell.open();
		viewer = (GraphicalViewer) editor.getAdapter(GraphicalViewer.class);
		stack = (CommandStack) editor.getAdapter(CommandStack.class);
		diagram = (BPMNDiagram) viewer.getContents().getModel();
		// Lets layout and the opening events finish before the first gesture.
		settle();
	}

	@AfterEach
	void close() {
		shell.dispose();
	}

	@Test
	void opensWithItsPalette() {
		List<String> drawers = new ArrayList<String>();
		for (Object c : palette().getPaletteRoot().getChildren())
			drawers.add(((PaletteEntry) c).getLabel());
		assertEquals(List.of("Tools", "Atividades", "Eventos", "Condicionais", "outros"), drawers);
		assertEquals(41, creationEntries().size());
		// At start the default tool is active, so a click selects rather than creates until a test
		// sets another tool.
		assertSame(palette().getPaletteRoot().getDefaultEntry(), palette().getActiveTool());
		assertTrue(viewer.getContents() instanceof DiagramEditPart);
	}

	@Test
	void placesEachKindOfElementByClick() {
		// Each element is placed at 40,40 and then undone, so the diagram is empty again and the
		// next lookup by location finds the new element.
		for (CombinedTemplateCreationEntry entry : creationEntries()) {
			BPMNBase element = place(entry.getLabel(), 40, 40);
			assertSame(entry.getTemplate(), element.getClass(), entry.getLabel());
			Dimension size = element instanceof Activity ? new Dimension(200, 100)
					: element instanceof Lane ? new Dimension(800, 200)
					: element instanceof Label ? new Dimension(60, 20) : new Dimension(65, 65);
			assertEquals(size, element.getSize(), entry.getLabel());
			assertEquals(new Point(40, 40), element.getLocation());
			assertNotNull(viewer.getEditPartRegistry().get(element));
			stack.undo();
			assertTrue(diagram.getChildren().isEmpty());
		}
	}

	@Test
	void dragWithACreationToolSetsTheSize() {
		palette().setActiveTool(tool("atividade"));
		drag(40, 40, 340, 190);
		// GEF's drag rectangle holds both end points
		assertEquals(new Dimension(301, 151), ((BPMNBase) diagram.getChildren().get(0)).getSize());
	}

	@Test
	void lanesTakeChildrenAndMoveThem() {
		Lane lane = (Lane) place("Lane", 20, 20);
		// The lane covers 20..820 by 20..220, so an activity at 100,80 falls inside it and becomes
		// the lane's child, not the diagram's.
		Activity activity = (Activity) place("atividade", 100, 80);
		assertEquals(List.of(lane), diagram.getChildren());
		assertEquals(List.of(activity), lane.getChildren());
		// The outline is the tree among the children of the shell's first composite; the lane's
		// single item holds the activity.
		Tree outline = (Tree) Arrays.stream(((Composite) shell.getChildren()[0]).getChildren())
				.filter(c -> c instanceof Tree).findFirst().get();
		assertEquals(1, outline.getItem(0).getItemCount());

		// 600,150 is inside the lane but outside the activity (100..300 by 80..180); moving by
		// 60,40 shifts the lane to 80,60 and its child to 160,120, and a single undo restores
		// both.
		drag(600, 150, 660, 190);
		assertEquals(new Point(80, 60), lane.getLocation());
		assertEquals(new Point(160, 120), activity.getLocation());
		stack.undo();
		assertEquals(new Point(20, 20), lane.getLocation());
		assertEquals(new Point(100, 80), activity.getLocation());
	}

	@Test
	void resizesBySelectionHandle() {
		Activity activity = (Activity) place("atividade", 40, 40);
		// 100,60 is inside the activity (40..240 by 40..140), so the click selects it and shows
		// its handles.
		click(100, 60);
		// Dragging the bottom-right handle at 240,140 by 60,30 turns 200 by 100 into 260 by 130
		// while the location stays.
		drag(240, 140, 300, 170);
		assertEquals(new Dimension(260, 130), activity.getSize());
		assertEquals(new Point(40, 40), activity.getLocation());
	}

	@Test
	void connectsWithEachConnectionTool() {
		BPMNBase source = place("evento_inicio", 40, 40);
		BPMNBase target = place("evento_fim", 400, 40);
		List<Integer> styles = new ArrayList<Integer>();
		// The start event covers 40..105 and the end event 400..465, so 70,70 and 430,70 hit them.
		// The i-th tool adds the i-th source connection, and the tools give the styles 1, 2 and 3
		// in order.
		for (String name : List.of("Fluxo", "Evento", "Associacao")) {
			connect(name, 70, 70, 430, 70);
			Connection c = source.getSourceConnections().get(styles.size());
			assertSame(target, c.getTarget());
			assertNotNull(viewer.getEditPartRegistry().get(c));
			styles.add(c.getLineStyle());
		}
		assertEquals(List.of(1, 2, 3), styles);
	}

	@Test
	void anElementIsNotConnectedToItself() {
		BPMNBase event = place("evento_inicio", 40, 40);
		// Both points lie inside the same 65-wide event, so no connection may be created.
		connect("Fluxo", 70, 70, 75, 75);
		assertTrue(event.getSourceConnections().isEmpty());
	}

	@Test
	void contextMenuDeletesAndUndoes() {
		BPMNBase source = place("evento_inicio", 40, 40);
		BPMNBase target = place("evento_fim", 400, 40);
		connect("Fluxo", 70, 70, 430, 70);
		click(70, 70);
		// With an element selected the menu offers no export.
		assertNull(contextMenu().find(IConstantes.EXPORTA));
		run(contextMenu(), "delete");
		assertEquals(List.of(target), diagram.getChildren());
		assertTrue(target.getTargetConnections().isEmpty());

		run(contextMenu(), "undo");
		// Undo puts the deleted source back at the end of the children, after target, together
		// with its connection.
		assertEquals(List.of(target, source), diagram.getChildren());
		assertEquals(source, target.getTargetConnections().get(0).getSource());
		run(contextMenu(), "redo");
		assertEquals(List.of(target), diagram.getChildren());
	}

	@Test
	void deletingALaneDetachesItsChildrensConnections() {
		place("Lane", 20, 20);
		BPMNBase inner = place("evento_inicio", 100, 80);
		BPMNBase outer = place("evento_fim", 100, 400);
		connect("Fluxo", 130, 110, 130, 430);
		// 600,150 hits the lane but none of its children, so the lane is selected. The connection
		// runs from inner (100..165 by 80..145) to outer (100..165 by 400..465).
		click(600, 150);
		run(contextMenu(), "delete");
		assertEquals(List.of(outer), diagram.getChildren());
		assertTrue(outer.getTargetConnections().isEmpty());
		stack.undo();
		assertEquals(inner, outer.getTargetConnections().get(0).getSource());
	}

	@Test
	void exportIsOfferedOnTheDiagramAndGivesAJpeg() {
		place("Lane", 20, 20);
		// 900,500 lies outside the lane, so the click hits the diagram itself, where export is
		// offered.
		click(900, 500);
		assertNotNull(contextMenu().find(IConstantes.EXPORTA));

		byte[] jpeg = SaveImage.createImage((DiagramEditPart) viewer.getContents());
		ImageData image = new ImageLoader().load(new ByteArrayInputStream(jpeg))[0];
		assertEquals(SWT.IMAGE_JPEG, image.type);
		org.eclipse.draw2d.geometry.Rectangle layers = ((DiagramEditPart) viewer.getContents())
				.getALayer(LayerConstants.PRINTABLE_LAYERS).getBounds();
		// The JPEG has the size of the printable layers' bounds.
		assertEquals(new Dimension(layers.width, layers.height), new Dimension(image.width, image.height));
	}

	private PaletteViewer palette() {
		return viewer.getEditDomain().getPaletteViewer();
	}

	private List<CombinedTemplateCreationEntry> creationEntries() {
		List<CombinedTemplateCreationEntry> entries = new ArrayList<CombinedTemplateCreationEntry>();
		for (Object c : palette().getPaletteRoot().getChildren())
			for (Object e : ((PaletteContainer) c).getChildren())
				if (e instanceof CombinedTemplateCreationEntry)
					entries.add((CombinedTemplateCreationEntry) e);
		return entries;
	}

	private ToolEntry tool(String label) {
		for (Object c : palette().getPaletteRoot().getChildren())
			for (Object e : ((PaletteContainer) c).getChildren())
				if (label.equals(((PaletteEntry) e).getLabel()))
					return (ToolEntry) e;
		// Searches every drawer by label; an unknown label fails the test here.
		throw new IllegalArgumentException(label);
	}

	/** Clicks the palette entry, then the diagram; returns the element created. */
	private BPMNBase place(String label, int x, int y) {
		palette().setActiveTool(tool(label));
		// The undo command changes only if the click created something, which tells a failed
		// placement apart from a plain click.
		Object before = stack.getUndoCommand();
		click(x, y);
		assertNotSame(before, stack.getUndoCommand(), label);
		// The element is found by its exact location among the registry's models; get throws when
		// no element landed at x,y.
		return (BPMNBase) viewer.getEditPartRegistry().keySet().stream()
				.filter(m -> m instanceof BPMNBase && ((BPMNBase) m).getLocation().equals(new Point(x, y)))
				.findFirst().get();
	}

	private void connect(String tool, int x1, int y1, int x2, int y2) {
		palette().setActiveTool(tool(tool));
		click(x1, y1);
		click(x2, y2);
		// Switches the connection tool off so later gestures are not read as connection steps.
		palette().setActiveTool(null);
	}

	private ContextMenuProvider contextMenu() {
		ContextMenuProvider menu = (ContextMenuProvider) viewer.getContextMenu();
		// The items are rebuilt for the current selection as a right-click would do, so callers
		// fetch the menu again after the selection changes.
		menu.removeAll();
		menu.menuAboutToShow(menu);
		return menu;
	}

	private void run(ContextMenuProvider menu, String id) {
		ActionContributionItem item = (ActionContributionItem) menu.find(id);
		// A disabled action would mean that the selection or stack state is not what the test
		// expects.
		assertTrue(item.getAction().isEnabled(), id);
		item.getAction().run();
		settle();
	}

	private void click(int x, int y) {
		mouse(SWT.MouseMove, x, y, 0);
		mouse(SWT.MouseDown, x, y, 0);
		// The button is pressed before MouseDown's state is recorded and is still held at MouseUp,
		// so only the up event carries BUTTON1 in its state mask.
		mouse(SWT.MouseUp, x, y, SWT.BUTTON1);
		settle();
	}

	private void drag(int x1, int y1, int x2, int y2) {
		mouse(SWT.MouseMove, x1, y1, 0);
		mouse(SWT.MouseDown, x1, y1, 0);
		// The moves in between carry the held button, so the tool sees a drag before release; from
		// 40,40 to 340,190 the midpoint is 190,115.
		mouse(SWT.MouseMove, (x1 + x2) / 2, (y1 + y2) / 2, SWT.BUTTON1);
		mouse(SWT.MouseMove, x2, y2, SWT.BUTTON1);
		mouse(SWT.MouseUp, x2, y2, SWT.BUTTON1);
		settle();
	}

	private void mouse(int type, int x, int y, int stateMask) {
		Event e = new Event();
		e.x = x;
		e.y = y;
		// Move events report no button; down and up report button 1.
		e.button = type == SWT.MouseMove ? 0 : 1;
		e.stateMask = stateMask;
		Control canvas = viewer.getControl();
		// notifyListeners calls the canvas listeners directly and synchronously, without going
		// through the OS event queue.
		canvas.notifyListeners(type, e);
	}

	private void settle() {
		// readAndDispatch returns false once the queue is empty, so this loop never sleeps.
		while (shell.getDisplay().readAndDispatch()) {
		}
	}
}
