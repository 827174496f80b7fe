package com.ralnoro.table;

/**
 * A table model that also gives its values formatted for display.
 */
public interface FormattedInterface {

	public Object getFormattedValueAt(int row, int column);
}
