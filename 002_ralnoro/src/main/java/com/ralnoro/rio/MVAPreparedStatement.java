/*
 * Turns a parameterized SQL string into a plain one and hands it to the inherited statement
 * methods. Setters store values by 1-based index in a list, padding skipped slots with a sentinel.
 * When an execute method runs, boundSql walks the SQL once and replaces each unquoted '?', in
 * order, with the next stored value written as a literal. The finished text then goes to the
 * String overload of executeQuery, executeUpdate or execute. Values stay set across executions
 * until clearParameters empties the list. Byte, stream, large-object, Calendar, batch and several
 * other entry points throw instead of binding.
 */
package com.ralnoro.rio;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Prepared statement: each '?' outside quotes takes the value set for it, written as an SQL
 * literal (text in single quotes with quotes doubled, NULL for null) when the statement runs.
 */
public class MVAPreparedStatement extends MVAStatement implements PreparedStatement {

    /**
     * Raw SQL with '?' placeholders as given to the constructor; it is re-scanned on every
     * execution and never modified.
     */
    private String m_sql;
    /**
     * Bound values by position: element i holds parameter i+1. Null means SQL NULL; UNSET marks a
     * slot skipped because a higher index was set first.
     */
    private final List m_params = new ArrayList();

    public MVAPreparedStatement() throws SQLException {
    }

    public MVAPreparedStatement(MVAConnection connection, String sql) throws SQLException {
        super(connection);
        m_sql = sql;
    }

    /**
     * The quoted flag flips on every single quote, so a doubled quote inside a literal flips it
     * twice and leaves it as it was, and a '?' inside quotes is copied as text. Placeholders take
     * parameters strictly in order, and values past the last placeholder are ignored. Example:
     * WHERE a = ? AND b = '?' with parameter 1 = O'Brien gives WHERE a = 'O''Brien' AND b = '?'.
     */
    String boundSql() throws SQLException {
        StringBuffer sb = new StringBuffer();
        boolean quoted = false;
        int n = 0;
        for (int i = 0; i < m_sql.length(); i++) {
            char c = m_sql.charAt(i);
            if (c == '\'') quoted = !quoted;
            if (c != '?' || quoted) {
                sb.append(c);
                continue;
            }
            // Fails with localized error 3 when there are more placeholders than stored values or
            // the matching slot was never set; a slot set to null is accepted and becomes NULL.
            if (n >= m_params.size() || m_params.get(n) == UNSET) MVALocalizedError.throwLocalizedException(3);
            Object v = m_params.get(n++);
            // Numbers go in unquoted through toString (Integer 5 gives 5, Double 2.5 gives 2.5)
            // and booleans as 1 or 0. Everything else, dates and times included, goes in as its
            // toString text in single quotes.
            if (v == null) sb.append("NULL");
            else if (v instanceof Number) sb.append(v);
            else if (v instanceof Boolean) sb.append(((Boolean) v).booleanValue() ? 1 : 0);
            else sb.append('\'').append(v.toString().replace("'", "''")).append('\'');
        }
        return sb.toString();
    }

    /**
     * Sentinel distinct from null, so an unset slot can be told apart from one set to SQL NULL.
     */
    private static final Object UNSET = new Object();

    public void setObject(int index, Object x) throws SQLException {
        // Indexes are 1-based, and below 1 fails with error 3. No upper bound is checked here; a
        // parameter with no placeholder is simply never read.
        if (index < 1) MVALocalizedError.throwLocalizedException(3);
        while (m_params.size() < index) m_params.add(UNSET);
        // The list was padded with UNSET up to the index, so this set always finds its slot:
        // setObject(3, x) on an empty list gives [UNSET, UNSET, x].
        m_params.set(index - 1, x);
    }

    /**
     * Values are bound when the statement runs, so changing a parameter between runs affects only
     * later executions.
     */
    public ResultSet executeQuery() throws SQLException { return executeQuery(boundSql()); }
    public int executeUpdate() throws SQLException { return executeUpdate(boundSql()); }
    public boolean execute() throws SQLException { return execute(boundSql()); }
    /**
     * Drops every slot, so each placeholder must be set again before the next execution or binding
     * fails with error 3.
     */
    public void clearParameters() { m_params.clear(); }
    public ResultSetMetaData getMetaData() { return null; }
    /**
     * The SQL type and scale are ignored; the literal form depends only on the Java type of x.
     */
    public void setObject(int i, Object x, int sqlType) throws SQLException { setObject(i, x); }
    public void setObject(int i, Object x, int sqlType, int scale) throws SQLException { setObject(i, x); }
    public void setNull(int i, int sqlType) throws SQLException { setObject(i, null); }
    public void setNull(int i, int sqlType, String typeName) throws SQLException { setObject(i, null); }
    /**
     * Primitive setters box their argument, so booleans come out as 1 or 0 and numeric types take
     * the unquoted Number branch of boundSql.
     */
    public void setBoolean(int i, boolean x) throws SQLException { setObject(i, Boolean.valueOf(x)); }
    public void setByte(int i, byte x) throws SQLException { setObject(i, Byte.valueOf(x)); }
    public void setShort(int i, short x) throws SQLException { setObject(i, Short.valueOf(x)); }
    public void setInt(int i, int x) throws SQLException { setObject(i, Integer.valueOf(x)); }
    public void setLong(int i, long x) throws SQLException { setObject(i, Long.valueOf(x)); }
    public void setFloat(int i, float x) throws SQLException { setObject(i, Float.valueOf(x)); }
    public void setDouble(int i, double x) throws SQLException { setObject(i, Double.valueOf(x)); }
    public void setBigDecimal(int i, BigDecimal x) throws SQLException { setObject(i, x); }
    public void setString(int i, String x) throws SQLException { setObject(i, x); }
    /**
     * Date, Time and Timestamp are bound as their toString text in quotes, not as the server's day
     * or second counts.
     */
    public void setDate(int i, Date x) throws SQLException { setObject(i, x); }
    public void setTime(int i, Time x) throws SQLException { setObject(i, x); }
    public void setTimestamp(int i, Timestamp x) throws SQLException { setObject(i, x); }
    public ParameterMetaData getParameterMetaData() throws SQLException { throw unsupported(); }


    // JDBC methods the driver does not support
    public void setBytes(int parameterIndex, byte[] x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setAsciiStream(int parameterIndex, java.io.InputStream x, int length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setUnicodeStream(int parameterIndex, java.io.InputStream x, int length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setBinaryStream(int parameterIndex, java.io.InputStream x, int length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void addBatch() throws java.sql.SQLException {
        throw unsupported();
    }
    public void setCharacterStream(int parameterIndex, java.io.Reader reader, int length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setRef(int parameterIndex, java.sql.Ref x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setBlob(int parameterIndex, java.sql.Blob x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setClob(int parameterIndex, java.sql.Clob x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setArray(int parameterIndex, java.sql.Array x) throws java.sql.SQLException {
        throw unsupported();
    }
    /**
     * These Calendar overloads throw, while the two-argument setDate, setTime and setTimestamp
     * above bind values.
     */
    public void setDate(int parameterIndex, java.sql.Date x, java.util.Calendar cal) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setTime(int parameterIndex, java.sql.Time x, java.util.Calendar cal) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setTimestamp(int parameterIndex, java.sql.Timestamp x, java.util.Calendar cal) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setURL(int parameterIndex, java.net.URL x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setRowId(int parameterIndex, java.sql.RowId x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setNString(int parameterIndex, java.lang.String value) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setNCharacterStream(int parameterIndex, java.io.Reader value, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setNClob(int parameterIndex, java.sql.NClob value) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setClob(int parameterIndex, java.io.Reader reader, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setBlob(int parameterIndex, java.io.InputStream inputStream, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setNClob(int parameterIndex, java.io.Reader reader, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setSQLXML(int parameterIndex, java.sql.SQLXML xmlObject) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setAsciiStream(int parameterIndex, java.io.InputStream x, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setBinaryStream(int parameterIndex, java.io.InputStream x, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setCharacterStream(int parameterIndex, java.io.Reader reader, long length) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setAsciiStream(int parameterIndex, java.io.InputStream x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setBinaryStream(int parameterIndex, java.io.InputStream x) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setCharacterStream(int parameterIndex, java.io.Reader reader) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setNCharacterStream(int parameterIndex, java.io.Reader value) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setClob(int parameterIndex, java.io.Reader reader) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setBlob(int parameterIndex, java.io.InputStream inputStream) throws java.sql.SQLException {
        throw unsupported();
    }
    public void setNClob(int parameterIndex, java.io.Reader reader) throws java.sql.SQLException {
        throw unsupported();
    }
}
