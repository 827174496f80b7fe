package com.ralnoro.iquery.strategies.sas.oma.relational.composite;

import com.ralnoro.iquery.metadata.business.DataItem;

/**
 * Base of the sort direction component: the direction of one data item.
 */
public abstract class SQLOrderAbstract extends SQLComponentAbstract {

	private DataItem _item;

	public DataItem getItem() {
		return _item;
	}

	public void setItem(DataItem item) {
		_item = item;
	}
}
