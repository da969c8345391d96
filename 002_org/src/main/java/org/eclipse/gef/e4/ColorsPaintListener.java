/*
 * Paints a stack of step-shaped waveforms onto an SWT control, one waveform for each digit string
 * passed in. The constructor turns each string into a row of single-digit samples. Each paint
 * event draws the axes and an "x axis" caption, then traces the rows from last to first. Each row
 * is raised above the one before it and captioned "Input" or "Output" with the Hashtable entry for
 * its row index.
 */
package org.eclipse.gef.e4;

import java.util.Hashtable;

import org.eclipse.gef.examples.logicdesigner.figures.LogicColorConstants;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.Path;
import org.eclipse.swt.graphics.Point;

class ColorsPaintListener implements PaintListener {

    int width;

    int height;

    int PAD;

    int data[][];

    int maxValue;

    int max;

    int ind;

    Hashtable<Integer, LogicSubpart> inouts;

    int inp;

    int time;

    /**
     * Each character of data[i] must be a decimal digit, or parseInt throws NumberFormatException.
     * No string may be longer than max, or the copy runs past the end of its row. Shorter strings
     * leave trailing zeros, which are drawn as zero-level steps. Only the first n strings are
     * read.
     */
    public ColorsPaintListener(Point size, Hashtable inouts,
            String[] data, int maxValue, int max, int n, int inp) {

        width = size.x;
        height = size.y;
        this.maxValue = maxValue;
        this.ind = n;
        this.inp = inp;

        this.inouts = inouts;
        char[][] data2 = new char[ind][max];
        this.data = new int[ind][max];

        for (int i = 0; i < ind; i++) {
            data2[i] = data[i].toCharArray();
            for (int j = 0; j < data[i].length(); j++) {
                this.data[i][j] = Integer.parseInt("" + data2[i][j]);
            }
        }
    }

    @Override
    public void paintControl(PaintEvent e) {
        drawGraph(e);

    }

    private void drawGraph(PaintEvent e) {


        e.gc.setBackground(LogicColorConstants.black);

        e.gc.setAntialias(SWT.ON);

        int w = width;
        int h = height;

        e.gc.setForeground(LogicColorConstants.logicBackgroundBlue);

        // Draw the axes
        e.gc.drawLine(PAD, PAD, PAD, h - PAD);
        e.gc.drawLine(PAD, h - PAD, w - PAD, h - PAD);

        // X axis label
        e.gc.getFont();
        FontMetrics frc = e.gc.getFontMetrics();
        float sh = frc.getAscent() + frc.getDescent();

        String s = "x axis";
        int sy = (int) (h - PAD + (PAD - sh) / 2 + frc.getAscent());
        float sw = frc.getAverageCharWidth() * (s.length() + 1);
        int sx = (int) ((w - sw) / 2);

        e.gc.drawString(s, sx, sy);

        // Calculate x and y increments

        double xInc = (double) (w - 2 * PAD) / maxValue;

        // One unit of sample value maps to scale pixels. For example, with h 200, PAD 20 and
        // maxValue 8, scale is 20, so value 3 on the lowest row sits at y 200-20-60 = 120.
        double scale = (double) (h - 2 * PAD) / maxValue;

        e.gc.setForeground(LogicColorConstants.logicHighlight);


        // A time of 1000 halves the step width, and 3000 to 6000 multiply it by 3 to 6. Any other
        // value, 2000 included, leaves it as computed.
        if (time == 1000) {
            xInc = xInc/2;
        }
        if (time == 3000) {
            xInc = xInc*3;
        }
        if (time == 4000) {
            xInc = xInc*4;
        }
        if (time == 5000) {
            xInc = xInc*5;
        }
        if (time == 6000) {
            xInc = xInc*6;
        }

        // The one path is never reset between rows, so each drawPath call strokes every row added
        // so far.
        Path path = new Path(null);
        float inc = 0;

        // Using path to draw
        float m = 5;
        for (int j = (ind - 1); j >= 0; j--) {
            float x = PAD;
            float y = h - PAD - inc;
            path.moveTo(x, y);

            // Each sample draws a flat step one xInc wide.
            for (int i = 0; i < data[j].length; ++i) {
                x = (float) (PAD + (i * xInc));
                y = (float) (h - PAD - scale * data[j][i] - inc);
                path.lineTo(x, y);
                x += xInc;
                path.lineTo(x, y);

            }

            // Rows with an index below inp are captioned as inputs and the rest as outputs; inouts
            // must hold an entry for every row index.
            if (j < inp) {
                s = "Input : " + inouts.get(j).toString();
            } else {
                s = "Output : " + inouts.get(j).toString();
            }

            sy = (int) (h - PAD + (PAD - sh) / 2 + frc.getAscent() - inc);
            sw = frc.getAverageCharWidth() * (s.length() + 1);
            sx = (int) ((w - sw) / 2);

            e.gc.drawString(s, sx, sy);

            e.gc.drawPath(path);
            // Each row is lifted by five value units (100 pixels when scale is 20), so row ind-1
            // sits at the bottom and row 0 at the top.
            inc += scale * m;

        }
        path.dispose();

    }

}
