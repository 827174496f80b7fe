/*
 * Keeps a column's properties in mutable fields that are filled through setters after
 * construction. No field is required, so a getter returns null or zero until its setter has been
 * called. As an expression, the column reports itself as its only resource.
 */
package com.ralnoro.iquery.metadata.physical.inmemory;

import com.ralnoro.iquery.metadata.physical.Column;
import com.ralnoro.iquery.metadata.physical.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * A column held in memory.
 */
public class InMemoryColumn implements Column {

	private Table _owningTable;
	private String _label;
	private String _description;
	private String _dbmsName;
	private int _dbmsType;
	private int _dbmsLength;
	private String _sasName;
	private String _sasType;
	private int _sasLength;
	private String _sasFormat;
	/**
	 * Starts at 2 and can be replaced through setExpressionType.
	 */
	private int _expressionType = 2;

	public Table getOwningTable() {
		return _owningTable;
	}

	/**
	 * Only stores the reference; the table's column list is not updated here.
	 */
	public void setOwningTable(Table table) {
		_owningTable = table;
	}

	public String getLabel() {
		return _label;
	}

	public void setLabel(String label) {
		_label = label;
	}

	public void setDescription(String description) {
		_description = description;
	}

	public void setDbmsName(String dbmsName) {
		_dbmsName = dbmsName;
	}

	public void setDbmsType(int dbmsType) {
		_dbmsType = dbmsType;
	}

	public void setDbmsLength(int dbmsLength) {
		_dbmsLength = dbmsLength;
	}

	public String getSasName() {
		return _sasName;
	}

	public void setSasName(String sasName) {
		_sasName = sasName;
	}

	public void setSasType(String sasType) {
		_sasType = sasType;
	}

	public int getSasLength() {
		return _sasLength;
	}

	public void setSasLength(int sasLength) {
		_sasLength = sasLength;
	}

	public String getSasFormat() {
		return _sasFormat;
	}

	public void setSasFormat(String sasFormat) {
		_sasFormat = sasFormat;
	}

	public int getExpressionType() {
		return _expressionType;
	}

	public void setExpressionType(int expressionType) {
		_expressionType = expressionType;
	}

	/**
	 * foreignKeyType is ignored. The list holds this column when it is an instance of
	 * resourceType, so Column.class gives a one-element list and Table.class an empty one; a new
	 * list is built on each call.
	 */
	public List getResources(Class resourceType, int foreignKeyType) {
		List result = new ArrayList();
		if (resourceType.isInstance(this))
			result.add(this);
		return result;
	}

	public String toString() {
		// Null when no SAS name has been set.
		return _sasName;
	}
}
