/*
 * Stand-in for org.eclipse.core.runtime.Plugin: a plain class, as no OSGi framework runs here (the project's
 * org.osgi.framework.BundleActivator is a class, so the runtime's own Plugin cannot load).
 */
package org.eclipse.core.runtime;

public class Plugin {
}
