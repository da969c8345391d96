package org.eclipse.gef.examples.theming.figures;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.examples.theming.model.Column;
import org.eclipse.swt.graphics.Color;

/**
 * A row of a {@link TableFigure}: key marker, name, and type. The marker color
 * is set by the owning {@link TableFigure} from the theme colors.
 */
class ColumnFigure extends Figure {

	/** Wide enough for "PK" and "FK", so that all column names are aligned. */
	private static final int MARKER_WIDTH = 18;

	private final Column.Key key;

	private final Label marker = new Label();

	ColumnFigure(Column column) {
		this.key = column.key();
		// Textual key marker
		marker.setText(switch (key) {
		// A non-key column keeps an empty marker of full width, so its name still lines up with
		// the others.
		case NONE -> "";
		case PRIMARY -> "PK";
		case FOREIGN -> "FK";
		});
		// A height of -1 leaves the height to the label itself.
		marker.setPreferredSize(new Dimension(MARKER_WIDTH, -1));
		marker.setLabelAlignment(PositionConstants.LEFT);

		Label name = new Label(column.name());
		name.setLabelAlignment(PositionConstants.LEFT);

		Label type = new Label(column.type());
		type.setForegroundColor(ColorConstants.buttonDarker);
		// The extra left margin separates the type from the name.
		type.setBorder(new MarginBorder(0, 16, 0, 0));

		BorderLayout layout = new BorderLayout();
		// This is the gap between the marker, the name and the type.
		layout.setHorizontalSpacing(8);
		setLayoutManager(layout);
		setBorder(new MarginBorder(2, 8, 2, 8));

		add(marker, BorderLayout.LEFT);
		add(name, BorderLayout.CENTER);
		add(type, BorderLayout.RIGHT);
	}

	/** Colors the marker with the primary key or the foreign key color. */
	void setKeyColors(Color primaryKeyForeground, Color foreignKeyForeground) {
		// NONE rows also get the foreign key color, but their marker text is empty.
		marker.setForegroundColor(key == Column.Key.PRIMARY ? primaryKeyForeground : foreignKeyForeground);
	}
}
