package org.eclipse.gef.e4;

import java.awt.event.HierarchyEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * The main window's diagram of its controller: an ASMGraph of the controller's state table that
 * highlights global.currentState, repainted every period milliseconds (the clock's period).
 */
public class ASMGraphControl {

	public ASMGraph stDiagram;

	public ASMGraphControl(int[][] stateTable, int period, int controlIn) {
		try {
			// Swing is built on its own event thread, as in Control_Test
			SwingUtilities.invokeAndWait(() -> {
				stDiagram = new ASMGraph(stateTable, controlIn) {
					@Override
					protected int currentState() {
						return global.currentState;
					}
				};
				Timer timer = new Timer(period, e -> stDiagram.repaint());
				stDiagram.addHierarchyListener(h -> {
					if ((h.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) != 0) {
						if (stDiagram.isDisplayable()) {
							timer.start();
						} else {
							timer.stop();
						}
					}
				});
				timer.start();
			});
		} catch (InterruptedException | InvocationTargetException e) {
			throw new IllegalStateException(e);
		}
	}
}
