/*
 * Exposes one server-side data set as a JDBC result set that moves mainly forward and can also
 * change rows. The constructor reads column descriptions from XUtil, stores them in an MVARowCache
 * with a JDBC type per column, and points the cache at the same instance for rows. Every getter
 * goes through getObject, which turns cached Strings and Doubles into Java values by column type;
 * the typed getters convert from there, using toSas to turn date values back into server numbers.
 * updateObject stages server-form values that updateRow or insertRow send through XUtil, and close
 * releases the instance.
 */
package com.ralnoro.rio;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;

/**
 * Result set over a row cache. Rows of a query come from an XUtil instance (a data set opened on
 * the server); character columns hold Strings and numeric columns Doubles (null when missing).
 * Dates, times and datetimes are numbers counted from 1960-01-01 (days, seconds of the day,
 * seconds), typed by the column's format.
 */
public class MVAResultSet implements ResultSet {

    /**
     * Day zero of the server's date, time and datetime counts; conversions in both directions are
     * measured from its start.
     */
    static final LocalDate EPOCH = LocalDate.of(1960, 1, 1);

    protected MVARowCache m_rowCache = null;
    protected int m_columnCount = 0;
    protected MVAStatement m_statement = null;
    /**
     * Longest character value getString returns; 0 or less turns the cut off. setStatement
     * overwrites it from the statement.
     */
    int maxFieldSize = 32767;
    protected XUtil m_xUtil = null;
    /**
     * Server instance id; -1 means none, and close then has nothing to release.
     */
    protected int m_instance = -1;
    /**
     * With 3, getObject returns each non-null value as its toString text; with any other value it
     * converts by column type.
     */
    int bindKey = 2;
    /**
     * Insert mode is set by moveToInsertRow and cleared by next and moveToCurrentRow.
     */
    private boolean m_wasNull, m_closed, m_onInsertRow;
    /**
     * Pending column values in server form, column col at index col-1; null when nothing is
     * staged.
     */
    private Object[] m_update;
    private SQLWarning m_warnings;
    private int m_fetchSize;

    public MVAResultSet() throws SQLException {
    }

    /** Result set over the open instance rowCacheId of xUtil, described by its column info. */
    public MVAResultSet(int rowCacheId, XUtil xUtil) throws SQLException {
        m_xUtil = xUtil;
        m_instance = rowCacheId;
        // Each info row describes one column: name, label, a type code where 1 means character,
        // length, format and informat, at positions 0 to 5.
        Object[][] info;
        try {
            info = xUtil.getColumnInfo(rowCacheId);
        } catch (RemoteException e) {
            // A remote failure becomes localized error 62 with the RemoteException as cause; the
            // return keeps info definitely assigned for the compiler.
            MVALocalizedError.throwLocalizedException(62, null, e);
            return;
        }
        m_columnCount = info.length;
        m_rowCache = new MVARowCache(m_columnCount);
        for (int i = 0; i < info.length; i++) {
            int col = i + 1;
            String format = (String) info[i][4];
            m_rowCache.setColumnName(col, (String) info[i][0]);
            m_rowCache.setColumnLabel(col, (String) info[i][1]);
            m_rowCache.setColumnLength(col, ((Integer) info[i][3]).intValue());
            m_rowCache.setFormatName(col, format);
            m_rowCache.setInformatName(col, (String) info[i][5]);
            // Character columns become VARCHAR. A numeric column gets DATE, TIME, TIMESTAMP or
            // INTEGER when Sqpformat.intepretFormat returns 1 to 4 for its format, and stays
            // DOUBLE for any other result.
            int type = Types.DOUBLE;
            if (((Integer) info[i][2]).intValue() == 1) type = Types.VARCHAR;
            else switch (Sqpformat.intepretFormat(format)) {
                case 1: type = Types.DATE; break;
                case 2: type = Types.TIME; break;
                case 3: type = Types.TIMESTAMP; break;
                case 4: type = Types.INTEGER; break;
            }
            m_rowCache.setColumnType(col, type);
        }
        // Fetch size starts at 0; setStatement and setFetchSize re-point the source with the real
        // size.
        m_rowCache.setSource(xUtil, rowCacheId, 0);
    }

    public MVARowCache getCache() {
        return m_rowCache;
    }

    public int getBindKey() {
        return bindKey;
    }

    /**
     * Copies the statement's max field size and fetch size. Rows read before this call are not
     * affected by those limits.
     */
    void setStatement(MVAStatement statement) {
        m_statement = statement;
        maxFieldSize = statement.getMaxFieldSize();
        m_fetchSize = statement.getFetchSize();
        if (m_rowCache != null && m_xUtil != null) m_rowCache.setSource(m_xUtil, m_instance, m_fetchSize);
    }

    /**
     * Shared by the unsupported JDBC methods: a SQLFeatureNotSupportedException with localized
     * message 1, no SQLState and vendor code 1.
     */
    static SQLException unsupported() {
        return new SQLFeatureNotSupportedException(MVALocalizedError.getString(1), null, 1);
    }

    /**
     * Reads, moves and updates check this first; after close they fail with localized error 32.
     */
    private void checkOpen() throws SQLException {
        if (m_closed) MVALocalizedError.throwLocalizedException(32);
    }

    /**
     * Columns are 1-based; 0 or anything past the column count fails with localized error 3.
     */
    private void checkColumn(int col) throws SQLException {
        if (col < 1 || col > m_columnCount) MVALocalizedError.throwLocalizedException(3);
    }

    /**
     * next, close and absolute are synchronized on this object; the getters and update methods are
     * not.
     */
    public synchronized boolean next() throws SQLException {
        checkOpen();
        // Under a nonzero max row count from the statement, reaching that count closes this result
        // set and its server instance and reports no more rows; later calls then fail in
        // checkOpen.
        if (m_statement != null && m_statement.getMaxRows() != 0 && m_rowCache.getActual() == m_statement.getMaxRows()) {
            close();
            return false;
        }
        // Moving on drops insert mode and any staged values not yet sent with updateRow.
        m_onInsertRow = false;
        m_update = null;
        return m_rowCache.next();
    }

    public synchronized void close() throws SQLException {
        if (m_closed) return;
        // Marked closed before the remote call, so a failing remote close still leaves this object
        // closed, and a second close returns at once without retrying.
        m_closed = true;
        if (m_xUtil != null && m_instance >= 0) {
            try {
                m_xUtil.close(m_instance);
            } catch (RemoteException e) {
                MVALocalizedError.throwLocalizedException(62, null, e);
            }
        }
    }

    public boolean isClosed() { return m_closed; }

    /**
     * Reflects the last getObject call, which every typed getter goes through.
     */
    public boolean wasNull() { return m_wasNull; }

    public Object getObject(int col) throws SQLException {
        checkOpen();
        checkColumn(col);
        Object v = m_rowCache.getData(col);
        // A NaN Double is treated as null, so wasNull reports true and callers get null instead of
        // NaN.
        if (v instanceof Double && ((Double) v).isNaN()) v = null;
        m_wasNull = v == null;
        // Null returns before any conversion. With bindKey 3 the raw value's text comes back, so a
        // numeric column yields a String such as 10.0.
        if (v == null || bindKey == 3) return v == null ? null : v.toString();
        if (!(v instanceof Double)) return v;
        double d = ((Double) v).doubleValue();
        // Doubles are decoded by the type the constructor gave the column. DATE counts days,
        // floored: 10.7 gives the epoch plus ten days. TIME counts seconds, truncated and taken
        // modulo one day: 90000 gives 01:00:00. TIMESTAMP counts seconds rounded to microseconds:
        // 90061.5 gives one day and 01:01:01.5 past the epoch. INTEGER truncates to int, and
        // DOUBLE columns keep the Double.
        switch (m_rowCache.getColumnType(col)) {
            case Types.DATE: return Date.valueOf(EPOCH.plusDays((long) Math.floor(d)));
            case Types.TIME: return Time.valueOf(LocalTime.ofSecondOfDay((long) d % 86400));
            case Types.TIMESTAMP:
                return Timestamp.valueOf(EPOCH.atStartOfDay().plusNanos(Math.round(d * 1e6) * 1000L));
            case Types.INTEGER: return Integer.valueOf((int) d);
            default: return v;
        }
    }

    public Object getObject(String name) throws SQLException { return getObject(findColumn(name)); }

    public String getString(int col) throws SQLException {
        Object v = getObject(col);
        // Whole-valued Doubles with magnitude below 1e15 print without a fraction, so 42.0 gives
        // 42 rather than 42.0; other values use toString.
        if (v instanceof Double && ((Double) v).doubleValue() == Math.rint((Double) v) && Math.abs((Double) v) < 1e15)
            return Long.toString(((Double) v).longValue());
        String s = v == null ? null : v.toString();
        // Only VARCHAR values are cut, to their first maxFieldSize characters.
        if (s != null && maxFieldSize > 0 && s.length() > maxFieldSize && m_rowCache.getColumnType(col) == Types.VARCHAR)
            s = s.substring(0, maxFieldSize);
        return s;
    }

    public String getString(String name) throws SQLException { return getString(findColumn(name)); }

    /**
     * Common numeric path for the typed getters. Null gives 0, and Numbers convert directly. Date,
     * Time and Timestamp values go back through toSas to server units, so a DATE column holding 10
     * gives 10 from getInt. Anything else is parsed from trimmed text, and text that is no number
     * fails with localized error 37.
     */
    private double number(int col) throws SQLException {
        Object v = getObject(col);
        if (v == null) return 0;
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof java.util.Date) return ((Number) toSas(col, v)).doubleValue();
        try {
            return Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            MVALocalizedError.throwLocalizedException(37, new Object[] {v});
            return 0;
        }
    }

    public boolean getBoolean(int col) throws SQLException {
        Object v = getObject(col);
        // A String is true only for true (any case) or 1 after trimming, so 2 or yes give false.
        // Other values are true when their number is nonzero, and null is false.
        if (v instanceof String) return ((String) v).trim().equalsIgnoreCase("true") || ((String) v).trim().equals("1");
        return v != null && number(col) != 0;
    }
    /**
     * The narrowing casts truncate toward zero, so 3.9 gives 3 from getInt.
     */
    public byte getByte(int col) throws SQLException { return (byte) number(col); }
    public short getShort(int col) throws SQLException { return (short) number(col); }
    public int getInt(int col) throws SQLException { return (int) number(col); }
    public long getLong(int col) throws SQLException { return (long) number(col); }
    public float getFloat(int col) throws SQLException { return (float) number(col); }
    public double getDouble(int col) throws SQLException { return number(col); }
    public BigDecimal getBigDecimal(int col) throws SQLException {
        // Unlike number, a null value stays null here. BigDecimal.valueOf goes through the
        // double's string form, so 0.1 stays 0.1.
        return getObject(col) == null ? null : BigDecimal.valueOf(number(col));
    }
    public BigDecimal getBigDecimal(int col, int scale) throws SQLException {
        BigDecimal d = getBigDecimal(col);
        // Rounds half up to the requested scale: 2.345 with scale 2 gives 2.35.
        return d == null ? null : d.setScale(scale, java.math.RoundingMode.HALF_UP);
    }
    public Date getDate(int col) throws SQLException {
        Object v = getObject(col);
        // A Timestamp keeps its full milliseconds inside the returned Date, and a String must have
        // the form Date.valueOf accepts. A plain number, as from a DOUBLE column, counts days from
        // the epoch, so 10.0 gives the epoch plus ten days.
        if (v == null || v instanceof Date) return (Date) v;
        if (v instanceof Timestamp) return new Date(((Timestamp) v).getTime());
        if (v instanceof String) return Date.valueOf(((String) v).trim());
        return Date.valueOf(EPOCH.plusDays((long) number(col)));
    }
    public Time getTime(int col) throws SQLException {
        Object v = getObject(col);
        // A Timestamp value falls through to number, which gives seconds from toSas, and those are
        // taken modulo one day: 90061.5 seconds gives 01:01:01.
        if (v == null || v instanceof Time) return (Time) v;
        if (v instanceof String) return Time.valueOf(((String) v).trim());
        return Time.valueOf(LocalTime.ofSecondOfDay((long) number(col) % 86400));
    }
    public Timestamp getTimestamp(int col) throws SQLException {
        Object v = getObject(col);
        // A Date keeps its milliseconds. A Time value goes through number as seconds of the day
        // and lands on the epoch day, so 3600 gives the epoch at 01:00. Other numbers count whole
        // seconds from the epoch start.
        if (v == null || v instanceof Timestamp) return (Timestamp) v;
        if (v instanceof Date) return new Timestamp(((Date) v).getTime());
        if (v instanceof String) return Timestamp.valueOf(((String) v).trim());
        return Timestamp.valueOf(EPOCH.atStartOfDay().plusSeconds((long) number(col)));
    }

    public boolean getBoolean(String n) throws SQLException { return getBoolean(findColumn(n)); }
    public byte getByte(String n) throws SQLException { return getByte(findColumn(n)); }
    public short getShort(String n) throws SQLException { return getShort(findColumn(n)); }
    public int getInt(String n) throws SQLException { return getInt(findColumn(n)); }
    public long getLong(String n) throws SQLException { return getLong(findColumn(n)); }
    public float getFloat(String n) throws SQLException { return getFloat(findColumn(n)); }
    public double getDouble(String n) throws SQLException { return getDouble(findColumn(n)); }
    public BigDecimal getBigDecimal(String n) throws SQLException { return getBigDecimal(findColumn(n)); }
    public BigDecimal getBigDecimal(String n, int scale) throws SQLException { return getBigDecimal(findColumn(n), scale); }
    public Date getDate(String n) throws SQLException { return getDate(findColumn(n)); }
    public Time getTime(String n) throws SQLException { return getTime(findColumn(n)); }
    public Timestamp getTimestamp(String n) throws SQLException { return getTimestamp(findColumn(n)); }

    /**
     * Matches column names, not labels, ignoring case. The first match wins, and no match fails
     * with localized error 36 naming the column.
     */
    public int findColumn(String name) throws SQLException {
        checkOpen();
        for (int i = 1; i <= m_columnCount; i++)
            if (name.equalsIgnoreCase(m_rowCache.getColumnName(i))) return i;
        MVALocalizedError.throwLocalizedException(36, new Object[] {name});
        return 0;
    }

    public ResultSetMetaData getMetaData() throws SQLException {
        // A new metadata object on each call, built over this result set and its column count.
        return new MVAResultSetMetaData(this, m_columnCount);
    }

    public Statement getStatement() { return m_statement; }
    public SQLWarning getWarnings() { return m_warnings; }
    public void clearWarnings() { m_warnings = null; }
    public int getRow() { return m_rowCache.getRow(); }
    public int getType() { return TYPE_FORWARD_ONLY; }
    /**
     * Updatable only when a server instance backs the rows; the update methods test the same
     * condition.
     */
    public int getConcurrency() { return m_xUtil == null ? CONCUR_READ_ONLY : CONCUR_UPDATABLE; }
    public int getHoldability() { return HOLD_CURSORS_OVER_COMMIT; }
    public int getFetchDirection() { return FETCH_FORWARD; }
    public void setFetchDirection(int direction) throws SQLException {
        if (direction != FETCH_FORWARD) throw unsupported();
    }
    public int getFetchSize() { return m_fetchSize; }
    public void setFetchSize(int rows) {
        m_fetchSize = rows;
        // Also re-points the cache at the server instance so later fetches use the new row count.
        if (m_xUtil != null) m_rowCache.setSource(m_xUtil, m_instance, rows);
    }
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Only this object itself can be unwrapped; any other interface gets the
        // unsupported-feature exception.
        if (iface.isInstance(this)) return iface.cast(this);
        throw unsupported();
    }
    public boolean isWrapperFor(Class<?> iface) { return iface.isInstance(this); }

    /** The value sent to the server for col: a String for character columns, else a Double. */
    Object toSas(int col, Object x) throws SQLException {
        if (x == null) return null;
        // Character columns take any value's text, so numbers and dates are stored there as
        // strings.
        if (m_rowCache.getColumnType(col) == Types.VARCHAR) return x.toString();
        if (x instanceof Number) return Double.valueOf(((Number) x).doubleValue());
        if (x instanceof Boolean) return Double.valueOf(((Boolean) x).booleanValue() ? 1 : 0);
        // Timestamps count seconds from the epoch start in local date-time, to the millisecond, so
        // one day and 1.5 s later gives 86401.5. Times give whole seconds of the day, and Dates
        // give whole days.
        if (x instanceof Timestamp)
            return Double.valueOf(ChronoUnit.MILLIS.between(EPOCH.atStartOfDay(), ((Timestamp) x).toLocalDateTime()) / 1000.0);
        if (x instanceof Time) return Double.valueOf(((Time) x).toLocalTime().toSecondOfDay());
        if (x instanceof Date) return Double.valueOf(ChronoUnit.DAYS.between(EPOCH, ((Date) x).toLocalDate()));
        // Anything else must parse as a number after trimming, or localized error 37 reports the
        // value.
        try {
            return Double.valueOf(x.toString().trim());
        } catch (NumberFormatException e) {
            MVALocalizedError.throwLocalizedException(37, new Object[] {x});
            return null;
        }
    }

    public void updateObject(int col, Object x) throws SQLException {
        // Only staged: nothing reaches the server until updateRow or insertRow.
        checkOpen();
        checkColumn(col);
        if (m_xUtil == null) throw unsupported();
        // The first update on a row builds the staged array. On an existing row it starts from
        // every current cached value, so untouched columns are written back unchanged; on the
        // insert row they start as null.
        if (m_update == null) {
            m_update = new Object[m_columnCount];
            if (!m_onInsertRow)
                for (int i = 1; i <= m_columnCount; i++) m_update[i - 1] = m_rowCache.getData(i);
        }
        // Stored already converted by toSas, so updateRow and insertRow send server-form Strings
        // and Doubles.
        m_update[col - 1] = toSas(col, x);
    }

    /**
     * The scale or length argument is ignored.
     */
    public void updateObject(int col, Object x, int scaleOrLength) throws SQLException { updateObject(col, x); }
    public void updateNull(int col) throws SQLException { updateObject(col, null); }
    public void updateBoolean(int col, boolean x) throws SQLException { updateObject(col, Boolean.valueOf(x)); }
    public void updateByte(int col, byte x) throws SQLException { updateObject(col, Byte.valueOf(x)); }
    public void updateShort(int col, short x) throws SQLException { updateObject(col, Short.valueOf(x)); }
    public void updateInt(int col, int x) throws SQLException { updateObject(col, Integer.valueOf(x)); }
    public void updateLong(int col, long x) throws SQLException { updateObject(col, Long.valueOf(x)); }
    public void updateFloat(int col, float x) throws SQLException { updateObject(col, Float.valueOf(x)); }
    public void updateDouble(int col, double x) throws SQLException { updateObject(col, Double.valueOf(x)); }
    public void updateBigDecimal(int col, BigDecimal x) throws SQLException { updateObject(col, x); }
    public void updateString(int col, String x) throws SQLException { updateObject(col, x); }
    public void updateDate(int col, Date x) throws SQLException { updateObject(col, x); }
    public void updateTime(int col, Time x) throws SQLException { updateObject(col, x); }
    public void updateTimestamp(int col, Timestamp x) throws SQLException { updateObject(col, x); }
    public void updateObject(String n, Object x) throws SQLException { updateObject(findColumn(n), x); }
    public void updateNull(String n) throws SQLException { updateObject(findColumn(n), null); }
    public void updateInt(String n, int x) throws SQLException { updateInt(findColumn(n), x); }
    public void updateDouble(String n, double x) throws SQLException { updateDouble(findColumn(n), x); }
    public void updateString(String n, String x) throws SQLException { updateObject(findColumn(n), x); }

    public void moveToInsertRow() throws SQLException {
        // Requires a server instance; enters insert mode and drops values staged on the current
        // row.
        checkOpen();
        if (m_xUtil == null) throw unsupported();
        m_onInsertRow = true;
        m_update = null;
    }

    public void moveToCurrentRow() {
        m_onInsertRow = false;
        m_update = null;
    }

    /**
     * Drops staged values; the cache and server are unchanged, since nothing was sent.
     */
    public void cancelRowUpdates() { m_update = null; }

    public void insertRow() throws SQLException {
        // Insert mode is entered only through moveToInsertRow, which requires XUtil, so m_xUtil is
        // set here. Unset columns go as null, with each column's length from the constructor. A
        // false reply or a remote failure becomes localized error 38. The result set stays in
        // insert mode with nothing staged, ready for another row.
        if (!m_onInsertRow) MVALocalizedError.throwLocalizedException(35);
        Object[] data = m_update == null ? new Object[m_columnCount] : m_update;
        int[] lengths = new int[m_columnCount];
        for (int i = 0; i < m_columnCount; i++) lengths[i] = m_rowCache.getColumnLength(i + 1);
        try {
            if (!m_xUtil.insertRow(m_instance, data, m_columnCount, lengths)) MVALocalizedError.throwLocalizedException(38);
        } catch (RemoteException e) {
            MVALocalizedError.throwLocalizedException(38, null, e);
        }
        m_update = null;
    }

    public void updateRow() throws SQLException {
        // Returns quietly when nothing is staged. Sends the whole staged row with the current
        // row's bookmark, and copies the values into the cache only after the server call, so the
        // cache holds what was sent.
        if (m_onInsertRow) MVALocalizedError.throwLocalizedException(35);
        if (m_update == null) return;
        MVARow row = m_rowCache.getCurrentRow();
        try {
            if (!m_xUtil.updateRow(m_instance, m_update, row.getBookmark(), 1, new int[] {m_columnCount}))
                MVALocalizedError.throwLocalizedException(38);
        } catch (RemoteException e) {
            MVALocalizedError.throwLocalizedException(38, null, e);
        }
        for (int i = 1; i <= m_columnCount; i++) m_rowCache.setData(i, m_update[i - 1]);
        m_update = null;
    }

    public void deleteRow() throws SQLException {
        // Needs the current row's bookmark, so it fails with error 35 in insert mode or without a
        // server instance. The cached row is removed only after the server call.
        if (m_onInsertRow || m_xUtil == null) MVALocalizedError.throwLocalizedException(35);
        MVARow row = m_rowCache.getCurrentRow();
        try {
            if (!m_xUtil.deleteRow(m_instance, row.getBookmark())) MVALocalizedError.throwLocalizedException(38);
        } catch (RemoteException e) {
            MVALocalizedError.throwLocalizedException(38, null, e);
        }
        m_rowCache.removeCurrent();
    }

    public boolean rowUpdated() { return false; }
    public boolean rowInserted() { return false; }
    public boolean rowDeleted() { return false; }
    /**
     * True while the cache's getActual count is zero.
     */
    public boolean isBeforeFirst() { return m_rowCache.getActual() == 0; }
    public boolean isFirst() { return m_rowCache.getRow() == 1; }


    // JDBC methods the driver does not support
    public byte[] getBytes(int columnIndex) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.io.InputStream getAsciiStream(int columnIndex) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.io.InputStream getUnicodeStream(int columnIndex) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.io.InputStream getBinaryStream(int columnIndex) throws java.sql.SQLException {
        throw unsupported();
    }
    public byte[] getBytes(java.lang.String columnLabel) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.io.InputStream getAsciiStream(java.lang.String columnLabel) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.io.InputStream getUnicodeStream(java.lang.String columnLabel) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.io.InputStream getBinaryStream(java.lang.String columnLabel) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.lang.String getCursorName() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.io.Reader getCharacterStream(int columnIndex) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.io.Reader getCharacterStream(java.lang.String columnLabel) throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean isAfterLast() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean isLast() throws java.sql.SQLException {
        throw unsupported();
    }
    public void beforeFirst() throws java.sql.SQLException {
        // Delegates to the cache through absolute(0), while afterLast, first, last, relative and
        // previous throw.
        absolute(0);
    }
    public void afterLast() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean first() throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean last() throws java.sql.SQLException {
        throw unsupported();
    }
    public synchronized boolean absolute(int row) throws java.sql.SQLException {
        checkOpen();
        // Positioning is left to the cache; only the open check happens here.
        return m_rowCache.absolute(row);
    }
    public boolean relative(int rows) throws java.sql.SQLException {
        throw unsupported();
    }
    public boolean previous() throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateBytes(int columnIndex, byte[] x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateAsciiStream(int columnIndex, java.io.InputStream x, int length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateBinaryStream(int columnIndex, java.io.InputStream x, int length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateCharacterStream(int columnIndex, java.io.Reader x, int length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateBoolean(java.lang.String columnLabel, boolean x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateByte(java.lang.String columnLabel, byte x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateShort(java.lang.String columnLabel, short x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateLong(java.lang.String columnLabel, long x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateFloat(java.lang.String columnLabel, float x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateBigDecimal(java.lang.String columnLabel, java.math.BigDecimal x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateBytes(java.lang.String columnLabel, byte[] x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateDate(java.lang.String columnLabel, java.sql.Date x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateTime(java.lang.String columnLabel, java.sql.Time x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateTimestamp(java.lang.String columnLabel, java.sql.Timestamp x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateAsciiStream(java.lang.String columnLabel, java.io.InputStream x, int length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateBinaryStream(java.lang.String columnLabel, java.io.InputStream x, int length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateCharacterStream(java.lang.String columnLabel, java.io.Reader reader, int length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateObject(java.lang.String columnLabel, java.lang.Object x, int scaleOrLength) throws java.sql.SQLException {
        throw unsupported();
    }
    public void refreshRow() throws java.sql.SQLException {
        throw unsupported();
    }
    public java.lang.Object getObject(int columnIndex, java.util.Map<java.lang.String, java.lang.Class<?>> map) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Ref getRef(int columnIndex) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Blob getBlob(int columnIndex) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Clob getClob(int columnIndex) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Array getArray(int columnIndex) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.lang.Object getObject(java.lang.String columnLabel, java.util.Map<java.lang.String, java.lang.Class<?>> map) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Ref getRef(java.lang.String columnLabel) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Blob getBlob(java.lang.String columnLabel) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Clob getClob(java.lang.String columnLabel) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Array getArray(java.lang.String columnLabel) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Date getDate(int columnIndex, java.util.Calendar cal) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Date getDate(java.lang.String columnLabel, java.util.Calendar cal) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Time getTime(int columnIndex, java.util.Calendar cal) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Time getTime(java.lang.String columnLabel, java.util.Calendar cal) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Timestamp getTimestamp(int columnIndex, java.util.Calendar cal) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.Timestamp getTimestamp(java.lang.String columnLabel, java.util.Calendar cal) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.net.URL getURL(int columnIndex) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.net.URL getURL(java.lang.String columnLabel) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateRef(int columnIndex, java.sql.Ref x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateRef(java.lang.String columnLabel, java.sql.Ref x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateBlob(int columnIndex, java.sql.Blob x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateBlob(java.lang.String columnLabel, java.sql.Blob x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateClob(int columnIndex, java.sql.Clob x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateClob(java.lang.String columnLabel, java.sql.Clob x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateArray(int columnIndex, java.sql.Array x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateArray(java.lang.String columnLabel, java.sql.Array x) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.RowId getRowId(int columnIndex) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.RowId getRowId(java.lang.String columnLabel) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateRowId(int columnIndex, java.sql.RowId x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateRowId(java.lang.String columnLabel, java.sql.RowId x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateNString(int columnIndex, java.lang.String nString) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateNString(java.lang.String columnLabel, java.lang.String nString) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateNClob(int columnIndex, java.sql.NClob nClob) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateNClob(java.lang.String columnLabel, java.sql.NClob nClob) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.NClob getNClob(int columnIndex) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.NClob getNClob(java.lang.String columnLabel) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.SQLXML getSQLXML(int columnIndex) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.sql.SQLXML getSQLXML(java.lang.String columnLabel) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateSQLXML(int columnIndex, java.sql.SQLXML xmlObject) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateSQLXML(java.lang.String columnLabel, java.sql.SQLXML xmlObject) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.lang.String getNString(int columnIndex) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.lang.String getNString(java.lang.String columnLabel) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.io.Reader getNCharacterStream(int columnIndex) throws java.sql.SQLException {
        throw unsupported();
    }
    public java.io.Reader getNCharacterStream(java.lang.String columnLabel) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateNCharacterStream(int columnIndex, java.io.Reader x, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateNCharacterStream(java.lang.String columnLabel, java.io.Reader reader, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateAsciiStream(int columnIndex, java.io.InputStream x, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateBinaryStream(int columnIndex, java.io.InputStream x, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateCharacterStream(int columnIndex, java.io.Reader x, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateAsciiStream(java.lang.String columnLabel, java.io.InputStream x, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateBinaryStream(java.lang.String columnLabel, java.io.InputStream x, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateCharacterStream(java.lang.String columnLabel, java.io.Reader reader, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateBlob(int columnIndex, java.io.InputStream inputStream, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateBlob(java.lang.String columnLabel, java.io.InputStream inputStream, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateClob(int columnIndex, java.io.Reader reader, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateClob(java.lang.String columnLabel, java.io.Reader reader, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateNClob(int columnIndex, java.io.Reader reader, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateNClob(java.lang.String columnLabel, java.io.Reader reader, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateNCharacterStream(int columnIndex, java.io.Reader x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateNCharacterStream(java.lang.String columnLabel, java.io.Reader reader) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateAsciiStream(int columnIndex, java.io.InputStream x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateBinaryStream(int columnIndex, java.io.InputStream x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateCharacterStream(int columnIndex, java.io.Reader x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateAsciiStream(java.lang.String columnLabel, java.io.InputStream x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateBinaryStream(java.lang.String columnLabel, java.io.InputStream x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateCharacterStream(java.lang.String columnLabel, java.io.Reader reader) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateBlob(int columnIndex, java.io.InputStream inputStream) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateBlob(java.lang.String columnLabel, java.io.InputStream inputStream) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateClob(int columnIndex, java.io.Reader reader) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateClob(java.lang.String columnLabel, java.io.Reader reader) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateNClob(int columnIndex, java.io.Reader reader) throws java.sql.SQLException {
        throw unsupported();
    }
    public void updateNClob(java.lang.String columnLabel, java.io.Reader reader) throws java.sql.SQLException {
        throw unsupported();
    }
    public <T> T getObject(int columnIndex, java.lang.Class<T> type) throws java.sql.SQLException {
        throw unsupported();
    }
    public <T> T getObject(java.lang.String columnLabel, java.lang.Class<T> type) throws java.sql.SQLException {
        throw unsupported();
    }
}
