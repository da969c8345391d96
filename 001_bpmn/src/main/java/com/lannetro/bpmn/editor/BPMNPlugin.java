/*
 * Keeps the first constructed plugin instance in a static field for getDefault, which returns null
 * until a constructor has run.
 */
package com.lannetro.bpmn.editor;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class BPMNPlugin extends AbstractUIPlugin {
	
	private static BPMNPlugin singleton;

	
	public static BPMNPlugin getDefault() {
			
		return singleton;
	
	}

	
	public BPMNPlugin() {
		
		if (singleton == null) {
			
			singleton = this;
		
		}
	}


}
