/*
 * Maps each java.sql.Types code to a JDBCDataTypeDescription and answers lookups from it. Judging
 * by the values passed, each description holds, in order, a default value, a Java type name, a
 * JDBC type name, a name fragment such as "Int" or "ByteArray", and the Java Class. Every public
 * getter first calls initTypeInfo to build the table, then returns one field of the matching
 * entry, or null for a code not in the table. Class objects for reference types are looked up by
 * name once and cached in static fields shared by all entries that use them.
 */
package com.ralnoro.storage.jdbc;

import java.util.Hashtable;

public class JDBCDataTypeInfo {
	
	/**
	 * Stays null until the first lookup. Keys are Integer-wrapped Types codes and values are
	 * JDBCDataTypeDescription objects.
	 */
	protected static Hashtable typeInfo;

	/**
	 * Builds the table of type descriptions, keyed by <code>java.sql.Types</code> value, once.
	 */
	protected static void initTypeInfo() {
		// Every getter calls this method, so this early return keeps the table from being rebuilt
		// on each lookup.
		if (typeInfo != null) return;
					
		// Twenty-eight entries are added below. With Hashtable's default load factor of 0.75, the
		// table still grows once it passes 21 entries.
		typeInfo = new Hashtable( 28);
		
		// If arrayClass is null, the assignment inside the parentheses loads the class and caches
		// it in the field. The other reference-type entries load and cache their classes the same
		// way.
		typeInfo.put( new Integer( java.sql.Types.ARRAY),
			new JDBCDataTypeDescription( 
				null, "java.sql.Array", "ARRAY", "Array", arrayClass != null ? arrayClass : ( arrayClass = classForName("java.sql.Array"))));

		// Primitive-backed types get a zero or false wrapper as their default and a primitive
		// Class. Reference types get a null default.
		typeInfo.put( new Integer( java.sql.Types.BIGINT),
			new JDBCDataTypeDescription( 
				new Long( 0), "long", "BIGINT", "Long", long.class));
				
		typeInfo.put( new Integer( java.sql.Types.BINARY),
			new JDBCDataTypeDescription( 
				null, "byte[]", "BINARY", "ByteArray", byteArrayClass != null ? byteArrayClass : ( byteArrayClass = classForName("[B"))));

		typeInfo.put( new Integer( java.sql.Types.BIT),
			new JDBCDataTypeDescription( 
				Boolean.FALSE, "boolean", "BIT", "Boolean", boolean.class));

		typeInfo.put( new Integer( java.sql.Types.BLOB),
			new JDBCDataTypeDescription( 
				null, "java.sql.Blob", "BLOB", "Blob", blobClass != null ? blobClass : ( blobClass = classForName("java.sql.Blob"))));
		
		typeInfo.put( new Integer( java.sql.Types.CHAR),
			new JDBCDataTypeDescription( 
				null, "String" , "CHAR", "String", stringClass != null ? stringClass : ( stringClass = classForName("java.lang.String"))));

		typeInfo.put( new Integer( java.sql.Types.CLOB),
			new JDBCDataTypeDescription( 
				null, "java.sql.Clob", "CLOB", "Clob", clobClass != null ? clobClass : ( clobClass = classForName("java.sql.Clob"))));

		typeInfo.put( new Integer( java.sql.Types.DATE),
			new JDBCDataTypeDescription( 
				null, "java.sql.Date", "DATE", "Date", dateClass != null ? dateClass : ( dateClass = classForName( "java.sql.Date"))));

		typeInfo.put( new Integer( java.sql.Types.DECIMAL),
			new JDBCDataTypeDescription( 
				null, "java.math.BigDecimal", "DECIMAL", "BigDecimal", bigDecimalClass != null ? bigDecimalClass : ( bigDecimalClass = classForName( "java.math.BigDecimal"))));
		
		// DISTINCT, NULL and OTHER have no Java type name or class, so getJavaType and
		// getJavaClass return null for them, just as they do for unknown codes.
		typeInfo.put( new Integer( java.sql.Types.DISTINCT),
			new JDBCDataTypeDescription( 
				null, null, "DISTINCT", "Distinct", null));

		typeInfo.put( new Integer( java.sql.Types.DOUBLE),
			new JDBCDataTypeDescription( 
				new Double( 0), "double", "DOUBLE", "Double", double.class));
		
		// FLOAT is described as double, like DOUBLE. Only REAL maps to float.
		typeInfo.put( new Integer( java.sql.Types.FLOAT),
			new JDBCDataTypeDescription( 
				new Double( 0), "double", "FLOAT", "Double", double.class));

		typeInfo.put( new Integer( java.sql.Types.INTEGER),
			new JDBCDataTypeDescription( 
				new Integer( 0), "int", "INTEGER", "Int", int.class));

		typeInfo.put( new Integer( java.sql.Types.JAVA_OBJECT),
			new JDBCDataTypeDescription( 
				null, "Object", "OBJECT", "Object", objectClass != null ? objectClass : ( objectClass = classForName( "java.lang.Object"))));

		typeInfo.put( new Integer( java.sql.Types.LONGVARBINARY),
			new JDBCDataTypeDescription( 
				null, "byte[]", "LONGVARBINARY", "ByteArray", byteArrayClass != null ? byteArrayClass : ( byteArrayClass = classForName ("[B"))));

		typeInfo.put( new Integer( java.sql.Types.LONGVARCHAR),
			new JDBCDataTypeDescription( 
				null, "String", "LONGVARCHAR", "String", stringClass != null ? stringClass : ( stringClass = classForName( "java.lang.String"))));

		typeInfo.put( new Integer( java.sql.Types.NULL),
			new JDBCDataTypeDescription( 
				null, null, "NULL", "Null", null));
				
		typeInfo.put( new Integer( java.sql.Types.NUMERIC),
				new JDBCDataTypeDescription( 
				null, "java.math.BigDecimal", "NUMERIC", "BigDecimal", bigDecimalClass != null ? bigDecimalClass : ( bigDecimalClass = classForName( "java.math.BigDecimal"))));
				
		typeInfo.put( new Integer( java.sql.Types.OTHER),
			new JDBCDataTypeDescription( 
				null, null, "OTHER", null, null));

		typeInfo.put( new Integer( java.sql.Types.REAL),
			new JDBCDataTypeDescription( 
				new Float( 0), "float", "REAL", "Float", float.class));
		
		typeInfo.put( new Integer( java.sql.Types.REF),
			new JDBCDataTypeDescription( 
				null, "java.sql.Ref", "REF", "Ref", refClass != null ? refClass : ( refClass = classForName( "java.sql.Ref"))));

		typeInfo.put( new Integer( java.sql.Types.SMALLINT),
			new JDBCDataTypeDescription( 
				new Short(( short) 0), "short", "SMALLINT", "Short", short.class));

		// STRUCT has a Class but no Java type name. For it, getJavaClass returns the Struct class
		// while getJavaType returns null.
		typeInfo.put( new Integer( java.sql.Types.STRUCT),
			new JDBCDataTypeDescription( 
				null, null, "STRUCT", "Struct", structClass != null ? structClass : ( structClass = classForName( "java.sql.Struct"))));

		typeInfo.put( new Integer( java.sql.Types.TIME),
			new JDBCDataTypeDescription( 
				null, "java.sql.Time", "TIME", "Time", timeClass != null ? timeClass : ( timeClass = classForName( "java.sql.Time"))));

		typeInfo.put( new Integer( java.sql.Types.TIMESTAMP),
			new JDBCDataTypeDescription( 
				null, "java.sql.Timestamp", "TIMESTAMP", "Timestamp", timestampClass != null ? timestampClass : ( timestampClass = classForName( "java.sql.Timestamp"))));

		typeInfo.put( new Integer( java.sql.Types.TINYINT),
			new JDBCDataTypeDescription( 
				new Byte(( byte) 0), "byte", "TINYINT", "Byte", byte.class));

		typeInfo.put( new Integer( java.sql.Types.VARBINARY),
			new JDBCDataTypeDescription( 
				null, "byte[]", "VARBINARY", "ByteArray", byteArrayClass != null ? byteArrayClass : ( byteArrayClass = classForName("[B"))));

		typeInfo.put( new Integer( java.sql.Types.VARCHAR),
			new JDBCDataTypeDescription( 
				null, "String", "VARCHAR", "String", stringClass != null ? stringClass : ( stringClass = classForName("java.lang.String"))));
	}
	
	/**
	 * Each getter looks the key up twice, once with containsKey and once with get. For example,
	 * Types.INTEGER yields Integer 0, while Types.VARCHAR and unknown codes both yield null.
	 */
	public static Object getDefaultValue( int aJDBCType) {
		initTypeInfo();

		return typeInfo.containsKey( new Integer( aJDBCType)) ? ((JDBCDataTypeDescription)typeInfo.get(new Integer( aJDBCType))).defaultValue : null;
	}
	
	public static String getJavaType( int aJDBCType) {
		initTypeInfo();

		return typeInfo.containsKey( new Integer( aJDBCType)) ? ((JDBCDataTypeDescription)typeInfo.get(new Integer( aJDBCType))).javaTypeName : null;
	}
	
	public static String getJDBCTypeString( int aJDBCType) {
		initTypeInfo();

		return typeInfo.containsKey( new Integer( aJDBCType)) ? ((JDBCDataTypeDescription)typeInfo.get(new Integer( aJDBCType))).jdbcTypeName : null;
	}
	
	/**
	 * Returns the name fragment, for example "Int" for INTEGER and "ByteArray" for BINARY,
	 * LONGVARBINARY and VARBINARY. OTHER yields null.
	 */
	public static String getDataBeanAccessMethodPart( int aJDBCType) {
		initTypeInfo();

		return typeInfo.containsKey( new Integer( aJDBCType)) ? ((JDBCDataTypeDescription)typeInfo.get(new Integer( aJDBCType))).dataBeanAccessMethodPart : null;
	}
	
	public static Class getJavaClass( int aJDBCType) {
		initTypeInfo();

		return typeInfo.containsKey( new Integer( aJDBCType)) ? ((JDBCDataTypeDescription)typeInfo.get(new Integer( aJDBCType))).javaClass : null;
	}
	
    /**
     * Cached Class objects, each null until initTypeInfo first needs it. BINARY, LONGVARBINARY and
     * VARBINARY all share byteArrayClass, and CHAR, LONGVARCHAR and VARCHAR all share stringClass.
     */
    static java.lang.Class arrayClass;
    static java.lang.Class byteArrayClass;
    static java.lang.Class blobClass;
    static java.lang.Class stringClass;
    static java.lang.Class clobClass;
    static java.lang.Class dateClass;
    static java.lang.Class bigDecimalClass;
    static java.lang.Class objectClass;
    static java.lang.Class refClass;
    static java.lang.Class structClass;
    static java.lang.Class timeClass;
    static java.lang.Class timestampClass;

	/**
	 * Loads a class by its binary name, such as "[B" for byte[].
	 */
	static java.lang.Class classForName( java.lang.String aClassName) {
		try {
			return java.lang.Class.forName( aClassName);
		} catch ( ClassNotFoundException cnfe) {
			// ClassNotFoundException is a checked exception. Turning it into NoClassDefFoundError,
			// which is an Error, lets initTypeInfo and the getters declare no exceptions while
			// keeping the original message.
			throw new NoClassDefFoundError( cnfe.getMessage());
		}
	}

}
