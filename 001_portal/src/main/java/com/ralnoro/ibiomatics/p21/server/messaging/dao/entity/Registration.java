package com.ralnoro.ibiomatics.p21.server.messaging.dao.entity;

/** A user's registration for an event on an object, with its notification method. */
public class Registration {
  String userid, eventType, method, entityId, path;

  public String getEventType() { return eventType; }
  public String getMethod() { return method; }
}
