/*
 * Servant that takes IDataServiceEvents calls arriving through its skeleton base class and passes
 * each one, arguments unchanged, to the operations object given at construction.
 */
package com.ralnoro.iom.SASEvents;

/**
* Delegation model Adapter for the IDataServiceEvents Interface
*/
public class _tie_IDataServiceEvents extends _IDataServiceEventsImplBase {
  private IDataServiceEventsOperations _delegate = null;

  public _tie_IDataServiceEvents(IDataServiceEventsOperations delegate) {
    _delegate = delegate;
  }

  public void LibraryAssign(String LIBREF) {
    _delegate.LibraryAssign(LIBREF);
  }

  public void LibraryDeassign(String LIBREF) {
    _delegate.LibraryDeassign(LIBREF);
  }

}
