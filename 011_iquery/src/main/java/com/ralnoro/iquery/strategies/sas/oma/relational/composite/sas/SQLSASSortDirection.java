/*
 * Turns a data item's sort direction into the ASC or DESC suffix of an ORDER BY entry; prepareSQL
 * computes and stores the text and writeSQL returns it, so prepareSQL must run first.
 */
package com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLOrderAbstract;

public class SQLSASSortDirection extends SQLOrderAbstract {

	/**
	 * Stays empty when the direction is neither ascending nor descending, so no keyword is
	 * written.
	 */
	private String _sortDirection = "";

	SQLSASSortDirection() {
		super();
	}

	/**
	 * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract#prepareSQL()
	 */
	public void prepareSQL() throws GenerationException {
		StringBuffer sb = new StringBuffer();
		
		DataItem item = getItem();
		if (item.getSortDirection()==DataItemActionType.SORT_ASCENDING){
			sb.append(" ASC");
		} else if (item.getSortDirection()==DataItemActionType.SORT_DESCENDING){
			sb.append(" DESC");
		}
		
		_sortDirection = sb.toString();
	}

	/**
	 * @see com.ralnoro.iquery.strategies.sas.oma.relational.composite.SQLComponentAbstract#writeSQL()
	 */
	public String writeSQL() {
		return _sortDirection;
	}

}
