/*
 * Declares an empty public class with no members or behaviour.
 */
package org.eclipse.gef.e4;

public class Buddy {
 
}
