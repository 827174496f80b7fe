package com.ralnoro.ibiomatics.registry;

/** The registry: branches (paths like /system/...) holding key/value pairs and sub-branches. */
public interface RegistryInterface {
  /** The key/value pairs of the branch, as {key, value} rows. */
  String[][] getValues(String path) throws Exception;

  String getValue(String path, String key) throws Exception;

  /** The names of the branch's direct sub-branches. */
  String[] getBranches(String path) throws Exception;
}
