/*
 * Stands in for the IOM object server's data service (SAS.IDataService), its librefs
 * (SAS.ILibref) and data sets (SAS.IDataSet). A libref is an H2 schema and a data set a table in it;
 * a date, time or datetime column is read as the language holds it, a number with a date format.
 */
package stubs.iom;

import com.ralnoro.iom.SAS.IDataSetHelper;
import com.ralnoro.iom.SAS.ILibrefHelper;
import com.ralnoro.iom.SAS.ILibrefPackage.NoMember;
import com.ralnoro.iom.SAS.IDataServiceHelper;
import com.ralnoro.iom.SAS.InvalidLName;
import com.ralnoro.iom.SAS.LNameNoAssign;
import com.ralnoro.iom.SASIOMDefs.DateTimeHelper;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.StringSeqHelper;
import com.ralnoro.iom.SASIOMDefs.BooleanSeqHelper;
import com.ralnoro.iom.SASIOMDefs.LongSeqHelper;
import com.ralnoro.iom.SASIOMDefs.ShortSeqHelper;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHelper;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfDoubleHelper;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHelper;
import org.omg.CORBA.TypeCode;
import com.ralnoro.net.brg.BridgeProtocolEngine;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.Any;
import org.omg.CORBA.UserException;

/**
 * Backs every libref with an H2 schema and every data set with a table in it, over the one
 * connection it is given, with WORK listed from the start; all SQL runs while this servant's lock
 * is held, and names are upper-cased before lookup. A data set's bookmark is a row's _ROWID_ as 8
 * big-endian bytes, and each open data set reads on after the last row it returned or after an
 * 8-byte bookmark passed in. For a view, ROWNUM() plus the starting value stands in for _ROWID_.
 * OpenDataSet reports engine H2, member type DATA and the current time for both dates.
 * GetColumnDefs calls a column character when its H2 type contains CHAR and gives other columns
 * width 8; date, time and datetime columns get DATE9., TIME8. and DATETIME20.
 */
class DataServiceServant extends IomServant {

    private static final LocalDate EPOCH = LocalDate.of(1960, 1, 1);
    private final Connection db;
    private final Map<String, Libref> librefs = new LinkedHashMap<String, Libref>();

    DataServiceServant(Connection db) {
        super(IDataServiceHelper.id());
        this.db = db;
        librefs.put("WORK", new Libref("WORK"));
    }

    synchronized boolean serve(String op, Call call) throws UserException {
        switch (op) {
            case "ListLibrefs": {
                Any names = call.out(StringSeqHelper.type());
                call.args();
                StringSeqHelper.insert(names, librefs.keySet().toArray(new String[0]));
                return true;
            }
            case "AssignLibref": {
                Any name = call.in(STRING);
                // Unlike the IOM data service, which assigns the libref through the engine and
                // physical name it is given, this stub ignores the three remaining arguments and
                // only creates an H2 schema named after the libref.
                call.in(STRING);
                call.in(STRING);
                call.in(STRING);
                call.args();
                String libref = name.extract_string().toUpperCase();
                if (!libref.matches("[A-Z_][A-Z0-9_]{0,7}")) throw new InvalidLName(libref);
                update("CREATE SCHEMA IF NOT EXISTS \"" + libref + "\"");
                if (!librefs.containsKey(libref)) librefs.put(libref, new Libref(libref));
                call.result().insert_Object(reference(librefs.get(libref)), ILibrefHelper.type());
                return true;
            }
            case "UseLibref": {
                Any name = call.in(STRING);
                call.args();
                Libref libref = librefs.get(name.extract_string().toUpperCase());
                if (libref == null) throw new LNameNoAssign(name.extract_string());
                call.result().insert_Object(reference(libref), ILibrefHelper.type());
                return true;
            }
            case "DeassignLibref": {
                Any name = call.in(STRING);
                call.args();
                Libref libref = librefs.remove(name.extract_string().toUpperCase());
                if (libref == null) throw new LNameNoAssign(name.extract_string());
                libref.deactivate();
                return true;
            }
            default:
                return false;
        }
    }

    synchronized void close() {
        for (Libref libref : librefs.values()) libref.deactivate();
        deactivate();
    }

    private void update(String sql) {
        try (Statement st = db.createStatement()) {
            st.execute(sql);
        } catch (SQLException ex) {
            throw new org.omg.CORBA.PERSIST_STORE(ex.getMessage());
        }
    }

    private long rowCount(String schema, String table) throws SQLException {
        try (Statement st = db.createStatement();
             ResultSet rs = st.executeQuery("SELECT COUNT(*) FROM \"" + schema + "\".\"" + table + "\"")) {
            rs.next();
            return rs.getLong(1);
        }
    }

    private List<String> names(String sql, String... values) throws SQLException {
        List<String> names = new ArrayList<String>();
        try (PreparedStatement ps = db.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) ps.setString(i + 1, values[i]);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) names.add(rs.getString(1));
            }
        }
        return names;
    }

    /** A libref: the tables of its schema. */
    private final class Libref extends IomServant {
        private final String schema;

        Libref(String schema) {
            super(ILibrefHelper.id());
            this.schema = schema;
        }

        boolean serve(String op, Call call) throws UserException {
            synchronized (DataServiceServant.this) {
                try {
                    return serveLibref(op, call);
                } catch (SQLException ex) {
                    throw new GenericError(ex.getMessage());
                }
            }
        }

        private boolean serveLibref(String op, Call call) throws UserException, SQLException {
            switch (op) {
                case "ListDataSets": {
                    Any names = call.out(StringSeqHelper.type());
                    call.args();
                    StringSeqHelper.insert(names, names("SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = ? ORDER BY TABLE_NAME", schema).toArray(new String[0]));
                    return true;
                }
                case "OpenDataSet": {
                    call.in(LONG);
                    Any name = call.in(STRING);
                    call.in(STRING);
                    call.in(StringSeqHelper.type());
                    Any[] outs = new Any[10];
                    for (int i = 0; i < outs.length; i++) {
                        outs[i] = call.out(i == 2 || i == 3 ? DateTimeHelper.type() : i == 0 || i == 1 || i == 5 ? STRING : LONG);
                    }
                    call.args();
                    String table = name.extract_string().toUpperCase();
                    List<String> columns = names("SELECT COLUMN_NAME FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?", schema, table);
                    if (columns.isEmpty()) throw new NoMember(name.extract_string());
                    long now = BridgeProtocolEngine.sasToCorba((System.currentTimeMillis() + 315619200000L) / 1000.0);
                    outs[0].insert_string("H2");
                    outs[1].insert_string(schema);
                    DateTimeHelper.insert(outs[2], now);
                    DateTimeHelper.insert(outs[3], now);
                    outs[4].insert_long((int) rowCount(schema, table));
                    outs[5].insert_string("DATA");
                    outs[6].insert_long(columns.size());
                    for (int i = 7; i < 10; i++) outs[i].insert_long(0);
                    call.result().insert_Object(activate(new DataSet(schema, table)), IDataSetHelper.type());
                    return true;
                }
                case "DeleteMember": {
                    Any name = call.in(STRING);
                    call.in(STRING);
                    call.in(STRING);
                    call.args();
                    String table = name.extract_string().toUpperCase();
                    if (names("SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?", schema, table).isEmpty()) {
                        throw new NoMember(name.extract_string());
                    }
                    update("DROP TABLE \"" + schema + "\".\"" + table + "\"");
                    return true;
                }
                default:
                    return false;
            }
        }
    }

    /** An open data set: a table and its row count. */
    private final class DataSet extends IomServant {
        private final String schema, table;

        DataSet(String schema, String table) {
            super(IDataSetHelper.id());
            this.schema = schema;
            this.table = table;
        }

        boolean serve(String op, Call call) throws UserException {
            switch (op) {
                case "GetRecordCounts": {
                    Any total = call.out(LONG);
                    Any deleted = call.out(LONG);
                    call.args();
                    synchronized (DataServiceServant.this) {
                        try {
                            total.insert_long((int) rowCount(schema, table));
                        } catch (SQLException ex) {
                            throw new GenericError(ex.getMessage());
                        }
                    }
                    // Always zero in this stub, since DeleteRecords removes the row from the H2
                    // table.
                    deleted.insert_long(0);
                    return true;
                }
                case "Close":
                    deactivate();
                    return true;
                default:
                    synchronized (DataServiceServant.this) {
                        try {
                            return rows(op, call);
                        } catch (SQLException ex) {
                            throw new GenericError(ex.getMessage());
                        }
                    }
            }
        }

        private long last = Long.MIN_VALUE;

        private String name() {
            return "\"" + schema + "\".\"" + table + "\"";
        }

        private boolean view() throws SQLException {
            return !names("SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? AND TABLE_TYPE = 'VIEW'", schema, table).isEmpty();
        }

        /** Column names, whether each holds characters, its width and its format (a date, time or datetime column's). */
        private List<Object[]> columns() throws SQLException {
            List<Object[]> cols = new ArrayList<Object[]>();
            try (PreparedStatement ps = db.prepareStatement("SELECT COLUMN_NAME, DATA_TYPE, CHARACTER_MAXIMUM_LENGTH FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? ORDER BY ORDINAL_POSITION")) {
                ps.setString(1, schema);
                ps.setString(2, table);
                try (ResultSet rs = ps.executeQuery()) {
                    while (rs.next()) {
                        String type = rs.getString(2);
                        boolean chr = type.contains("CHAR");
                        cols.add(new Object[] {rs.getString(1), chr, chr ? rs.getInt(3) : 8, type.equals("DATE") ? "DATE9." : type.startsWith("TIMESTAMP") ? "DATETIME20." : type.startsWith("TIME") ? "TIME8." : ""});
                    }
                }
            }
            return cols;
        }

        /** A numeric column's value as the language holds it: a date in days, a datetime in seconds from 1960-01-01, a time in seconds of the day. */
        private static double number(ResultSet rs, int c) throws SQLException {
            Object v = rs.getObject(c);
            if (v instanceof java.sql.Date) return ChronoUnit.DAYS.between(EPOCH, ((java.sql.Date) v).toLocalDate());
            if (v instanceof java.sql.Timestamp) return ChronoUnit.SECONDS.between(EPOCH.atStartOfDay(), ((java.sql.Timestamp) v).toLocalDateTime());
            if (v instanceof java.sql.Time) return ((java.sql.Time) v).toLocalTime().toSecondOfDay();
            return rs.getDouble(c);
        }

        private static byte[] bookmark(long id) {
            return java.nio.ByteBuffer.allocate(8).putLong(id).array();
        }

        private boolean rows(String op, Call call) throws UserException, SQLException {
            List<Object[]> cols = columns();
            int n = cols.size();
            switch (op) {
                case "GetColumnDefs": {
                    call.in(BooleanSeqHelper.type());
                    Any[] o = new Any[14];
                    TypeCode[] t = {LONG, StringSeqHelper.type(), LongSeqHelper.type(), LongSeqHelper.type(), StringSeqHelper.type(), StringSeqHelper.type(),
                        ShortSeqHelper.type(), ShortSeqHelper.type(), ShortSeqHelper.type(), StringSeqHelper.type(), ShortSeqHelper.type(), ShortSeqHelper.type(), OctetSeqHelper.type()};
                    for (int i = 0; i < 13; i++) o[i] = call.out(t[i]);
                    call.args();
                    String[] names = new String[n], empty = new String[n], formats = new String[n];
                    short[] types = new short[n], widths = new short[n], zero = new short[n];
                    for (int i = 0; i < n; i++) {
                        names[i] = (String) cols.get(i)[0];
                        empty[i] = "";
                        formats[i] = (String) cols.get(i)[3];
                        types[i] = (short) ((Boolean) cols.get(i)[1] ? 1 : 0);
                        widths[i] = (short) (int) (Integer) cols.get(i)[2];
                    }
                    o[0].insert_long(n);
                    StringSeqHelper.insert(o[1], names);
                    LongSeqHelper.insert(o[2], new int[n]);
                    LongSeqHelper.insert(o[3], new int[n]);
                    StringSeqHelper.insert(o[4], formats);
                    StringSeqHelper.insert(o[5], empty);
                    ShortSeqHelper.insert(o[6], types);
                    ShortSeqHelper.insert(o[7], zero);
                    ShortSeqHelper.insert(o[8], zero);
                    StringSeqHelper.insert(o[9], names);
                    ShortSeqHelper.insert(o[10], widths);
                    ShortSeqHelper.insert(o[11], zero);
                    OctetSeqHelper.insert(o[12], new byte[0]);
                    return true;
                }
                case "ReadRecords": {
                    call.in(LONG); call.in(LONG);
                    Any mark = call.in(OctetSeqHelper.type());
                    Any count = call.in(LONG);
                    call.in(LONG);
                    Any strings = call.out(VariableArray2dOfStringHelper.type()), doubles = call.out(VariableArray2dOfDoubleHelper.type()),
                        missing = call.out(VariableArray2dOfOctetHelper.type()), point = call.out(OctetSeqHelper.type()), reads = call.out(LONG);
                    call.args();
                    boolean view = view();
                    byte[] from = OctetSeqHelper.extract(mark);
                    if (from.length == 8) last = java.nio.ByteBuffer.wrap(from).getLong();
                    String sql = view ? "SELECT ROWNUM() + ?, * FROM " + name() + " LIMIT ? OFFSET ?"
                        : "SELECT _ROWID_, * FROM " + name() + " WHERE _ROWID_ > ? ORDER BY _ROWID_ LIMIT ?";
                    List<String[]> s = new ArrayList<String[]>();
                    List<double[]> d = new ArrayList<double[]>();
                    List<byte[]> m = new ArrayList<byte[]>();
                    java.io.ByteArrayOutputStream marks = new java.io.ByteArrayOutputStream();
                    long start = last == Long.MIN_VALUE ? (view ? 0 : Long.MIN_VALUE) : last;
                    try (PreparedStatement ps = db.prepareStatement(sql)) {
                        ps.setLong(1, start);
                        ps.setInt(2, count.extract_long());
                        if (view) ps.setLong(3, start);
                        try (ResultSet rs = ps.executeQuery()) {
                            while (rs.next()) {
                                String[] sr = new String[n]; double[] dr = new double[n]; byte[] mr = new byte[n];
                                for (int c = 0; c < n; c++) {
                                    sr[c] = "";
                                    if ((Boolean) cols.get(c)[1]) sr[c] = rs.getString(c + 2) == null ? "" : rs.getString(c + 2);
                                    else { dr[c] = number(rs, c + 2); mr[c] = (byte) (rs.wasNull() ? 1 : 0); }
                                }
                                last = rs.getLong(1);
                                marks.writeBytes(bookmark(last));
                                s.add(sr); d.add(dr); m.add(mr);
                            }
                        }
                    }
                    VariableArray2dOfStringHelper.insert(strings, s.toArray(new String[0][]));
                    VariableArray2dOfDoubleHelper.insert(doubles, d.toArray(new double[0][]));
                    VariableArray2dOfOctetHelper.insert(missing, m.toArray(new byte[0][]));
                    OctetSeqHelper.insert(point, marks.toByteArray());
                    reads.insert_long(s.size());
                    return true;
                }
                case "AddRecords": {
                    call.in(LONG);
                    Any d = call.in(VariableArray2dOfDoubleHelper.type()), m = call.in(VariableArray2dOfOctetHelper.type()), s = call.in(VariableArray2dOfStringHelper.type());
                    Any point = call.out(OctetSeqHelper.type()), done = call.out(LONG);
                    call.args();
                    StringBuilder sql = new StringBuilder("INSERT INTO " + name() + " VALUES (");
                    for (int c = 0; c < n; c++) sql.append(c > 0 ? ", ?" : "?");
                    double[][] dv = VariableArray2dOfDoubleHelper.extract(d); byte[][] mv = VariableArray2dOfOctetHelper.extract(m); String[][] sv = VariableArray2dOfStringHelper.extract(s);
                    int added = 0;
                    try (PreparedStatement ps = db.prepareStatement(sql.append(")").toString())) {
                        for (int r = 0; r < sv.length; r++) {
                            for (int c = 0; c < n; c++) ps.setObject(c + 1, (Boolean) cols.get(c)[1] ? sv[r][c] : mv[r][c] != 0 ? null : Double.valueOf(dv[r][c]));
                            added += ps.executeUpdate();
                        }
                    }
                    OctetSeqHelper.insert(point, new byte[0]);
                    done.insert_long(added);
                    return true;
                }
                case "UpdateRecords": {
                    Any mark = call.in(OctetSeqHelper.type());
                    call.in(LONG);
                    Any m = call.in(VariableArray2dOfOctetHelper.type()), d = call.in(VariableArray2dOfDoubleHelper.type());
                    call.in(VariableArray2dOfOctetHelper.type()); call.in(VariableArray2dOfOctetHelper.type());
                    Any s = call.in(VariableArray2dOfStringHelper.type());
                    Any done = call.out(LONG), mask = call.out(LongSeqHelper.type());
                    call.args();
                    StringBuilder sql = new StringBuilder("UPDATE " + name() + " SET ");
                    for (int c = 0; c < n; c++) sql.append(c > 0 ? ", " : "").append('"').append(cols.get(c)[0]).append("\" = ?");
                    double[][] dv = VariableArray2dOfDoubleHelper.extract(d); byte[][] mv = VariableArray2dOfOctetHelper.extract(m); String[][] sv = VariableArray2dOfStringHelper.extract(s);
                    try (PreparedStatement ps = db.prepareStatement(sql.append(" WHERE _ROWID_ = ?").toString())) {
                        for (int c = 0; c < n; c++) ps.setObject(c + 1, (Boolean) cols.get(c)[1] ? sv[0][c] : mv[0][c] != 0 ? null : Double.valueOf(dv[0][c]));
                        ps.setLong(n + 1, java.nio.ByteBuffer.wrap(OctetSeqHelper.extract(mark)).getLong());
                        done.insert_long(ps.executeUpdate());
                    }
                    LongSeqHelper.insert(mask, new int[0]);
                    return true;
                }
                case "DeleteRecords": {
                    Any mark = call.in(OctetSeqHelper.type());
                    Any done = call.out(LONG), mask = call.out(LongSeqHelper.type());
                    call.args();
                    try (PreparedStatement ps = db.prepareStatement("DELETE FROM " + name() + " WHERE _ROWID_ = ?")) {
                        ps.setLong(1, java.nio.ByteBuffer.wrap(OctetSeqHelper.extract(mark)).getLong());
                        done.insert_long(ps.executeUpdate());
                    }
                    LongSeqHelper.insert(mask, new int[0]);
                    return true;
                }
                default:
                    return false;
            }
        }
    }
}
