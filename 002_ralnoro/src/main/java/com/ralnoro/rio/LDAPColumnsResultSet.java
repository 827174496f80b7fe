/*
 * Exposes a Vector of row Vectors as a result set whose eighteen fixed columns describe table
 * columns: catalog, schema, table, name, types, size, scale, radix, nullability, comment, default
 * and position. The constructor keeps the rows and sizes the row cache to eighteen columns. It
 * then runs createVars to set each column's name, SQL type, length, label and format settings, and
 * createValues to copy every row into a two-dimensional array that is handed to the cache. Any
 * exception during that setup goes to the localized error helper with code 7.
 */
package com.ralnoro.rio;

import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class implements a ResultSet object. ResultSets consist of some number
 * rows of data that have some number of columns each. These rows of data are
 * supplied as a Vector of Vectors and copied into the row cache inherited
 * from MVAResultSet.
 *
 */

public class LDAPColumnsResultSet extends MVAResultSet
{
	// The number of rows fetched.
	// Used to keep track of current row in resultSet.
	private int currentRowNumber = 0;
	private int rowsFetched = 0;
	private boolean maxReached = false; // Has maxRows been reached?
	private boolean eof = false;
	private boolean bof = false;
	private int maxRows = 0;
	private String cursorName;
	private Hashtable namesToColumns;
	private Vector columns;

	private int m_rowCount = 0;

	String m_errorMsg = null;
	
        public LDAPColumnsResultSet(Vector rows) throws SQLException
	{
                // Only the reference is stored, and m_rowCount is read from its size here. Rows
                // added to the vector later are not picked up.
                columns = rows;
		m_rowCount = columns.size();

		// Must match the eighteen names, types and labels set in createVars. The index loops below
		// run up to this count, so a larger value would leave the extra columns with lengths and
		// formats but no name or type.
		m_columnCount = 18;

		// Created before createVars and createValues because both write into this cache.
		m_rowCache = new MVARowCache(m_columnCount);

                try
                {
                     // initialize metaData for this object
                     createVars();
		     createValues();
                } 
                catch (Exception e)
                {
                     MVALocalizedError.throwLocalizedException(7, null, e);
                }

	}
	

	/**
	 * Empty body, so nothing is released and the cached rows stay in place.
	 */
	public synchronized void close() throws SQLException
	{
	}

	
	private void createVars()
	{

		m_rowCache.setColumnName(1, "CATALOG");
		m_rowCache.setColumnName(2, "SCHEMA");
		m_rowCache.setColumnName(3, "TABLE");
		m_rowCache.setColumnName(4, "NAME");
		m_rowCache.setColumnName(5, "SQLTYPE");
		m_rowCache.setColumnName(6, "TYPE");
		m_rowCache.setColumnName(7, "SIZE");
		m_rowCache.setColumnName(8, "EMPTY");
		m_rowCache.setColumnName(9, "SCALE");
		m_rowCache.setColumnName(10, "RADIX");
		m_rowCache.setColumnName(11, "NULLABLE");
		m_rowCache.setColumnName(12, "COMMENT");
		m_rowCache.setColumnName(13, "DEFAULT");
		m_rowCache.setColumnName(14, "EMPTY2");
		m_rowCache.setColumnName(15, "EMPTY3");
		m_rowCache.setColumnName(16, "MAX");
		m_rowCache.setColumnName(17, "POSITION");
		m_rowCache.setColumnName(18, "NOTKNOWN");
		
		m_rowCache.setColumnType(1, Types.VARCHAR);
		m_rowCache.setColumnType(2, Types.VARCHAR);
		m_rowCache.setColumnType(3, Types.VARCHAR);
		m_rowCache.setColumnType(4, Types.VARCHAR);
		m_rowCache.setColumnType(5, Types.SMALLINT);
		m_rowCache.setColumnType(6, Types.VARCHAR);
		m_rowCache.setColumnType(7, Types.INTEGER);
		m_rowCache.setColumnType(8, Types.NULL);
		m_rowCache.setColumnType(9, Types.INTEGER);
		m_rowCache.setColumnType(10, Types.INTEGER);
		m_rowCache.setColumnType(11, Types.INTEGER);
		m_rowCache.setColumnType(12, Types.VARCHAR);
		m_rowCache.setColumnType(13, Types.VARCHAR);
		m_rowCache.setColumnType(14, Types.NULL);
		m_rowCache.setColumnType(15, Types.INTEGER);
		m_rowCache.setColumnType(16, Types.INTEGER);
		m_rowCache.setColumnType(17, Types.INTEGER);
		m_rowCache.setColumnType(18, Types.VARCHAR);

		// Cache column indices are 1-based, so i runs from 1 to 18 inclusive, and every column
		// gets a length of 32767.
		for (int i=1; i<=m_columnCount; i++)
			m_rowCache.setColumnLength(i, 32767);
		
		m_rowCache.setColumnLabel(1, "Catalog Name");
		m_rowCache.setColumnLabel(2, "Schema Name");
		m_rowCache.setColumnLabel(3, "Table Name");
		m_rowCache.setColumnLabel(4, "Column Name");
		m_rowCache.setColumnLabel(5, "Column SQL Type");
		m_rowCache.setColumnLabel(6, "Column Format");
		m_rowCache.setColumnLabel(7, "Column Length");
		m_rowCache.setColumnLabel(8, "Empty");
		m_rowCache.setColumnLabel(9, "Scale");
		m_rowCache.setColumnLabel(10, "Radix");
		m_rowCache.setColumnLabel(11, "Nullable");
		m_rowCache.setColumnLabel(12, "Comment");
		m_rowCache.setColumnLabel(13, "Default");
		m_rowCache.setColumnLabel(14, "Empty2");
		m_rowCache.setColumnLabel(15, "Empty3");
		m_rowCache.setColumnLabel(16, "Max");
		m_rowCache.setColumnLabel(17, "Column Position");
		m_rowCache.setColumnLabel(18, "Not Known");

		for (int i=1; i<=m_columnCount; i++) 
		{
			// Gives every column empty format and informat names and zero lengths, widths and
			// decimals, so no column is left without these settings.
			m_rowCache.setFormatLength(i, (short)0);
			m_rowCache.setFormatName(i,"");
			m_rowCache.setFormatWidth(i, (short)0);
			m_rowCache.setFormatDecimal(i, (short)0);
			m_rowCache.setInformatName(i,"");
			m_rowCache.setInformatWidth(i, (short)0);
			m_rowCache.setInformatDecimal(i, (short)0);
		}
	}

	private void createValues()
	{
                // Array indices here are 0-based, unlike the cache setters. A row with fewer than
                // 18 values leaves its trailing cells null. A row with more than 18 values throws
                // ArrayIndexOutOfBoundsException, and a row that is not a Vector throws
                // ClassCastException; the constructor's catch handles both.
                Object m_data[][] = new Object[m_rowCount][m_columnCount];

	        for (int x = 0; x < m_rowCount; x++)
	        {
		    Vector v = (Vector)columns.elementAt(x);

		    for (int z = 0; z < v.size(); z++)
		    {
		        m_data[x][z] = v.elementAt(z);
		    }
		}

		// The full array goes to the cache in a single call after all rows are copied.
		m_rowCache.replaceData( m_data );
	}

}
