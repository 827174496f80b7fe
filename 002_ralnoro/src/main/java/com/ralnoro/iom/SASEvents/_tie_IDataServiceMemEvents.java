/*
 * Servant that forwards the four member events of IDataServiceMemEvents, each with its libref and
 * member name unchanged, to the operations object supplied when the tie is built.
 */
package com.ralnoro.iom.SASEvents;

/**
* Delegation model Adapter for the IDataServiceMemEvents Interface
*/
public class _tie_IDataServiceMemEvents extends _IDataServiceMemEventsImplBase {
  /**
   * Only the constructor sets this; a null delegate fails with NullPointerException on the first
   * event.
   */
  private IDataServiceMemEventsOperations _delegate = null;

  public _tie_IDataServiceMemEvents(IDataServiceMemEventsOperations delegate) {
    _delegate = delegate;
  }

  public void MemberCreate(String LIBREF, String MEMNAME) {
    _delegate.MemberCreate(LIBREF, MEMNAME);
  }

  public void MemberDelete(String LIBREF, String MEMNAME) {
    _delegate.MemberDelete(LIBREF, MEMNAME);
  }

  public void MemberReplace(String LIBREF, String MEMNAME) {
    _delegate.MemberReplace(LIBREF, MEMNAME);
  }

  public void MemberRename(String LIBREF, String MEMNAME) {
    _delegate.MemberRename(LIBREF, MEMNAME);
  }

}
