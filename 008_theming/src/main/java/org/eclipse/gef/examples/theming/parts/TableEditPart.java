package org.eclipse.gef.examples.theming.parts;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.stream.Stream;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.examples.theming.figures.ColumnAnchor;
import org.eclipse.gef.examples.theming.figures.TableFigure;
import org.eclipse.gef.examples.theming.model.ForeignKey;
import org.eclipse.gef.examples.theming.model.TableNode;
import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.swt.graphics.Font;
import org.eclipse.ui.PlatformUI;

/**
 * Edit part for table nodes that displays a set of columns, that optionally
 * refer via a foreign key to another table.
 */
public class TableEditPart extends AbstractGraphicalEditPart implements NodeEditPart, PropertyChangeListener {
    /**
     * Joined with tableHeader, primaryKey and foreignKey to look up colors in the current theme.
     */
    private static final String COLOR_PREFIX = "org.eclipse.gef.examples.theming.";

    /**
     * Shared font from the factory; this part never disposes it.
     */
    private final Font headerFont;

    TableEditPart(Font headerFont) {
        this.headerFont = headerFont;
    }

    /**
     * Reuses the model cast from super class.
     */
    @Override
    public TableNode getModel() {
        return (TableNode) super.getModel();
    }

    /**
     * Reuses the figure cast from super class.
     */
    @Override
    public TableFigure getFigure() {
        return (TableFigure) super.getFigure();
    }

    /**
     * Shortcut for the underlying table figure.
     * @see TableFigure#getPreferredSize()
     */
    public Dimension getPreferredSize() {
        return getFigure().getPreferredSize();
    }

    /**
     * Registers as {@link PropertyChangeListener} on the model.
     */
    @Override
    public void activate() {
        // Registered after activation and removed before deactivation, so model events never reach
        // an inactive part.
        super.activate();
        getModel().addPropertyChangeListener(this);
    }

    /**
     * Unregisters as {@link PropertyChangeListener} from the model.
     */
    @Override
    public void deactivate() {
        getModel().removePropertyChangeListener(this);
        super.deactivate();
    }

    /**
     * Refresh visuals on property changes of the model.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Any property change, whatever its name, triggers a full visual refresh.
        refreshVisuals();
    }

    @Override
    protected IFigure createFigure() {
        return new TableFigure(getModel(), headerFont);
    }

    /**
     * Update visuals to be in sync with the model.
     */
    @Override
    protected void refreshVisuals() {
        // Colors are read on every refresh, so a theme switch shows up the next time this runs.
        ColorRegistry r = PlatformUI.getWorkbench().getThemeManager().getCurrentTheme().getColorRegistry();
        getFigure().setThemeColors(r.get(COLOR_PREFIX + "tableHeader"), r.get(COLOR_PREFIX + "primaryKey"),
                r.get(COLOR_PREFIX + "foreignKey"));

        // A -1 by -1 size asks the layout for the figure's preferred size, so only the location is
        // constrained.
        Rectangle bounds = new Rectangle(getModel().getLocation(), new Dimension(-1, -1));
        ((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), bounds);
    }

    @Override
    protected void fireSelectionChanged() {
        super.fireSelectionChanged();
        /* in addition to parent behavior, update width of connections */
        // Both incoming and outgoing connections become 2 pixels wide while the table at either end
        // is selected, and 1 pixel otherwise.
        Stream<ConnectionEditPart> connections = Stream.concat(getSourceConnections().stream(),
                getTargetConnections().stream());
        connections.forEach(connection -> ((PolylineConnection) connection.getFigure()).setLineWidth(
                connection.getSource().getSelected() == EditPart.SELECTED_NONE
                        && connection.getTarget().getSelected() == EditPart.SELECTED_NONE ? 1 : 2));
    }

    /**
     * The cast is unchecked because the super class declares a raw List.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected List<ForeignKey> getModelSourceConnections() {
        return getModel().getOutgoing();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected List<ForeignKey> getModelTargetConnections() {
        return getModel().getIncoming();
    }

    @Override
    protected void createEditPolicies() {
        // no edit policies
    }

    /**
     * Uses the column index of the model foreign key to map to the table column in
     * the figure.
     */
    @Override
    public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
        // The index selects the matching row in the figure; index 0 is the id column.
        return anchor(((ForeignKey) connection.getModel()).column());
    }

    /**
     * Always connects to the first column of the target table.
     */
    @Override
    public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
        // Column 0 is id in every table SchemaDiagram builds.
        return anchor(0);
    }

    @Override
    public ConnectionAnchor getSourceConnectionAnchor(Request request) {
        // Request-based anchors fall back to the first column, since connections are never created
        // interactively.
        return anchor(0);
    }

    @Override
    public ConnectionAnchor getTargetConnectionAnchor(Request request) {
        return anchor(0);
    }

    private ConnectionAnchor anchor(int column) {
        return new ColumnAnchor(getFigure().getColumn(column));
    }
}
