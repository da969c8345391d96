package org.eclipse.gef.examples.theming.model;

/**
 * Represents a column in a source table, which refers to another table.
 */
public record ForeignKey(TableNode source, int column, TableNode target) {

    @Override
    public String toString() {
        // column is an index into the source's column list; an out-of-range index makes this
        // throw.
        return source.getName() + "." + source.getColumns().get(column).name() + " -> " + target.getName();
    }

    /**
     * Overridden to use identity instead of the record's component equality.
     */
    @Override
    public boolean equals(Object obj) {
        // Two keys with equal components stay distinct, so each one gets its own connection edit
        // part.
        return (this == obj);
    }

    /**
     * Overriding {@link #equals(Object)} requires also overriding
     * {@link #hashCode()}.
     */
    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }
}
