package com.ralnoro.iquery.metadata.business;

/**
 * A data item that refers to another; values set on the reference override the base item's.
 */
public interface DataItemReference extends DataItem {

	public DataItem getBaseDataItem();
}
