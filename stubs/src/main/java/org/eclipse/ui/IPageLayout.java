/*
 * Stand-in for the Eclipse workbench's IPageLayout (the workbench is not used here): the relationship
 * constants, the ids of the workbench's standard views and the members perspective factories call.
 */
package org.eclipse.ui;

public interface IPageLayout {
	int LEFT = 1;
	int BOTTOM = 4;

	String ID_RES_NAV = "org.eclipse.ui.views.ResourceNavigator";
	String ID_OUTLINE = "org.eclipse.ui.views.ContentOutline";
	String ID_PROP_SHEET = "org.eclipse.ui.views.PropertySheet";

	String getEditorArea();

	IFolderLayout createFolder(String folderId, int relationship, float ratio, String refId);
}
