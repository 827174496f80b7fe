package com.ralnoro.iquery.intelligentquery;

/**
 * The result of a query, of any type.
 */
public interface QueryResultInterface {

	public Object getQueryResult();

	public void setQueryResult(Object queryResult);

	public String getQueryResultObjectType();
}
