/*
 * Workbench placeholder for the export action, bound to the active editor's handler through the
 * shared EXPORTA id.
 */
package com.lannetro.bpmn.actions;

import org.eclipse.ui.actions.RetargetAction;

public class ExportImageRetargetAction extends  RetargetAction{

	public ExportImageRetargetAction ()
	{
		super(IConstantes.EXPORTA, IConstantes.EXPORTA);
		setToolTipText("Exporta diagrama como imagem");
	}	
}
