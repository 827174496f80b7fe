package com.ralnoro.iquery.metadata;

/**
 * Whether data is relational (tables) or OLAP (cubes).
 */
public class StructureOfData {

	private boolean _relational;
	private boolean _olap;

	public boolean isRelational() {
		return _relational;
	}

	public void setIsRelational(boolean relational) {
		_relational = relational;
	}

	public boolean isOLAP() {
		return _olap;
	}

	public void setIsOLAP(boolean olap) {
		_olap = olap;
	}
}
