package com.ralnoro.iquery.metadata.serverprop;

/**
 * The names of the server functions that the query engine uses. A name is the function's ID, as
 * DataRetrievalUtil compares it ("Sum", "Count", ...); the ROLAP lookup upper-cases it.
 */
public final class FunctionNameID {

	public static final FunctionNameID SUM = new FunctionNameID("Sum");
	public static final FunctionNameID AVG = new FunctionNameID("Avg");
	public static final FunctionNameID MIN = new FunctionNameID("Min");
	public static final FunctionNameID MAX = new FunctionNameID("Max");
	public static final FunctionNameID COUNT = new FunctionNameID("Count");
	public static final FunctionNameID COUNT_DISTINCT = new FunctionNameID("CountDistinct");
	public static final FunctionNameID N = new FunctionNameID("N");
	public static final FunctionNameID N_DISTINCT = new FunctionNameID("NDistinct");
	public static final FunctionNameID FREQ = new FunctionNameID("Freq");
	public static final FunctionNameID PUT = new FunctionNameID("Put");
	public static final FunctionNameID LEFT = new FunctionNameID("Left");
	public static final FunctionNameID INTERNAL_AGGREGATION = new FunctionNameID("InternalAggregationAdditive");

	private final String _name;

	private FunctionNameID(String name) {
		_name = name;
	}

	public String toString() {
		return _name;
	}
}
