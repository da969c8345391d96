/*
 * Shows a schema diagram in a GEF viewer beside a flyout palette, and refreshes the table edit
 * parts whenever the workbench theme changes. createPartControl builds everything in a fixed
 * order: the bold header font, the palette root, the palette composite, the viewer, the actions,
 * and last the theme listener. The edit domain, root edit part and viewer fields are shared.
 * Actions use them, getAdapter exposes them, and the auto layout runs its command on the edit
 * domain's command stack, so undo and redo cover the layout. dispose undoes the listener
 * registration and frees the font.
 */
package org.eclipse.gef.examples.theming;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.MouseWheelHandler;
import org.eclipse.gef.MouseWheelZoomHandler;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.examples.theming.commands.AutoLayout;
import org.eclipse.gef.examples.theming.model.SchemaDiagram;
import org.eclipse.gef.examples.theming.model.TableNode;
import org.eclipse.gef.examples.theming.parts.TableEditPart;
import org.eclipse.gef.examples.theming.parts.ThemingEditPartFactory;
import org.eclipse.gef.palette.MarqueeToolEntry;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PanningSelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.ui.actions.RedoAction;
import org.eclipse.gef.ui.actions.ToggleGridAction;
import org.eclipse.gef.ui.actions.ToggleSnapToGeometryAction;
import org.eclipse.gef.ui.actions.UndoAction;
import org.eclipse.gef.ui.actions.ZoomComboContributionItem;
import org.eclipse.gef.ui.actions.ZoomInAction;
import org.eclipse.gef.ui.actions.ZoomOutAction;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * GEF sample view that shows a schema diagram whose tables are refreshed when
 * the workbench theme changes.
 *
 * <ul>
 * <li>{@link #themeListener} observes the workbench theme manager and
 * refreshes the table edit parts.</li>
 * </ul>
 */
public class ThemingView extends ViewPart {

	/**
	 * Edit domain created without an editor part. Its command stack backs undo, redo, auto layout
	 * and the CommandStack adapter.
	 */
	private final DefaultEditDomain editDomain = new DefaultEditDomain(null);

	/**
	 * Kept as a field because the connection layer, the zoom actions and the ZoomManager adapter
	 * all reach it after the viewer is built.
	 */
	private final ScalableFreeformRootEditPart rootEditPart = new ScalableFreeformRootEditPart();

	/**
	 * Held in a field so that dispose can remove the same listener instance it registered.
	 */
	private final IPropertyChangeListener themeListener = event -> refreshTables();

	private GraphicalViewer viewer;

	/**
	 * One font shared by every table header through the edit part factory.
	 */
	private Font headerFont;

	/**
	 * Create the GEF viewer to display our model, together with its palette,
	 * and contribute the view's actions.
	 *
	 * @see IWorkbenchPart#createPartControl(Composite)
	 */
	@Override
	public void createPartControl(Composite parent) {
		// The header font is a bold variant of the view font. It is disposed
		// in dispose().
		FontData bodyFont = parent.getFont().getFontData()[0];
		// Created before createViewer because the edit part factory takes this font at
		// construction.
		headerFont = new Font(parent.getDisplay(), bodyFont.getName(), bodyFont.getHeight(), SWT.BOLD);

		editDomain.setPaletteRoot(createPaletteRoot());

		// The palette flies out beside the diagram viewer.
		FlyoutPaletteComposite palette = new FlyoutPaletteComposite(parent, SWT.NONE, getSite().getPage(),
				new PaletteViewerProvider(editDomain), createPalettePreferences());

		// The viewer must exist before the next line and before contributeActions, both of which
		// use the viewer field.
		createViewer(palette);
		// Gives the flyout the viewer's control so it can place it beside the palette.
		palette.setGraphicalControl(viewer.getControl());

		// Publishes the viewer's edit part selection to the workbench.
		getSite().setSelectionProvider(viewer);

		contributeActions();

		// Registered last, so a theme event can only arrive once the viewer field is set.
		PlatformUI.getWorkbench().getThemeManager().addPropertyChangeListener(themeListener);
	}

	private void createViewer(Composite parent) {
		viewer = new ScrollingGraphicalViewer();
		viewer.createControl(parent);
		editDomain.addViewer(viewer);

		// Same colour as the table figures' background.
		viewer.getControl().setBackground(ColorConstants.listBackground);

		viewer.setRootEditPart(rootEditPart);

		// Rectilinear foreign key relationships
		((ConnectionLayer) rootEditPart.getLayer(LayerConstants.CONNECTION_LAYER))
				.setConnectionRouter(new ManhattanConnectionRouter());

		viewer.setEditPartFactory(new ThemingEditPartFactory(headerFont));
		// Each call installs a new SchemaDiagram instance as contents.
		viewer.setContents(new SchemaDiagram());

		// Enable Ctrl + mouse wheel to zoom
		viewer.setProperty(MouseWheelHandler.KeyGenerator.getKey(SWT.MOD1), MouseWheelZoomHandler.SINGLETON);

		// Graphical key handler with an empty parent handler
		viewer.setKeyHandler(new GraphicalViewerKeyHandler(viewer).setParent(new KeyHandler()));
	}

	/**
	 * Palette dock, state and width are read from and written to the plug-in's instance-scope
	 * preference store.
	 */
	private static FlyoutPaletteComposite.FlyoutPreferences createPalettePreferences() {
		FlyoutPaletteComposite.FlyoutPreferences preferences = createFlyoutPreferences(
				new ScopedPreferenceStore(InstanceScope.INSTANCE, "org.eclipse.gef.examples.theming"));
		// Pin the palette open when no palette state has been stored yet
		if (preferences.getPaletteState() == 0) {
			// IPreferenceStore.getInt returns 0 for a key that has never been set, so on first use
			// the palette starts pinned open. Any stored state is kept.
			preferences.setPaletteState(FlyoutPaletteComposite.STATE_PINNED_OPEN);
		}
		return preferences;
	}

	/** GEF 3.2's own createFlyoutPreferences takes core runtime Preferences; this keeps its keys in the store. */
	private static FlyoutPaletteComposite.FlyoutPreferences createFlyoutPreferences(IPreferenceStore store) {
		// Each getter and setter maps one flyout property to its own key in the given store.
		return new FlyoutPaletteComposite.FlyoutPreferences() {
			@Override
			public int getDockLocation() {
				return store.getInt("org.eclipse.gef.pdock");
			}

			@Override
			public int getPaletteState() {
				return store.getInt("org.eclipse.gef.pstate");
			}

			@Override
			public int getPaletteWidth() {
				return store.getInt("org.eclipse.gef.psize");
			}

			@Override
			public void setDockLocation(int location) {
				store.setValue("org.eclipse.gef.pdock", location);
			}

			@Override
			public void setPaletteState(int state) {
				store.setValue("org.eclipse.gef.pstate", state);
			}

			@Override
			public void setPaletteWidth(int width) {
				store.setValue("org.eclipse.gef.psize", width);
			}
		};
	}

	private static PaletteRoot createPaletteRoot() {
		PaletteRoot root = new PaletteRoot();

		// Only the selection and marquee tools; the palette has no creation entries.
		PaletteGroup tools = new PaletteGroup("Tools");
		ToolEntry selection = new PanningSelectionToolEntry();
		tools.add(selection);
		tools.add(new MarqueeToolEntry());
		root.add(tools);
		root.setDefaultEntry(selection);

		return root;
	}

	private void contributeActions() {
		UndoAction undo = new UndoAction(this);
		RedoAction redo = new RedoAction(this);
		// After every command stack event, both actions recompute their enabled state and label,
		// so they follow execute, undo and redo.
		editDomain.getCommandStack().addCommandStackEventListener(event -> {
			undo.update();
			redo.update();
		});

		Action autoLayout = new Action("Auto Layout") {
			@Override
			public void run() {
				autoLayout();
			}
		};

		IActionBars bars = getViewSite().getActionBars();
		// Routes the workbench's global Undo and Redo to these actions while this view is active.
		bars.setGlobalActionHandler(ActionFactory.UNDO.getId(), undo);
		bars.setGlobalActionHandler(ActionFactory.REDO.getId(), redo);

		IToolBarManager toolBar = bars.getToolBarManager();
		toolBar.add(autoLayout);
		toolBar.add(new Separator());
		// Both zoom actions act on the root edit part's zoom manager.
		toolBar.add(new ZoomOutAction(getZoomManager()));
		toolBar.add(new ZoomInAction(getZoomManager()));
		// The combo finds its zoom manager through the active part's getAdapter, which this view
		// answers with the root's ZoomManager.
		toolBar.add(new ZoomComboContributionItem(getSite().getPage()));

		IMenuManager menu = bars.getMenuManager();
		menu.add(withoutCommand(new ToggleGridAction(viewer)));
		menu.add(withoutCommand(new ToggleSnapToGeometryAction(viewer)));
	}

	/** Detaches the action from its command definition. */
	private static Action withoutCommand(Action action) {
		// Clears the command definition id, so the action is not tied to a command in the menu.
		action.setActionDefinitionId(null);
		return action;
	}

	private void autoLayout() {
		// Insertion order follows the diagram's child order, so the layout graph receives nodes in
		// that same order.
		Map<TableNode, Dimension> sizes = new LinkedHashMap<>();
		for (Object child : viewer.getContents().getChildren()) {
			// Assumes every top-level child is a TableEditPart; any other child type fails this
			// cast.
			TableEditPart tableEditPart = (TableEditPart) child;
			// The figure's preferred size lets the layout reserve the space each table actually
			// needs.
			sizes.put(tableEditPart.getModel(), tableEditPart.getPreferredSize());
		}
		// Running the compound command on the stack makes the whole layout a single undoable step.
		editDomain.getCommandStack().execute(AutoLayout.createCommand(sizes));
	}

	/**
	 * Refreshes the table edit parts after a theme change, as long as the
	 * viewer control still exists.
	 */
	private void refreshTables() {
		// Theme events can still arrive when the viewer's control is missing or disposed;
		// refreshing then is skipped.
		if (viewer.getControl() == null || viewer.getControl().isDisposed()) {
			return;
		}
		// Only the top-level children are refreshed, which are the table edit parts placed under
		// the diagram contents.
		viewer.getContents().getChildren().forEach(child -> ((EditPart) child).refresh());
	}

	private ZoomManager getZoomManager() {
		return rootEditPart.getZoomManager();
	}

	@Override
	public <T> T getAdapter(Class<T> type) {
		// UndoAction and RedoAction, created with this part, obtain the command stack through this
		// adapter.
		if (type == CommandStack.class) {
			return type.cast(editDomain.getCommandStack());
		}
		if (type == ZoomManager.class) {
			return type.cast(getZoomManager());
		}
		if (type == GraphicalViewer.class) {
			return type.cast(viewer);
		}
		return super.getAdapter(type);
	}

	@Override
	public void setFocus() {
		viewer.getControl().setFocus();
	}

	@Override
	public void dispose() {
		PlatformUI.getWorkbench().getThemeManager().removePropertyChangeListener(themeListener);
		// Clears the active tool before the part is disposed.
		editDomain.setActiveTool(null);
		super.dispose();
		// The font is null if createPartControl never ran.
		if (headerFont != null) {
			headerFont.dispose();
		}
	}
}
