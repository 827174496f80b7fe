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
     * The wrapped result set. Every method here forwards to it unchanged, so a subclass that
     * overrides one getter changes only that call, and all others still see the wrapped data.
     */
    protected ResultSet _component;

    /**
     * rs is stored as given with no null check, so a null rs fails with NullPointerException on
     * the first forwarded call rather than here.
     */
    public ResultSetDecorator(ResultSet rs) throws SQLException {
        _component = rs;
    }

    /**
     * Column labels resolve against the wrapped result set. A subclass that renames or reorders
     * columns must override both the name and index overloads of each getter it changes.
     */
    public Object getObject(String arg0) throws SQLException {
        return _component.getObject(arg0);
    }

    /**
     * Column indexes are 1-based, as in JDBC, and pass straight through, so index 1 is the wrapped
     * set's first column.
     */
    public Object getObject(int arg0) throws SQLException {
        return _component.getObject(arg0);
    }

    /**
     * The type map is handed on as is, so custom SQL type mappings are applied by the wrapped
     * driver, not here.
     */
    public Object getObject(int arg0, Map arg1) throws SQLException {
        return _component.getObject(arg0, arg1);
    }

    public Object getObject(String arg0, Map arg1) throws SQLException {
        return _component.getObject(arg0, arg1);
    }

    public boolean getBoolean(String arg0) throws SQLException {
        return _component.getBoolean(arg0);
    }

    public boolean getBoolean(int arg0) throws SQLException {
        return _component.getBoolean(arg0);
    }

    public byte getByte(int arg0) throws SQLException {
        return _component.getByte(arg0);
    }

    public byte getByte(String arg0) throws SQLException {
        return _component.getByte(arg0);
    }

    public short getShort(String arg0) throws SQLException {
        return _component.getShort(arg0);
    }

    public short getShort(int arg0) throws SQLException {
        return _component.getShort(arg0);
    }

    public int getInt(int arg0) throws SQLException {
        return _component.getInt(arg0);
    }

    public int getInt(String arg0) throws SQLException {
        return _component.getInt(arg0);
    }

    public long getLong(int arg0) throws SQLException {
        return _component.getLong(arg0);
    }

    public long getLong(String arg0) throws SQLException {
        return _component.getLong(arg0);
    }

    public float getFloat(int arg0) throws SQLException {
        return _component.getFloat(arg0);
    }

    public float getFloat(String arg0) throws SQLException {
        return _component.getFloat(arg0);
    }

    public double getDouble(String arg0) throws SQLException {
        return _component.getDouble(arg0);
    }

    public double getDouble(int arg0) throws SQLException {
        return _component.getDouble(arg0);
    }

    public byte[] getBytes(String arg0) throws SQLException {
        return _component.getBytes(arg0);
    }

    public byte[] getBytes(int arg0) throws SQLException {
        return _component.getBytes(arg0);
    }

    /**
     * Moves the wrapped cursor. No row state is cached here, so a subclass that buffers values per
     * row must refresh them after this call.
     */
    public boolean next() throws SQLException {
        return _component.next();
    }

    public URL getURL(String arg0) throws SQLException {
        return _component.getURL(arg0);
    }

    public URL getURL(int arg0) throws SQLException {
        return _component.getURL(arg0);
    }

    /**
     * Reports the wrapped set's scroll type. previous, first, last, absolute and relative are
     * forwarded without checks and throw SQLException when that type is TYPE_FORWARD_ONLY.
     */
    public int getType() throws SQLException {
        return _component.getType();
    }

    public boolean previous() throws SQLException {
        return _component.previous();
    }

    /**
     * Closes the wrapped result set itself, so any other holder of that same object loses it too.
     */
    public void close() throws SQLException {
        _component.close();
    }

    public String getString(int arg0) throws SQLException {
        return _component.getString(arg0);
    }

    public String getString(String arg0) throws SQLException {
        return _component.getString(arg0);
    }

    public Ref getRef(String arg0) throws SQLException {
        return _component.getRef(arg0);
    }

    public Ref getRef(int arg0) throws SQLException {
        return _component.getRef(arg0);
    }

    public Time getTime(int arg0, Calendar arg1) throws SQLException {
        return _component.getTime(arg0, arg1);
    }

    public Time getTime(String arg0, Calendar arg1) throws SQLException {
        return _component.getTime(arg0, arg1);
    }

    public Time getTime(String arg0) throws SQLException {
        return _component.getTime(arg0);
    }

    public Time getTime(int arg0) throws SQLException {
        return _component.getTime(arg0);
    }

    public Date getDate(String arg0, Calendar arg1) throws SQLException {
        return _component.getDate(arg0, arg1);
    }

    public Date getDate(int arg0, Calendar arg1) throws SQLException {
        return _component.getDate(arg0, arg1);
    }

    public Date getDate(String arg0) throws SQLException {
        return _component.getDate(arg0);
    }

    public Date getDate(int arg0) throws SQLException {
        return _component.getDate(arg0);
    }

    /**
     * Reports on the last value read from the wrapped set. If a subclass getter returns a value
     * without reading through _component, this answer no longer matches that getter.
     */
    public boolean wasNull() throws SQLException {
        return _component.wasNull();
    }

    public BigDecimal getBigDecimal(String arg0) throws SQLException {
        return _component.getBigDecimal(arg0);
    }

    /**
     * Deprecated in JDBC but required by the interface. arg1 is the number of digits kept after
     * the decimal point.
     */
    public BigDecimal getBigDecimal(String arg0, int arg1) throws SQLException {
        return _component.getBigDecimal(arg0, arg1);
    }

    public BigDecimal getBigDecimal(int arg0) throws SQLException {
        return _component.getBigDecimal(arg0);
    }

    public BigDecimal getBigDecimal(int arg0, int arg1) throws SQLException {
        return _component.getBigDecimal(arg0, arg1);
    }

    public Timestamp getTimestamp(int arg0, Calendar arg1) throws SQLException {
        return _component.getTimestamp(arg0, arg1);
    }

    public Timestamp getTimestamp(String arg0, Calendar arg1) throws SQLException {
        return _component.getTimestamp(arg0, arg1);
    }

    public Timestamp getTimestamp(String arg0) throws SQLException {
        return _component.getTimestamp(arg0);
    }

    public Timestamp getTimestamp(int arg0) throws SQLException {
        return _component.getTimestamp(arg0);
    }

    /**
     * Streams come from the wrapped driver. In JDBC they must be read fully before any other
     * column is read, because the next getter call closes them.
     */
    public InputStream getAsciiStream(String arg0) throws SQLException {
        return _component.getAsciiStream(arg0);
    }

    public InputStream getAsciiStream(int arg0) throws SQLException {
        return _component.getAsciiStream(arg0);
    }

    /**
     * Deprecated in JDBC but still declared by the interface, so it is forwarded like the rest.
     */
    public InputStream getUnicodeStream(int arg0) throws SQLException {
        return _component.getUnicodeStream(arg0);
    }

    public InputStream getUnicodeStream(String arg0) throws SQLException {
        return _component.getUnicodeStream(arg0);
    }

    public InputStream getBinaryStream(int arg0) throws SQLException {
        return _component.getBinaryStream(arg0);
    }

    public InputStream getBinaryStream(String arg0) throws SQLException {
        return _component.getBinaryStream(arg0);
    }

    /**
     * These are the warnings chained on the wrapped set, and clearWarnings clears them there.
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
     * Returns the wrapped set's metadata undecorated. A subclass that changes columns must
     * override this too, for example with a ResultSetMetaDataDecorator.
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        return _component.getMetaData();
    }

    /**
     * Resolves against the wrapped set's columns, so the returned index only matches what
     * _component exposes.
     */
    public int findColumn(String arg0) throws SQLException {
        return _component.findColumn(arg0);
    }

    public Reader getCharacterStream(int arg0) throws SQLException {
        return _component.getCharacterStream(arg0);
    }

    public Reader getCharacterStream(String arg0) throws SQLException {
        return _component.getCharacterStream(arg0);
    }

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

    public boolean first() throws SQLException {
        return _component.first();
    }

    public boolean last() throws SQLException {
        return _component.last();
    }

    /**
     * Row numbers are the wrapped set's and are 1-based, with 0 meaning there is no current row.
     */
    public int getRow() throws SQLException {
        return _component.getRow();
    }

    /**
     * In JDBC a negative arg0 counts from the end, so absolute(-1) lands on the last row. The
     * value passes through untouched.
     */
    public boolean absolute(int arg0) throws SQLException {
        return _component.absolute(arg0);
    }

    public boolean relative(int arg0) throws SQLException {
        return _component.relative(arg0);
    }

    /**
     * Fetch direction and size are only hints to the wrapped driver. This class does no buffering
     * of its own.
     */
    public void setFetchDirection(int arg0) throws SQLException {
        _component.setFetchDirection(arg0);
    }

    public int getFetchDirection() throws SQLException {
        return _component.getFetchDirection();
    }

    public void setFetchSize(int arg0) throws SQLException {
        _component.setFetchSize(arg0);
    }

    public int getFetchSize() throws SQLException {
        return _component.getFetchSize();
    }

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
     * Update methods only succeed when the wrapped set's concurrency is CONCUR_UPDATABLE. Changes
     * stay on the wrapped current row until updateRow or insertRow is called.
     */
    public void updateNull(String arg0) throws SQLException {
        _component.updateNull(arg0);
    }

    public void updateNull(int arg0) throws SQLException {
        _component.updateNull(arg0);
    }

    public void updateBoolean(String arg0, boolean arg1) throws SQLException {
        _component.updateBoolean(arg0, arg1);
    }

    public void updateBoolean(int arg0, boolean arg1) throws SQLException {
        _component.updateBoolean(arg0, arg1);
    }

    public void updateByte(int arg0, byte arg1) throws SQLException {
        _component.updateByte(arg0, arg1);
    }

    public void updateByte(String arg0, byte arg1) throws SQLException {
        _component.updateByte(arg0, arg1);
    }

    public void updateShort(int arg0, short arg1) throws SQLException {
        _component.updateShort(arg0, arg1);
    }

    public void updateShort(String arg0, short arg1) throws SQLException {
        _component.updateShort(arg0, arg1);
    }

    public void updateInt(String arg0, int arg1) throws SQLException {
        _component.updateInt(arg0, arg1);
    }

    public void updateInt(int arg0, int arg1) throws SQLException {
        _component.updateInt(arg0, arg1);
    }

    public void updateLong(String arg0, long arg1) throws SQLException {
        _component.updateLong(arg0, arg1);
    }

    public void updateLong(int arg0, long arg1) throws SQLException {
        _component.updateLong(arg0, arg1);
    }

    public void updateFloat(String arg0, float arg1) throws SQLException {
        _component.updateFloat(arg0, arg1);
    }

    public void updateFloat(int arg0, float arg1) throws SQLException {
        _component.updateFloat(arg0, arg1);
    }

    public void updateDouble(int arg0, double arg1) throws SQLException {
        _component.updateDouble(arg0, arg1);
    }

    public void updateDouble(String arg0, double arg1) throws SQLException {
        _component.updateDouble(arg0, arg1);
    }

    public void updateBigDecimal(int arg0, BigDecimal arg1) throws SQLException {
        _component.updateBigDecimal(arg0, arg1);
    }

    public void updateBigDecimal(String arg0, BigDecimal arg1) throws SQLException {
        _component.updateBigDecimal(arg0, arg1);
    }

    public void updateString(String arg0, String arg1) throws SQLException {
        _component.updateString(arg0, arg1);
    }

    public void updateString(int arg0, String arg1) throws SQLException {
        _component.updateString(arg0, arg1);
    }

    public void updateBytes(int arg0, byte[] arg1) throws SQLException {
        _component.updateBytes(arg0, arg1);
    }

    public void updateBytes(String arg0, byte[] arg1) throws SQLException {
        _component.updateBytes(arg0, arg1);
    }

    public void updateDate(int arg0, Date arg1) throws SQLException {
        _component.updateDate(arg0, arg1);
    }

    public void updateDate(String arg0, Date arg1) throws SQLException {
        _component.updateDate(arg0, arg1);
    }

    public void updateTime(int arg0, Time arg1) throws SQLException {
        _component.updateTime(arg0, arg1);
    }

    public void updateTime(String arg0, Time arg1) throws SQLException {
        _component.updateTime(arg0, arg1);
    }

    public void updateTimestamp(String arg0, Timestamp arg1) throws SQLException {
        _component.updateTimestamp(arg0, arg1);
    }

    public void updateTimestamp(int arg0, Timestamp arg1) throws SQLException {
        _component.updateTimestamp(arg0, arg1);
    }

    /**
     * arg2 is the stream length, passed through unchecked.
     */
    public void updateAsciiStream(String arg0, InputStream arg1, int arg2) throws SQLException {
        _component.updateAsciiStream(arg0, arg1, arg2);
    }

    public void updateAsciiStream(int arg0, InputStream arg1, int arg2) throws SQLException {
        _component.updateAsciiStream(arg0, arg1, arg2);
    }

    public void updateBinaryStream(int arg0, InputStream arg1, int arg2) throws SQLException {
        _component.updateBinaryStream(arg0, arg1, arg2);
    }

    public void updateBinaryStream(String arg0, InputStream arg1, int arg2) throws SQLException {
        _component.updateBinaryStream(arg0, arg1, arg2);
    }

    public void updateCharacterStream(String arg0, Reader arg1, int arg2) throws SQLException {
        _component.updateCharacterStream(arg0, arg1, arg2);
    }

    public void updateCharacterStream(int arg0, Reader arg1, int arg2) throws SQLException {
        _component.updateCharacterStream(arg0, arg1, arg2);
    }

    /**
     * Without a scale argument, the driver picks the target SQL type from the Java class of arg1.
     */
    public void updateObject(String arg0, Object arg1) throws SQLException {
        _component.updateObject(arg0, arg1);
    }

    /**
     * arg2 is the scale. In JDBC it applies to DECIMAL and NUMERIC targets and is ignored for
     * other types.
     */
    public void updateObject(int arg0, Object arg1, int arg2) throws SQLException {
        _component.updateObject(arg0, arg1, arg2);
    }

    public void updateObject(int arg0, Object arg1) throws SQLException {
        _component.updateObject(arg0, arg1);
    }

    public void updateObject(String arg0, Object arg1, int arg2) throws SQLException {
        _component.updateObject(arg0, arg1, arg2);
    }

    /**
     * Only valid while positioned on the insert row reached through moveToInsertRow.
     */
    public void insertRow() throws SQLException {
        _component.insertRow();
    }

    public void updateRow() throws SQLException {
        _component.updateRow();
    }

    public void deleteRow() throws SQLException {
        _component.deleteRow();
    }

    public void refreshRow() throws SQLException {
        _component.refreshRow();
    }

    public void cancelRowUpdates() throws SQLException {
        _component.cancelRowUpdates();
    }

    /**
     * Enters the wrapped set's insert row. moveToCurrentRow returns to the row that was current
     * before.
     */
    public void moveToInsertRow() throws SQLException {
        _component.moveToInsertRow();
    }

    public void moveToCurrentRow() throws SQLException {
        _component.moveToCurrentRow();
    }

    /**
     * Returns the wrapped set's statement, which holds no reference to this decorator.
     */
    public Statement getStatement() throws SQLException {
        return _component.getStatement();
    }

    public Blob getBlob(String arg0) throws SQLException {
        return _component.getBlob(arg0);
    }

    public Blob getBlob(int arg0) throws SQLException {
        return _component.getBlob(arg0);
    }

    public Clob getClob(int arg0) throws SQLException {
        return _component.getClob(arg0);
    }

    public Clob getClob(String arg0) throws SQLException {
        return _component.getClob(arg0);
    }

    public Array getArray(int arg0) throws SQLException {
        return _component.getArray(arg0);
    }

    public Array getArray(String arg0) throws SQLException {
        return _component.getArray(arg0);
    }

    public void updateRef(int arg0, Ref arg1) throws SQLException {
        _component.updateRef(arg0, arg1);
    }

    public void updateRef(String arg0, Ref arg1) throws SQLException {
        _component.updateRef(arg0, arg1);
    }

    public void updateBlob(String arg0, Blob arg1) throws SQLException {
        _component.updateBlob(arg0, arg1);
    }

    public void updateBlob(int arg0, Blob arg1) throws SQLException {
        _component.updateBlob(arg0, arg1);
    }

    public void updateClob(String arg0, Clob arg1) throws SQLException {
        _component.updateClob(arg0, arg1);
    }

    public void updateClob(int arg0, Clob arg1) throws SQLException {
        _component.updateClob(arg0, arg1);
    }

    public void updateArray(String arg0, Array arg1) throws SQLException {
        _component.updateArray(arg0, arg1);
    }

    public void updateArray(int arg0, Array arg1) throws SQLException {
        _component.updateArray(arg0, arg1);
    }

    // JDBC 4 and later methods, forwarded like the others.
    public int getHoldability() throws SQLException {
        return _component.getHoldability();
    }

    public Reader getNCharacterStream(String arg0) throws SQLException {
        return _component.getNCharacterStream(arg0);
    }

    public Reader getNCharacterStream(int arg0) throws SQLException {
        return _component.getNCharacterStream(arg0);
    }

    public NClob getNClob(String arg0) throws SQLException {
        return _component.getNClob(arg0);
    }

    public NClob getNClob(int arg0) throws SQLException {
        return _component.getNClob(arg0);
    }

    public String getNString(String arg0) throws SQLException {
        return _component.getNString(arg0);
    }

    public String getNString(int arg0) throws SQLException {
        return _component.getNString(arg0);
    }

    public <T> T getObject(String arg0, Class<T> arg1) throws SQLException {
        return _component.getObject(arg0, arg1);
    }

    public <T> T getObject(int arg0, Class<T> arg1) throws SQLException {
        return _component.getObject(arg0, arg1);
    }

    public RowId getRowId(String arg0) throws SQLException {
        return _component.getRowId(arg0);
    }

    public RowId getRowId(int arg0) throws SQLException {
        return _component.getRowId(arg0);
    }

    public SQLXML getSQLXML(String arg0) throws SQLException {
        return _component.getSQLXML(arg0);
    }

    public SQLXML getSQLXML(int arg0) throws SQLException {
        return _component.getSQLXML(arg0);
    }

    public boolean isClosed() throws SQLException {
        return _component.isClosed();
    }

    public boolean isWrapperFor(Class<?> arg0) throws SQLException {
        return _component.isWrapperFor(arg0);
    }

    public <T> T unwrap(Class<T> arg0) throws SQLException {
        return _component.unwrap(arg0);
    }

    public void updateAsciiStream(String arg0, InputStream arg1) throws SQLException {
        _component.updateAsciiStream(arg0, arg1);
    }

    public void updateAsciiStream(String arg0, InputStream arg1, long arg2) throws SQLException {
        _component.updateAsciiStream(arg0, arg1, arg2);
    }

    public void updateAsciiStream(int arg0, InputStream arg1) throws SQLException {
        _component.updateAsciiStream(arg0, arg1);
    }

    public void updateAsciiStream(int arg0, InputStream arg1, long arg2) throws SQLException {
        _component.updateAsciiStream(arg0, arg1, arg2);
    }

    public void updateBinaryStream(String arg0, InputStream arg1) throws SQLException {
        _component.updateBinaryStream(arg0, arg1);
    }

    public void updateBinaryStream(String arg0, InputStream arg1, long arg2) throws SQLException {
        _component.updateBinaryStream(arg0, arg1, arg2);
    }

    public void updateBinaryStream(int arg0, InputStream arg1) throws SQLException {
        _component.updateBinaryStream(arg0, arg1);
    }

    public void updateBinaryStream(int arg0, InputStream arg1, long arg2) throws SQLException {
        _component.updateBinaryStream(arg0, arg1, arg2);
    }

    public void updateBlob(String arg0, InputStream arg1) throws SQLException {
        _component.updateBlob(arg0, arg1);
    }

    public void updateBlob(String arg0, InputStream arg1, long arg2) throws SQLException {
        _component.updateBlob(arg0, arg1, arg2);
    }

    public void updateBlob(int arg0, InputStream arg1) throws SQLException {
        _component.updateBlob(arg0, arg1);
    }

    public void updateBlob(int arg0, InputStream arg1, long arg2) throws SQLException {
        _component.updateBlob(arg0, arg1, arg2);
    }

    public void updateCharacterStream(String arg0, Reader arg1) throws SQLException {
        _component.updateCharacterStream(arg0, arg1);
    }

    public void updateCharacterStream(String arg0, Reader arg1, long arg2) throws SQLException {
        _component.updateCharacterStream(arg0, arg1, arg2);
    }

    public void updateCharacterStream(int arg0, Reader arg1) throws SQLException {
        _component.updateCharacterStream(arg0, arg1);
    }

    public void updateCharacterStream(int arg0, Reader arg1, long arg2) throws SQLException {
        _component.updateCharacterStream(arg0, arg1, arg2);
    }

    public void updateClob(String arg0, Reader arg1) throws SQLException {
        _component.updateClob(arg0, arg1);
    }

    public void updateClob(String arg0, Reader arg1, long arg2) throws SQLException {
        _component.updateClob(arg0, arg1, arg2);
    }

    public void updateClob(int arg0, Reader arg1) throws SQLException {
        _component.updateClob(arg0, arg1);
    }

    public void updateClob(int arg0, Reader arg1, long arg2) throws SQLException {
        _component.updateClob(arg0, arg1, arg2);
    }

    public void updateNCharacterStream(String arg0, Reader arg1) throws SQLException {
        _component.updateNCharacterStream(arg0, arg1);
    }

    public void updateNCharacterStream(String arg0, Reader arg1, long arg2) throws SQLException {
        _component.updateNCharacterStream(arg0, arg1, arg2);
    }

    public void updateNCharacterStream(int arg0, Reader arg1) throws SQLException {
        _component.updateNCharacterStream(arg0, arg1);
    }

    public void updateNCharacterStream(int arg0, Reader arg1, long arg2) throws SQLException {
        _component.updateNCharacterStream(arg0, arg1, arg2);
    }

    public void updateNClob(String arg0, NClob arg1) throws SQLException {
        _component.updateNClob(arg0, arg1);
    }

    public void updateNClob(String arg0, Reader arg1) throws SQLException {
        _component.updateNClob(arg0, arg1);
    }

    public void updateNClob(String arg0, Reader arg1, long arg2) throws SQLException {
        _component.updateNClob(arg0, arg1, arg2);
    }

    public void updateNClob(int arg0, NClob arg1) throws SQLException {
        _component.updateNClob(arg0, arg1);
    }

    public void updateNClob(int arg0, Reader arg1) throws SQLException {
        _component.updateNClob(arg0, arg1);
    }

    public void updateNClob(int arg0, Reader arg1, long arg2) throws SQLException {
        _component.updateNClob(arg0, arg1, arg2);
    }

    public void updateNString(String arg0, String arg1) throws SQLException {
        _component.updateNString(arg0, arg1);
    }

    public void updateNString(int arg0, String arg1) throws SQLException {
        _component.updateNString(arg0, arg1);
    }

    public void updateRowId(String arg0, RowId arg1) throws SQLException {
        _component.updateRowId(arg0, arg1);
    }

    public void updateRowId(int arg0, RowId arg1) throws SQLException {
        _component.updateRowId(arg0, arg1);
    }

    public void updateSQLXML(String arg0, SQLXML arg1) throws SQLException {
        _component.updateSQLXML(arg0, arg1);
    }

    public void updateSQLXML(int arg0, SQLXML arg1) throws SQLException {
        _component.updateSQLXML(arg0, arg1);
    }
}
