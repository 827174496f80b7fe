/*
 * Turns the row vectors built by getTables into a six-column result set. The constructor sizes the
 * inherited row cache, names and labels the columns, and then copies each vector into a row array.
 * Any setup failure becomes error 26. The column order is fixed here, so the order of values in
 * getTables must match it.
 */
package com.ralnoro.rio;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class LDAPTablesResultSet extends MVAResultSet {
	private int currentRowNumber;

	private int rowsFetched;

	private boolean maxReached;

	private boolean eof;

	private boolean bof;

	private int maxRows;

	private String cursorName;

	private Hashtable namesToColumns;

	/**
	 * Each element is a Vector of row values, in column order.
	 */
	private Vector tables;

	private int rowCount;

	String m_errorMsg;

	public LDAPTablesResultSet(Vector tables) throws SQLException {
		currentRowNumber = 0;
		rowsFetched = 0;
		maxReached = false;
		eof = false;
		bof = false;
		maxRows = 0;
		rowCount = 0;
		m_errorMsg = null;
		this.tables = tables;
		rowCount = tables.size();
		m_columnCount = 6;
		m_rowCache = new MVARowCache(m_columnCount);

		try {
			createVars();
			createValues();
		} catch (Exception e) {
			MVALocalizedError.throwLocalizedException(
					26, null, e);
		}

	}

	public synchronized void close() throws SQLException {

	}

	// describe the table list columns
	private void createVars() {
		m_rowCache.setColumnName(1, "CATALOG");
		m_rowCache.setColumnName(2, "SCHEMA");
		m_rowCache.setColumnName(3, "TABLE");
		m_rowCache.setColumnName(4, "TYPE");
		m_rowCache.setColumnName(5, "COMMENT");
		m_rowCache.setColumnName(6, "TABLE_PASS");
		for (int i = 1; i <= m_columnCount; i++)
			m_rowCache.setColumnType(i, 12);

		// The loop stops before the last column, so columns 1 to 5 get length 10 and column 6 is
		// set separately below.
		for (int i = 1; i < m_columnCount; i++)
			m_rowCache.setColumnLength(i, 10);

		m_rowCache.setColumnLength(m_columnCount, 32767);
		m_rowCache.setColumnLabel(1, "Catalog Name");
		m_rowCache.setColumnLabel(2, "Schema Name");
		m_rowCache.setColumnLabel(3, "Table Name");
		m_rowCache.setColumnLabel(4, "Table Type");
		m_rowCache.setColumnLabel(5, "Comment");
		m_rowCache.setColumnLabel(6, "Table Protected");
		for (int i = 1; i <= m_columnCount; i++) {
			m_rowCache.setFormatLength(i, (short) 0);
			m_rowCache.setFormatName(i, "");
			m_rowCache.setFormatWidth(i, (short) 0);
			m_rowCache.setFormatDecimal(i, (short) 0);
			m_rowCache.setInformatName(i, "");
			m_rowCache.setInformatWidth(i, (short) 0);
			m_rowCache.setInformatDecimal(i, (short) 0);
		}

	}

	// Create a row cache from scratch.

	private void createValues() {
		// When the list is empty, this creates a zero-row array, giving an empty result set.
		Object rows[][] = new Object[rowCount][m_columnCount];

		for (int i = 0; i < rowCount; i++) {
			Vector rowItems = (Vector) tables.elementAt(i);
			// Copies as many values as the vector holds. A shorter row leaves null in the
			// remaining cells, and a row longer than six throws an index error, which is reported
			// as error 26.
			for (int j = 0; j < rowItems.size(); j++) {
				rows[i][j] = rowItems.elementAt(j);
			}

		}

		m_rowCache.replaceData(rows);
	}

}
