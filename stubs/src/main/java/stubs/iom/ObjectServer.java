/*
 * Stands in for the IOM object server: the project's own BrgOrb serves, over the bridge protocol
 * on 127.0.0.1, a workspace (class IDs 440196d4-90f0-11d0-9f41-00a024bb830c and
 * cf7bc7e6-c7e8-11d5-87e3-00c04f38f9f6), the cache service (class ID = its interface UUID,
 * 18bd2a67-72de-4154-849a-4f4cd7849bbd), a locale object (f591bbc0-972e-11d5-87d6-00c04f38f9f6,
 * through the project's ILocalePOATie) and the OLAP server (MdxServant). Data sets are tables of an
 * H2 database; the cubes are described in its schema OLAP (OlapCube).
 * Start: ObjectServer [port [h2Url [ldifFile [ldapPort]]]] (defaults 5307, jdbc:h2:mem:iom); the
 * setting iom.users=name:password,... makes the server check logons. With an LDIF file the
 * directory stand-in starts too; the setting olap.cube=file.sql runs that SQL script on the database
 * first (olap-sales.sql describes a cube).
 */
package stubs.iom;

import com.ralnoro.iom.SASIOMCommon.ILocaleOperations;
import com.ralnoro.iom.SASIOMCommon.ILocalePOATie;
import com.ralnoro.net.brg.orb.BrgOrb;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.h2.tools.RunScript;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public final class ObjectServer {

    public static final String WORKSPACE = "440196d4-90f0-11d0-9f41-00a024bb830c";
    public static final String CACHE_SERVICE = "18bd2a67-72de-4154-849a-4f4cd7849bbd";
    public static final String LOCALE = "f591bbc0-972e-11d5-87d6-00c04f38f9f6";

    private final BrgOrb orb;
    private final Connection db;

    /**
     * Serves on 127.0.0.1:port; users holds name=password pairs (none: every logon passes).
     */
    public ObjectServer(int port, String h2Url, Properties users) throws SQLException {
        db = DriverManager.getConnection(h2Url);
        try (java.sql.Statement st = db.createStatement()) {
            st.execute("CREATE SCHEMA IF NOT EXISTS WORK");
            st.execute("SET SCHEMA WORK");
            st.execute("CREATE ALIAS IF NOT EXISTS SAS_PUT FOR 'stubs.iom.SasSteps.put'");
        }
        OlapCube.createTables(db);
        Properties props = new Properties();
        props.put("serverNames", "iom");
        props.put("iom.protocol", "bridge");
        props.put("iom.host", "127.0.0.1");
        props.put("iom.port", Integer.toString(port));
        for (String user : users.stringPropertyNames()) props.put("iom.user." + user, users.getProperty(user));
        orb = new BrgOrb(props);
        try {
            POA poa = (POA) orb.resolve_initial_references("rootPOA");
            register(poa, WORKSPACE, new WorkspaceServant(db, true));
            register(poa, "cf7bc7e6-c7e8-11d5-87e3-00c04f38f9f6", new WorkspaceServant(db, true));
            register(poa, CACHE_SERVICE, new CacheServant());
            register(poa, MdxServant.CLSID, new MdxServant(db));
            register(poa, LOCALE, new ILocalePOATie(new ILocaleOperations() {
                private String name = "en_US";
                public synchronized String LocaleName() { return name; }
                public synchronized void LocaleName(String value) { name = value; }
            }));
        } catch (Exception ex) {
            orb.shutdown(true);
            throw new IllegalStateException(ex);
        }
    }

    private static void register(POA poa, String clsid, Servant servant) throws Exception {
        poa.activate_object_with_id(clsid.getBytes(StandardCharsets.US_ASCII), servant);
    }

    /** Runs an SQL script on the database, for example one that describes a cube. */
    public void runScript(String file) throws IOException, SQLException {
        synchronized (db) {
            try (Reader reader = Files.newBufferedReader(Paths.get(file))) {
                RunScript.execute(db, reader);
            }
        }
    }

    public void shutdown() throws SQLException {
        orb.shutdown(true);
        db.close();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5307;
        Properties users = new Properties();
        for (String pair : System.getProperty("iom.users", "").split(",")) {
            int colon = pair.indexOf(':');
            if (colon > 0) users.put(pair.substring(0, colon), pair.substring(colon + 1));
        }
        ObjectServer server = new ObjectServer(port, args.length > 1 ? args[1] : "jdbc:h2:mem:iom", users);
        if (System.getProperty("olap.cube") != null) server.runScript(System.getProperty("olap.cube"));
        System.out.println("IOM object server stand-in on 127.0.0.1:" + port);
        if (args.length > 2) {
            int ldapPort = Directory.start(args[2], args.length > 3 ? Integer.parseInt(args[3]) : 0).getListenPort();
            System.out.println("Directory stand-in on ldap://127.0.0.1:" + ldapPort);
        }
        Thread.currentThread().join();
    }
}
