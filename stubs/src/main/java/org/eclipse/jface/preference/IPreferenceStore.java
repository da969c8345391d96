/*
 * Stand-in for JFace's IPreferenceStore: the same interface, with the nested MiniImplementation that the
 * project's AbstractUIPlugin returns; the work is handed on to JFace's PreferenceStore (in memory).
 */
package org.eclipse.jface.preference;

import org.eclipse.jface.util.IPropertyChangeListener;

public interface IPreferenceStore {
	boolean BOOLEAN_DEFAULT_DEFAULT = false;
	double DOUBLE_DEFAULT_DEFAULT = 0.0;
	float FLOAT_DEFAULT_DEFAULT = 0.0f;
	int INT_DEFAULT_DEFAULT = 0;
	long LONG_DEFAULT_DEFAULT = 0L;
	String STRING_DEFAULT_DEFAULT = "";
	String TRUE = "true";
	String FALSE = "false";

	void addPropertyChangeListener(IPropertyChangeListener listener);

	boolean contains(String name);

	void firePropertyChangeEvent(String name, Object oldValue, Object newValue);

	boolean getBoolean(String name);

	boolean getDefaultBoolean(String name);

	double getDefaultDouble(String name);

	float getDefaultFloat(String name);

	int getDefaultInt(String name);

	long getDefaultLong(String name);

	String getDefaultString(String name);

	double getDouble(String name);

	float getFloat(String name);

	int getInt(String name);

	long getLong(String name);

	String getString(String name);

	boolean isDefault(String name);

	boolean needsSaving();

	void putValue(String name, String value);

	void removePropertyChangeListener(IPropertyChangeListener listener);

	void setDefault(String name, double value);

	void setDefault(String name, float value);

	void setDefault(String name, int value);

	void setDefault(String name, long value);

	void setDefault(String name, String defaultObject);

	void setDefault(String name, boolean value);

	void setToDefault(String name);

	void setValue(String name, double value);

	void setValue(String name, float value);

	void setValue(String name, int value);

	void setValue(String name, long value);

	void setValue(String name, String value);

	void setValue(String name, boolean value);

	/**
	 * JFace's public IPreferenceStore declares no nested class; this one adds nothing of its own
	 * and only inherits PreferenceStore's behaviour.
	 */
	public static class MiniImplementation extends PreferenceStore {
	}
}
