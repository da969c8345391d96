/*
 * Stand-in for the Eclipse workbench's IThemeManager (the workbench is not used here): listeners hear of changes
 * to the current theme.
 */
package org.eclipse.ui.themes;

import org.eclipse.jface.util.IPropertyChangeListener;

public interface IThemeManager {
	void addPropertyChangeListener(IPropertyChangeListener listener);

	void removePropertyChangeListener(IPropertyChangeListener listener);

	ITheme getCurrentTheme();
}
