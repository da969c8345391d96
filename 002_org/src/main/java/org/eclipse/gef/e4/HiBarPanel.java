/*
 * Paints one step waveform per signal on a black text area. setData turns hexadecimal digit
 * strings into integer samples and stores the input and output elements by row. paint then draws
 * the axes, a vertical "data" label, and each row's trace stacked upward with a caption showing
 * its name and value. Until setData runs, ind is 0, so only the axes and label are drawn.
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

class HiBarPanel extends JTextArea {
  int[][] data;
  int maxValue;
  int max;
  int PAD; 
  int ind;
  Hashtable<Integer, LogicSubpart> inouts;
  int inp;
  int time;
	private int wx;
	private int wy;
	private int mdl;

  /**
   * w is passed as the row count and max as the column count of the text area. time is used both
   * as the repaint delay and to choose the horizontal step.
   */
  HiBarPanel(int pad, int max, int w, int h, int time) {
    super(w, max);
    PAD = pad;
    maxValue = max;
    this.time = time;
    setWx(w);
    setWy(h);
    
    setBackground(Color.black);
  }
	public int getWx() {
		return wx;
	}
	public void setWx(int wx) {
		this.wx = wx;
	}
	public int getWy() {
		return wy;
	}
	public void setWy(int wy) {
		this.wy = wy;
	}
	/**
	 * inouts is keyed by row index, and rows below inp are labelled as inputs. datastr needs at
	 * least ind entries. For example, the row "0F1" becomes 0, 15, 1.
	 */
	public void setData(Hashtable inouts, String[] datastr, int maxValue, int max, int mdl, int ind, int inp) {
		this.inouts = inouts;
		// Each row of datastr must be made only of hexadecimal digits, one per tick; a row grows
		// past max when mdl, the longest row, does.
		char[][] data2  = new char[ind][max];
		// Positions past a row's own length keep Java's default 0 and are drawn as low.
		data = new int[ind][Math.max(max, mdl)];
		for (int i = 0; i < ind; i++) {
			data2[i] = datastr[i].toCharArray();
			for (int j = 0; j < datastr[i].length(); j++)
				data[i][j] = Integer.parseInt(""+ data2[i][j], 16);
		}
		this.maxValue = maxValue;
		this.ind = ind;
		this.inp = inp;
		this.mdl = mdl;
		repaint(time);
	}

  @Override
  public void paint(Graphics g) {
    super.paint(g);
    Graphics2D g2 = (Graphics2D)g;
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
        RenderingHints.VALUE_ANTIALIAS_ON);
  int w = getWidth();
  int h = getHeight();

    g2.setColor(Color.blue.darker());
    g2.draw(new Line2D.Double(PAD, PAD, PAD, h - PAD));
    g2.draw(new Line2D.Double(PAD, h - PAD, w - PAD, h - PAD));
    Font font = g2.getFont();
    FontRenderContext frc = g2.getFontRenderContext();
    LineMetrics lm = font.getLineMetrics("0", frc);
    float sh = lm.getAscent() + lm.getDescent();
    String s = "data";
    // Centers the four stacked letters of "data" vertically in the left margin.
    float sy = PAD + ((h - 2 * PAD) - s.length() * sh) / 2 + lm.getAscent();
    for (int i = 0; i < s.length(); i++) {
      String letter = String.valueOf(s.charAt(i));
      float sw = (float) font.getStringBounds(letter, frc).getWidth();
      float sx = (PAD - sw) / 2;
      g2.drawString(letter, sx, sy);
      sy += sh;
    }

    // Both step sizes divide by maxValue, so a maxValue of 0 gives infinite steps. The drawing
    // area follows the panel's current size.
    double xInc = (double)(w - 2 * PAD)/ (maxValue);
    double scale = (double)(h - 2 * PAD)/ (maxValue);
    g2.setPaint(Color.green.darker());
    
        // create a polyline
        // add points from left to right 
   if (time == 1000) {
   	xInc = xInc/2;
   }
   if (time == 3000) {
   	xInc = 3 * xInc;
   }
   if (time == 4000) {
      	xInc = 4 * xInc;
   }
   if (time == 5000) {
      	xInc = 5 * xInc;
   }
   if (time == 6000) {
      	xInc = 6 * xInc;
   }
    // The path is not reset between rows, so each draw call strokes the earlier rows again as
    // well.
    Path2D.Double path = new Path2D.Double();
    double inc = 0;
    double m = 5;
    // Rows are drawn from the last index down to the first, so the last row sits at the bottom.
    for (int j = ind - 1; j >= 0; j--) {
      double x = PAD;
      double y = h - PAD - inc;
    
      path.moveTo(x, y);
      // Each sample is drawn as a flat step xInc wide.
      for (int i = 0; i < data[j].length; i++) {
      
        double x1 = PAD + i * xInc;
        double y1 = h - PAD - scale * data[j][i] - inc;
      	
        path.lineTo(x1, y1);
        path.lineTo(x1+xInc, y1);
      }
      // inouts must hold an entry for every row index, since its name and value are read directly.
      if (j < inp) s = "Input : " + inouts.get(j).getName() + " Value = " + inouts.get(j).getValue();
      else s = "Output : " + inouts.get(j).getName() + " Value = " + inouts.get(j).getValue();
      sy = (float) (h - PAD + ((PAD) - sh) / 2 + lm.getAscent()-inc);
      float sw = (float) font.getStringBounds(s, frc).getWidth();
      float sx = (w - sw) / 2;
      g2.setPaint(Color.green.darker());
      g2.drawString(s, sx, sy);
      g2.draw(path);
      // Each row is raised by scale times 5 pixels. For example, a scale of 20 gives 100 pixels
      // between rows.
      inc = scale * m + inc;
    }
    
  }


  
} // class HiBarPanel
