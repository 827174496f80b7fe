/*
 * Rewrites the rows of catalog-style queries as they are fetched from the row cache. The
 * constructor picks a column count for the handling mode, and next() advances the cache and then
 * patches cells in place for that mode. It turns a type name plus a format code into a
 * java.sql.Types value, numbers key and index rows with a running counter, renames DATA table
 * types, and spells out permission flags. PASS mode skips all of this and defers to the
 * superclass; the count field persists across next() calls on one instance.
 */
package com.ralnoro.rio;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

public class MVAModifiedResultSet extends MVAResultSet {

    /**
     * Mode codes for specialHandling; NONE and any unlisted code leave m_columnCount as the
     * superclass set it.
     */
    final static int NONE = 0;
    final static int COLUMNS = 1;
    final static int BESTROW = 2;
    final static int PRIMARYKEYS = 3;
    final static int INDEX = 4;
    final static int PASS = 5;
    final static int TABLES = 6;
    final static int TABLETYPES = 7;

    int specialHandling = NONE;
    /**
     * Running sequence number handed to rows whose key or index cell is not NaN; it starts at 1
     * and is only ever incremented.
     */
    short count = 1;
    Object[][] trow = null;


    String m_errorMsg = null;

    public MVAModifiedResultSet(int rowCacheId, XUtil xUtil, int specialHandling) throws SQLException {

        super(rowCacheId, xUtil);
        this.specialHandling = specialHandling;


        // The count is what getMetaData reports; next() still reads cells past it, such as cells
        // 19 and 20 in COLUMNS mode.
        switch (specialHandling) {
            case COLUMNS: // special handling of columns query

                m_columnCount = 18;
                break;
            case BESTROW: // special handling of best row query

                m_columnCount = 8;
                break;
            case PRIMARYKEYS: // special handling of primary keys query

                m_columnCount = 6;
                break;
            case INDEX:
                m_columnCount = 13;
                break;
            case PASS: // no special handling

                m_columnCount = 18;
                break;

            case TABLES:
                m_columnCount = 6;
                break;

            case TABLETYPES:
                m_columnCount = 1;
                break;

        }
    }

    /**
     * Constructor that also sets the column types of the row cache.
     *
     * @exception  SQLException
     */
    public MVAModifiedResultSet(int rowCacheId, XUtil xUtil, int[] iArrayType, int specialHandle) throws SQLException {
        this(rowCacheId, xUtil, specialHandle);
        int maxColNumber = m_columnCount;
        // BESTROW types one column more than it reports (9), and COLUMNS types every entry in the
        // array. iArrayType must hold at least maxColNumber entries or the loop throws.
        if (specialHandle == BESTROW) {
            maxColNumber = m_columnCount + 1;
        } else if (specialHandle == COLUMNS) {
            maxColNumber = iArrayType.length;
        }
        for (int i = 0; i < maxColNumber; i++) {
            // Cache columns are 1-based, so array index 0 types column 1.
            m_rowCache.setColumnType(i + 1, iArrayType[i]);
        }
    }

    public MVAModifiedResultSet(int rowCacheId, XUtil xUtil, Object[][] modifiedRow, int specialHandle) throws SQLException {
        this(rowCacheId, xUtil, specialHandle);
        trow = modifiedRow;
    }

    /**
     * @exception SQLException  generated exception
     */
    public synchronized boolean next() throws SQLException {

        if (m_statement != null) {
            // With maxRows 5, once the cache's actual count reaches 5 the set is closed and
            // iteration ends, even if the cache holds more rows.
            if (m_statement.getMaxRows() != 0 && m_rowCache.getActual() == m_statement.getMaxRows()) {
                close();
                return (false);
            }
        }

        if (specialHandling == PASS) {
            return (super.next());
        }

        boolean hasRow = false;
        try {
            hasRow = m_rowCache.next();
            if (hasRow == false) {
                return (hasRow);
            }
        } catch (Exception e) {
            // Cache failures surface as error 62, with the cause's message appended and, if it is
            // a SQLException, chained.
            MVALocalizedError.throwLocalizedException(62, null, e);
        }


        switch (specialHandling) {
            case COLUMNS: // special handling of columns query
            {
                // A "char" type name in cell 20 always yields VARCHAR; any other name takes its
                // JDBC type from the format code in cell 19.
                if (((String) m_rowCache.getData(20)).equals("char"))
                    m_rowCache.setData(5, new Double(Types.VARCHAR));
                else {
                    switch (Sqpformat.intepretFormat((String) m_rowCache.getData(19))) {
                        case 1:
                            m_rowCache.setData(5, new Double(Types.DATE));
                            break;
                        case 2:
                            m_rowCache.setData(5, new Double(Types.TIME));
                            break;
                        case 3:
                            m_rowCache.setData(5, new Double(Types.TIMESTAMP));
                            break;
                        case 4:
                            m_rowCache.setData(5, new Double(Types.INTEGER));
                            break;
                        default:
                            m_rowCache.setData(5, new Double(Types.FLOAT));
                            break;
                    }
                }
                m_rowCache.setData(8, null);
                // The type was stored as a Double, so it is read back through its text. For
                // example, VARCHAR (12) becomes "12.0" and then 12.
                if ((int) ((Double.valueOf(m_rowCache.getData(5).toString())).doubleValue()) != Types.VARCHAR) {
                    // Non-character columns get 1 and "YES" in cells 11 and 18, and VARCHAR gets 0
                    // and "NO".
                    m_rowCache.setData(11, new Double(1));
                    m_rowCache.setData(18, "YES");
                } else {
                    m_rowCache.setData(11, new Double(0));
                    m_rowCache.setData(18, "NO");
                }

                m_rowCache.setData(13, null);
                m_rowCache.setData(14, null);
                m_rowCache.setData(15, null);


                break;
            }
            case BESTROW: // special handling of best row query
            {
                if (((String) m_rowCache.getData(4)).equals("char")) {
                    m_rowCache.setData(3, new Double(Types.VARCHAR));
                } else {
                    // Same mapping as COLUMNS, but the type name is in cell 4 and the format in
                    // cell 9.
                    switch (Sqpformat.intepretFormat((String) m_rowCache.getData(9))) {
                        case 1:
                            m_rowCache.setData(3, new Double(Types.DATE));
                            break;
                        case 2:
                            m_rowCache.setData(3, new Double(Types.TIME));
                            break;
                        case 3:
                            m_rowCache.setData(3, new Double(Types.TIMESTAMP));
                            break;
                        case 4:
                            m_rowCache.setData(3, new Double(Types.INTEGER));
                            break;
                        default:
                            m_rowCache.setData(3, new Double(Types.FLOAT));
                            break;
                    }
                }
                // Cell 4 was read above before it is overwritten here with the type's name. For
                // example, Types.DATE (91) becomes "DATE".
                m_rowCache.setData(4, getSQLTypeString((int) Double.valueOf(m_rowCache.getData(3).toString()).doubleValue()));
                break;


            }
            case PRIMARYKEYS: // special handling of primary keys query
            {
                // A NaN key position becomes 0. Otherwise the row takes the next count value, so
                // the first two keyed rows get 1 and 2.
                if (((Double) m_rowCache.getData(5)).isNaN()) {
                    m_rowCache.setData(5, new Double(0));
                } else {
                    m_rowCache.setData(5, new Double(count++));
                }
                break;
            }
            case INDEX:
            {
                // Same numbering rule as PRIMARYKEYS, applied to cell 8.
                Double d = (Double) m_rowCache.getData(8);
                if (d.isNaN()) {
                    m_rowCache.setData(8, new Double(0));
                } else {
                    m_rowCache.setData(8, new Double(count++));
                }
                break;
            }
            case TABLES: {
                Double d = (Double) m_rowCache.getData(7);
                // A zero in cell 7 ends the result set here, closing it and returning false even
                // if the cache has further rows.
                if (d.intValue() == 0) {

                    try {
                        close();
                    } catch (Exception e) {
                        MVALocalizedError.throwLocalizedException(62, null, e);
                    }
                    return (false);
                }
                String name = (String) m_rowCache.getData(4);
                // The match is trimmed and case-insensitive, so " data " also becomes "TABLE".
                if (name.trim().toUpperCase().equals("DATA")) {
                    m_rowCache.setData(4, new String("TABLE"));
                }
                String read = null;
                String write = null;
                String alter = null;
                String permission = null;
                // Cell 6 is a three-position flag string. A non-blank value shorter than three
                // characters would make the substring calls throw.
                String rawPermission = ((String) m_rowCache.getData(6)).trim().toUpperCase();
                // A value of "---" or blank means no permissions, and the cell becomes null.
                if (rawPermission.equals("---") || rawPermission.equals("")) {
                    m_rowCache.setData(6, null);
                } else {
                    if (rawPermission.substring(0, 1).equals("R")) {
                        read = new String("READ");
                    }
                    if (rawPermission.substring(1, 2).equals("W")) {
                        write = new String("WRITE");
                    }
                    if (rawPermission.substring(2, 3).equals("A")) {
                        alter = new String("ALTER");
                    }
                    // Granted flags are joined in READ, WRITE, ALTER order with commas. For
                    // example, "RW-" gives "READ,WRITE" and "--A" gives "ALTER".
                    if (read != null) {
                        permission = read;
                    }
                    if (write != null) {
                        if (permission != null) {
                            permission = permission + "," + write;
                        } else {
                            permission = write;
                        }
                    }
                    if (alter != null) {
                        if (permission != null) {
                            permission = permission + "," + alter;
                        } else {
                            permission = alter;
                        }
                    }
                    m_rowCache.setData(6, permission);
                }
                break;
            }

            case TABLETYPES:
                // Same DATA-to-TABLE rename as TABLES mode, applied to the only reported column.
                String shouldAppear = (String) m_rowCache.getData(1);
                if (shouldAppear.trim().toUpperCase().equals("DATA")) {
                    m_rowCache.setData(1, new String("TABLE"));
                }
                break;
        }
        return (hasRow);
    }

    public ResultSetMetaData getMetaData() throws SQLException {
        // Metadata is built with the mode's column count, so callers see, for example, 6 columns
        // for TABLES rather than the cache's full width.
        return new MVAResultSetMetaData(this, m_columnCount);
    }

    /**
     * Maps a java.sql.Types code to its constant name. BESTROW uses it to rebuild cell 4 after the
     * type code is derived.
     */
    String getSQLTypeString(int t) {

        switch (t) {
            case Types.BIT:
                return (new String("BIT"));

            case Types.TINYINT:
                return (new String("TINYINT"));

            case Types.BIGINT:
                return (new String("BIGINT"));

            case Types.LONGVARBINARY:
                return (new String("LONGVARBINARY"));

            case Types.VARBINARY:
                return (new String("VARBINARY"));

            case Types.BINARY:
                return (new String("BINARY"));

            case Types.LONGVARCHAR:
                return (new String("LONGVARCHAR"));

            case Types.NULL:
                return (new String("NULL"));

            case Types.CHAR:
                return (new String("CHAR"));

            case Types.NUMERIC:
                return (new String("NUMERIC"));

            case Types.DECIMAL:
                return (new String("DECIMAL"));

            case Types.INTEGER:
                return (new String("INTEGER"));

            case Types.SMALLINT:
                return (new String("SMALLINT"));

            case Types.FLOAT:
                return (new String("FLOAT"));

            case Types.REAL:
                return (new String("REAL"));

            case Types.DOUBLE:
                return (new String("DOUBLE"));

            case Types.VARCHAR:
                return (new String("VARCHAR"));

            case Types.DATE:
                return (new String("DATE"));

            case Types.TIME:
                return (new String("TIME"));

            case Types.TIMESTAMP:
                return (new String("TIMESTAMP"));

        }
        // Codes not listed above, such as Types.OTHER, yield an empty string rather than null.
        return (new String(""));
    }

}
