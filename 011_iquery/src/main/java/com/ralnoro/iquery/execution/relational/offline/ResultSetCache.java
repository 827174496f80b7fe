/*
 * Serves rows held in a PageFile through the JDBC ResultSet interface, for reading only. A single
 * int cursor is the only navigation state. It is 1-based, with 0 meaning before the first row.
 * Every move sets the cursor, asks the page file to go there through position(), and then either
 * rolls the cursor back on failure or copies the page file's reported position into it. Typed
 * getters read the value at the cursor row and a 1-based column from the page file and cast it;
 * name-based getters first map the name to an index through findColumn, which caches column names
 * from the page file's metadata on first use. Update, stream, large-object, calendar and warning
 * methods throw UnsupportedOperationException.
 */
package com.ralnoro.iquery.execution.relational.offline;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.intelligentquery.IntelligentQueryException;

import java.io.IOException;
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
 * Only the PageFile constructor produces a usable instance, because the no-argument constructor
 * always throws. No method here checks whether the result set was closed, so reads and moves
 * behave the same before and after close().
 */
public class ResultSetCache implements ResultSet {

    /**
     * Supplies every row value, null flag, the metadata and the result set type. It is set once by
     * the constructor and never replaced.
     */
    private PageFile _pageFile;

    /**
     * Column names in column order, filled by the first findColumn call from the page file's
     * metadata and reused after that. Entry i - 1 holds the name of column i; for example, a
     * second column NAME sits at index 1.
     */
    private String[] _columnNames = null;

    /**
     * Current row number as this class counts rows: 0 before the first row, 1 on the first, and
     * one past the last after afterLast(). getRow(), isFirst() and isBeforeFirst() read it
     * directly, and every getter passes it to the page file as the row to read.
     */
    private int _cursor;

    public ResultSetCache() {
        super();
        _pageFile = null;
        _cursor = 0;

        // The throw comes after the fields are set, so no object built this way ever reaches a
        // caller.
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.constructor.NotSupported.txt"));
    }

    /**
     * Starts before the first row with cursor 0. The page file is stored as given, with no null
     * check and without positioning it, so the first next() requests row 1.
     */
    public ResultSetCache(PageFile pageFile) throws ExecutionException {
        super();
        _pageFile = pageFile;
        _cursor = 0;
    }

    // Positions the page file at the current cursor; the argument is not used.
    private boolean position(int position) throws SQLException {
        // Asks the page file to move to _cursor and returns its answer; callers treat false as the
        // row not being reached and restore their saved cursor. Each of the four checked
        // exceptions the page file can throw is turned into a SQLException carrying a bundle
        // message, so ResultSet callers only have to handle SQLException.
        try {
            return _pageFile.position(_cursor);
        } catch (IOException ioe) {
            SQLException e = new SQLException(
                IQDataServicesResourceBundle.getStringResource(
                    "ResultSetCache.position.IOException.txt"));

            // initCause is allowed here because the single-string SQLException constructor leaves
            // the cause unset. The original IOException stays reachable through getCause().
            e.initCause(ioe);
            throw e;
        } catch (ClassNotFoundException cnfe) {
            SQLException e = new SQLException(
                IQDataServicesResourceBundle.getStringResource(
                    "ResultSetCache.position.ClassNotFoundException.txt"));

            e.initCause(cnfe);
            throw e;
        } catch (IntelligentQueryException iqe) {
            SQLException e = new SQLException(
                IQDataServicesResourceBundle.getStringResource(
                    "ResultSetCache.position.IntelligentQueryException.txt"));

            e.initCause(iqe);
            throw e;
        } catch (ExecutionException ee) {
            SQLException e = new SQLException(
                IQDataServicesResourceBundle.getStringResource(
                    "ResultSetCache.position.ExecutionException.txt"));

            e.initCause(ee);
            throw e;
        }
    }

    @Override
    public boolean next() throws SQLException {
        // The increment must come first because position() reads _cursor, not its argument; from 0
        // (before first) this requests row 1.
        _cursor++;

        boolean forward = position(_cursor);

        // On failure the increment is undone. Calling next() on the last row, for example row 5 of
        // 5, returns false and leaves getRow() at 5 rather than moving past the end.
        if (!forward) {
            _cursor--;
        } else {
            // On success the cursor takes the page file's reported position rather than the
            // requested number, which keeps getRow() and the page file in step.
            _cursor = _pageFile.getPosition();
        }

        return forward;
    }

    @Override
    public void close() throws SQLException {
    }

    @Override
    public boolean wasNull() throws SQLException {
        // The page file is asked by row only. No column number is passed, so which column the
        // answer refers to is decided inside the page file, not by the getter that was last
        // called.
        return _pageFile.wasNull(_cursor);
    }

    @Override
    public String getString(int columnIndex) throws SQLException {
        Object object = _pageFile.getValue(_cursor, columnIndex);

        // A null object and a true wasNull() both give null. Any other value is converted with
        // toString(): a stored Integer 42 becomes "42" and a Boolean true becomes "true".
        return ((object == null) || wasNull()) ? null : object.toString();
    }

    @Override
    public boolean getBoolean(int columnIndex) throws SQLException {
        Object object = _pageFile.getValue(_cursor, columnIndex);

        // A null value reads as false. A non-null value must already be a Boolean, otherwise the
        // cast throws ClassCastException; wasNull() is not consulted.
        return (object == null) ? false : ((Boolean) object).booleanValue();
    }

    @Override
    public byte getByte(int columnIndex) throws SQLException {
        Object object = _pageFile.getValue(_cursor, columnIndex);

        // Null reads as 0. The cast is to Byte exactly, so a stored Short or Integer in this
        // column throws ClassCastException instead of being narrowed.
        return (object == null) ? 0 : ((Byte) object).byteValue();
    }

    @Override
    public short getShort(int columnIndex) throws SQLException {
        Object object = _pageFile.getValue(_cursor, columnIndex);

        return (object == null) ? 0 : ((Short) object).shortValue();
    }

    @Override
    public int getInt(int columnIndex) throws SQLException {
        Object object = _pageFile.getValue(_cursor, columnIndex);

        // A stored Integer is required. A value held as Long 7 makes this throw
        // ClassCastException, while getLong on the same column returns 7.
        return (object == null) ? 0 : ((Integer) object).intValue();
    }

    @Override
    public long getLong(int columnIndex) throws SQLException {
        Object object = _pageFile.getValue(_cursor, columnIndex);

        // The reverse also holds: a column stored as Integer cannot be read here, because the cast
        // is to Long and Java does not widen boxed types.
        return (object == null) ? 0 : ((Long) object).longValue();
    }

    @Override
    public float getFloat(int columnIndex) throws SQLException {
        Object object = _pageFile.getValue(_cursor, columnIndex);

        // The int literal 0 widens to 0.0f for a null value. A stored Double is not accepted and
        // throws ClassCastException.
        return (object == null) ? 0 : ((Float) object).floatValue();
    }

    @Override
    public double getDouble(int columnIndex) throws SQLException {
        Object object = _pageFile.getValue(_cursor, columnIndex);

        // Null reads as 0.0; a stored Float fails the Double cast just as a Double fails in
        // getFloat.
        return (object == null) ? 0 : ((Double) object).doubleValue();
    }

    @Override
    public BigDecimal getBigDecimal(int columnIndex, int scale)
        throws SQLException {
        // Throws on every call, whatever the column or scale, and so do the other getBigDecimal
        // overloads. Decimal columns can still be read through getObject, or as text through
        // getString.
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getBigDecimalIntInt.UnsupportedOperationException.txt"));
    }

    @Override
    public byte[] getBytes(int columnIndex) throws SQLException {
        // The stored array is returned as it comes from the page file, and no copy is made here; a
        // null value passes through the cast as null.
        return (byte[]) _pageFile.getValue(_cursor, columnIndex);
    }

    @Override
    public Date getDate(int columnIndex) throws SQLException {
        // Only a java.sql.Date or a subclass passes the cast. A stored Timestamp extends
        // java.util.Date but not java.sql.Date, so it throws ClassCastException; null is returned
        // as null.
        return (Date) _pageFile.getValue(_cursor, columnIndex);
    }

    @Override
    public Time getTime(int columnIndex) throws SQLException {
        // Same pattern as getDate: null stays null, and any value other than a Time throws
        // ClassCastException.
        return (Time) _pageFile.getValue(_cursor, columnIndex);
    }

    @Override
    public Timestamp getTimestamp(int columnIndex) throws SQLException {
        // A stored java.sql.Date is not accepted here; only a Timestamp, or null, passes the cast.
        return (Timestamp) _pageFile.getValue(_cursor, columnIndex);
    }

    @Override
    public InputStream getAsciiStream(int columnIndex) throws SQLException {
        // Stream access is offered for no column type. The index-based stream getters throw before
        // the page file is read at all.
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getAsciiStreamInt.UnsupportedOperationException.txt"));
    }

    @Override
    public InputStream getUnicodeStream(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getUnicodeStreamInt.UnsupportedOperationException.txt"));
    }

    @Override
    public InputStream getBinaryStream(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getBinaryStream.UnsupportedOperationException.txt"));
    }

    @Override
    public String getString(String columnName) throws SQLException {
        // Each name-based getter resolves the name through findColumn on every call and then runs
        // the index version, so an unknown name raises SQLException before any value is read.
        return getString(findColumn(columnName));
    }

    @Override
    public boolean getBoolean(String columnName) throws SQLException {
        return getBoolean(findColumn(columnName));
    }

    @Override
    public byte getByte(String columnName) throws SQLException {
        return getByte(findColumn(columnName));
    }

    @Override
    public short getShort(String columnName) throws SQLException {
        return getShort(findColumn(columnName));
    }

    @Override
    public int getInt(String columnName) throws SQLException {
        // The cast rules are those of getInt(int), so a column stored as Long also fails here
        // after the name lookup succeeds.
        return getInt(findColumn(columnName));
    }

    @Override
    public long getLong(String columnName) throws SQLException {
        return getLong(findColumn(columnName));
    }

    @Override
    public float getFloat(String columnName) throws SQLException {
        return getFloat(findColumn(columnName));
    }

    @Override
    public double getDouble(String columnName) throws SQLException {
        return getDouble(findColumn(columnName));
    }

    @Override
    public BigDecimal getBigDecimal(String columnName, int scale)
        throws SQLException {
        // Throws even for a valid name and without calling findColumn, so a misspelt name gives
        // UnsupportedOperationException here, not SQLException.
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getBigDecimalStringInt.UnsupportedOperationException.txt"));
    }

    @Override
    public byte[] getBytes(String columnName) throws SQLException {
        return getBytes(findColumn(columnName));
    }

    @Override
    public Date getDate(String columnName) throws SQLException {
        return getDate(findColumn(columnName));
    }

    @Override
    public Time getTime(String columnName) throws SQLException {
        return getTime(findColumn(columnName));
    }

    @Override
    public Timestamp getTimestamp(String columnName) throws SQLException {
        return getTimestamp(findColumn(columnName));
    }

    @Override
    public InputStream getAsciiStream(String columnName) throws SQLException {
        // The name-based stream getters throw the same way, again without looking up the column.
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getAsciiStreamString.UnsupportedOperationException.txt"));
    }

    @Override
    public InputStream getUnicodeStream(String columnName) throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getUnicodeStreamString.UnsupportedOperationException.txt"));
    }

    @Override
    public InputStream getBinaryStream(String columnName)
        throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getBinaryStreamString.UnsupportedOperationException.txt"));
    }

    @Override
    public SQLWarning getWarnings() throws SQLException {
        // Warnings are not tracked. Callers that call getWarnings() or clearWarnings() after
        // reading get UnsupportedOperationException rather than a null warning chain.
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getWarnings.UnsupportedOperationException.txt"));
    }

    @Override
    public void clearWarnings() throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.clearWarnings.UnsupportedOperationException.txt"));
    }

    @Override
    public String getCursorName() throws SQLException {
        // Throws on every call; no cursor name is kept by this class.
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getCursorName.UnsupportedOperationException.txt"));
    }

    @Override
    public ResultSetMetaData getMetaData() throws SQLException {
        // Fetched from the page file on every call, with no caching here. findColumn uses it only
        // once and then keeps the names.
        return _pageFile.getMetaData();
    }

    @Override
    public Object getObject(int columnIndex) throws SQLException {
        // The value is read before wasNull() is asked, the same order getString uses.
        Object object = _pageFile.getValue(_cursor, columnIndex);

        // Returns the stored object, as the typed getters read it. Null is returned when the value
        // is null or wasNull() reports null.
        return (wasNull() || (object == null)) ? null : object;
    }

    @Override
    public Object getObject(String columnName) throws SQLException {
        // An unknown name fails in findColumn with SQLException before the page file is read.
        return getObject(findColumn(columnName));
    }

    @Override
    public int findColumn(String columnName) throws SQLException {
        // The name cache is built on the first lookup only. Later lookups reuse it and never ask
        // the metadata again.
        if (_columnNames == null) {
            ResultSetMetaData metaData = getMetaData();

            // Sized from getColumnCount(). A result with zero columns gives an empty array, so
            // every lookup falls through to the SQLException below.
            _columnNames = new String[metaData.getColumnCount()];

            // ResultSetMetaData numbers columns from 1, hence the i - 1 index into the array.
            for (int i = 1; i <= _columnNames.length; i++) {
                _columnNames[i - 1] = metaData.getColumnName(i);
            }
        }

        // Linear scan with case-sensitive equals. For columns ID and NAME, findColumn("NAME")
        // returns 2, "name" finds nothing, and a duplicated name resolves to its first, lowest
        // index. A null name matches nothing, since equals(null) is false.
        for (int i = 1; i <= _columnNames.length; i++) {
            if (_columnNames[i - 1].equals(columnName)) {
                return i;
            }
        }

        // The message is formatted with the requested name, so the exception text shows what was
        // looked up.
        throw new SQLException(
            IQDataServicesResourceBundle.getMessageString(
                "OffLineResultSetCache.findColumn.SQLException.fmt.txt",
                new Object[] {
                    columnName
                }));
    }

    @Override
    public Reader getCharacterStream(int columnIndex) throws SQLException {
        // Character streams throw for both the index and the name form; text is read through
        // getString.
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getCharacterStreamInt.UnsupportedOperationException.txt"));
    }

    @Override
    public Reader getCharacterStream(String columnName)
        throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getCharacterStreamString.UnsupportedOperationException.txt"));
    }

    @Override
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
        // The scale-free BigDecimal getters throw like the scaled ones.
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getBigDecimalInt.UnsupportedOperationException.txt"));
    }

    @Override
    public BigDecimal getBigDecimal(String columnName)
        throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getBigDecimalString.UnsupportedOperationException.txt"));
    }

    @Override
    public boolean isBeforeFirst() throws SQLException {
        // True only at cursor 0. For an empty page file this stays true after next() fails,
        // because next() rolls the cursor back to 0.
        return (_cursor == 0);
    }

    @Override
    public boolean isAfterLast() throws SQLException {
        // Tests by moving: afterLast() puts the cursor one past the last row, and only a cursor
        // already at that value comes back unchanged. With five rows, a cursor of 6 stays 6 and
        // gives true; a cursor of 3 becomes 6, so it has to be restored.
        int cursor = _cursor;

        afterLast();

        if (cursor == _cursor) {
            // On this path the page file stays on the last row, where last() moved it.
            return true;
        }

        // _cursor must be restored before calling position(), because position() reads the field
        // and ignores its argument. Reversing the two would reposition the page file at the
        // after-last value instead of row 3.
        _cursor = cursor;
        position(cursor);

        return false;
    }

    @Override
    public boolean isFirst() throws SQLException {
        // Compares the counter only and does not ask the page file whether row 1 exists.
        return (_cursor == 1);
    }

    @Override
    public boolean isLast() throws SQLException {
        // A cursor before the first row is never last. Returning here also skips the next() probe,
        // which from 0 would land on row 1.
        if (isBeforeFirst()) {
            return false;
        }

        // Probes by stepping forward. When next() fails it has already rolled the cursor back, so
        // the current row has no successor and counts as last.
        if (!next()) {
            return true;
        }

        // A successful probe is undone with previous(), which moves both the cursor and the page
        // file back one row. At row 3 of 5, next() reaches 4 and previous() returns to 3.
        previous();

        return false;
    }

    @Override
    public void beforeFirst() throws SQLException {
        // The result of positioning at 0 is ignored; the cursor is 0 whatever the page file
        // answers.
        _cursor = 0;
        position(_cursor);
    }

    @Override
    public void afterLast() throws SQLException {
        // Only the counter moves past the end. last() positions the page file on the last row, and
        // the increment adds one without calling position(); with five rows getRow() then returns
        // 6. If last() fails, for example with no rows, the old cursor is kept and still
        // incremented, so 0 becomes 1.
        last();
        _cursor++;
    }

    @Override
    public boolean first() throws SQLException {
        int base = 1;
        int cursor = _cursor;

        // Requests row 1 directly. On failure the saved cursor is restored, so first() on an empty
        // page file leaves getRow() unchanged.
        _cursor = 1;

        boolean forwarded = position(_cursor);

        if (!forwarded) {
            _cursor = cursor;
        } else {
            _cursor = _pageFile.getPosition();
        }

        return forwarded;
    }

    @Override
    public boolean last() throws SQLException {
        int base = 1;
        int cursor = _cursor;

        // Requests -1 and reads the actual row number back from getPosition(), for example 5 with
        // five rows. On failure the saved cursor comes back.
        _cursor = -1;

        boolean forwarded = position(_cursor);

        if (!forwarded) {
            _cursor = cursor;
        } else {
            _cursor = _pageFile.getPosition();
        }

        return forwarded;
    }

    @Override
    public int getRow() throws SQLException {
        // Reports the counter itself: 0 before the first row, and one past the last after
        // afterLast().
        return _cursor;
    }

    @Override
    public boolean absolute(int position) throws SQLException {
        int base = 1;
        int cursor = _cursor;

        // The requested number goes to the page file as given; unlike relative() and previous(),
        // there is no guard against values below 1. On failure the old row is kept, so absolute(9)
        // on five rows returns false and stays put.
        _cursor = position;

        boolean forwarded = position(_cursor);

        if (!forwarded) {
            _cursor = cursor;
        } else {
            _cursor = _pageFile.getPosition();
        }

        return forwarded;
    }

    @Override
    public boolean relative(int step) throws SQLException {
        int base = 1;

        int cursor = _cursor;

        // Moves by an offset from the current row. Example: from row 5, a step of -2 requests row
        // 3. If row 3 cannot be reached, _cursor stays 5. A row before the first is not passed
        // on, since the page file reads a negative row as counted from the end.
        _cursor += step;

        // The && short-circuits, so position() is never called for a target of 0 or less. From row
        // 3, relative(-5) computes -2, returns false and keeps row 3. relative(0) on row 4
        // repositions the page file at row 4 and returns its answer.
        boolean forwarded = (_cursor > 0) && position(_cursor);

        if (!forwarded) {
            _cursor = cursor;
        } else {
            _cursor = _pageFile.getPosition();
        }

        return forwarded;
    }

    @Override
    public boolean previous() throws SQLException {
        int base = 1;
        int cursor = _cursor;

        // Same rollback rule as next(): a failed step back leaves _cursor where it was. There is
        // no row before the first, and the page file would read -1 as the last row.
        _cursor--;

        // From row 1 the target is 0, so previous() returns false and stays on row 1 without
        // asking the page file.
        boolean forwarded = (_cursor > 0) && position(_cursor);

        if (!forwarded) {
            _cursor = cursor;
        } else {
            _cursor = _pageFile.getPosition();
        }

        return forwarded;
    }

    @Override
    public void setFetchDirection(int direction) throws SQLException {
        // Fetch hints are not supported in either direction. The four fetch methods throw rather
        // than ignoring the value.
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.setFetchDirection.UnsupportedOperationException.txt"));
    }

    @Override
    public int getFetchDirection() throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getFetchDirection.UnsupportedOperationException.txt"));
    }

    @Override
    public void setFetchSize(int size) throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.setFetchSize.UnsupportedOperationException.txt"));
    }

    @Override
    public int getFetchSize() throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getFetchSize.UnsupportedOperationException.txt"));
    }

    @Override
    public int getType() throws SQLException {
        // Returns whatever type the page file reports; the cursor methods above run the same way
        // regardless of that value.
        return _pageFile.getResultSetType();
    }

    @Override
    public int getConcurrency() throws SQLException {
        // Fixed to read only, in line with every update, insert and delete method throwing.
        return ResultSet.CONCUR_READ_ONLY;
    }

    @Override
    public boolean rowUpdated() throws SQLException {
        // The row change queries throw, like every method that would report or make a change to a
        // row.
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.rowUpdated.UnsupportedOperationException.txt"));
    }

    @Override
    public boolean rowInserted() throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.rowInserted.UnsupportedOperationException.txt"));
    }

    @Override
    public boolean rowDeleted() throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.rowDeleted.UnsupportedOperationException.txt"));
    }

    @Override
    public void updateNull(int columnIndex) throws SQLException {
        // updateNull(int) throws with a bundle message; most of the update overloads below throw
        // UnsupportedOperationException with no message.
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.updateNull.UnsupportedOperationException.txt"));
    }

    @Override
    public void updateBoolean(int columnIndex, boolean value)
        throws SQLException {
        // No update reaches the page file. Each setter throws before using its arguments, so the
        // stored rows cannot change through this class.
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateByte(int columnIndex, byte value) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateShort(int columnIndex, short value) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateInt(int columnIndex, int value) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateLong(int columnIndex, long value) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateFloat(int columnIndex, float value) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateDouble(int columnIndex, double value)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateBigDecimal(int columnIndex, BigDecimal value)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateString(int columnIndex, String value)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateBytes(int columnIndex, byte[] value)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateDate(int columnIndex, Date value) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateTime(int columnIndex, Time value) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateTimestamp(int columnIndex, Timestamp value)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream inputStream,
        int length)
        throws SQLException {
        // Stream updates with an int length throw like the rest; the long-length and no-length
        // forms further down do the same.
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream inputStream,
        int length)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader reader,
        int length)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateObject(int columnIndex, Object value, int scale)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateObject(int columnIndex, Object value)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateNull(String columnName) throws SQLException {
        // Name-based updates do not call findColumn, so an unknown column name still ends in
        // UnsupportedOperationException, not SQLException.
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateBoolean(String columnName, boolean value)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateByte(String columnName, byte value) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateShort(String columnName, short value) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateInt(String columnName, int value) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateLong(String columnName, long value) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateFloat(String columnName, float value) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateDouble(String columnName, double value)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateBigDecimal(String columnName, BigDecimal value)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateString(String columnName, String value)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateBytes(String columnName, byte[] value)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateDate(String columnName, Date value) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateTime(String columnName, Time value) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateTimestamp(String columnName, Timestamp value)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateAsciiStream(String columnName, InputStream inputStream,
        int length)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateBinaryStream(String columnName, InputStream inputStream,
        int length)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateCharacterStream(String columnName, Reader reader,
        int length)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateObject(String columnName, Object value, int scale)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateObject(String columnName, Object value)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void insertRow() throws SQLException {
        // Insert, update, delete, refresh and the insert-row moves all throw. The cursor and the
        // page file are left untouched by each of them.
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.insertRow.UnsupportedOperationException.txt"));
    }

    @Override
    public void updateRow() throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.updateRow.UnsupportedOperationException.txt"));
    }

    @Override
    public void deleteRow() throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.deleteRow.UnsupportedOperationException.txt"));
    }

    @Override
    public void refreshRow() throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.refreshRow.UnsupportedOperationException.txt"));
    }

    @Override
    public void cancelRowUpdates() throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.cancelRowUpdates.UnsupportedOperationException.txt"));
    }

    @Override
    public void moveToInsertRow() throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.moveToInsertRow.UnsupportedOperationException.txt"));
    }

    @Override
    public void moveToCurrentRow() throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.moveToCurrentRow.UnsupportedOperationException.txt"));
    }

    @Override
    public Statement getStatement() throws SQLException {
        // No Statement is kept by this class; the call throws rather than returning null.
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getStatement.UnsupportedOperationException.txt"));
    }

    @Override
    public Object getObject(int columnIndex, Map<String, Class<?>> map)
        throws SQLException {
        // Reads with a type map throw, while plain getObject(int) returns the stored object
        // without any mapping.
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getObject.UnsupportedOperationException.txt"));
    }

    @Override
    public Ref getRef(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getRef.UnsupportedOperationException.txt"));
    }

    @Override
    public Blob getBlob(int columnIndex) throws SQLException {
        // Large-object getters throw for both index and name; binary values are read through
        // getBytes.
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getBlobInt.UnsupportedOperationException.txt"));
    }

    @Override
    public Clob getClob(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getClobInt.UnsupportedOperationException.txt"));
    }

    @Override
    public Array getArray(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getArray.UnsupportedOperationException.txt"));
    }

    @Override
    public Object getObject(String columnName,
        Map<String, Class<?>> map) throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getObject.UnsupportedOperationException.txt"));
    }

    @Override
    public Ref getRef(String columnName) throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getRef.UnsupportedOperationException.txt"));
    }

    @Override
    public Blob getBlob(String columnName) throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getBlobString.UnsupportedOperationException.txt"));
    }

    @Override
    public Clob getClob(String columnName) throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getClobString.UnsupportedOperationException.txt"));
    }

    @Override
    public Array getArray(String columnName) throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getArray.UnsupportedOperationException.txt"));
    }

    @Override
    public Date getDate(int columnIndex, Calendar calendar)
        throws SQLException {
        // Calendar variants throw. The plain getDate, getTime and getTimestamp return the stored
        // values with no time-zone adjustment made here.
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getDateInt.UnsupportedOperationException.txt"));
    }

    @Override
    public Date getDate(String columnName, Calendar calendar)
        throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getDateString.UnsupportedOperationException.txt"));
    }

    @Override
    public Time getTime(int columnIndex, Calendar calendar)
        throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getTimeInt.UnsupportedOperationException.txt"));
    }

    @Override
    public Time getTime(String columnName, Calendar calendar)
        throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getTimeString.UnsupportedOperationException.txt"));
    }

    @Override
    public Timestamp getTimestamp(int columnIndex, Calendar calendar)
        throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getTimestampInt.UnsupportedOperationException.txt"));
    }

    @Override
    public Timestamp getTimestamp(String columnName, Calendar calendar)
        throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getTimestampString.UnsupportedOperationException.txt"));
    }

    @Override
    public URL getURL(int columnIndex) throws SQLException {
        // URL reads throw for both index and name.
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getURLInt.UnsupportedOperationException.txt"));
    }

    @Override
    public URL getURL(String columnName) throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getURLString.UnsupportedOperationException.txt"));
    }

    @Override
    public void updateRef(int columnIndex, Ref ref) throws SQLException {
        // Ref, Blob, Clob and Array updates throw like every other update.
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateRef(String columnName, Ref ref)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateBlob(int columnIndex, Blob blob) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateBlob(String columnName, Blob blob)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateClob(int columnIndex, Clob clob) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateClob(String columnName, Clob clob)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateArray(int columnIndex, Array array)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateArray(String columnName, Array array)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    // JDBC 4 and later methods.
    @Override
    public int getHoldability() throws SQLException {
        // Holdability is not reported; the call throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public Reader getNCharacterStream(String columnName) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public Reader getNCharacterStream(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public NClob getNClob(String columnName) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public NClob getNClob(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getNString(String columnName) throws SQLException {
        // National-character reads throw, although getString(int) reads the same stored value.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getNString(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public <T> T getObject(String columnName, Class<T> type)
        throws SQLException {
        // Typed getObject throws for both forms; callers can use getObject(int) and cast the
        // result themselves.
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getObject.UnsupportedOperationException.txt"));
    }

    @Override
    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
        throw new UnsupportedOperationException(
            IQDataServicesResourceBundle.getStringResource(
                "ResultSetCache.getObject.UnsupportedOperationException.txt"));
    }

    @Override
    public RowId getRowId(String columnName) throws SQLException {
        // RowId and SQLXML reads throw for both index and name.
        throw new UnsupportedOperationException();
    }

    @Override
    public RowId getRowId(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public SQLXML getSQLXML(String columnName) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public SQLXML getSQLXML(int columnIndex) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isClosed() throws SQLException {
        // Closed state is not tracked: close() does nothing and this throws, so callers cannot
        // test for it.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        // True for any type this object is an instance of, such as ResultSet or ResultSetCache,
        // since no wrapped delegate exists. A null iface makes isInstance throw
        // NullPointerException.
        return iface.isInstance(this);
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this)) {
            // Returns this same object, cast to the requested type.
            return iface.cast(this);
        }
        // Any other type is refused with a SQLException whose message names the type.
        throw new SQLException("Not a wrapper of " + iface);
    }

    @Override
    public void updateAsciiStream(String columnName, InputStream inputStream)
        throws SQLException {
        // The no-length and long-length stream updates throw just like the int-length forms above.
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateAsciiStream(String columnName, InputStream inputStream,
        long length)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream inputStream)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateAsciiStream(int columnIndex, InputStream inputStream,
        long length)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateBinaryStream(String columnName, InputStream inputStream)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateBinaryStream(String columnName, InputStream inputStream,
        long length)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream inputStream)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateBinaryStream(int columnIndex, InputStream inputStream,
        long length)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateBlob(String columnName, InputStream inputStream)
        throws SQLException {
        // Blob updates from a stream throw for both index and name, with or without a length.
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateBlob(String columnName, InputStream inputStream,
        long length)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateBlob(int columnIndex, InputStream inputStream)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateBlob(int columnIndex, InputStream inputStream,
        long length)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateCharacterStream(String columnName, Reader reader)
        throws SQLException {
        // Character-stream updates throw in all four index, name and length combinations.
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateCharacterStream(String columnName, Reader reader,
        long length)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader reader)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateCharacterStream(int columnIndex, Reader reader,
        long length)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateClob(String columnName, Reader reader)
        throws SQLException {
        // Clob updates from a Reader throw, with or without a length.
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateClob(String columnName, Reader reader, long length)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateClob(int columnIndex, Reader reader) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateClob(int columnIndex, Reader reader, long length)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateNCharacterStream(String columnName, Reader reader)
        throws SQLException {
        // National-character stream updates throw like the plain character-stream ones.
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateNCharacterStream(String columnName, Reader reader,
        long length)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateNCharacterStream(int columnIndex, Reader reader)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateNCharacterStream(int columnIndex, Reader reader,
        long length)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateNClob(String columnName, NClob nClob)
        throws SQLException {
        // NClob updates throw whether given an NClob or a Reader.
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateNClob(String columnName, Reader reader)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateNClob(String columnName, Reader reader, long length)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateNClob(int columnIndex, NClob nClob) throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateNClob(int columnIndex, Reader reader)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateNClob(int columnIndex, Reader reader, long length)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateNString(String columnName, String value)
        throws SQLException {
        // updateNString throws, like updateString.
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateNString(int columnIndex, String value)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateRowId(String columnName, RowId rowId)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateRowId(int columnIndex, RowId rowId) throws SQLException {
        // RowId updates throw for both index and name.
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateSQLXML(String columnName, SQLXML sqlxml)
        throws SQLException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateSQLXML(int columnIndex, SQLXML sqlxml)
        throws SQLException {
        // SQLXML updates throw for both forms, the last of the write methods that never reach the
        // page file.
        throw new UnsupportedOperationException();
    }
}
