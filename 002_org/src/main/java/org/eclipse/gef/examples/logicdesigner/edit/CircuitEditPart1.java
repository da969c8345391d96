package org.eclipse.gef.examples.logicdesigner.edit;

/** The part of a Circuit1, an 8 pin circuit like Circuit. */
public class CircuitEditPart1 extends CircuitEditPart {
}
