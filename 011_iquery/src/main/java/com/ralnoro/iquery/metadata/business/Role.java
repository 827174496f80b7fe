package com.ralnoro.iquery.metadata.business;

/**
 * Where a result item goes: columns, rows, pages, the background (slicer) or nowhere (hidden).
 */
public final class Role {

	public static final Role COLUMN = new Role("COLUMN");
	public static final Role ROW = new Role("ROW");
	public static final Role PAGE = new Role("PAGE");
	public static final Role BACKGROUND = new Role("BACKGROUND");
	public static final Role HIDDEN = new Role("HIDDEN");

	private final String _name;

	private Role(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
