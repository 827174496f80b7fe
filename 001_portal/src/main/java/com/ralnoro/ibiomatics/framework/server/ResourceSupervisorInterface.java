package com.ralnoro.ibiomatics.framework.server;

/**
 * Supervises the application resources (server objects) that the users of a session create.
 */
public interface ResourceSupervisorInterface extends java.rmi.Remote {
  /** Creates (or re-uses) the user's resource of the class with the id and returns it. */
  Object createApplication(String username, String className, String id) throws Exception;

  void removeApplication(String username, String className, String id) throws Exception;

  String[] getUsersWithResources() throws Exception;

  /** Per resource: {class name, id, created (ms), reference count, seconds inactive}. */
  String[][] getResourcesForUser(String username) throws Exception;

  void forceCleanUpForUser(String username) throws Exception;
}
