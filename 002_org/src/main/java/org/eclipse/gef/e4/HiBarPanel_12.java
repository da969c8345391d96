/*
 * Holds signal data for an SWT text widget with scroll bars and draws it through a paint listener.
 * setData parses one digit string per signal into integer rows and records the labels, maximum and
 * input count. It then attaches a ColorsPaintListener built from the raw strings and the widget's
 * current size.
 */
package org.eclipse.gef.e4;

import java.util.Hashtable;

import org.eclipse.gef.examples.logicdesigner.figures.LogicColorConstants;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

class HiBarPanel_12 {

	Text panel;
	int[][] data;
	int maxValue, max, PAD, ind;
	Hashtable<Integer, LogicSubpart> inouts;
	int inp;

	int time;
	private ColorsPaintListener paintListener;

	HiBarPanel_12(Shell child) {
		panel = new Text(child, SWT.H_SCROLL | SWT.V_SCROLL);
		panel.setBackground(LogicColorConstants.black);
	}

	public void setData(Hashtable inouts, String[] datastr, int maxValue, int max, int ind, int inp) {
		this.inouts = inouts;
		// Each character becomes one digit, so strings must contain digits only and be no longer
		// than max.
		char[][] chars = new char[ind][max];
		data = new int[ind][max];
		for (int i = 0; i < ind; i++) {
			chars[i] = datastr[i].toCharArray();
			for (int j = 0; j < datastr[i].length(); j++) {
				data[i][j] = Integer.parseInt(chars[i][j] + "");
			}
		}
		this.maxValue = maxValue;
		this.ind = ind;
		this.inp = inp;

		// Each call replaces the previous listener with one using the size captured now.
		if (paintListener != null) {
			panel.removePaintListener(paintListener);
		}
		paintListener = new ColorsPaintListener(panel.getSize(), inouts, datastr, maxValue, max, ind, inp);
		panel.addPaintListener(paintListener);
	}

}
