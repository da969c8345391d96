/*
 * Builds the initial layout: the resource navigator to the left of the editor area, the outline
 * below it and the property sheet below the editor.
 */
package com.lannetro.bpmn.editor;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class PerspectiveFactory implements  IPerspectiveFactory {
	
	public static final String ID_BPMN_EDITOR = "com.lannetro.bpmn.editor.PerspectivaBPMN";

	
	public void createInitialLayout (IPageLayout layout)
	{
	
		String editorArea = layout.getEditorArea();

		IFolderLayout left =
			layout.createFolder("left", IPageLayout.LEFT, 0.35f, editorArea);
		left.addView(IPageLayout.ID_RES_NAV);
		
		// With BOTTOM and 0.65 the reference part keeps the upper 65%, so the outline takes the
		// lower 35% of the left column.
		IFolderLayout botleft =
			layout.createFolder("botleft", IPageLayout.BOTTOM, 0.65f, "left");
		botleft.addView(IPageLayout.ID_OUTLINE);
		
		IFolderLayout botton =
			layout.createFolder("botton", IPageLayout.BOTTOM, 0.65f, editorArea);
		botton.addView(IPageLayout.ID_PROP_SHEET);
		
		
	}
}
