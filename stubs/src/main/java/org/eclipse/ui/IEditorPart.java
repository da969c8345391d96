/*
 * Stand-in for the Eclipse workbench's IEditorPart (the workbench is not used here): GEF 3.2's actions take an
 * editor part; nothing beyond IWorkbenchPart is called on it here.
 */
package org.eclipse.ui;

public interface IEditorPart extends IWorkbenchPart {
}
