package com.ralnoro.iquery.metadata;

/**
 * How many rows of one side of a join match a row of the other.
 */
public final class Cardinality {

	private final String _name;

	private Cardinality(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
