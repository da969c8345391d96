/*
 * Stand-in for the Eclipse workbench's PlatformUI (the workbench is not used here): one workbench object that
 * answers what GEF 3.2 asks of it.
 */
package org.eclipse.ui;

import org.eclipse.jface.resource.ImageDescriptor;

public final class PlatformUI {
	private static final IWorkbench WORKBENCH = new IWorkbench() {
		private final ISharedImages sharedImages = new ISharedImages() {
			/** No workbench image set is shipped here: callers get no descriptor and draw no image. */
			public ImageDescriptor getImageDescriptor(String symbolicName) {
				return null;
			}
		};

		public ISharedImages getSharedImages() {
			return sharedImages;
		}
	};

	private PlatformUI() {
	}

	public static IWorkbench getWorkbench() {
		return WORKBENCH;
	}
}
