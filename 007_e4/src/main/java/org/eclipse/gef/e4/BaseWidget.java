/*
 * Builds the SWT window of a logic-circuit editor and connects its toolbar and side-panel buttons
 * to the diagram model, the command stack and the shared state in the static class global.
 * Subclasses supply the graphical viewer, edit domain and diagram through the abstract methods.
 * run lays out the shell, calls createPartControl and then drives the SWT event loop. Start Clock
 * creates a background thread that ticks the selected clock parts on the UI thread and sets
 * clockUpdated; the event loop then re-traces the circuit, checks for races, refreshes the
 * controller state and repaints the ASM chart. Circuits are stored as Java object streams in
 * .logic files and components as XStream XML in .cmp files. Many buttons act on the viewer's
 * current selection after a predicate method such as canPerformClockAction or circuitUnit has
 * checked it.
 */
package org.eclipse.gef.e4;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.StreamException;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.ForbiddenClassException;

import java.awt.Desktop;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.util.ConcurrentModificationException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

import nill.NullImplementation;

import org.apache.commons.io.IOUtils;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.RectD2D;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.examples.logicdesigner.edit.ClockOutputEditPart;
import org.eclipse.gef.examples.logicdesigner.edit.LogicEditPart;
import org.eclipse.gef.examples.logicdesigner.model.CPUmodule;
import org.eclipse.gef.examples.logicdesigner.model.Circuit;
import org.eclipse.gef.examples.logicdesigner.model.Circuit1;
import org.eclipse.gef.examples.logicdesigner.model.Circuit16;
import org.eclipse.gef.examples.logicdesigner.model.Circuit24;
import org.eclipse.gef.examples.logicdesigner.model.Circuit32;
import org.eclipse.gef.examples.logicdesigner.model.CircuitD;
import org.eclipse.gef.examples.logicdesigner.model.ClockOutput;
import org.eclipse.gef.examples.logicdesigner.model.Controller;
import org.eclipse.gef.examples.logicdesigner.model.DipSwitch;
import org.eclipse.gef.examples.logicdesigner.model.GroundOutput;
import org.eclipse.gef.examples.logicdesigner.model.LED;
import org.eclipse.gef.examples.logicdesigner.model.LED1;
import org.eclipse.gef.examples.logicdesigner.model.LiveOutput;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagram;
import org.eclipse.gef.examples.logicdesigner.model.LogicElement;
import org.eclipse.gef.examples.logicdesigner.model.LogicLabel;
import org.eclipse.gef.examples.logicdesigner.model.LogicLabelId;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;
import org.eclipse.gef.examples.logicdesigner.model.MemoryID;
import org.eclipse.gef.examples.logicdesigner.model.Wire;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.print.PrintGraphicalViewerOperation;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IWorkbenchPartSite;

/**
 * Each instance owns one shell, at most one live clock thread reference and the side-panel text
 * fields; the pin-name table is static, so all instances share it.
 */
public abstract class BaseWidget {

	/**
	 * Set by run and also stored in global.shell; the dialogs and child shells opened from this
	 * class are parented on it.
	 */
	protected Shell shell;
	/**
	 * User defined request.
	 */
	private Request request;

	protected ZoomManager zoomManager;

	/**
	 * Control Diagram
	 */
	private ASMGraphControl control;

	/**
	 * Read through isClkStarted; Start Clock sets it to true once the tick thread has been
	 * started.
	 */
	private boolean clkStarted = false;

	/**
	 * Scratch layout objects that each create...Group method reassigns; their values matter only
	 * for the group being built at that moment.
	 */
	GridLayout glayout;
	GridData gdata;
	/**
	 * Request types that the Increment and Decrement buttons send, through getCommand, to the
	 * selected LED parts.
	 */
	private static final String INCREMENT_REQUEST = "Increment"; //$NON-NLS-1$
	private static final String DECREMENT_REQUEST = "Decrement"; //$NON-NLS-1$
	public static final String INCREMENT = "Increment LED"; //$NON-NLS-1$
	public static final String DECREMENT = "Decrement LED"; //$NON-NLS-1$
	/**
	 * START_REQUEST is sent to the selected clock parts on each clock tick, and STOP_REQUEST by
	 * Stop Clock.
	 */
	public static final String START_REQUEST = "Start"; //$NON-NLS-1$
	public static final String STOP_REQUEST = "Stop"; //$NON-NLS-1$
	public static final String PORT_REQUEST = "Port"; //$NON-NLS-1$
	/**
	 * The clock tick thread; null until Start Clock calls createThread. Stop Clock interrupts it,
	 * and the InterruptedException handler then ends its loop.
	 */
	private Thread th = null;

	/**
	 * Set on each tick from the selected clock parts. Only the last part examined counts: false if
	 * it has no outgoing wire, true if it has one.
	 */
	boolean haveChildStart = true;
	/**
	 * Set by Stop Clock in the same way as haveChildStart; Stop Clock re-runs global.keepTrack
	 * only while it is true.
	 */
	boolean haveChildStop = true;

	// used to check if logic diagram has been updated by the clock
	volatile boolean clockUpdated = false;

	/**
	 * Held as a field because the Do Case Analysis listener is created before this button and must
	 * be able to enable it.
	 */
	ToolItem analysisNo = null;

	/**
	 * Port counts typed in the Dynamic Port Circuit group; Set Port parses them as integers and
	 * copies them into global.cktInput and global.cktOutput.
	 */
	Text cktPortInput;
	Text cktPortOutput;

	/**
	 * Shared input for the Label and Name buttons; Clear Screen empties it.
	 */
	Text lbeltext;

	int timePeriod = 2;

	Button loadM;
	Button showM;

	int loadcount = 0;

	Button loadCon;
	Button showCon;
	Button editCon;

	Text pinc;
	/**
	 * Read-only display that Show User Id fills with the identity text found in the diagram.
	 */
	Text idText;
	Text idTextState; // for controller
	/**
	 * Read-only display that Show Component Name fills.
	 */
	Text nameText;
	JDialog fs;
	JFrame frame = null;

	private boolean visible = false;

	ChildShell cs;

	/**
	 * Set by Save to record whether a LogicLabelId was found among the top-level parts. It decides
	 * between saving at once and first asking for the user's name and number.
	 */
	protected boolean b = false;
	/**
	 * Name and number typed in the Save prompt, joined by one space; it becomes the contents of
	 * the new LogicLabelId.
	 */
	String strId = ""; 

	/**
	 * Tracks the grid toggle. It starts true and flips together with the viewer's
	 * SnapToGrid.isEnabled and SnapToGrid.isVisible properties.
	 */
	protected boolean gridEnabled = true;
	public boolean controllerSelected = false;

	public boolean showState = false;

	public String ShowStateRow = null; // for controller state display

	/**
	 * Receives the LogicLabelId text seen while Save as Component moves the diagram's parts into
	 * the new component; the label itself stays in the diagram.
	 */
	private String idtxt = "";

	/**
	 * Called by run after the side panel is built, so the control it adds lands after the panel in
	 * the shell's two-column grid.
	 */
	public abstract void createPartControl(Composite parent);

	protected abstract EditDomain getEditDomain();

	protected abstract void setEditDomain(EditDomain editDomain);

	protected abstract CommandStack getCommandStack();

	protected abstract Control getGraphicalControl();

	protected abstract GraphicalViewer getGraphicalViewer();

	protected abstract LogicDiagram getLogicDiagram();

	protected abstract void setLogicDiagram(LogicDiagram diagram);

	/**
	 * The Open handler passes each LogicDiagram read from a .logic file here and calls
	 * loadProperties straight after.
	 */
	protected abstract void setContents(Object o);

	/**
	 * Called by both Save paths just before the root model is written to the object stream, so the
	 * file holds the current properties.
	 */
	protected abstract void saveProperties();

	protected abstract void loadProperties();

	/**
	 * Builds the shell and runs the event loop until the shell is disposed, then releases the
	 * waveform window and the display. On web platforms it returns right after opening the shell
	 * and leaves event handling to the platform.
	 */
	protected void run() {
		Display d = Display.getDefault();
		if (d.isDisposed()) {
			d = Display.getDefault();
		}

		shell = new Shell(d);

		// Title is instantiating class' name
		String appName = getClass().getName();
		// Keeps only the simple class name. For a subclass org.example.LogicEditor the title
		// becomes LogicEditor; with no dot, lastIndexOf gives -1 and the whole name is kept.
		appName = appName.substring(appName.lastIndexOf('.') + 1);
		shell.setText(appName);

		// Makes the main shell reachable by other code through global.shell.
		global.shell = shell;

		// The toolbar is created first, so it is the shell's first child; its GridData spans both
		// columns of the layout set on the next line.
		createToolbar(shell);
		shell.setLayout(new GridLayout(2, false));

		// Left column: a vertically filling panel that holds the groups built by createButton.
		Composite localShell = new Composite(shell, SWT.NONE);
		localShell.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		localShell.setLayout(new GridLayout());

		createButton(localShell);

		createPartControl(shell);
		
		cs = new ChildShell(shell);

		Control childCtrl = null;
		Control[] children = shell.getChildren();

		// The shell's last child control, added after the toolbar and side panel, gets FILL_BOTH
		// so it takes the remaining space of the window.
		childCtrl = (Control) children[children.length - 1];
		childCtrl.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		shell.open();

		// SWT web platforms run their own event loop, so the loop below and the disposal after it
		// are skipped.
		if (isWeb())
			return;
		// Each pass first handles a pending clock tick and then dispatches events. After each tick
		// the clock thread wakes the display, so this check runs soon after the flag is set.
		while (!shell.isDisposed()) {

			// act once the clock has updated the logic diagram
			if (clockUpdated) {
				// The START commands have already run on the selected clocks; keepTrack rebuilds
				// the shared description of the circuit from the viewer's top-level parts before
				// the checks below use it.
				global.keepTrack(getGraphicalViewer().getContents()
						.getChildren()); // keeps track of the text
				// representation of the logic
				// elements
				if (global.ifcontainController() == 1 && control == null) {
					// The ASM chart viewer is built once, on the first tick that finds exactly one
					// controller; later ticks reuse it and only repaint.
					control = new ASMGraphControl(global.stateTable, 20,
							global.controlIn);
				}
				global.topoSort(); // do the topo sort again for checking
				// for race around condition

				if(global.isPossibleRaceAround){
					// The warning is modal and appears on every tick for as long as topoSort keeps
					// the flag set.
					MessageBox dialog = new MessageBox(shell,SWT.ICON_QUESTION | SWT.OK);
					dialog.setText("Attention!");
					dialog.setMessage("There is a possible race around condition in the circuit.");
					dialog.open();
				}
				global.getdata(); // get data from keypad, DIP,Clock and
				// keep in queue

				// if some of the stored controller ID are present in the queue
				// call the performAction and store it in controller special
				// global variable
				// name currStateRow
				ShowStateRow = global.getdataState();

				// The display shows global.currStateRow, not the returned value; the return value
				// only decides whether the display is updated.
				if(ShowStateRow != null){
					idTextState.setText(global.currStateRow);
				}

				if(control != null){
					control.stDiagram.repaint();   
				}

				global.clearVisited(); // set informtion to original state
				// The flag is cleared last. The clock thread waits while it is true, so the next
				// tick is scheduled only after this pass has finished.
				clockUpdated = false;
			}
			// readAndDispatch returns false when no work is queued, and the thread then sleeps
			// until an event or the clock thread's wake call arrives.
			while (!d.readAndDispatch()) {
				d.sleep();
			}

		}
		// Once the shell has closed, the waveform window held in global.f is disposed if it
		// exists, whatever its visibility.
		if (shell.isDisposed() && global.f != null) {
			if (isVisible() || !isVisible())
				global.f.dispose();
		}

		d.dispose();

	}

	/**
	 * Returns false when global.f is null or not showing on screen; otherwise it returns that
	 * window's own visibility.
	 */
	public boolean isVisible() {
		boolean b= false;
		if(global.f != null){
			if(global.f.isShowing())
				b = global.f.isVisible();
		}
		return b;
	}

	/**
	 * Shows or hides the waveform window and does nothing while global.f is null. Show waveform
	 * calls it with true.
	 */
	public void setVisible(boolean visible) {
		if(global.f != null){
			global.f.setVisible(visible);}
	}

	public boolean isClkStarted() {
		return clkStarted;
	}

	public void setClkStarted(boolean clkStarted) {
		this.clkStarted = clkStarted;
	}

	/**
	 * Builds every toolbar button and its listener. Buttons appear in creation order, and
	 * separators split them into file, export, simulation, clock, log, edit, zoom, display and
	 * identity actions. Icons are loaded relative to the Buddy class.
	 */
	private void createToolbar(Shell shell) {

		final ToolBar tb = new ToolBar(shell, SWT.WRAP);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.horizontalSpan = 2;
		tb.setLayoutData(gridData);

		final ToolItem open = new ToolItem(tb, SWT.PUSH);
		open.setToolTipText("Open");
		Image im = ImageDescriptor.createFromFile(Buddy.class, "icons/open.png").createImage();
		open.setImage(im);
		open.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Set before the dialog opens, so it stays set even when the user cancels.
				global.opened = true;

				FileDialog dialog = new FileDialog(shell, SWT.OPEN);
				String path = dialog.open();

				if (path == null)
					return;

				if (path != null) {

					// The extension is the text after the last dot: /tmp/adder.logic gives logic.
					// A path with no dot gives back the whole path, because lastIndexOf returns
					// -1.
					int s1 = path.lastIndexOf(".");
					if (path.substring(s1 + 1).equals("logic")) {

						File file = new File(path);
						file.getName();

						ObjectInputStream inputStream = null;
						try {
							// only the circuit model's own types may be read from the file
							inputStream = new ObjectInputStream(new FileInputStream(path)) {
								@Override
								protected Class<?> resolveClass(ObjectStreamClass desc)
										throws IOException, ClassNotFoundException {
									// The class is resolved first and checked afterwards. Arrays
									// are unwrapped to their element type, so Wire[][] is judged
									// as Wire, and primitive elements such as int[] pass.
									Class<?> type = super.resolveClass(desc);
									Class<?> base = type;
									while (base.isArray())
										base = base.getComponentType();
									// Any other type stops reading with InvalidClassException. The
									// IOException handler below prints it, and any diagram already
									// set from the file stays in place.
									if (!base.isPrimitive() && !isModelType(base.getName()))
										throw new InvalidClassException(desc.getName(),
												"Unexpected type in circuit file");
									return type;
								}
							};

							Object obj = null;
							// Reads objects until the stream ends; the EOFException that ends a
							// normal read is swallowed below. Each LogicDiagram read replaces the
							// viewer contents, so if a file holds several, the last one stays
							// shown.
							while ((obj = inputStream.readObject()) != null) {
								if (obj instanceof LogicDiagram) {
									LogicDiagram ld = (LogicDiagram) obj;
									setContents(ld);
									loadProperties();

								}
							}
						} catch (EOFException e1) {
							// done!
						} catch (ClassNotFoundException ex) {
							ex.printStackTrace();
						} catch (FileNotFoundException ex) {
							ex.printStackTrace();
						} catch (IOException ex) {
							ex.printStackTrace();
						} finally {
							try {
								if (inputStream != null)
									inputStream.close();
							} catch (IOException ex) {
								ex.printStackTrace();
							}
						}
					} else {
						MessageBox dialog1 = new MessageBox(shell, SWT.ICON_QUESTION | SWT.OK);
						dialog1.setText("Attention!");
						dialog1.setMessage("Please select a valid circuit with .logic file extension!");
						dialog1.open();
					}

				}
				// Runs once a file has been chosen, whether or not it loaded; a cancelled dialog
				// returns before this point. The grid is then made visible again.
				global.clearAllGlobalVariables();
				getGraphicalViewer().setProperty(
						"SnapToGrid.isVisible", true);
			}
		});

		final ToolItem save = new ToolItem(tb, SWT.PUSH);
		save.setToolTipText("Save");
		im = ImageDescriptor.createFromFile(Buddy.class, "icons/save.png").createImage();
		save.setImage(im);
		save.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				String idtxt = "";

				// get the user id from the diagram
				List id = getGraphicalViewer().getContents().getChildren();
				b = false;

				for (int i = 0; i < id.size(); i++) {
					Object o = id.get(i);
					EditPart part = (EditPart) o;
					LogicSubpart ls = (LogicSubpart) part.getModel();
					if (ls instanceof LogicLabelId) {
						idtxt = ((LogicLabelId) ls).getLabelContents();
						b = true;
						break;
					}
				}

				// With an identity present the diagram is written at once. Otherwise the user is
				// asked for a name and roll number, and a hidden LogicLabelId is added before
				// writing.
				if (b) {
					FileDialog dialog = new FileDialog(shell, SWT.SAVE);
					dialog.setFilterNames(new String[] { "logic Files", "All Files (*.*)" }); //$NON-NLS-1$ //$NON-NLS-2$
					dialog.setFilterExtensions(new String[] { "*.logic", "*.*" }); //$NON-NLS-1$ //$NON-NLS-2$
					dialog.setFileName("yourFile.logic");
					dialog.setOverwrite(true);

					String str = dialog.open();
					// A cancelled dialog leaves the diagram and the command stack untouched.
					if (str == null)
						return;
					ObjectOutputStream outputStream = null;
					if (getGraphicalViewer().getContents() != null
							|| str != null) {
						try {
							// Properties are pushed into the model before the root LogicSubpart is
							// serialised, which matches the Open path calling setContents and then
							// loadProperties.
							saveProperties();
							outputStream = new ObjectOutputStream(
									new FileOutputStream(str));
							outputStream
							.writeObject(((LogicEditPart) getGraphicalViewer()
									.getContents()).getLogicSubpart());
							// The stack is marked clean only when writing succeeded; an exception
							// skips this line and goes straight to the catch.
							getCommandStack().markSaveLocation();
						} catch (Throwable th) {
							// Any failure, errors included, is only printed; the finally block
							// still flushes and closes the stream.
							th.printStackTrace();
						} finally {
							try {
								if (outputStream != null) {
									outputStream.flush();
									outputStream.close();
								}
							} catch (IOException ex) {
								ex.printStackTrace();
							}
						}
					}
				} else if (!b) {
					// A 350 by 300 prompt with two text fields. It closes itself only after a file
					// has been chosen and written; it stays open if both fields are empty or the
					// file dialog is cancelled.
					ChildShell s1 = new ChildShell(shell, 350, 300);

					final Label label1 = new Label(s1.child, SWT.NONE);
					label1.setText("Enter Your Name :");
					label1.setBounds(20, 50, 140, 25);
					final Text txt1 = new Text(s1.child, SWT.BORDER);
					txt1.setBounds(160, 50, 140, 25);

					final Label label2 = new Label(s1.child, SWT.NONE);
					label2.setText("Enter Your Roll No. :");
					label2.setBounds(20, 100, 140, 25);
					final Text txt2 = new Text(s1.child, SWT.BORDER);
					txt2.setBounds(160, 100, 140, 25);

					Button btn = new Button(s1.child, SWT.PUSH);
					btn.setText("Enter");
					btn.setBounds(100, 150, 50, 25);

					btn.addSelectionListener(new SelectionAdapter() {
						@Override
						public void widgetSelected(SelectionEvent e) {

							// Two empty fields give exactly one space, which is refused. One
							// filled field passes: A and an empty second field give A followed by
							// a trailing space.
							strId = txt1.getText() + " " + txt2.getText();
							if (!strId.equals(" ")) {
								FileDialog dialog = new FileDialog(shell,
										SWT.SAVE);
								dialog.setFilterNames(new String[] {
										"logic Files", "All Files (*.*)" });
								dialog.setFilterExtensions(new String[] {
										"*.logic", "*.*" });
								dialog.setFileName("yourFile.logic");
								dialog.setOverwrite(true);

								String str = dialog.open();
								if (str == null)
									return;
								// The identity label is unselectable and hidden. It is added to
								// the diagram before saving so the file carries it, and it stays
								// there even if writing then fails.
								LogicLabelId lb = new LogicLabelId();
								lb.setSelectable(false);
								lb.setVisibilityValue(false);
								getLogicDiagram().addChild(lb);
								lb.setLabelContents(strId);
								ObjectOutputStream outputStream = null;
								if (getGraphicalViewer().getContents() != null
										|| str != null) {
									try {
										saveProperties();

										outputStream = new ObjectOutputStream(
												new FileOutputStream(str));
										outputStream
										.writeObject(((LogicEditPart) getGraphicalViewer()
												.getContents())
												.getLogicSubpart());
										getCommandStack().markSaveLocation();
									} catch (Throwable th) {
										th.printStackTrace();
									} finally {
										try {
											if (outputStream != null) {
												outputStream.flush();
												outputStream.close();
											}
										} catch (IOException ex) {
											ex.printStackTrace();
										}
									}
								}
								s1.child.dispose();
							}

						}
					});
				}
			}

		});

		ToolItem sp = new ToolItem(tb, SWT.SEPARATOR);

		final ToolItem saveC =  new ToolItem(tb, SWT.PUSH);
		saveC.setToolTipText("Save as Component. Rename your inputs and outputs before saving");
		im = ImageDescriptor.createFromFile(Buddy.class, "icons/saveComp.png").createImage();
		saveC.setImage(im);
		saveC.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// The pin-name table records which terminal numbers already have a line in
				// pinconfig; clearing it lets the new component list every terminal again.
				BaseWidget.this.clearName();
				final StringBuffer pinconfig = new StringBuffer();
				pinconfig.append("Circuit:\n Terminal number starting from" +
						" top-left corner from left to right.\n"); 

				// Only top-level parts count. An empty diagram is refused before any shared state
				// is touched.
				List id = getGraphicalViewer().getContents().getChildren();

				// check if there is any gates in the drawing
				if(id == null || id.size() == 0){
					MessageBox dialog1 = new MessageBox(shell,SWT.ICON_QUESTION | SWT.OK);
					dialog1.setText("Attention!");
					dialog1.setMessage("No circuit is built to save as component!");
					dialog1.open();
					return;
				}

				// keepTrack and count_in_out fill global.inp, global.outp and global.inout. This
				// code reads inout indices 0..inp-1 as the input parts and inp..inp+outp-1 as the
				// output parts.
				global.keepTrack(id);
				global.count_in_out();

				// The new component. TERMINALS_OUT is indexed by input position, and TERMINALS_IN
				// by the outputs' position in global.inout, which counts the inputs first.
				final CircuitD ckt = new CircuitD();
				final int x = global.inp;
				final int y = global.outp;

				Display.getDefault();  //create "display"

				// A separate top-level shell, not parented on the main shell, collects one new
				// name per terminal.
				Shell s1 =   new Shell ();         //create "shell"

				RowLayout layout = new RowLayout();  //create layout
				layout.marginLeft = 20;
				layout.marginTop = 20;
				layout.justify=true;

				s1.setLayout(layout);                 //set layout on "shell"

				s1.setLayout(layout);
				s1.setSize(450, 600);
				s1.setText("Enter Terminals Information");

				final Label Alert = new Label(s1,SWT.NONE);
				Alert.setText(" Please Resize the Window");

				// inputs[i] holds the new name for global.inout entry i and sits next to a label
				// with that part's current name.
				Text inputs[] = new Text[x];

				for(int i =0; i < x ; i++){

					global.inout.get(i);
					final Label label1 = new Label(s1, SWT.NONE);
					label1.setText(global.inout.get(i).getName());
					label1.setBounds(20, 50*(i+1), 140, 25);
					final Text txt1 = new Text(s1, SWT.BORDER);
					inputs[i] = txt1;

				}

				// outputs[j] holds the new name for global.inout entry x+j.
				Text outputs[] = new Text[y];   

				for(int i =x, j=0; i < x+y;i++,j++ ){

					LogicSubpart name = global.inout.get(i);
					final Label label1 = new Label(s1, SWT.NONE);
					label1.setText(name.getName());
					label1.setBounds(320, 50*(j+1), 140, 25);
					final Text txt1 = new Text(s1, SWT.BORDER);
					outputs[j] = txt1;

				}

				final Label Module = new Label(s1, SWT.NONE);
				Module.setText(" Enter module Name");
				final Text MouduleName = new Text(s1, SWT.BORDER);
				System.out.println("ENTERED..." + MouduleName);

				Button btn = new Button(s1, SWT.PUSH);
				btn.setText("Enter");
				btn.setBounds(300, 50*(x+1), 70, 25);


				s1.open();

				btn.addSelectionListener(new SelectionAdapter() {
					@Override
					public void widgetSelected(SelectionEvent e) {

						// Renaming happens first, so the pin list and the saved XML carry the
						// typed names; an empty field sets an empty name.
						for(int i=0; i < x+y; i++ ){

							LogicSubpart ls = global.inout.get(i);

							if( i < x) 
								ls.setName(inputs[i].getText());
							else
								ls.setName(outputs[i-x].getText());
						}

						pinconfig.append("Input:\n");

						//Making connections with the circuit
						for(int i=0; i < x; i++){

							// Each outgoing wire of an input part is redirected. A new hidden wire
							// runs from the component's output terminal i to the old target, and
							// the old wire is detached from the input part, re-sourced on the
							// component and hidden.
							LogicSubpart ls = global.inout.get(i);

							Enumeration outWiretargetList = ls.getSourceConnections().elements();

							while(outWiretargetList.hasMoreElements()){

								Wire w = (Wire) outWiretargetList.nextElement();
								connect(ckt, ckt.TERMINALS_OUT[i], w.getTarget(),w.getTargetTerminal());

								w.getSource().disconnectOutput(w);
								w.setSource(ckt);
								w.setSourceTerminal(ckt.TERMINALS_OUT[i]);
								w.setVisibilityValue(false);

								// Only the first wire of a terminal adds a line. With terminal 1
								// named A and two wires, one line Terminal 1 : A is written, and
								// the table then holds 1 for key 1.
								if(getName(i+1) == 0){
									pinconfig.append("Terminal "+(i+1)+" : "+ ls.getName()+"\n");
									setName(i+1,1);
								}
							}
						}

						pinconfig.append("Output:\n");

						for(int i=x; i < x+y; i++){

							// Each incoming wire of an output part gets a new hidden wire from its
							// source to TERMINALS_IN[i], where i counts the inputs first: with 2
							// inputs, the first output uses index 2. The old wire is detached at
							// both ends and retargeted at the component.
							LogicSubpart ls = global.inout.get(i);
							Enumeration inWiretargetList = ls.getTargetConnections().elements();

							while(inWiretargetList.hasMoreElements()){

								Wire w = (Wire) inWiretargetList.nextElement();
								connect(w.getSource(), w.getSourceTerminal(), ckt,ckt.TERMINALS_IN[(i)]);

								w.getTarget().disconnectInput(w);
								w.getSource().disconnectOutput(w);
								w.setTarget(ckt);
								w.setTargetTerminal(ckt.TERMINALS_IN[(i)]);
								w.setVisibilityValue(false);


								// Output terminals are numbered after the inputs, so with 2 inputs
								// the first output line reads Terminal 3.
								if(getName(i+1) == 0){
									pinconfig.append("Terminal "+ (i+1)+" : "+ls.getName()+"\n");
									setName(i+1, 1);
								}
							}

						}

						// remove all the labels and insert this inside
						List<LogicElement> ids = getLogicDiagram().getChildren();

						// The loop walks backwards because removeChild shrinks the list; a forward
						// walk would skip the element after each removal.
						for(int i= ids.size()-1; i >= 0; i--){


							LogicSubpart ls = (LogicSubpart) ids.get(i);

							// The identity label stays in the diagram; its text is only copied
							// into the idtxt field.
							if (ls instanceof LogicLabelId) {
								idtxt = ((LogicLabelId) ls).getLabelContents();
							}else if(global.inout.containsValue(ls))
								getLogicDiagram().removeChild(ls);
							else {
								// Every other part moves into the component and is hidden; after
								// each move, all of the component's children are set to (0,0).
								ckt.addChild(ls);
								ls.setVisibilityValue(false);
								getLogicDiagram().removeChild(ls);
								for (LogicElement elm : ckt.getChildren()) {
									((LogicSubpart) elm).setLocation(new Point(0, 0));
								}
							}
						}


						// The module-name label is added last. It is sized 5 pixels smaller than
						// the component in each direction after setChildren has fixed the
						// component's size: a CircuitD with 2 inputs and 3 outputs is 60x45, so
						// the label is 55x40.
						final LogicLabel lb = new LogicLabel();

						lb.setLabelContents(" " + MouduleName.getText());

						String SName = MouduleName.getText();

						// The suggested file name is the module name plus .cmp, and the dialog
						// shows it with a leading space.
						SName = SName.concat(".cmp");

						setChildren(ckt);

						lb.setSize(new Dimension(ckt.getSize().width-5, ckt.getSize().height-5));
						lb.setSelectable(false);
						ckt.addChild(lb);

						ckt.setLocation(new Point(10, 10));

						ckt.setPin_config(pinconfig.toString());

						// The component is added to the diagram before the file dialog, so it
						// stays in the drawing even if saving is cancelled or fails.
						getLogicDiagram().addChild(ckt);

						FileWriter fileWriter;
						BufferedWriter out;

						try {
							FileDialog dialog = new FileDialog(shell, SWT.SAVE);
							dialog.setFilterNames(new String[] { "logic Files", "All Files (*.*)" }); //$NON-NLS-1$ //$NON-NLS-2$
							dialog.setFilterExtensions(new String[] { "*.cmp", "*.*" }); //$NON-NLS-1$ //$NON-NLS-2$
							dialog.setFileName(" "+SName);
							dialog.setOverwrite(true);

							// A cancelled dialog returns null; the FileWriter constructor then
							// throws, and the catch below prints the exception.
							String strComponent = dialog.open();


							fileWriter = new FileWriter(strComponent);
						
							out = new BufferedWriter(fileWriter);

							// The whole component object graph, including its hidden children,
							// wires and pin text, is written as XStream XML. toXML returns an
							// empty string on failure, and that string is written instead.
							String str = toXML(ckt);

							out.append(str);

							out.close();

						} catch (Exception exp) {
							exp.printStackTrace();
						}

					}
				});
			}
		});

		ToolItem loadC = new ToolItem(tb, SWT.PUSH);
		loadC.setToolTipText("Load your existing Component.");
		im = ImageDescriptor.createFromFile(Buddy.class, "icons/loadComp.png").createImage();
		loadC.setImage(im);
		loadC.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				try {
					// fromXML shows its own message for a rejected file and returns null, so only
					// a parsed component is added, to the root model of the viewer's contents.
					LogicSubpart ld = fromXML();
					if(ld != null)
						((LogicDiagram) getGraphicalViewer().getContents().getModel()).addChild(ld);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}


			}
		});


		sp = new ToolItem(tb, SWT.SEPARATOR);

		ToolItem print = new ToolItem(tb, SWT.PUSH);
		im = ImageDescriptor.createFromFile(Buddy.class, "icons/print.png").createImage();
		print.setImage(im);
		print.setToolTipText("Export and Print");
		print.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Prints the whole viewer content on the chosen printer; a cancelled dialog
				// returns null and nothing is printed.
				PrintDialog dialog = new PrintDialog(shell, SWT.NULL);
				PrinterData data = dialog.open();
				if (data != null) {
					PrintGraphicalViewerOperation operation = new PrintGraphicalViewerOperation(
							new Printer(data), getGraphicalViewer());
					operation.run("Printing Gef"); //$NON-NLS-1$
				}
			}
		});

		final ToolItem v = new ToolItem(tb, SWT.PUSH);
		im = ImageDescriptor.createFromFile(
				Buddy.class, "icons/vl.png").createImage();

		v.setImage(im);
		v.setToolTipText("Generate Structural Verilog Netlist");
		v.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// The circuit is re-traced from the current top-level parts before the netlist is
				// generated.
				global.keepTrack(getGraphicalViewer().getContents()
						.getChildren());
				global.GenerateStructuralVerilog();

				// The file is opened from the working directory with the system's default handler:
				// through rundll32 and the file's canonical path on Windows, through
				// java.awt.Desktop elsewhere.
				File file = new File("verilogCode.v");

				try {
					if (System.getProperty("os.name").toLowerCase().contains("windows")) {
						String cmd = "rundll32 url.dll,FileProtocolHandler " + file.getCanonicalPath();
						Runtime.getRuntime().exec(cmd);
					} else
						Desktop.getDesktop().open(file);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		});

		sp = new ToolItem(tb, SWT.SEPARATOR);

		final ToolItem analysis = new ToolItem(tb, SWT.PUSH);
		analysis.setToolTipText("Do Case Analysis");
		im = ImageDescriptor
				.createFromFile(Buddy.class, "icons/ms.png")
				.createImage();

		analysis.setImage(im);
		analysis.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// This button and analysisNo act as a pair: pressing one disables it and enables
				// the other, and global.doAnalysis records which mode is on.
				global.doAnalysis = true;
				analysis.setEnabled(false); //due to radio button action disable the do analysis button
				analysisNo.setEnabled(true);
			}
		});

		ToolItem execute = new ToolItem(tb, SWT.PUSH);
		execute.setToolTipText("Simulate");
		im = ImageDescriptor.createFromFile(Buddy.class, "icons/execute.png").createImage();
		execute.setImage(im);
		execute.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				global.keepTrack(getGraphicalViewer().getContents().getChildren());

				// Handle multiple clock case
				global.ifcontainController();
				// Three cases. No multiple clocks and at most one controller runs topoSort.
				// Multiple clocks with exactly one controller warns about clock domains. More than
				// one controller warns about controllers. Multiple clocks with no controller
				// matches none of them, and nothing is shown.
				if (!global.ifClkCountMoreThanOne() && global.ifcontainController() <= 1) {
					global.topoSort();

					if(global.isPossibleRaceAround){
						MessageBox dialog1 = new MessageBox(shell,SWT.ICON_QUESTION | SWT.OK);
						dialog1.setText("Attention!");
						dialog1.setMessage("There is a possible race around condition in the circuit.");
						dialog1.open();
					}
					// The visited marks left by topoSort are reset so the next trace starts from a
					// clean state.
					global.clearVisited();

				} else if (global.ifClkCountMoreThanOne() && global.ifcontainController() == 1) {
					MessageBox dialog1 = new MessageBox(shell,SWT.ICON_QUESTION | SWT.OK);
					dialog1.setText("Attention!");
					dialog1.setMessage("Multiple clock domain!\nThere should be a single clock in the design.");
					dialog1.open();
				} else if (global.ifcontainController() > 1) {
					MessageBox dialog1 = new MessageBox(shell,SWT.ICON_QUESTION | SWT.OK);
					dialog1.setText("Attention!");
					dialog1.setMessage("Multiple controller!\nThere should be a single controller in the design.");
					dialog1.open();
				}

			}
		});

		analysisNo = new ToolItem(tb, SWT.PUSH);
		analysisNo.setToolTipText("Do Not Do Case Analysis");
		im = ImageDescriptor
				.createFromFile(Buddy.class, "icons/bs.png")
				.createImage();

		analysisNo.setImage(im);

		if(!global.doAnalysis)
			analysisNo.setEnabled(false);

		analysisNo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				analysisNo.setEnabled(false); //due to radio button action disable the do not do analysis button
				analysis.setEnabled(true);
				global.doAnalysis = false;
			}
		});

		ToolItem ru = new ToolItem(tb, SWT.PUSH);
		ru.setToolTipText("Resolve Unknowns by Gate by Gate Simulation");
		im = ImageDescriptor
				.createFromFile(Buddy.class, "icons/ru.png")
				.createImage();

		ru.setImage(im);
		ru.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				global.resolveUnknownByGbyGsimulation();

			}
		});



		sp = new ToolItem(tb, SWT.SEPARATOR);

		final ToolItem ti3 = new ToolItem(tb, SWT.PUSH);
		im = ImageDescriptor.createFromFile(Buddy.class, "icons/toolClk.gif").createImage();
		ti3.setImage(im);
		ti3.setToolTipText("Start Clock");
		ti3.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// The circuit is traced and its graph set before the selection check, so this
				// happens even when the selection is not made only of clocks.
				global.keepTrack(getGraphicalViewer().getContents().getChildren());
				global.set_graph();

				// Start needs a non-empty selection made only of clock parts and a single clock in
				// the design. The Start button then stays disabled until Stop enables it again.
				if (canPerformClockAction()) {
					if (!global.ifClkCountMoreThanOne()) {
						ti3.setEnabled(false);
						// Each start creates a new thread, and th refers to the latest one, which
						// is the one Stop interrupts.
						th = createThread();
						th.start();
						setClkStarted(true);
					} else {
						MessageBox dialog1 = new MessageBox(shell,SWT.ICON_QUESTION | SWT.OK);

						dialog1.setText("Attention!");
						dialog1.setMessage("Multiple clock domain!\nThere should be a single clock in the design.");
						dialog1.open();

					}
				} else {
					System.err.println("Cannot perform Start Clock action....");
				}
			}
		});

		final ToolItem ti4 = new ToolItem(tb, SWT.PUSH);
		im = ImageDescriptor.createFromFile(Buddy.class, "icons/toolClkN.gif").createImage();
		ti4.setImage(im);
		ti4.setToolTipText("Stop Clock");
		ti4.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// The request field is set before the checks because getCommand reads it to ask
				// each selected part for its stop command.
				request = new Request(STOP_REQUEST);

				// Handle multiple clock case
				if (!global.ifClkCountMoreThanOne()
						&& global.ifcontainController() <= 1) {

					if (canPerformClockAction()) {
						ti3.setEnabled(true);

						List parts = getGraphicalViewer()
								.getSelectedEditParts();
						// haveChildStop ends up reflecting only the last selected clock: false if
						// it drives no wire, true if it drives at least one.
						for (int i = 0; i < parts.size(); i++) {
							Object o = parts.get(i);
							EditPart part = (EditPart) o;
							ClockOutputEditPart cop = (ClockOutputEditPart) part;
							LogicSubpart ls = (LogicSubpart) part.getModel();

							if (ls.getSourceConnections().size() == 0)
								haveChildStop = false;

							if (ls.getSourceConnections().size() != 0)
								haveChildStop = true;

							if (cop.isStarted())
								cop.setStarted(false);
						}
						// STOP requests go through the command stack, so they appear in the undo
						// history like edits.
						getEditDomain().getCommandStack().execute(getCommand());
						// the clock thread exists only after Start Clock was used
						if (th != null)
							th.interrupt();

						// The trace is refreshed only when the last selected clock drives
						// something.
						if (haveChildStop) {
							global.keepTrack(getGraphicalViewer().getContents()
									.getChildren());
						}
					} else {
						System.err
						.println("Cannot perform Stop Clock action....");
					}
				} else if (global.ifClkCountMoreThanOne()
						&& global.ifcontainController() == 1) {
					MessageBox dialog1 = new MessageBox(shell,SWT.ICON_QUESTION | SWT.OK);

					dialog1.setText("Attention!");
					dialog1.setMessage("Multiple clock domain!\nThere should be a single clock in the design.");
					dialog1.open();

				} else if (global.ifcontainController() > 1) {
					MessageBox dialog1 = new MessageBox(shell,SWT.ICON_QUESTION | SWT.OK);
					dialog1.setText("Attention!");
					dialog1.setMessage("Multiple controller!\nThere should be a single controller in the design.");
					dialog1.open();
				}
			}
		});

		sp = new ToolItem(tb, SWT.SEPARATOR);
		ToolItem plotgraph = new ToolItem(tb, SWT.PUSH);
		plotgraph.setToolTipText("Show waveform");
		im = ImageDescriptor.createFromFile(Buddy.class, "icons/wave.png").createImage();
		plotgraph.setImage(im);
		plotgraph.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				setVisible(true);
			}
		});

		final ToolItem log = new ToolItem(tb, SWT.PUSH);
		log.setToolTipText("Generate log for case analysis");
		im = ImageDescriptor.createFromFile(Buddy.class, "icons/log.png").createImage();
		log.setImage(im);
		log.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// Nothing happens until global.slog exists. Each time, the log is rewritten in
				// full to log.txt in the working directory and opened the same way as the Verilog
				// file.
				if(global.slog != null){
					FileWriter fileWriter;
					BufferedWriter out;

					try {
						fileWriter = new FileWriter("log.txt");
						out = new BufferedWriter(fileWriter);
						out.append(global.slog.toString());
						out.close();

						File file = new File("log.txt");

						if (System.getProperty("os.name").toLowerCase().contains("windows")) {
							String cmd = "rundll32 url.dll,FileProtocolHandler " + file.getCanonicalPath();
							Runtime.getRuntime().exec(cmd);
						} else
							Desktop.getDesktop().open(file);

					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		});

		sp = new ToolItem(tb, SWT.SEPARATOR);

		ToolItem undo = new ToolItem(tb, SWT.PUSH);
		undo.setToolTipText("Undo");
		im = ImageDescriptor
				.createFromFile(Buddy.class, "icons/undo.png")
				.createImage();
		undo.setImage(im);
		undo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// Undo and redo act on the edit domain's stack and do nothing when there is
				// nothing to undo or redo.
				if (getEditDomain().getCommandStack().canUndo()) {
					getEditDomain().getCommandStack().undo();
				}
			}
		});

		ToolItem redo = new ToolItem(tb, SWT.PUSH);
		redo.setToolTipText("Redo");
		im = ImageDescriptor
				.createFromFile(Buddy.class, "icons/redo.png")
				.createImage();
		redo.setImage(im);
		redo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				if (getEditDomain().getCommandStack().canRedo()) {
					getEditDomain().getCommandStack().redo();
				}
			}
		});

		ToolItem delete = new ToolItem(tb, SWT.PUSH);
		delete.setToolTipText("Delete");
		im = ImageDescriptor
				.createFromFile(Buddy.class, "icons/delete.png")
				.createImage();
		delete.setImage(im);
		delete.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// Deletes the selected parts as one compound command, so a single Undo restores
				// them all.
				getEditDomain().getCommandStack().execute(
						createDeleteCommand(getGraphicalViewer()
								.getSelectedEditParts()));
			}
		});

		// Add the clear screen to toolbar

		ToolItem clrScrn = new ToolItem(tb, SWT.PUSH);
		im = ImageDescriptor
				.createFromFile(Buddy.class, "icons/clear.png")
				.createImage();
		clrScrn.setImage(im);
		clrScrn.setToolTipText("Clear Screen");

		clrScrn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Deletes everything as one command, then flushes the stack so that deletion
				// cannot be undone, and finally resets the shared state and every side-panel text
				// field.
				getEditDomain().getCommandStack().execute(
						createDeleteCommand(getGraphicalViewer().getContents()
								.getChildren()));
				getEditDomain().getCommandStack().flush();
				global.clearAllGlobalVariables();

				idText.setText("");
				idTextState.setText("");
				nameText.setText("");
				cktPortInput.setText("");
				cktPortOutput.setText("");
				lbeltext.setText("");
			}
		});

		sp = new ToolItem(tb, SWT.SEPARATOR);

		// Zoom goes through the root edit part's ZoomManager; the cast requires the viewer's root
		// to be a ScalableFreeformRootEditPart.
		final ToolItem zoomIn = new ToolItem(tb, SWT.PUSH);
		zoomIn.setToolTipText("Zoom In");
		im = ImageDescriptor
				.createFromFile(Buddy.class, "icons/zi.png")
				.createImage();
		zoomIn.setImage(im);
		zoomIn.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				((ScalableFreeformRootEditPart) getGraphicalViewer()
						.getRootEditPart()).getZoomManager().zoomIn();
			}
		});
		final ToolItem zoomOut= new ToolItem(tb, SWT.PUSH);
		zoomOut.setToolTipText("Zoom Out");
		im = ImageDescriptor
				.createFromFile(Buddy.class, "icons/zo.png")
				.createImage();
		zoomOut.setImage(im);
		zoomOut.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				((ScalableFreeformRootEditPart) getGraphicalViewer()
						.getRootEditPart()).getZoomManager().zoomOut();
			}
		});

		sp = new ToolItem(tb, SWT.SEPARATOR);

		final ToolItem ti1 = new ToolItem(tb, SWT.PUSH);
		im = ImageDescriptor
				.createFromFile(Buddy.class, "icons/plus.gif")
				.createImage();
		ti1.setImage(im);
		ti1.setToolTipText("Increment Digital Display");
		ti1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// One compound command covers all selected LEDs, so a single Undo reverses a whole
				// increment.
				request = new Request(INCREMENT_REQUEST);
				// canPerformAction refuses the action if any selected part is not an LED, or is an
				// LED fed by a wire.
				if (canPerformAction()) {
					getEditDomain().getCommandStack().execute(getCommand());
				} else {
					System.err.println("Cannot perform Increment action....");
				}
			}
		});

		final ToolItem ti2 = new ToolItem(tb, SWT.PUSH);
		im = ImageDescriptor
				.createFromFile(Buddy.class, "icons/minus.gif")
				.createImage();
		ti2.setImage(im);
		ti2.setToolTipText("Decrement Digital Display");
		ti2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				request = new Request(DECREMENT_REQUEST);
				if (canPerformAction()) {
					getEditDomain().getCommandStack().execute(getCommand());
				} else {
					System.err.println("Cannot perform Decrement action....");
				}
			}
		});

		sp = new ToolItem(tb, SWT.SEPARATOR);

		final ToolItem pin = new ToolItem(tb, SWT.PUSH);

		im = ImageDescriptor
				.createFromFile(Buddy.class, "icons/chip.gif")
				.createImage();

		pin.setImage(im);
		pin.setToolTipText("Show Pin Configuration");
		pin.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// Shows the pin configuration of the first selected part, and only when every
				// selected part is a circuit, memory or CPU unit.
				if(circuitUnit()){
					List parts = getGraphicalViewer().getSelectedEditParts();
					Object o = parts.get(0);	
					if (!(o instanceof EditPart)) {
						return;
					}
					EditPart part = (EditPart) o;
					String str = ((LogicSubpart) part.getModel()).getPin_config();

					ChildShell frame = new ChildShell(shell);
					frame.pinConfigShow(str);
				}	

			}
		});

		ToolItem name = new ToolItem(tb, SWT.PUSH);

		im = ImageDescriptor
				.createFromFile(Buddy.class, "icons/info.png")
				.createImage();

		name.setImage(im);
		name.setToolTipText("Show Component Name");
		name.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				if(getGraphicalViewer().getSelectedEditParts().size() == 0)
					return;

				// Before simulation the temporary name is shown, after it the name set by the
				// user; wires show their temporary name in both cases. With several parts
				// selected, the last one's name is shown.
				if (!global.simulated) {
					global.keepTrack(getGraphicalViewer().getContents()
							.getChildren());

					getGraphicalViewer().getSelectedEditParts().get(0);
					String nmtxt = "";
					List parts = getGraphicalViewer().getSelectedEditParts();

					for (int i = 0; i < parts.size(); i++) {
						Object o1 = parts.get(i);
						if (!(o1 instanceof EditPart)) {
							return;
						}
						EditPart part = (EditPart) o1;
						if (part.getModel() instanceof Wire)
							nmtxt = ((Wire) part.getModel()).getTempName();
						else
							nmtxt = ((LogicSubpart) part.getModel()).getTempName();
					}

					// A part with no name shows an empty field rather than passing null to
					// setText.
					if (nmtxt == null)
						nmtxt = "";

					nameText.setText(nmtxt);
				} else {
					getGraphicalViewer().getSelectedEditParts().get(0);
					String nmtxt = "";
					List parts = getGraphicalViewer().getSelectedEditParts();

					for (int i = 0; i < parts.size(); i++) {
						Object o1 = parts.get(i);
						if (!(o1 instanceof EditPart)) {
							return;
						}
						EditPart part = (EditPart) o1;
						if (part.getModel() instanceof Wire)
							nmtxt = ((Wire) part.getModel()).getTempName();
						else
							nmtxt = ((LogicSubpart) part.getModel()).getName();

						System.out.println("name: " + nmtxt);
					}

					if (nmtxt == null)
						nmtxt = "";

					nameText.setText(nmtxt);
				}
			}
		});

		sp = new ToolItem(tb, SWT.SEPARATOR);


		final ToolItem grid = new ToolItem(tb, SWT.PUSH);
		im = ImageDescriptor
				.createFromFile(Buddy.class, "icons/grid.png")
				.createImage();

		grid.setImage(im);
		grid.setToolTipText("Grid on/off");
		grid.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// Grid snapping and grid visibility are switched together.
				if(!gridEnabled) {
					getGraphicalViewer().setProperty("SnapToGrid.isEnabled", true);
					getGraphicalViewer().setProperty("SnapToGrid.isVisible", true);
					gridEnabled = true;
				} else {
					getGraphicalViewer().setProperty("SnapToGrid.isEnabled", false);
					getGraphicalViewer().setProperty("SnapToGrid.isVisible", false);
					gridEnabled = false;
				}
			}
		});

		name = new ToolItem(tb, SWT.PUSH);

		im = ImageDescriptor
				.createFromFile(Buddy.class, "icons/chngeConnection.png")
				.createImage();

		name.setImage(im);
		name.setToolTipText("Change connection type");
		name.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// Flips the shared connection choice and passes it to the diagram's router
				// property: 1 while the choice is true, 2 while it is false.
				global.setConnChoice(!global.isConnChoice());
				int value;
				if(global.isConnChoice())
					value = new Integer(1);
				else
					value = new Integer(2);


				getLogicDiagram().setPropertyValue(LogicDiagram.ID_ROUTER, value);
			}
		});

		sp = new ToolItem(tb, SWT.SEPARATOR);
		name = new ToolItem(tb, SWT.PUSH);

		im = ImageDescriptor
				.createFromFile(Buddy.class, "icons/rcon.png")
				.createImage();

		name.setImage(im);
		name.setToolTipText("Reset Controller");
		name.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				if(getGraphicalViewer().getSelectedEditParts().size() == 0)
					return;

				getGraphicalViewer().getSelectedEditParts().get(0);
				String nmtxt = "";

				// allowState accepts the selection if any selected part is a Controller, but every
				// selected part is then cast to Controller and reset to state 0.
				if(allowState()){
					List parts = getGraphicalViewer().getSelectedEditParts();
					for (int i = 0; i < parts.size(); i++) {
						Object o1 = parts.get(i);
						if (!(o1 instanceof EditPart)) {
							return;
						}
						EditPart part = (EditPart) o1;
						((Controller) part.getModel()).setState(0); // set controller state to 0
					}
					// The state display is cleared to match the reset.
					idTextState.setText("");
				}

			}
		});

		sp = new ToolItem(tb, SWT.SEPARATOR);

		final ToolItem pinconfig = new ToolItem(tb, SWT.PUSH);
		im = ImageDescriptor
				.createFromFile(Buddy.class, "icons/id.png")
				.createImage();
		pinconfig.setImage(im);
		pinconfig.setToolTipText("Show User Id");
		pinconfig.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				String idtxt = "";

				// get the user id from the diagram
				List id = getGraphicalViewer().getContents().getChildren();

				// Unlike Save, this scan does not stop at the first match, so with several
				// LogicLabelId parts the last one is shown; with none, the field is emptied.
				for (int i = 0; i < id.size(); i++) {
					Object o = id.get(i);
					EditPart part = (EditPart) o;
					LogicSubpart ls = (LogicSubpart) part.getModel();

					if (ls instanceof LogicLabelId) {
						idtxt = ((LogicLabelId) ls).getLabelContents();
					}
				}

				BaseWidget.this.idText.setText(idtxt);
			}
		});        
	}

	
	/**
	 * Builds a hidden wire between two terminals and attaches it at both ends. The wire bypasses
	 * the command stack, so it does not appear in the undo history.
	 */
	protected void connect(LogicSubpart e1, String t1, LogicSubpart e2, String t2) {

	    Wire wire = new Wire();
	    wire.setSource(e1);
	    wire.setSourceTerminal(t1);
	    wire.setTarget(e2);
	    wire.setTargetTerminal(t2);
	    wire.attachSource();
	    wire.attachTarget();
	    wire.setVisibilityValue(false);


	  }  

	/**
	 * Fixes the top-to-bottom order of the side panel: selection and label groups, memory and ASM
	 * chart groups, controller state, component name, then user identification.
	 */
	protected void createButton(Composite localShell) {

		createSelectionGroup(localShell);
		createMemoryGroup(localShell);
		createStateGroup(localShell);
		createNameGroup(localShell);
		createIdentificationGroup(localShell);

	}

	/**
	 * Builds two groups: port counts with a Set Port button, and one shared text field with Label
	 * and Name buttons that write its text into the selection.
	 */
	protected void createSelectionGroup(Composite localShell) {

		Group selectionGroup = new Group(localShell, SWT.NONE);
		selectionGroup.setText("Dynamic Port Circuit");
		glayout = new GridLayout();
		glayout.numColumns = 5;
		selectionGroup.setLayout(glayout);

		gdata = new GridData(GridData.VERTICAL_ALIGN_FILL);
		selectionGroup.setLayoutData(gdata);

		final String[] clks = { "1000", "2000", "3000", "4000", "5000", "6000" }; 

		new Label(selectionGroup, SWT.NONE).setText("In:"); 
		cktPortInput = new Text(selectionGroup, SWT.BORDER);

		new Label(selectionGroup, SWT.NONE).setText("Out:"); 
		cktPortOutput = new Text(selectionGroup, SWT.BORDER);

		gdata = new GridData();
		gdata.widthHint = 15;
		cktPortInput.setLayoutData(gdata);

		gdata = new GridData();
		gdata.widthHint = 15;
		cktPortOutput.setLayoutData(gdata);

		Button setCkt = new Button(selectionGroup, SWT.PUSH);
		setCkt.setText("Set Port");
		setCkt.setToolTipText("Set Port");
		setCkt.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				// Both fields must parse as integers; if either fails, neither global value
				// changes. For example, In 4 and Out x leaves the previous values in place.
				int m, n;
				try {
					m = Integer.parseInt(cktPortInput.getText());
					n = Integer.parseInt(cktPortOutput.getText());
				} catch (NumberFormatException ex) {
					return;
				}
				global.cktInput = m;
				global.cktOutput = n;

			}
		});
		Group labelGroup = new Group(localShell, SWT.NONE);
		labelGroup.setText("Set Labels and Names");
		glayout = new GridLayout();
		glayout.numColumns = 3;
		labelGroup.setLayout(glayout);

		gdata = new GridData(GridData.VERTICAL_ALIGN_FILL);
		labelGroup.setLayoutData(gdata);

		lbeltext = new Text(labelGroup, SWT.BORDER);

		gdata = new GridData();
		gdata.widthHint = 60;
		lbeltext.setLayoutData(gdata);


		Button setLabel = new Button(labelGroup, SWT.PUSH);
		setLabel.setText("Label");

		setLabel.setToolTipText("Set Label");
		setLabel.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				String text = lbeltext.getText();
				// isLabel requires every selected part to be a LogicLabel, so a mixed selection
				// changes nothing.
				if (isLabel()) {

					List parts = getGraphicalViewer()
							.getSelectedEditParts();

					for (int i = 0; i < parts.size(); i++) {

						Object o = parts.get(i);
						if (!(o instanceof EditPart)) {
							return;
						}
						EditPart part = (EditPart) o;

						((LogicLabel) part.getModel())
						.setLabelContents(text);
					}
				}
			}
		});

		Button setname = new Button(labelGroup, SWT.PUSH);
		setname.setText("Name");
		setname.setToolTipText("set names to input/output components");
		setname.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {

				String text = lbeltext.getText();
				// Only the first selected part is renamed, even when several I/O parts are
				// selected; the type test repeats LEDUnit's list.
				if (LEDUnit()) {

					List parts = getGraphicalViewer()
							.getSelectedEditParts();
					Object o = parts.get(0);

					if (!(o instanceof EditPart)) {
						return;
					}
					EditPart part = (EditPart) o;
					LogicSubpart ls = (LogicSubpart) part
							.getModel();

					if (ls instanceof LED || ls instanceof LED1
							|| ls instanceof DipSwitch
							|| ls instanceof LiveOutput
							|| ls instanceof GroundOutput
							|| ls instanceof ClockOutput) {
						ls.setName(text);
					}
				}
			}
		});



	}

	/**
	 * These are the package prefixes a .logic stream may name: the circuit model, draw2d geometry,
	 * and java.lang and java.util for the strings and collections the model holds.
	 */
	private static boolean isModelType(String name) {
		// Matching is by prefix, so classes in subpackages and nested classes of these packages
		// also pass; the caller handles arrays and primitives before calling this.
		return name.startsWith("org.eclipse.gef.examples.logicdesigner.model.")
				|| name.startsWith("org.eclipse.draw2d.geometry.")
				|| name.startsWith("java.lang.")
				|| name.startsWith("java.util.");
	}

	/**
	 * Serialises any object graph to XML with XStream's DOM driver; on failure it prints the trace
	 * and returns an empty string.
	 */
	public static String toXML(Object object) {
		XStream xStream = new XStream(new DomDriver());
		try {
			String str = xStream.toXML(object);
			return str;
		} catch (Exception exp) {
			exp.printStackTrace();
		}
		return "";
	}

	/**
	 * Modal message on the main shell; fromXML uses it for each rejected component file.
	 */
	private void showErrorDialog(String text, String message){
		MessageBox dialog1 = new MessageBox(shell,SWT.ICON_QUESTION | SWT.OK);
		dialog1.setText(text);
		dialog1.setMessage(message);
		dialog1.open();
	}

	/**
	 * Asks for a file and turns it into a LogicSubpart. It returns null when the dialog is
	 * cancelled, the extension is not cmp, the XML is malformed or the XML names a type that is
	 * not allowed. Only errors reading the file are thrown to the caller.
	 */
	private LogicSubpart fromXML() throws FileNotFoundException, IOException {
		// Read the file 
		String strOpen = null;

		FileDialog dialog = new FileDialog(shell, SWT.OPEN);
		String path = dialog.open();

		if (path == null)
			return null;

		String contents = "";

		if (path != null) {

			// Same extension rule as Open: /tmp/adder.cmp gives cmp, and a path with no dot gives
			// the whole path.
			int s1 = path.lastIndexOf(".");
			if (path.substring(s1 + 1).equals("cmp")) {


				FileInputStream inputStream = new FileInputStream(path);

				try{

					// The whole file is read into memory as one string with the platform's default
					// charset before parsing.
					contents = IOUtils.toString(inputStream);

				} finally {

					inputStream.close();
				}

				// Default security denies any type not explicitly allowed. The wildcards admit the
				// circuit model and draw2d geometry packages, subpackages included, on top of the
				// basic types that XStream's defaults permit.
				XStream xstream = new XStream(new DomDriver());
				XStream.setupDefaultSecurity(xstream);
				xstream.allowTypesByWildcard(new String[] {
						"org.eclipse.gef.examples.logicdesigner.model.**",
						"org.eclipse.draw2d.geometry.**" });

				try{
					LogicSubpart logicSubpart = (LogicSubpart) xstream.fromXML(contents);

					return logicSubpart;
				} catch (StreamException e) {
					showErrorDialog("Attention!","Please select a valid component with .cmp file extension!");
					return null;
				} catch (ForbiddenClassException e) {
					showErrorDialog("Attention!","Please select a valid component with .cmp file extension!");
					return null;
				}
			}  else{
				showErrorDialog("Attention!","Please select a valid component with .cmp file extension!");
			}
		}
		return null;

	}

	/**
	 * Builds the Memory group with Load and Show, and the Controller ASM Chart group with New,
	 * Edit and Show.
	 */
	protected void createMemoryGroup(Composite localShell) {

		Group memoryGroup = new Group(localShell, SWT.NONE);
		memoryGroup.setText("Memory");
		glayout = new GridLayout();
		glayout.numColumns = 2;
		memoryGroup.setLayout(glayout);

		gdata = new GridData(GridData.VERTICAL_ALIGN_FILL);
		memoryGroup.setLayoutData(gdata);

		loadM = new Button(memoryGroup, SWT.PUSH);
		loadM.setText("Load");
		loadM.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) { 
				loadMemoryData();
			}
		});

		showM = new Button(memoryGroup, SWT.PUSH);
		showM.setText("Show ");
		showM.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) { 
				showMemoryContents();
			}
		});

		Group controlGroup = new Group(localShell, SWT.NONE);
		controlGroup.setText("Controller ASM Chart");
		glayout = new GridLayout();
		glayout.numColumns = 3;
		controlGroup.setLayout(glayout);

		gdata = new GridData(GridData.VERTICAL_ALIGN_FILL);
		controlGroup.setLayoutData(gdata);


		loadCon = new Button(controlGroup, SWT.PUSH);
		loadCon.setText("New");
		loadCon.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) { 
				loadASMChart();		
			}
		});

		editCon = new Button(controlGroup, SWT.PUSH);
		editCon.setText("Edit");
		editCon.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) { 
				// Edit opens the ASM editor on the controller inputs, state table and input and
				// output strings held in global.
				new ASM_load(shell,global.controlIn,global.stateTable,global.inp_str,global.op_str);
			}
		});


		showCon = new Button(controlGroup, SWT.PUSH);
		showCon.setText("Show");
		showCon.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) { 
				// control is created by the event loop on the first clock tick that finds exactly
				// one controller, so before that, Show only explains what to do.
				if (control != null){
					control.stDiagram.setVisible(true);
				}
				else{
					MessageBox dialog1 = new MessageBox(shell,SWT.ICON_QUESTION | SWT.OK);
					dialog1.setText("Attention!");
					dialog1.setMessage("Simulate the design to generate the graph.");
					dialog1.open();
				}
			}
		});

	}

	/**
	 * Each memory or ASM action opens a new ChildShell on the main shell.
	 */
	protected void showMemoryContents(){
		ChildShell frame = new ChildShell(shell);
		frame.show();
	}

	protected void loadMemoryData(){
		ChildShell frame = new ChildShell(shell);
		frame.loadMemoryData();
	}
	protected void loadASMChart(){
		ChildShell frame = new ChildShell(shell);
		frame.loadASMchart();
	}

	/**
	 * Builds a disabled, wrapping 180 by 150 text area for pin configuration text and stores it in
	 * pinc.
	 */
	protected void createPinConfigGroup(Composite localShell) {

		Group cktGroup = new Group(localShell, SWT.NONE);
		cktGroup.setText("Circuit Pin Config");
		glayout = new GridLayout();
		glayout.numColumns = 1;
		cktGroup.setLayout(glayout);

		gdata = new GridData(GridData.VERTICAL_ALIGN_FILL);
		cktGroup.setLayoutData(gdata);

		pinc  = new Text(cktGroup, SWT.WRAP | SWT.V_SCROLL);

		gdata = new GridData();
		gdata.widthHint = 180;
		gdata.heightHint = 150;
		pinc.setLayoutData(gdata);

		pinc.setEnabled(false);
	}

	/**
	 * Disabled text areas act as read-only displays that toolbar actions fill; this one holds
	 * component names.
	 */
	protected void createNameGroup(Composite localShell) {

		Group name = new Group(localShell, SWT.NONE);
		name.setText("Component Name");
		glayout = new GridLayout();
		glayout.numColumns = 1;
		name.setLayout(glayout);

		gdata = new GridData(GridData.VERTICAL_ALIGN_FILL);
		name.setLayoutData(gdata);

		nameText  = new Text(name, SWT.WRAP | SWT.V_SCROLL);

		gdata = new GridData();
		gdata.widthHint = 180;
		gdata.heightHint = 80;
		nameText.setLayoutData(gdata);

		nameText.setEnabled(false);
	}

	/**
	 * A 40-pixel-high identity display that Show User Id fills.
	 */
	protected void createIdentificationGroup(Composite localShell) {

		Group cktGroup = new Group(localShell, SWT.NONE);
		cktGroup.setText("User Identification");
		glayout = new GridLayout();
		glayout.numColumns = 1;
		cktGroup.setLayout(glayout);

		gdata = new GridData(GridData.VERTICAL_ALIGN_FILL);
		cktGroup.setLayoutData(gdata);

		idText = new Text(cktGroup, SWT.WRAP | SWT.V_SCROLL);

		gdata = new GridData();
		gdata.widthHint = 180;
		gdata.heightHint = 40;
		idText.setLayoutData(gdata);

		idText.setEnabled(false);
	}

	/**
	 * Controller state display, filled by the event loop after clock ticks and cleared by Reset
	 * Controller and Clear Screen.
	 */
	protected void createStateGroup(Composite localShell) {

		Group cktGroup = new Group(localShell, SWT.NONE);
		cktGroup.setText("Controller Current State");
		glayout = new GridLayout();
		glayout.numColumns = 1;
		cktGroup.setLayout(glayout);

		gdata = new GridData(GridData.VERTICAL_ALIGN_FILL);
		cktGroup.setLayoutData(gdata);

		idTextState = new Text(cktGroup, SWT.WRAP | SWT.V_SCROLL);

		gdata = new GridData();
		gdata.widthHint = 180;
		gdata.heightHint = 100;
		idTextState.setLayoutData(gdata);

		idTextState.setEnabled(false);
	}

	/**
	 * True only for a non-empty selection in which every entry is an EditPart whose model is a
	 * LogicLabel.
	 */
	protected boolean isLabel() {

		if (getGraphicalViewer().getSelectedEditParts().isEmpty()) {

			return false;
		}

		List parts = getGraphicalViewer().getSelectedEditParts();
		for (int i = 0; i < parts.size(); i++) {

			Object o = parts.get(i);
			if (!(o instanceof EditPart)) {
				return false;
			}
			EditPart part = (EditPart) o;

			if (!(part.getModel() instanceof LogicLabel)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Unlike the other checks, this one passes as soon as any selected part is a Controller; a
	 * non-EditPart entry met earlier makes it false.
	 */
	protected boolean allowState() {

		if (getGraphicalViewer().getSelectedEditParts().isEmpty()) {

			return false;
		}

		List parts = getGraphicalViewer().getSelectedEditParts();
		for (int i = 0; i < parts.size(); i++) {

			Object o = parts.get(i);
			if (!(o instanceof EditPart)) {
				return false;
			}
			EditPart part = (EditPart) o;

			if (part.getModel() instanceof Controller) {
				return true;
			}
		}

		return false;
	}


	/**
	 * Passes as soon as one selected part is an I/O part or a Controller; an empty selection, or a
	 * non-EditPart entry met earlier, makes it false.
	 */
	protected boolean allowName() {

		if (getGraphicalViewer().getSelectedEditParts().isEmpty()) {

			return false;
		}

		List parts = getGraphicalViewer().getSelectedEditParts();
		for (int i = 0; i < parts.size(); i++) {

			Object o = parts.get(i);
			if (!(o instanceof EditPart)) {
				return false;
			}
			EditPart part = (EditPart) o;

			if (part.getModel() instanceof DipSwitch
					|| part.getModel() instanceof ClockOutput
					|| part.getModel() instanceof GroundOutput
					|| part.getModel() instanceof LiveOutput
					|| part.getModel() instanceof LED
					|| part.getModel() instanceof LED1 
					|| part.getModel() instanceof Controller) {
				return true;
			}
		}

		return false;
	}


	/**
	 * Every selected part must be an LED, a switch, a live or ground output or a clock; one other
	 * part fails the whole selection.
	 */
	protected boolean LEDUnit() {
		if (getGraphicalViewer().getSelectedEditParts().isEmpty()) {
			return false;
		}
		List parts = getGraphicalViewer().getSelectedEditParts();

		for (int i = 0; i < parts.size(); i++) {
			Object o = parts.get(i);

			if (!(o instanceof EditPart)) {
				return false;
			}
			EditPart part = (EditPart) o;
			if (!(part.getModel() instanceof LED)
					&& !(part.getModel() instanceof LED1)
					&& !(part.getModel() instanceof DipSwitch)
					&& !(part.getModel() instanceof LiveOutput)
					&& !(part.getModel() instanceof GroundOutput)
					&& !(part.getModel() instanceof ClockOutput) ) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Every selected part must be one of the circuit, memory or CPU types; an empty selection
	 * fails.
	 */
	protected boolean circuitUnit() {
		if (getGraphicalViewer().getSelectedEditParts().isEmpty()) {
			return false;
		}
		List parts = getGraphicalViewer().getSelectedEditParts();

		for (int i = 0; i < parts.size(); i++) {
			Object o = parts.get(i);

			if (!(o instanceof EditPart)) {
				return false;
			}
			EditPart part = (EditPart) o;

			if (!(part.getModel() instanceof Circuit)
					&& !(part.getModel() instanceof CircuitD)
					&& !(part.getModel() instanceof Circuit1)
					&& !(part.getModel() instanceof Circuit16)
					&& !(part.getModel() instanceof Circuit16)
					&& !(part.getModel() instanceof Circuit24)
					&& !(part.getModel() instanceof Circuit32)
					&& !(part.getModel() instanceof MemoryID)
					&& !(part.getModel() instanceof CPUmodule)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Every selected part must be a memory or CPU unit; an empty selection fails.
	 */
	protected boolean memoryUnit() {
		if (getGraphicalViewer().getSelectedEditParts().isEmpty()) {
			return false;
		}
		List parts = getGraphicalViewer().getSelectedEditParts();

		for (int i = 0; i < parts.size(); i++) {
			Object o = parts.get(i);

			if (!(o instanceof EditPart)) {
				return false;
			}
			EditPart part = (EditPart) o;

			if (!(part.getModel() instanceof MemoryID)
					&& !(part.getModel() instanceof CPUmodule)) {
				return false;
			}
		}

		return true;
	}


	/**
	 * Switches the memory Load and Show buttons and the ASM New button together; ASM Edit and Show
	 * are left unchanged.
	 */
	protected void enableMemoryGroup(boolean type) {

		loadM.setEnabled(type);
		showM.setEnabled(type);
		loadCon.setEnabled(type);
	}


	/**
	 * Writes the current diagram as a single object and closes the object stream, which also
	 * closes os.
	 */
	protected void writeToOutputStream(OutputStream os) throws IOException {

		ObjectOutputStream out = new ObjectOutputStream(os);
		out.writeObject(getLogicDiagram());
		out.close();
	}

	/**
	 * Asks every part for its delete command under one shared GroupRequest that names all of them,
	 * and collects the non-null answers. Returns null for an empty list or when the first element
	 * is not an EditPart.
	 */
	public Command createDeleteCommand(List objects) {
		if (objects.isEmpty())
			return null;
		if (!(objects.get(0) instanceof EditPart))
			return null;

		GroupRequest deleteReq = new GroupRequest(
				"delete");
		deleteReq.setEditParts(objects);

		CompoundCommand compoundCmd = new CompoundCommand(
				GEFMessages.DeleteAction_ActionDeleteCommandName);

		for (int i = 0; i < objects.size(); i++) {
			EditPart object = (EditPart) objects.get(i);
			Command cmd = object.getCommand(deleteReq);
			if (cmd != null) {
				compoundCmd.add(cmd);
			}
		}
		return compoundCmd;
	}

	/**
	 * Works only when exactly one part is selected: that LogicEditPart answers a clone request
	 * placed at the paste location, and a null result means there is nothing to paste.
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	protected Command createPasteCommand() {
		Command result = null;
		List selection = getGraphicalViewer().getSelectedEditParts();
		if (selection != null && selection.size() == 1) {
			Object obj = selection.get(0);
			LogicEditPart gep = (LogicEditPart) obj;
			CreateRequest request = new CreateRequest(
					"clone");
			request.setLocation(getPasteLocation(gep));
			result = gep.getCommand(request);
		}
		return result;
	}

	/**
	 * The point lies 10,10 inside the container's client area and is converted to absolute
	 * coordinates: with the client area starting at (5,20) it is (15,30) before that conversion.
	 */
	protected Point getPasteLocation(GraphicalEditPart container) {
		Point result = new Point(10, 10);
		IFigure fig = container.getContentPane();
		result.translate(fig.getClientArea(RectD2D.SINGLETON).getLocation());
		fig.translateToAbsolute(result);
		return result;
	}

	/**
	 * True only if the selection is non-empty and every selected model is a ClockOutput.
	 */
	protected boolean canPerformClockAction() {
		if (getGraphicalViewer().getSelectedEditParts().isEmpty()) {
			return false;
		}
		List parts = getGraphicalViewer().getSelectedEditParts();
		for (int i = 0; i < parts.size(); i++) {
			Object o = parts.get(i);
			if (!(o instanceof EditPart)) {
				return false;
			}
			EditPart part = (EditPart) o;
			if (!(part.getModel() instanceof ClockOutput)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True only if every selected part is an LED with no incoming wire. Two unconnected LEDs pass;
	 * a wire into either one makes the check fail.
	 */
	private boolean canPerformAction() {
		if (getGraphicalViewer().getSelectedEditParts().isEmpty()) {
			return false;
		}

		List parts = getGraphicalViewer().getSelectedEditParts();
		for (int i = 0; i < parts.size(); i++) {
			Object o = parts.get(i);

			if (!(o instanceof EditPart)) {
				return false;
			}
			EditPart part = (EditPart) o;
			if (!(part.getModel() instanceof LED)) {
				return false;
			} else {
				LogicSubpart ls = (LogicSubpart) part.getModel();
				if (ls instanceof LED
						&& ls.getTargetConnections().size() != 0) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Wraps each selected part's answer to the current request field in one compound command, so
	 * callers must set request first.
	 */
	private Command getCommand() {
		List editparts = getGraphicalViewer().getSelectedEditParts();

		CompoundCommand cc = new CompoundCommand();
		cc.setDebugLabel("Increment/Decrement LEDs"); 
		for (int i = 0; i < editparts.size(); i++) {
			EditPart part = (EditPart) editparts.get(i);
			cc.add(part.getCommand(request));
		}
		return cc;
	}


	/* Creates a Thread object */
	@SuppressWarnings("deprecation")
	private synchronized Thread createThread() {

		// The tick loop runs until the thread is interrupted or meets a
		// ConcurrentModificationException.
		Thread th = new Thread() {
			@Override
			public void run() {
				try {

					int msec = 0; // start from 0 mili Sec.
					final int CONST_MSEC = 2000; // for 2000 ms(2s) clock

					while (true) {
						// limit of 2 sec
						if (!clockUpdated) {

							// msec grows by the waits spent while a tick was pending and is not
							// reset, so the pause before a tick is 2000 minus the time waited so
							// far, floored at zero. After waits of 10, 20 and 30 ms it is 1940 ms;
							// once msec reaches 2000, ticks follow with no pause.
							if (msec >= CONST_MSEC) {
								msec = CONST_MSEC;
							}

							// waits out the remainder of the clock period
							sleep(CONST_MSEC - msec);

							// the tick changes the model and its figures: it runs on the UI thread
							shell.getDisplay().syncExec(() -> {
							// This block runs on the UI thread while the clock thread blocks. The
							// selection is re-checked on each tick, so with the clock deselected,
							// ticks change nothing while the thread keeps running.
							request = new Request(START_REQUEST);

							if (canPerformClockAction()) {
								List parts = getGraphicalViewer()
										.getSelectedEditParts();

								for (int i = 0; i < parts.size(); i++) {
									Object o = parts.get(i);
									EditPart part = (EditPart) o;
									ClockOutputEditPart cop = (ClockOutputEditPart) part;
									cop.setStarted(true);
									LogicSubpart ls = (LogicSubpart) part
											.getModel();

									if (ls.getSourceConnections().size() == 0)
										haveChildStart = false;

									if (ls.getSourceConnections().size() != 0)
										haveChildStart = true;
								}
								// Each tick pushes START commands onto the command stack, so ticks
								// appear in the undo history.
								getEditDomain().getCommandStack().execute(
										getCommand());

								// Set on the UI thread; the event loop in run clears it after
								// processing, and this thread waits while it is set.
								clockUpdated = true;
							} else {
								System.err
								.println("Cannot perform Start Clock action....");
							}
							});
							// Wakes the UI thread from Display.sleep so the loop in run sees the
							// new flag.
							shell.getDisplay().wake();
						} else {
							// While the UI has not yet processed the last tick, each wait is 10 ms
							// longer than the previous one: 10, 20, 30 ms and so on.
							msec = msec + 10;
							sleep(msec);
						}
					}

				} catch (InterruptedException e) {
					// Stop Clock's interrupt arrives here during a sleep and ends the thread; a
					// ConcurrentModificationException below also ends it, silently.
					e.printStackTrace();
				} catch (ConcurrentModificationException e) {

				}
			}

		};
		return th;
	}

	/**
	 * @return <code>true</code> if we are running on a web platform,
	 *         <code>false</code> otherwise
	 */
	static boolean isWeb() {
		// Only the flex and dojo platform names count as web platforms.
		if ("flex".equals(SWT.getPlatform()))
			return true;
		if ("dojo".equals(SWT.getPlatform()))
			return true;
		return false;
	}


	protected int getShellStyle() {
		return SWT.SHELL_TRIM;
	}

	/**
	 * Packs the shell to its preferred size.
	 */
	protected void sizeShell() {
		shell.pack();
	}

	/**
	 * Hook for subclasses; does nothing by default.
	 */
	protected void hookShell() {

	}


	/**
	 * Set by setSite; getSite substitutes a NullImplementation when none was set.
	 */
	private IWorkbenchPartSite partSite;

	protected void setSite(IWorkbenchPartSite site) {
		partSite = site;
	}

	public IWorkbenchPartSite getSite() {
		// Created once on first demand and kept, so later calls return the same object.
		if (partSite == null)
			partSite = new NullImplementation();
		return partSite;
	}

	public Object getViewSite() {
		return null;
	}

	/**
	 * Maps a terminal number to 1 once that terminal has a line in the pin configuration text.
	 * Because the table is static, all instances share it.
	 */
	private static Hashtable<Integer, Integer> pinName;

	/**
	 * Creates the table on first use.
	 */
	public void setName(int le, int value) {

		if(pinName == null)
			pinName = new Hashtable<Integer, Integer>(1, 1);


		BaseWidget.this.pinName.put(le, value);
	}
	/**
	 * Returns 0 for a terminal that was never set, and creates an empty table if none exists, so
	 * the lookup itself never fails on a missing table.
	 */
	public int getName(int le) {

		if(pinName == null)
			pinName = new Hashtable<Integer, Integer>(0, (float)0.75);


		if(BaseWidget.this.pinName.get(le) == null) 
			return 0;

		return pinName.get(le);

	}
	/**
	 * Dropping the table resets every terminal to 0; the next setName or getName creates a new
	 * one.
	 */
	public void clearName() {

		pinName = null;

	}


	/**
	 * Gives a packed circuit a fixed size by type, locks its size, and hides and shrinks its
	 * children. Circuit gets 50x45, Circuit16 100x45, Circuit24 150x45 and Circuit32 200x45; other
	 * types keep their size.
	 */
	public void setChildren(LogicDiagram e) {
		Point p = new Point(0,0);

		Dimension d = new Dimension(10,10);
		Dimension medium = new Dimension(50,45);
		Dimension large = new Dimension(100,45);
		Dimension vlarge = new Dimension(150,45);
		Dimension vvlarge = new Dimension(200,45);

		if( e instanceof Circuit)
			e.setSize(medium);
		else if(e instanceof Circuit16)
			e.setSize(large);
		else if(e instanceof Circuit24)
			e.setSize(vlarge);
		else if(e instanceof Circuit32)
			e.setSize(vvlarge);
		else if(e instanceof CircuitD){
			int in = e.getInputs();
			int out = e.getOutputs();
			int x;

			// A CircuitD is 15 pixels wide per terminal on its busier side, plus one extra step: 3
			// inputs and 5 outputs give (5+1)*15 = 90.
			if(in >= out) x = (in+1)*15;
			else x = (out + 1)*15;

			Dimension dd = new Dimension(x,45);
			e.setSize(dd);
		}

		e.setResizable(false);

		List<LogicElement> list = e.getChildren();
		for (int i = 0; i < list.size(); i++) {
			LogicElement elm = (LogicElement)list.get(i);
			setVisiblility(elm,false);

		}

	}

	/**
	 * Makes the element unselectable. Nested circuits have their wires hidden and their children
	 * handled recursively, but the circuit itself is not hidden; any other subpart is hidden,
	 * moved to (0,0), sized 10x10 and locked.
	 */
	private void setVisiblility(LogicElement elm,boolean c) {

		Point p = new Point(0,0);

		Dimension d = new Dimension(10,10);
		((LogicSubpart) elm).setSelectable(false);

		if(elm instanceof Circuit || elm instanceof Circuit16 || elm instanceof Circuit24 ||
				elm instanceof Circuit32 || elm instanceof CircuitD){

			LogicSubpart ckt = (LogicSubpart) elm;

			Enumeration<Wire> elm1 = ckt.getSourceConnections().elements();
			while (elm1.hasMoreElements()) {
				Wire w1 = (Wire) elm1.nextElement();
				w1.setVisibilityValue(false);
			}

			elm1 = ckt.getTargetConnections().elements();
			while (elm1.hasMoreElements()) {
				Wire w1 = (Wire) elm1.nextElement();
				w1.setVisibilityValue(false);
			}

			// Nested circuit types are treated as LogicDiagram containers here, so a component
			// inside a component is hidden all the way down.
			for (LogicElement e : ((LogicDiagram)elm).getChildren()) {
				setVisiblility(e,false);
				System.out.println(e.isSelectable());
			}

			return;
		}else if(elm instanceof LogicSubpart){

			((LogicSubpart)elm).setVisibilityValue(false);

			((LogicSubpart)elm).setLocation(p);

			((LogicSubpart)elm).setSize(d);
			((LogicSubpart)elm).setResizable(false);
		}
	}


}
