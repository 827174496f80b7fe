/*
 * Passes each JDBC ResultSet operation on to the one result set held in _component, returns its
 * result and lets its SQLException through unchanged. A subclass can then override only the calls
 * it wants to alter and inherit plain delegation for the rest. The wrapped set holds all state:
 * cursor position, the current row, pending updates and warnings. Calls made through the decorator
 * and calls made directly on the wrapped object therefore see the same row. Calls follow JDBC's
 * own order: move the cursor with next or a positioning method before reading columns, and call
 * wasNull only right after a getter.
 */
package com.ralnoro.iquery.execution;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * Base decorator that forwards every ResultSet call to the wrapped result set.
 */
public abstract class ResultSetDecorator implements ResultSet {

    /**
     * The wrapped result set. It is protected and not final, so subclasses read it directly and
     * may replace it. Nothing checks it for null, so a null here makes every forwarded call fail
     * with a NullPointerException on first use.
     */
    protected ResultSet _component;

    /**
     * Keeps the reference as given, with no check or copy. The throws clause is declared, but
     * nothing in this body can raise SQLException.
     */
    public ResultSetDecorator(ResultSet rs) throws SQLException {
        _component = rs;
    }

    /**
     * The wrapped driver resolves column labels. Under JDBC a label is the AS alias when one is
     * given and the column name otherwise, and getter lookups by label ignore case.
     */
    public Object getObject(String columnLabel) throws SQLException {
        return _component.getObject(columnLabel);
    }

    /**
     * Column indexes are 1-based under JDBC, so the first column is getObject(1). An index of 0 or
     * one past the column count is invalid and raises SQLException.
     */
    public Object getObject(int columnIndex) throws SQLException {
        return _component.getObject(columnIndex);
    }

    /**
     * The raw Map pairs SQL type names with Java classes for custom-type mapping. It goes to the
     * wrapped set with no type check of its entries.
     */
    public Object getObject(int columnIndex, Map map) throws SQLException {
        return _component.getObject(columnIndex, map);
    }

    public Object getObject(String columnLabel, Map map) throws SQLException {
        return _component.getObject(columnLabel, map);
    }

    public boolean getBoolean(String columnLabel) throws SQLException {
        return _component.getBoolean(columnLabel);
    }

    /**
     * For SQL NULL the primitive getters return false or 0, so a caller must call wasNull right
     * after the read to tell NULL from a real false or zero.
     */
    public boolean getBoolean(int columnIndex) throws SQLException {
        return _component.getBoolean(columnIndex);
    }

    public byte getByte(int columnIndex) throws SQLException {
        return _component.getByte(columnIndex);
    }

    public byte getByte(String columnLabel) throws SQLException {
        return _component.getByte(columnLabel);
    }

    public short getShort(String columnLabel) throws SQLException {
        return _component.getShort(columnLabel);
    }

    public short getShort(int columnIndex) throws SQLException {
        return _component.getShort(columnIndex);
    }

    /**
     * A NULL quantity and a stored quantity of 0 both read back as 0 here. Only a wasNull call
     * made immediately afterwards tells them apart.
     */
    public int getInt(int columnIndex) throws SQLException {
        return _component.getInt(columnIndex);
    }

    public int getInt(String columnLabel) throws SQLException {
        return _component.getInt(columnLabel);
    }

    public long getLong(int columnIndex) throws SQLException {
        return _component.getLong(columnIndex);
    }

    public long getLong(String columnLabel) throws SQLException {
        return _component.getLong(columnLabel);
    }

    public float getFloat(int columnIndex) throws SQLException {
        return _component.getFloat(columnIndex);
    }

    public float getFloat(String columnLabel) throws SQLException {
        return _component.getFloat(columnLabel);
    }

    public double getDouble(String columnLabel) throws SQLException {
        return _component.getDouble(columnLabel);
    }

    public double getDouble(int columnIndex) throws SQLException {
        return _component.getDouble(columnIndex);
    }

    public byte[] getBytes(String columnLabel) throws SQLException {
        return _component.getBytes(columnLabel);
    }

    public byte[] getBytes(int columnIndex) throws SQLException {
        return _component.getBytes(columnIndex);
    }

    /**
     * The cursor starts before the first row, so next must be called once before any getter. It
     * returns false once the cursor moves past the last row; an empty set returns false on the
     * first call. Because the cursor lives in the wrapped set, every column read through this
     * decorator sees the row reached here.
     */
    public boolean next() throws SQLException {
        return _component.next();
    }

    public URL getURL(String columnLabel) throws SQLException {
        return _component.getURL(columnLabel);
    }

    public URL getURL(int columnIndex) throws SQLException {
        return _component.getURL(columnIndex);
    }

    /**
     * Returns TYPE_FORWARD_ONLY, TYPE_SCROLL_INSENSITIVE or TYPE_SCROLL_SENSITIVE. On a
     * forward-only set, JDBC has previous, first, last, absolute, relative, beforeFirst and
     * afterLast throw SQLException.
     */
    public int getType() throws SQLException {
        return _component.getType();
    }

    public boolean previous() throws SQLException {
        return _component.previous();
    }

    /**
     * Closes the wrapped result set itself, so the underlying set becomes unusable for anyone
     * holding it, not only for this decorator. The decorator keeps no local state of its own to
     * reset.
     */
    public void close() throws SQLException {
        _component.close();
    }

    public String getString(int columnIndex) throws SQLException {
        return _component.getString(columnIndex);
    }

    public String getString(String columnLabel) throws SQLException {
        return _component.getString(columnLabel);
    }

    public Ref getRef(String columnLabel) throws SQLException {
        return _component.getRef(columnLabel);
    }

    public Ref getRef(int columnIndex) throws SQLException {
        return _component.getRef(columnIndex);
    }

    /**
     * The Calendar supplies the time zone the driver uses to build the Time value when the
     * database stores none. The overloads without a Calendar use the default zone of the JVM.
     */
    public Time getTime(int columnIndex, Calendar cal) throws SQLException {
        return _component.getTime(columnIndex, cal);
    }

    public Time getTime(String columnLabel, Calendar cal) throws SQLException {
        return _component.getTime(columnLabel, cal);
    }

    public Time getTime(String columnLabel) throws SQLException {
        return _component.getTime(columnLabel);
    }

    public Time getTime(int columnIndex) throws SQLException {
        return _component.getTime(columnIndex);
    }

    public Date getDate(String columnLabel, Calendar cal) throws SQLException {
        return _component.getDate(columnLabel, cal);
    }

    public Date getDate(int columnIndex, Calendar cal) throws SQLException {
        return _component.getDate(columnIndex, cal);
    }

    public Date getDate(String columnLabel) throws SQLException {
        return _component.getDate(columnLabel);
    }

    public Date getDate(int columnIndex) throws SQLException {
        return _component.getDate(columnIndex);
    }

    /**
     * Reports on the most recent getter call on the wrapped set, whether it went through this
     * decorator or not. Any other column read between the getter and this call changes the answer.
     */
    public boolean wasNull() throws SQLException {
        return _component.wasNull();
    }

    public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
        return _component.getBigDecimal(columnLabel);
    }

    /**
     * Deprecated in JDBC but required by the interface. scale is the number of digits kept after
     * the decimal point.
     */
    public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
        return _component.getBigDecimal(columnLabel, scale);
    }

    /**
     * This form returns the value at its full precision. The deprecated form above instead asks
     * for a fixed number of digits after the point.
     */
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
        return _component.getBigDecimal(columnIndex);
    }

    /**
     * Same deprecated scale rule as the label form above: a scale of 2 asks for a value such as
     * 12.345 to come back with two digits after the point. The rounding used is left to the
     * driver.
     */
    public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
        return _component.getBigDecimal(columnIndex, scale);
    }

    /**
     * The Calendar gives the time zone for building the Timestamp when the column carries none.
     * Without it the driver uses the default zone of the JVM.
     */
    public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
        return _component.getTimestamp(columnIndex, cal);
    }

    public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
        return _component.getTimestamp(columnLabel, cal);
    }

    public Timestamp getTimestamp(String columnLabel) throws SQLException {
        return _component.getTimestamp(columnLabel);
    }

    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        return _component.getTimestamp(columnIndex);
    }

    /**
     * The returned stream is owned by the wrapped set. Under JDBC it must be read fully before any
     * other column of the row is read, because the next getter call closes it.
     */
    public InputStream getAsciiStream(String columnLabel) throws SQLException {
        return _component.getAsciiStream(columnLabel);
    }

    public InputStream getAsciiStream(int columnIndex) throws SQLException {
        return _component.getAsciiStream(columnIndex);
    }

    /**
     * getUnicodeStream is deprecated in JDBC in favour of getCharacterStream. It is still
     * forwarded because the interface requires it.
     */
    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
        return _component.getUnicodeStream(columnIndex);
    }

    public InputStream getUnicodeStream(String columnLabel) throws SQLException {
        return _component.getUnicodeStream(columnLabel);
    }

    /**
     * Read the returned bytes fully before calling any other getter on this row, because under
     * JDBC the next getter call implicitly closes the stream.
     */
    public InputStream getBinaryStream(int columnIndex) throws SQLException {
        return _component.getBinaryStream(columnIndex);
    }

    public InputStream getBinaryStream(String columnLabel) throws SQLException {
        return _component.getBinaryStream(columnLabel);
    }

    /**
     * Warnings build up on the wrapped set until clearWarnings is called or a new row is read.
     * Only the first warning is returned; later ones are chained from it through getNextWarning,
     * and null means none.
     */
    public SQLWarning getWarnings() throws SQLException {
        return _component.getWarnings();
    }

    public void clearWarnings() throws SQLException {
        _component.clearWarnings();
    }

    public String getCursorName() throws SQLException {
        return _component.getCursorName();
    }

    /**
     * Returns the wrapped set's metadata object as it is. Its column counts, names and types
     * describe the wrapped set, not any change a subclass makes to the values it returns.
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        return _component.getMetaData();
    }

    /**
     * Maps a label to its 1-based index. If two columns share a label, JDBC returns the first
     * match, for example index 2 when columns 2 and 5 are both labelled ID.
     */
    public int findColumn(String columnLabel) throws SQLException {
        return _component.findColumn(columnLabel);
    }

    public Reader getCharacterStream(int columnIndex) throws SQLException {
        return _component.getCharacterStream(columnIndex);
    }

    public Reader getCharacterStream(String columnLabel) throws SQLException {
        return _component.getCharacterStream(columnLabel);
    }

    /**
     * Returns false for an empty result set even though next has not yet been called. A caller can
     * therefore test for rows without moving the cursor.
     */
    public boolean isBeforeFirst() throws SQLException {
        return _component.isBeforeFirst();
    }

    public boolean isAfterLast() throws SQLException {
        return _component.isAfterLast();
    }

    public boolean isFirst() throws SQLException {
        return _component.isFirst();
    }

    public boolean isLast() throws SQLException {
        return _component.isLast();
    }

    public void beforeFirst() throws SQLException {
        _component.beforeFirst();
    }

    public void afterLast() throws SQLException {
        _component.afterLast();
    }

    /**
     * first and last return false when the result set holds no rows, and no valid current row is
     * then available for reading.
     */
    public boolean first() throws SQLException {
        return _component.first();
    }

    public boolean last() throws SQLException {
        return _component.last();
    }

    /**
     * Rows are numbered from 1. The result is 0 when there is no current row, for example before
     * the first row, after the last, or on the insert row.
     */
    public int getRow() throws SQLException {
        return _component.getRow();
    }

    /**
     * In JDBC a negative row counts from the end, so absolute(-1) lands on the last row. The
     * value passes through untouched.
     */
    public boolean absolute(int row) throws SQLException {
        return _component.absolute(row);
    }

    public boolean relative(int rows) throws SQLException {
        // Moves from the current row: relative(1) acts like next, relative(-1) like previous, and
        // relative(0) leaves the cursor where it is. Moving past either end puts the cursor before
        // the first or after the last row and returns false.
        return _component.relative(rows);
    }

    public void setFetchDirection(int direction) throws SQLException {
        _component.setFetchDirection(direction);
    }

    public int getFetchDirection() throws SQLException {
        return _component.getFetchDirection();
    }

    /**
     * The fetch size is only a hint to the wrapped driver about how many rows to pull per round
     * trip. A value of 0 lets the driver choose.
     */
    public void setFetchSize(int rows) throws SQLException {
        _component.setFetchSize(rows);
    }

    public int getFetchSize() throws SQLException {
        return _component.getFetchSize();
    }

    /**
     * CONCUR_READ_ONLY means the update, insertRow, updateRow and deleteRow calls below raise
     * SQLException under JDBC. CONCUR_UPDATABLE allows them.
     */
    public int getConcurrency() throws SQLException {
        return _component.getConcurrency();
    }

    public boolean rowUpdated() throws SQLException {
        return _component.rowUpdated();
    }

    public boolean rowInserted() throws SQLException {
        return _component.rowInserted();
    }

    public boolean rowDeleted() throws SQLException {
        return _component.rowDeleted();
    }

    /**
     * The update methods change only the current row, or the insert row, in the wrapped set's
     * buffer. Nothing reaches the database until updateRow or insertRow is called.
     */
    public void updateNull(String columnLabel) throws SQLException {
        _component.updateNull(columnLabel);
    }

    public void updateNull(int columnIndex) throws SQLException {
        _component.updateNull(columnIndex);
    }

    public void updateBoolean(String columnLabel, boolean x) throws SQLException {
        _component.updateBoolean(columnLabel, x);
    }

    public void updateBoolean(int columnIndex, boolean x) throws SQLException {
        _component.updateBoolean(columnIndex, x);
    }

    public void updateByte(int columnIndex, byte x) throws SQLException {
        _component.updateByte(columnIndex, x);
    }

    public void updateByte(String columnLabel, byte x) throws SQLException {
        _component.updateByte(columnLabel, x);
    }

    public void updateShort(int columnIndex, short x) throws SQLException {
        _component.updateShort(columnIndex, x);
    }

    public void updateShort(String columnLabel, short x) throws SQLException {
        _component.updateShort(columnLabel, x);
    }

    public void updateInt(String columnLabel, int x) throws SQLException {
        _component.updateInt(columnLabel, x);
    }

    public void updateInt(int columnIndex, int x) throws SQLException {
        _component.updateInt(columnIndex, x);
    }

    public void updateLong(String columnLabel, long x) throws SQLException {
        _component.updateLong(columnLabel, x);
    }

    public void updateLong(int columnIndex, long x) throws SQLException {
        _component.updateLong(columnIndex, x);
    }

    public void updateFloat(String columnLabel, float x) throws SQLException {
        _component.updateFloat(columnLabel, x);
    }

    public void updateFloat(int columnIndex, float x) throws SQLException {
        _component.updateFloat(columnIndex, x);
    }

    public void updateDouble(int columnIndex, double x) throws SQLException {
        _component.updateDouble(columnIndex, x);
    }

    public void updateDouble(String columnLabel, double x) throws SQLException {
        _component.updateDouble(columnLabel, x);
    }

    public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
        _component.updateBigDecimal(columnIndex, x);
    }

    public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
        _component.updateBigDecimal(columnLabel, x);
    }

    public void updateString(String columnLabel, String x) throws SQLException {
        _component.updateString(columnLabel, x);
    }

    public void updateString(int columnIndex, String x) throws SQLException {
        _component.updateString(columnIndex, x);
    }

    public void updateBytes(int columnIndex, byte[] x) throws SQLException {
        _component.updateBytes(columnIndex, x);
    }

    public void updateBytes(String columnLabel, byte[] x) throws SQLException {
        _component.updateBytes(columnLabel, x);
    }

    public void updateDate(int columnIndex, Date x) throws SQLException {
        _component.updateDate(columnIndex, x);
    }

    public void updateDate(String columnLabel, Date x) throws SQLException {
        _component.updateDate(columnLabel, x);
    }

    public void updateTime(int columnIndex, Time x) throws SQLException {
        _component.updateTime(columnIndex, x);
    }

    public void updateTime(String columnLabel, Time x) throws SQLException {
        _component.updateTime(columnLabel, x);
    }

    public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
        _component.updateTimestamp(columnLabel, x);
    }

    public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
        _component.updateTimestamp(columnIndex, x);
    }

    /**
     * length is the stream length, passed through unchecked.
     */
    public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
        _component.updateAsciiStream(columnLabel, x, length);
    }

    /**
     * The int length is the number of bytes to read from the stream. It is passed through
     * unchecked, like the label form above.
     */
    public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
        _component.updateAsciiStream(columnIndex, x, length);
    }

    public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
        _component.updateBinaryStream(columnIndex, x, length);
    }

    public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
        _component.updateBinaryStream(columnLabel, x, length);
    }

    public void updateCharacterStream(String columnLabel, Reader reader, int length) throws SQLException {
        _component.updateCharacterStream(columnLabel, reader, length);
    }

    public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
        _component.updateCharacterStream(columnIndex, x, length);
    }

    /**
     * Without a scale argument, the driver picks the target SQL type from the Java class of x.
     */
    public void updateObject(String columnLabel, Object x) throws SQLException {
        _component.updateObject(columnLabel, x);
    }

    /**
     * scaleOrLength is the scale. In JDBC it applies to DECIMAL and NUMERIC targets and is ignored for
     * other types.
     */
    public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
        _component.updateObject(columnIndex, x, scaleOrLength);
    }

    public void updateObject(int columnIndex, Object x) throws SQLException {
        _component.updateObject(columnIndex, x);
    }

    /**
     * Same scale rule as the index form above. With a scale of 2, a value of 3.14159 for a DECIMAL
     * column is stored with two digits after the point.
     */
    public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
        _component.updateObject(columnLabel, x, scaleOrLength);
    }

    /**
     * Writes the insert row built after moveToInsertRow. JDBC raises SQLException if any
     * non-nullable column of the insert row still lacks a non-null value, or if the cursor is not
     * on the insert row.
     */
    public void insertRow() throws SQLException {
        _component.insertRow();
    }

    /**
     * Sends the pending column updates of the current row to the database. It cannot be called
     * while the cursor is on the insert row.
     */
    public void updateRow() throws SQLException {
        _component.updateRow();
    }

    public void deleteRow() throws SQLException {
        _component.deleteRow();
    }

    public void refreshRow() throws SQLException {
        _component.refreshRow();
    }

    /**
     * Discards pending updates only if called before updateRow; once updateRow has run there is
     * nothing left to undo.
     */
    public void cancelRowUpdates() throws SQLException {
        _component.cancelRowUpdates();
    }

    /**
     * Call order: moveToInsertRow, then the update methods for each column, then insertRow, then
     * moveToCurrentRow to return to the row the cursor was on before.
     */
    public void moveToInsertRow() throws SQLException {
        _component.moveToInsertRow();
    }

    public void moveToCurrentRow() throws SQLException {
        _component.moveToCurrentRow();
    }

    /**
     * Returns the Statement that produced the wrapped set. JDBC allows null when the set was
     * produced some other way, such as by a database metadata call.
     */
    public Statement getStatement() throws SQLException {
        return _component.getStatement();
    }

    public Blob getBlob(String columnLabel) throws SQLException {
        return _component.getBlob(columnLabel);
    }

    public Blob getBlob(int columnIndex) throws SQLException {
        return _component.getBlob(columnIndex);
    }

    public Clob getClob(int columnIndex) throws SQLException {
        return _component.getClob(columnIndex);
    }

    public Clob getClob(String columnLabel) throws SQLException {
        return _component.getClob(columnLabel);
    }

    public Array getArray(int columnIndex) throws SQLException {
        return _component.getArray(columnIndex);
    }

    public Array getArray(String columnLabel) throws SQLException {
        return _component.getArray(columnLabel);
    }

    public void updateRef(int columnIndex, Ref x) throws SQLException {
        _component.updateRef(columnIndex, x);
    }

    public void updateRef(String columnLabel, Ref x) throws SQLException {
        _component.updateRef(columnLabel, x);
    }

    public void updateBlob(String columnLabel, Blob x) throws SQLException {
        _component.updateBlob(columnLabel, x);
    }

    public void updateBlob(int columnIndex, Blob x) throws SQLException {
        _component.updateBlob(columnIndex, x);
    }

    public void updateClob(String columnLabel, Clob x) throws SQLException {
        _component.updateClob(columnLabel, x);
    }

    public void updateClob(int columnIndex, Clob x) throws SQLException {
        _component.updateClob(columnIndex, x);
    }

    public void updateArray(String columnLabel, Array x) throws SQLException {
        _component.updateArray(columnLabel, x);
    }

    public void updateArray(int columnIndex, Array x) throws SQLException {
        _component.updateArray(columnIndex, x);
    }

    // JDBC 4 and later methods, forwarded like the others.
    public int getHoldability() throws SQLException {
        // Returns HOLD_CURSORS_OVER_COMMIT or CLOSE_CURSORS_AT_COMMIT. This tells whether the
        // wrapped set stays open after its transaction commits.
        return _component.getHoldability();
    }

    public Reader getNCharacterStream(String columnLabel) throws SQLException {
        return _component.getNCharacterStream(columnLabel);
    }

    public Reader getNCharacterStream(int columnIndex) throws SQLException {
        return _component.getNCharacterStream(columnIndex);
    }

    public NClob getNClob(String columnLabel) throws SQLException {
        return _component.getNClob(columnLabel);
    }

    public NClob getNClob(int columnIndex) throws SQLException {
        return _component.getNClob(columnIndex);
    }

    public String getNString(String columnLabel) throws SQLException {
        return _component.getNString(columnLabel);
    }

    public String getNString(int columnIndex) throws SQLException {
        return _component.getNString(columnIndex);
    }

    /**
     * Asks the driver to convert the column straight to the given class; for example, getObject(1,
     * Long.class) yields a Long. SQLException is raised if the conversion is unsupported or type
     * is null.
     */
    public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
        return _component.getObject(columnLabel, type);
    }

    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
        return _component.getObject(columnIndex, type);
    }

    public RowId getRowId(String columnLabel) throws SQLException {
        return _component.getRowId(columnLabel);
    }

    public RowId getRowId(int columnIndex) throws SQLException {
        return _component.getRowId(columnIndex);
    }

    public SQLXML getSQLXML(String columnLabel) throws SQLException {
        return _component.getSQLXML(columnLabel);
    }

    public SQLXML getSQLXML(int columnIndex) throws SQLException {
        return _component.getSQLXML(columnIndex);
    }

    /**
     * Reports the wrapped set's state. It turns true after close is called on this decorator or
     * directly on the wrapped set.
     */
    public boolean isClosed() throws SQLException {
        return _component.isClosed();
    }

    /**
     * Delegated as is, so the answer comes from the wrapped set and its own chain of wrappers, not
     * from the type of this decorator.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return _component.isWrapperFor(iface);
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        return _component.unwrap(iface);
    }

    /**
     * The overloads without a length read the stream to its end. The long-length forms accept
     * sizes beyond the int range of the older overloads above.
     */
    public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
        _component.updateAsciiStream(columnLabel, x);
    }

    public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
        _component.updateAsciiStream(columnLabel, x, length);
    }

    public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
        _component.updateAsciiStream(columnIndex, x);
    }

    public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
        _component.updateAsciiStream(columnIndex, x, length);
    }

    public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
        _component.updateBinaryStream(columnLabel, x);
    }

    public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
        _component.updateBinaryStream(columnLabel, x, length);
    }

    public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
        _component.updateBinaryStream(columnIndex, x);
    }

    public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
        _component.updateBinaryStream(columnIndex, x, length);
    }

    /**
     * Without a length the wrapped driver reads the stream until end-of-stream. With a length it
     * expects exactly that many bytes of data.
     */
    public void updateBlob(String columnLabel, InputStream inputStream) throws SQLException {
        _component.updateBlob(columnLabel, inputStream);
    }

    public void updateBlob(String columnLabel, InputStream inputStream, long length) throws SQLException {
        _component.updateBlob(columnLabel, inputStream, length);
    }

    public void updateBlob(int columnIndex, InputStream inputStream) throws SQLException {
        _component.updateBlob(columnIndex, inputStream);
    }

    public void updateBlob(int columnIndex, InputStream inputStream, long length) throws SQLException {
        _component.updateBlob(columnIndex, inputStream, length);
    }

    public void updateCharacterStream(String columnLabel, Reader reader) throws SQLException {
        _component.updateCharacterStream(columnLabel, reader);
    }

    public void updateCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
        _component.updateCharacterStream(columnLabel, reader, length);
    }

    public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
        _component.updateCharacterStream(columnIndex, x);
    }

    public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        _component.updateCharacterStream(columnIndex, x, length);
    }

    public void updateClob(String columnLabel, Reader reader) throws SQLException {
        _component.updateClob(columnLabel, reader);
    }

    public void updateClob(String columnLabel, Reader reader, long length) throws SQLException {
        _component.updateClob(columnLabel, reader, length);
    }

    public void updateClob(int columnIndex, Reader reader) throws SQLException {
        _component.updateClob(columnIndex, reader);
    }

    public void updateClob(int columnIndex, Reader reader, long length) throws SQLException {
        _component.updateClob(columnIndex, reader, length);
    }

    public void updateNCharacterStream(String columnLabel, Reader reader) throws SQLException {
        _component.updateNCharacterStream(columnLabel, reader);
    }

    public void updateNCharacterStream(String columnLabel, Reader reader, long length) throws SQLException {
        _component.updateNCharacterStream(columnLabel, reader, length);
    }

    public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
        _component.updateNCharacterStream(columnIndex, x);
    }

    public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
        _component.updateNCharacterStream(columnIndex, x, length);
    }

    public void updateNClob(String columnLabel, NClob nClob) throws SQLException {
        _component.updateNClob(columnLabel, nClob);
    }

    public void updateNClob(String columnLabel, Reader reader) throws SQLException {
        _component.updateNClob(columnLabel, reader);
    }

    public void updateNClob(String columnLabel, Reader reader, long length) throws SQLException {
        _component.updateNClob(columnLabel, reader, length);
    }

    public void updateNClob(int columnIndex, NClob nClob) throws SQLException {
        _component.updateNClob(columnIndex, nClob);
    }

    public void updateNClob(int columnIndex, Reader reader) throws SQLException {
        _component.updateNClob(columnIndex, reader);
    }

    public void updateNClob(int columnIndex, Reader reader, long length) throws SQLException {
        _component.updateNClob(columnIndex, reader, length);
    }

    /**
     * updateNString and the other N-prefixed methods target national character set columns such as
     * NCHAR and NVARCHAR.
     */
    public void updateNString(String columnLabel, String nString) throws SQLException {
        _component.updateNString(columnLabel, nString);
    }

    public void updateNString(int columnIndex, String nString) throws SQLException {
        _component.updateNString(columnIndex, nString);
    }

    public void updateRowId(String columnLabel, RowId x) throws SQLException {
        _component.updateRowId(columnLabel, x);
    }

    public void updateRowId(int columnIndex, RowId x) throws SQLException {
        _component.updateRowId(columnIndex, x);
    }

    /**
     * Under JDBC the SQLXML value must be complete, with its writer, stream or Result closed,
     * before it is passed here, or the wrapped driver raises SQLException.
     */
    public void updateSQLXML(String columnLabel, SQLXML xmlObject) throws SQLException {
        _component.updateSQLXML(columnLabel, xmlObject);
    }

    /**
     * Same completion rule as the label form above; the index is 1-based.
     */
    public void updateSQLXML(int columnIndex, SQLXML xmlObject) throws SQLException {
        _component.updateSQLXML(columnIndex, xmlObject);
    }
}
