/*
 * Wraps a physical column as seen through one data source table, placing it in that table's
 * business model. The SAS name, length and format and the expression type are passed straight
 * through from the column.
 */
package com.ralnoro.iquery.metadata.business.impl;

import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataSourceTable;
import com.ralnoro.iquery.metadata.business.QualifiedColumn;
import com.ralnoro.iquery.metadata.physical.Column;
import com.ralnoro.iquery.metadata.physical.Table;

/**
 * A physical column as a column of a data source table.
 */
public class QualifiedColumnImpl extends BusinessModelResourceImpl implements QualifiedColumn {

	private final DataSourceTable _table;
	private final Column _column;

	public QualifiedColumnImpl(DataSourceTable table, Column column) {
		// The model is taken from the table, so a null table fails here with NullPointerException
		// before any field is set. The label is copied from the column once, at construction.
		super(table.getBusinessModel());
		_table = table;
		_column = column;
		setLabel(column.getLabel());
	}

	public Column getColumn() {
		return _column;
	}

	public Table getOwningTable() {
		return _table;
	}

	public String getSasName() throws MetadataException {
		return _column.getSasName();
	}

	public int getSasLength() throws MetadataException {
		return _column.getSasLength();
	}

	public String getSasFormat() throws MetadataException {
		return _column.getSasFormat();
	}

	public int getExpressionType() {
		return _column.getExpressionType();
	}

	/**
	 * Gives the table's intra-model ID, a dot and the column's own toString; for example, T1 and
	 * SALES give T1.SALES.
	 */
	public String toString() {
		return _table.getIntraModelID() + "." + _column;
	}
}
