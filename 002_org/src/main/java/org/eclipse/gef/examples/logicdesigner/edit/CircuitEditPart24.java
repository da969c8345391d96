package org.eclipse.gef.examples.logicdesigner.edit;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.AccessibleAnchorProvider;
import org.eclipse.gef.AutoexposeHelper;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.ExposeHelper;
import org.eclipse.gef.MouseWheelHelper;
import org.eclipse.gef.editparts.ViewportAutoexposeHelper;
import org.eclipse.gef.editparts.ViewportExposeHelper;
import org.eclipse.gef.editparts.ViewportMouseWheelHelper;
import org.eclipse.gef.examples.logicdesigner.figures.CircuitFigure24;
import org.eclipse.gef.examples.logicdesigner.figures.FigureFactory;
import org.eclipse.gef.examples.logicdesigner.model.Circuit24;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;

/**
 * Edit part for a 24 PIN circuit.
 * 
 */
public class CircuitEditPart24 extends LogicContainerEditPart {
	
  /**
   * Creates edit policies and associates these with roles.
   * 
   */
  @Override
  protected void createEditPolicies() {
    super.createEditPolicies();
    // The cast requires the content pane's layout manager to be an XYLayout. getContentPane() goes
    // through the figure, so the figure must already exist when policies are created.
    installEditPolicy(EditPolicy.LAYOUT_ROLE, new LogicXYLayoutEditPolicy(
        (XYLayout) getContentPane().getLayoutManager()));
    installEditPolicy("Selection Feedback", new ContainerHighlightEditPolicy());
  }

  /**
   * Returns whether the model of the 24 Pin circuit allows it to be selected.
   * 
   */
  @Override
  public boolean isSelectable() {
    boolean temp = ((LogicSubpart) getModel()).isSelectable();
    return temp;
  }

  /**
   * Returns the figure associated with this handler class.
   * 
   */
  @Override
  protected IFigure createFigure() {
    LogicSubpart subpart = getLogicSubpart();
    // The model must be a Circuit24, or this cast throws ClassCastException.
    String pin_config = ((Circuit24) subpart).getPin_config();
    IFigure fig = FigureFactory.createNewCircuit24();
    ((CircuitFigure24) fig).setPin_config(pin_config);
    return fig;
  }

  /**
   * Returns the adapter for the given key.
   * 
   * @param key is the given Class type to be adapted to.
   */
  @Override
  public Object getAdapter(Class key) {
    if (key == AutoexposeHelper.class)
      return new ViewportAutoexposeHelper(this);
    if (key == ExposeHelper.class)
      return new ViewportExposeHelper(this);
    if (key == AccessibleAnchorProvider.class)
      return new DefaultAccessibleAnchorProvider() {

        // Centers between each source anchor and the target anchor at the same index.
        List getLocations() {
          List locations = new ArrayList();
          Vector srcConns = getNodeFigure().getSourceConnectionAnchors();
          Vector tarConns = getNodeFigure().getTargetConnectionAnchors();

          // The loop runs over the source anchors only. There must be at least as many target
          // anchors as source anchors, or tarConns.get(i) throws; extra target anchors are
          // ignored.
          for (int i = 0; i < srcConns.size(); i++) {
            ConnectionAnchor srcConn = (ConnectionAnchor) srcConns.get(i);
            ConnectionAnchor tarConn = (ConnectionAnchor) tarConns.get(i);

            // Each location is the center of the rectangle spanned by the two paired reference
            // points.
            Rectangle rect = new Rectangle(srcConn.getReferencePoint(),
                tarConn.getReferencePoint());
            locations.add(rect.getCenter());
          }
          return locations;
        }

        // Source and target queries return the same list of centers.
        @Override
        public List getSourceAnchorLocations() {
          return getLocations();
        }

        @Override
        public List getTargetAnchorLocations() {
          return getLocations();
        }

      };
    if (key == MouseWheelHelper.class)
      return new ViewportMouseWheelHelper(this);
    return super.getAdapter(key);
  }

  /**
   * Returns the circuit24 figure associated with the handler class.
   * 
   */
  protected CircuitFigure24 getCircuitBoardFigure24() {
    // This cast holds only while createFigure() returns a CircuitFigure24.
    return (CircuitFigure24) getFigure();
  }

  /**
   * Returns the contentspane of the circuit24.
   * 
   */
  @Override
  public IFigure getContentPane() {
    // Children go into this inner pane rather than into the outer circuit figure.
    return getCircuitBoardFigure24().getContentsPane();
  }

}
