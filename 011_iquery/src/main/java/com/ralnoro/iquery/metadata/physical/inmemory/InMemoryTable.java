/*
 * Holds a table's name, its owning database and a replaceable column list; the one name serves as
 * both the SAS name and the DBMS name.
 */
package com.ralnoro.iquery.metadata.physical.inmemory;

import com.ralnoro.iquery.metadata.physical.Database;
import com.ralnoro.iquery.metadata.physical.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * A table held in memory, in a library.
 */
public class InMemoryTable implements Table {

	private final String _name;
	private final Database _database;
	private List _columns = new ArrayList();

	public InMemoryTable(String name, Database database) {
		_name = name;
		_database = database;
	}

	public String getSasName() {
		return _name;
	}

	public String getDbmsName() {
		return _name;
	}

	public Database getOwningDatabase() {
		return _database;
	}

	public List getColumns() {
		return _columns;
	}

	/**
	 * Replaces the list reference only; a column points back to this table only once
	 * InMemoryColumn.setOwningTable is called.
	 */
	public void setColumns(List columns) {
		_columns = columns;
	}

	public String toString() {
		return _name;
	}
}
