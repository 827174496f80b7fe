package com.ralnoro.iquery.metadata.business;

/**
 * Whether a table keeps all its rows in a join (ALL) or only those that match (MATCHING).
 */
public final class JoinBehavior {

	public static final JoinBehavior ALL = new JoinBehavior("ALL");
	public static final JoinBehavior MATCHING = new JoinBehavior("MATCHING");

	private final String _name;

	private JoinBehavior(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
