package org.eclipse.gef.examples.logicdesigner.edit;

/** The component policy of labels, which are deleted like any part. */
public class LogicLabelEditPolicy extends LogicElementEditPolicy {
}
