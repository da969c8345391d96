/*
 * Gives the figure two output anchors with topDown cleared, at horizontal offsets 4 and 10. Each
 * anchor goes into the output anchor list and into the anchor map under its DoubleOutput terminal
 * key, so a connection to either terminal attaches at the matching point; children are stacked.
 */
package org.eclipse.gef.examples.logicdesigner.figures;

import org.eclipse.draw2d.StackLayout;
import org.eclipse.gef.examples.logicdesigner.model.DoubleOutput;

public class OutputFigureFF extends NodeFigure
{

{
	FixedConnectionAnchor outputConnectionAnchor1
		= new FixedConnectionAnchor(this);
	FixedConnectionAnchor outputConnectionAnchor2
		= new FixedConnectionAnchor(this);
	
	outputConnectionAnchor1.topDown = false;
	outputConnectionAnchor1.offsetH = 4;
	outputConnectionAnchor2.topDown = false;
	outputConnectionAnchor2.offsetH = 10;
	
	outputConnectionAnchors.addElement(outputConnectionAnchor1);
	connectionAnchors.put(DoubleOutput.TERMINAL_OUT1, outputConnectionAnchor1);
	outputConnectionAnchors.addElement(outputConnectionAnchor2);
	connectionAnchors.put(DoubleOutput.TERMINAL_OUT2, outputConnectionAnchor2);
	setLayoutManager(new StackLayout());
}

}
