/*
 * Connects a Controller model to its figure: createFigure sizes it from the model's input and
 * output counts and applies the pin configuration and visibility, while propertyChange and
 * setSelected redraw it. Accessibility support reports a fixed label and the current value, and
 * the anchor provider offers points just above source anchors and just below target anchors.
 * Background images for the selected states load on first use into static fields shared by all
 * instances.
 */
package org.eclipse.gef.examples.logicdesigner.edit;

import java.beans.PropertyChangeEvent;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.AccessibleAnchorProvider;
import org.eclipse.gef.AccessibleEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.examples.logicdesigner.LogicMessages;
import org.eclipse.gef.examples.logicdesigner.figures.ControllerFigure;
import org.eclipse.gef.examples.logicdesigner.figures.FigureFactory;
import org.eclipse.gef.examples.logicdesigner.model.Controller;
import org.eclipse.gef.examples.logicdesigner.model.LogicSubpart;
import org.eclipse.swt.accessibility.AccessibleControlEvent;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Image;

/**
 * ControllerEditPart is the EditPart associated with the Controller model.
 * 
 */
public class ControllerEditPart extends LogicEditPart {

  /**
   * Each stays null until getBackgroundImage first asks for its state, and is then reused by every
   * instance.
   */
  private static Image LED_SEL_PRIM_BG;
  private static Image LED_SEL_SECD_BG;

  private static final class LEP_Anon_DefaultAccessibleAnchorProvider
      extends DefaultAccessibleAnchorProvider {

    private final ControllerEditPart lep;

    /**
     * part.super() is a qualified superclass constructor call that binds the inner provider to an
     * enclosing edit part, and lep is the controller whose node figure supplies the anchors;
     * getAdapter passes the same part for both.
     */
    private LEP_Anon_DefaultAccessibleAnchorProvider(
        AbstractGraphicalEditPart part, ControllerEditPart lep2) {
      part.super();
      lep = lep2;
    }

    @Override
    public List getSourceAnchorLocations() {
      List locations = new ArrayList();
      Vector srcConns = lep.getNodeFigure().getSourceConnectionAnchors();
      for (int i = 0; i < srcConns.size(); i++) {
        ConnectionAnchor srcConn = (ConnectionAnchor) srcConns.get(i);
        // Each point is the anchor's reference point moved 3 units up, so an anchor at (40, 20)
        // yields (40, 17).
        locations.add(srcConn.getReferencePoint().getTranslated(
            0, -3));
      }
      return locations;
    }

    @Override
    public List getTargetAnchorLocations() {
      List locations = new ArrayList();
      Vector tarConns = lep.getNodeFigure().getTargetConnectionAnchors();
      for (int i = 0; i < tarConns.size(); i++) {
        ConnectionAnchor tarConn = (ConnectionAnchor) tarConns.get(i);
        // Target points move 3 units down instead, so (40, 20) yields (40, 23).
        locations.add(tarConn.getReferencePoint().getTranslated(
            0, 3));
      }
      return locations;
    }

  }

  private static Image createImage(String name) {
    // The name resolves relative to ControllerFigure's package; the stream is closed after the
    // image has read it, and a failure to close is ignored.
    InputStream stream = ControllerFigure.class.getResourceAsStream(name);
    Image i = new Image(null, stream);
    try {
      stream.close();
    } catch (IOException ioe) {
    }
    return i;
  }

  @Override
  protected AccessibleEditPart createAccessible() {
    return new AccessibleGraphicalEditPart() {
      @Override
      public void getName(AccessibleEvent e) {
        e.result = LogicMessages.LogicPlugin_Tool_CreationTool_LED_Label;
      }

      @Override
      public void getValue(AccessibleControlEvent e) {
        // The model is read on each query, so the reported value tracks the current value.
        e.result = Integer.toString(getControllerModel().getValue());
      }
    };
  }

  /**
   * Required method to create a Figure to represent the model element
   */
  @Override
  protected IFigure createFigure() {
    LogicSubpart subpart = getLogicSubpart();
    int inputs = ((Controller) subpart).getInputs();
    int outputs = ((Controller) subpart).getOutputs();
    String pin_config = ((Controller) subpart).getPin_config();
    IFigure figure = FigureFactory.createNewController(inputs, outputs);
    ((ControllerFigure) figure).setPin_config(pin_config);
    figure.setVisible(subpart.isVisibilityValue());
    return figure;
  }

  @Override
  public Object getAdapter(Class key) {
    if (key == AccessibleAnchorProvider.class)
      return new LEP_Anon_DefaultAccessibleAnchorProvider(this, this);
    return super.getAdapter(key);
  }

  /**
   * Only the primary-selected and selected states get an image; any other state returns null.
   */
  protected Image getBackgroundImage(int state) {
    //return the non-default images for the controller label
    if (state == EditPart.SELECTED_PRIMARY) {
      if (LED_SEL_PRIM_BG == null)
        LED_SEL_PRIM_BG = createImage("icons/ledbgprim.gif");
      return LED_SEL_PRIM_BG;
    } else if (state == EditPart.SELECTED) {
      if (LED_SEL_SECD_BG == null)
        LED_SEL_SECD_BG = createImage("icons/ledbgsel.gif");
      return LED_SEL_SECD_BG;
    }
    return null;
  }

  public ControllerFigure getControllerFigure() {
    return (ControllerFigure) getFigure();
  }

  protected Controller getControllerModel() {
    return (Controller) getModel();
  }

  /**
   * Overrides to handle the case when the value of controller changes.
   */
  @Override
  public void propertyChange(PropertyChangeEvent change) {
    // A value change only redraws the figure; every other property goes to the inherited handler.
    if (change.getPropertyName().equals(Controller.P_VALUE)) {
      refreshVisuals();
    } else {
      super.propertyChange(change);
    }
  }

  @Override
  public void setSelected(int value) {
    // Visuals are refreshed after the inherited selection state is set, so the refresh sees the
    // new state.
    super.setSelected(value);
    refreshVisuals();
  }
}
