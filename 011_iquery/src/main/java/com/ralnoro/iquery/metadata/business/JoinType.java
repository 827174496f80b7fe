package com.ralnoro.iquery.metadata.business;

/**
 * The type of a join; the persistent form is the number stored for it.
 */
public final class JoinType {

	public static final JoinType INNER = new JoinType("INNER", 0);
	public static final JoinType LEFT = new JoinType("LEFT", 1);
	public static final JoinType RIGHT = new JoinType("RIGHT", 2);
	public static final JoinType FULL = new JoinType("FULL", 3);
	public static final JoinType CROSS = new JoinType("CROSS", 4);

	private final String _name;
	private final int _persistentForm;

	private JoinType(String name, int persistentForm) {
		_name = name;
		_persistentForm = persistentForm;
	}

	public int getPersistentForm() {
		return _persistentForm;
	}

	public String toString() {
		return _name;
	}
}
