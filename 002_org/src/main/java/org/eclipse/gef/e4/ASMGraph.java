package org.eclipse.gef.e4;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Window showing a controller's state diagram. Each row of the table is a state, drawn as a
 * circle named after its Vertex with the state's output bits (the columns after the first
 * 2^no_inputs) below the name. The first 2^no_inputs columns are the next states, one per input
 * pattern, drawn as arrows labelled with their patterns. The current state is filled.
 */
public class ASMGraph extends JFrame {

	private static final int R = 28; // radius of a state

	int[][] values;
	int no_inputs;
	Vertex[] vertices;

	public ASMGraph(int[][] values, int no_inputs) {
		super("ASM Chart");
		this.values = values;
		this.no_inputs = no_inputs;
		vertices = new Vertex[values.length];
		for (int i = 0; i < values.length; i++)
			vertices[i] = new Vertex(i, false);
		setContentPane(new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				paintDiagram((Graphics2D) g, getWidth(), getHeight());
			}
		});
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(500, 500);
		setVisible(true);
	}

	/**
	 * The state to highlight: the demo's Control_Test.currentState.
	 */
	protected int currentState() {
		return Control_Test.currentState;
	}

	void paintDiagram(Graphics2D g, int width, int height) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int n = vertices.length;
		int conditions = 1 << no_inputs;
		int cx = width / 2, cy = height / 2;
		// the states on a ring, S0 at the top, clockwise
		double ring = n == 1 ? 0 : Math.min(width, height) / 2.0 - 80;
		double[] x = new double[n], y = new double[n];
		for (int i = 0; i < n; i++) {
			double a = 2 * Math.PI * i / n - Math.PI / 2;
			x[i] = cx + ring * Math.cos(a);
			y[i] = cy + ring * Math.sin(a);
		}
		g.setColor(Color.BLACK);
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				// the input patterns that lead from state i to state j, e.g. "00,11"
				String label = null;
				for (int k = 0; k < conditions; k++) {
					if (values[i][k] == j) {
						String pattern = Integer.toBinaryString(k | conditions).substring(1);
						label = label == null ? pattern : label + "," + pattern;
					}
				}
				if (label == null)
					continue;
				if (i == j)
					selfLoop(g, x[i], y[i], cx, cy, label);
				else
					arrow(g, x[i], y[i], x[j], y[j], label);
			}
		}
		for (int i = 0; i < n; i++) {
			vertices[i].setStateCondition(i == currentState());
			int left = (int) x[i] - R, top = (int) y[i] - R;
			g.setColor(vertices[i].getStateCondition() ? Color.ORANGE : Color.WHITE);
			g.fillOval(left, top, 2 * R, 2 * R);
			g.setColor(Color.BLACK);
			g.drawOval(left, top, 2 * R, 2 * R);
			String outputs = "";
			for (int k = conditions; k < values[i].length; k++)
				outputs += values[i][k];
			centre(g, vertices[i].toString(), x[i], y[i] - 4);
			centre(g, outputs, x[i], y[i] + 12);
		}
	}

	// from the edge of one state to the edge of the other, shifted to its left so that the
	// arrows of both directions between two states stay apart; the label sits near the start
	private void arrow(Graphics2D g, double x1, double y1, double x2, double y2, String label) {
		double len = Math.hypot(x2 - x1, y2 - y1);
		double dx = (x2 - x1) / len, dy = (y2 - y1) / len;
		double px = dy * 6, py = -dx * 6;
		double sx = x1 + dx * R + px, sy = y1 + dy * R + py;
		double ex = x2 - dx * R + px, ey = y2 - dy * R + py;
		g.drawLine((int) sx, (int) sy, (int) ex, (int) ey);
		for (double turn : new double[] { 0.4, -0.4 }) {
			double c = Math.cos(turn), s = Math.sin(turn);
			g.drawLine((int) ex, (int) ey, (int) (ex - 10 * (dx * c - dy * s)), (int) (ey - 10 * (dx * s + dy * c)));
		}
		centre(g, label, sx + (ex - sx) * 0.3 + px * 2, sy + (ey - sy) * 0.3 + py * 2);
	}

	// a loop on the side of the state away from the centre of the ring
	private void selfLoop(Graphics2D g, double x, double y, int cx, int cy, String label) {
		double len = Math.hypot(x - cx, y - cy);
		double ux = len == 0 ? 0 : (x - cx) / len, uy = len == 0 ? -1 : (y - cy) / len;
		g.drawOval((int) (x + ux * (R + 6)) - 14, (int) (y + uy * (R + 6)) - 14, 28, 28);
		centre(g, label, x + ux * (R + 34), y + uy * (R + 34));
	}

	private void centre(Graphics2D g, String text, double x, double y) {
		g.drawString(text, (int) x - g.getFontMetrics().stringWidth(text) / 2, (int) y + g.getFontMetrics().getAscent() / 2);
	}
}
