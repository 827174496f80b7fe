package com.ralnoro.ibiomatics.p21.server.security;

import java.util.Map;

/** The outcome of loading one user in UserManagerLocal.createUsers. */
public class UserLoadResult {
  private final String userid;
  private final boolean userLoaded;
  private final String userReason;
  private final Map groupFailures;

  public UserLoadResult(String userid, boolean userLoaded, String userReason, Map groupFailures) {
    this.userid = userid;
    this.userLoaded = userLoaded;
    this.userReason = userReason;
    this.groupFailures = groupFailures;
  }

  public String getUserid() { return userid; }
  public boolean isUserLoaded() { return userLoaded; }
  public String getUserReason() { return userReason; }
  public boolean areGroupsLoaded() { return groupFailures.isEmpty(); }
  /** Group name to the reason it could not be joined. */
  public Map getGroupFailures() { return groupFailures; }
}
