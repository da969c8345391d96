/*
 * Maps each model object handed over by GEF to a new edit part chosen by the object's runtime
 * type, then stores the object on that part as its model. createEditPart leaves the type choice to
 * getPartForElement and sets the model only after a part is returned. An unknown type, including
 * null, raises a RuntimeException that names the class.
 */
package com.lannetro.bpmn.editor.parts;

import com.lannetro.bpmn.editor.model.Activity;
import com.lannetro.bpmn.editor.model.BPMNBase;
import com.lannetro.bpmn.editor.model.BPMNDiagram;
import com.lannetro.bpmn.editor.model.Connection;
import com.lannetro.bpmn.editor.model.Lane;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

/**
 * Fabrica de EditPart do projeto.
 * 
 */
public class BPMNEditPartFactory implements EditPartFactory {

	/**
	 * Creates a new BPMNEditPartFactory instance.
	 */
	public BPMNEditPartFactory() {
		super();
	}

	/**
	 * @see org.eclipse.gef.EditPartFactory#createEditPart(EditPart, Object)
	 */
	public EditPart createEditPart(EditPart context, Object modelElement) {
		// get EditPart for model element
		EditPart part = getPartForElement(modelElement);
		
		// store model element in EditPart
		part.setModel(modelElement);
		return part;
	}

	/**
	 * The first matching instanceof check wins, so an object matching several listed types gets
	 * the part of the earliest check.
	 */
	private EditPart getPartForElement(Object modelElement) {
		if (modelElement instanceof BPMNDiagram) {
			return new DiagramEditPart();
		} else if (modelElement instanceof Activity) {
			return new ActivityEditPart();
		} else if (modelElement instanceof Lane){
			return new LaneEditPart();
		} else if (modelElement instanceof BPMNBase){
			// Because this check comes after the diagram, activity and lane checks, any of those
			// objects that is also a BPMNBase still gets its more specific part.
			return new BPMNEditPart();
		} else if  (modelElement instanceof Connection) {
			return new ConnectionEditPart();
		} else	
		throw new RuntimeException("Can't create part for model element: "
				+ ((modelElement != null) ? modelElement.getClass().getName()
						: "null"));
	}
}
