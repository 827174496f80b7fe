package com.ralnoro.iquery.strategies.sas.oma.summaryrolap.dbmetadata;

import com.ralnoro.storage.olap.MetadataInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.ResultSetInterface;

/**
 * A cube result built in memory from a summary table, with the metadata built with it.
 */
public class OLAPDataSet extends com.ralnoro.storage.olap.embedded.OLAPDataSet {

	private final MetadataInterface _metadata;

	public OLAPDataSet(ResultSetInterface resultSet, MetadataInterface metadata) throws OLAPException {
		super(resultSet);
		_metadata = metadata;
	}

	public MetadataInterface getDatabaseMetadata() {
		return _metadata;
	}
}
