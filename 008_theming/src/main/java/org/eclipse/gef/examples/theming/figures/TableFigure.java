package org.eclipse.gef.examples.theming.figures;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.examples.theming.model.TableNode;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

/**
 * The visual representation of a {@link TableNode}: a header followed by one
 * {@link ColumnFigure column row} per column, so that connections can address
 * each column row individually.
 */
public class TableFigure extends Figure {

	/** Minimum width of a table figure. */
	private static final int MINIMUM_WIDTH = 180;

	private final Label header = new Label();

	/**
	 * List index i is the i-th element of table.getColumns(). The header is not in this list, so
	 * index 0 is the first column.
	 */
	private final List<ColumnFigure> columns = new ArrayList<>();

	public TableFigure(TableNode table, Font headerFont) {
		// ToolbarLayout stacks the children vertically in insertion order: the header, then each
		// row.
		setLayoutManager(new ToolbarLayout());
		setBorder(new LineBorder(ColorConstants.listForeground));
		setOpaque(true);
		setBackgroundColor(ColorConstants.listBackground);
		setForegroundColor(ColorConstants.listForeground);

		header.setText(table.getName());
		header.setFont(headerFont);
		// The header must be opaque, or the theme's header background is never painted.
		header.setOpaque(true);
		header.setLabelAlignment(PositionConstants.LEFT);
		header.setBorder(new MarginBorder(5, 8, 5, 8));
		add(header);

		table.getColumns().forEach(column -> {
			ColumnFigure row = new ColumnFigure(column);
			columns.add(row);
			add(row);
		});
	}

	public IFigure getColumn(int index) {
		// An index outside the column range throws IndexOutOfBoundsException.
		return columns.get(index);
	}

	/** Sets the header background and the key marker colors of all rows. */
	public void setThemeColors(Color headerBackground, Color primaryKeyForeground, Color foreignKeyForeground) {
		header.setBackgroundColor(headerBackground);
		columns.forEach(column -> column.setKeyColors(primaryKeyForeground, foreignKeyForeground));
		// One repaint covers the header and all the row markers.
		repaint();
	}

	@Override
	public Dimension getPreferredSize(int wHint, int hHint) {
		// The result is copied because the superclass may return a cached dimension, and widening
		// that would change the cache.
		Dimension size = super.getPreferredSize(wHint, hHint).getCopy();
		// A preferred width of 120 becomes 180, while 240 stays 240.
		size.width = Math.max(size.width, MINIMUM_WIDTH);
		return size;
	}
}
