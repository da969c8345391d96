/*
 * Extends Plugin with accessors that create a new ImageRegistry and a new
 * IPreferenceStore.MiniImplementation on every call, so two calls never return the same instance.
 */
package org.eclipse.ui.plugin;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageRegistry;

public class AbstractUIPlugin extends Plugin {
	
	public ImageRegistry getImageRegistry() {
		return new ImageRegistry();
	}
	
	public IPreferenceStore getPreferenceStore() {
		return new IPreferenceStore.MiniImplementation();
	}
}
