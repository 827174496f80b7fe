package com.ralnoro.iom.SASEvents;

/**
 * Client stub for IDataServiceEvents. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_IDataServiceEvents extends org.omg.CORBA.portable.ObjectImpl implements IDataServiceEvents
{
  private static String[] __ids = {
    IDataServiceEventsHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

  public void LibraryAssign(String LIBREF)
  {
    org.omg.CORBA.Request request = _request("LibraryAssign");
    request.add_in_arg().insert_string(LIBREF);
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

  public void LibraryDeassign(String LIBREF)
  {
    org.omg.CORBA.Request request = _request("LibraryDeassign");
    request.add_in_arg().insert_string(LIBREF);
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

}
