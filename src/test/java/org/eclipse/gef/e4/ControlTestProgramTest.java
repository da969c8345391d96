/*
 * Starts the Control_Test program and samples its static currentState every 50 ms, recording each
 * change until five states are seen or eight seconds have passed. It expects S0, S1, S2, S3 and
 * then S0 again, with the four steps taking between 3.5 and 6.5 seconds. Finally it checks that
 * the visible ASMGraph frame marks only the current state's vertex.
 */
package org.eclipse.gef.e4;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Control_Test, the second program: its state diagram steps S0, S1, S2, S3, S0 once a second. */
class ControlTestProgramTest {
	@Test
	void diagramStepsThroughTheStatesEachSecond() throws Exception {
		Control_Test.main(new String[0]);
		List<Integer> seen = new ArrayList<Integer>();
		seen.add(Control_Test.currentState);
		long start = System.currentTimeMillis();
		while (seen.size() < 5 && System.currentTimeMillis() - start < 8000) {
			Thread.sleep(50);
			if (Control_Test.currentState != seen.get(seen.size() - 1))
				seen.add(Control_Test.currentState);
		}
		assertEquals(List.of(0, 1, 2, 3, 0), seen);
		long took = System.currentTimeMillis() - start;
		// Four steps at one per second come to about 4000 ms. The window allows for the start-up
		// delay and for the polling interval.
		assertTrue(took > 3500 && took < 6500, took + " ms for four steps");

		ASMGraph diagram = null;
		// Every open AWT frame is scanned, and if several ASMGraph frames are showing, the last
		// one found is used.
		for (Frame f : Frame.getFrames())
			if (f instanceof ASMGraph && f.isShowing())
				diagram = (ASMGraph) f;
		ASMGraph shown = diagram;
		SwingUtilities.invokeAndWait(() -> {
			shown.getContentPane().paint(new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB).getGraphics());
			for (int i = 0; i < 4; i++)
				assertEquals(i == Control_Test.currentState, shown.vertices[i].getStateCondition(), "S" + i);
			shown.dispose();
		});
	}
}
