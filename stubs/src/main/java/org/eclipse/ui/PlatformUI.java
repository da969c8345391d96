/*
 * Stand-in for the Eclipse workbench's PlatformUI (the workbench is not used here): one workbench object that
 * answers what GEF 3.2 asks of it.
 */
package org.eclipse.ui;

import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.ui.themes.ITheme;
import org.eclipse.ui.themes.IThemeManager;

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

		private IThemeManager themeManager;

		/**
		 * One theme, made on first use on the UI thread (its JFace colour registry needs the display); a change of
		 * its colours is a theme change for the manager's listeners.
		 */
		public IThemeManager getThemeManager() {
			if (themeManager == null) {
				ColorRegistry colors = new ColorRegistry();
				ITheme theme = () -> colors;
				themeManager = new IThemeManager() {
					public void addPropertyChangeListener(IPropertyChangeListener listener) {
						colors.addListener(listener);
					}

					public void removePropertyChangeListener(IPropertyChangeListener listener) {
						colors.removeListener(listener);
					}

					public ITheme getCurrentTheme() {
						return theme;
					}
				};
			}
			return themeManager;
		}
	};

	private PlatformUI() {
	}

	public static IWorkbench getWorkbench() {
		return WORKBENCH;
	}
}
