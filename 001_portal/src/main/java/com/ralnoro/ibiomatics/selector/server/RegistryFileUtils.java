package com.ralnoro.ibiomatics.selector.server;

import com.ralnoro.ibiomatics.registry.RegistryInterface;

import java.util.Hashtable;

/** File types of the registry: /system/sas/ibiomatics/SDD/FileTypes/&lt;type&gt; lists extension=description. */
public final class RegistryFileUtils {
  public static final String FILE_TYPES = "/system/sas/ibiomatics/SDD/FileTypes";

  private RegistryFileUtils() {}

  /** The extensions (upper case) of the types, each mapped to its type. */
  public static Hashtable getFileListFromTypes(RegistryInterface registry, String[] types) throws Exception {
    Hashtable out = new Hashtable();
    for (int i = 0; i < types.length; i++) {
      String[][] ext = registry.getValues(FILE_TYPES + "/" + types[i]);
      for (int j = 0; ext != null && j < ext.length; j++) out.put(ext[j][0].toUpperCase(), types[i]);
    }
    return out;
  }
}
