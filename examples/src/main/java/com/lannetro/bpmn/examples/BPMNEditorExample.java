package com.lannetro.bpmn.examples;

import com.lannetro.bpmn.editor.BPMNEditor;
import com.lannetro.bpmn.editor.BPMNPlugin;

import org.eclipse.gef.internal.InternalGEFPlugin;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Does the workbench's part for the BPMN editor: starts the plug-ins, gives the editor a window and runs the
 * event loop.
 */
public class BPMNEditorExample {
	public static void main(String[] args) {
		new InternalGEFPlugin();
		new BPMNPlugin();
		Display display = new Display();
		Shell shell = new Shell(display);
		shell.setText("BPMN editor");
		shell.setLayout(new FillLayout());
		new BPMNEditor().createPartControl(shell);
		shell.setSize(1200, 700);
		shell.open();
		while (!shell.isDisposed())
			if (!display.readAndDispatch())
				display.sleep();
		display.dispose();
	}
}
