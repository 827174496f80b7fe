package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataretrieval.convenience.MetadataConnectionInterface;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.DataSelectionFactory;
import com.ralnoro.iquery.metadata.business.DataSourceCube;
import com.ralnoro.iquery.metadata.business.InformationMap;
import com.ralnoro.iquery.metadata.expr.StringExpression;
import com.ralnoro.iquery.metadata.physical.Cube;
import com.ralnoro.iquery.metadata.physical.OlapSchema;
import com.ralnoro.iquery.metadata.physical.SASOlapServer;

import java.util.Collections;
import java.util.Iterator;

/**
 * Builds the cube query that reads a generated cube in place of a relational selection: the map
 * gets the cube as its data source, and each result item of the relational selection an item of
 * the cube in the same role, a category as its dimension ([D_item]) and a measure as
 * [Measures].[item].
 */
public class OLAPBuilder {

	private final InformationMap _map;
	private final MetadataConnectionInterface _connections;
	private final DataSelection _relational;
	private final String _cubeName;
	private RetrievalPolicy _policy;

	public OLAPBuilder(InformationMap map, MetadataConnectionInterface connections, DataSelection relational, String cubeName) {
		_map = map;
		_connections = connections;
		_relational = relational;
		_cubeName = cubeName;
	}

	public void setRetrievalPolicy(RetrievalPolicy policy) {
		_policy = policy;
	}

	public DataSelection buildOLAPDataSelection() throws MetadataException, GenerationException {
		_map.addDataSource(findCube());
		DataSelection olap = DataSelectionFactory.newDataSelection(_map);
		for (Iterator i = _relational.getResultItems().iterator(); i.hasNext();) {
			DataItem source = (DataItem) i.next();
			DataItem item = olap.newDataItem();
			boolean measure = source.getUsage() == DataItemActionType.USAGE_AGGREGATE;
			String name = source.getResultSetID();
			item.setExpression(new StringExpression(measure ? "[Measures].[" + name + "]" : "[D_" + name + "]",
					source.getExpressionType()));
			item.setIntraModelID(source.getIntraModelID());
			item.setLabel(source.getLabel());
			item.setUsage(source.getUsage());
			item.setFormat(source.getFormat());
			olap.addBusinessItem(item);
			olap.addResultItem(item, _relational.getResultItemRole(source));
		}
		return olap;
	}

	/** The cube of that name in the schema and on the OLAP server that the connections name. */
	private DataSourceCube findCube() throws MetadataException, GenerationException {
		String serverName;
		String schemaName;
		String repository;
		try {
			serverName = _connections.getOlapServerName();
			schemaName = _connections.getOlapSchemeName();
			repository = _connections.getRepositoryName();
		} catch (ConnectionInformationException e) {
			throw new GenerationException(e, e.getMessage());
		}
		Iterator servers = _relational.getMetadataService()
				.getSoftwareServers(_relational.getSession(), repository, Collections.singletonList(SASOlapServer.class)).iterator();
		while (servers.hasNext()) {
			SASOlapServer server = (SASOlapServer) servers.next();
			if (!server.getLabel().equals(serverName))
				continue;
			for (Iterator s = server.getOlapSchemas().iterator(); s.hasNext();) {
				OlapSchema schema = (OlapSchema) s.next();
				if (!schema.getLabel().equals(schemaName))
					continue;
				for (Iterator c = schema.getCubes().iterator(); c.hasNext();) {
					Cube cube = (Cube) c.next();
					if (cube.getCubeName().equals(_cubeName))
						return _map.newDataSourceCube(server, schema, cube);
				}
			}
		}
		throw new MetadataException("No cube " + _cubeName + " in schema " + schemaName + " on server " + serverName);
	}
}
