/*
 * Builds a one-row, one-column result set that holds the table type passed to the constructor;
 * getTableTypes passes "TABLE". The constructor describes the column in the inherited row cache
 * and then fills the cache with the single row. Setup failures become error 28.
 */
package com.ralnoro.rio;

import java.sql.SQLException;
import java.util.Hashtable;

public class LDAPTableTypesResultSet extends MVAResultSet {
	private int currentRowNumber;

	private int rowsFetched;

	private boolean maxReached;

	private boolean eof;

	private boolean bof;

	private int maxRows;

	private String cursorName;

	private Hashtable namesToColumns;

	private String tableType;

	private int rowCount;

	String m_errorMsg;

	public LDAPTableTypesResultSet(String tableType) throws SQLException {
		currentRowNumber = 0;
		rowsFetched = 0;
		maxReached = false;
		eof = false;
		bof = false;
		maxRows = 0;
		rowCount = 0;
		m_errorMsg = null;
		this.tableType = tableType;
		// The row count is fixed at 1, whatever tableType holds, including null.
		rowCount = 1;
		m_columnCount = 1;
		// m_columnCount is assigned first because it sets the width of the new cache.
		m_rowCache = new MVARowCache(m_columnCount);

		try {
			createVars();
			createValues();
		} catch (Exception e) {
			MVALocalizedError
					.throwLocalizedException(
							28,
							null, e);
		}

	}

	/**
	 * Does nothing, so the row stays cached after close.
	 */
	public synchronized void close() throws SQLException {

	}

	// describe the single table type column
	private void createVars() {
		m_rowCache.setColumnName(1, "TYPE");
		m_rowCache.setColumnType(1, 12);
		m_rowCache.setColumnLength(1, 10);
		m_rowCache.setColumnLabel(1, "Table Type");
		m_rowCache.setFormatLength(1, (short) 0);
		m_rowCache.setFormatName(1, "");
		m_rowCache.setFormatWidth(1, (short) 0);
		m_rowCache.setFormatDecimal(1, (short) 0);
		m_rowCache.setInformatName(1, "");
		m_rowCache.setInformatWidth(1, (short) 0);
		m_rowCache.setInformatDecimal(1, (short) 0);
	}

	// Create a row cache from scratch.

	private void createValues() {
		// Creates a one-by-one array whose only cell receives tableType.
		Object rows[][] = new Object[rowCount][1];

		for (int i = 0; i < rowCount; i++)
			for (int j = 0; j < 1; j++) {
				if (j == 0) {
					rows[i][j] = tableType;
				}
			}

		m_rowCache.replaceData(rows);
	}

}
