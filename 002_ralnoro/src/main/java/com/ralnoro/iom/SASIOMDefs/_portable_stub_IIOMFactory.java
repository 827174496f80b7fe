/*
 * Client-side proxy for the object factory that builds a dynamic request per call, declares the
 * return type and the user exceptions the server may raise, and invokes it through the ORB. After
 * the call, an exception reported as an unknown user exception is matched by type code against
 * each declared exception. A match is rethrown as that typed exception with the ORB's cause
 * attached, and anything else is thrown as a system exception. On success, the object reference is
 * read from the return value.
 */
package com.ralnoro.iom.SASIOMDefs;

public class _portable_stub_IIOMFactory extends org.omg.CORBA.portable.ObjectImpl
                implements com.ralnoro.iom.SASIOMDefs.IIOMFactory
{

  public _portable_stub_IIOMFactory()
  {
  }

  public org.omg.CORBA.Object CreateObject ()
                             throws com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailed
  {
org.omg.CORBA.Request _request = _request ("CreateObject");
    _request.set_return_type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_objref));
    // Registering the exception type code lets the ORB recognise CreateObjectFailed in the reply
    // and report it wrapped, so it can be unwrapped below.
    _request.exceptions().add (com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailedHelper.type ());
    _request.invoke ();
java.lang.Exception ex = _request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException) {
        org.omg.CORBA.UnknownUserException ue = (org.omg.CORBA.UnknownUserException) ex;
        java.lang.Throwable t = ue.getCause ();  // get inner exception
        // The type code carried in the Any decides which exception to rebuild; comparing it with
        // each helper's type code picks the matching class.
        if (ue.except.type ().equals (com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailedHelper.type ())) {
          com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailed _ex = com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailedHelper.extract (ue.except);
          _ex.initCause (t);  // set inner exception
          throw _ex;
        }
}
      throw (org.omg.CORBA.SystemException)ex;
}
org.omg.CORBA.Any _return_value = _request.return_value ();
org.omg.CORBA.Object _result = _return_value.extract_Object ();
return _result;
  }

  public org.omg.CORBA.Object CreateObjectWithUserID (java.lang.String id, java.lang.String password)
                             throws com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailed, com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailedLogon
  {
org.omg.CORBA.Request _request = _request ("CreateObjectWithUserID");
    _request.set_return_type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_objref));
    // id and password are added in that order, which must match the order the server declares them
    // in its argument list.
    _request.add_in_arg().insert_string (id);
    _request.add_in_arg().insert_string (password);
    _request.exceptions().add (com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailedHelper.type ());
    _request.exceptions().add (com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailedLogonHelper.type ());
    _request.invoke ();
java.lang.Exception ex = _request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException) {
        org.omg.CORBA.UnknownUserException ue = (org.omg.CORBA.UnknownUserException) ex;
        java.lang.Throwable t = ue.getCause ();  // get inner exception
        if (ue.except.type ().equals (com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailedHelper.type ())) {
          com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailed _ex = com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailedHelper.extract (ue.except);
          _ex.initCause (t);  // set inner exception
          throw _ex;
        }
        else if (ue.except.type ().equals (com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailedLogonHelper.type ())) {
          com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailedLogon _ex = com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage.CreateObjectFailedLogonHelper.extract (ue.except);
          _ex.initCause (t);  // set inner exception
          throw _ex;
        }
}
      throw (org.omg.CORBA.SystemException)ex;
}
// This is reached only without an exception, so the return value holds the object reference the
// server set.
org.omg.CORBA.Any _return_value = _request.return_value ();
org.omg.CORBA.Object _result = _return_value.extract_Object ();
return _result;
  }

  // Type strings for this class and its superclases
  private static java.lang.String _type_ids[] = {
    com.ralnoro.iom.SASIOMDefs.IIOMFactoryHelper.id ()
  };

  public java.lang.String[] _ids() { return _type_ids; }
} // class _portable_stub_IIOMFactory
