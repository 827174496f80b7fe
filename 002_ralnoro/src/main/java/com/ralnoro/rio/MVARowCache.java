/*
 * Holds the column descriptions of a result set in arrays indexed by 1-based column number, and
 * keeps its rows as MVARow objects in a list walked by a cursor. Rows arrive in one of two ways.
 * replaceData loads them all at once and detaches any source. After setSource, next and absolute
 * call fetch to read fetchSize more rows from the XUtil whenever the cursor would pass the rows
 * held, until a short or flagged block marks the source done. The cursor is 0-based inside the
 * class, while getRow, getData and setData use 1-based numbers.
 */
package com.ralnoro.rio;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a result set with the description of its columns (1-based). Rows are either given whole
 * (replaceData) or fetched block by block from an XUtil instance.
 */
public class MVARowCache {
    private final int m_columnCount;
    /**
     * Each array has columnCount + 1 slots so a 1-based column number indexes it directly.
     */
    private final String[] names, labels, formats, informats;
    private final int[] types, lengths;
    private final short[] formatWidths, formatDecimals, formatLengths, informatWidths, informatDecimals;
    private final List rows = new ArrayList();
    /**
     * 0-based index into rows: -1 before the first row, rows.size() after the last.
     */
    private int current = -1;
    private int actual = 0;
    private XUtil source;
    private int instance, fetchSize = 100;
    /**
     * Set by fetch on a short or flagged block, after which next and absolute stop fetching.
     */
    private boolean sourceDone;

    public MVARowCache(int columnCount) {
        m_columnCount = columnCount;
        names = new String[columnCount + 1];
        labels = new String[columnCount + 1];
        formats = new String[columnCount + 1];
        informats = new String[columnCount + 1];
        types = new int[columnCount + 1];
        lengths = new int[columnCount + 1];
        formatWidths = new short[columnCount + 1];
        formatDecimals = new short[columnCount + 1];
        formatLengths = new short[columnCount + 1];
        informatWidths = new short[columnCount + 1];
        informatDecimals = new short[columnCount + 1];
        // Only format and informat names start as empty strings, so their getters never return
        // null for unset columns; names and labels stay null.
        for (int i = 0; i <= columnCount; i++) {
            formats[i] = "";
            informats[i] = "";
        }
    }

    public int getColumnCount() { return m_columnCount; }
    public void setColumnName(int col, String name) { names[col] = name; }
    public String getColumnName(int col) { return names[col]; }
    public void setColumnLabel(int col, String label) { labels[col] = label; }
    public String getColumnLabel(int col) { return labels[col]; }
    public void setColumnType(int col, int type) { types[col] = type; }
    public int getColumnType(int col) { return types[col]; }
    public void setColumnLength(int col, int length) { lengths[col] = length; }
    public int getColumnLength(int col) { return lengths[col]; }
    public void setFormatName(int col, String name) { formats[col] = name; }
    public String getColumnFormat(int col) { return formats[col]; }
    public void setFormatWidth(int col, short width) { formatWidths[col] = width; }
    public short getFormatWidth(int col) { return formatWidths[col]; }
    public void setFormatDecimal(int col, short decimal) { formatDecimals[col] = decimal; }
    public short getFormatDecimal(int col) { return formatDecimals[col]; }
    public void setFormatLength(int col, short length) { formatLengths[col] = length; }
    public short getFormatLength(int col) { return formatLengths[col]; }
    public void setInformatName(int col, String name) { informats[col] = name; }
    public String getColumnInformat(int col) { return informats[col]; }
    public void setInformatWidth(int col, short width) { informatWidths[col] = width; }
    public short getInformatWidth(int col) { return informatWidths[col]; }
    public void setInformatDecimal(int col, short decimal) { informatDecimals[col] = decimal; }
    public short getInformatDecimal(int col) { return informatDecimals[col]; }

    /** Rows are fetched from instance of xUtil, fetchSize at a time, as next() needs them. */
    public void setSource(XUtil xUtil, int instance, int fetchSize) {
        this.source = xUtil;
        this.instance = instance;
        // A zero or negative size keeps the current value, 100 unless changed earlier.
        if (fetchSize > 0) this.fetchSize = fetchSize;
    }

    /** Replaces all rows with values[row][column - 1] and moves before the first. */
    public void replaceData(Object[][] values) {
        rows.clear();
        for (int r = 0; r < values.length; r++) {
            MVARow row = new MVARow(m_columnCount);
            for (int c = 0; c < m_columnCount; c++) {
                // Shorter input rows are padded with null, and values past the column count are
                // dropped.
                row.add(c < values[r].length ? values[r][c] : null);
                // The missing flag mirrors null, so a row {"a", null} is marked missing only in
                // its second column.
                row.setMissing(c, row.getData(c) == null);
            }
            rows.add(row);
        }
        current = -1;
        actual = 0;
        // Clearing the source stops next and absolute from fetching more rows onto the replaced
        // data.
        source = null;
    }

    /** Adds one row read from the server: its values and its bookmark. */
    public void addRow(Object[] values, byte[] bookmark) {
        // Unlike replaceData, this keeps every given value, even beyond the column count.
        MVARow row = new MVARow(Math.max(m_columnCount, values.length));
        for (int c = 0; c < values.length; c++) {
            row.add(values[c]);
            row.setMissing(c, values[c] == null);
        }
        row.setBookmark(bookmark);
        rows.add(row);
    }

    /** Moves to the next row, fetching a block when needed; false after the last row. */
    public boolean next() throws SQLException {
        // Fetch only when the cursor sits on the last held row; for example, with 100 rows held
        // and current at 99, another block is read.
        if (current + 1 >= rows.size() && source != null && !sourceDone) fetch();
        if (current + 1 >= rows.size()) {
            // Parking the cursor at rows.size() makes getRow return 0 and getCurrentRow fail.
            current = rows.size();
            return false;
        }
        current++;
        actual++;
        return true;
    }

    /** Moves to row (1-based, 0 before the first), fetching blocks as needed; false off the rows. */
    public boolean absolute(int row) throws SQLException {
        while (row > rows.size() && source != null && !sourceDone) fetch();
        // With 3 rows and the source done, absolute(5) gives current 3 (after last), actual 3 and
        // false. absolute(0) or any negative row gives current -1 and actual 0.
        current = Math.max(-1, Math.min(row, rows.size() + 1) - 1);
        actual = Math.max(0, Math.min(row, rows.size()));
        return row >= 1 && row <= rows.size();
    }

    private void fetch() throws SQLException {
        DataHolder data;
        try {
            // Reads the next block starting at the number of rows already held.
            data = source.readRecords(instance, rows.size(), fetchSize, 0, 1, null, new int[] {m_columnCount});
        } catch (java.rmi.RemoteException e) {
            MVALocalizedError.throwLocalizedException(62, null, e);
            // The return keeps data definitely assigned for the code below.
            return;
        }
        // The row count is taken from characterValues; null means the block is empty.
        int n = data.characterValues == null ? 0 : data.characterValues.length;
        // bookmarkArray is flat with an equal slice per row: 5 rows in 40 bytes gives 8 bytes
        // each, so row 2 starts at offset 16.
        int bookmarkLength = n == 0 || data.bookmarkArray == null ? 0 : data.bookmarkArray.length / n;
        for (int r = 0; r < n; r++) {
            Object[] values = new Object[m_columnCount];
            for (int c = 0; c < m_columnCount; c++) {
                // A character value wins. A numeric value is boxed only when its missing flag is
                // 0; otherwise the value stays null and addRow marks it missing.
                if (data.characterValues[r][c] != null) values[c] = data.characterValues[r][c];
                else if (data.missingNumericValues[r][c] == 0) values[c] = Double.valueOf(data.numericValues[r][c]);
            }
            byte[] bookmark = new byte[bookmarkLength];
            if (bookmarkLength > 0) System.arraycopy(data.bookmarkArray, r * bookmarkLength, bookmark, 0, bookmarkLength);
            addRow(values, bookmark);
        }
        // For example, with fetchSize 100, a block of 37 rows or a nonzero status ends fetching.
        if (data.status != 0 || n < fetchSize) sourceDone = true;
    }

    /** Number of rows moved onto so far. */
    public int getActual() { return actual; }

    /** 1-based position of the current row, 0 before the first. */
    public int getRow() { return current >= 0 && current < rows.size() ? current + 1 : 0; }

    public MVARow getCurrentRow() throws SQLException {
        // Error 35 is raised when the cursor is before the first or after the last row.
        if (current < 0 || current >= rows.size()) MVALocalizedError.throwLocalizedException(35);
        return (MVARow) rows.get(current);
    }

    public Object getData(int col) throws SQLException {
        return getCurrentRow().getData(col - 1);
    }

    public void setData(int col, Object value) throws SQLException {
        MVARow row = getCurrentRow();
        while (row.size() < col) row.add(null);
        row.setData(col - 1, value);
    }

    /** Drops the current row (after it was deleted on the server). */
    public void removeCurrent() {
        rows.remove(current);
        // Stepping back means the following next() lands on the row that followed the removed one.
        current--;
    }
}
