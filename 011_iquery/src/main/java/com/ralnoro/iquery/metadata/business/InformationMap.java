package com.ralnoro.iquery.metadata.business;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.physical.Cube;
import com.ralnoro.iquery.metadata.physical.OlapSchema;
import com.ralnoro.iquery.metadata.physical.SASLibrary;
import com.ralnoro.iquery.metadata.physical.SASOlapServer;
import com.ralnoro.iquery.metadata.physical.SoftwareServer;
import com.ralnoro.iquery.metadata.physical.Table;

/**
 * The base business model: data sources over physical tables or cubes, and the items on them.
 */
public interface InformationMap extends BusinessModel {

	public void setID(String id) throws MetadataException;

	public void setDescription(String description) throws MetadataException;

	public DataSourceTable newDataSourceTable(SoftwareServer server, SASLibrary library, Table table) throws MetadataException;

	public DataSourceCube newDataSourceCube(SASOlapServer server, OlapSchema schema, Cube cube) throws MetadataException;

	public void addDataSource(DataSource source) throws MetadataException;

	public Join newJoin(DataSourceTable left, DataSourceTable right, JoinType type, String leftColumn, String rightColumn) throws MetadataException;

	/** An ID made from the given text that no object of this map uses yet. */
	public String generateIntraModelID(String text);

	public BusinessModel getRootMapFolder();

	public BriefInformationMap getBriefMap() throws MetadataException;
}
