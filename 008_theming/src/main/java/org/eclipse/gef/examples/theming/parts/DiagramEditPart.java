/*
 * Acts as the root edit part for a SchemaDiagram: its figure is a freeform layer that holds the
 * table figures, and its children come from the diagram's table list. An XY layout policy turns
 * table drags into MoveTableCommand instances that change only the location. getAdapter supplies a
 * snap helper, chosen from the viewer's properties.
 */
package org.eclipse.gef.examples.theming.parts;

import java.util.List;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.SnapToGeometry;
import org.eclipse.gef.SnapToGrid;
import org.eclipse.gef.SnapToHelper;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.editpolicies.RootComponentEditPolicy;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.examples.theming.commands.MoveTableCommand;
import org.eclipse.gef.examples.theming.model.SchemaDiagram;
import org.eclipse.gef.examples.theming.model.TableNode;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Root of the diagram. Creates draw2d diagram figure, and installs edit
 * policies to position the tables. No creation or deletion of tables is allowed
 * in this simplified example.
 */
class DiagramEditPart extends AbstractGraphicalEditPart {
    @Override
    protected IFigure createFigure() {
        // A freeform layer grows with its content, and FreeformLayout places each child at the
        // rectangle constraint that TableEditPart sets from its model location.
        FreeformLayer layer = new FreeformLayer();
        layer.setLayoutManager(new FreeformLayout());
        return layer;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected List<TableNode> getModelChildren() {
        return ((SchemaDiagram) getModel()).getTables();
    }

    @Override
    protected void createEditPolicies() {
        // The root component policy keeps the diagram itself from being deleted.
        installEditPolicy(EditPolicy.COMPONENT_ROLE, new RootComponentEditPolicy());

        installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy() {
            @Override
            protected EditPolicy createChildEditPolicy(EditPart child) {
                // Tables can be selected and moved, but they get no resize handles.
                return new NonResizableEditPolicy();
            }

            @Override
            protected Command createChangeConstraintCommand(ChangeBoundsRequest request, EditPart child,
                    Object constraint) {
                // Only the location of the new constraint is used and its size is ignored, which
                // matches the -1 by -1 size TableEditPart sets so that each figure keeps its
                // preferred size.
                return new MoveTableCommand((TableNode) child.getModel(), ((Rectangle) constraint).getLocation());
            }

            @Override
            protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
                // The three-argument version never reads the request, so passing null loses
                // nothing.
                return createChangeConstraintCommand(null, child, constraint);
            }

            // Returning null means create requests produce no command, so tables cannot be added.
            @Override
            protected Command getCreateCommand(CreateRequest request) {
                // no creation
                return null;
            }
        });
    }

    @Override
    public Object getAdapter(@SuppressWarnings("rawtypes") Class key) {
        // Geometry snapping wins when both properties are TRUE, and Boolean.TRUE.equals treats an
        // unset (null) property as off. When neither is on, the superclass lookup decides.
        if (key == SnapToHelper.class) {
            if (Boolean.TRUE.equals(getViewer().getProperty(SnapToGeometry.PROPERTY_SNAP_ENABLED))) {
                return key.cast(new SnapToGeometry(this));
            } else if (Boolean.TRUE.equals(getViewer().getProperty(SnapToGrid.PROPERTY_GRID_ENABLED))) {
                return key.cast(new SnapToGrid(this));
            }
        }
        return super.getAdapter(key);
    }
}
