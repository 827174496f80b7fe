/*
 * Declares the platform service that PlatformBean implements: session rows created and removed per
 * application, logging reload, and remove for release.
 */
package com.ralnoro.ibiomatics.p21.server.platform;

import javax.servlet.http.HttpSession;

public interface PlatformLocal {
  String createSession(String application, String username, String sessionId, HttpSession session) throws Exception;

  void removeSession(String application, String sessionId) throws Exception;

  void reloadLoggingConfiguration() throws Exception;

  void remove();
}
