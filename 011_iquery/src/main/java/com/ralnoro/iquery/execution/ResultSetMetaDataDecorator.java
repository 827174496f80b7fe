/*
 * Passes each ResultSetMetaData question on to the metadata object held in _component and returns
 * its answer unchanged. A subclass can then override single answers, such as a column label or
 * type, and inherit plain delegation for the rest. Column numbers are 1-based as in JDBC, and the
 * wrapped object holds all state.
 */
package com.ralnoro.iquery.execution;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/**
 * Base decorator that forwards every ResultSetMetaData call to the wrapped metadata.
 */
public abstract class ResultSetMetaDataDecorator implements ResultSetMetaData {

    /**
     * Protected and not final. The constructor stores it with no null check, so a null fails on
     * the first forwarded call.
     */
    protected ResultSetMetaData _component;

    public ResultSetMetaDataDecorator(ResultSetMetaData rsmd) {
        _component = rsmd;
    }

    /**
     * The other methods accept column numbers from 1 up to this count; a count of 3 makes 1, 2 and
     * 3 valid.
     */
    public int getColumnCount() throws SQLException {
        return _component.getColumnCount();
    }

    public boolean isAutoIncrement(int column) throws SQLException {
        return _component.isAutoIncrement(column);
    }

    public boolean isCaseSensitive(int column) throws SQLException {
        return _component.isCaseSensitive(column);
    }

    public boolean isSearchable(int column) throws SQLException {
        return _component.isSearchable(column);
    }

    public boolean isCurrency(int column) throws SQLException {
        return _component.isCurrency(column);
    }

    /**
     * Returns columnNoNulls, columnNullable or columnNullableUnknown rather than a boolean.
     */
    public int isNullable(int column) throws SQLException {
        return _component.isNullable(column);
    }

    public boolean isSigned(int column) throws SQLException {
        return _component.isSigned(column);
    }

    public int getColumnDisplaySize(int column) throws SQLException {
        return _component.getColumnDisplaySize(column);
    }

    /**
     * The label is the AS alias when one was given; getColumnName gives the underlying name.
     */
    public String getColumnLabel(int column) throws SQLException {
        return _component.getColumnLabel(column);
    }

    public String getColumnName(int column) throws SQLException {
        return _component.getColumnName(column);
    }

    public String getSchemaName(int column) throws SQLException {
        return _component.getSchemaName(column);
    }

    public int getPrecision(int column) throws SQLException {
        return _component.getPrecision(column);
    }

    public int getScale(int column) throws SQLException {
        return _component.getScale(column);
    }

    public String getTableName(int column) throws SQLException {
        return _component.getTableName(column);
    }

    public String getCatalogName(int column) throws SQLException {
        return _component.getCatalogName(column);
    }

    /**
     * The int is a java.sql.Types code; getColumnTypeName gives the database's own type name.
     */
    public int getColumnType(int column) throws SQLException {
        return _component.getColumnType(column);
    }

    public String getColumnTypeName(int column) throws SQLException {
        return _component.getColumnTypeName(column);
    }

    public boolean isReadOnly(int column) throws SQLException {
        return _component.isReadOnly(column);
    }

    public boolean isWritable(int column) throws SQLException {
        return _component.isWritable(column);
    }

    public boolean isDefinitelyWritable(int column) throws SQLException {
        return _component.isDefinitelyWritable(column);
    }

    public String getColumnClassName(int column) throws SQLException {
        return _component.getColumnClassName(column);
    }

    // JDBC 4 and later methods, forwarded like the others.
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        // The answer concerns the wrapped metadata, not this decorator's type.
        return _component.isWrapperFor(iface);
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        return _component.unwrap(iface);
    }

}
