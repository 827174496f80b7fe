/*
 * Client-side stub for ILibrefEvents that sends member events through dynamic requests. Each of
 * the four methods adds a single MEMNAME string and differs from the others only in the operation
 * name. Unlike the IDataServiceMemEvents stub, it sends no LIBREF. After invoke, any exception
 * left in the request environment is rethrown.
 */
package com.ralnoro.iom.SASEvents;

/**
 * Client stub for ILibrefEvents. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_ILibrefEvents extends org.omg.CORBA.portable.ObjectImpl implements ILibrefEvents
{
  private static String[] __ids = {
    ILibrefEventsHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

  public void MemberCreate(String MEMNAME)
  {
    org.omg.CORBA.Request request = _request("MemberCreate");
    request.add_in_arg().insert_string(MEMNAME);
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

  public void MemberDelete(String MEMNAME)
  {
    org.omg.CORBA.Request request = _request("MemberDelete");
    request.add_in_arg().insert_string(MEMNAME);
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

  public void MemberRename(String MEMNAME)
  {
    // The operation name passed to _request must match the remote interface exactly, including
    // case. MemberRename and MemberReplace build identical requests except for this string.
    org.omg.CORBA.Request request = _request("MemberRename");
    request.add_in_arg().insert_string(MEMNAME);
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

  public void MemberReplace(String MEMNAME)
  {
    org.omg.CORBA.Request request = _request("MemberReplace");
    request.add_in_arg().insert_string(MEMNAME);
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

}
