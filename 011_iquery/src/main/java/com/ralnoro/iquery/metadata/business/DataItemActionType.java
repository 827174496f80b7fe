/*
 * Fixed constants for what a data item can do, grouped by prefix into usages, sort directions and
 * other actions. A private constructor keeps the set at these ten, so values compare by identity.
 */
package com.ralnoro.iquery.metadata.business;

/**
 * What may be done with a data item: its usage, its sort direction and other actions.
 */
public final class DataItemActionType {

	public static final DataItemActionType USAGE_DETAIL = new DataItemActionType("USAGE_DETAIL");
	public static final DataItemActionType USAGE_CATEGORY = new DataItemActionType("USAGE_CATEGORY");
	public static final DataItemActionType USAGE_AGGREGATE = new DataItemActionType("USAGE_AGGREGATE");
	/**
	 * These sort names repeat those of BusinessQueryActionType, but they belong to a different
	 * class, so a value of one never equals a value of the other.
	 */
	public static final DataItemActionType SORT_NONE = new DataItemActionType("SORT_NONE");
	public static final DataItemActionType SORT_ASCENDING = new DataItemActionType("SORT_ASCENDING");
	public static final DataItemActionType SORT_DESCENDING = new DataItemActionType("SORT_DESCENDING");
	public static final DataItemActionType SORT_HIERARCHICAL_ASCENDING = new DataItemActionType("SORT_HIERARCHICAL_ASCENDING");
	public static final DataItemActionType SORT_HIERARCHICAL_DESCENDING = new DataItemActionType("SORT_HIERARCHICAL_DESCENDING");
	public static final DataItemActionType OTHER_ALL_ROWS_INCLUDED = new DataItemActionType("OTHER_ALL_ROWS_INCLUDED");
	public static final DataItemActionType OTHER_LOOKUP = new DataItemActionType("OTHER_LOOKUP");

	private final String _name;

	private DataItemActionType(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
