/*
 * Fixed constants for the sort direction of a query role. The private constructor keeps the set at
 * these five objects, so values are told apart by identity, with ==.
 */
package com.ralnoro.iquery.metadata.business;

/**
 * The sort directions of a query's role (axis).
 */
public final class BusinessQueryActionType {

	public static final BusinessQueryActionType SORT_NONE = new BusinessQueryActionType("SORT_NONE");
	public static final BusinessQueryActionType SORT_ASCENDING = new BusinessQueryActionType("SORT_ASCENDING");
	public static final BusinessQueryActionType SORT_DESCENDING = new BusinessQueryActionType("SORT_DESCENDING");
	public static final BusinessQueryActionType SORT_HIERARCHICAL_ASCENDING = new BusinessQueryActionType("SORT_HIERARCHICAL_ASCENDING");
	public static final BusinessQueryActionType SORT_HIERARCHICAL_DESCENDING = new BusinessQueryActionType("SORT_HIERARCHICAL_DESCENDING");

	private final String _name;

	private BusinessQueryActionType(String name) {
		_name = name;
	}

	/**
	 * Gives back the name the constant was made with, which matches its field name.
	 */
	public String toString() {
		return _name;
	}
}
