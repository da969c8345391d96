/*
 * Stand-in for the Eclipse workbench's IMemento (the workbench is not used here): GEF 3.2's palette names it; no
 * palette state is saved here.
 */
package org.eclipse.ui;

public interface IMemento {
}
