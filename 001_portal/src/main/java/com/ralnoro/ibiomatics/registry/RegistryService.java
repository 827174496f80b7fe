/*
 * Loads the registry resource once, on the first getInstance call, into a map sorted by key, and
 * answers every lookup from that map. Keys have the form path@key. getValue looks a key up
 * exactly. getValues gathers the keys that start with the path and '@'. getBranches takes the part
 * of each key before '@' and keeps its first segment below the path.
 */
package com.ralnoro.ibiomatics.registry;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The registry of this server, read from sdd-registry.properties on the class path: each entry
 * is <code>/branch/path@key=value</code>.
 */
public class RegistryService implements RegistryInterface {
  private static RegistryService instance;
  private final TreeMap<String, String> entries = new TreeMap<String, String>();

  private RegistryService(Properties p) {
    for (String k : p.stringPropertyNames()) entries.put(k, p.getProperty(k));
  }

  public static synchronized RegistryInterface getInstance() throws Exception {
    if (instance == null) {
      Properties p = new Properties();
      try (InputStream in = RegistryService.class.getResourceAsStream("/sdd-registry.properties")) {
        // A missing resource leaves the registry empty rather than failing.
        if (in != null) p.load(in);
      }
      instance = new RegistryService(p);
    }
    return instance;
  }

  /** The {key, value} rows of the branch; null when the branch holds no value. */
  public String[][] getValues(String path) {
    List<String[]> out = new ArrayList<String[]>();
    for (String k : entries.keySet())
      if (k.startsWith(path + "@")) out.add(new String[] {k.substring(path.length() + 1), entries.get(k)});
    return out.isEmpty() ? null : out.toArray(new String[0][]);
  }

  public String getValue(String path, String key) {
    return entries.get(path + "@" + key);
  }

  public String[] getBranches(String path) {
    TreeSet<String> out = new TreeSet<String>();
    for (String k : entries.keySet()) {
      String branch = k.substring(0, k.indexOf('@') < 0 ? k.length() : k.indexOf('@'));
      // With path /system and key /system/sas/x@k, the branch is /system/sas/x and the name kept
      // is sas; repeated names collapse in the sorted set.
      if (branch.startsWith(path + "/")) out.add(branch.substring(path.length() + 1).split("/")[0]);
    }
    return out.toArray(new String[0]);
  }
}
