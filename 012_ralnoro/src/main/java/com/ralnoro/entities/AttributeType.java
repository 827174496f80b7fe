package com.ralnoro.entities;

/**
 * The type of an attribute: a type name and the java.sql.Types code of its values.
 */
public class AttributeType {

	private final String type;
	private final int jdbcType;

	public AttributeType(String type, int jdbcType) {
		this.type = type;
		this.jdbcType = jdbcType;
	}

	public String getType() {
		return type;
	}

	public int getJdbcType() {
		return jdbcType;
	}
}
