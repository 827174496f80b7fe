package com.ralnoro.ibiomatics.p21.server.security;

public interface SecurityRealmLocal {
  /** Records the successful log-in of the calling user to the application. */
  void loginSuccessful(String application) throws SecurityRealmException;

  void remove();
}
