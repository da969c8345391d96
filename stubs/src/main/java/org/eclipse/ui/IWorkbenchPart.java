/*
 * Stand-in for the Eclipse workbench's IWorkbenchPart (the workbench is not used here).
 */
package org.eclipse.ui;

import org.eclipse.core.runtime.IAdaptable;

/** Adaptable, as GEF 3.2's actions ask the part for its CommandStack through getAdapter. */
public interface IWorkbenchPart extends IAdaptable {
}
