/*
 * Stands in for the IOM object server's data service (SAS.IDataService), its librefs
 * (SAS.ILibref) and data sets (SAS.IDataSet). A libref is an H2 schema and a data set a table in it.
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
import com.ralnoro.net.brg.BridgeProtocolEngine;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.omg.CORBA.Any;
import org.omg.CORBA.UserException;

class DataServiceServant extends IomServant {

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

    private org.omg.CORBA.Object reference(IomServant servant) {
        try {
            return servant._this_object();
        } catch (org.omg.CORBA.SystemException notActive) {
            return activate(servant);
        }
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
                case "_get_Name":
                    call.result().insert_string(schema);
                    return true;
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
                case "_get_Name":
                    call.result().insert_string(table);
                    return true;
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
                    deleted.insert_long(0);
                    return true;
                }
                case "Close":
                    deactivate();
                    return true;
                default:
                    return false;
            }
        }
    }
}
