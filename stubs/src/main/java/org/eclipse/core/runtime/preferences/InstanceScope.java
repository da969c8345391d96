/*
 * Stand-in for equinox.preferences' InstanceScope (no preference service runs here): only names the scope.
 */
package org.eclipse.core.runtime.preferences;

public final class InstanceScope {
	public static final InstanceScope INSTANCE = new InstanceScope();

	private InstanceScope() {
	}
}
