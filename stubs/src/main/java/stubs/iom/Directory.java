/*
 * Stands in for the LDAP directory (sasServer, sasLogin, sasLibrary entries and users): UnboundID's
 * in-memory server on 127.0.0.1, loaded from an LDIF file; its base DN is the first entry's DN.
 */
package stubs.iom;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldif.LDIFReader;

import java.net.InetAddress;

public final class Directory {

    private Directory() {
    }

    /** Starts the directory on the port (0: a free one). */
    public static InMemoryDirectoryServer start(String ldifFile, int port) throws Exception {
        String baseDN;
        try (LDIFReader reader = new LDIFReader(ldifFile)) {
            baseDN = reader.readEntry().getDN();
        }
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(baseDN);
        config.setSchema(null);
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), port, null));
        InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
        server.importFromLDIF(true, ldifFile);
        server.startListening();
        return server;
    }
}
