package com.ralnoro.ibiomatics.p21.server.messaging;

public final class MessagingConstants {
  /** Key of the event code in a message sent through MessagingLocal.sendMessage. */
  public static final String JMS_EVENTCODE = "eventCode";
  /** Notification method: the portal's inbox (the other one is e-mail). */
  public static final String NOTIFICATION_INTERNAL = "internal";

  private MessagingConstants() {}
}
