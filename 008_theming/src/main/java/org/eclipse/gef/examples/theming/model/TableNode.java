package org.eclipse.gef.examples.theming.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;

/**
 * A table of the schema: its name, columns and location, and the foreign keys
 * that leave it (outgoing) and refer to it (incoming). Equality is identity, as
 * tables are keys of edit part registries and maps while they move.
 */
public class TableNode {
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

    private final String name;

    private final List<Column> columns;

    private final List<ForeignKey> outgoing = new ArrayList<>();

    private final List<ForeignKey> incoming = new ArrayList<>();

    private Point location;

    public TableNode(String name, Point location, List<Column> columns) {
        this.name = name;
        this.location = location.getCopy();
        this.columns = columns;
    }

    public String getName() {
        return name;
    }

    public List<Column> getColumns() {
        return columns;
    }

    /**
     * @return a copy, so that callers keeping it see no later move.
     */
    public Point getLocation() {
        return location.getCopy();
    }

    /**
     * Stores a copy of the location and tells the listeners.
     */
    public void setLocation(Point location) {
        Point old = this.location;
        this.location = location.getCopy();
        listeners.firePropertyChange("location", old, location);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        listeners.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        listeners.removePropertyChangeListener(listener);
    }

    public List<ForeignKey> getOutgoing() {
        return Collections.unmodifiableList(outgoing);
    }

    public List<ForeignKey> getIncoming() {
        return Collections.unmodifiableList(incoming);
    }

    /**
     * Adds a foreign key from the named column of this table to the target
     * table: the same key is outgoing here and incoming there.
     */
    public void addReference(String columnName, TableNode target) {
        int column = columns.stream().map(Column::name).toList().indexOf(columnName);
        if (column < 0) {
            throw new IllegalArgumentException("No column " + columnName + " in table " + name);
        }
        ForeignKey foreignKey = new ForeignKey(this, column, target);
        outgoing.add(foreignKey);
        target.incoming.add(foreignKey);
    }
}
