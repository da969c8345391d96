/*
 * Declares a bundle activator class with no members or behavior.
 */
package org.osgi.framework;

public class BundleActivator {
	
}
