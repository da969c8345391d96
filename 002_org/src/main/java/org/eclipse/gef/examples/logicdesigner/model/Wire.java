package org.eclipse.gef.examples.logicdesigner.model;

/**
 * A connection from an output terminal of its source to an input terminal of its target. Its value
 * is the signal it carries: 0, 1, 2 (no signal or high impedance), 3 (unknown) or 4 (bus conflict).
 */
public class Wire extends LogicElement {

	static final long serialVersionUID = 1;

	protected LogicSubpart source, target;
	protected String sourceTerminal, targetTerminal;
	protected int value;
	private boolean visible = true;
	private String tempName;

	/**
	 * Registers the wire with its source, after setSource and setSourceTerminal.
	 */
	public void attachSource() {
		if (source != null)
			source.connectOutput(this);
	}

	/**
	 * Registers the wire with its target, after setTarget and setTargetTerminal.
	 */
	public void attachTarget() {
		if (target != null)
			target.connectInput(this);
	}

	public LogicSubpart getSource() {
		return source;
	}

	public void setSource(LogicSubpart e) {
		source = e;
	}

	public LogicSubpart getTarget() {
		return target;
	}

	public void setTarget(LogicSubpart e) {
		target = e;
	}

	public String getSourceTerminal() {
		return sourceTerminal;
	}

	public void setSourceTerminal(String s) {
		sourceTerminal = s;
	}

	public String getTargetTerminal() {
		return targetTerminal;
	}

	public void setTargetTerminal(String s) {
		targetTerminal = s;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int v) {
		int old = value;
		value = v;
		firePropertyChange("value", old, v); //$NON-NLS-1$
	}

	public String getTempName() {
		return tempName;
	}

	@Override
	public boolean isVisibilityValue() {
		return visible;
	}

	@Override
	public void setVisibilityValue(boolean visible) {
		this.visible = visible;
		firePropertyChange("visible", null, visible); //$NON-NLS-1$
	}
}
