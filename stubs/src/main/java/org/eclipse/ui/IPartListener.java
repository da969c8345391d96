/*
 * Stand-in for the Eclipse workbench's IPartListener (the workbench is not used here): no part events are sent.
 */
package org.eclipse.ui;

public interface IPartListener {
}
