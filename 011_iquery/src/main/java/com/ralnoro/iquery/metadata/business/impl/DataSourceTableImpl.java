package com.ralnoro.iquery.metadata.business.impl;

import com.ralnoro.iquery.metadata.business.BusinessModel;
import com.ralnoro.iquery.metadata.business.DataSourceTable;
import com.ralnoro.iquery.metadata.physical.Column;
import com.ralnoro.iquery.metadata.physical.Database;
import com.ralnoro.iquery.metadata.physical.SoftwareServer;
import com.ralnoro.iquery.metadata.physical.Table;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A data source over a physical table of a library on a server.
 */
public class DataSourceTableImpl extends BusinessModelResourceImpl implements DataSourceTable {

	private final SoftwareServer _server;
	private final Database _database;
	private final Table _table;
	private final List _columns = new ArrayList();

	public DataSourceTableImpl(BusinessModel model, SoftwareServer server, Database database, Table table) {
		super(model);
		_server = server;
		_database = database;
		_table = table;
		setLabel(table.getSasName());
		for (Iterator i = table.getColumns().iterator(); i.hasNext();)
			_columns.add(new QualifiedColumnImpl(this, (Column) i.next()));
	}

	public SoftwareServer getServer() {
		return _server;
	}

	public String getSasName() {
		return _table.getSasName();
	}

	public String getDbmsName() {
		return _table.getDbmsName();
	}

	public Database getOwningDatabase() {
		return _database;
	}

	/** The qualified columns, one per column of the table. */
	public List getColumns() {
		return _columns;
	}

	/** The data set options written after the table name; a table of the in-memory map has none. */
	public String getDataSetOptionsAsString() {
		return "";
	}
}
