package com.ralnoro.iquery.intelligentquery;

import java.util.List;
import java.util.Map;

/**
 * Retrieves the results of queries.
 */
public interface QueryConnectionInterface {

	/** The result sets of the queries, by query ID. */
	public Map retrieveQueryResultMap(List queryList) throws IntelligentQueryException;
}
