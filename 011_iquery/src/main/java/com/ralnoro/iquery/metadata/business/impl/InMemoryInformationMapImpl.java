/*
 * Builds an information map with no metadata server behind it. The static factory returns a map
 * with a default ID, and the caller creates data sources and joins through the factory methods and
 * adds them as business items. Joins are equality conditions between columns found by name in the
 * two tables. The map is its own root folder, and its brief form reports the ID but has no path.
 */
package com.ralnoro.iquery.metadata.business.impl;

import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BriefInformationMap;
import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.DataSource;
import com.ralnoro.iquery.metadata.business.DataSourceCube;
import com.ralnoro.iquery.metadata.business.DataSourceTable;
import com.ralnoro.iquery.metadata.business.InformationMap;
import com.ralnoro.iquery.metadata.business.Join;
import com.ralnoro.iquery.metadata.business.JoinType;
import com.ralnoro.iquery.metadata.business.QualifiedColumn;
import com.ralnoro.iquery.metadata.expr.ComparisonOperator;
import com.ralnoro.iquery.metadata.expr.relational.SimpleConditionalExpression_Comparison;
import com.ralnoro.iquery.metadata.physical.Cube;
import com.ralnoro.iquery.metadata.physical.OlapSchema;
import com.ralnoro.iquery.metadata.physical.SASLibrary;
import com.ralnoro.iquery.metadata.physical.SASOlapServer;
import com.ralnoro.iquery.metadata.physical.SoftwareServer;
import com.ralnoro.iquery.metadata.physical.Table;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.PathUrl;
import com.ralnoro.services.session.SessionContextInterface;

import java.util.Iterator;

/**
 * An information map held in memory, without a metadata server: its data sources, joins and
 * items are made and added by the caller.
 */
public class InMemoryInformationMapImpl extends BusinessModelImpl implements InformationMap {

	private String _description;

	protected InMemoryInformationMapImpl(IntelligentQueryMetadataServiceInterface service, SessionContextInterface session) {
		super(session, service);
		// Every new map starts with this same ID, so two maps made without calling setID share it.
		setModelID("InMemoryInformationMap");
	}

	public static InformationMap newInformationMap(IntelligentQueryMetadataServiceInterface service, SessionContextInterface session) {
		return new InMemoryInformationMapImpl(service, session);
	}

	public void setDescription(String description) {
		_description = description;
	}

	public void setID(String id) {
		setModelID(id);
	}

	public DataSourceTable newDataSourceTable(SoftwareServer server, SASLibrary library, Table table) {
		// Creates the source but does not add it; call addDataSource to register it with the map.
		return new DataSourceTableImpl(this, server, library, table);
	}

	public DataSourceCube newDataSourceCube(SASOlapServer server, OlapSchema schema, Cube cube) throws MetadataException {
		// The schema is not passed on; only the server and the cube are kept.
		return new DataSourceCubeImpl(this, server, cube);
	}

	public void addDataSource(DataSource source) throws MetadataException {
		addBusinessItem(source);
	}

	/**
	 * Makes and adds a join of two data sources of this map on leftColumn = rightColumn (column
	 * names of the two tables).
	 */
	public Join newJoin(DataSourceTable left, DataSourceTable right, JoinType type, String leftColumn, String rightColumn) throws MetadataException {
		// Both columns are resolved before the join is built, so an unknown name throws
		// MetadataException and nothing is added. Example: leftColumn "custid" matches a column
		// named CUSTID.
		SimpleConditionalExpression_Comparison condition = new SimpleConditionalExpression_Comparison(
				column(left, leftColumn), ComparisonOperator.COMPARE_EQ, column(right, rightColumn));
		Join join = new JoinImpl(this, left, right, type, condition);
		// Unlike the data source factories, this adds the join to the map itself.
		addBusinessItem(join);
		return join;
	}

	private static QualifiedColumn column(DataSourceTable table, String name) throws MetadataException {
		for (Iterator i = table.getColumns().iterator(); i.hasNext();) {
			QualifiedColumn c = (QualifiedColumn) i.next();
			// Matches names case-insensitively and returns the first column found.
			if (c.getSasName().equalsIgnoreCase(name))
				return c;
		}
		throw new MetadataException("No column " + name + " in " + table.getSasName());
	}

	/** The map itself holds the items. */
	public BusinessModel getRootMapFolder() {
		return this;
	}

	public BriefInformationMap getBriefMap() {
		return new BriefInformationMap() {
			public String getID() {
				return InMemoryInformationMapImpl.this.getID();
			}

			public PathUrl getPathUrl() throws ServiceException {
				// No path can be produced; callers always get a ServiceException naming the map's
				// ID.
				throw new ServiceException("The in-memory information map " + getID() + " is in no repository.");
			}
		};
	}
}
