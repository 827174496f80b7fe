package stubs.iom;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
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

    /** A directory with a sasServer for logical name "ws", a sasLogin (pool) and user cn=alice. */
    Hashtable<String, String> startDirectory() throws Exception {
        String ldif = "dn: o=sas\nobjectClass: top\nobjectClass: organization\no: sas\n\n"
            + "dn: cn=ws server,o=sas\nobjectClass: top\nobjectClass: sasServer\ncn: ws server\nsasProtocol: bridge\n"
            + "sasLogicalName: ws\nsasMachineDNSName: 127.0.0.1\nsasPort: " + port + "\nsasDomainName: DefaultAuth\n\n"
            + "dn: cn=pool login,o=sas\nobjectClass: top\nobjectClass: sasLogin\ncn: pool login\nsasLoginName: pool\n"
            + "sasUserPassword: poolpw\nsasLogicalName: ws\nsasReferenceDN: cn=alice,o=sas\nsasMinSize: 1\nsasMinAvail: 1\n"
            + "sasDomainName: DefaultAuth\n\n"
            + "dn: cn=alice,o=sas\nobjectClass: top\nobjectClass: person\ncn: alice\nsn: alice\nuserPassword: alicepw\n"
            + "Password: alicepw\n";
        File file = File.createTempFile("iom", ".ldif");
        file.deleteOnExit();
        Files.writeString(file.toPath(), ldif);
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
