package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataretrieval.convenience.MetadataConnectionInterface;
import com.ralnoro.iquery.dataretrieval.convenience.olap.OlapUtility;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.DataSelectionFactory;
import com.ralnoro.iquery.metadata.business.DataSourceCube;
import com.ralnoro.iquery.metadata.business.InformationMap;
import com.ralnoro.iquery.metadata.expr.StringExpression;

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
		DataSourceCube cube = OlapUtility.createDataSourceCube(_map, _connections, _relational, _cubeName);
		if (cube == null)
			throw new MetadataException("No cube " + _cubeName + " on the OLAP server that the connections name");
		return cube;
	}
}
