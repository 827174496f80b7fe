/*
 * Turns a list of schema names into a one-column result set. The constructor stores the list,
 * creates the row cache inherited from MVAResultSet, and describes the single column. It then
 * copies each element into a row array that replaces the cache contents. Any failure during this
 * setup becomes localized error 24.
 */
package com.ralnoro.rio;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class LDAPSchemaResultSet extends MVAResultSet {
	private int currentRowNumber;

	private int rowsFetched;

	private boolean maxReached;

	private boolean eof;

	private boolean bof;

	private int maxRows;

	private String cursorName;

	private Hashtable namesToColumns;

	/**
	 * Each element is cast to String when copied, so a value of another type throws
	 * ClassCastException, which is reported as error 24.
	 */
	private Vector saslibrefs;

	private int rowCount;

	String m_errorMsg;

	public LDAPSchemaResultSet(Vector saslibrefs) throws SQLException {
		currentRowNumber = 0;
		rowsFetched = 0;
		maxReached = false;
		eof = false;
		bof = false;
		maxRows = 0;
		rowCount = 0;
		m_errorMsg = null;
		this.saslibrefs = saslibrefs;
		rowCount = saslibrefs.size();
		// The cache must exist before createVars and createValues, because both write into it.
		m_rowCache = new MVARowCache(1);
		m_columnCount = 1;

		try {
			createVars();
			createValues();
		} catch (Exception e) {
			MVALocalizedError.throwLocalizedException(
					24, null, e);
		}

	}

	/**
	 * Does nothing, so the cached rows stay in memory after close.
	 */
	public synchronized void close() throws SQLException {

	}

	// describe the single schema column
	private void createVars() {
		m_rowCache.setColumnName(1, "SCHEMA");
		m_rowCache.setColumnType(1, 12);
		m_rowCache.setColumnLength(1, 10);
		m_rowCache.setColumnLabel(1, "Schema Name");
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
		// The inner loop runs only for j equal to 0, so each row receives its one schema name.
		Object rows[][] = new Object[rowCount][1];

		for (int i = 0; i < rowCount; i++)
			for (int j = 0; j < 1; j++) {
				if (j == 0) {
					rows[i][j] = (String) saslibrefs.elementAt(i);
				}
			}

		m_rowCache.replaceData(rows);
	}

}
