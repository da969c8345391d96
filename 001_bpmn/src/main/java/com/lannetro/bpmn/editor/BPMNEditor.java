/*
 * Builds the editor's window as three side-by-side panes: palette, diagram and outline. All three
 * share one edit domain, so a change made in either viewer goes onto the same command stack and
 * can be undone from either. The undo, redo, delete and image-export actions are registered once
 * and offered through the diagram's context menu. Listeners keep each action's enabled state
 * current. getAdapter is how the GEF actions reach the command stack and the viewer.
 */
package com.lannetro.bpmn.editor;

import com.lannetro.bpmn.actions.ExportImageCommand;
import com.lannetro.bpmn.editor.model.BPMNDiagram;
import com.lannetro.bpmn.editor.parts.BPMNEditPartFactory;
import com.lannetro.bpmn.editor.parts.BPMNTreeEditPartFactory;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.DeleteAction;
import org.eclipse.gef.ui.actions.RedoAction;
import org.eclipse.gef.ui.actions.UndoAction;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;

/**
 * The BPMN diagram editor: palette, diagram and outline share one edit domain; the diagram's
 * context menu offers undo, redo, delete and the image export.
 */
public class BPMNEditor implements IEditorPart {

	/**
	 * Owns the single command stack behind both viewers and routes the palette's tools to them.
	 */
	private final EditDomain editDomain = new EditDomain();
	private GraphicalViewer viewer;

	public void createPartControl(Composite parent) {
		SashForm sash = new SashForm(parent, SWT.HORIZONTAL);
		PaletteViewer palette = new PaletteViewer();
		palette.createControl(sash);
		editDomain.setPaletteViewer(palette);
		editDomain.setPaletteRoot(BPMNEditorPaletteFactory.createPalette());

		viewer = new ScrollingGraphicalViewer();
		viewer.createControl(sash);
		// The freeform root edit part supplies the zoomable layers, including the printable layers
		// that SaveImage paints.
		viewer.setRootEditPart(new ScalableFreeformRootEditPart());
		viewer.setEditPartFactory(new BPMNEditPartFactory());
		editDomain.addViewer(viewer);

		TreeViewer outline = new TreeViewer();
		outline.createControl(sash);
		outline.setEditPartFactory(new BPMNTreeEditPartFactory());
		editDomain.addViewer(outline);
		// The weights follow the order the children were created: palette 20, diagram 60, outline
		// 20. SWT requires one weight per child of the sash.
		sash.setWeights(new int[] { 20, 60, 20 });

		ActionRegistry registry = new ActionRegistry();
		final UndoAction undo = new UndoAction(this);
		final RedoAction redo = new RedoAction(this);
		final DeleteAction delete = new DeleteAction(this);
		final ExportImageCommand export = new ExportImageCommand(this);
		// Delete and export act on what is selected in the diagram, not in the outline.
		delete.setSelectionProvider(viewer);
		export.setSelectionProvider(viewer);
		registry.registerAction(undo);
		registry.registerAction(redo);
		registry.registerAction(delete);
		registry.registerAction(export);
		// Re-checks whether delete and export can run each time the diagram's selection changes.
		viewer.addSelectionChangedListener(e -> {
			delete.update();
			export.update();
		});
		// Undo and redo become enabled or disabled as commands are executed or undone.
		editDomain.getCommandStack().addCommandStackListener(e -> {
			undo.update();
			redo.update();
		});
		viewer.setContextMenu(new BPMNEditorContextMenuProvider(viewer, registry));

		// One model object feeds both viewers, so the outline lists the same elements the diagram
		// shows. The factories must be set before setContents, because setContents builds the edit
		// parts through them.
		BPMNDiagram diagram = new BPMNDiagram();
		viewer.setContents(diagram);
		outline.setContents(diagram);
	}

	/**
	 * The GEF stack actions ask the part for CommandStack.class to find the stack they work on.
	 * Any type other than the two handled here gets null.
	 */
	public Object getAdapter(Class type) {
		if (type == CommandStack.class)
			return editDomain.getCommandStack();
		if (type == GraphicalViewer.class)
			return viewer;
		return null;
	}
}
