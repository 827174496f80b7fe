/*
 * Holds the mutable state of one pooled connection as the factory code in this package passes it
 * around: the CORBA objects reached through the connection, the credentials it was opened with,
 * its place among servers, puddles and clusters, and counters for clients and reactivations. No
 * method here synchronizes, so any locking around a shared envelope is left to the callers.
 */
package com.ralnoro.services.connection;

public final class ConnectionEnvelope {
  private org.omg.CORBA.Object rootObject;
  private org.omg.CORBA.Object userObject;
  private Credential userCredential;
  private Credential ownerCredential;
  private Server server;
  private int serverIndex;
  private int clientCount;
  private PuddleEnvelope puddleEnvelope;
  private int puddleIndex;
  /**
   * Each envelope takes the next value of the static counter when it is constructed, so the first
   * envelope created is number 0 and the next is number 1.
   */
  private int cxNumber = counter++;
  private int clientNumber;
  private int clusterIndex;
  private boolean bogus;
  private Throwable cause;
  private int reactivationCount;
  /**
   * Holds the largest long until setShutdownTime is called.
   */
  private long shutdownTime = Long.MAX_VALUE;

  private static int counter;

  protected void setRootObject(org.omg.CORBA.Object rootObject) {
    this.rootObject = rootObject;
  }

  protected org.omg.CORBA.Object getRootObject() {
    return rootObject;
  }

  protected void setUserObject(org.omg.CORBA.Object userObject) {
    this.userObject = userObject;
  }

  protected org.omg.CORBA.Object getUserObject() {
    // Falls back to the root object until a user object has been set, so the result is null only
    // while both are unset.
    return (userObject != null) ? userObject : rootObject;
  }

  protected void setUserCredential(Credential userCredential) {
    this.userCredential = userCredential;
  }

  protected Credential getUserCredential() {
    return userCredential;
  }

  protected void setOwnerCredential(Credential ownerCredential) {
    this.ownerCredential = ownerCredential;
  }

  protected Credential getOwnerCredential() {
    return ownerCredential;
  }

  protected void setServer(Server server) {
    this.server = server;
  }

  protected Server getServer() {
    return server;
  }

  protected void setServerIndex(int serverIndex) {
    this.serverIndex = serverIndex;
  }

  protected int getServerIndex() {
    return serverIndex;
  }

  protected void incrClientCount() {
    ++clientCount;
  }

  protected void decrClientCount() {
    --clientCount;
  }

  protected int getClientCount() {
    return clientCount;
  }

  protected void setPuddleEnvelope(PuddleEnvelope puddleEnvelope) {
    this.puddleEnvelope = puddleEnvelope;
  }

  protected PuddleEnvelope getPuddleEnvelope() {
    return puddleEnvelope;
  }

  protected void setPuddleIndex(int puddleIndex) {
    this.puddleIndex = puddleIndex;
  }

  protected int getPuddleIndex() {
    return puddleIndex;
  }

  protected int getConnectionNumber() {
    return cxNumber;
  }

  protected int getNextClientNumber() {
    // Post-increment: the first call returns 0 and the second call returns 1.
    return clientNumber++;
  }

  protected void setClusterIndex(int clusterIndex) {
    this.clusterIndex = clusterIndex;
  }

  protected int getClusterIndex() {
    return clusterIndex;
  }

  protected void setBogus(boolean bogus, Throwable cause) {
    // The flag and its cause are always replaced together, so setBogus(false, null) clears both.
    this.bogus = bogus;
    this.cause = cause;
  }

  protected boolean isBogus() {
    return bogus;
  }

  protected Throwable getCause() {
    return cause;
  }

  protected void incrReactivationCount() {
    ++reactivationCount;
  }

  protected int getReactivationCount() {
    return reactivationCount;
  }

  protected void setShutdownTime(long shutdownTime) {
    this.shutdownTime = shutdownTime;
  }

  protected long getShutdownTime() {
    return shutdownTime;
  }
}
