package com.ralnoro.iquery.metadata.business;

/**
 * Whether a data item is a measure or a category.
 */
public final class StructureOfDataItem {

	public static final StructureOfDataItem STRUCTURE_MEASURE = new StructureOfDataItem("STRUCTURE_MEASURE");
	public static final StructureOfDataItem STRUCTURE_CATEGORY = new StructureOfDataItem("STRUCTURE_CATEGORY");

	private final String _name;

	private StructureOfDataItem(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
