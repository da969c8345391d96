/*
 * Builds an SWT shell around a LogicDiagram graphical editor. The shell holds a toolbar of LED
 * increment/decrement actions, a column of File and Editor buttons, and a CTabFolder whose tabs
 * each host a new LogicWidget. Subclasses supply the viewer, edit domain, command stack and
 * diagram through the abstract accessors, and the button handlers reach the model only through
 * them. run() builds the widgets and then spins the event loop until the shell closes. A toolbar
 * click stores its request type in the shared request field before canPerformAction() and
 * getCommand() read the selection. Open and Save move the diagram and its viewer settings through
 * Java object serialization.
 */
package org.eclipse.gef.e4;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import nill.NullImplementation;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.MouseWheelHandler;
import org.eclipse.gef.MouseWheelZoomHandler;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.SnapToGeometry;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.gef.examples.logicdesigner.model.LED;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagram;
import org.eclipse.gef.examples.logicdesigner.model.LogicRuler;
import org.eclipse.gef.examples.logicdesigner.rulers.LogicRulerProvider;
import org.eclipse.gef.internal.GEFMessages;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gef.rulers.RulerProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabFolderAdapter;
import org.eclipse.swt.custom.CTabFolderEvent;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.e4.examples.gef.LogicWidget;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.part.EditorActionBarContributor;

/**
 * Provides the base implementation of the Basic GEF widget.
 */


public abstract class BaseWidget_with_tab {
	
	private int insertMark = -1;
	protected Shell shell;
	private CTabFolder tabFolder;
	Text text;
	private Control ctrl;
	protected IProgressMonitor progressMonitor;
	private LogicDiagram logicDiagram;
	
	protected  Control control;

	/**
	 * The most recent tab made by the New button; each New replaces it, and Undo only prints it.
	 */
	protected CTabItem tab;
	
	/**
	 * Label of the most recently created tab, such as circuit.logic, set by the New button.
	 */
	private String tabname;

	private static IProgressMonitor ipm;

	
	private JTabbedPane tabbedPane;	
	
	public abstract void createPartControl(Composite composite);
	/**
	 * Request type chosen by the last toolbar click; getCommand() sends it to every selected part,
	 * so it must be assigned before getCommand() runs.
	 */
	private Request request;
	@SuppressWarnings("restriction")
	
	
	protected ZoomManager zoomManager;

	
	/**
	 * Handlers call these without null checks, so after createContents has run they must return
	 * live objects.
	 */
	protected abstract EditDomain getEditDomain();

	protected abstract void setEditDomain(EditDomain domain);

	protected abstract CommandStack getCommandStack();

	protected abstract Control getGraphicalControl();

	protected abstract GraphicalViewer getGraphicalViewer();

	protected abstract LogicDiagram getLogicDiagram();

	protected abstract void setLogicDiagram(LogicDiagram contents);

	

	/**
	 * Runs the application
	 */
	protected void run() {
		Display d = Display.getDefault();
		shell = new Shell(d);

		// The shell title is the simple class name: for a.b.Editor, lastIndexOf('.') finds the
		// last dot and the text after it gives Editor; a name with no dot gives -1 + 1 = 0 and
		// stays whole.
		String appName = getClass().getName();
		appName = appName.substring(appName.lastIndexOf('.') + 1);
		shell.setText(appName);
		System.out.println("before createContents in base widget");
		createContents(shell);
		System.out.println("after createContents in base widget");

		shell.open();
		// Dispatch pending events, sleep when there are none, and stop once the shell is disposed;
		// the display is then disposed, ending the application.
		while (!shell.isDisposed()) {
			if (!d.readAndDispatch())
				d.sleep();
		}

		d.dispose();
	}
	
	
	/**
	 * Request types sent to the LED edit parts, while INCREMENT and DECREMENT are the visible
	 * toolbar labels.
	 */
	private static final String INCREMENT_REQUEST = "Increment";	/*request type*/
	private static final String DECREMENT_REQUEST = "Decrement";	/*request type*/
	public static final String INCREMENT = "Increment LED";
	public static final String DECREMENT = "Decrement LED";

	/**
	 * Creates the contents of the shell
	 *
	 */
	private void createContents(Shell shell) {
		
		/* ToolBar with the LED increment/decrement actions */
		
		final ToolBar tb = new ToolBar(shell, SWT.NONE);
		// Spanning both shell columns puts the toolbar on its own first row, above the buttons and
		// tabs.
		GridData gridData = new GridData();
		gridData.horizontalAlignment = SWT.FILL;
		gridData.horizontalSpan = 2;
		tb.setLayoutData(gridData);
		
		/*Options for Increment */
		
		final ToolItem ti1 = new ToolItem(tb, SWT.PUSH);
		ti1.setText(INCREMENT);
		ti1.setToolTipText(LogicMessages.IncrementDecrementAction_Increment_ActionToolTipText);
			
		ti1.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
					// The request type is set first because getCommand() sends this field to the
					// selected parts.
					request = new Request(INCREMENT_REQUEST);			
					
					// The command runs only when every selected part shows an LED; otherwise the
					// click just logs to stderr.
					if (canPerformAction()){
					   getEditDomain().getCommandStack().execute(getCommand());
					}
					else{
						System.err.println("Cannot perform Increment action....");
					}
			}
		});	
		
		final ToolItem ti2 = new ToolItem(tb, SWT.PUSH);
		ti2.setText(DECREMENT);
		ti2.setToolTipText(LogicMessages.IncrementDecrementAction_Decrement_ActionToolTipText);
		ti2.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
					// Same flow as Increment, with the decrement request type.
					request = new Request(DECREMENT_REQUEST);
					
					if (canPerformAction()){
					   getEditDomain().getCommandStack().execute(getCommand());
					}
					else{
						System.err.println("Cannot perform Decrement action....");
					}
					
			}
		});
		
		// Two columns: the button column on the left, and the tab folder on the right taking the
		// remaining width and height.
		shell.setLayout(new GridLayout(2, false));
		
		Composite localShell = new Composite(shell, SWT.NONE);

        final GridData gd_shell = new GridData(GridData.FILL_VERTICAL);
        localShell.setLayoutData(gd_shell);
        localShell.setLayout (new GridLayout ());

		createButtons(localShell);
		
		tabFolder = new CTabFolder(shell, SWT.TOP);
		
		tabFolder.setBorderVisible (true);
		final GridData gd_tab = new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1);
		tabFolder.setLayoutData(gd_tab);
		
		// Closing a tab triggers no extra handling.
		tabFolder.addCTabFolderListener(new CTabFolderAdapter () {
			@Override
			public void itemClosed(CTabFolderEvent event) {
				
			}
		});

	}

	
	@SuppressWarnings("unchecked")
	private boolean canPerformAction() {
		
				
		// Returns true only for a non-empty selection in which every element is an EditPart whose
		// model is an LED; with one LED and one gate selected, the loop returns false at the gate.
		if (getGraphicalViewer().getSelectedEditParts().isEmpty()) {			
			return false;
		}

		List parts = getGraphicalViewer().getSelectedEditParts();
		for (int i = 0; i < parts.size(); i++) {
			Object o = (Object) parts.get(i);
			if (!(o instanceof EditPart)) {
				return false;
			}
			EditPart part = (EditPart) o;
			if (!(part.getModel() instanceof LED)) {
				return false;
			}
		}
				
		return true;
	}
 
	 
	/**
	 * Creates the command that represents this action.
	 * 
	 * @return <code>Command</code> to perform the action
	 */
	@SuppressWarnings("unchecked")
	private Command getCommand() {
		
		// Builds one child command per selected part from the current request, so two selected
		// LEDs give a compound command of two children that undo and redo together.
		List editparts = getGraphicalViewer().getSelectedEditParts();
		CompoundCommand cc = new CompoundCommand();
		cc.setDebugLabel("Increment/Decrement LEDs");

		for (int i = 0; i < editparts.size(); i++) {
			EditPart part = (EditPart) editparts.get(i);
			cc.add(part.getCommand(request));
		}
		
		return cc;
	}

	


	private boolean editorSaving = false;
	private IWorkbenchPartSite partSite;

	

	/**
	 * Always returns null.
	 */
	private EditorActionBarContributor getViewSite() {
		return null;
	}
	

	public void createButtons(Composite localShell) {
		
		final Group fileGroup = new Group(localShell, SWT.NONE);
		fileGroup.setText("File");
		FontData data = fileGroup.getFont().getFontData()[0];
		data.setStyle(SWT.BOLD);
		final FillLayout layout = new FillLayout(SWT.VERTICAL);
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		layout.spacing = 5;
		fileGroup.setLayout(layout);

		Button btn;

		btn = new Button(fileGroup, SWT.NONE);
		btn.setText("New");
		btn.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// An empty entry re-prompts, and Cancel returns null without creating a tab. A
				// name such as circuit becomes the tab circuit.logic, which is also stored as the
				// tab name.
				String input = JOptionPane.showInputDialog("Enter Valid File Name");
				while ("".equals(input)){
					System.out.println("Enter valid name!!");
					input= JOptionPane.showInputDialog("Enter Valid File Name");
				}
				if (input == null) {
					return;
				}
				
				tab = new CTabItem(tabFolder, SWT.NONE);
				tab.setText(input + ".logic");
				setTabName(tab.getText());
				// Each tab gets its own composite holding a fresh LogicWidget.
				tab.setControl(getTabControl(tabFolder));

				System.out.println("Clicked: " + ((Button) e.getSource()).getText());
			}
		});

		
		btn = new Button(fileGroup, SWT.NONE);
		btn.setText("Open");
		btn.addSelectionListener(new SelectionAdapter() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {   
	          
				/*Opening */
				
				FileDialog dialog = new FileDialog(shell, SWT.NONE);
	            String path = dialog.open();
	             
	            // A cancelled dialog returns null, and nothing is read.
	            if (path != null) {
	                File file = new File(path);
	                file.getName();
	                
	                
	                ObjectInputStream inputStream = null;
	 
	                try {
	                	inputStream = new ObjectInputStream(
						new FileInputStream(file));
	                    Object obj = null;
	                    
	                    // Reads objects until readObject yields null or the stream ends; the end
	                    // of the stream surfaces as EOFException, which the catch below treats as
	                    // the normal finish. Each LogicDiagram found becomes the viewer contents,
	                    // and its settings are then applied through loadProperties().
	                    while ((obj = inputStream.readObject()) != null) {
	                    	if (obj instanceof LogicDiagram ) {
	                    		setContents((LogicDiagram) obj);
	                    		loadProperties();
	                    		
	                    		System.out.println(((LogicDiagram) obj).getChildren());
	                    	}
	                    }
	 
	                } catch (EOFException ex) { //This exception will be caught when EOF is reached
	                    System.out.println("End of file reached.");
	                } catch (ClassNotFoundException ex) {
	                    ex.printStackTrace();
	                } catch (FileNotFoundException ex) {
	                    ex.printStackTrace();
	                } catch (IOException ex) {
	                    ex.printStackTrace();
	                } finally {
	                    // The stream is closed whether reading ended normally or with an error.
	                    try {
	                        //Close the ObjectInputStream
	                        if (inputStream != null) {
	                            inputStream.close();
	                        }
	                    } catch (IOException ex) {
	                    	ex.printStackTrace();
	                    }
	                }
	               
	            }            
	            System.out.println("Clicked: " + ((Button) e.getSource()).getText());
	        }
		});

		btn = new Button(fileGroup, SWT.NONE);
		btn.setText("Save");
		btn.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {

				System.out.println("LogicDiagram : " + getLogicDiagram().getChildren());
				System.out.println("Contents: "+ getGraphicalViewer().getContents().getChildren());
				
				ObjectOutputStream outputStream = null;
				
				try {
					// Viewer settings are copied into the model first so that they are serialized
					// with it.
					saveProperties();
					// Writes to Test.logic in the working directory whatever the tab is called.
					// The command stack is marked saved only after writeObject succeeds.
					outputStream = new ObjectOutputStream(
					new FileOutputStream("Test.logic"));
					outputStream.writeObject(getLogicDiagram());
					getCommandStack().markSaveLocation();
				}catch (Throwable th) {
					// Any Throwable, including a failure in saveProperties, is reported in a
					// dialog.
					th.printStackTrace();
					JOptionPane.showMessageDialog(null, "The file could not be saved: " + th);
				} finally {
					try {
						if (outputStream != null) {
							outputStream.flush();
							outputStream.close();
						}
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}

				System.out.println("Clicked: " + ((Button) e.getSource()).getText());
			}
		});

		btn = new Button(fileGroup, SWT.NONE);
		btn.setText("Execute");
		btn.addSelectionListener(new SelectionAdapter() {

			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public void widgetSelected(SelectionEvent e) { 
				
				System.out.println("In BaseWidget List:" +getGraphicalViewer().getContents().getChildren());
				
				// Passes the viewer's top-level child parts to global, then calls topoSort() and
				// clearVisited() in that order.
				global.keepTrack(getGraphicalViewer().getContents().getChildren());  
			    global.topoSort();
			    global.clearVisited();
			}
		});
		
		final Group editorGroup = new Group(localShell, SWT.NONE);
		editorGroup.setText("Editor");
		data = editorGroup.getFont().getFontData()[0];
		data.setStyle(SWT.BOLD);
		final FillLayout layout2 = new FillLayout(SWT.VERTICAL);
		layout2.marginHeight = 5;
		layout2.marginWidth = 5;
		layout2.spacing = 5;
		editorGroup.setLayout(layout2);

		btn = new Button(editorGroup, SWT.NONE);
		btn.setText("Undo");
		btn.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {

				System.out.println("tab activated...... " + tab
						+ " tab name: " + getTabName());

				System.out.println("undo" + getEditDomain());

				// Undo and Redo check canUndo/canRedo first, so a click with nothing to undo or
				// redo does nothing.
				if (getEditDomain().getCommandStack().canUndo()) {
					getEditDomain().getCommandStack().undo();
				}

				System.out.println("Clicked: " + ((Button) e.getSource()).getText());
			}
		});

		btn = new Button(editorGroup, SWT.NONE);
		btn.setText("Redo");
		btn.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				if (getEditDomain().getCommandStack().canRedo()) {
					System.out.println("redo");
					// Redo re-enables the viewer control before replaying the command.
					getGraphicalViewer().getControl().setEnabled(true);
					getEditDomain().getCommandStack().redo();
				}
				System.out.println("Clicked: " + ((Button) e.getSource()).getText());
			}
		});

		btn = new Button(editorGroup, SWT.NONE);
		btn.setText("Delete");
		btn.addSelectionListener(new SelectionAdapter() {

			@SuppressWarnings({ "unchecked", "rawtypes" })
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Builds one delete command from the whole selection; createDeleteCommand returns
				// null for an empty selection.
				getEditDomain().getCommandStack().execute(
						createDeleteCommand(
								getGraphicalViewer().getSelectedEditParts()));

				System.out.println("Clicked: " + ((Button) e.getSource()).getText());
			}
		});
	}

	public String getTabName() {
		return tabname;
	}

	public void setTabName(String partname) {
		this.tabname = partname;
	}

	

	/**
	 * Creates a FillLayout composite as the tab's control, with a LogicWidget inside filling it.
	 */
	private Control getTabControl(CTabFolder tabFolder) {
		Composite parent = new Composite(tabFolder, SWT.NONE);

		parent.setLayout(new FillLayout(SWT.VERTICAL));

		// Widget for tab: widget with toolbar
		new LogicWidget(parent);

		return parent;
	}

	/**
	 * Stores the viewer's ruler, snap and zoom settings in the
	 * <code>LogicDiagram</code> contents model.
	 */
	protected void saveProperties() {
		// Copies ruler visibility, grid enabling and snap-to-geometry from the viewer into the
		// model; the zoom is copied only when a ZoomManager is registered under its class string
		// key.
		getLogicDiagram().setRulerVisibility((Boolean) getGraphicalViewer().getProperty(RulerProvider.PROPERTY_RULER_VISIBILITY));
		getLogicDiagram().setGridEnabled((Boolean) getGraphicalViewer().getProperty(SnapToGrid.PROPERTY_GRID_ENABLED));
		getLogicDiagram().setSnapToGeometry((Boolean) getGraphicalViewer().getProperty(SnapToGeometry.PROPERTY_SNAP_ENABLED));
		ZoomManager manager = (ZoomManager) getGraphicalViewer().getProperty(ZoomManager.class.toString());
		if (manager != null)
			getLogicDiagram().setZoom(manager.getZoom());
	}

	/**
	 * Load the properties from the <code>LogicDiagram</code> contents model
	 */
	protected void loadProperties() {
		// The west ruler feeds the vertical ruler property and the north ruler the horizontal one;
		// a missing ruler sets that property to a null provider.
		LogicRuler ruler = getLogicDiagram().getRuler(PositionConstants.WEST);
		RulerProvider provider = null;
		if (ruler != null)
			provider = new LogicRulerProvider(ruler);
		getGraphicalViewer().setProperty(RulerProvider.PROPERTY_VERTICAL_RULER, provider);

		ruler = getLogicDiagram().getRuler(PositionConstants.NORTH);
		provider = null;
		if (ruler != null)
			provider = new LogicRulerProvider(ruler);
		getGraphicalViewer().setProperty(RulerProvider.PROPERTY_HORIZONTAL_RULER, provider);
		getGraphicalViewer().setProperty(RulerProvider.PROPERTY_RULER_VISIBILITY, new Boolean(getLogicDiagram().getRulerVisibility()));
		getGraphicalViewer().setProperty(SnapToGeometry.PROPERTY_SNAP_ENABLED, new Boolean(getLogicDiagram().isSnapToGeometryEnabled()));
		getGraphicalViewer().setProperty(SnapToGrid.PROPERTY_GRID_ENABLED, new Boolean(getLogicDiagram().isGridEnabled()));
		// Grid visibility is set from the same grid-enabled flag as snapping to the grid.
		getGraphicalViewer().setProperty(SnapToGrid.PROPERTY_GRID_VISIBLE, new Boolean(getLogicDiagram().isGridEnabled()));
		ZoomManager manager = (ZoomManager) getGraphicalViewer().getProperty(ZoomManager.class.toString());
		if (manager != null)
			manager.setZoom(getLogicDiagram().getZoom());
		// MOD1 plus the mouse wheel zooms the viewer.
		getGraphicalViewer().setProperty(MouseWheelHandler.KeyGenerator.getKey(SWT.MOD1), MouseWheelZoomHandler.SINGLETON);
	}

	public void setContents(Object contents) {
		getGraphicalViewer().setContents(contents);
	}

	protected void writeToOutputStream(OutputStream os) throws IOException {
		// Closing the ObjectOutputStream also closes the caller's stream.
		ObjectOutputStream out = new ObjectOutputStream(os);
		out.writeObject(getLogicDiagram());
		out.close();
	}

	
	@SuppressWarnings("rawtypes")
	public Command createDeleteCommand(List objects) {
		// Returns null for an empty list or when the first element is not an EditPart. Otherwise
		// each part is asked for a delete command using one shared group request, and parts
		// answering null are left out, so the result may be an empty compound command.
		if (objects.isEmpty())
			return null;
		if (!(objects.get(0) instanceof EditPart))
			return null;

		GroupRequest deleteReq = new GroupRequest(RequestConstants.REQ_DELETE);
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

	static boolean isWeb(){
		// True only when the SWT platform string is flex or dojo.
		if( "flex".equals(SWT.getPlatform())) 
			return true;
		if( "dojo".equals(SWT.getPlatform())) 
			return true;
		return false;
	}
	
	/**
	 * Two shell style choices; run() creates its shell without either.
	 */
	protected int getShellStyle() {
		return SWT.SHELL_TRIM;
	}
	
	protected int getShellStylenew() {
		return SWT.TITLE | SWT.CLOSE | SWT.BORDER;
	}
	
	
	public IWorkbenchPartSite getSite() {
		// The fallback is created once and kept until setSite replaces it.
		if (partSite == null) {
			// Fall back to a no-op implementation when no site was set
			partSite = new NullImplementation();
		}
		return partSite;
	}

	protected void setSite(IWorkbenchPartSite site) {
		this.partSite = site;
	}

}
