package com.ralnoro.iquery.strategies.sas.report.xml;

/**
 * A column of embedded data: name, label, type ("String" or "Numeric") and format.
 */
public class EmbeddedDataColumn {

	private final String _name;
	private final String _label;
	private final String _type;
	private final String _sasFormat;

	public EmbeddedDataColumn(String name, String label, String type, String sasFormat) {
		_name = name;
		_label = label;
		_type = type;
		_sasFormat = sasFormat;
	}

	public String getName() {
		return _name;
	}

	public String getLabel() {
		return _label;
	}

	public String getType() {
		return _type;
	}

	public String getSASFormat() {
		return _sasFormat;
	}
}
