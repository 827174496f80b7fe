/*
 * Declares the group operations: listing groups and reading one as JDOM documents, checking a
 * name, creating a group, setting its members and description, and deleting it.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import org.jdom.Document;

public interface GroupManagerLocal {
  Document findAll() throws SecurityRealmException;

  Document findById(String id) throws SecurityRealmException;

  boolean exists(String name) throws SecurityRealmException;

  String create(String name, String description) throws SecurityRealmException;

  void setMembers(String id, String[] principals) throws SecurityRealmException;

  void setDescription(String id, String description) throws SecurityRealmException;

  void delete(String id) throws SecurityRealmException;

  void remove();
}
