package org.eclipse.gef.examples.logicdesigner.model;

import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * Accepts a whole number typed into a property cell; anything else gives an error message.
 */
public class LogicNumberCellEditorValidator implements ICellEditorValidator {

	private static LogicNumberCellEditorValidator instance;

	public static LogicNumberCellEditorValidator instance() {
		if (instance == null)
			instance = new LogicNumberCellEditorValidator();
		return instance;
	}

	public String isValid(Object value) {
		try {
			Integer.parseInt(String.valueOf(value));
			return null;
		} catch (NumberFormatException exc) {
			return "Not a number"; //$NON-NLS-1$
		}
	}
}
