package org.eclipse.gef.examples.logicdesigner.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagram;
import org.eclipse.gef.examples.logicdesigner.model.SimpleOutput;

/**
 * Makes the figures of the logic parts.
 */
public class FigureFactory {

	private static final String[] OUT = { SimpleOutput.TERMINAL_OUT };

	/** Input terminal names "A", "B", ... */
	static String[] letters(int n) {
		return LogicDiagram.inputTerminals(n);
	}

	/** Output terminal names "1", "2", ... */
	static String[] numbers(int n) {
		return LogicDiagram.outputTerminals(n);
	}

	public static IFigure createNewCircuit16() {
		return new CircuitFigure16();
	}

	public static IFigure createNewCircuit24() {
		return new CircuitFigure24();
	}

	/** A circuit with pins 1 to topPins along the top and the next bottomPins along the bottom. */
	public static CircuitFigure createNewCircuit(int topPins, int bottomPins, int width) {
		return new CircuitFigure(topPins, bottomPins, width);
	}

	public static IFigure createNewController(int inputs, int outputs) {
		return new ControllerFigure(inputs, outputs);
	}

	/** A gate or flip-flop: the given inputs along the top, OUT at the bottom. */
	public static IFigure createNewGate(String label, String[] inputs) {
		return new ChipFigure(label, false, inputs, OUT);
	}

	/** A block with inputs "A".. and outputs "1".., showing its name and value. */
	public static IFigure createNewChip(String label, int inputs, int outputs) {
		return new ChipFigure(label, true, letters(inputs), numbers(outputs));
	}

	/** A display of the value in bright digits on black, with as many inputs as outputs. */
	public static IFigure createNewDisplay(int bits) {
		IFigure f = new ChipFigure(null, true, letters(bits), numbers(bits));
		f.setBackgroundColor(LogicColorConstants.black);
		f.setForegroundColor(LogicColorConstants.displayText);
		return f;
	}

	/** A source with one output OUT, showing its value under the label if there is one. */
	public static IFigure createNewOutput(String label) {
		return new ChipFigure(label, true, new String[0], OUT);
	}

	public static PolylineConnection createNewWire() {
		PolylineConnection wire = new PolylineConnection();
		wire.setLineWidth(2);
		return wire;
	}
}
