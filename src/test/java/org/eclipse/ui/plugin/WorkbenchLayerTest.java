/*
 * Builds a GEF palette viewer and a graphical viewer in one SWT shell to check that GEF runs on
 * the stubbed workbench layer. The palette must show its one drawer, and a bare edit part must
 * answer an adapter request with null rather than fail.
 */
package org.eclipse.ui.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.internal.InternalGEFPlugin;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/** GEF 3.2 runs on the program's own workbench layer: plug-in preferences, palette drawers, adapters. */
class WorkbenchLayerTest {
	@Test
	void gefRunsOnTheWorkbenchLayer() {
		// Created before any viewer, so the plug-in layer is in place before GEF code touches
		// plug-in preferences.
		new InternalGEFPlugin();
		Shell shell = new Shell(Display.getDefault());
		try {
			PaletteRoot root = new PaletteRoot();
			PaletteDrawer drawer = new PaletteDrawer("Gates");
			drawer.add(new SelectionToolEntry());
			root.add(drawer);
			PaletteViewer palette = new PaletteViewer();
			palette.createControl(shell);
			palette.setPaletteRoot(root);
			// The root holds one drawer, so its contents part has exactly 1 child; the selection
			// tool sits inside that drawer, not at the top level.
			assertEquals(1, palette.getRootEditPart().getContents().getChildren().size());

			ScrollingGraphicalViewer viewer = new ScrollingGraphicalViewer();
			viewer.createControl(shell);
			// A minimal part with a plain figure and no edit policies, enough for the viewer to
			// show.
			viewer.setContents(new AbstractGraphicalEditPart() {
				protected IFigure createFigure() {
					return new Figure();
				}

				protected void createEditPolicies() {
				}
			});
			assertNull(viewer.getContents().getAdapter(Runnable.class));
		} finally {
			// Runs even when an assertion fails, so the shell and both viewers' controls are
			// always freed.
			shell.dispose();
		}
	}
}
