/*
 * Hands every cursor move, column read, row update and metadata call straight to the result set
 * given to the constructor, so that result set's type, concurrency and driver decide which calls
 * succeed and what they return. Nothing is buffered or copied here: the cursor position, pending
 * updates and the last-read null flag all live in the wrapped result set. Callers move the cursor
 * onto a row with next, absolute or another move before reading a column. Closing this row set
 * closes the wrapped result set.
 */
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

	/**
	 * The one source of data, set once by the constructor and never replaced. It holds the
	 * reference it was given, so any other code holding the same result set sees the same cursor
	 * and the same pending updates.
	 */
	private final ResultSet _resultSet;

	/**
	 * The result set is stored without a null check. With null, every delegating method below
	 * throws a NullPointerException, while the property methods inherited from BaseRowSet still
	 * work.
	 */
	public SQLRowSet(ResultSet resultSet) {
		_resultSet = resultSet;
		// Prepares BaseRowSet's internal parameter storage, which its inherited parameter setters
		// write into, before any caller can reach them.
		initParams();
	}

	/**
	 * Positions the wrapped cursor on an absolute row number. For example, 1 is the first row and
	 * -1 the last. A target past either end leaves the cursor before the first or after the last
	 * row and returns false. A forward-only result set throws instead. None of the moves in this
	 * class calls a BaseRowSet notify method, so no cursorMoved event reaches registered
	 * listeners.
	 */
	public boolean absolute(int row) throws java.sql.SQLException { return _resultSet.absolute(row); }
	/**
	 * afterLast and beforeFirst leave the cursor off every row, so a getter throws until next,
	 * previous or another move lands on one. Both need a scrollable result set.
	 */
	public void afterLast() throws java.sql.SQLException { _resultSet.afterLast(); }
	public void beforeFirst() throws java.sql.SQLException { _resultSet.beforeFirst(); }
	/**
	 * Drops the column values set by the update methods on the current row. It only has effect
	 * between those calls and updateRow; once updateRow has run there is nothing left to drop.
	 */
	public void cancelRowUpdates() throws java.sql.SQLException { _resultSet.cancelRowUpdates(); }
	/**
	 * Clears only the wrapped result set's warning chain, which is the same chain getWarnings
	 * reads.
	 */
	public void clearWarnings() throws java.sql.SQLException { _resultSet.clearWarnings(); }
	/**
	 * Closes the wrapped result set itself, so other holders of it also see it closed.
	 * BaseRowSet's listeners and parameters are left untouched.
	 */
	public void close() throws java.sql.SQLException { _resultSet.close(); }
	/**
	 * Removes the current row from the wrapped result set and from the database. It throws when
	 * the cursor is on the insert row or when the result set is read-only.
	 */
	public void deleteRow() throws java.sql.SQLException { _resultSet.deleteRow(); }
	/**
	 * The data comes only from the result set passed to the constructor. Any command or parameters
	 * set through BaseRowSet are never used, and this call always ends in
	 * SQLFeatureNotSupportedException.
	 */
	public void execute() throws java.sql.SQLException { throw new java.sql.SQLFeatureNotSupportedException("execute"); }
	/**
	 * Returns the 1-based index of the first column whose label matches, compared without regard
	 * to case. For example, if findColumn("NAME") returns 2, then getString(2) reads the same
	 * value as getString("NAME").
	 */
	public int findColumn(String columnLabel) throws java.sql.SQLException { return _resultSet.findColumn(columnLabel); }
	/**
	 * Moves to row 1 and returns false on an empty result set. Like last, it needs a scrollable
	 * result set.
	 */
	public boolean first() throws java.sql.SQLException { return _resultSet.first(); }
	/**
	 * Every getter comes in a label form and an index form. Both read the current row of the
	 * wrapped result set, so the cursor must be on a row, and indexes start at 1.
	 */
	public java.sql.Array getArray(String columnLabel) throws java.sql.SQLException { return _resultSet.getArray(columnLabel); }
	public java.sql.Array getArray(int columnIndex) throws java.sql.SQLException { return _resultSet.getArray(columnIndex); }
	/**
	 * A stream returned here is read from the same result set. The next getter call or cursor move
	 * on this row set can close it, so read it fully first.
	 */
	public java.io.InputStream getAsciiStream(String columnLabel) throws java.sql.SQLException { return _resultSet.getAsciiStream(columnLabel); }
	public java.io.InputStream getAsciiStream(int columnIndex) throws java.sql.SQLException { return _resultSet.getAsciiStream(columnIndex); }
	public java.math.BigDecimal getBigDecimal(String columnLabel) throws java.sql.SQLException { return _resultSet.getBigDecimal(columnLabel); }
	/**
	 * The scale forms pass the scale through unchanged. For example, scale 2 on a stored 3.14159
	 * gives 3.14.
	 */
	public java.math.BigDecimal getBigDecimal(String columnLabel, int scale) throws java.sql.SQLException { return _resultSet.getBigDecimal(columnLabel, scale); }
	public java.math.BigDecimal getBigDecimal(int columnIndex) throws java.sql.SQLException { return _resultSet.getBigDecimal(columnIndex); }
	public java.math.BigDecimal getBigDecimal(int columnIndex, int scale) throws java.sql.SQLException { return _resultSet.getBigDecimal(columnIndex, scale); }
	public java.io.InputStream getBinaryStream(String columnLabel) throws java.sql.SQLException { return _resultSet.getBinaryStream(columnLabel); }
	public java.io.InputStream getBinaryStream(int columnIndex) throws java.sql.SQLException { return _resultSet.getBinaryStream(columnIndex); }
	/**
	 * Blob, Clob, NClob, Array, Ref and SQLXML values are the driver's own objects, returned as
	 * the wrapped result set gives them. Each of these getters returns null for SQL NULL.
	 */
	public java.sql.Blob getBlob(String columnLabel) throws java.sql.SQLException { return _resultSet.getBlob(columnLabel); }
	public java.sql.Blob getBlob(int columnIndex) throws java.sql.SQLException { return _resultSet.getBlob(columnIndex); }
	/**
	 * Primitive getters such as getBoolean, getByte, getInt and getDouble return false or 0 for
	 * SQL NULL. Call wasNull afterwards to tell a stored 0 from a null.
	 */
	public boolean getBoolean(String columnLabel) throws java.sql.SQLException { return _resultSet.getBoolean(columnLabel); }
	public boolean getBoolean(int columnIndex) throws java.sql.SQLException { return _resultSet.getBoolean(columnIndex); }
	public byte getByte(String columnLabel) throws java.sql.SQLException { return _resultSet.getByte(columnLabel); }
	public byte getByte(int columnIndex) throws java.sql.SQLException { return _resultSet.getByte(columnIndex); }
	public byte[] getBytes(String columnLabel) throws java.sql.SQLException { return _resultSet.getBytes(columnLabel); }
	public byte[] getBytes(int columnIndex) throws java.sql.SQLException { return _resultSet.getBytes(columnIndex); }
	/**
	 * Character streams count characters, not bytes, and follow the same read-before-moving rule
	 * as the byte streams above.
	 */
	public java.io.Reader getCharacterStream(String columnLabel) throws java.sql.SQLException { return _resultSet.getCharacterStream(columnLabel); }
	public java.io.Reader getCharacterStream(int columnIndex) throws java.sql.SQLException { return _resultSet.getCharacterStream(columnIndex); }
	public java.sql.Clob getClob(String columnLabel) throws java.sql.SQLException { return _resultSet.getClob(columnLabel); }
	public java.sql.Clob getClob(int columnIndex) throws java.sql.SQLException { return _resultSet.getClob(columnIndex); }
	/**
	 * The name comes from the wrapped result set, not from BaseRowSet. A driver without named
	 * cursors throws here.
	 */
	public String getCursorName() throws java.sql.SQLException { return _resultSet.getCursorName(); }
	public java.sql.Date getDate(String columnLabel) throws java.sql.SQLException { return _resultSet.getDate(columnLabel); }
	/**
	 * The Calendar forms build the value in the Calendar's time zone when the column stores none.
	 * For example, a UTC Calendar gives midnight UTC of the stored date, whatever zone the JVM
	 * runs in.
	 */
	public java.sql.Date getDate(String columnLabel, java.util.Calendar cal) throws java.sql.SQLException { return _resultSet.getDate(columnLabel, cal); }
	public java.sql.Date getDate(int columnIndex) throws java.sql.SQLException { return _resultSet.getDate(columnIndex); }
	public java.sql.Date getDate(int columnIndex, java.util.Calendar cal) throws java.sql.SQLException { return _resultSet.getDate(columnIndex, cal); }
	public double getDouble(String columnLabel) throws java.sql.SQLException { return _resultSet.getDouble(columnLabel); }
	public double getDouble(int columnIndex) throws java.sql.SQLException { return _resultSet.getDouble(columnIndex); }
	public float getFloat(String columnLabel) throws java.sql.SQLException { return _resultSet.getFloat(columnLabel); }
	public float getFloat(int columnIndex) throws java.sql.SQLException { return _resultSet.getFloat(columnIndex); }
	/**
	 * Holdability is read from the wrapped result set. getType, getConcurrency, getFetchSize and
	 * the other BaseRowSet property getters are not overridden, so they return BaseRowSet's own
	 * fields rather than the result set's values.
	 */
	public int getHoldability() throws java.sql.SQLException { return _resultSet.getHoldability(); }
	public int getInt(String columnLabel) throws java.sql.SQLException { return _resultSet.getInt(columnLabel); }
	public int getInt(int columnIndex) throws java.sql.SQLException { return _resultSet.getInt(columnIndex); }
	public long getLong(String columnLabel) throws java.sql.SQLException { return _resultSet.getLong(columnLabel); }
	public long getLong(int columnIndex) throws java.sql.SQLException { return _resultSet.getLong(columnIndex); }
	/**
	 * The column count, names and types are those of the wrapped result set.
	 */
	public java.sql.ResultSetMetaData getMetaData() throws java.sql.SQLException { return _resultSet.getMetaData(); }
	public java.io.Reader getNCharacterStream(String columnLabel) throws java.sql.SQLException { return _resultSet.getNCharacterStream(columnLabel); }
	public java.io.Reader getNCharacterStream(int columnIndex) throws java.sql.SQLException { return _resultSet.getNCharacterStream(columnIndex); }
	public java.sql.NClob getNClob(String columnLabel) throws java.sql.SQLException { return _resultSet.getNClob(columnLabel); }
	public java.sql.NClob getNClob(int columnIndex) throws java.sql.SQLException { return _resultSet.getNClob(columnIndex); }
	public String getNString(String columnLabel) throws java.sql.SQLException { return _resultSet.getNString(columnLabel); }
	public String getNString(int columnIndex) throws java.sql.SQLException { return _resultSet.getNString(columnIndex); }
	/**
	 * The plain forms map SQL types by the driver's defaults. The Class form converts to the
	 * requested type, and the Map form uses the given type map for user-defined types. The type
	 * map held by BaseRowSet through setTypeMap is not consulted.
	 */
	public Object getObject(String columnLabel) throws java.sql.SQLException { return _resultSet.getObject(columnLabel); }
	public <T> T getObject(String columnLabel, Class<T> type) throws java.sql.SQLException { return _resultSet.getObject(columnLabel, type); }
	public Object getObject(String columnLabel, java.util.Map<String, Class<?>> map) throws java.sql.SQLException { return _resultSet.getObject(columnLabel, map); }
	public Object getObject(int columnIndex) throws java.sql.SQLException { return _resultSet.getObject(columnIndex); }
	public <T> T getObject(int columnIndex, Class<T> type) throws java.sql.SQLException { return _resultSet.getObject(columnIndex, type); }
	public Object getObject(int columnIndex, java.util.Map<String, Class<?>> map) throws java.sql.SQLException { return _resultSet.getObject(columnIndex, map); }
	public java.sql.Ref getRef(String columnLabel) throws java.sql.SQLException { return _resultSet.getRef(columnLabel); }
	public java.sql.Ref getRef(int columnIndex) throws java.sql.SQLException { return _resultSet.getRef(columnIndex); }
	/**
	 * Returns the current row number, starting at 1, or 0 when the cursor is not on a row, as
	 * before the first or after the last row.
	 */
	public int getRow() throws java.sql.SQLException { return _resultSet.getRow(); }
	public java.sql.RowId getRowId(String columnLabel) throws java.sql.SQLException { return _resultSet.getRowId(columnLabel); }
	public java.sql.RowId getRowId(int columnIndex) throws java.sql.SQLException { return _resultSet.getRowId(columnIndex); }
	public java.sql.SQLXML getSQLXML(String columnLabel) throws java.sql.SQLException { return _resultSet.getSQLXML(columnLabel); }
	public java.sql.SQLXML getSQLXML(int columnIndex) throws java.sql.SQLException { return _resultSet.getSQLXML(columnIndex); }
	public short getShort(String columnLabel) throws java.sql.SQLException { return _resultSet.getShort(columnLabel); }
	public short getShort(int columnIndex) throws java.sql.SQLException { return _resultSet.getShort(columnIndex); }
	/**
	 * Returns the statement that produced the wrapped result set. This may be null when the result
	 * set came another way, such as from database metadata. This row set has no statement of its
	 * own.
	 */
	public java.sql.Statement getStatement() throws java.sql.SQLException { return _resultSet.getStatement(); }
	public String getString(String columnLabel) throws java.sql.SQLException { return _resultSet.getString(columnLabel); }
	public String getString(int columnIndex) throws java.sql.SQLException { return _resultSet.getString(columnIndex); }
	public java.sql.Time getTime(String columnLabel) throws java.sql.SQLException { return _resultSet.getTime(columnLabel); }
	public java.sql.Time getTime(String columnLabel, java.util.Calendar cal) throws java.sql.SQLException { return _resultSet.getTime(columnLabel, cal); }
	public java.sql.Time getTime(int columnIndex) throws java.sql.SQLException { return _resultSet.getTime(columnIndex); }
	public java.sql.Time getTime(int columnIndex, java.util.Calendar cal) throws java.sql.SQLException { return _resultSet.getTime(columnIndex, cal); }
	/**
	 * The Timestamp forms behave like the Date and Time forms above, with the Calendar zone
	 * applied in the same way.
	 */
	public java.sql.Timestamp getTimestamp(String columnLabel) throws java.sql.SQLException { return _resultSet.getTimestamp(columnLabel); }
	public java.sql.Timestamp getTimestamp(String columnLabel, java.util.Calendar cal) throws java.sql.SQLException { return _resultSet.getTimestamp(columnLabel, cal); }
	public java.sql.Timestamp getTimestamp(int columnIndex) throws java.sql.SQLException { return _resultSet.getTimestamp(columnIndex); }
	public java.sql.Timestamp getTimestamp(int columnIndex, java.util.Calendar cal) throws java.sql.SQLException { return _resultSet.getTimestamp(columnIndex, cal); }
	/**
	 * Returns null for SQL NULL and throws when the stored text is not a well-formed URL.
	 */
	public java.net.URL getURL(String columnLabel) throws java.sql.SQLException { return _resultSet.getURL(columnLabel); }
	public java.net.URL getURL(int columnIndex) throws java.sql.SQLException { return _resultSet.getURL(columnIndex); }
	/**
	 * Passed through like the other streams. A driver that does not support this getter throws
	 * SQLFeatureNotSupportedException.
	 */
	public java.io.InputStream getUnicodeStream(String columnLabel) throws java.sql.SQLException { return _resultSet.getUnicodeStream(columnLabel); }
	public java.io.InputStream getUnicodeStream(int columnIndex) throws java.sql.SQLException { return _resultSet.getUnicodeStream(columnIndex); }
	/**
	 * Returns only warnings reported on the wrapped result set. Warnings raised by its statement
	 * stay on that statement.
	 */
	public java.sql.SQLWarning getWarnings() throws java.sql.SQLException { return _resultSet.getWarnings(); }
	/**
	 * Writes the insert row's collected values as a new row. The cursor must have reached the
	 * insert row through moveToInsertRow, and a non-nullable column left without a value makes the
	 * call throw.
	 */
	public void insertRow() throws java.sql.SQLException { _resultSet.insertRow(); }
	/**
	 * isAfterLast and isBeforeFirst both return false for an empty result set, which has no rows
	 * to be before or after.
	 */
	public boolean isAfterLast() throws java.sql.SQLException { return _resultSet.isAfterLast(); }
	public boolean isBeforeFirst() throws java.sql.SQLException { return _resultSet.isBeforeFirst(); }
	public boolean isClosed() throws java.sql.SQLException { return _resultSet.isClosed(); }
	public boolean isFirst() throws java.sql.SQLException { return _resultSet.isFirst(); }
	public boolean isLast() throws java.sql.SQLException { return _resultSet.isLast(); }
	/**
	 * isWrapperFor and unwrap answer for the wrapped result set, so unwrap returns what that
	 * result set returns, not this row set.
	 */
	public boolean isWrapperFor(Class<?> iface) throws java.sql.SQLException { return _resultSet.isWrapperFor(iface); }
	public boolean last() throws java.sql.SQLException { return _resultSet.last(); }
	/**
	 * Leaves the insert row and returns to the row the cursor was on before moveToInsertRow. It
	 * has no effect when the cursor is not on the insert row.
	 */
	public void moveToCurrentRow() throws java.sql.SQLException { _resultSet.moveToCurrentRow(); }
	/**
	 * The insert row is a buffer: the update methods fill it, insertRow writes it, and the
	 * previous position is kept for moveToCurrentRow.
	 */
	public void moveToInsertRow() throws java.sql.SQLException { _resultSet.moveToInsertRow(); }
	/**
	 * A result set starts before its first row, so next must run before the first read. It returns
	 * false once past the last row, or at once on an empty result set.
	 */
	public boolean next() throws java.sql.SQLException { return _resultSet.next(); }
	public boolean previous() throws java.sql.SQLException { return _resultSet.previous(); }
	/**
	 * Reloads the current row from the database, losing any column updates not yet written by
	 * updateRow. It throws on the insert row.
	 */
	public void refreshRow() throws java.sql.SQLException { _resultSet.refreshRow(); }
	/**
	 * Moves by a signed count from the current row. For example, relative(2) on row 3 goes to row
	 * 5, relative(-1) goes to row 2 and relative(0) stays put. A count past either end leaves the
	 * cursor off the rows and returns false.
	 */
	public boolean relative(int rows) throws java.sql.SQLException { return _resultSet.relative(rows); }
	/**
	 * rowDeleted, rowInserted and rowUpdated report changes to the current row only as far as the
	 * driver detects them.
	 */
	public boolean rowDeleted() throws java.sql.SQLException { return _resultSet.rowDeleted(); }
	public boolean rowInserted() throws java.sql.SQLException { return _resultSet.rowInserted(); }
	public boolean rowUpdated() throws java.sql.SQLException { return _resultSet.rowUpdated(); }
	public <T> T unwrap(Class<T> iface) throws java.sql.SQLException { return _resultSet.unwrap(iface); }
	/**
	 * Each update method changes a column of the current row or the insert row in the wrapped
	 * result set only. The database sees the change after updateRow or insertRow.
	 */
	public void updateArray(String columnLabel, java.sql.Array x) throws java.sql.SQLException { _resultSet.updateArray(columnLabel, x); }
	public void updateArray(int columnIndex, java.sql.Array x) throws java.sql.SQLException { _resultSet.updateArray(columnIndex, x); }
	/**
	 * Stream updates without a length read until the stream ends. The int and long forms read
	 * exactly that many bytes, so length 10 takes the first 10 bytes.
	 */
	public void updateAsciiStream(String columnLabel, java.io.InputStream x) throws java.sql.SQLException { _resultSet.updateAsciiStream(columnLabel, x); }
	public void updateAsciiStream(String columnLabel, java.io.InputStream x, int length) throws java.sql.SQLException { _resultSet.updateAsciiStream(columnLabel, x, length); }
	public void updateAsciiStream(String columnLabel, java.io.InputStream x, long length) throws java.sql.SQLException { _resultSet.updateAsciiStream(columnLabel, x, length); }
	public void updateAsciiStream(int columnIndex, java.io.InputStream x) throws java.sql.SQLException { _resultSet.updateAsciiStream(columnIndex, x); }
	public void updateAsciiStream(int columnIndex, java.io.InputStream x, int length) throws java.sql.SQLException { _resultSet.updateAsciiStream(columnIndex, x, length); }
	public void updateAsciiStream(int columnIndex, java.io.InputStream x, long length) throws java.sql.SQLException { _resultSet.updateAsciiStream(columnIndex, x, length); }
	public void updateBigDecimal(String columnLabel, java.math.BigDecimal x) throws java.sql.SQLException { _resultSet.updateBigDecimal(columnLabel, x); }
	public void updateBigDecimal(int columnIndex, java.math.BigDecimal x) throws java.sql.SQLException { _resultSet.updateBigDecimal(columnIndex, x); }
	/**
	 * Binary streams follow the same length rule as the ASCII streams above.
	 */
	public void updateBinaryStream(String columnLabel, java.io.InputStream x) throws java.sql.SQLException { _resultSet.updateBinaryStream(columnLabel, x); }
	public void updateBinaryStream(String columnLabel, java.io.InputStream x, int length) throws java.sql.SQLException { _resultSet.updateBinaryStream(columnLabel, x, length); }
	public void updateBinaryStream(String columnLabel, java.io.InputStream x, long length) throws java.sql.SQLException { _resultSet.updateBinaryStream(columnLabel, x, length); }
	public void updateBinaryStream(int columnIndex, java.io.InputStream x) throws java.sql.SQLException { _resultSet.updateBinaryStream(columnIndex, x); }
	public void updateBinaryStream(int columnIndex, java.io.InputStream x, int length) throws java.sql.SQLException { _resultSet.updateBinaryStream(columnIndex, x, length); }
	public void updateBinaryStream(int columnIndex, java.io.InputStream x, long length) throws java.sql.SQLException { _resultSet.updateBinaryStream(columnIndex, x, length); }
	/**
	 * The Blob forms take a Blob object; the stream forms read the bytes from the stream, with the
	 * long form taking the given byte count.
	 */
	public void updateBlob(String columnLabel, java.sql.Blob x) throws java.sql.SQLException { _resultSet.updateBlob(columnLabel, x); }
	public void updateBlob(String columnLabel, java.io.InputStream inputStream) throws java.sql.SQLException { _resultSet.updateBlob(columnLabel, inputStream); }
	public void updateBlob(String columnLabel, java.io.InputStream inputStream, long length) throws java.sql.SQLException { _resultSet.updateBlob(columnLabel, inputStream, length); }
	public void updateBlob(int columnIndex, java.sql.Blob x) throws java.sql.SQLException { _resultSet.updateBlob(columnIndex, x); }
	public void updateBlob(int columnIndex, java.io.InputStream inputStream) throws java.sql.SQLException { _resultSet.updateBlob(columnIndex, inputStream); }
	public void updateBlob(int columnIndex, java.io.InputStream inputStream, long length) throws java.sql.SQLException { _resultSet.updateBlob(columnIndex, inputStream, length); }
	public void updateBoolean(String columnLabel, boolean x) throws java.sql.SQLException { _resultSet.updateBoolean(columnLabel, x); }
	public void updateBoolean(int columnIndex, boolean x) throws java.sql.SQLException { _resultSet.updateBoolean(columnIndex, x); }
	public void updateByte(String columnLabel, byte x) throws java.sql.SQLException { _resultSet.updateByte(columnLabel, x); }
	public void updateByte(int columnIndex, byte x) throws java.sql.SQLException { _resultSet.updateByte(columnIndex, x); }
	public void updateBytes(String columnLabel, byte[] x) throws java.sql.SQLException { _resultSet.updateBytes(columnLabel, x); }
	public void updateBytes(int columnIndex, byte[] x) throws java.sql.SQLException { _resultSet.updateBytes(columnIndex, x); }
	/**
	 * The lengths in the character-stream, Clob and NClob updates count characters, not bytes.
	 */
	public void updateCharacterStream(String columnLabel, java.io.Reader reader) throws java.sql.SQLException { _resultSet.updateCharacterStream(columnLabel, reader); }
	public void updateCharacterStream(String columnLabel, java.io.Reader reader, int length) throws java.sql.SQLException { _resultSet.updateCharacterStream(columnLabel, reader, length); }
	public void updateCharacterStream(String columnLabel, java.io.Reader reader, long length) throws java.sql.SQLException { _resultSet.updateCharacterStream(columnLabel, reader, length); }
	public void updateCharacterStream(int columnIndex, java.io.Reader x) throws java.sql.SQLException { _resultSet.updateCharacterStream(columnIndex, x); }
	public void updateCharacterStream(int columnIndex, java.io.Reader x, int length) throws java.sql.SQLException { _resultSet.updateCharacterStream(columnIndex, x, length); }
	public void updateCharacterStream(int columnIndex, java.io.Reader x, long length) throws java.sql.SQLException { _resultSet.updateCharacterStream(columnIndex, x, length); }
	public void updateClob(String columnLabel, java.sql.Clob x) throws java.sql.SQLException { _resultSet.updateClob(columnLabel, x); }
	public void updateClob(String columnLabel, java.io.Reader reader) throws java.sql.SQLException { _resultSet.updateClob(columnLabel, reader); }
	public void updateClob(String columnLabel, java.io.Reader reader, long length) throws java.sql.SQLException { _resultSet.updateClob(columnLabel, reader, length); }
	public void updateClob(int columnIndex, java.sql.Clob x) throws java.sql.SQLException { _resultSet.updateClob(columnIndex, x); }
	public void updateClob(int columnIndex, java.io.Reader reader) throws java.sql.SQLException { _resultSet.updateClob(columnIndex, reader); }
	public void updateClob(int columnIndex, java.io.Reader reader, long length) throws java.sql.SQLException { _resultSet.updateClob(columnIndex, reader, length); }
	/**
	 * The Date, Time and Timestamp updates have no Calendar form here, so the driver applies its
	 * default time zone.
	 */
	public void updateDate(String columnLabel, java.sql.Date x) throws java.sql.SQLException { _resultSet.updateDate(columnLabel, x); }
	public void updateDate(int columnIndex, java.sql.Date x) throws java.sql.SQLException { _resultSet.updateDate(columnIndex, x); }
	public void updateDouble(String columnLabel, double x) throws java.sql.SQLException { _resultSet.updateDouble(columnLabel, x); }
	public void updateDouble(int columnIndex, double x) throws java.sql.SQLException { _resultSet.updateDouble(columnIndex, x); }
	public void updateFloat(String columnLabel, float x) throws java.sql.SQLException { _resultSet.updateFloat(columnLabel, x); }
	public void updateFloat(int columnIndex, float x) throws java.sql.SQLException { _resultSet.updateFloat(columnIndex, x); }
	public void updateInt(String columnLabel, int x) throws java.sql.SQLException { _resultSet.updateInt(columnLabel, x); }
	public void updateInt(int columnIndex, int x) throws java.sql.SQLException { _resultSet.updateInt(columnIndex, x); }
	public void updateLong(String columnLabel, long x) throws java.sql.SQLException { _resultSet.updateLong(columnLabel, x); }
	public void updateLong(int columnIndex, long x) throws java.sql.SQLException { _resultSet.updateLong(columnIndex, x); }
	public void updateNCharacterStream(String columnLabel, java.io.Reader reader) throws java.sql.SQLException { _resultSet.updateNCharacterStream(columnLabel, reader); }
	public void updateNCharacterStream(String columnLabel, java.io.Reader reader, long length) throws java.sql.SQLException { _resultSet.updateNCharacterStream(columnLabel, reader, length); }
	public void updateNCharacterStream(int columnIndex, java.io.Reader x) throws java.sql.SQLException { _resultSet.updateNCharacterStream(columnIndex, x); }
	public void updateNCharacterStream(int columnIndex, java.io.Reader x, long length) throws java.sql.SQLException { _resultSet.updateNCharacterStream(columnIndex, x, length); }
	public void updateNClob(String columnLabel, java.sql.NClob nClob) throws java.sql.SQLException { _resultSet.updateNClob(columnLabel, nClob); }
	public void updateNClob(String columnLabel, java.io.Reader reader) throws java.sql.SQLException { _resultSet.updateNClob(columnLabel, reader); }
	public void updateNClob(String columnLabel, java.io.Reader reader, long length) throws java.sql.SQLException { _resultSet.updateNClob(columnLabel, reader, length); }
	public void updateNClob(int columnIndex, java.sql.NClob nClob) throws java.sql.SQLException { _resultSet.updateNClob(columnIndex, nClob); }
	public void updateNClob(int columnIndex, java.io.Reader reader) throws java.sql.SQLException { _resultSet.updateNClob(columnIndex, reader); }
	public void updateNClob(int columnIndex, java.io.Reader reader, long length) throws java.sql.SQLException { _resultSet.updateNClob(columnIndex, reader, length); }
	/**
	 * updateNString and the N-prefixed stream and NClob updates are for national character
	 * columns.
	 */
	public void updateNString(String columnLabel, String nString) throws java.sql.SQLException { _resultSet.updateNString(columnLabel, nString); }
	public void updateNString(int columnIndex, String nString) throws java.sql.SQLException { _resultSet.updateNString(columnIndex, nString); }
	/**
	 * Sets the column to SQL NULL in the pending row. This is how to store NULL in a column whose
	 * getter returns a primitive, such as getInt.
	 */
	public void updateNull(String columnLabel) throws java.sql.SQLException { _resultSet.updateNull(columnLabel); }
	public void updateNull(int columnIndex) throws java.sql.SQLException { _resultSet.updateNull(columnIndex); }
	/**
	 * In the scaleOrLength forms, the number is the digits after the decimal point for DECIMAL and
	 * NUMERIC values, or the data length for InputStream and Reader values. Other types ignore it.
	 */
	public void updateObject(String columnLabel, Object x) throws java.sql.SQLException { _resultSet.updateObject(columnLabel, x); }
	public void updateObject(String columnLabel, Object x, int scaleOrLength) throws java.sql.SQLException { _resultSet.updateObject(columnLabel, x, scaleOrLength); }
	public void updateObject(int columnIndex, Object x) throws java.sql.SQLException { _resultSet.updateObject(columnIndex, x); }
	public void updateObject(int columnIndex, Object x, int scaleOrLength) throws java.sql.SQLException { _resultSet.updateObject(columnIndex, x, scaleOrLength); }
	public void updateRef(String columnLabel, java.sql.Ref x) throws java.sql.SQLException { _resultSet.updateRef(columnLabel, x); }
	public void updateRef(int columnIndex, java.sql.Ref x) throws java.sql.SQLException { _resultSet.updateRef(columnIndex, x); }
	/**
	 * Writes the current row's pending column updates to the database. It throws on the insert
	 * row, and the updates are lost if the cursor moves before this call.
	 */
	public void updateRow() throws java.sql.SQLException { _resultSet.updateRow(); }
	public void updateRowId(String columnLabel, java.sql.RowId x) throws java.sql.SQLException { _resultSet.updateRowId(columnLabel, x); }
	public void updateRowId(int columnIndex, java.sql.RowId x) throws java.sql.SQLException { _resultSet.updateRowId(columnIndex, x); }
	public void updateSQLXML(String columnLabel, java.sql.SQLXML xmlObject) throws java.sql.SQLException { _resultSet.updateSQLXML(columnLabel, xmlObject); }
	public void updateSQLXML(int columnIndex, java.sql.SQLXML xmlObject) throws java.sql.SQLException { _resultSet.updateSQLXML(columnIndex, xmlObject); }
	public void updateShort(String columnLabel, short x) throws java.sql.SQLException { _resultSet.updateShort(columnLabel, x); }
	public void updateShort(int columnIndex, short x) throws java.sql.SQLException { _resultSet.updateShort(columnIndex, x); }
	/**
	 * A null String passed here stores SQL NULL, the same as updateNull.
	 */
	public void updateString(String columnLabel, String x) throws java.sql.SQLException { _resultSet.updateString(columnLabel, x); }
	public void updateString(int columnIndex, String x) throws java.sql.SQLException { _resultSet.updateString(columnIndex, x); }
	public void updateTime(String columnLabel, java.sql.Time x) throws java.sql.SQLException { _resultSet.updateTime(columnLabel, x); }
	public void updateTime(int columnIndex, java.sql.Time x) throws java.sql.SQLException { _resultSet.updateTime(columnIndex, x); }
	public void updateTimestamp(String columnLabel, java.sql.Timestamp x) throws java.sql.SQLException { _resultSet.updateTimestamp(columnLabel, x); }
	public void updateTimestamp(int columnIndex, java.sql.Timestamp x) throws java.sql.SQLException { _resultSet.updateTimestamp(columnIndex, x); }
	/**
	 * Reports on the last column read from the wrapped result set by any holder of it. For
	 * example, getInt returning 0 followed by wasNull returning true means the column was SQL
	 * NULL, so call it right after the getter it checks.
	 */
	public boolean wasNull() throws java.sql.SQLException { return _resultSet.wasNull(); }
}
