package com.ralnoro.ibiomatics.framework.server;

import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Makes the resource supervisor of a session and holds the one of the current request's thread.
 * When sdd-framework.properties names an RMI URL (<code>resourcesupervisor.server.url=//host:port/name</code>),
 * all sessions share this server's supervisor, which is served at that URL (RMI registry and
 * object listening on the URL's host only) for the desktop clients and the application manager;
 * otherwise each session gets a supervisor of its own.
 */
public final class ResourceSupervisorFactory {
  private static final Log log = LogFactory.getLog(ResourceSupervisorFactory.class.getName());
  private static final ThreadLocal<ResourceSupervisorInterface> CURRENT = new ThreadLocal<ResourceSupervisorInterface>();
  private static Supervisor served;

  private ResourceSupervisorFactory() {}

  public static ResourceSupervisorInterface createResourceSupervisor() {
    String url = PropertyUtils.getProperty("sdd-framework", "resourcesupervisor.server.url");
    if (url == null || !url.startsWith("//")) return new Supervisor();
    synchronized (ResourceSupervisorFactory.class) {
      if (served == null) {
        served = new Supervisor();
        try {
          serve(served, URI.create("rmi:" + url));
        } catch (Exception e) {
          log.error("The resource supervisor is not served at " + url, e);
        }
      }
      return served;
    }
  }

  /** Exports the supervisor and binds it at the URL, in an RMI registry made on the URL's host and port. */
  private static void serve(Supervisor s, URI uri) throws Exception {
    InetAddress host = InetAddress.getByName(uri.getHost());
    if (System.getProperty("java.rmi.server.hostname") == null) System.setProperty("java.rmi.server.hostname", uri.getHost());
    int port = uri.getPort() < 0 ? Registry.REGISTRY_PORT : uri.getPort();
    RMIServerSocketFactory ssf = new HostSocketFactory(host);
    Registry registry = LocateRegistry.createRegistry(port, null, ssf);
    registry.rebind(uri.getPath().substring(1), UnicastRemoteObject.exportObject(s, 0, null, ssf));
    log.info("Resource supervisor served at " + uri.getSchemeSpecificPart());
  }

  public static ResourceSupervisorInterface getResourceSupervisor() {
    return CURRENT.get();
  }

  public static void setResourceSupervisor(ResourceSupervisorInterface rs) {
    CURRENT.set(rs);
  }

  public static void clearResourceSupervisor() {
    CURRENT.remove();
  }

  /** Server sockets on one address only. */
  private static final class HostSocketFactory implements RMIServerSocketFactory {
    private final InetAddress host;

    HostSocketFactory(InetAddress host) {
      this.host = host;
    }

    public ServerSocket createServerSocket(int port) throws java.io.IOException {
      return new ServerSocket(port, 50, host);
    }

    public boolean equals(Object o) {
      return o instanceof HostSocketFactory && ((HostSocketFactory) o).host.equals(host);
    }

    public int hashCode() {
      return host.hashCode();
    }
  }

  /**
   * An in-JVM supervisor: a resource is an instance of the named class made for the user (by its
   * constructor taking the user name, else its no-argument one), counted per use.
   */
  private static final class Supervisor implements ResourceSupervisorInterface, Serializable {
    private final Map<String, Map<String, Object[]>> byUser = new LinkedHashMap<String, Map<String, Object[]>>();

    public synchronized Object createApplication(String username, String className, String id) throws Exception {
      Map<String, Object[]> res = byUser.computeIfAbsent(username, u -> new LinkedHashMap<String, Object[]>());
      Object[] r = res.get(className + "/" + id);
      if (r == null) {
        Class<?> c = Class.forName(className);
        Object app;
        try {
          app = c.getConstructor(String.class).newInstance(username);
        } catch (NoSuchMethodException e) {
          app = c.getDeclaredConstructor().newInstance();
        }
        r = new Object[] {app, System.currentTimeMillis(), 0, 0L};
        res.put(className + "/" + id, r);
      }
      r[2] = (Integer) r[2] + 1;
      r[3] = System.currentTimeMillis();
      return r[0];
    }

    public synchronized void removeApplication(String username, String className, String id) {
      Map<String, Object[]> res = byUser.get(username);
      Object[] r = res == null ? null : res.get(className + "/" + id);
      if (r != null && (r[2] = (Integer) r[2] - 1).equals(0)) res.remove(className + "/" + id);
      if (res != null && res.isEmpty()) byUser.remove(username);
    }

    /** Null when no user has resources. */
    public synchronized String[] getUsersWithResources() {
      return byUser.isEmpty() ? null : byUser.keySet().toArray(new String[0]);
    }

    public synchronized String[][] getResourcesForUser(String username) {
      Map<String, Object[]> res = byUser.get(username);
      if (res == null) return null;
      List<String[]> out = new ArrayList<String[]>();
      for (Map.Entry<String, Object[]> e : res.entrySet()) {
        String[] key = e.getKey().split("/", 2);
        Object[] r = e.getValue();
        out.add(new String[] {key[0], key[1], r[1].toString(), r[2].toString(),
              String.valueOf((System.currentTimeMillis() - (Long) r[3]) / 1000)});
      }
      return out.toArray(new String[0][]);
    }

    public synchronized void forceCleanUpForUser(String username) {
      byUser.remove(username);
    }
  }
}
