/*
 * Builds a fixed example schema of eight tables in the constructor and exposes them to the diagram
 * edit part. Each table is created through table(), which also registers it in the tables list.
 * Columns come from three small helpers that fix the key kind, and for key columns also the type
 * bigint. References are added only after all tables exist, because each call names its target
 * table by variable.
 */
package org.eclipse.gef.examples.theming.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;

/**
 * Simplified model for a SQL schema diagram. A diagram consists of the tables
 * that are modeled as nodes. The nodes have constraints that are used with an
 * XYLayoutEditPolicy. Foreign Keys are modeled as connections between tables.
 */
public class SchemaDiagram {
    /**
     * Holds the tables in creation order, which is also the order getTables returns and so the
     * order of the diagram's child edit parts.
     */
    private final List<TableNode> tables = new ArrayList<>();

    /**
     * Instantiates a new schema diagram with example models.
     */
    public SchemaDiagram() {
        // The two numbers after the name are the table's initial x and y location on the diagram.
        // Every table here lists id() first, so column index 0 is its primary key.
        TableNode category = table("category", 20, 314, //
                id(), //
                column("name", "varchar"));

        TableNode customer = table("customer", 245, 137, //
                id(), //
                column("name", "varchar"), //
                column("email", "varchar"));

        TableNode product = table("product", 245, 297, //
                id(), //
                foreignKey("category_id"), //
                column("title", "varchar"), //
                column("price", "decimal"));

        TableNode address = table("address", 470, 30, //
                id(), //
                foreignKey("customer_id"), //
                column("street", "varchar"), //
                column("city", "varchar"));

        TableNode review = table("review", 470, 200, //
                id(), //
                foreignKey("customer_id"), //
                foreignKey("product_id"), //
                column("rating", "int"));

        TableNode orders = table("orders", 695, 103, //
                id(), //
                foreignKey("address_id"), //
                foreignKey("customer_id"), //
                column("status", "varchar"));

        TableNode payment = table("payment", 920, 30, //
                id(), //
                foreignKey("order_id"), //
                column("amount", "decimal"));

        TableNode orderItem = table("order_item", 920, 263, //
                id(), //
                foreignKey("order_id"), //
                foreignKey("product_id"), //
                column("quantity", "int"));

        // Each call names a column that was declared with foreignKey() in that table, plus the
        // table it points to; for example, address.customer_id points to customer.
        address.addReference("customer_id", customer);

        orders.addReference("customer_id", customer);
        orders.addReference("address_id", address);

        payment.addReference("order_id", orders);

        orderItem.addReference("order_id", orders);
        orderItem.addReference("product_id", product);

        product.addReference("category_id", category);

        review.addReference("product_id", product);
        review.addReference("customer_id", customer);
    }

    /**
     * @return the unmodifiable list of tables.
     */
    public List<TableNode> getTables() {
        // Returns a read-only view of the live list, so callers cannot add or remove tables but
        // still see the same table objects.
        return Collections.unmodifiableList(tables);
    }

    private TableNode table(String name, int x, int y, Column... columns) {
        // List.of copies the varargs array into an unmodifiable list and rejects null columns with
        // a NullPointerException.
        TableNode t = new TableNode(name, new Point(x, y), List.of(columns));
        tables.add(t);
        return t;
    }

    private static Column id() {
        return new Column("id", "bigint", Column.Key.PRIMARY);
    }

    private static Column foreignKey(String name) {
        return new Column(name, "bigint", Column.Key.FOREIGN);
    }

    private static Column column(String name, String type) {
        return new Column(name, type, Column.Key.NONE);
    }
}
