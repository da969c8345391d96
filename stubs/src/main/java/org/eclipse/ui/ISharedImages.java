/*
 * Stand-in for the Eclipse workbench's ISharedImages (the workbench is not used here).
 */
package org.eclipse.ui;

import org.eclipse.jface.resource.ImageDescriptor;

public interface ISharedImages {
	ImageDescriptor getImageDescriptor(String symbolicName);
}
