/*
 * Stand-in for org.eclipse.core.runtime.Platform, which needs a running OSGi framework: hands on to
 * equinox.common's adapter manager.
 */
package org.eclipse.core.runtime;

import org.eclipse.core.internal.runtime.AdapterManager;

public final class Platform {
	private Platform() {
	}

	public static IAdapterManager getAdapterManager() {
		return AdapterManager.getDefault();
	}
}
