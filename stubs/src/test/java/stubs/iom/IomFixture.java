/*
 * Picks a free port and starts ObjectServer on it over an in-memory H2 database named by the
 * caller. startDirectory optionally adds an LDAP directory whose sasPort is rewritten to that
 * port.
 */
package stubs.iom;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;

/** Starts the object server stand-in (users alice and pool) and a directory describing it. */
final class IomFixture {

    final int port;
    final ObjectServer server;
    InMemoryDirectoryServer directory;

    IomFixture(String h2Name) throws Exception {
        port = freePort();
        Properties users = new Properties();
        users.put("alice", "alicepw");
        users.put("pool", "poolpw");
        server = new ObjectServer(port, "jdbc:h2:mem:" + h2Name, users);
    }

    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    Properties props(String clsid, String user, String password) {
        Properties p = new Properties();
        p.put("protocol", "bridge");
        p.put("host", "127.0.0.1");
        p.put("port", Integer.toString(port));
        p.put("clsid", clsid);
        p.put("userName", user);
        p.put("password", password);
        return p;
    }

    /** The directory of stubs/iom.ldif (a sasServer for logical name "ws", a sasLogin pool, user cn=alice) on this port. */
    Hashtable<String, String> startDirectory() throws Exception {
        File file = File.createTempFile("iom", ".ldif");
        file.deleteOnExit();
        Files.writeString(file.toPath(), Files.readString(Paths.get("iom.ldif")).replace("sasPort: 5307", "sasPort: " + port));
        directory = Directory.start(file.getPath(), 0);
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, url());
        return env;
    }

    String url() {
        return "ldap://127.0.0.1:" + directory.getListenPort();
    }

    void stop() throws Exception {
        if (directory != null) directory.shutDown(true);
        server.shutdown();
    }
}
