package com.ralnoro.iquery.strategies.sas.report.xml;

import com.ralnoro.iquery.execution.ResultSetDecorator;
import com.ralnoro.iquery.execution.ResultSetMetaDataDecorator;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Result set decorator that returns date, time and timestamp columns as numeric (double) values.
 */
public class NumericDateTimesTabularResultSet extends ResultSetDecorator
{
	/**
	 * Built on first call to getMetaData and returned on every later call.
	 */
	protected ResultSetMetaData _numericDateTimeMetadata;

	/**
	 * Indexed by JDBC column number minus one and filled once in the constructor, so each row read
	 * checks a flag instead of the column type.
	 */
	protected boolean[] _isDate;    // whether this column is a datetime column

	public NumericDateTimesTabularResultSet(ResultSet resultSet) throws SQLException {
		super(resultSet);
		initIsDate();
	}

	/**
	 * inits _isDate[] values based on column types, once, so that
	 * each row does not have to check the column types again.
	 */
	private void initIsDate() throws SQLException {
		ResultSetMetaData rmd = super.getMetaData();
		int numCols = rmd.getColumnCount();
		_isDate = new boolean[numCols];
		// JDBC columns run from 1 to the column count; the array runs from 0.
		for (int i = 1; i <= numCols; i++) {
			int colType = rmd.getColumnType(i);
			if (   colType == Types.DATE
				|| colType == Types.TIME
				|| colType == Types.TIMESTAMP)
			{
				_isDate[i-1] = true;
			} else {
				_isDate[i-1] = false;
			}
    	}
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getString(int)
	 */
	public String getString(int columnIndex) throws SQLException {
		// columnIndex must be between 1 and the column count, because it indexes _isDate directly.
		if (_isDate[columnIndex-1]) {
			// return the double as a string
			double raw = super.getDouble(columnIndex);
			// Double.toString gives plain or scientific notation by size; for example, 12345.0
			// becomes "12345.0" and 10000000.0 becomes "1.0E7".
			return Double.toString(raw);
		} else {
			return super.getString(columnIndex);
		}	
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getString(java.lang.String)
	 */
	public String getString(String columnName) throws SQLException {
		// Resolving the name to a number sends named lookups through the same date check as
		// indexed ones.
		int colNum = findColumn(columnName);
		return getString(colNum);
	}

	
	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getObject(int)
	 */
	public Object getObject(int i) throws SQLException {

		if (_isDate[i-1]) {
			// return the double 
			return new Double(super.getDouble(i));
		} else {
			return super.getObject(i);
		}
	}

	/* (non-Javadoc)
	 * @see java.sql.ResultSet#getObject(java.lang.String)
	 */
	public Object getObject(String colName) throws SQLException {
		return getObject(findColumn(colName));
	}

	public ResultSetMetaData getMetaData() throws SQLException {
		// delay creating these until we really need them
		if (_numericDateTimeMetadata == null) {
			// construct on use
			_numericDateTimeMetadata = new NumericDateTimesResultSetMetaData(super.getMetaData());
		}
		return _numericDateTimeMetadata;
	}

	/**
	 * Metadata Decorator that reports date, time and timestamp columns as numeric (double) columns.
	 */
	public static class NumericDateTimesResultSetMetaData extends ResultSetMetaDataDecorator {
	
		public NumericDateTimesResultSetMetaData(ResultSetMetaData metadataToDecorate) {
			super(metadataToDecorate);
		}

		/* (non-Javadoc)
		 * @see java.sql.ResultSetMetaData#getColumnType(int)
		 */
		public int getColumnType(int column) throws SQLException {
			// These must be the same three types that initIsDate flags, so the metadata agrees
			// with what getString and getObject return.
			int ctype = super.getColumnType(column);
			if (isDateTimeColumn(ctype)) {
				// numeric
				return Types.DOUBLE;
			} else {
				return ctype;
			}
		}

		/**
		 * Test if the column type is one of the DateTime column types.
		 * @param columnType as an int from java.sql.Types
		 * @return true if the passed type is a column type we detect as DateTime
		 */
		private boolean isDateTimeColumn(int columnType) {
			return	 columnType == Types.TIME
					|| columnType == Types.TIMESTAMP
					|| columnType == Types.DATE ;
		}

		/* (non-Javadoc)
		 * @see java.sql.ResultSetMetaData#getColumnTypeName(int)
		 */
		public String getColumnTypeName(int column) throws SQLException {
			return super.getColumnTypeName(column);
		}

		/* (non-Javadoc)
		 * @see java.sql.ResultSetMetaData#getColumnClassName(int)
		 */
		public String getColumnClassName(int column) throws SQLException {
			// super here is the wrapped metadata, so this tests the original column type, not the
			// DOUBLE reported above.
			int columnType = super.getColumnType(column);			
			// if we said we're returning numeric, then we better!
			if (isDateTimeColumn(columnType)) {
				return "java.lang.Double";
			} else {
				return super.getColumnClassName(column); 
			}
		}
	}
//	end class NumericDateTimesResultSetMetaData
}
// end class NumericDateTimesTabularResultSet
