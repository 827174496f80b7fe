/*
 * Client-side proxy for a connection point that sends Advise and Unadvise as dynamic requests
 * through the ORB and throws any reported exception as a system exception.
 */
package com.ralnoro.iom.SASIOMDefs;

public class _portable_stub_ConnectionPoint extends org.omg.CORBA.portable.ObjectImpl
                implements com.ralnoro.iom.SASIOMDefs.ConnectionPoint
{

  public _portable_stub_ConnectionPoint()
  {
  }

  public void Advise (org.omg.CORBA.Object obj, org.omg.CORBA.IntHolder handle)
  {
org.omg.CORBA.Request _request = _request ("Advise");
    _request.add_in_arg().insert_Object (obj);
// The out slot is typed as unsigned long before invoke, so the ORB can decode the returned handle
// into it.
org.omg.CORBA.Any $_tmp1 = _request.add_out_arg ();
    $_tmp1.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_ulong));
    _request.invoke ();
java.lang.Exception ex = _request.env().exception();
    if (ex != null)
      throw (org.omg.CORBA.SystemException)ex;
// The handle is read only when no exception came back.
handle.value = $_tmp1.extract_ulong ();
  }

  public void Unadvise (int handle)
  {
org.omg.CORBA.Request _request = _request ("Unadvise");
    _request.add_in_arg().insert_ulong (handle);
    _request.invoke ();
java.lang.Exception ex = _request.env().exception();
    if (ex != null)
      throw (org.omg.CORBA.SystemException)ex;
  }

  // Type strings for this class and its superclases
  private static java.lang.String _type_ids[] = {
    com.ralnoro.iom.SASIOMDefs.ConnectionPointHelper.id ()
  };

  public java.lang.String[] _ids() { return _type_ids; }
} // class _portable_stub_ConnectionPoint
