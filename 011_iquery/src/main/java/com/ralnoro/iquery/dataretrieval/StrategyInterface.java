package com.ralnoro.iquery.dataretrieval;

import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.intelligentquery.IntelligentQueryException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;

/**
 * A way to retrieve the data of business queries.
 */
public interface StrategyInterface {

	public ResultSetInterface retrieveResultSet(BusinessQuery query, RetrievalPolicy policy) throws IntelligentQueryException;

	/** The text of the code that retrieving the query would run. */
	public String getPhysicalQuery(BusinessQuery query) throws IntelligentQueryException;

	public String getResultSetStructure(BusinessQuery query, RetrievalPolicy policy) throws IntelligentQueryException;
}
