/*
 * Stand-in for the Eclipse workbench's IViewReference (the workbench is not used here).
 */
package org.eclipse.ui;

public interface IViewReference {
}
