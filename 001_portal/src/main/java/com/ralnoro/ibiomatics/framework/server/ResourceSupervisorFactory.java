package com.ralnoro.ibiomatics.framework.server;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes the resource supervisor of a session and holds the one of the current request's thread.
 */
public final class ResourceSupervisorFactory {
  private static final ThreadLocal<ResourceSupervisorInterface> CURRENT = new ThreadLocal<ResourceSupervisorInterface>();

  private ResourceSupervisorFactory() {}

  public static ResourceSupervisorInterface createResourceSupervisor() {
    return new Supervisor();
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

  /** An in-JVM supervisor: resources are instances of the named class, counted per use. */
  private static final class Supervisor implements ResourceSupervisorInterface, Serializable {
    private final Map<String, Map<String, Object[]>> byUser = new LinkedHashMap<String, Map<String, Object[]>>();

    public synchronized Object createApplication(String username, String className, String id) throws Exception {
      Map<String, Object[]> res = byUser.computeIfAbsent(username, u -> new LinkedHashMap<String, Object[]>());
      Object[] r = res.get(className + "/" + id);
      if (r == null) {
        r = new Object[] {Class.forName(className).getDeclaredConstructor().newInstance(), System.currentTimeMillis(), 0, 0L};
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

    public synchronized String[] getUsersWithResources() {
      return byUser.keySet().toArray(new String[0]);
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
