/*
 * Client-side proxy for a connection point container that issues FindConnectionPoint as a dynamic
 * request and hands the found connection point back through the caller's holder.
 */
package com.ralnoro.iom.SASIOMDefs;

public class _portable_stub_ConnectionPointContainer extends org.omg.CORBA.portable.ObjectImpl
                implements com.ralnoro.iom.SASIOMDefs.ConnectionPointContainer
{

  public _portable_stub_ConnectionPointContainer()
  {
  }

  public void FindConnectionPoint (com.ralnoro.iom.SASIOMDefs.CP_ID iid, com.ralnoro.iom.SASIOMDefs.ConnectionPointHolder obj)
  {
org.omg.CORBA.Request _request = _request ("FindConnectionPoint");
    com.ralnoro.iom.SASIOMDefs.CP_IDHelper.insert (_request.add_in_arg(), iid);
org.omg.CORBA.Any $_tmp1 = _request.add_out_arg ();
    // Typing the out Any with the connection point type code lets the ORB decode the reply into
    // it.
    $_tmp1.type (com.ralnoro.iom.SASIOMDefs.ConnectionPointHelper.type ());
    _request.invoke ();
java.lang.Exception ex = _request.env().exception();
    if (ex != null)
      throw (org.omg.CORBA.SystemException)ex;
// The holder is left untouched when the call throws.
obj.value = com.ralnoro.iom.SASIOMDefs.ConnectionPointHelper.extract ($_tmp1);
  }

  // Type strings for this class and its superclases
  private static java.lang.String _type_ids[] = {
    com.ralnoro.iom.SASIOMDefs.ConnectionPointContainerHelper.id ()
  };

  public java.lang.String[] _ids() { return _type_ids; }
} // class _portable_stub_ConnectionPointContainer
