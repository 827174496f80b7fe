package com.ralnoro.iquery.execution2;

import java.sql.ResultSet;

import javax.sql.RowSet;
import javax.sql.rowset.BaseRowSet;

/**
 * A row set over a result set that is already open: the cursor, the values and the updates are
 * those of the result set. It has no command of its own, so execute is not supported; the
 * properties and listeners are BaseRowSet's.
 */
public class SQLRowSet extends BaseRowSet implements RowSet {

	private final ResultSet _resultSet;

	public SQLRowSet(ResultSet resultSet) {
		_resultSet = resultSet;
		initParams();
	}

	public boolean absolute(int a0) throws java.sql.SQLException { return _resultSet.absolute(a0); }
	public void afterLast() throws java.sql.SQLException { _resultSet.afterLast(); }
	public void beforeFirst() throws java.sql.SQLException { _resultSet.beforeFirst(); }
	public void cancelRowUpdates() throws java.sql.SQLException { _resultSet.cancelRowUpdates(); }
	public void clearWarnings() throws java.sql.SQLException { _resultSet.clearWarnings(); }
	public void close() throws java.sql.SQLException { _resultSet.close(); }
	public void deleteRow() throws java.sql.SQLException { _resultSet.deleteRow(); }
	public void execute() throws java.sql.SQLException { throw new java.sql.SQLFeatureNotSupportedException("execute"); }
	public int findColumn(String a0) throws java.sql.SQLException { return _resultSet.findColumn(a0); }
	public boolean first() throws java.sql.SQLException { return _resultSet.first(); }
	public java.sql.Array getArray(String a0) throws java.sql.SQLException { return _resultSet.getArray(a0); }
	public java.sql.Array getArray(int a0) throws java.sql.SQLException { return _resultSet.getArray(a0); }
	public java.io.InputStream getAsciiStream(String a0) throws java.sql.SQLException { return _resultSet.getAsciiStream(a0); }
	public java.io.InputStream getAsciiStream(int a0) throws java.sql.SQLException { return _resultSet.getAsciiStream(a0); }
	public java.math.BigDecimal getBigDecimal(String a0) throws java.sql.SQLException { return _resultSet.getBigDecimal(a0); }
	public java.math.BigDecimal getBigDecimal(String a0, int a1) throws java.sql.SQLException { return _resultSet.getBigDecimal(a0, a1); }
	public java.math.BigDecimal getBigDecimal(int a0) throws java.sql.SQLException { return _resultSet.getBigDecimal(a0); }
	public java.math.BigDecimal getBigDecimal(int a0, int a1) throws java.sql.SQLException { return _resultSet.getBigDecimal(a0, a1); }
	public java.io.InputStream getBinaryStream(String a0) throws java.sql.SQLException { return _resultSet.getBinaryStream(a0); }
	public java.io.InputStream getBinaryStream(int a0) throws java.sql.SQLException { return _resultSet.getBinaryStream(a0); }
	public java.sql.Blob getBlob(String a0) throws java.sql.SQLException { return _resultSet.getBlob(a0); }
	public java.sql.Blob getBlob(int a0) throws java.sql.SQLException { return _resultSet.getBlob(a0); }
	public boolean getBoolean(String a0) throws java.sql.SQLException { return _resultSet.getBoolean(a0); }
	public boolean getBoolean(int a0) throws java.sql.SQLException { return _resultSet.getBoolean(a0); }
	public byte getByte(String a0) throws java.sql.SQLException { return _resultSet.getByte(a0); }
	public byte getByte(int a0) throws java.sql.SQLException { return _resultSet.getByte(a0); }
	public byte[] getBytes(String a0) throws java.sql.SQLException { return _resultSet.getBytes(a0); }
	public byte[] getBytes(int a0) throws java.sql.SQLException { return _resultSet.getBytes(a0); }
	public java.io.Reader getCharacterStream(String a0) throws java.sql.SQLException { return _resultSet.getCharacterStream(a0); }
	public java.io.Reader getCharacterStream(int a0) throws java.sql.SQLException { return _resultSet.getCharacterStream(a0); }
	public java.sql.Clob getClob(String a0) throws java.sql.SQLException { return _resultSet.getClob(a0); }
	public java.sql.Clob getClob(int a0) throws java.sql.SQLException { return _resultSet.getClob(a0); }
	public String getCursorName() throws java.sql.SQLException { return _resultSet.getCursorName(); }
	public java.sql.Date getDate(String a0) throws java.sql.SQLException { return _resultSet.getDate(a0); }
	public java.sql.Date getDate(String a0, java.util.Calendar a1) throws java.sql.SQLException { return _resultSet.getDate(a0, a1); }
	public java.sql.Date getDate(int a0) throws java.sql.SQLException { return _resultSet.getDate(a0); }
	public java.sql.Date getDate(int a0, java.util.Calendar a1) throws java.sql.SQLException { return _resultSet.getDate(a0, a1); }
	public double getDouble(String a0) throws java.sql.SQLException { return _resultSet.getDouble(a0); }
	public double getDouble(int a0) throws java.sql.SQLException { return _resultSet.getDouble(a0); }
	public float getFloat(String a0) throws java.sql.SQLException { return _resultSet.getFloat(a0); }
	public float getFloat(int a0) throws java.sql.SQLException { return _resultSet.getFloat(a0); }
	public int getHoldability() throws java.sql.SQLException { return _resultSet.getHoldability(); }
	public int getInt(String a0) throws java.sql.SQLException { return _resultSet.getInt(a0); }
	public int getInt(int a0) throws java.sql.SQLException { return _resultSet.getInt(a0); }
	public long getLong(String a0) throws java.sql.SQLException { return _resultSet.getLong(a0); }
	public long getLong(int a0) throws java.sql.SQLException { return _resultSet.getLong(a0); }
	public java.sql.ResultSetMetaData getMetaData() throws java.sql.SQLException { return _resultSet.getMetaData(); }
	public java.io.Reader getNCharacterStream(String a0) throws java.sql.SQLException { return _resultSet.getNCharacterStream(a0); }
	public java.io.Reader getNCharacterStream(int a0) throws java.sql.SQLException { return _resultSet.getNCharacterStream(a0); }
	public java.sql.NClob getNClob(String a0) throws java.sql.SQLException { return _resultSet.getNClob(a0); }
	public java.sql.NClob getNClob(int a0) throws java.sql.SQLException { return _resultSet.getNClob(a0); }
	public String getNString(String a0) throws java.sql.SQLException { return _resultSet.getNString(a0); }
	public String getNString(int a0) throws java.sql.SQLException { return _resultSet.getNString(a0); }
	public Object getObject(String a0) throws java.sql.SQLException { return _resultSet.getObject(a0); }
	public <T> T getObject(String a0, Class<T> a1) throws java.sql.SQLException { return _resultSet.getObject(a0, a1); }
	public Object getObject(String a0, java.util.Map<String, Class<?>> a1) throws java.sql.SQLException { return _resultSet.getObject(a0, a1); }
	public Object getObject(int a0) throws java.sql.SQLException { return _resultSet.getObject(a0); }
	public <T> T getObject(int a0, Class<T> a1) throws java.sql.SQLException { return _resultSet.getObject(a0, a1); }
	public Object getObject(int a0, java.util.Map<String, Class<?>> a1) throws java.sql.SQLException { return _resultSet.getObject(a0, a1); }
	public java.sql.Ref getRef(String a0) throws java.sql.SQLException { return _resultSet.getRef(a0); }
	public java.sql.Ref getRef(int a0) throws java.sql.SQLException { return _resultSet.getRef(a0); }
	public int getRow() throws java.sql.SQLException { return _resultSet.getRow(); }
	public java.sql.RowId getRowId(String a0) throws java.sql.SQLException { return _resultSet.getRowId(a0); }
	public java.sql.RowId getRowId(int a0) throws java.sql.SQLException { return _resultSet.getRowId(a0); }
	public java.sql.SQLXML getSQLXML(String a0) throws java.sql.SQLException { return _resultSet.getSQLXML(a0); }
	public java.sql.SQLXML getSQLXML(int a0) throws java.sql.SQLException { return _resultSet.getSQLXML(a0); }
	public short getShort(String a0) throws java.sql.SQLException { return _resultSet.getShort(a0); }
	public short getShort(int a0) throws java.sql.SQLException { return _resultSet.getShort(a0); }
	public java.sql.Statement getStatement() throws java.sql.SQLException { return _resultSet.getStatement(); }
	public String getString(String a0) throws java.sql.SQLException { return _resultSet.getString(a0); }
	public String getString(int a0) throws java.sql.SQLException { return _resultSet.getString(a0); }
	public java.sql.Time getTime(String a0) throws java.sql.SQLException { return _resultSet.getTime(a0); }
	public java.sql.Time getTime(String a0, java.util.Calendar a1) throws java.sql.SQLException { return _resultSet.getTime(a0, a1); }
	public java.sql.Time getTime(int a0) throws java.sql.SQLException { return _resultSet.getTime(a0); }
	public java.sql.Time getTime(int a0, java.util.Calendar a1) throws java.sql.SQLException { return _resultSet.getTime(a0, a1); }
	public java.sql.Timestamp getTimestamp(String a0) throws java.sql.SQLException { return _resultSet.getTimestamp(a0); }
	public java.sql.Timestamp getTimestamp(String a0, java.util.Calendar a1) throws java.sql.SQLException { return _resultSet.getTimestamp(a0, a1); }
	public java.sql.Timestamp getTimestamp(int a0) throws java.sql.SQLException { return _resultSet.getTimestamp(a0); }
	public java.sql.Timestamp getTimestamp(int a0, java.util.Calendar a1) throws java.sql.SQLException { return _resultSet.getTimestamp(a0, a1); }
	public java.net.URL getURL(String a0) throws java.sql.SQLException { return _resultSet.getURL(a0); }
	public java.net.URL getURL(int a0) throws java.sql.SQLException { return _resultSet.getURL(a0); }
	public java.io.InputStream getUnicodeStream(String a0) throws java.sql.SQLException { return _resultSet.getUnicodeStream(a0); }
	public java.io.InputStream getUnicodeStream(int a0) throws java.sql.SQLException { return _resultSet.getUnicodeStream(a0); }
	public java.sql.SQLWarning getWarnings() throws java.sql.SQLException { return _resultSet.getWarnings(); }
	public void insertRow() throws java.sql.SQLException { _resultSet.insertRow(); }
	public boolean isAfterLast() throws java.sql.SQLException { return _resultSet.isAfterLast(); }
	public boolean isBeforeFirst() throws java.sql.SQLException { return _resultSet.isBeforeFirst(); }
	public boolean isClosed() throws java.sql.SQLException { return _resultSet.isClosed(); }
	public boolean isFirst() throws java.sql.SQLException { return _resultSet.isFirst(); }
	public boolean isLast() throws java.sql.SQLException { return _resultSet.isLast(); }
	public boolean isWrapperFor(Class<?> a0) throws java.sql.SQLException { return _resultSet.isWrapperFor(a0); }
	public boolean last() throws java.sql.SQLException { return _resultSet.last(); }
	public void moveToCurrentRow() throws java.sql.SQLException { _resultSet.moveToCurrentRow(); }
	public void moveToInsertRow() throws java.sql.SQLException { _resultSet.moveToInsertRow(); }
	public boolean next() throws java.sql.SQLException { return _resultSet.next(); }
	public boolean previous() throws java.sql.SQLException { return _resultSet.previous(); }
	public void refreshRow() throws java.sql.SQLException { _resultSet.refreshRow(); }
	public boolean relative(int a0) throws java.sql.SQLException { return _resultSet.relative(a0); }
	public boolean rowDeleted() throws java.sql.SQLException { return _resultSet.rowDeleted(); }
	public boolean rowInserted() throws java.sql.SQLException { return _resultSet.rowInserted(); }
	public boolean rowUpdated() throws java.sql.SQLException { return _resultSet.rowUpdated(); }
	public <T> T unwrap(Class<T> a0) throws java.sql.SQLException { return _resultSet.unwrap(a0); }
	public void updateArray(String a0, java.sql.Array a1) throws java.sql.SQLException { _resultSet.updateArray(a0, a1); }
	public void updateArray(int a0, java.sql.Array a1) throws java.sql.SQLException { _resultSet.updateArray(a0, a1); }
	public void updateAsciiStream(String a0, java.io.InputStream a1) throws java.sql.SQLException { _resultSet.updateAsciiStream(a0, a1); }
	public void updateAsciiStream(String a0, java.io.InputStream a1, int a2) throws java.sql.SQLException { _resultSet.updateAsciiStream(a0, a1, a2); }
	public void updateAsciiStream(String a0, java.io.InputStream a1, long a2) throws java.sql.SQLException { _resultSet.updateAsciiStream(a0, a1, a2); }
	public void updateAsciiStream(int a0, java.io.InputStream a1) throws java.sql.SQLException { _resultSet.updateAsciiStream(a0, a1); }
	public void updateAsciiStream(int a0, java.io.InputStream a1, int a2) throws java.sql.SQLException { _resultSet.updateAsciiStream(a0, a1, a2); }
	public void updateAsciiStream(int a0, java.io.InputStream a1, long a2) throws java.sql.SQLException { _resultSet.updateAsciiStream(a0, a1, a2); }
	public void updateBigDecimal(String a0, java.math.BigDecimal a1) throws java.sql.SQLException { _resultSet.updateBigDecimal(a0, a1); }
	public void updateBigDecimal(int a0, java.math.BigDecimal a1) throws java.sql.SQLException { _resultSet.updateBigDecimal(a0, a1); }
	public void updateBinaryStream(String a0, java.io.InputStream a1) throws java.sql.SQLException { _resultSet.updateBinaryStream(a0, a1); }
	public void updateBinaryStream(String a0, java.io.InputStream a1, int a2) throws java.sql.SQLException { _resultSet.updateBinaryStream(a0, a1, a2); }
	public void updateBinaryStream(String a0, java.io.InputStream a1, long a2) throws java.sql.SQLException { _resultSet.updateBinaryStream(a0, a1, a2); }
	public void updateBinaryStream(int a0, java.io.InputStream a1) throws java.sql.SQLException { _resultSet.updateBinaryStream(a0, a1); }
	public void updateBinaryStream(int a0, java.io.InputStream a1, int a2) throws java.sql.SQLException { _resultSet.updateBinaryStream(a0, a1, a2); }
	public void updateBinaryStream(int a0, java.io.InputStream a1, long a2) throws java.sql.SQLException { _resultSet.updateBinaryStream(a0, a1, a2); }
	public void updateBlob(String a0, java.sql.Blob a1) throws java.sql.SQLException { _resultSet.updateBlob(a0, a1); }
	public void updateBlob(String a0, java.io.InputStream a1) throws java.sql.SQLException { _resultSet.updateBlob(a0, a1); }
	public void updateBlob(String a0, java.io.InputStream a1, long a2) throws java.sql.SQLException { _resultSet.updateBlob(a0, a1, a2); }
	public void updateBlob(int a0, java.sql.Blob a1) throws java.sql.SQLException { _resultSet.updateBlob(a0, a1); }
	public void updateBlob(int a0, java.io.InputStream a1) throws java.sql.SQLException { _resultSet.updateBlob(a0, a1); }
	public void updateBlob(int a0, java.io.InputStream a1, long a2) throws java.sql.SQLException { _resultSet.updateBlob(a0, a1, a2); }
	public void updateBoolean(String a0, boolean a1) throws java.sql.SQLException { _resultSet.updateBoolean(a0, a1); }
	public void updateBoolean(int a0, boolean a1) throws java.sql.SQLException { _resultSet.updateBoolean(a0, a1); }
	public void updateByte(String a0, byte a1) throws java.sql.SQLException { _resultSet.updateByte(a0, a1); }
	public void updateByte(int a0, byte a1) throws java.sql.SQLException { _resultSet.updateByte(a0, a1); }
	public void updateBytes(String a0, byte[] a1) throws java.sql.SQLException { _resultSet.updateBytes(a0, a1); }
	public void updateBytes(int a0, byte[] a1) throws java.sql.SQLException { _resultSet.updateBytes(a0, a1); }
	public void updateCharacterStream(String a0, java.io.Reader a1) throws java.sql.SQLException { _resultSet.updateCharacterStream(a0, a1); }
	public void updateCharacterStream(String a0, java.io.Reader a1, int a2) throws java.sql.SQLException { _resultSet.updateCharacterStream(a0, a1, a2); }
	public void updateCharacterStream(String a0, java.io.Reader a1, long a2) throws java.sql.SQLException { _resultSet.updateCharacterStream(a0, a1, a2); }
	public void updateCharacterStream(int a0, java.io.Reader a1) throws java.sql.SQLException { _resultSet.updateCharacterStream(a0, a1); }
	public void updateCharacterStream(int a0, java.io.Reader a1, int a2) throws java.sql.SQLException { _resultSet.updateCharacterStream(a0, a1, a2); }
	public void updateCharacterStream(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException { _resultSet.updateCharacterStream(a0, a1, a2); }
	public void updateClob(String a0, java.sql.Clob a1) throws java.sql.SQLException { _resultSet.updateClob(a0, a1); }
	public void updateClob(String a0, java.io.Reader a1) throws java.sql.SQLException { _resultSet.updateClob(a0, a1); }
	public void updateClob(String a0, java.io.Reader a1, long a2) throws java.sql.SQLException { _resultSet.updateClob(a0, a1, a2); }
	public void updateClob(int a0, java.sql.Clob a1) throws java.sql.SQLException { _resultSet.updateClob(a0, a1); }
	public void updateClob(int a0, java.io.Reader a1) throws java.sql.SQLException { _resultSet.updateClob(a0, a1); }
	public void updateClob(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException { _resultSet.updateClob(a0, a1, a2); }
	public void updateDate(String a0, java.sql.Date a1) throws java.sql.SQLException { _resultSet.updateDate(a0, a1); }
	public void updateDate(int a0, java.sql.Date a1) throws java.sql.SQLException { _resultSet.updateDate(a0, a1); }
	public void updateDouble(String a0, double a1) throws java.sql.SQLException { _resultSet.updateDouble(a0, a1); }
	public void updateDouble(int a0, double a1) throws java.sql.SQLException { _resultSet.updateDouble(a0, a1); }
	public void updateFloat(String a0, float a1) throws java.sql.SQLException { _resultSet.updateFloat(a0, a1); }
	public void updateFloat(int a0, float a1) throws java.sql.SQLException { _resultSet.updateFloat(a0, a1); }
	public void updateInt(String a0, int a1) throws java.sql.SQLException { _resultSet.updateInt(a0, a1); }
	public void updateInt(int a0, int a1) throws java.sql.SQLException { _resultSet.updateInt(a0, a1); }
	public void updateLong(String a0, long a1) throws java.sql.SQLException { _resultSet.updateLong(a0, a1); }
	public void updateLong(int a0, long a1) throws java.sql.SQLException { _resultSet.updateLong(a0, a1); }
	public void updateNCharacterStream(String a0, java.io.Reader a1) throws java.sql.SQLException { _resultSet.updateNCharacterStream(a0, a1); }
	public void updateNCharacterStream(String a0, java.io.Reader a1, long a2) throws java.sql.SQLException { _resultSet.updateNCharacterStream(a0, a1, a2); }
	public void updateNCharacterStream(int a0, java.io.Reader a1) throws java.sql.SQLException { _resultSet.updateNCharacterStream(a0, a1); }
	public void updateNCharacterStream(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException { _resultSet.updateNCharacterStream(a0, a1, a2); }
	public void updateNClob(String a0, java.sql.NClob a1) throws java.sql.SQLException { _resultSet.updateNClob(a0, a1); }
	public void updateNClob(String a0, java.io.Reader a1) throws java.sql.SQLException { _resultSet.updateNClob(a0, a1); }
	public void updateNClob(String a0, java.io.Reader a1, long a2) throws java.sql.SQLException { _resultSet.updateNClob(a0, a1, a2); }
	public void updateNClob(int a0, java.sql.NClob a1) throws java.sql.SQLException { _resultSet.updateNClob(a0, a1); }
	public void updateNClob(int a0, java.io.Reader a1) throws java.sql.SQLException { _resultSet.updateNClob(a0, a1); }
	public void updateNClob(int a0, java.io.Reader a1, long a2) throws java.sql.SQLException { _resultSet.updateNClob(a0, a1, a2); }
	public void updateNString(String a0, String a1) throws java.sql.SQLException { _resultSet.updateNString(a0, a1); }
	public void updateNString(int a0, String a1) throws java.sql.SQLException { _resultSet.updateNString(a0, a1); }
	public void updateNull(String a0) throws java.sql.SQLException { _resultSet.updateNull(a0); }
	public void updateNull(int a0) throws java.sql.SQLException { _resultSet.updateNull(a0); }
	public void updateObject(String a0, Object a1) throws java.sql.SQLException { _resultSet.updateObject(a0, a1); }
	public void updateObject(String a0, Object a1, int a2) throws java.sql.SQLException { _resultSet.updateObject(a0, a1, a2); }
	public void updateObject(int a0, Object a1) throws java.sql.SQLException { _resultSet.updateObject(a0, a1); }
	public void updateObject(int a0, Object a1, int a2) throws java.sql.SQLException { _resultSet.updateObject(a0, a1, a2); }
	public void updateRef(String a0, java.sql.Ref a1) throws java.sql.SQLException { _resultSet.updateRef(a0, a1); }
	public void updateRef(int a0, java.sql.Ref a1) throws java.sql.SQLException { _resultSet.updateRef(a0, a1); }
	public void updateRow() throws java.sql.SQLException { _resultSet.updateRow(); }
	public void updateRowId(String a0, java.sql.RowId a1) throws java.sql.SQLException { _resultSet.updateRowId(a0, a1); }
	public void updateRowId(int a0, java.sql.RowId a1) throws java.sql.SQLException { _resultSet.updateRowId(a0, a1); }
	public void updateSQLXML(String a0, java.sql.SQLXML a1) throws java.sql.SQLException { _resultSet.updateSQLXML(a0, a1); }
	public void updateSQLXML(int a0, java.sql.SQLXML a1) throws java.sql.SQLException { _resultSet.updateSQLXML(a0, a1); }
	public void updateShort(String a0, short a1) throws java.sql.SQLException { _resultSet.updateShort(a0, a1); }
	public void updateShort(int a0, short a1) throws java.sql.SQLException { _resultSet.updateShort(a0, a1); }
	public void updateString(String a0, String a1) throws java.sql.SQLException { _resultSet.updateString(a0, a1); }
	public void updateString(int a0, String a1) throws java.sql.SQLException { _resultSet.updateString(a0, a1); }
	public void updateTime(String a0, java.sql.Time a1) throws java.sql.SQLException { _resultSet.updateTime(a0, a1); }
	public void updateTime(int a0, java.sql.Time a1) throws java.sql.SQLException { _resultSet.updateTime(a0, a1); }
	public void updateTimestamp(String a0, java.sql.Timestamp a1) throws java.sql.SQLException { _resultSet.updateTimestamp(a0, a1); }
	public void updateTimestamp(int a0, java.sql.Timestamp a1) throws java.sql.SQLException { _resultSet.updateTimestamp(a0, a1); }
	public boolean wasNull() throws java.sql.SQLException { return _resultSet.wasNull(); }
}
