package org.eclipse.gef.examples.theming.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.geometry.PointList;

/**
 * A foreign key connection between a column of the referencing table and the
 * referenced table, with polyline decorations at both ends.
 */
public class ForeignKeyConnection extends PolylineConnection {

	public ForeignKeyConnection() {
		setForegroundColor(ColorConstants.listForeground);
		// The templates are unit points with the tip at the origin. With setScale(8, 5), x spans 8
		// px and y from -1 to 1 spans 10 px.
		setSourceDecoration(decoration(0, 1, -1, 0, 0, -1));
		setTargetDecoration(decoration(-1, 1, -1, -1));
	}

	private static PolylineDecoration decoration(int... template) {
		PolylineDecoration decoration = new PolylineDecoration();
		decoration.setTemplate(new PointList(template));
		decoration.setScale(8, 5);
		return decoration;
	}
}
