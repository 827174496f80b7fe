package com.ralnoro.iquery.metadata.business;

import com.ralnoro.iquery.metadata.physical.Column;

/**
 * A physical column seen through a data source table: its owning table is the data source.
 */
public interface QualifiedColumn extends Column, BusinessModelResource {

	public String getLabel();

	public Column getColumn();
}
