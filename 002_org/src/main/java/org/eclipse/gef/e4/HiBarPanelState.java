/*
 * Draws digital waveforms in a black Swing text area. setData turns one digit string per signal
 * into integer rows, stores the signal labels and the input count, and schedules a repaint. paint
 * then draws the axes, a vertical "data" caption and one stepped trace per row, stacked upward
 * from the bottom axis. The time value given at construction both delays that repaint and sets the
 * horizontal step width.
 */
package org.eclipse.gef.e4;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.util.Hashtable;

import javax.swing.JTextArea;

import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;

class HiBarPanelState extends JTextArea {

	/**
	 * One row per signal and one sample value per column; rows are max long, so positions past the
	 * end of a shorter string stay 0.
	 */
	int[][] data;
	int maxValue, max, PAD, ind;
	Hashtable<Integer, LogicSubpart> inouts;
	int inp;

	int time;

	HiBarPanelState(int pad, int max, int w, int h, int time) {
		super(w, h);
		PAD = pad;
		maxValue = max;
		this.time = time;
		setBackground(Color.black);
	}

	public void setData(Hashtable inouts, String[] datastr, int maxValue, int max, int ind, int inp) {
		this.inouts = inouts;
		// Each character is parsed as one digit, so "0110" becomes 0,1,1,0; a non-digit throws
		// NumberFormatException, and a string longer than max overruns its row.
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
		repaint(time);
	}

	@Override
	public void paint(Graphics g) {
		super.paint(g);

		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		int w = getWidth();
		int h = getHeight();

		// draw PAD/axis
		g2.setColor(Color.blue.darker());
		g2.draw(new Line2D.Double(PAD, PAD, PAD, h - PAD));
		g2.draw(new Line2D.Double(PAD, h - PAD, w - PAD, h - PAD));

		// writing data on y_axis
		Font font = g2.getFont();
		FontRenderContext frc = g2.getFontRenderContext();
		LineMetrics lm = font.getLineMetrics("0", frc);
		float sh = lm.getAscent() + lm.getDescent();
		String s = "data";
		float sy = PAD + ((h - 2 * PAD) - s.length() * sh) / 2 + lm.getAscent();
		for (int i = 0; i < s.length(); i++) {
			String letter = String.valueOf(s.charAt(i));
			float sw = (float) font.getStringBounds(letter, frc).getWidth();
			float sx = (PAD - sw) / 2;
			g2.drawString(letter, sx, sy);
			sy += sh;
		}

		double xInc = (double) (w - 2 * PAD) / maxValue;
		double scale = (double) (h - 2 * PAD) / maxValue;

		g2.setPaint(Color.green.darker());
		// Only these exact values change the step width: with w 520, PAD 20 and maxValue 10, xInc
		// is 50, which becomes 25 at 1000 and 150 at 3000, while any other time keeps 50.
		if (time == 1000) {
			xInc /= 2;
		}
		if (time == 3000) {
			xInc *= 3;
		}
		if (time == 4000) {
			xInc *= 4;
		}
		if (time == 5000) {
			xInc *= 5;
		}
		if (time == 6000) {
			xInc *= 6;
		}

		// path drawing for hibit
		Path2D.Double path = new Path2D.Double();
		double inc = 0;
		double rowGap = 5;
		// Rows are drawn from the last index to the first, each raised by inc; the single path
		// keeps every earlier row, so each draw call paints those rows again too.
		for (int j = ind - 1; j >= 0; j--) {
			double x = PAD;
			double y = h - PAD - inc;
			path.moveTo(x, y);
			// Every sample of each row is drawn, and each sample adds a vertical then a
			// horizontal segment to form a step.
			for (int i = 0; i < data[j].length; i++) {
				double x1 = PAD + i * xInc;
				double y1 = h - PAD - scale * data[j][i] - inc;
				path.lineTo(x1, y1);
				path.lineTo(x1 + xInc, y1);
			}
			if (j < inp) {
				s = "Input : " + inouts.get(j).toString();
			} else {
				s = "Output : " + inouts.get(j).toString();
			}
			sy = (float) (h - PAD + (PAD - sh) / 2 + lm.getAscent() - inc);
			float sw = (float) font.getStringBounds(s, frc).getWidth();
			float sx = (w - sw) / 2;
			g2.setPaint(Color.green.darker());
			g2.drawString(s, sx, sy);
			g2.draw(path);

			// Each row sits scale times 5 above the previous one; with h 400, PAD 20 and maxValue
			// 10, scale is 36, so rows are 180 pixels apart.
			inc = scale * rowGap + inc;
		}
	}

}
