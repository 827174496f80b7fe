/*
 * Servant that hands each ILibrefEvents member notification, which carries only the member name,
 * straight to the operations object supplied at construction.
 */
package com.ralnoro.iom.SASEvents;

/**
* Delegation model Adapter for the ILibrefEvents Interface
*/
public class _tie_ILibrefEvents extends _ILibrefEventsImplBase {
  /**
   * A null delegate passed in makes every event throw NullPointerException.
   */
  private ILibrefEventsOperations _delegate = null;

  public _tie_ILibrefEvents(ILibrefEventsOperations delegate) {
    _delegate = delegate;
  }

  public void MemberCreate(String MEMNAME) {
    _delegate.MemberCreate(MEMNAME);
  }

  public void MemberDelete(String MEMNAME) {
    _delegate.MemberDelete(MEMNAME);
  }

  public void MemberRename(String MEMNAME) {
    _delegate.MemberRename(MEMNAME);
  }

  public void MemberReplace(String MEMNAME) {
    _delegate.MemberReplace(MEMNAME);
  }

}
