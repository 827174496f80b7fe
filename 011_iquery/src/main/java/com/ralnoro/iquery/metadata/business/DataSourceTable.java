package com.ralnoro.iquery.metadata.business;

import com.ralnoro.iquery.metadata.physical.Table;

/**
 * A data source over a physical table; its columns are {@link QualifiedColumn}s.
 */
public interface DataSourceTable extends DataSource, Table {

	public String getLabel();
}
