/*
 * Loads the driver class, connects through a jdbc:sasiom URL, creates a table and inserts two
 * rows. It then prints the supported type names, bumps each row's second column through the result
 * set, and reads rows back through a filter. Finally it prints the error from a malformed URL and
 * drops the table. Connection and statement close through try-with-resources.
 */
package examples;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The rio JDBC driver (002_ralnoro) against the object server stand-in. Start it first:
 * mvn -B -q -f stubs/pom.xml exec:java -Dexec.mainClass=stubs.iom.ObjectServer -Dexec.args=5307 -Diom.users=alice:alicepw
 * Optional: -Drio.rmiurl=//127.0.0.1:1099/AppServer to read through a running AppServerImpl.
 */
public class Rio002Example {

    public static void main(String[] args) throws Exception {
        Class.forName("com.ralnoro.rio.MVADriver");
        // The port comes from iom.port; the rmiurl parameter is appended only when the rio.rmiurl
        // property is set.
        String url = "jdbc:sasiom://127.0.0.1:" + System.getProperty("iom.port", "5307")
            + "?user=alice&password=alicepw&librefs=demo" + (System.getProperty("rio.rmiurl") == null ? "" : "&rmiurl=" + System.getProperty("rio.rmiurl"));
        try (Connection c = DriverManager.getConnection(url); Statement st = c.createStatement()) {
            System.out.println("driver " + c.getMetaData().getDriverVersion() + ", server " + c.getMetaData().getDatabaseProductVersion());
            st.executeUpdate("create table demo.cities (name varchar(20), people double)");
            System.out.println(st.executeUpdate("insert into demo.cities values ('Oslo', 709000), ('Bergen', 291000)") + " rows added");
            ResultSet types = c.getMetaData().getTypeInfo();
            while (types.next()) System.out.print(types.getString("TYPE_NAME") + " ");
            System.out.println();
            try (ResultSet rs = st.executeQuery("select * from demo.cities")) {
                while (rs.next()) {
                    // Each row's second column becomes its value plus one, and updateRow writes it
                    // back, so 709000 becomes 709001 and 291000 becomes 291001.
                    rs.updateLong(2, rs.getLong(2) + 1);
                    rs.updateRow();
                }
            }
            // After the update only Oslo passes this filter, since Bergen's 291001 stays below
            // 300000.
            try (ResultSet rs = st.executeQuery("select name, people from demo.cities where people > 300000")) {
                while (rs.next()) System.out.println(rs.getString(1) + " " + rs.getLong(2));
            }
            try {
                // Appends a librefs key with no value; a SQLException from this connect is caught
                // and its message printed.
                DriverManager.getConnection(url + "&librefs");
            } catch (SQLException e) {
                System.out.println("bad parameter: " + e.getMessage());
            }
            st.executeUpdate("drop table demo.cities");
        }
    }
}
