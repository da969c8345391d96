/*
 * Builds the main SWT window of a logic-circuit editor and the toolbar and side-panel actions that
 * work on it. run() creates the shell, the toolbar, a side panel of groups and the subclass's
 * graphical editor, then runs the event loop. Toolbar handlers read the viewer's selection or
 * contents, pass the edit parts to the shared static global holder for tracking, sorting and
 * simulation, and change the model through GEF commands on the edit domain's command stack.
 * Circuits are saved and opened with Java serialization (.logic) and components with XStream XML
 * (.cmp). A clock thread and the UI loop hand each tick back and forth through the volatile
 * clockUpdated flag, and the shared request field tells getCommand which request to send to the
 * selected parts.
 */
package org.eclipse.gef.e4;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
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

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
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

public abstract class BaseWidget {

	protected Shell shell;
	/**
	 * Request that getCommand sends to every selected edit part. Each toolbar handler sets it just
	 * before calling getCommand, and the clock thread sets it to START inside syncExec, so all
	 * writes happen on the UI thread.
	 */
	private Request request;
	protected ZoomManager zoomManager;
	/**
	 * ASM graph window. The event loop in run() creates it on a clock tick when the design holds
	 * exactly one controller; until then it is null, and the Show button in the controller group
	 * only shows a message.
	 */
	private ASMGraphControl control;
	
	/**
	 * Start Clock sets this to true after it starts the thread. The Stop Clock handler here does
	 * not change it.
	 */
	private boolean clkStarted = false;
	GridLayout glayout;
	GridData gdata;
	
	/**
	 * The +/- toolbar items send these bare strings as request types. The public INCREMENT and
	 * DECREMENT constants below append " LED", so they are different request types from the ones
	 * those items send.
	 */
	private static final String INCREMENT_REQUEST = "Increment"; //$NON-NLS-1$
	private static final String DECREMENT_REQUEST = "Decrement"; //$NON-NLS-1$

	/** Increment Request for LEDs */
	public static final String INCREMENT = INCREMENT_REQUEST + " LED"; //$NON-NLS-1$
	/** Decrement Request for LEDs */
	public static final String DECREMENT = DECREMENT_REQUEST + " LED"; //$NON-NLS-1$
	/** Start Request for Clocked Input. */
	public static final String START_REQUEST = "Start";//$NON-NLS-1$
	/** Stop Request for Clocked Input. */
	public static final String STOP_REQUEST = "Stop";//$NON-NLS-1$
	/** Port Request asking LEDs to show dynamic circuit nos. */
	public static final String PORT_REQUEST = "Port";//$NON-NLS-1$
	/**
	 * Current clock thread. It is null until Start Clock is first used, and each Start replaces
	 * the reference with a new thread; Stop Clock interrupts whichever thread it holds.
	 */
	private Thread th = null;
	/**
	 * Each of these flags is overwritten for every selected clock in turn, so it ends up telling
	 * whether the last selected clock has any outgoing wires. haveChildStop decides whether Stop
	 * Clock tracks the circuit again.
	 */
	boolean haveChildStart=true;
	boolean haveChildStop=true;
	
	/**
	 * Subclasses supply the editor control, viewer, edit domain, command stack and diagram.
	 * createPartControl must add its control to the shell last, because run() gives the last child
	 * the remaining space.
	 */
	public abstract void createPartControl(Composite parent);
	protected abstract EditDomain getEditDomain();
	protected abstract void setEditDomain(EditDomain ed);
	protected abstract CommandStack getCommandStack();
	protected abstract Control getGraphicalControl();
	protected abstract GraphicalViewer getGraphicalViewer();
	protected abstract LogicDiagram getLogicDiagram();
	protected abstract void setLogicDiagram(LogicDiagram d);
	protected abstract void setContents(Object contents);
	protected abstract void saveProperties();
	protected abstract void loadProperties();
	/**
	 * Written on the UI thread (inside syncExec and at the end of a tick in run) and polled
	 * without a lock by the clock thread, so it is volatile to make each write visible to the
	 * other thread.
	 */
	volatile boolean clockUpdated = false;
	
	/**
	 * Kept in a field because the Case Analysis listener, which is created before this item,
	 * enables it.
	 */
	ToolItem analysisNo=null;
	/**
	 * Start Dynamic port set up.
	 */
	Text cktPortInput,cktPortOutput,lbeltext;
	int timePeriod=2000;
	Button loadM,showM;
	int loadcount=0;
	Button loadCon,showCon,editCon;
	Text pinc,idText,idTextState;
	Text nameText;
	JDialog fs;
	JFrame frame=null;
	private boolean visible = false;
	ChildShell cs;
	protected boolean b=false;
	/**
	 * Filled by the save prompt as name + " " + roll number, so it is " " when both fields are
	 * left empty.
	 */
	String strId = "";
	/**
	 * Starts true to match the visible, enabled grid. Only the grid toggle button changes it.
	 */
	protected boolean gridEnabled=true;

	public boolean controllerSelected = false;
	public boolean showState = false;
	public String ShowStateRow = null;
	public BaseWidget() {
		super();

	}
	
	/**
	 * Run.
	 */
	protected void run() {

		// Create a Display for this application
		Display d = Display.getDefault();
		if (d.isDisposed()) {
			d = Display.getDefault();
		}
		// The window title is the simple name of the running subclass: for "a.b.Editor" the last
		// dot is at index 3, so substring(4) gives "Editor". A name without a dot gives
		// lastIndexOf -1, so the whole name is kept.
		shell = new Shell(d);
		String appName = getClass().getName();
		appName = appName.substring(appName.lastIndexOf('.') + 1);
		shell.setText(appName);

		global.shell = shell;
		

		// Order matters: the toolbar is created first and spans both columns of the two-column
		// layout set next. The side-panel composite then takes column one, and the editor control
		// from createPartControl takes column two.
		createToolbar(shell);

		shell.setLayout(new GridLayout(2, false));
		Composite localShell = new Composite(shell, SWT.NONE);
		localShell.setLayoutData(new GridData(GridData.FILL_VERTICAL));
		localShell.setLayout(new GridLayout());
		createButton(localShell);
	
		createPartControl(shell);
		cs = new ChildShell(shell);
	
		Control childCtrl = null;
		// The last child of the shell is taken to be the editor control and is made to fill both
		// directions.
		Control[] children = shell.getChildren();
		childCtrl = children[children.length - 1];
		childCtrl.setLayoutData(new GridData(GridData.FILL_BOTH));
		hookShell();

		shell.open();

		// On the flex and dojo platforms (see isWeb) the method returns right after opening,
		// without running its own event loop or disposing the display.
		if (isWeb())
			return;
		// Event loop
		while (!shell.isDisposed()) {

			// A clock tick is handled here on the UI thread. The circuit is tracked and sorted, a
			// possible race is reported, data is gathered and the controller state row is shown,
			// the ASM graph is repainted, and visited marks are cleared. Only then is the flag
			// cleared, which lets the waiting clock thread schedule the next tick.
			if (clockUpdated){

				global.keepTrack(getGraphicalViewer().getContents().getChildren());
				// The ASM graph window is built on the first tick with exactly one controller, and
				// built again for another controller's table. Otherwise only its diagram is repainted.
				if(global.ifcontainController()==1 && (control==null || control.stDiagram.values!=global.stateTable)){
					if(control!=null)
						control.stDiagram.dispose();
					control = new ASMGraphControl(global.stateTable,2000,global.controlIn);
				}
				global.topoSort();
				if(global.isPossibleRaceAround){
					MessageBox dialog1 = new MessageBox(shell,SWT.OK
							| SWT.ICON_QUESTION);
					dialog1.setText("Attention!");
					String str = "There is a possible race around condition in the circuit.";
					dialog1.setMessage(str);
					dialog1.open();
				}
				global.getdata();
				ShowStateRow=global.getdataState();
				// The state text changes only when getdataState returns a row; otherwise it keeps
				// its previous text.
				if(ShowStateRow!=null)
					idTextState.setText(global.currStateRow);
				if(control!= null)
					control.stDiagram.repaint();
				global.clearVisited();
				// Clearing the flag must come last. The clock thread polls it and starts the next
				// 2000 ms period only once it is false again.
				clockUpdated =false;
			}
			// readAndDispatch returns false when no event is waiting, and the thread then sleeps
			// until an event arrives. The clock thread calls wake() after each syncExec, so the
			// loop wakes and checks clockUpdated.
			while (!d.readAndDispatch())
				d.sleep();
		}

		// Once the main shell is gone, the waveform frame held in global.f is disposed too, before
		// the display itself.
		if( shell.isDisposed()){ 
			if(global.f!=null ){
				if(isVisible() || !isVisible())
					global.f.dispose();
			}

		}
		d.dispose();
	}
	
	/**
	 * Returns true only when a waveform frame exists, is showing on screen and reports itself
	 * visible; it returns false in every other case, including when global.f is null.
	 */
	public boolean isVisible(){
		
		boolean b= false;
		if(global.f!=null){
			if(global.f.isShowing()){      
				b = global.f.isVisible();
			}
		}
		return b;
	}

	/**
	 * Does nothing when no waveform frame exists yet. The Show waveform button calls this with
	 * true.
	 */
	public void setVisible(boolean visible){

		if(global.f!=null){
			global.f.setVisible(visible);
		}
	}
	
	public boolean isClkStarted() {
		return clkStarted;
	}
	public void setClkStarted(boolean clkStarted) {
		this.clkStarted = clkStarted;
	}

	/**
	 * Creates the toolbar.
	 *
	 * @param parentShell the parent shell
	 */
	private void createToolbar(Shell parentShell) {
		// SWT.WRAP lets the many items wrap onto further rows. Each item below gets an icon loaded
		// from the icons folder, resolved relative to the Buddy class, and a selection listener.
		ToolBar tb = new ToolBar(parentShell, SWT.WRAP);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.horizontalSpan = 2;
		tb.setLayoutData(gridData);
		ToolItem open = new ToolItem(tb, SWT.PUSH);
		open.setToolTipText("Open");
		Image im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/open.png")
				.createImage();

		open.setImage(im);

		open.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				
				// Set as soon as Open is pressed, even if the dialog is then cancelled.
				global.opened = true; 
				FileDialog dialog = new FileDialog(shell, SWT.OPEN);

				String path = dialog.open();
				
				if (path == null) {
					return;
				}

				if (path != null) {
					// Only the text after the last dot is compared: "c:/work/adder.logic" gives
					// "logic". A path without a dot gives index -1, so the whole path is compared
					// and rejected.
					int s1 = path.lastIndexOf(".");
					if (path.substring(s1 + 1).equals("logic")) {

						File file = new File(path);
						String strOpen = file.getName();

						ObjectInputStream inputStream = null;
						try {
							// The stream checks each class before loading it. Array types are
							// reduced to their element type, primitives pass, and any other class
							// must match a prefix in isModelType. Otherwise it throws
							// InvalidClassException, an IOException, which ends reading and is
							// printed by the IOException catch below.
							inputStream = new ObjectInputStream(
									new FileInputStream(path)) {
								@Override
								protected Class<?> resolveClass(ObjectStreamClass desc)
										throws IOException, ClassNotFoundException {
									Class<?> type = super.resolveClass(desc);
									Class<?> base = type;
									while (base.isArray())
										base = base.getComponentType();
									if (!base.isPrimitive() && !isModelType(base.getName()))
										throw new InvalidClassException(desc.getName(),
												"Unexpected type in circuit file");
									return type;
								}
							};

							
							Object obj = null;
							// Objects are read until readObject returns null or the end of the
							// file raises EOFException. Each LogicDiagram found replaces the
							// viewer contents and then has its properties loaded, so the last
							// diagram in the file wins, and other objects are skipped.
							while ((obj = inputStream.readObject()) != null) {
								if (obj instanceof LogicDiagram) {
									LogicDiagram ld = (LogicDiagram) obj;
									setContents(ld);	
									loadProperties();

									
								}

							}							
						} catch (EOFException ex) { // This exception will be
													// caught when EOF is reached
						} catch (ClassNotFoundException ex) {
							ex.printStackTrace();
						} catch (FileNotFoundException ex) {
							ex.printStackTrace();
						} catch (IOException ex) {
							ex.printStackTrace();
						} finally { // Close the ObjectInputStream
							try {
								if (inputStream != null)
									inputStream.close();
							} catch (IOException ex) {
								ex.printStackTrace();
							}
						}
					} else {
						MessageBox dialog1 = new MessageBox(shell,
								SWT.OK
										| SWT.ICON_QUESTION);
						dialog1.setText("Attention!");
						String str = "Please select a valid circuit with .logic file extension!";
						dialog1.setMessage(str);
						dialog1.open();
					}
				}

				// Reached after a load attempt or a rejected extension. A cancelled dialog
				// returned earlier, so cancelling leaves the global state and grid as they were.
				global.clearAllGlobalVariables();
				getGraphicalViewer().setProperty(
						"SnapToGrid.isVisible", true);
			}
		});

		ToolItem save = new ToolItem(tb, SWT.PUSH);

		save.setToolTipText("Save");
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/save.png")
				.createImage();
		save.setImage(im);
		save.addSelectionListener(new SelectionAdapter() {			
			public void widgetSelected(SelectionEvent e) {
				
				String idtxt = "";
				// The viewer's top-level parts are searched for a LogicLabelId holding the user
				// id. b is found again on each save, so a new diagram asks for a name again.
				List<?> id = getGraphicalViewer().getContents()
						.getChildren();
				b = false;
				int i = 0;
				while (i < id.size()) {
					Object o = id.get(i);
					EditPart part = (EditPart) o;
					LogicSubpart ls = (LogicSubpart) part.getModel();
					if (ls instanceof LogicLabelId) {
						idtxt = ((LogicLabelId) ls).getLabelContents();
						b = true;
						break;
					}

					i++;
				}

				// A diagram that already carries a LogicLabelId is saved straight away. Without
				// one, the name prompt below runs, and that prompt adds the label before saving.
				if (b == true) {

					FileDialog dialog = new FileDialog(shell,
							SWT.SAVE);

					dialog.setFilterNames(new String[] { "logic Files",
							"All Files (*.*)" });

					dialog.setFilterExtensions(new String[] { "*.logic",
							"*.*" }); // Windows wild cards
					dialog.setFileName("yourFile.logic");

					// With overwrite on, the dialog asks for confirmation before returning the
					// path of an existing file.
					dialog.setOverwrite(true);
					String str = dialog.open();
					if (str == null)
						return;

					ObjectOutputStream outputStream = null;

					if (getGraphicalViewer().getContents() != null
							|| str != null) {
						try {
							saveProperties();
							outputStream = new ObjectOutputStream(
									new FileOutputStream(str));

							// The model of the root contents part, cast to LogicEditPart, is
							// written as a single object. The open handler reads this back as the
							// LogicDiagram.
							outputStream
									.writeObject(((LogicEditPart) getGraphicalViewer()
											.getContents()).getLogicSubpart());

							// Reached only when writeObject did not throw, so the stack is marked
							// clean only after a successful write.
							getCommandStack().markSaveLocation();

						} catch (Throwable th) {

							th.printStackTrace();
							MessageBox dialog1 = new MessageBox(shell,
									SWT.OK | SWT.ICON_ERROR);
							dialog1.setText("Attention!");
							dialog1.setMessage("The circuit could not be saved.");
							dialog1.open();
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
				}

				// The prompt asks for a name and a roll number. Its Enter button joins them into
				// strId and then runs the same save path as above.
				if (!b) {
					ChildShell s1 = new ChildShell(shell, 350, 300);

					String txt = "Enter";

					Label label1 = new Label(s1.child, SWT.NONE);
					label1.setText("Enter Your Name :");
					label1.setBounds(20, 50, 140, 25);
					final Text txt1 = new Text(s1.child, SWT.BORDER);
					txt1.setBounds(160, 50, 140, 25);
					Label label2 = new Label(s1.child, SWT.NONE);
					label2.setText("Enter Your Roll No. :");
					label2.setBounds(20, 100, 140, 25);
					final Text txt2 = new Text(s1.child, SWT.BORDER);
					txt2.setBounds(160, 100, 140, 25);

					Button btn = new Button(s1.child, SWT.PUSH);
					btn.setText(txt);
					btn.setBounds(100, 150, 50, 25);

					btn.addSelectionListener(new SelectionAdapter() {

						public void widgetSelected(SelectionEvent e) {

							strId = txt1.getText() + " " + txt2.getText(); //strId contains name + id

							// Only the case where both fields are empty is blocked: name "A" with
							// an empty roll number gives "A ", which passes.
							if (!strId.equals(" ")) {

								FileDialog dialog = new FileDialog(shell,
										SWT.SAVE);

								dialog.setFilterNames(new String[] {
										"logic Files", "All Files (*.*)" });

								dialog.setFilterExtensions(new String[] {
										"*.logic", "*.*" }); // Windows wild
																// cards

								dialog.setFileName("yourFile.logic");

								dialog.setOverwrite(true);

								String str = dialog.open();
								// Cancelling the file dialog returns before the label is added,
								// and the prompt stays open for another try.
								if (str == null) {
									return;

								}
								else {
									// A hidden, unselectable LogicLabelId holding strId is added
									// to the diagram before writing, so it is saved with the
									// circuit and the next Save finds it and skips this prompt.
									LogicLabelId lb= new LogicLabelId();
									lb.setSelectable(false);
									lb.setVisibilityValue(false);

									getLogicDiagram().addChild(lb);			               					            	
									lb.setLabelContents(strId);
								}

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
								// The prompt closes only after the file was chosen and the write
								// was attempted, whether or not it succeeded.
								s1.child.dispose();

							}// end of id pop up
						}
					});
				}// end of pop up for id if !id
			}
		});
		ToolItem sp = new ToolItem(tb, SWT.SEPARATOR);
		
		ToolItem saveC = new ToolItem(tb, SWT.PUSH);

		saveC.setToolTipText("Save as Component. Rename your inputs and outputs before saving");
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/saveComp.png")
				.createImage();
		saveC.setImage(im);
		saveC.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {		
				
				// The pin-name table is reset so that each terminal number gets exactly one line
				// in the new pin configuration.
				clearName();//clear the global hashtable storing terminal names
				
				StringBuffer pinconfig=new StringBuffer();
				pinconfig.append("Circuit:\n Terminal number starting" +
						" from top-left corner from left to right.\n");
				
				String idtxt = "";
				List<LogicEditPart> id = getGraphicalViewer().getContents().getChildren();
				
				// With no top-level parts there is nothing to turn into a component, so the
				// handler stops before touching global state.
				if(id== null || id.size() == 0) {
					MessageBox dialog1 = new MessageBox(shell,
							SWT.OK | SWT.ICON_QUESTION);
					dialog1.setText("Attention!");
					String strErr = "No circuit is built to save as component!";
					dialog1.setMessage(strErr);
					dialog1.open();
					return;
				}
				

				// The code below reads global.inp, global.outp and global.inout after these two
				// calls. inout is read by index: inputs first at 0..inp-1, then outputs at
				// inp..inp+outp-1.
				global.keepTrack(id);
				global.count_in_out();
				CircuitD ckt = new CircuitD();

				int x = global.inp;
				int y = global.outp;
				
				pinconfig.append("Input:\n");
				
				// Example: with 2 inputs and 1 output, the inputs use TERMINALS_OUT[0] and [1] and
				// the output uses TERMINALS_IN[2], because i keeps counting from x. The pin lines
				// read Terminal 1, Terminal 2 and Terminal 3.
				for (int i = 0; i < x; i++) {
					LogicSubpart ls = (LogicSubpart) global.inout.get(i);

					Enumeration outWiretargetList = ls
							.getSourceConnections().elements();

					while (outWiretargetList.hasMoreElements()) {
						Wire w = (Wire) outWiretargetList
								.nextElement();
						
						// For every wire leaving an input part, a hidden wire is made from the
						// component's terminal to the original target. The old wire is then
						// detached from the input part and given the component as its source.
						connect(ckt, ckt.TERMINALS_OUT[i], w.getTarget(), w.getTargetTerminal());
				        w.getSource().disconnectOutput(w);
				        
				        w.setSource(ckt);
				        w.setSourceTerminal(ckt.TERMINALS_OUT[i]);
				        w.setVisibilityValue(false);
				        // getName returns 0 for a terminal number not listed yet. setName marks
				        // it, so an input that drives several wires still adds only one pin line.
				        if(getName(i+1)==0){
				        	pinconfig.append("Terminal "+(i+1)+" : "+ls.getName()+"\n");
		            		
		            		setName(i+1,1);
				        }
					}
				}
				pinconfig.append("Output:\n");
				for (int i = x; i < x + y; i++) {
				
					LogicSubpart ls = (LogicSubpart) global.inout.get(i);
					Enumeration inWiretargetList = ls
							.getTargetConnections().elements();

					while (inWiretargetList.hasMoreElements()) {
						Wire w = (Wire) inWiretargetList
								.nextElement();
						// For every wire entering an output part, a hidden wire from the original
						// source to the component's input terminal is made. The old wire is
						// detached from both ends and retargeted to the component.
						connect(w.getSource(),w.getSourceTerminal(), ckt, ckt.TERMINALS_IN[i]);
				        w.getTarget().disconnectInput(w);
				        w.getSource().disconnectOutput(w);

				        w.setTarget(ckt);
				        w.setTargetTerminal(ckt.TERMINALS_IN[i]);
				        w.setVisibilityValue(false);
				        	if(getName(i+1)==0){
			            		pinconfig.append("Terminal "+(i+1)+" : "+ls.getName()+"\n");
			            		setName(i+1,1);
			            	}
					}
				}
				// The children are walked from the end because removeChild shrinks the list;
				// counting down keeps every remaining index valid. A LogicLabelId stays in the
				// diagram, parts outside inout move hidden into the component, and the input and
				// output parts are dropped.
				List<LogicElement> ids = getLogicDiagram().getChildren();

				for (int i = ids.size()-1; i >=0; i--) {
					LogicSubpart ls = (LogicSubpart) ids.get(i);
					if (ls instanceof LogicLabelId) {							
						idtxt = ((LogicLabelId) ls).getLabelContents();

					}		
					else{

						if(!global.inout.containsValue(ls)){

							ckt.addChild(ls);
							ls.setVisibilityValue(false);
							getLogicDiagram().removeChild(ls);

							// Every child gathered so far is moved to the origin each time, so all
							// inner parts end up at (0,0).
							for (LogicElement elm : ckt.getChildren()){
								((LogicSubpart)elm).setLocation(new Point(0,0));
							}

						}
						else{
							getLogicDiagram().removeChild(ls);
							
						}
					}
				}
				// setChildren must run before the label is sized, because it sets the component's
				// size. The label is then 5 pixels smaller in each direction.
				LogicLabel lb = new LogicLabel();
				lb.setLabelContents("New");
				setChildren( ckt);
				lb.setSize(new Dimension(ckt.getSize().width-5, ckt.getSize().height-5));
				lb.setSelectable(false);
				ckt.addChild(lb);
				ckt.setLocation(new Point(10,10));
				ckt.setPin_config(pinconfig.toString());
				// The finished component replaces the removed parts in the diagram at (10,10),
				// before the file dialog is shown.
				getLogicDiagram().addChild(ckt);
			   
				try {
					FileDialog dialog = new FileDialog(shell,
							SWT.SAVE);
					dialog.setFilterNames(new String[] { "logic Files",
					"All Files (*.*)" });

					dialog.setFilterExtensions(new String[] { "*.cmp",
					"*.*" }); // Windows wild cards
					dialog.setFileName("yourComponent.cmp");
					dialog.setOverwrite(true);
					String strComponent = dialog.open();
					
					// If the save dialog is cancelled, strComponent is null and FileWriter throws.
					// That is caught below, so nothing is written, but the component has already
					// been built into the diagram.
			        // toXML returns "" when XStream fails. Nothing is written then, and a message
			        // is shown instead.
			        String str = toXML(ckt);
			        if (str.isEmpty()) {
			        	MessageBox dialog1 = new MessageBox(shell, SWT.OK | SWT.ICON_ERROR);
			        	dialog1.setText("Attention!");
			        	dialog1.setMessage("The component could not be saved.");
			        	dialog1.open();
			        	return;
			        }
					// FileWriter creates or truncates the chosen file, and the whole XML text is
					// written in one append.
					FileWriter fileWriter = new FileWriter(strComponent);
			        BufferedWriter out = new BufferedWriter(fileWriter);
			        
			        out.append(str);
			        out.close();
				} catch (Exception exp) {
					exp.printStackTrace();
				}
			}
		});
		
		ToolItem loadC = new ToolItem(tb, SWT.PUSH);
        loadC.setToolTipText("Load your existing Component.");
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/loadComp.png")
				.createImage();
		loadC.setImage(im);
		loadC.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {	
				try {
					// fromXML returns null when the dialog is cancelled or the extension is wrong.
					// Otherwise the parsed part is added as a child of the root diagram model.
					LogicSubpart ld = fromXML();
					if (ld != null)
						((LogicDiagram) getGraphicalViewer()
								.getContents().getModel())
								.addChild(ld);				
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		});
		sp = new ToolItem(tb, SWT.SEPARATOR);
		
		ToolItem print = new ToolItem(tb, SWT.PUSH);
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/print.png")
				.createImage();
		print.setImage(im);
		print.setToolTipText("Export and Print");

		print.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				// open() returns null when printing is cancelled. Otherwise a Printer is built
				// from the chosen data and the viewer's contents are printed as one job.
				PrintDialog dialog = new PrintDialog(shell, SWT.NULL);
				PrinterData data = dialog.open();
				if (data != null) { 
					PrintGraphicalViewerOperation op = new PrintGraphicalViewerOperation(
							new Printer(data), getGraphicalViewer());
					op.run("Printing Gef"); //$NON-NLS-1$
				}
			}

		});
		
		ToolItem v = new ToolItem(tb, SWT.PUSH);
		
		im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/vl.png")
				.createImage();
		v.setImage(im);
		v.setToolTipText("Generate Structural Verilog Netlist");
		v.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				 // The circuit is tracked again before generating, so the netlist reflects the
				 // parts currently in the viewer.
				 global.keepTrack(getGraphicalViewer().getContents().getChildren());
				 global.GenerateStructuralVerilog();
				try {
					
					File file = new File("verilogCode.v");
					// On Windows the generated file is handed to the shell's file-type handler.
					// Elsewhere AWT Desktop opens it with the default application. Both paths use
					// the file relative to the working directory, where GenerateStructuralVerilog
					// writes it; a circuit without inputs or outputs writes none.
					if (System.getProperty("os.name").toLowerCase().contains("windows")){
						String cmd = "rundll32 url.dll,FileProtocolHandler "+file.getCanonicalPath();

						Runtime.getRuntime().exec(cmd);
					}
					else
					{
						Desktop.getDesktop().open(file);
	       
					}
				} 
				
		       
				catch ( IOException | IllegalArgumentException e1) {
					
					e1.printStackTrace();
				}

			}

		});
		
		sp = new ToolItem(tb, SWT.SEPARATOR);
		
		ToolItem analysis = new ToolItem(tb, SWT.PUSH);
		analysis.setToolTipText("Do Case Analysis");
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/ms.png")
				.createImage();
		analysis.setImage(im);
			
		analysis.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
			
					// Case analysis is switched on, and the two items trade enabled states so that
					// only the opposite action can be chosen next.
					global.doAnalysis=true;
					analysis.setEnabled(false);
					analysisNo.setEnabled(true);

			}
		});
		
		ToolItem execute = new ToolItem(tb, SWT.PUSH);
		execute.setToolTipText("Simulate");
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/execute.png")
				.createImage();
		execute.setImage(im);
		execute.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
			 
				global.keepTrack(getGraphicalViewer().getContents().getChildren());
				global.ifcontainController();


				// Three cases are handled. With at most one clock and at most one controller, the
				// circuit is sorted and checked for races. Several clocks with exactly one
				// controller, or more than one controller, each show a warning. Several clocks
				// with no controller match none of the branches and show nothing.
				if(!global.ifClkCountMoreThanOne() && global.ifcontainController()<=1){

					global.topoSort();
					if(global.isPossibleRaceAround){
						MessageBox dialog1 = new MessageBox(shell,
								SWT.OK
										| SWT.ICON_QUESTION);
						dialog1.setText("Attention!");
						String str = "There is a possible race around condition in the circuit.";
						dialog1.setMessage(str);
						dialog1.open();

					}
					global.clearVisited();
				}

				else  if(global.ifClkCountMoreThanOne() && global.ifcontainController()==1){

					MessageBox dialog1 = new MessageBox(shell,
							SWT.OK
									| SWT.ICON_QUESTION);
					dialog1.setText("Attention!");
					String str = "Multiple clock domain!\nThere should be a single clock in the design.";
					dialog1.setMessage(str);
					dialog1.open();

				}

				else if(global.ifcontainController()>1){

					MessageBox dialog1 = new MessageBox(shell,
							SWT.OK
									| SWT.ICON_QUESTION);
					dialog1.setText("Attention!");
					String str = "Multiple controller!\nThere should be a single controller in the design.";
					dialog1.setMessage(str);
					dialog1.open();

				}

			}
		});
		analysisNo = new ToolItem(tb, SWT.PUSH);
		analysisNo.setToolTipText("Do Not Do Case Analysis");
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/bs.png")
				.createImage();
		analysisNo.setImage(im);
		
		// Starts disabled unless case analysis was already on in the global state.
		if(!global.doAnalysis)
			analysisNo.setEnabled(false);
		

		analysisNo.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
			
					analysisNo.setEnabled(false);
					analysis.setEnabled(true);
					global.doAnalysis=false;
			}
		});
		
		ToolItem ru = new ToolItem(tb, SWT.PUSH);
		ru.setToolTipText("Resolve Unknowns by Gate by Gate Simulation");
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/ru.png")
				.createImage();
		ru.setImage(im);
			
		ru.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
			
					
					global.resolveUnknownByGbyGsimulation();
			}
		});
		
		sp = new ToolItem(tb, SWT.SEPARATOR);

		final ToolItem ti3 = new ToolItem(tb, SWT.PUSH);		
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/toolClk.gif")
				.createImage();
		ti3.setImage(im);
		ti3.setToolTipText("Start Clock");
		ti3.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
			 
				// The circuit is tracked and its graph set before any check, so this happens even
				// when the selection is not a set of clocks.
				global.keepTrack(getGraphicalViewer().getContents().getChildren());
				global.set_graph();
				if (canPerformClockAction()) { 
					if(!global.ifClkCountMoreThanOne()){
					// Disabling Start until Stop re-enables it keeps a single clock thread running
					// at a time.
					ti3.setEnabled(false);
					th = createThread();
					th.start();
					setClkStarted(true);
					}
				else{
					MessageBox dialog1 = new MessageBox(shell,
							 SWT.OK
							| SWT.ICON_QUESTION);
					dialog1.setText("Attention!");
					String str = "Multiple clock domain!\nThere should be a single clock in the design.";
					dialog1.setMessage(str);
					dialog1.open();
				
				}

				} else
					System.err
							.println("Cannot perform Start Clock action...."); //$NON-NLS-1$
			}
		});
		ToolItem ti4 = new ToolItem(tb, SWT.PUSH);
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/toolClkN.gif")
				.createImage();
		ti4.setImage(im);
		ti4.setToolTipText("Stop Clock");
		ti4.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				// The STOP request is set first so that getCommand below builds stop commands.
				request = new Request(STOP_REQUEST);
				if(!global.ifClkCountMoreThanOne() && global.ifcontainController()<=1){
					if (canPerformClockAction()) {

						ti3.setEnabled(true);
						List<?> parts = getGraphicalViewer().getSelectedEditParts();
						for (int i = 0; i < parts.size(); i++) {

							Object o = parts.get(i);
							EditPart part = (EditPart) o;
							// canPerformClockAction has already made sure every selected model is
							// a ClockOutput, so each part is cast to the clock edit part.
							ClockOutputEditPart cop = (ClockOutputEditPart) part;
							LogicSubpart ls = (LogicSubpart) part.getModel();

							if(ls.getSourceConnections().size()==0)
								haveChildStop=false;
							if(ls.getSourceConnections().size()!=0)
								haveChildStop=true;

							if (cop.isStarted())
								cop.setStarted(false);
						}
						// getCommand builds its commands from the request field, which was set to
						// STOP just above. The clock thread writes the same field only on the UI
						// thread, so no tick can come between these two lines.
						getEditDomain().getCommandStack().execute(
								getCommand());

						// the clock thread exists only after Start Clock was used
						if (th != null)
							th.interrupt();
						
						// Tracking runs only when the last selected clock has outgoing wires.
						if( haveChildStop)
							global.keepTrack(getGraphicalViewer().getContents().getChildren());
						

					} else
						System.err
								.println("Cannot perform Stop Clock action...."); //$NON-NLS-1$
				}

				else if(global.ifClkCountMoreThanOne() && global.ifcontainController()==1){

					MessageBox dialog1 = new MessageBox(shell,
							 SWT.OK
									| SWT.ICON_QUESTION);
					dialog1.setText("Attention!");
					String str = "Multiple clock domain!\nThere should be a single clock in the design.";
					dialog1.setMessage(str);
					dialog1.open();

				}

				else if(global.ifcontainController()>1){

					MessageBox dialog1 = new MessageBox(shell,
							 SWT.OK
									| SWT.ICON_QUESTION);
					dialog1.setText("Attention!");
					String str = "Multiple controller!\nThere should be a single controller in the design.";
					dialog1.setMessage(str);
					dialog1.open();

				}
			}
		});

		sp = new ToolItem(tb, SWT.SEPARATOR);

		ToolItem plotgraph = new ToolItem(tb, SWT.PUSH);
		plotgraph.setToolTipText("Show waveform");
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/wave.png")
				.createImage();
		plotgraph.setImage(im);
			
		plotgraph.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
			
				
				// Shows the waveform frame; nothing happens when none exists yet.
				setVisible(true);
			}
		});
		
		ToolItem log = new ToolItem(tb, SWT.PUSH);
		log.setToolTipText("Generate log for case analysis");
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/log.png")
				.createImage();
		log.setImage(im);
			
		log.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				
				// The case-analysis log is written to log.txt in the working directory and opened
				// the same way as the Verilog file. Nothing happens when global.slog is null.
				if(global.slog!=null){
				try {			        
			        FileWriter fileWriter = new FileWriter("log.txt");
			        BufferedWriter out = new BufferedWriter(fileWriter);
			        out.append(global.slog.toString());
			        out.close();
			        File file = new File("log.txt");
					if (System.getProperty("os.name").toLowerCase().contains("windows")){
						String cmd = "rundll32 url.dll,FileProtocolHandler "+file.getCanonicalPath();

						Runtime.getRuntime().exec(cmd);
					}
					else
					{
						Desktop.getDesktop().open(file);
	       
					}
				} 
				
		       
				catch ( IOException e1) {
					
					e1.printStackTrace();
				}
			}
			}
		});
		sp = new ToolItem(tb, SWT.SEPARATOR);
		ToolItem undo = new ToolItem(tb, SWT.PUSH);
		undo.setToolTipText("Undo");
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/undo.png")
				.createImage();
		undo.setImage(im);
		undo.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				
			 
				// Undo and redo run only when the stack has a command to undo or redo.
				if (getEditDomain().getCommandStack().canUndo())
					getEditDomain().getCommandStack().undo();
			}
		});
		ToolItem redo = new ToolItem(tb, SWT.PUSH);
		redo.setToolTipText("Redo");
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/redo.png")
				.createImage();
		redo.setImage(im);
			
		redo.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				
				if (getEditDomain().getCommandStack().canRedo())
					getEditDomain().getCommandStack().redo();
			}
		});
		ToolItem delete = new ToolItem(tb, SWT.PUSH);
		delete.setToolTipText("Delete");
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/delete.png")
				.createImage();
		delete.setImage(im);
		delete.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				
				// createDeleteCommand returns null for an empty selection, and GEF's
				// CommandStack.execute returns without doing anything for a null command.
				getEditDomain().getCommandStack().execute(
						createDeleteCommand(getGraphicalViewer()
								.getSelectedEditParts()));
			}
		});
		ToolItem clrScrn = new ToolItem(tb, SWT.PUSH);
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/clear.png")
				.createImage();
		clrScrn.setImage(im);
		clrScrn.setToolTipText("Clear Screen");
		clrScrn.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				
				// All top-level parts are deleted as one compound command.
				getEditDomain().getCommandStack().execute(
						createDeleteCommand(getGraphicalViewer().getContents().getChildren())
					);
				// Flushing empties the undo and redo history, so Clear Screen cannot be undone.
				// The global state and the side-panel texts are then reset.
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
		ToolItem zoomIn = new ToolItem(tb, SWT.PUSH);
		zoomIn.setToolTipText("Zoom In");
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/zi.png")
				.createImage();
		zoomIn.setImage(im);
			
		zoomIn.addSelectionListener(new SelectionAdapter() {
			
			// The root edit part must be a ScalableFreeformRootEditPart; its zoom manager steps to
			// the next zoom level.
			public void widgetSelected(SelectionEvent e) {
			
				((ScalableFreeformRootEditPart) getGraphicalViewer()
						.getRootEditPart()).getZoomManager().zoomIn();
			}
		});
		ToolItem zoomOut = new ToolItem(tb, SWT.PUSH);
		zoomOut.setToolTipText("Zoom Out");
		 im = ImageDescriptor
				.createFromFile(org.eclipse.gef.e4.Buddy.class, "icons/zo.png")
				.createImage();
		zoomOut.setImage(im);
			
		zoomOut.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
			
				((ScalableFreeformRootEditPart) getGraphicalViewer()
						.getRootEditPart()).getZoomManager().zoomOut();
			}
		});
		sp = new ToolItem(tb, SWT.SEPARATOR);

		ToolItem ti1 = new ToolItem(tb, SWT.PUSH);
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/plus.gif")
				.createImage();
		ti1.setImage(im);
		ti1.setToolTipText("Increment Digital Display");
		ti1.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				 
				request = new Request(INCREMENT_REQUEST);
				// Increment and Decrement apply only when every selected part is an LED with no
				// incoming wires.
				if (canPerformAction())
					getEditDomain().getCommandStack().execute(getCommand());
				else
					System.err
							.println("Cannot perform Increment action...."); //$NON-NLS-1$
			}
		});
		ToolItem ti2 = new ToolItem(tb, SWT.PUSH);
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/minus.gif")
				.createImage();
		ti2.setImage(im);
		ti2.setToolTipText("Decrement Digital Display");
		ti2.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
			 
				request = new Request(DECREMENT_REQUEST);
				if (canPerformAction())
					getEditDomain().getCommandStack().execute(getCommand());
				else
					System.err
							.println("Cannot perform Decrement action...."); //$NON-NLS-1$
			}
		});
		sp = new ToolItem(tb, SWT.SEPARATOR);
		
		
		ToolItem pin = new ToolItem(tb, SWT.PUSH);
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/chip.gif")
				.createImage();
		pin.setImage(im);
		pin.setToolTipText("Show Pin Configuration");
		pin.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				 
				// Only the first selected part's pin configuration is shown, even when several
				// circuit parts are selected.
				if (circuitUnit()) {
					List<?> parts = getGraphicalViewer().getSelectedEditParts();
					Object o = parts.get(0);
					if (!(o instanceof EditPart))
						return;
					EditPart part = (EditPart) o;
					String str = ((LogicSubpart)part.getModel()).getPin_config();
					ChildShell frame = new ChildShell(shell);					
					frame.pinConfigShow(str);
				
				}
			}
		});
		
		ToolItem name = new ToolItem(tb, SWT.PUSH);
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/info.png")
				.createImage();
		name.setImage(im);
		name.setToolTipText("Show Component Name");
		name.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
			 
				if(getGraphicalViewer().getSelectedEditParts().size()!=0){
					// Before the first simulation, components are tracked and renamed so that
					// their temporary names exist. Both branches then show the name of the last
					// selected part, because the loop overwrites nmtxt for each one.
					if (!global.simulated) {
						global.keepTrack(getGraphicalViewer().getContents().getChildren());
						global.renameComponents();
						Object o = getGraphicalViewer().getSelectedEditParts().get(0);
						String nmtxt = "";
						List<?> parts = getGraphicalViewer().getSelectedEditParts();
						for (int i = 0; i < parts.size(); i++) {

							Object o1 = parts.get(i);
							if (!(o1 instanceof EditPart))
								return;
							EditPart part = (EditPart) o1;
							if(part.getModel() instanceof Wire)
								nmtxt= ((Wire)part.getModel()).getTempName();
							else
								nmtxt= ((LogicSubpart)part.getModel()).getTempName();
						
						}
						// A part without a temporary name shows an empty field instead of null.
						if(nmtxt==null)
							nmtxt="";
						nameText.setText(nmtxt);
					}
					else{
					Object o = getGraphicalViewer().getSelectedEditParts().get(0);
					String nmtxt = "";
					List<?> parts = getGraphicalViewer().getSelectedEditParts();
					for (int i = 0; i < parts.size(); i++) {

						Object o1 = parts.get(i);
						if (!(o1 instanceof EditPart))
							return;
						EditPart part = (EditPart) o1;
						if(part.getModel() instanceof Wire)
							nmtxt= ((Wire)part.getModel()).getTempName();
						else
							nmtxt= ((LogicSubpart)part.getModel()).getTempName();
						
					}
					if(nmtxt==null)
						nmtxt="";
					nameText.setText(nmtxt);
				
					}
		}
		}
		});
		
		sp = new ToolItem(tb, SWT.SEPARATOR);
		
		ToolItem grid = new ToolItem(tb, SWT.PUSH);
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/grid.png")
				.createImage();
		grid.setImage(im);
		grid.setToolTipText("Grid on/off");
		grid.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
			
				// Snapping and grid visibility are always switched together, and gridEnabled
				// records which state is current.
				if(!gridEnabled){
					getGraphicalViewer().setProperty("SnapToGrid.isEnabled", true);
					getGraphicalViewer().setProperty("SnapToGrid.isVisible", true);
					gridEnabled = true;
				}
				else{
				
					getGraphicalViewer().setProperty("SnapToGrid.isEnabled", false);
					getGraphicalViewer().setProperty("SnapToGrid.isVisible", false);
					gridEnabled=false;
				}
			}
		});
		
		name= new ToolItem(tb, SWT.PUSH);
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/chngeConnection.png")
				.createImage();
		name.setImage(im);
		name.setToolTipText("Change connection type");
		name.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
				 
			    // Flips global.isConnChoice, then stores router value 1 when it is now true and 2
			    // when it is false.
			    global.setConnChoice(global.isConnChoice() ? false: true);

			    int value;
			    if (global.isConnChoice()) {
			      value = new Integer(1).intValue();
			    }
			    else {
			      value = new Integer(2).intValue();
			    }		    			   
				getLogicDiagram().setPropertyValue(LogicDiagram.ID_ROUTER, new Integer(value));
			
			}});
		sp = new ToolItem(tb, SWT.SEPARATOR);

		name= new ToolItem(tb, SWT.PUSH);
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/rcon.png")
				.createImage();
		name.setImage(im);
		name.setToolTipText("Reset Controller");
		name.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if(getGraphicalViewer().getSelectedEditParts().size()!=0){
					Object o = getGraphicalViewer().getSelectedEditParts().get(0);
					String nmtxt = "";
					// allowState passes when at least one selected part is a Controller. The loop
					// then resets every selected Controller and skips the other selected parts.
					if(allowState()){
						List<?> parts = getGraphicalViewer().getSelectedEditParts();
						for (int i = 0; i < parts.size(); i++) {

							Object o1 = parts.get(i);
							if (!(o1 instanceof EditPart))
								return;
							EditPart part = (EditPart) o1;
			
							if (part.getModel() instanceof Controller)
								((Controller)part.getModel()).setState(0);
						}
						// The global current state and the state display are reset once, after
						// every selected Controller has been set to state 0.
						global.currentState = 0;
						idTextState.setText("");
					}
				}
			}});
		sp = new ToolItem(tb, SWT.SEPARATOR);
		
		ToolItem pinconfig= new ToolItem(tb, SWT.PUSH);
		 im = ImageDescriptor.createFromFile(
				org.eclipse.gef.e4.Buddy.class, "icons/id.png")
				.createImage();
		pinconfig.setImage(im);
		pinconfig.setToolTipText("Show User Id");
		pinconfig.addSelectionListener(new SelectionAdapter() {
			
			public void widgetSelected(SelectionEvent e) {
			
				String idtxt = "";
				List<?> id = getGraphicalViewer().getContents()
						.getChildren();
				// The loop does not stop early, so the last LogicLabelId among the top-level parts
				// is shown. With none, the field is cleared.
				for (int i = 0; i < id.size(); i++) {
					Object o = id.get(i);
					EditPart part = (EditPart) o;
					LogicSubpart ls = (LogicSubpart) part.getModel();
					if (ls instanceof LogicLabelId) {
						idtxt = ((LogicLabelId) ls).getLabelContents();

					
					}
				}
				idText.setText(idtxt);	
			
			}
		});		
		
	}
	   protected void connect(LogicSubpart e1, String t1, LogicSubpart e2, String t2) {
		    // Builds a hidden wire and attaches it at both ends. Save as Component uses it to
		    // rewire parts into the new component's terminals.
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
	 * Creates the button.
	 *
	 * @param localShell the local shell
	 */
	protected void createButton(Composite localShell) {
			// The groups are created in this order, which is also their top-to-bottom order in the
			// side panel.
			createSelectionGroup(localShell);
			createMemoryGroup(localShell);
			createStateGroup(localShell);
			createNameGroup(localShell);
			createIdentificationGroup(localShell);
		
	}
	

	protected void createSelectionGroup(Composite localShell) {

	
		Group selectionGroup = new Group(localShell, SWT.NONE);
		selectionGroup.setText("Dynamic Port Circuit");
		glayout = new GridLayout();
		glayout.numColumns = 5;
		selectionGroup.setLayout(glayout);
		gdata = new GridData(GridData.VERTICAL_ALIGN_FILL);
		selectionGroup.setLayoutData(gdata);
		String clks[] = { "1000", "2000", "3000", "4000", "5000","6000" }; //$NON-NLS-1$ $NON-NLS-2$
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

		final Button setCkt = new Button(selectionGroup, SWT.PUSH);
		setCkt.setText("Set Port");
		setCkt.setToolTipText("Set Port");
		setCkt.addSelectionListener(new SelectionAdapter(){
			
			public void widgetSelected(SelectionEvent e) {
				int m, n;
				try {
					// Both fields must parse as integers, otherwise nothing changes: "4" and "2"
					// set 4 inputs and 2 outputs, while "4" and "" return at once.
					m= Integer.parseInt(cktPortInput.getText());
					n= Integer.parseInt(cktPortOutput.getText());
				} catch (NumberFormatException ex) {
					return;
				}
				global.cktInput=m;
				global.cktOutput=n;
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

		final Button setLabel = new Button(labelGroup, SWT.PUSH);
		setLabel.setText("Label");
		setLabel.setToolTipText("Set Label");
		
		setLabel.addSelectionListener(new SelectionAdapter(){
			
			public void widgetSelected(SelectionEvent e) {
				String text = lbeltext.getText();
				
				// The label text is set only when every selected part is a LogicLabel, and every
				// one of them gets the same text.
				if (isLabel()) {
					List<?> parts = getGraphicalViewer().getSelectedEditParts();
					for (int i = 0; i < parts.size(); i++) {

						Object o = parts.get(i);
						if (!(o instanceof EditPart))
							return;
						EditPart part = (EditPart) o;
						((LogicLabel) part.getModel()).setLabelContents(text);
						
					}
				}

			}
		});
		
		final Button setname = new Button(labelGroup, SWT.PUSH);
		setname.setText("Name");
		setname.setToolTipText("set names to input/output components");
		
		setname.addSelectionListener(new SelectionAdapter(){
			
			public void widgetSelected(SelectionEvent e) {
				String text = lbeltext.getText();
				
				if (LEDUnit()) {

						List<?> parts = getGraphicalViewer().getSelectedEditParts();
						// LEDUnit requires every selected part to be an input or output type, but
						// only the first selected part is renamed.
						Object o = parts.get(0);	
						if (!(o instanceof EditPart))
							return;
						EditPart part = (EditPart) o;
						LogicSubpart ls = (LogicSubpart) part.getModel();
						if (ls instanceof LED || ls instanceof LED1 || ls instanceof DipSwitch ||
								ls instanceof LiveOutput || ls instanceof GroundOutput  || ls instanceof ClockOutput){
							
							ls.setName(text);	
						}
					

				}

			}
		});
	}

	/**
	 * Type filter for the .logic reader. A name passes when it starts with one of the four package
	 * prefixes: model classes, draw2d geometry, java.lang or java.util.
	 */
	private static boolean isModelType(String name) {
		return name.startsWith("org.eclipse.gef.examples.logicdesigner.model.")
				|| name.startsWith("org.eclipse.draw2d.geometry.")
				|| name.startsWith("java.lang.")
				|| name.startsWith("java.util.");
	}

	public static String toXML(Object object) {
	    // XStream errors are caught and printed, and the method then returns "" instead of XML.
	    // Save as Component checks for that empty result.
	    String str ="";
		XStream xStream = new XStream(new DomDriver());
	    try {
	        str = xStream.toXML(object);
	        return str;

	    } catch (Exception exp) {
	    	exp.printStackTrace();
	    }
	    return str;

		      
		  }

	
	  private LogicSubpart fromXML()throws FileNotFoundException, IOException {
	    String strOpen = null;
	      FileDialog dialog = new FileDialog(shell, SWT.OPEN);

	      String path = dialog.open();
	      if (path == null) {
	          return null;
	      }
	      else{
	          if (path != null) {
	              // The text after the last dot must be exactly "cmp".
	              int s1 = path.lastIndexOf(".");
	              if (path.substring(s1 + 1).equals("cmp")) {
	                
	                File file = new File(path);
	                strOpen = file.getName();
	                
	                // The whole file is read into one string, with "\n" added after each line.
	                BufferedReader in = new BufferedReader(new FileReader(file));
	               String line="";
	               String contents="";
	                while ((line = in.readLine()) != null) {
	                    contents += line + "\n";    
	                }
	                in.close();
	                
	                // XStream's default security is set up, and then only types from the model and
	                // draw2d geometry packages are allowed, besides the types XStream allows by
	                // default. The root element must be a LogicSubpart for the cast to succeed.
	                XStream xstream = new XStream(new DomDriver());
	                XStream.setupDefaultSecurity(xstream);
	                xstream.allowTypesByWildcard(new String[] {
	                        "org.eclipse.gef.examples.logicdesigner.model.**",
	                        "org.eclipse.draw2d.geometry.**" });
	              return (LogicSubpart) xstream.fromXML(contents);
	              }
	              else{
	                  // A wrong extension shows this message and then reaches the final return
	                  // null, just like a cancelled dialog.
	                  MessageBox dialog1 = new MessageBox(shell,  SWT.OK
	                          | SWT.ICON_QUESTION);
	                  dialog1.setText("Attention!");
	                  String str = "Please select a valid component with .cmp file extension!";
	                  dialog1.setMessage(str);
	                  dialog1.open();   
	              }
	              
	          }
	           
	     }
	      return null;
	      
	   }

	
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

			
			public void widgetSelected(SelectionEvent e) {
				loadMemoryData();
			}
		});

		showM = new Button(memoryGroup, SWT.PUSH);
		showM.setText("Show ");
		showM.addSelectionListener(new SelectionAdapter() {

			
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

			
			public void widgetSelected(SelectionEvent e) {
				loadASMChart();	
			}
		});
		editCon = new Button(controlGroup, SWT.PUSH);
		editCon.setText("Edit");
		editCon.addSelectionListener(new SelectionAdapter() {

			
			public void widgetSelected(SelectionEvent e) {
				
				new ASM_load(shell,global.controlIn, global.stateTable,global.inp_str,global.op_str);
			
			}
		});
		showCon = new Button(controlGroup, SWT.PUSH);
		showCon.setText("Show");
		showCon.addSelectionListener(new SelectionAdapter() {

			
			public void widgetSelected(SelectionEvent e) {
				// The graph window exists only after a clock tick in run() built it for a design
				// with exactly one controller.
				if(control!=null)
					control.stDiagram.setVisible(true);
				else{
					MessageBox dialog1 = new MessageBox(shell,
							 SWT.OK
									| SWT.ICON_QUESTION);
					dialog1.setText("Attention!");
					String str = "Simulate the design to generate the graph.";
					dialog1.setMessage(str);
					dialog1.open();
					
				}
				
			}
		});
		
	}
	
	
	/**
	 * Memory show, memory load and ASM chart load each open a new ChildShell on the main shell and
	 * call one method on it.
	 */
	protected void showMemoryContents() 
	{	ChildShell frame = new ChildShell(shell);
		frame.show();
	}
	
	protected void loadMemoryData() 
	{	ChildShell frame = new ChildShell(shell);
		frame.loadMemoryData();
	}
	protected void loadASMChart() 
	{	ChildShell frame = new ChildShell(shell);
		frame.loadASMchart();
	}
	
	protected void createPinConfigGroup(Composite localShell) {

		Group cktGroup = new Group(localShell, SWT.NONE);
		cktGroup.setText("Circuit Pin Config");
		glayout = new GridLayout();
		glayout.numColumns = 1;
		cktGroup.setLayout(glayout);
		gdata = new GridData(GridData.VERTICAL_ALIGN_FILL);
		cktGroup.setLayoutData(gdata);
		pinc = new Text(cktGroup, SWT.V_SCROLL | SWT.WRAP);
		gdata = new GridData();
		gdata.widthHint = 180;
		gdata.heightHint = 150;
		pinc.setLayoutData(gdata);	
		// Disabled so the user cannot type into it; only code fills this field.
		pinc.setEnabled(false);
		
	}
	protected void createNameGroup(Composite localShell) {

		Group name = new Group(localShell, SWT.NONE);
		name.setText("Component Name");
		glayout = new GridLayout();
		glayout.numColumns = 1;
		name.setLayout(glayout);
		gdata = new GridData(GridData.VERTICAL_ALIGN_FILL);
		name.setLayoutData(gdata);
		nameText= new Text(name, SWT.V_SCROLL | SWT.WRAP);
		gdata = new GridData();
		gdata.widthHint = 180;
		gdata.heightHint = 80;
		nameText.setLayoutData(gdata);	
		nameText.setEnabled(false);
		
	}
	
	protected void createIdentificationGroup(Composite localShell) {

		Group cktGroup = new Group(localShell, SWT.NONE);
		cktGroup.setText("User Identification");
		glayout = new GridLayout();
		glayout.numColumns = 1;
		cktGroup.setLayout(glayout);
		gdata = new GridData(GridData.VERTICAL_ALIGN_FILL);
		cktGroup.setLayoutData(gdata);
		idText= new Text(cktGroup, SWT.V_SCROLL | SWT.WRAP);
		gdata = new GridData();
		gdata.widthHint = 180;
		gdata.heightHint = 40;
		idText.setLayoutData(gdata);	
		idText.setEnabled(false);
		
	}
	protected void createStateGroup(Composite localShell) {

		Group cktGroup = new Group(localShell, SWT.NONE);
		cktGroup.setText("Controller Current State");
		glayout = new GridLayout();
		glayout.numColumns = 1;
		cktGroup.setLayout(glayout);
		gdata = new GridData(GridData.VERTICAL_ALIGN_FILL);
		cktGroup.setLayoutData(gdata);
		idTextState= new Text(cktGroup, SWT.V_SCROLL | SWT.WRAP);
		gdata = new GridData();
		gdata.widthHint = 180;
		gdata.heightHint = 100;
		idTextState.setLayoutData(gdata);	
		idTextState.setEnabled(false);
	}
	
	protected boolean isLabel() {
		// True only when the selection is non-empty and every selected part is an EditPart whose
		// model is a LogicLabel.
		if (getGraphicalViewer().getSelectedEditParts().isEmpty()) {
			return false;
		}
		List<?> parts = getGraphicalViewer().getSelectedEditParts();
		for (int i = 0; i < parts.size(); i++) {

			Object o = parts.get(i);
			if (!(o instanceof EditPart))
				return false;
			EditPart part = (EditPart) o;
			if (!(part.getModel() instanceof LogicLabel))
				return false;
		}
		return true;
	}
	protected boolean allowState() {
		if (getGraphicalViewer().getSelectedEditParts().isEmpty()) {
			return false;
		}
		List<?> parts = getGraphicalViewer().getSelectedEditParts();
		for (int i = 0; i < parts.size(); i++) {

			Object o = parts.get(i);
			if (!(o instanceof EditPart))
				return false;
			EditPart part = (EditPart) o;
			// One Controller anywhere in the selection is enough, unless an element that is not an
			// EditPart comes before it, which returns false.
			if (part.getModel() instanceof Controller)
				return true;
		}
		return false;
	}
	
	protected boolean allowName() {
		if (getGraphicalViewer().getSelectedEditParts().isEmpty()) {
			return false;
		}
		List<?> parts = getGraphicalViewer().getSelectedEditParts();
		for (int i = 0; i < parts.size(); i++) {

			Object o = parts.get(i);
			if (!(o instanceof EditPart))
				return false;
			EditPart part = (EditPart) o;
			// True as soon as one selected part is an input or output type or a Controller.
			if (part.getModel() instanceof DipSwitch || part.getModel() instanceof ClockOutput || part.getModel() instanceof GroundOutput ||
					part.getModel() instanceof LiveOutput ||part.getModel() instanceof LED ||part.getModel() instanceof LED1 ||part.getModel() instanceof Controller){
				return true;
			}
			
		}
		return false;
	}
	
	
	protected boolean LEDUnit() {
		if (getGraphicalViewer().getSelectedEditParts().isEmpty()) {
			return false;
		}
		List<?> parts = getGraphicalViewer().getSelectedEditParts();
		for (int i = 0; i < parts.size(); i++) {

			Object o = parts.get(i);
			if (!(o instanceof EditPart))
				return false;
			EditPart part = (EditPart) o;
			// Every selected part must be one of these six input or output types, otherwise the
			// result is false.
			if (!(part.getModel() instanceof LED || part.getModel() instanceof LED1 || part.getModel() instanceof DipSwitch ||
					part.getModel() instanceof LiveOutput || part.getModel() instanceof GroundOutput || part.getModel() instanceof ClockOutput))
				return false;
		}
		return true;
	}
	
	protected boolean circuitUnit() {
		if (getGraphicalViewer().getSelectedEditParts().isEmpty()) {
			return false;
		}
		List<?> parts = getGraphicalViewer().getSelectedEditParts();
		for (int i = 0; i < parts.size(); i++) {

			Object o = parts.get(i);
			if (!(o instanceof EditPart))
				return false;
			EditPart part = (EditPart) o;
			// Every selected part must be a circuit, memory or CPU module, otherwise the result is
			// false.
			if (!(part.getModel() instanceof Circuit || part.getModel() instanceof CircuitD || part.getModel() instanceof Circuit1 || part.getModel() instanceof Circuit16
					||part.getModel() instanceof Circuit16|| part.getModel() instanceof Circuit24
							||part.getModel() instanceof Circuit32 ||part.getModel() instanceof MemoryID || part.getModel() instanceof CPUmodule))
				return false;

		}
		return true;
	}
	
	protected boolean memoryUnit() {
		if (getGraphicalViewer().getSelectedEditParts().isEmpty()) {
			return false;
		}
		List<?> parts = getGraphicalViewer().getSelectedEditParts();
		for (int i = 0; i < parts.size(); i++) {

			Object o = parts.get(i);
			if (!(o instanceof EditPart))
				return false;
			EditPart part = (EditPart) o;
			// Every selected part must be a memory or CPU module.
			if (!(part.getModel() instanceof MemoryID || part.getModel() instanceof CPUmodule))
				return false;

		}
		return true;
	}
	protected void enableMemoryGroup(boolean type) {
		
		
			// Switches the memory Load and Show buttons and the controller New button; Edit and
			// Show in the controller group are left as they are.
			loadM.setEnabled(type);
			showM.setEnabled(type);
			loadCon.setEnabled(type);
		
	}
	protected void writeToOutputStream(OutputStream os) throws IOException {
		ObjectOutputStream out = new ObjectOutputStream(os);

		// Writes the current diagram as one serialized object. Closing the object stream also
		// closes the given stream.
		out.writeObject(getLogicDiagram());

		out.close();
	}
	
	public Command createDeleteCommand(List objects) {
		if (objects.isEmpty())
			return null;
		// Only the first element is checked. Every element is then cast to EditPart inside the
		// loop.
		if (!(objects.get(0) instanceof EditPart))
			return null;

		GroupRequest deleteReq = new GroupRequest("delete");
		deleteReq.setEditParts(objects);
		CompoundCommand compoundCmd = new CompoundCommand(
				GEFMessages.DeleteAction_ActionDeleteCommandName);

		// Each part is asked for its own delete command, and parts that return null are skipped.
		// When no part returns one, the compound stays empty, and GEF does not execute an empty
		// CompoundCommand because it reports that it cannot execute.
		for (int i = 0; i < objects.size(); i++) {
			EditPart object = (EditPart) objects.get(i);
			Command cmd = object.getCommand(deleteReq);
			if (cmd != null)
				compoundCmd.add(cmd);
		}

		return compoundCmd;
	}

	protected Command createPasteCommand() {
		Command result = null;
		List selection = getGraphicalViewer().getSelectedEditParts();
		// Pasting needs exactly one selected part, which receives a "clone" create request at the
		// paste location.
		if (selection == null || selection.size() != 1) {
			return null;

		}
		Object obj = selection.get(0);
		LogicEditPart gep = (LogicEditPart) obj;
		CreateRequest request = new CreateRequest("clone");
		request.setLocation(getPasteLocation(gep));
		result = gep.getCommand(request);
		return result;
	}

	protected Point getPasteLocation(GraphicalEditPart container) {
		// The point is 10,10 from the content pane's client-area origin; a client area at (5,20)
		// gives (15,30). It is then converted to absolute coordinates.
		Point result = new Point(10, 10);
		IFigure fig = container.getContentPane();
		result
				.translate(fig.getClientArea(Rectangle.SINGLETON)
						.getLocation());
		fig.translateToAbsolute(result);
		return result;
	}
	
	/**
	 * Returns <code>true</code> if the selection is not empty and every
	 * selected part is a {@link ClockOutput}.
	 * 
	 * @return <code>true</code> if the clock actions can be performed
	 * 
	 */
	protected boolean canPerformClockAction() {

		// Start and Stop Clock both use this check, and the clock thread runs it again before each
		// tick.
		if (getGraphicalViewer().getSelectedEditParts().isEmpty()) {
			return false;
		}
		List<?> parts = getGraphicalViewer().getSelectedEditParts();		
		for (int i = 0; i < parts.size(); i++) {

			Object o = parts.get(i);
			if (!(o instanceof EditPart))
				return false;
			EditPart part = (EditPart) o;
			if (!(part.getModel() instanceof ClockOutput))
				return false;

		}
		return true;
	}
	

	private boolean canPerformAction() {
		if (getGraphicalViewer().getSelectedEditParts().isEmpty()) {
			return false;
		}
		List<?> parts = getGraphicalViewer().getSelectedEditParts();
		for (int i = 0; i < parts.size(); i++) {

			Object o = parts.get(i);
			if (!(o instanceof EditPart))
				return false;
			EditPart part = (EditPart) o;
			if (!(part.getModel() instanceof LED))
				return false;
			LogicSubpart ls = (LogicSubpart) part.getModel();
			// Besides being an LED, the part must have no incoming wires, so an LED driven by the
			// circuit cannot be incremented or decremented by hand.
			if (ls instanceof LED && (ls.getTargetConnections().size() != 0))
				return false;

		}
		return true;
	}
	
	private Command getCommand() {

		List<?> editparts = getGraphicalViewer().getSelectedEditParts();
		CompoundCommand cc = new CompoundCommand();
		cc.setDebugLabel("Increment/Decrement LEDs"); //$NON-NLS-1$
		for (int i = 0; i < editparts.size(); i++) {
			EditPart part = (EditPart) editparts.get(i);
			// GEF's CompoundCommand.add ignores null, so parts that do not understand the request
			// add nothing.
			cc.add(part.getCommand(request));
		}
		return cc;
	}
	/**
	 * The clock thread works in a loop. It sleeps, then fires a Start request on the selected
	 * clocks and sets clockUpdated. After that it waits until the UI loop in run() has handled the
	 * tick and cleared the flag. The tick itself runs on the UI thread, and the flag is the only
	 * other handshake between this thread and the UI thread.
	 */
	private synchronized Thread createThread() {

		// This local variable shadows the th field; the caller stores the returned thread in the
		// field.
		Thread th = new Thread() {
			
			@Override
			public void run() {
				try { 
					final int CONST_MSEC = 2000 ;
					int msec = 0 ;
					
					while (true) {

						// While the flag is false, the thread waits out the rest of the 2000 ms
						// period and then fires a tick. While it is true, the UI has not finished
						// the last tick yet.
						if (!clockUpdated) {

							// msec holds the last wait step, clamped to 2000, so the next sleep is
							// never negative. If the UI cleared the flag after steps of 10, 20 and
							// 30 ms, msec is 30 and the next sleep is 1970 ms.
							if (msec >= CONST_MSEC) {
								msec = CONST_MSEC;
							}

							sleep(CONST_MSEC - msec);	

							msec = 0;
							// syncExec runs the tick on the UI thread and blocks this thread until
							// it finishes. If the selection is no longer all clocks, no command
							// runs and the flag stays false, so the thread waits another 2000 ms
							// and tries again.
							shell.getDisplay().syncExec(() -> {
							request = new Request(START_REQUEST);
							if (canPerformClockAction()) {							
								List<?> parts = getGraphicalViewer().getSelectedEditParts();
								for (int i = 0; i < parts.size(); i++) {
									Object o = parts.get(i);
									EditPart part = (EditPart) o;
									((ClockOutputEditPart) part).setStarted(true);
									
									LogicSubpart ls = (LogicSubpart) part.getModel();

									if(ls.getSourceConnections().size()==0)
										haveChildStart=false;
									if(ls.getSourceConnections().size()!=0)
										haveChildStart=true;									
									
								}
								getEditDomain().getCommandStack().execute(getCommand());
								// Setting the flag inside syncExec makes it visible to the UI loop
								// in run() when that loop next checks it.
								clockUpdated = true;
							}else
								System.err
								.println("Cannot perform Start Clock action...."); //$NON-NLS-1$
							});
							// Wakes the UI thread if it is sleeping in run(), so it checks
							// clockUpdated promptly.
							shell.getDisplay().wake();
						}

						else{

							// wait in growing steps of 10 ms until the UI has handled the update
							msec +=  10;
							// Each step waits 10 ms longer than the one before: 10, 20, 30 ms and
							// so on.
							sleep(msec); 
						}
					} 
				} catch (InterruptedException e1) {
					// Stop Clock's interrupt ends the sleep with this exception, and the loop and
					// the thread end with it. A ConcurrentModificationException also ends the
					// thread, without any output.
					e1.printStackTrace();
				} catch (ConcurrentModificationException e) {
				}

			}
		};
		return th;       
	}
	
	static boolean isWeb() {
		// True only for the flex and dojo SWT platforms. run() skips its own event loop on those
		// platforms.
		if (SWT.getPlatform().equals("flex"))
			return true;
		if (SWT.getPlatform().equals("dojo"))
			return true;
		return false;
	}
	
	/**
	 * Returns the style properties of the shell. You may override this method to
	 * include additional properties.
	 */
	protected int getShellStyle() {
		return SWT.SHELL_TRIM;
	}

	/**
	 * Should size the shell appropriately for this example. Default is to call
	 * pack. May be overriden.
	 */
	protected void sizeShell() {
		shell.pack();
	}

	/**
	 * A hook method for additional operations to perform on the shell, before
	 * opening. May be overridden. Default implementation does nothing.
	 */
	protected void hookShell() {
	}
	
	
	/** The part site. */
	private IWorkbenchPartSite partSite;
	/**
	 * Gets the part site.
	 * 
	 * @return the part site
	 */
	public IWorkbenchPartSite getSite() {
		// Created lazily, so callers always get a site object, either a NullImplementation or the
		// one given to setSite.
		if (partSite == null)
			partSite = new NullImplementation();
		return partSite;
	}

	/**
	 * Sets the part site.
	 * 
	 * @param site the new site
	 */
	protected void setSite(IWorkbenchPartSite site) {
		this.partSite = site;
	}
	
	/**
	 * Always null here.
	 */
	public Object getViewSite() {
		return null;
	}
	
	/**
	 * Static, so the table is shared by every instance. Save as Component uses it to note which
	 * terminal numbers already have a pin line.
	 */
	private static Hashtable<Integer, Integer> pinName;
	
	public void setName(int le, int value) {
		if (pinName == null) {
			// The map is created on first use. clearName sets it back to null, so each Save as
			// Component starts with an empty map.
			pinName = new Hashtable<Integer, Integer>(1, (float) 1);
		}
		pinName.put(le, value);
	}

	public int getName(int le) {
		if (pinName == null) {
			pinName = new Hashtable<Integer, Integer>(0, (float) .75);
		}
		// Terminal numbers never set return 0. After setName(3, 1), getName(3) returns 1 and
		// getName(4) still returns 0.
		if (pinName.get(le) == null) {
			return 0;
		} else {
			return pinName.get(le);
		}
	}

	public void clearName() {
		pinName = null;

	}
	
	public void setChildren(LogicDiagram e){

		Point point=new Point(0,0);
		Dimension d1=new Dimension(10,10);
		Dimension medium=new Dimension(50,45);
		Dimension large=new Dimension(100,45);
		Dimension vlarge=new Dimension(150,45);
		Dimension vvlarge=new Dimension(200,45);
		// Fixed heights of 45 pixels, with widths by type: 50, 100, 150 or 200 pixels. A CircuitD
		// is sized by its larger terminal count: 3 inputs and 5 outputs give (5+1)*15 = 90 by 45.
		if(e instanceof Circuit)
			e.setSize(medium);
		else if(e instanceof Circuit16)
			e.setSize(large);
		else if(e instanceof Circuit24)
			e.setSize(vlarge);
		else if(e instanceof Circuit32)
			e.setSize(vvlarge);
		else if(e instanceof CircuitD){
			int in=e.getInputs();
			int out=e.getOutputs();
			int x;
			if(in>=out)
				x=(in+1)*15;
			else
				x=(out+1)*15;
			Dimension dd=new Dimension(x,45);
			e.setSize(dd);
		}
		// The component cannot be resized, and every child is made unselectable and hidden.
		e.setResizable(false);
		List <LogicElement> list=e.getChildren();
		for(int i=0;i<list.size();i++){

			LogicElement elm=(LogicElement)list.get(i);
			setVisiblility(elm, false);
		}

	}
	
	
	private void setVisiblility(LogicElement elm, boolean c){

		Point point=new Point(0,0);
		Dimension small=new Dimension(10,10);
		((LogicSubpart)elm).setSelectable(false);
		
		// Nested circuits keep their own size and place. Their incoming and outgoing wires are
		// hidden, and their children are handled the same way in turn. Every other part is hidden,
		// moved to (0,0), shrunk to 10 by 10 and made not resizable.
		if( elm instanceof Circuit || elm instanceof Circuit16|| elm instanceof Circuit24
				||elm instanceof Circuit32 || elm instanceof CircuitD) {

			LogicSubpart ckt= (LogicSubpart)elm;
			Enumeration <Wire> elm1 = ckt.getSourceConnections().elements();
			while(elm1.hasMoreElements()){
				Wire w1=elm1.nextElement();
				w1.setVisibilityValue(false);
			}

			elm1 = ckt.getTargetConnections().elements();

			while(elm1.hasMoreElements()){
				Wire w1=elm1.nextElement();
				w1.setVisibilityValue(false);
			}

			for(LogicElement e:((LogicDiagram)elm).getChildren()){
				setVisiblility(e, false);
				System.out.println(e.isSelectable());
			}
		}

		else if(elm instanceof LogicSubpart) {

			((LogicSubpart)elm).setVisibilityValue(false);
			((LogicSubpart)elm).setLocation(point);
			((LogicSubpart)elm).setSize(small);
			((LogicSubpart)elm).setResizable(false);
		}
	}
}
