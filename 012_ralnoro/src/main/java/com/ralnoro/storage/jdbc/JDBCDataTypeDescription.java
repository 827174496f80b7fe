package com.ralnoro.storage.jdbc;

/**
 * Describes the Java side of one java.sql.Types code: the default value, the Java type name, the
 * JDBC type name, the part of the getter/setter names used for it (getInt, setInt) and the class.
 */
public class JDBCDataTypeDescription {

	public Object defaultValue;
	public String javaTypeName;
	public String jdbcTypeName;
	public String dataBeanAccessMethodPart;
	public Class javaClass;

	public JDBCDataTypeDescription(Object defaultValue, String javaTypeName, String jdbcTypeName,
			String dataBeanAccessMethodPart, Class javaClass) {
		this.defaultValue = defaultValue;
		this.javaTypeName = javaTypeName;
		this.jdbcTypeName = jdbcTypeName;
		this.dataBeanAccessMethodPart = dataBeanAccessMethodPart;
		this.javaClass = javaClass;
	}
}
