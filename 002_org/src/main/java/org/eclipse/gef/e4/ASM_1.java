package org.eclipse.gef.e4;

import org.eclipse.swt.widgets.Shell;

/**
 * Editor for a new state table: the ASM_2 editor with the inputs named input1.. and the outputs
 * out1.., as the Add Input and Add Output dialogs name them.
 */
public class ASM_1 extends ASM_2 {

	public ASM_1(Shell parent, int states, int inputs, int outputs) {
		super(parent, states, inputs, outputs, names("input", inputs), names("out", outputs));
	}

	private static String[] names(String prefix, int count) {
		String[] names = new String[count];
		for (int i = 0; i < count; i++)
			names[i] = prefix + (i + 1);
		return names;
	}
}
