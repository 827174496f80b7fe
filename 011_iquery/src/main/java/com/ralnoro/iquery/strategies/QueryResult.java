/*
 * Holds one query result of any type and reports its runtime class name, which is null while no
 * result has been set.
 */
package com.ralnoro.iquery.strategies;

import com.ralnoro.iquery.intelligentquery.QueryResultInterface;

public class QueryResult implements QueryResultInterface {

	Object _queryResultObject = null;
	
	public Object getQueryResult() {
		return _queryResultObject;
	}

	public String getQueryResultObjectType() {
		String name = null;
		if(_queryResultObject!=null)
			name = _queryResultObject.getClass().getName();
		
		return name;
	}

	public void setQueryResult(Object queryResultObject) {
		_queryResultObject = queryResultObject;
	}

}
