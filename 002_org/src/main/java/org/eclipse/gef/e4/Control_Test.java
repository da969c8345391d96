/*
 * Starts a Swing timer that steps a shared state index through the rows of a fixed table, and
 * repaints an ASMGraph built from that table on each tick.
 */
package org.eclipse.gef.e4;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class Control_Test {
    public static int currentState = 0;

    public static int clockSpeed = 1000;

    Timer timer;

    public static void main(String[] args) {

        Control_Test control = new Control_Test();

        control.init();

    }

    public void init() {

        // one row per state
        final int[][] values = new int[][] {{0,1,2,3,1,0,0,0},
                                            {2,1,3,0,0,1,0,0},
                                            {1,2,0,3,0,0,1,0},
                                            {0,1,2,3,0,0,0,1}
                                           };

        final int no_inputs = 2;

        // The graph and timer are created on the event dispatch thread, and a Swing Timer fires
        // its actions there too, so the counter update and the repaint run on that one thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {

                final ASMGraph stDiagram = new ASMGraph(values, no_inputs);




                // advance to the next state on every clock tick, wrapping around
                timer = new Timer(clockSpeed, new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                            currentState++;
                            if (currentState == values.length) {
                                    currentState = 0;
                            }
                            stDiagram.repaint();
                    }
                });
                timer.setRepeats(true);
                timer.start();

            }
        });

    }

}
