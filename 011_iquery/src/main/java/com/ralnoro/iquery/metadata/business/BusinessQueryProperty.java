/*
 * Fixed constants naming the boolean properties that a business query can hold. A private
 * constructor keeps the set at these four, and the persisted form and toString both return the
 * same name.
 */
package com.ralnoro.iquery.metadata.business;

public final class BusinessQueryProperty {

	public static final BusinessQueryProperty RETURN_DISTINCT_VALUES = new BusinessQueryProperty("RETURN_DISTINCT_VALUES");
	public static final BusinessQueryProperty RETURN_UNFORMATTED_DATA = new BusinessQueryProperty("RETURN_UNFORMATTED_DATA");
	public static final BusinessQueryProperty EXCLUDE_EMPTY_DATA = new BusinessQueryProperty("EXCLUDE_EMPTY_DATA");
	public static final BusinessQueryProperty BUSINESS_QUERY_OLAP_SORT_PRECEDENCE = new BusinessQueryProperty("BUSINESS_QUERY_OLAP_SORT_PRECEDENCE");

	private final String _name;

	private BusinessQueryProperty(String name) {
		_name = name;
	}

	/** The name under which the property is stored. */
	public String getPersistedForm() {
		// The stored name and the display name are one string, so changing a constant's name
		// changes what gets stored.
		return _name;
	}

	public String toString() {
		return _name;
	}
}
