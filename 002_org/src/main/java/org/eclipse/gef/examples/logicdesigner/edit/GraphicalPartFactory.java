/*
 * Maps each logic-designer model object to a new GEF edit part whose class depends on the model's
 * type. The one method walks a chain of instanceof tests and picks the part class for the first
 * type that matches. It then binds the model to that part and returns it. Several model types
 * share one part class, so each branch only selects a class. A new model type needs its own branch
 * before the final setModel call.
 */
package org.eclipse.gef.examples.logicdesigner.edit;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.examples.logicdesigner.model.BasicFlipflop;
import org.eclipse.gef.examples.logicdesigner.model.BasicPreClrFlipflop;
import org.eclipse.gef.examples.logicdesigner.model.BusConnector;
import org.eclipse.gef.examples.logicdesigner.model.CPUmodule;
import org.eclipse.gef.examples.logicdesigner.model.Circuit;
import org.eclipse.gef.examples.logicdesigner.model.Circuit1;
import org.eclipse.gef.examples.logicdesigner.model.Circuit16;
import org.eclipse.gef.examples.logicdesigner.model.Circuit24;
import org.eclipse.gef.examples.logicdesigner.model.Circuit32;
import org.eclipse.gef.examples.logicdesigner.model.CircuitD;
import org.eclipse.gef.examples.logicdesigner.model.ClockOutput;
import org.eclipse.gef.examples.logicdesigner.model.Controller;
import org.eclipse.gef.examples.logicdesigner.model.DipSwitch;
import org.eclipse.gef.examples.logicdesigner.model.Gate;
import org.eclipse.gef.examples.logicdesigner.model.Gate2;
import org.eclipse.gef.examples.logicdesigner.model.Gate3;
import org.eclipse.gef.examples.logicdesigner.model.Gate_tribuf;
import org.eclipse.gef.examples.logicdesigner.model.LED;
import org.eclipse.gef.examples.logicdesigner.model.LED1;
import org.eclipse.gef.examples.logicdesigner.model.LogicDiagram;
import org.eclipse.gef.examples.logicdesigner.model.LogicFlowContainer;
import org.eclipse.gef.examples.logicdesigner.model.LogicLabel;
import org.eclipse.gef.examples.logicdesigner.model.LogicLabelId;
import org.eclipse.gef.examples.logicdesigner.model.MemoryID;
import org.eclipse.gef.examples.logicdesigner.model.SimpleOutput;
import org.eclipse.gef.examples.logicdesigner.model.Wire;

/**
 * Factory for creating instances of EditParts for the LogicDesigner example.
 */
public class GraphicalPartFactory implements EditPartFactory {

/**
 * @see org.eclipse.gef.EditPartFactory#createEditPart(org.eclipse.gef.EditPart, Object)
 */
public EditPart createEditPart(EditPart context, Object model) {
    // Stays null until a branch matches, and each branch only creates the part, because the model
    // is attached once at the end for every case.
    EditPart child = null;

    // Refer to the LogicFlowContainerEditPart for information concerning
    // those
    // Parts being the child of a container part.
    if (model instanceof LogicFlowContainer) {
        // Branch order settles overlaps: the first instanceof test that succeeds wins. A model
        // that is an instance of two tested types, such as a subclass of a type tested earlier,
        // therefore gets the part of the earlier branch.
        child = new LogicFlowContainerEditPart();
    }
    // Logic Elements
    else if (model instanceof Wire) {
        child = new WireEditPart();
    } else if (model instanceof LED)
        child = new LEDEditPart();
    else if (model instanceof LED1)
    	child = new LED1EditPart();
    // Special Elements
    else if (model instanceof BusConnector) {
        child = new BusConnectorEditPart();
    } else if (model instanceof LogicLabel) {
        child = new LogicLabelEditPart();
    }
    else if (model instanceof LogicLabelId){
    	 child = new LogicLabelEditPartId();
    }    
    // Circuit
    else if (model instanceof Circuit) {
        child = new CircuitEditPart();
    } 
    else if(model instanceof CircuitD){
    	child= new CircuitDEditPart();    	
    }
    else if (model instanceof Circuit1) {
        child = new CircuitEditPart1();
    } else if (model instanceof Circuit16) {
        child = new CircuitEditPart16();
    } else if (model instanceof Circuit24) {
        child = new CircuitEditPart24();
    } else if (model instanceof Circuit32) {
        child = new CircuitEditPart32();
    }

    // Gates
    // Edit Part for Gate, Gate_tribuf and Gate2, Gate3 is the same Part!
    else if (model instanceof Gate) {
        // Gate, Gate_tribuf, Gate2 and Gate3 all map to the same GateEditPart class, so the part
        // has to work from whichever of these models it is given.
        child = new GateEditPart();
    } else if (model instanceof Gate_tribuf) {
        child = new GateEditPart();
    } else if (model instanceof Gate2) {
        child = new GateEditPart();
    } else if (model instanceof Gate3) {
        child = new GateEditPart();
    }
    // Flipflops
    // Edit Part for Basic Flipflop and Basic Preset_Clr Flipflip is the same
    // Part!
    else if (model instanceof BasicFlipflop) {
        // Both flipflop models also reuse GateEditPart rather than having a part class of their
        // own.
        child = new GateEditPart();
    } else if (model instanceof BasicPreClrFlipflop) {
        child = new GateEditPart();
    }

    // IO Boards
    else if (model instanceof ClockOutput) {
        // Each IO board model gets its own part class, and a DipSwitch model is shown through
        // SwitchEditPart.
        child = new ClockOutputEditPart();
    } else if (model instanceof DipSwitch) {
        child = new SwitchEditPart();
    } else if (model instanceof SimpleOutput) {
        child = new OutputEditPart();
    }
    
    //CPU
    else if (model instanceof CPUmodule) {
    	child = new CPUEditPart();
    }
    
    //Controller
    else if (model instanceof Controller) {
    	child = new ControllerEditPart();
    }
    
    
    //MemoryIDPart
    else if (model instanceof MemoryID) {
    	child = new MemoryIDEditPart();
    }
    
    //Diagram
    else if (model instanceof LogicDiagram) {
        // The diagram test comes last, so a model matched by any earlier branch never reaches it.
        child = new LogicDiagramEditPart();
    }
    

    // The model must match one of the branches above, because otherwise child is still null when
    // it is dereferenced here.
    child.setModel(model);

    // The part handed back already holds its model, so the caller does not set it again.
    return child;
}

}
