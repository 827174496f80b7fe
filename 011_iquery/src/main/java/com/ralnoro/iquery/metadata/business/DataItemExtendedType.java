package com.ralnoro.iquery.metadata.business;

/**
 * A finer type of a data item than its expression type.
 */
public final class DataItemExtendedType {

	public static final DataItemExtendedType NONE = new DataItemExtendedType("NONE");

	private final String _name;

	private DataItemExtendedType(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
