/*
 * Builds an editor with a palette of tools, parts and circuit templates beside a scrolling GEF
 * canvas, and keeps the diagram it shows. createPartControl joins the edit domain, palette and
 * viewer, then shows an empty diagram from LogicDiagramFactory. setContents keeps the viewer and
 * logicDiagram on the same model. saveProperties copies the viewer's ruler, grid, snap and zoom
 * settings into that diagram, and loadProperties pushes them back to the viewer, so the settings
 * travel with the model. Both need createPartControl and setContents to have run first.
 */
package org.eclipse.swt.e4.examples.gef;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.MouseWheelHandler;
import org.eclipse.gef.MouseWheelZoomHandler;
import org.eclipse.gef.SnapToGeometry;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.e4.BaseWidget;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.examples.logicdesigner.edit.GraphicalPartFactory;
import org.eclipse.gef.examples.logicdesigner.model.AndGate;
import org.eclipse.gef.examples.logicdesigner.model.AndGate3;
import org.eclipse.gef.examples.logicdesigner.model.BusConnector;
import org.eclipse.gef.examples.logicdesigner.model.CPUmodule;
import org.eclipse.gef.examples.logicdesigner.model.ClockOutput;
import org.eclipse.gef.examples.logicdesigner.model.CircuitD;
import org.eclipse.gef.examples.logicdesigner.model.Controller;
import org.eclipse.gef.examples.logicdesigner.model.DipSwitch;
import org.eclipse.gef.examples.logicdesigner.model.GroundOutput;
import org.eclipse.gef.examples.logicdesigner.model.JKPreClrflipflop;
import org.eclipse.gef.examples.logicdesigner.model.JKflipflop;
import org.eclipse.gef.examples.logicdesigner.model.LED;
import org.eclipse.gef.examples.logicdesigner.model.LED1;
import org.eclipse.gef.examples.logicdesigner.model.LiveOutput;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagram;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagramFactory;
import org.eclipse.gef.examples.logicdesigner.model.LogicLabel;
import org.eclipse.gef.examples.logicdesigner.model.LogicRuler;
import org.eclipse.gef.examples.logicdesigner.model.MemoryID;
import org.eclipse.gef.examples.logicdesigner.model.NandGate;
import org.eclipse.gef.examples.logicdesigner.model.NandGate3;
import org.eclipse.gef.examples.logicdesigner.model.NorGate;
import org.eclipse.gef.examples.logicdesigner.model.NorGate3;
import org.eclipse.gef.examples.logicdesigner.model.NotGate;
import org.eclipse.gef.examples.logicdesigner.model.OrGate;
import org.eclipse.gef.examples.logicdesigner.model.OrGate3;
import org.eclipse.gef.examples.logicdesigner.model.SRflipflop;
import org.eclipse.gef.examples.logicdesigner.model.TriStateBuffer;
import org.eclipse.gef.examples.logicdesigner.model.Wire;
import org.eclipse.gef.examples.logicdesigner.model.XNORGate;
import org.eclipse.gef.examples.logicdesigner.model.XORGate;
import org.eclipse.gef.examples.logicdesigner.rulers.LogicRulerProvider;
import org.eclipse.gef.internal.InternalGEFPlugin;
import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.palette.MarqueeToolEntry;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.PanningSelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.rulers.RulerProvider;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The logic editor inside the window that BaseWidget builds: a palette beside a GEF canvas showing a
 * LogicDiagram.
 */
public class LogicWidget extends BaseWidget {
	/**
	 * Created in createPartControl; its command stack holds the undo history that getCommandStack
	 * returns.
	 */
	private EditDomain editDomain;
	/**
	 * Null until createPartControl runs, so getGraphicalControl, setContents and the property
	 * methods need that call first.
	 */
	private GraphicalViewer graphicalViewer;
	/**
	 * The model shown in the viewer; setContents sets it together with the viewer's contents.
	 */
	private LogicDiagram logicDiagram;

	public LogicWidget() {
		super();
	}

	/**
	 * Builds the editor into the given parent, without a shell of its own.
	 */
	public LogicWidget(Composite parent) {
		this();
		// A plugin instance is created only when getDefault returns none, so an existing one is
		// kept; this happens before createPartControl builds the viewers.
		if (InternalGEFPlugin.getDefault() == null)
			new InternalGEFPlugin();
		createPartControl(parent);
	}

	/**
	 * Adds one control to the parent: a sash holding the palette and the canvas.
	 */
	public void createPartControl(Composite parent) {
		// The domain must exist before the palette and the viewer are attached to it below.
		setEditDomain(new EditDomain());
		SashForm sash = new SashForm(parent, SWT.HORIZONTAL);
		PaletteViewer palette = new PaletteViewer();
		// The sash lays out its children in creation order, so the palette, created first, becomes
		// the left pane and the canvas the right.
		palette.createControl(sash);
		editDomain.setPaletteViewer(palette);
		// createPalette builds a new root on each call, so each editor gets its own palette
		// entries.
		editDomain.setPaletteRoot(createPalette());

		graphicalViewer = new ScrollingGraphicalViewer();
		graphicalViewer.createControl(sash);
		// This root part registers the ZoomManager that saveProperties and loadProperties look up
		// by ZoomManager.class.toString().
		graphicalViewer.setRootEditPart(new ScalableFreeformRootEditPart());
		// The factory maps each model object to the edit part that draws it.
		graphicalViewer.setEditPartFactory(new GraphicalPartFactory());
		graphicalViewer.setKeyHandler(new GraphicalViewerKeyHandler(graphicalViewer));
		// The single inherited gridEnabled flag both turns snapping to the grid on and shows the
		// grid.
		graphicalViewer.setProperty(SnapToGrid.PROPERTY_GRID_ENABLED, gridEnabled);
		graphicalViewer.setProperty(SnapToGrid.PROPERTY_GRID_VISIBLE, gridEnabled);
		// Snap to geometry and rulers start off; loadProperties can turn them on from a diagram's
		// saved settings.
		graphicalViewer.setProperty(SnapToGeometry.PROPERTY_SNAP_ENABLED, false);
		graphicalViewer.setProperty(RulerProvider.PROPERTY_RULER_VISIBILITY, false);
		editDomain.addViewer(graphicalViewer);
		// Weights 1 and 4 split the width in fifths: a 1000-pixel sash gives about 200 to the
		// palette and 800 to the canvas.
		sash.setWeights(new int[] { 1, 4 });
		// This comes last because setContents hands the model to graphicalViewer, which must
		// already be set up.
		setContents(LogicDiagramFactory.createEmptyModel());
	}

	protected EditDomain getEditDomain() {
		return editDomain;
	}

	protected void setEditDomain(EditDomain ed) {
		editDomain = ed;
	}

	protected CommandStack getCommandStack() {
		// Commands run through this stack can be undone; it needs the edit domain, so
		// createPartControl must have run.
		return getEditDomain().getCommandStack();
	}

	protected Control getGraphicalControl() {
		// Throws NullPointerException before createPartControl, while graphicalViewer is still
		// null.
		return graphicalViewer.getControl();
	}

	protected GraphicalViewer getGraphicalViewer() {
		return graphicalViewer;
	}

	protected LogicDiagram getLogicDiagram() {
		return logicDiagram;
	}

	protected void setLogicDiagram(LogicDiagram d) {
		logicDiagram = d;
	}

	/**
	 * Shows the given diagram; it becomes the diagram that getLogicDiagram returns.
	 */
	protected void setContents(Object contents) {
		// The cast throws ClassCastException for anything but a LogicDiagram before the viewer is
		// touched, so the field and the viewer never show different models.
		setLogicDiagram((LogicDiagram) contents);
		graphicalViewer.setContents(contents);
	}

	/**
	 * Stores the viewer's ruler, snap and zoom settings in the <code>LogicDiagram</code> contents model.
	 */
	protected void saveProperties() {
		// Each property is cast to Boolean and unboxed; createPartControl sets all three of them,
		// so none is null here.
		getLogicDiagram().setRulerVisibility((Boolean) getGraphicalViewer().getProperty(RulerProvider.PROPERTY_RULER_VISIBILITY));
		getLogicDiagram().setGridEnabled((Boolean) getGraphicalViewer().getProperty(SnapToGrid.PROPERTY_GRID_ENABLED));
		getLogicDiagram().setSnapToGeometry((Boolean) getGraphicalViewer().getProperty(SnapToGeometry.PROPERTY_SNAP_ENABLED));
		// The manager is found under the string form of its class; the zoom is saved only when one
		// is registered.
		ZoomManager manager = (ZoomManager) getGraphicalViewer().getProperty(ZoomManager.class.toString());
		if (manager != null)
			getLogicDiagram().setZoom(manager.getZoom());
	}

	/**
	 * Load the properties from the <code>LogicDiagram</code> contents model
	 */
	protected void loadProperties() {
		// getRuler creates a missing ruler, so with the getRuler shown the ruler is never null and
		// a provider is always installed.
		LogicRuler ruler = getLogicDiagram().getRuler(PositionConstants.WEST);
		RulerProvider provider = null;
		if (ruler != null)
			provider = new LogicRulerProvider(ruler);
		// WEST gives the vertical, left ruler; any other orientation, here NORTH, gives the
		// horizontal, top one.
		getGraphicalViewer().setProperty(RulerProvider.PROPERTY_VERTICAL_RULER, provider);

		ruler = getLogicDiagram().getRuler(PositionConstants.NORTH);
		provider = null;
		if (ruler != null)
			provider = new LogicRulerProvider(ruler);
		getGraphicalViewer().setProperty(RulerProvider.PROPERTY_HORIZONTAL_RULER, provider);
		getGraphicalViewer().setProperty(RulerProvider.PROPERTY_RULER_VISIBILITY, getLogicDiagram().getRulerVisibility());
		getGraphicalViewer().setProperty(SnapToGeometry.PROPERTY_SNAP_ENABLED, getLogicDiagram().isSnapToGeometryEnabled());
		// Grid snapping and grid visibility both follow the one saved gridEnabled flag, as in
		// createPartControl.
		getGraphicalViewer().setProperty(SnapToGrid.PROPERTY_GRID_ENABLED, getLogicDiagram().isGridEnabled());
		getGraphicalViewer().setProperty(SnapToGrid.PROPERTY_GRID_VISIBLE, getLogicDiagram().isGridEnabled());
		ZoomManager manager = (ZoomManager) getGraphicalViewer().getProperty(ZoomManager.class.toString());
		// A saved zoom of 1.5 shows the diagram at 150 percent; a diagram that was never saved
		// keeps its default of 1.0.
		if (manager != null)
			manager.setZoom(getLogicDiagram().getZoom());
		// Holding SWT.MOD1, Ctrl or Command on macOS, while turning the mouse wheel zooms the
		// canvas instead of scrolling it.
		getGraphicalViewer().setProperty(MouseWheelHandler.KeyGenerator.getKey(SWT.MOD1), MouseWheelZoomHandler.SINGLETON);
	}

	/**
	 * The selection, marquee and wire tools, then a drawer of parts and drawers of the circuit templates that
	 * LogicDiagramFactory makes.
	 */
	private static PaletteRoot createPalette() {
		PaletteRoot root = new PaletteRoot();
		PaletteGroup tools = new PaletteGroup("Tools");
		// The selection entry goes into the group and is also the default, so it is the active
		// tool when the palette opens.
		ToolEntry selection = new PanningSelectionToolEntry();
		tools.add(selection);
		tools.add(new MarqueeToolEntry());
		// Each use of the wire tool makes a new Wire through SimpleFactory; the two nulls are the
		// small and large icons.
		tools.add(new ConnectionCreationToolEntry("Wire", "Connects an output to an input", new SimpleFactory(Wire.class), null, null));
		root.add(tools);
		root.setDefaultEntry(selection);
		// Part classes are passed as Class objects; drawer wraps each one in a SimpleFactory that
		// instantiates the class for every drop.
		root.add(drawer("Inputs and Outputs", LED.class, LED1.class, DipSwitch.class, ClockOutput.class, LiveOutput.class, GroundOutput.class,
				LogicLabel.class, BusConnector.class));
		root.add(drawer("Gates", AndGate.class, AndGate3.class, OrGate.class, OrGate3.class, XORGate.class, XNORGate.class, NandGate.class,
				NandGate3.class, NorGate.class, NorGate3.class, NotGate.class, TriStateBuffer.class));
		root.add(drawer("Modules", SRflipflop.class, JKflipflop.class, JKPreClrflipflop.class, Controller.class, MemoryID.class, CPUmodule.class,
				CircuitD.class));
		// Circuit templates come as ready-made factories from LogicDiagramFactory and are used as
		// they are.
		root.add(drawer("Combinational Circuits", LogicDiagramFactory.getHalfAdderFactory(), LogicDiagramFactory.getFullAdderFactory(),
				LogicDiagramFactory.getRCA4bitFactory(), LogicDiagramFactory.getAddSub4bitFactory(),
				LogicDiagramFactory.getAddSub4bitWith2controlPinsFactory(), LogicDiagramFactory.getWallaceTreeAdderFactory(),
				LogicDiagramFactory.getDecoder2to4Factory(), LogicDiagramFactory.getDecoder2to4EnableFactory(),
				LogicDiagramFactory.getMux2to1Factory(), LogicDiagramFactory.getMux4to1Factory(), LogicDiagramFactory.getMux4to1EnableFactory(),
				LogicDiagramFactory.getComparator1bitFactory(), LogicDiagramFactory.getComparator4bitFactory(),
				LogicDiagramFactory.getCombinationalMultiplierFactory(), LogicDiagramFactory.getALU1bitFactory(),
				LogicDiagramFactory.getALU4bitFactory(), LogicDiagramFactory.getALU16bitFactory()));
		root.add(drawer("Flip-flops", LogicDiagramFactory.getRSflipflopFactory(), LogicDiagramFactory.getDflipflopFactory(),
				LogicDiagramFactory.getDfromJKflipflopGatedFactory(), LogicDiagramFactory.getTflipflopFactory(),
				LogicDiagramFactory.getTPreClrflipflopFactory(), LogicDiagramFactory.getMSflipflopFactory(),
				LogicDiagramFactory.getMSDflipflopFactory(), LogicDiagramFactory.getDPreclrflipflopFactory(),
				LogicDiagramFactory.getJKflipflopFactory(), LogicDiagramFactory.getJKflipflopGatedFactory(),
				LogicDiagramFactory.getMSJKflipflopGatedFactory(), LogicDiagramFactory.getMSJKPreClrflipflopGatedFactory(),
				LogicDiagramFactory.getJKPreClrflipflopFactory()));
		root.add(drawer("Sequential Circuits", LogicDiagramFactory.getShiftRegisterFactory(),
				LogicDiagramFactory.getRegister4bitParallelLoadFactory(), LogicDiagramFactory.getRegister4bitParallelLoadGatedFactory(),
				LogicDiagramFactory.getArShiftRegisterParallelLoadFactory(), LogicDiagramFactory.getArShiftRegisterParallelLoad9bitFactory(),
				LogicDiagramFactory.getBidirShiftRegisterParallelLoadFactory(), LogicDiagramFactory.getDownCounter2bitenableFactory(),
				LogicDiagramFactory.getCounter4bitFactory(), LogicDiagramFactory.getBoothsMultiplierFactory(),
				LogicDiagramFactory.getBoothsMultiplierCaseFactory()));
		root.add(drawer("Memory", LogicDiagramFactory.getRAMcellFactory(), LogicDiagramFactory.getICmemoryFactory(),
				LogicDiagramFactory.getAssociativeCacheFactory(), LogicDiagramFactory.getDirectMappedCacheFactory()));
		return root;
	}

	/**
	 * A drawer with a creation entry for each part class (named after the class) or template factory (named
	 * after the object type it makes).
	 */
	private static PaletteDrawer drawer(String label, Object... entries) {
		PaletteDrawer drawer = new PaletteDrawer(label);
		for (Object entry : entries) {
			// Any entry that is not a Class must be a CreationFactory, or the cast throws
			// ClassCastException.
			CreationFactory factory = entry instanceof Class ? new SimpleFactory((Class<?>) entry) : (CreationFactory) entry;
			// Part entries are named by simple class name, so LED.class gives "LED"; template
			// entries take the string form of their factory's object type.
			String name = entry instanceof Class ? ((Class<?>) entry).getSimpleName() : factory.getObjectType().toString();
			// The factory serves as both template and creation factory, and the name as both label
			// and description; the null arguments leave the entries without icons of their own.
			drawer.add(new CombinedTemplateCreationEntry(name, name, factory, factory, null, null));
		}
		return drawer;
	}
}
