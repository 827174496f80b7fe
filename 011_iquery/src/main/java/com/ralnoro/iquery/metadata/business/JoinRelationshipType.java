package com.ralnoro.iquery.metadata.business;

/**
 * The kind of relationship that a join expresses.
 */
public final class JoinRelationshipType {


	private final String _name;

	private JoinRelationshipType(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
