package org.eclipse.gef.examples.theming.parts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.examples.theming.figures.ForeignKeyConnection;

/**
 * Represents a foreign-key relationship between two tables. They are shown
 * using a simple connection, which refer to a specific column in the source
 * table.
 */
class ForeignKeyEditPart extends AbstractConnectionEditPart {
    @Override
    protected IFigure createFigure() {
        return new ForeignKeyConnection();
    }

    @Override
    public boolean isSelectable() {
        // Connections cannot be selected; their width follows the selection of the attached tables
        // instead.
        return false;
    }

    /**
     * Without policies a connection cannot be edited or deleted.
     */
    @Override
    protected void createEditPolicies() {
        // no edit policies
    }
}
