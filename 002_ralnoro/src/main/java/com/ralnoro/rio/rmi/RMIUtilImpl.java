package com.ralnoro.rio.rmi;

import com.ralnoro.iom.SAS.IDataService;
import com.ralnoro.iom.SAS.IDataSet;
import com.ralnoro.iom.SAS.ILanguageService;
import com.ralnoro.iom.SAS.ILibref;
import com.ralnoro.iom.SAS.IWorkspace;
import com.ralnoro.iom.SAS.IWorkspaceHelper;
import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControlSeqHolder;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineType;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineTypeSeqHolder;
import com.ralnoro.iom.SASIOMDefs.DateTimeHolder;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.OctetSeqHolder;
import com.ralnoro.iom.SASIOMDefs.ShortSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfDoubleHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHolder;
import com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder;
import com.ralnoro.rio.Column;
import com.ralnoro.rio.DataHolder;
import com.ralnoro.rio.MVADriver;
import com.ralnoro.rio.MVALocalizedError;
import com.ralnoro.rio.XUtil;
import com.ralnoro.services.connection.BridgeServer;
import com.ralnoro.services.connection.ConnectionFactoryManager;
import com.ralnoro.services.connection.ConnectionInterface;
import com.ralnoro.services.connection.ManualConnectionFactoryConfiguration;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

/**
 * XUtil over a workspace's data service. A query on one whole table (select * from lib.table) opens
 * that data set, so its rows can be changed; any other query is created as an SQL view in WORK
 * through the language service and read from there. Other statements run in PROC SQL. Rows are
 * read, added, updated and deleted through IDataSet, each row known by its bookmark.
 */
public class RMIUtilImpl extends UnicastRemoteObject implements XUtil {

    static final String WORKSPACE_CLSID = "440196d4-90f0-11d0-9f41-00a024bb830c";
    private static final Pattern URL = Pattern.compile("jdbc:sasiom://([^:/?]+)(?::(\\d+))?.*");
    private static final Pattern WHOLE_TABLE = Pattern.compile("(?is)\\s*select\\s+\\*\\s+from\\s+(\\w+)\\.(\\w+)\\s*;?\\s*");
    private static final Pattern CHANGED = Pattern.compile("NOTE: (\\d+) rows? (?:was|were).*");

    private ConnectionInterface m_cx;
    private IDataService m_ds;
    private ILanguageService m_lang;
    private final Properties m_props;
    private final Map m_instances = new HashMap();
    private final List m_librefs = new ArrayList();
    private int m_nextId, m_views;
    private boolean m_connected;
    private SQLWarning m_warning;
    private byte[] m_bookmarks;

    /** An open data set and its columns. */
    private static final class Instance {
        IDataSet dataSet;
        String view;
        Object[][] info;
        boolean[] character;
    }

    /** Logs on to the workspace server that uri (jdbc:sasiom://host:port) names. */
    public RMIUtilImpl(String uri, Properties props) throws RemoteException, SQLException {
        m_props = props;
        Matcher m = URL.matcher(uri);
        if (!m.matches()) MVALocalizedError.throwLocalizedException(30, new Object[] {uri});
        try {
            BridgeServer server = new BridgeServer(WORKSPACE_CLSID, m.group(1), m.group(2) == null ? 5307 : Integer.parseInt(m.group(2)));
            m_cx = ConnectionFactoryManager.getConnectionFactory(new ManualConnectionFactoryConfiguration(server))
                .getConnection(props.getProperty("username", ""), props.getProperty("password", ""));
        } catch (Exception e) {
            MVALocalizedError.throwLocalizedException(31, null, e);
        }
        IWorkspace ws = IWorkspaceHelper.narrow(m_cx.getObject());
        try {
            init(ws.DataService(), ws.LanguageService());
        } catch (SQLException e) {
            m_cx.close();
            m_cx = null;
            throw e;
        }
    }

    public RMIUtilImpl(IWorkspace ws, Properties props) throws RemoteException, SQLException {
        m_props = props;
        init(ws.DataService(), ws.LanguageService());
    }

    public RMIUtilImpl(IDataService ds, Properties props) throws RemoteException, SQLException {
        m_props = props;
        ILanguageService lang = null;
        try {
            lang = ds.Parent().LanguageService();
        } catch (RuntimeException noParent) {
        }
        init(ds, lang);
    }

    /** Assigns the librefs of the property librefs: name 'path' pairs separated by ';'. */
    private void init(IDataService ds, ILanguageService lang) throws SQLException {
        m_ds = ds;
        m_lang = lang;
        String librefs = m_props.getProperty("librefs", "");
        for (String entry : librefs.split(";")) {
            String[] parts = entry.trim().split("\\s+", 2);
            if (parts[0].length() == 0) continue;
            String path = parts.length > 1 ? parts[1].trim().replaceAll("^['\"]|['\"]$", "") : "";
            try {
                m_ds.AssignLibref(parts[0], "", path, "");
            } catch (Exception e) {
                MVALocalizedError.throwLocalizedException(31, null, e);
            }
            m_librefs.add(parts[0]);
        }
        m_connected = true;
    }

    private static SQLException failed(String what, Exception e) {
        try {
            MVALocalizedError.throwLocalizedException(33, new Object[] {what}, e);
        } catch (SQLException ex) {
            return ex;
        }
        return null;
    }

    /** Runs code in the language service; an error line of the log fails the call. */
    private List submit(String code) throws SQLException {
        if (m_lang == null) MVALocalizedError.throwLocalizedException(1);
        List log = new ArrayList();
        try {
            m_lang.Submit(code);
            StringSeqHolder lines = new StringSeqHolder();
            LineTypeSeqHolder types = new LineTypeSeqHolder();
            do {
                m_lang.FlushLogLines(1000, new CarriageControlSeqHolder(), types, lines);
                for (int i = 0; i < lines.value.length; i++) {
                    if (types.value[i].value() == LineType._LineTypeError) throw new SQLException(lines.value[i]);
                    log.add(lines.value[i]);
                }
            } while (lines.value.length > 0);
        } catch (Exception e) {
            throw failed(code, e);
        }
        return log;
    }

    private Instance instance(int id) throws SQLException {
        Instance in;
        synchronized (m_instances) {
            in = (Instance) m_instances.get(Integer.valueOf(id));
        }
        if (in == null) MVALocalizedError.throwLocalizedException(32);
        return in;
    }

    private int open(String libref, String table, String view, int mode) throws SQLException {
        Instance in = new Instance();
        in.view = view;
        try {
            ILibref lib = m_ds.UseLibref(libref);
            in.dataSet = lib.OpenDataSet(mode, table, "", new String[0], new StringHolder(), new StringHolder(),
                new DateTimeHolder(), new DateTimeHolder(), new IntHolder(), new StringHolder(), new IntHolder(),
                new IntHolder(), new IntHolder(), new IntHolder());
            IntHolder count = new IntHolder();
            StringSeqHolder names = new StringSeqHolder(), formats = new StringSeqHolder(), informats = new StringSeqHolder(),
                labels = new StringSeqHolder();
            ShortSeqHolder types = new ShortSeqHolder(), widths = new ShortSeqHolder();
            in.dataSet.GetColumnDefs(new boolean[0], count, names, new LongSeqHolder(), new LongSeqHolder(), formats, informats,
                types, new ShortSeqHolder(), new ShortSeqHolder(), labels, widths, new ShortSeqHolder(), new OctetSeqHolder());
            in.info = new Object[count.value][];
            in.character = new boolean[count.value];
            for (int i = 0; i < count.value; i++) {
                in.character[i] = types.value[i] == 1;
                in.info[i] = new Object[] {names.value[i], labels.value[i], Integer.valueOf(types.value[i]),
                    Integer.valueOf(widths.value[i]), formats.value[i], informats.value[i]};
            }
        } catch (Exception e) {
            if (in.dataSet != null) {
                try {
                    in.dataSet.Close();
                } catch (Exception ignored) {
                }
            }
            if (view != null) {
                try {
                    submit("proc sql; drop view WORK." + view + "; quit;");
                } catch (SQLException ignored) {
                }
            }
            throw failed(libref + "." + table, e);
        }
        synchronized (m_instances) {
            m_instances.put(Integer.valueOf(++m_nextId), in);
            return m_nextId;
        }
    }

    public String getDBMSVersion() {
        return m_props.getProperty("dbms", "").trim() + " " + MVADriver.majorVersion + "." + MVADriver.minorVersion;
    }

    public int executeUpdate(String sql) throws SQLException {
        int changed = 0;
        for (Iterator it = submit("proc sql; " + sql + "; quit;").iterator(); it.hasNext();) {
            Matcher m = CHANGED.matcher((String) it.next());
            if (m.matches()) changed += Integer.parseInt(m.group(1));
        }
        return changed;
    }

    public int executeQuery(String sql, boolean as_mva) throws SQLException {
        Matcher m = WHOLE_TABLE.matcher(sql);
        if (m.matches()) return open(m.group(1), m.group(2), null, 2);
        String view;
        synchronized (this) {
            view = "RIOVIEW" + (++m_views);
        }
        submit("proc sql; create view WORK." + view + " as " + sql.trim().replaceAll(";$", "") + "; quit;");
        return open("WORK", view, view, 0);
    }

    public void deleteTable(String libref, String table_name, String where_clause, String extra_info) throws SQLException {
        if (where_clause != null && where_clause.trim().length() > 0) {
            executeUpdate("delete from " + libref + "." + table_name + " where " + where_clause);
            return;
        }
        try {
            m_ds.UseLibref(libref).DeleteMember(table_name, "DATA", "");
        } catch (Exception e) {
            throw failed(libref + "." + table_name, e);
        }
    }

    public boolean createTable(String libref, String table_name, Column[] cols, String extra_info) throws SQLException {
        MVALocalizedError.throwLocalizedException(1);
        return false;
    }

    public DataHolder readRecords(int instanceID, int startRow, int fetchSize, int maxRows, int ascending, byte[] bookmark,
                                  int[] colcount) throws SQLException {
        Instance in = instance(instanceID);
        VariableArray2dOfStringHolder strings = new VariableArray2dOfStringHolder();
        VariableArray2dOfDoubleHolder doubles = new VariableArray2dOfDoubleHolder();
        VariableArray2dOfOctetHolder missing = new VariableArray2dOfOctetHolder();
        OctetSeqHolder point = new OctetSeqHolder();
        IntHolder reads = new IntHolder();
        try {
            in.dataSet.ReadRecords(0, 0, bookmark == null ? new byte[0] : bookmark, fetchSize, 0, strings, doubles, missing, point, reads);
        } catch (Exception e) {
            throw failed("ReadRecords", e);
        }
        DataHolder data = new DataHolder();
        int n = reads.value, cols = in.character.length;
        data.characterValues = new String[n][cols];
        data.numericValues = new double[n][cols];
        data.missingNumericValues = new byte[n][cols];
        for (int r = 0; r < n; r++)
            for (int c = 0; c < cols; c++) {
                if (in.character[c]) data.characterValues[r][c] = strings.value[r][c];
                else {
                    data.numericValues[r][c] = doubles.value[r][c];
                    data.missingNumericValues[r][c] = missing.value[r][c];
                }
            }
        data.bookmarkArray = m_bookmarks = point.value;
        data.status = n < fetchSize ? 1 : 0;
        return data;
    }

    /** One row as the three chunks of IDataSet: numbers, missing flags and strings. */
    private static Object[] chunks(Instance in, Object[] data) {
        int cols = in.character.length;
        double[][] numbers = new double[1][cols];
        byte[][] missing = new byte[1][cols];
        String[][] strings = new String[1][cols];
        for (int c = 0; c < cols; c++) {
            Object v = c < data.length ? data[c] : null;
            strings[0][c] = in.character[c] && v != null ? v.toString() : "";
            if (!in.character[c]) {
                missing[0][c] = (byte) (v == null ? 1 : 0);
                numbers[0][c] = v == null ? 0 : ((Number) v).doubleValue();
            }
        }
        return new Object[] {numbers, missing, strings};
    }

    public boolean insertRow(int instanceID, Object[] data, int colcount, int[] lengths) throws SQLException {
        Instance in = instance(instanceID);
        Object[] ch = chunks(in, data);
        IntHolder count = new IntHolder();
        try {
            in.dataSet.AddRecords(0, (double[][]) ch[0], (byte[][]) ch[1], (String[][]) ch[2], new OctetSeqHolder(), count);
        } catch (Exception e) {
            throw failed("AddRecords", e);
        }
        return count.value == 1;
    }

    public boolean updateRow(int instanceID, Object[] data, byte[] bookmark, int maxrow, int[] colcount) throws SQLException {
        Instance in = instance(instanceID);
        Object[] ch = chunks(in, data);
        IntHolder count = new IntHolder();
        try {
            in.dataSet.UpdateRecords(bookmark, 0, (byte[][]) ch[1], (double[][]) ch[0], new byte[0][], new byte[0][],
                (String[][]) ch[2], count, new LongSeqHolder());
        } catch (Exception e) {
            throw failed("UpdateRecords", e);
        }
        return count.value == 1;
    }

    public boolean deleteRow(int instanceID, byte[] bookmark) throws SQLException {
        Instance in = instance(instanceID);
        IntHolder count = new IntHolder();
        try {
            in.dataSet.DeleteRecords(bookmark, count, new LongSeqHolder());
        } catch (Exception e) {
            throw failed("DeleteRecords", e);
        }
        return count.value == 1;
    }

    public Object[][] getColumnInfo(int instance) throws SQLException {
        return instance(instance).info;
    }

    public int openDataSet(String name, String table_name, String[] cols, String options, int ascending, int as_mapped)
            throws SQLException {
        return open(name, table_name, null, 2);
    }

    public boolean isConnected() { return m_connected; }

    public int getStatus() { return m_instances.size(); }

    public SQLWarning getWarning() { return m_warning; }

    public void close(int id) {
        Instance in;
        synchronized (m_instances) {
            in = (Instance) m_instances.remove(Integer.valueOf(id));
        }
        if (in == null) return;
        try {
            in.dataSet.Close();
            if (in.view != null) submit("proc sql; drop view WORK." + in.view + "; quit;");
        } catch (Exception e) {
            m_warning = new SQLWarning(e.getMessage());
        }
    }

    public void disconnect() throws SQLException {
        Object[] ids;
        synchronized (m_instances) {
            ids = m_instances.keySet().toArray();
        }
        for (int i = 0; i < ids.length; i++) close(((Integer) ids[i]).intValue());
        releaseLibref();
        m_connected = false;
        if (m_cx != null) m_cx.close();
        m_cx = null;
        try {
            UnicastRemoteObject.unexportObject(this, true);
        } catch (java.rmi.NoSuchObjectException notExported) {
        }
    }

    public int countRecords(int lines) throws SQLException {
        IntHolder total = new IntHolder();
        try {
            instance(lines).dataSet.GetRecordCounts(total, new IntHolder());
        } catch (SQLException e) {
            throw e;
        } catch (Exception e) {
            throw failed("GetRecordCounts", e);
        }
        return total.value;
    }

    public void releaseLibref() {
        for (Iterator it = m_librefs.iterator(); it.hasNext();) {
            try {
                m_ds.DeassignLibref((String) it.next());
            } catch (Exception e) {
                m_warning = new SQLWarning(e.toString());
            }
        }
        m_librefs.clear();
    }

    public byte[] getBookmarkArray() { return m_bookmarks; }
}
