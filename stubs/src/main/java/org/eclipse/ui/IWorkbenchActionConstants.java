/*
 * Stand-in for the Eclipse workbench's IWorkbenchActionConstants (the workbench is not used here): GEF 3.2's
 * GEFActionConstants implements it and defines the menu group ids it uses itself.
 */
package org.eclipse.ui;

public interface IWorkbenchActionConstants {
}
