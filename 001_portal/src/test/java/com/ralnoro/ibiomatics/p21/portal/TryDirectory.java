package com.ralnoro.ibiomatics.p21.portal;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.net.InetAddress;

/**
 * The directory of the batch-load tries (stands in for the LDAP server the loader reads): an
 * in-memory directory on 127.0.0.1 (argument: port, default 10389) holding the people of
 * batchload-users.ldif under dc=example,dc=com; bind as "cn=Directory Manager", password "secret".
 */
public final class TryDirectory {
  public static void main(String[] args) throws Exception {
    InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
    config.addAdditionalBindCredentials("cn=Directory Manager", "secret");
    config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(),
          Integer.parseInt(args.length > 0 ? args[0] : "10389"), null));
    InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
    server.importFromLDIF(true, TryDirectory.class.getResource("/batchload-users.ldif").getPath());
    server.startListening();
    System.out.println("directory on ldap://127.0.0.1:" + server.getListenPort());
  }
}
