/*
 * Stand-in for the Eclipse workbench's IWorkbenchPart (the workbench is not used here).
 */
package org.eclipse.ui;

public interface IWorkbenchPart {
}
