/*
 * Exports the diagram as a JPEG file. The action is enabled when the first selected object is a
 * DiagramEditPart. Running it renders that part to bytes through SaveImage, asks the user for a
 * target path and writes the bytes there. All of this work happens inside getCommand, which run
 * calls before handing the resulting empty CompoundCommand to execute.
 */
package com.lannetro.bpmn.actions;

import com.lannetro.bpmn.editor.BPMNPlugin;
import com.lannetro.bpmn.editor.ImageRegistry;
import com.lannetro.bpmn.editor.SaveImage;
import com.lannetro.bpmn.editor.parts.DiagramEditPart;

import java.io.FileOutputStream;
import java.util.List;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;

public class ExportImageCommand extends SelectionAction {

	
	Request request ;
	
	public ExportImageCommand(IWorkbenchPart part) {
		super(part);
		request = new Request(IConstantes.EXPORTA);
		setText("Exporta diagrama como imagem");
		// The id matches the one used by ExportImageRetargetAction and by the context menu lookup.
		setId(IConstantes.EXPORTA);
		setToolTipText("Exporta diagrama como imagem");
		setImageDescriptor(ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class,"icone_lannetro.gif"));
		setDisabledImageDescriptor(ImageRegistry.getInstance().getImageDescriptor(BPMNPlugin.class,"icone_lannetro.gif"));
	}
	

    /**
     * SelectionAction calls this to decide enablement, so the action follows canPerformAction.
     */
    protected boolean calculateEnabled() {
        return canPerformAction();
    }
    

	
	public String getId() {		
		return IConstantes.EXPORTA;
	}
	
	/**
	 * Only the first selected object is tested, so a selection whose first element is a
	 * DiagramEditPart enables the action whatever follows it.
	 */
	private boolean canPerformAction() {
		
		
		if (getSelectedObjects().isEmpty()) {
			
			return false;
	
		}
		

		List parts = getSelectedObjects();
		
		
		if(parts.get(0) == null)
		{			
			return false;			
		}
		
		if(! (parts.get(0) instanceof DiagramEditPart))
		{
			return false;
		}				
		
		return true;
	}
	
	
	private Command getCommand() {
			
		List parts = getSelectedObjects();
		
		// The cast relies on the enablement check having accepted the first selected object.
		DiagramEditPart diag = (DiagramEditPart)parts.get(0);
		 
		// The image is rendered before the dialog opens, so it is built even if the user then
		// cancels.
		byte[] image = SaveImage.createImage(diag);		
		
		FileDialog dialog;
		try {
			
			
			dialog = new FileDialog(Display.getCurrent().getActiveShell(), SWT.SAVE);
			dialog.setFileName("imagem");
			dialog.setFilterExtensions(new String[] { "*.jpg" });
			dialog.setText("Salva arquivo como");
			String arquivo = dialog.open();
			
			// the dialog returns null when cancelled
			if (arquivo != null) {
				// The extension is appended unless the user typed it.
				if (!arquivo.endsWith(".jpg"))
					arquivo += ".jpg";
				
				FileOutputStream fout = new FileOutputStream(arquivo);
				// The finally block closes the stream even when write fails, and that failure then
				// reaches the outer catch.
				try {
					fout.write(image);
				} finally {
					fout.close();
				}
			}
			
			
		} catch (Exception e) {
			// Failures from the dialog or the file write land here, and the error box is shown
			// only when an active shell exists.
			e.printStackTrace();
			Shell shell = Display.getCurrent().getActiveShell();
			if (shell != null) {
				MessageBox box = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK);
				box.setText("Exporta diagrama como imagem");
				box.setMessage("Não foi possível salvar a imagem: " + e.getMessage());
				box.open();
			}
		}
			
		// This command has no children because the export has already been done above.
		CompoundCommand cc = new CompoundCommand();

		return cc;
	}	
	
	/**
	 * getCommand runs first, so the dialog and the file write finish before execute is called.
	 */
	public void run() {
		execute(getCommand());
	}	
	
}
