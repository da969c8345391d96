package org.eclipse.gef.examples.theming.model;

/**
 * Immutable column of a table.
 */
public record Column(String name, String type, Key key) {
    /**
     * The kind of key the column represents. In our simplified setup, this
     * information is used to change the column color.
     */
    public enum Key {
        /**
         * SchemaDiagram assigns PRIMARY to id, FOREIGN to the *_id columns, NONE otherwise.
         */
        NONE, PRIMARY, FOREIGN,
    }
}
