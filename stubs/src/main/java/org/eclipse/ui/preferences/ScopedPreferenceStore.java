/*
 * Stand-in for the Eclipse workbench's ScopedPreferenceStore (the workbench and its preference service are not
 * used here): JFace's PreferenceStore, kept in memory.
 */
package org.eclipse.ui.preferences;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.PreferenceStore;

public class ScopedPreferenceStore extends PreferenceStore {
	public ScopedPreferenceStore(InstanceScope context, String qualifier) {
	}
}
