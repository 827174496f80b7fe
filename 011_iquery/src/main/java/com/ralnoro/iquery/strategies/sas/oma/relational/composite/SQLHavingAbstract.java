/*
 * Holds the having-clause filter list, which _generateHaving sets from the filter examiner before
 * prepareSQL.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational.composite;

import java.util.List;

public abstract class SQLHavingAbstract extends SQLComponentAbstract {

	protected List _filterList = null;
	
	public List getFilterList() {
		return _filterList;
	}

	public void setFilterList(List filterList) {
		_filterList = filterList;
	}
	
}
