/*
 * Common base for BPMN elements that exposes no editable properties.
 */
package com.lannetro.bpmn.editor.model;

import org.eclipse.ui.views.properties.IPropertyDescriptor;

public class BPMNElementoComum extends BPMNBase {

	private static final long serialVersionUID = 1;

	public IPropertyDescriptor[] getPropertyDescriptors() {
		return new IPropertyDescriptor[0];
	}

	public String toString() {
		// Names the element by its inherited image name up to the first dot, so "task.gif" gives
		// "task".
		return image.substring(0, image.indexOf("."));
	}	
	
}
