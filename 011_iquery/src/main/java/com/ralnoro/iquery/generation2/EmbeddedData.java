package com.ralnoro.iquery.generation2;

/**
 * Data given with the request itself rather than read from a data source; it is generated for
 * like a data selection, under its ID.
 */
public class EmbeddedData {

	private final String _id;

	public EmbeddedData(String id) {
		_id = id;
	}

	public String getID() {
		return _id;
	}
}
