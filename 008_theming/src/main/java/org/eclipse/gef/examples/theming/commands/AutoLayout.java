package org.eclipse.gef.examples.theming.commands;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.graph.DirectedGraph;
import org.eclipse.draw2d.graph.DirectedGraphLayout;
import org.eclipse.draw2d.graph.Edge;
import org.eclipse.draw2d.graph.Node;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.examples.theming.model.TableNode;

/**
 * Creates the command that lays out all tables from their foreign key edges
 * with {@link DirectedGraphLayout}, using the sizes the figures report.
 */
public final class AutoLayout {

	/**
	 * Shifts the laid out tables so they don't touch the left/top edges.
	 */
	private static final int MARGIN = 20;

	/**
	 * Some space around each table in the layout.
	 */
	private static final Insets PADDING = new Insets(14, 30, 14, 30);

	private AutoLayout() {
	}

	/**
	 * Every table referenced by a foreign key must also be a key of sizes, otherwise its edge gets
	 * a null endpoint. One move command is produced per entry.
	 */
	public static CompoundCommand createCommand(Map<TableNode, Dimension> sizes) {
		DirectedGraph graph = new DirectedGraph();
		// Ranks run left to right, so referenced tables end up left of the tables that reference
		// them.
		graph.setDirection(PositionConstants.EAST);
		graph.setDefaultPadding(PADDING);

		Map<TableNode, Node> nodes = new LinkedHashMap<>();
		sizes.forEach((table, size) -> {
			Node layoutNode = new Node(table);
			layoutNode.width = size.width;
			layoutNode.height = size.height;
			nodes.put(table, layoutNode);
			graph.nodes.add(layoutNode);
		});
		for (TableNode table : sizes.keySet()) {
			// Edges run from the referenced table to the referencing one.
			table.getOutgoing()
					.forEach(foreignKey -> graph.edges.add(new Edge(nodes.get(foreignKey.target()), nodes.get(table))));
		}

		// The layout assigns x and y to every node. Its width and height are the sizes passed in.
		new DirectedGraphLayout().visit(graph);

		CompoundCommand command = new CompoundCommand("Auto Layout");
		nodes.forEach((table, laidOut) -> command
				.add(new MoveTableCommand(table, new Point(laidOut.x + MARGIN, laidOut.y + MARGIN))));
		return command;
	}
}
