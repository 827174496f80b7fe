package com.ralnoro.ibiomatics.p21.server.webdav;

public interface WebDAVLocal {
  /** Whether the calling user may write at the path. */
  boolean isWriteable(String path) throws WebDAVException;

  boolean isWriteable(String path, String principal) throws WebDAVException;

  /** Whether the user (null: the calling one) may read the object at the path. */
  boolean isReadable(String path, String principal) throws WebDAVException;

  /** The users assigned to sign the object, in order. */
  String[] getAssignedSigners(String path) throws WebDAVException;

  void setAssignedSigners(String path, String[] signers) throws WebDAVException;

  /**
   * The signatures of the object (of one version; null: all), oldest first, each as
   * {signer, signed date (ISO, GMT), version, reason, description, location, signature XML, certificate (byte[])}.
   */
  java.util.List<Object[]> getSignatures(String path, String version) throws WebDAVException;

  /** Records the caller's signature of the object's version (signature XML, certificate DER bytes). */
  void addSignature(String path, String version, String reason, String description, String signature, byte[] certificate)
        throws WebDAVException;

  /**
   * The access control entries of the object, each {handle, name, type ("user"/"group"), read,
   * write, delete, manage, and the same four inherited by children}, the flags "true"/"false".
   */
  java.util.List<String[]> getPermissions(String path) throws WebDAVException;

  /** Replaces the object's entries (and, deep, those of everything below it). */
  void setPermissions(String path, java.util.List<String[]> entries, boolean deep) throws WebDAVException;

  void remove();
}
