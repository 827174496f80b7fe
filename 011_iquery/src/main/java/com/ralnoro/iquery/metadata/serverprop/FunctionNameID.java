package com.ralnoro.iquery.metadata.serverprop;

/**
 * The names of the server functions that the query engine uses.
 */
public final class FunctionNameID {

	public static final FunctionNameID SUM = new FunctionNameID("SUM");
	public static final FunctionNameID AVG = new FunctionNameID("AVG");
	public static final FunctionNameID MIN = new FunctionNameID("MIN");
	public static final FunctionNameID MAX = new FunctionNameID("MAX");
	public static final FunctionNameID COUNT = new FunctionNameID("COUNT");
	public static final FunctionNameID COUNT_DISTINCT = new FunctionNameID("COUNT_DISTINCT");
	public static final FunctionNameID N = new FunctionNameID("N");
	public static final FunctionNameID N_DISTINCT = new FunctionNameID("N_DISTINCT");
	public static final FunctionNameID FREQ = new FunctionNameID("FREQ");
	public static final FunctionNameID PUT = new FunctionNameID("PUT");
	public static final FunctionNameID LEFT = new FunctionNameID("LEFT");
	public static final FunctionNameID INTERNAL_AGGREGATION = new FunctionNameID("INTERNAL_AGGREGATION");

	private final String _name;

	private FunctionNameID(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
