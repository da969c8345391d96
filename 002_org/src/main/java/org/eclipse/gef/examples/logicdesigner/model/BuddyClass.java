package org.eclipse.gef.examples.logicdesigner.model;

/**
 * Reference class used to resolve image resources of this package.
 */
public class BuddyClass {
}
