package stubs.iom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.rio.LDAPDatabaseMetaData;
import com.ralnoro.rio.MVAConnection;
import com.ralnoro.rio.rmi.AppServerImpl;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The rio driver's jobs against the object server and directory stand-ins. */
public class RioJobsTest {

    static {
        // the static stubs (AppServerImpl_Stub, RMIUtilImpl_Stub) carry method hashes
        // the JDK 17 server does not recognise; dynamic proxies stand in for them
        System.setProperty("java.rmi.server.ignoreStubClasses", "true");
    }

    private IomFixture iom;

    @Before
    public void start() throws Exception {
        Class.forName("com.ralnoro.rio.MVADriver");
        iom = new IomFixture("rio");
    }

    @After
    public void stop() throws Exception {
        iom.stop();
    }

    private String url() {
        return "jdbc:sasiom://127.0.0.1:" + iom.port + "?user=alice&password=alicepw&librefs=lib1";
    }

    /** Makes LIB1.PEOPLE through the driver and returns its rows as name:age, in name order. */
    private static List<String> rows(Connection c) throws SQLException {
        List<String> rows = new ArrayList<String>();
        try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery("select * from lib1.people")) {
            while (rs.next()) rows.add(rs.getString("NAME") + ":" + rs.getInt(2));
        }
        rows.sort(null);
        return rows;
    }

    private static void makeTable(Connection c) throws SQLException {
        try (Statement st = c.createStatement()) {
            st.executeUpdate("create table lib1.people (name varchar(20), age double)");
            assertEquals(2, st.executeUpdate("insert into lib1.people values ('ann', 31), ('bob', 40)"));
        }
    }

    @Test
    public void selectAndChangeRowsThroughTheResultSet() throws Exception {
        try (Connection c = DriverManager.getConnection(url())) {
            makeTable(c);
            assertEquals(List.of("ann:31", "bob:40"), rows(c));
            try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery("select * from lib1.people")) {
                while (rs.next()) {
                    if (rs.getString(1).equals("ann")) {
                        rs.updateInt("AGE", 32);
                        rs.updateRow();
                    } else {
                        rs.deleteRow();
                    }
                }
                rs.moveToInsertRow();
                rs.updateString(1, "cy");
                rs.updateDouble(2, 7);
                rs.insertRow();
            }
            assertEquals(List.of("ann:32", "cy:7"), rows(c));
        }
    }

    @Test
    public void typeInfoAndBadUrlParameter() throws Exception {
        try (Connection c = DriverManager.getConnection(url())) {
            ResultSet types = c.getMetaData().getTypeInfo();
            List<String> names = new ArrayList<String>();
            while (types.next()) names.add(types.getString("TYPE_NAME") + "=" + types.getInt("DATA_TYPE"));
            assertEquals(8, names.size());
            assertTrue(names.contains("VARCHAR=12"));
        }
        try {
            DriverManager.getConnection(url() + "&applyFormats");
            fail();
        } catch (SQLException e) {
            assertEquals(30, e.getErrorCode());
            assertTrue(e.getMessage(), e.getMessage().contains("applyFormats"));
        }
    }

    @Test
    public void ldapMetaDataListsWhatTheDirectoryHolds() throws Exception {
        String lib = "cn=lib1,cn=SAS,o=rio";
        String table = "cn=people," + lib;
        String ldif = "dn: o=rio\nobjectClass: organization\no: rio\n\ndn: cn=SAS,o=rio\nobjectClass: container\ncn: SAS\n\n"
            + "dn: " + lib + "\nobjectClass: sasLibrary\ncn: lib1\nsaslibref: LIB1\n\n"
            + "dn: " + table + "\nobjectClass: sasTable\ncn: people\nsasmembername: PEOPLE\nsaslibrarydn: " + lib + "\n\n"
            + "dn: cn=name," + table + "\nobjectClass: sasColumn\ncn: name\nsascolumnname: NAME\nsascolumntype: C\nsascolumnlength: 20\n\n"
            + "dn: cn=age," + table + "\nobjectClass: sasColumn\ncn: age\nsascolumnname: AGE\nsascolumntype: N\nsascolumnlength: 8\n";
        File file = File.createTempFile("rio", ".ldif");
        file.deleteOnExit();
        Files.writeString(file.toPath(), ldif);
        iom.directory = Directory.start(file.getPath(), 0);
        Properties p = new Properties();
        p.put("baseDN", "o=rio");
        p.put("ldapProviderUrl", iom.url());
        try (Connection c = DriverManager.getConnection(url())) {
            LDAPDatabaseMetaData md = new LDAPDatabaseMetaData((MVAConnection) c, p);
            ResultSet rs = md.getSchemas();
            assertTrue(rs.next());
            assertEquals("LIB1", rs.getString(1));
            assertFalse(rs.next());
            rs = md.getTables(null, "LIB1", "%", null);
            assertTrue(rs.next());
            assertEquals("LIB1.PEOPLE TABLE", rs.getString(2) + "." + rs.getString(3) + " " + rs.getString(4));
            assertFalse(rs.next());
            rs = md.getTableTypes();
            assertTrue(rs.next());
            assertEquals("TABLE", rs.getString(1));
            rs = md.getColumns(null, "LIB1", "PEOPLE", "%");
            List<String> cols = new ArrayList<String>();
            while (rs.next()) cols.add(rs.getString(4) + ":" + rs.getInt(5) + ":" + rs.getInt(7));
            cols.sort(null);
            assertEquals(List.of("AGE:6:8", "NAME:12:20"), cols);
            rs = md.getColumns(null, "%", "%", "%");
            assertEquals("Column Name", rs.getMetaData().getColumnLabel(4));
            List<Integer> positions = new ArrayList<Integer>();
            while (rs.next()) positions.add(rs.getInt(17));
            positions.sort(null);
            assertEquals(List.of(1, 2), positions);
        }
    }

    @Test
    public void appServerOnTheLoopbackRegistryReadsRows() throws Exception {
        int port = IomFixture.freePort();
        AppServerImpl.main(new String[] {"127.0.0.1", Integer.toString(port)});
        try (Connection c = DriverManager.getConnection(url() + "&rmiurl=//127.0.0.1:" + port + "/AppServer")) {
            makeTable(c);
            assertEquals(List.of("ann:31", "bob:40"), rows(c));
        }
    }
}
