/*
 * Stand-in for the Eclipse workbench's IWorkbenchPartSite (the workbench is not used here).
 */
package org.eclipse.ui;

public interface IWorkbenchPartSite {
}
