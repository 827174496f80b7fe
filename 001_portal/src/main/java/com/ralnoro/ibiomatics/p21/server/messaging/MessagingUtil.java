/*
 * Holds one shared LocalHome for the messaging service, with MessagingBean's constructor as its
 * factory.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import com.ralnoro.ibiomatics.p21.server.common.LocalHome;

public final class MessagingUtil {
  private static final LocalHome<MessagingLocal> HOME = new LocalHome<MessagingLocal>(MessagingBean::new);

  private MessagingUtil() {}

  public static LocalHome<MessagingLocal> getLocalHome() {
    return HOME;
  }
}
