package com.ralnoro.ibiomatics.registry;

import java.io.Serializable;

/**
 * The registry as an application resource that a resource supervisor hands out
 * (<code>createApplication(user, RegistryServiceResource, id)</code>): it answers from this server's registry.
 */
public class RegistryServiceResource implements RegistryInterface, Serializable {
  public String[][] getValues(String path) throws Exception {
    return RegistryService.getInstance().getValues(path);
  }

  public String getValue(String path, String key) throws Exception {
    return RegistryService.getInstance().getValue(path, key);
  }

  public String[] getBranches(String path) throws Exception {
    return RegistryService.getInstance().getBranches(path);
  }
}
