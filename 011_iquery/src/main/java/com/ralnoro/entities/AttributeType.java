package com.ralnoro.entities;

/**
 * The type of an attribute: a type name and the JDBC type of its values.
 */
public class AttributeType {

	private final String _type;
	private final int _jdbcType;

	public AttributeType(String type, int jdbcType) {
		_type = type;
		_jdbcType = jdbcType;
	}

	public String getType() {
		return _type;
	}

	public int getJdbcType() {
		return _jdbcType;
	}
}
