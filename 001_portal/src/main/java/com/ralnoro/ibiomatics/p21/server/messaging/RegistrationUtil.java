/*
 * Holds one shared LocalHome for the registration service, with RegistrationBean's constructor as
 * its factory.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import com.ralnoro.ibiomatics.p21.server.common.LocalHome;

public final class RegistrationUtil {
  private static final LocalHome<RegistrationLocal> HOME = new LocalHome<RegistrationLocal>(RegistrationBean::new);

  private RegistrationUtil() {}

  public static LocalHome<RegistrationLocal> getLocalHome() {
    return HOME;
  }
}
