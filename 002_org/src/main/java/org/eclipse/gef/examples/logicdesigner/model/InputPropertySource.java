package org.eclipse.gef.examples.logicdesigner.model;

/**
 * Property source holding an input count; it behaves as its sibling for the output count.
 */
public class InputPropertySource extends OutputPropertySource {

	public InputPropertySource(int inputs) {
		super(inputs);
	}
}
