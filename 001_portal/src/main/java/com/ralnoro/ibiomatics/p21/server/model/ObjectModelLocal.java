/*
 * Declares the local object-model operations that server code calls on entities addressed by path:
 * reading properties and children, existence tests, move, copy and delete, creating and saving
 * entities, check-out and check-in, versioning, locks, trash cans, owners and type definitions.
 * Structured results come back as JDOM Documents, and every operation reports failure as an
 * ObjectModelException, whose code names the reason. ObjectModelUtil hands out instances through a
 * LocalHome whose factory constructs ObjectModelBean.
 */
package com.ralnoro.ibiomatics.p21.server.model;

import java.io.File;

import org.jdom.Document;

public interface ObjectModelLocal extends ObjectModel {
  Document getEntityPropsByPath(String path, String version) throws ObjectModelException;

  Document getChildren(String path, boolean usePermissions) throws ObjectModelException;

  Document getContainerChildren(String path, boolean usePermissions) throws ObjectModelException;

  boolean entityExistsByPath(String path) throws ObjectModelException;

  void moveEntityByPath(String source, String target) throws ObjectModelException;

  void copyEntityByPath(String source, String target) throws ObjectModelException;

  void deleteEntityByPath(String path) throws ObjectModelException;

  /**
   * Returns a properties Document for a new entity of the named type definition; saveEntity takes
   * a properties Document together with a content File and returns a String.
   */
  Document createEntityByName(String typeDefName) throws ObjectModelException;

  String saveEntity(Document properties, File content) throws ObjectModelException;

  /**
   * checkout, checkin and undoCheckout all take the entity path; isCheckedOut and getCheckedOutBy
   * ask about the check-out state of that same path.
   */
  void checkout(String path) throws ObjectModelException;

  void checkin(String path, boolean keepCheckedOut, String comment) throws ObjectModelException;

  void undoCheckout(String path) throws ObjectModelException;

  boolean isCheckedOut(String path) throws ObjectModelException;

  String getCheckedOutBy(String path) throws ObjectModelException;

  boolean getEntityVersioningByPath(String path) throws ObjectModelException;

  /**
   * Takes many paths in one call and answers with an array of String arrays rather than one value.
   */
  String[][] setEntityVersioningByPath(String[] paths, boolean versioned) throws ObjectModelException;

  /** The versions of the object, oldest first: Versions/Version@number,created,createdBy,comment,size. */
  Document getVersions(String path) throws ObjectModelException;

  boolean lockEntityByPath(String path, int timeout) throws ObjectModelException;

  boolean unlockEntityByPath(String path) throws ObjectModelException;

  boolean isDeleteable(String path) throws ObjectModelException;

  boolean isContainerTypeDef(String typeDefName) throws ObjectModelException;

  String getTrashcanPath(String path) throws ObjectModelException;

  void changeTrashcan(String path, String trashcanPath, int traversal) throws ObjectModelException;

  String getOwner(String path, boolean usePermissions) throws ObjectModelException;

  void setOwner(String path, String owner, int traversal, boolean usePermissions) throws ObjectModelException;

  Document getAllTypeDefs() throws ObjectModelException;

  Document getTypeDefPropertiesByName(String typeDefName) throws ObjectModelException;

  Document getTypeDefValidationSchemaByName(String typeDefName) throws ObjectModelException;

  /**
   * Releases the instance obtained from the home; PlatformBean and AuthenticatorBean implement
   * their own remove with an empty body.
   */
  void remove();
}
