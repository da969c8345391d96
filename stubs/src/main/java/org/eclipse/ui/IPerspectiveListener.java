/*
 * Stand-in for the Eclipse workbench's IPerspectiveListener (the workbench is not used here): no perspective
 * events are sent.
 */
package org.eclipse.ui;

public interface IPerspectiveListener {
}
