/*
 * Maps each model object to a new edit part by its runtime type, then attaches the model. The same
 * header font instance is handed to every table edit part.
 */
package org.eclipse.gef.examples.theming.parts;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.examples.theming.model.ForeignKey;
import org.eclipse.gef.examples.theming.model.SchemaDiagram;
import org.eclipse.gef.examples.theming.model.TableNode;
import org.eclipse.swt.graphics.Font;

/**
 * Edit part factory for GEF theming example.
 */
public class ThemingEditPartFactory implements EditPartFactory {
    private final Font headerFont;

    /**
     * Create a new factory instance.
     * 
     * @param headerFont font to be used for rendering of table headers.
     */
    public ThemingEditPartFactory(Font headerFont) {
        this.headerFont = headerFont;
    }

    @Override
    public EditPart createEditPart(EditPart context, Object model) {
        // setModel runs only after construction, so the edit part constructors cannot rely on the
        // model being set.
        EditPart part = createEditPart(model);
        part.setModel(model);
        return part;
    }

    private EditPart createEditPart(Object model) {
        if (model instanceof SchemaDiagram) {
            return new DiagramEditPart();
        }

        if (model instanceof TableNode) {
            return new TableEditPart(headerFont);
        }

        if (model instanceof ForeignKey) {
            return new ForeignKeyEditPart();
        }

        // Any other model type, including null, stops creation with an IllegalArgumentException.
        throw new IllegalArgumentException("Unknown model element: " + model);
    }
}
