/*
 * Acts as the client-side proxy for a remote file-information object, built directly on ObjectImpl
 * with a single repository id. GetInfoProperties and GetStandardProperties each fetch two string
 * sequences through out arguments and may raise GenericError. The other methods read remote
 * attributes by sending a request named "_get_" followed by the attribute name, with the expected
 * return TypeCode set first. Those getters declare no user exceptions, so any failure is rethrown
 * as a system exception. Every call is a synchronous dynamic request, and the static id array is
 * the only shared state.
 */
package com.ralnoro.iom.SAS;

public class _portable_stub_IFileInfo extends org.omg.CORBA.portable.ObjectImpl implements com.ralnoro.iom.SAS.IFileInfo
{
  /**
   * Holds only this interface's own id, so _ids reports no ancestor interfaces for this stub.
   */
  private static String[] __ids = {
      IFileInfoHelper.id ()};

  public String[] _ids ()
  {
    return __ids;
  }

  /**
   * Takes no inputs. Both results arrive as out arguments typed as string sequences and are
   * written into the two holders only when no exception came back.
   */
  public void GetInfoProperties (com.ralnoro.iom.SASIOMDefs.StringSeqHolder names, com.ralnoro.iom.SASIOMDefs.StringSeqHolder values) throws com.ralnoro.iom.SASIOMDefs.GenericError
  {
    org.omg.CORBA.Request r = this._request ("GetInfoProperties");
    org.omg.CORBA.Any namesAny = r.add_out_arg ();
    namesAny.type (com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type ());
    org.omg.CORBA.Any valuesAny = r.add_out_arg ();
    valuesAny.type (com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type ());
    r.exceptions ().add (com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type ());

    r.invoke ();

    java.lang.Exception ex = r.env ().exception ();
    if (ex != null)
      {
        if (ex instanceof org.omg.CORBA.UnknownUserException)
          {
            org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
            java.lang.Throwable cause = uuex.getCause ();
            // GenericError is the only user exception registered, so this is the only TypeCode
            // tested before falling through to the system exception cast.
            if (uuex.except.type ().equals (com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type ()))
              {
                // Retrieve user exception
                com.ralnoro.iom.SASIOMDefs.GenericError userEx = (com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract (uuex.except));
                userEx.initCause (cause);
                throw userEx;
              }
          }

        throw (org.omg.CORBA.SystemException)ex;
      }

    // Retrieve result
    names.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract (namesAny);
    // Retrieve result
    values.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract (valuesAny);
  } // GetInfoProperties

  /**
   * Has the same request shape as GetInfoProperties and differs only in the operation name, so a
   * change to one usually applies to the other.
   */
  public void GetStandardProperties (com.ralnoro.iom.SASIOMDefs.StringSeqHolder names, com.ralnoro.iom.SASIOMDefs.StringSeqHolder values) throws com.ralnoro.iom.SASIOMDefs.GenericError
  {
    org.omg.CORBA.Request r = this._request ("GetStandardProperties");
    org.omg.CORBA.Any namesAny = r.add_out_arg ();
    namesAny.type (com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type ());
    org.omg.CORBA.Any valuesAny = r.add_out_arg ();
    valuesAny.type (com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type ());
    r.exceptions ().add (com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type ());

    r.invoke ();

    java.lang.Exception ex = r.env ().exception ();
    if (ex != null)
      {
        if (ex instanceof org.omg.CORBA.UnknownUserException)
          {
            org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
            java.lang.Throwable cause = uuex.getCause ();
            if (uuex.except.type ().equals (com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type ()))
              {
                // Retrieve user exception
                com.ralnoro.iom.SASIOMDefs.GenericError userEx = (com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract (uuex.except));
                userEx.initCause (cause);
                throw userEx;
              }
          }

        throw (org.omg.CORBA.SystemException)ex;
      }

    // Retrieve result
    names.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract (namesAny);
    // Retrieve result
    values.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract (valuesAny);
  } // GetStandardProperties

  /**
   * Reading a CORBA attribute uses the operation name "_get_" plus the attribute. The return type
   * must be set before invoke so the reply value can be decoded, and the result is then taken from
   * r.return_value().
   */
  public String StatusMessage ()
  {
    org.omg.CORBA.Request r = this._request ("_get_StatusMessage");
    r.set_return_type (_orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
    r.invoke ();
    // No user exceptions are registered for attribute reads, so any exception is treated as a
    // system exception.
    java.lang.Exception ex = r.env ().exception ();
    if (ex != null)
      {
        throw (org.omg.CORBA.SystemException)ex;
      }

    // Retrieve result from r.return_value()
    return r.return_value ().extract_string ();
  }

  public int StatusValue ()
  {
    org.omg.CORBA.Request r = this._request ("_get_StatusValue");
    // A tk_long return maps to a Java int, which extract_long yields directly.
    r.set_return_type (_orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
    r.invoke ();
    java.lang.Exception ex = r.env ().exception ();
    if (ex != null)
      {
        throw (org.omg.CORBA.SystemException)ex;
      }

    // Retrieve result from r.return_value()
    return r.return_value ().extract_long ();
  }

  public String PhysicalName ()
  {
    org.omg.CORBA.Request r = this._request ("_get_PhysicalName");
    r.set_return_type (_orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
    r.invoke ();
    java.lang.Exception ex = r.env ().exception ();
    if (ex != null)
      {
        throw (org.omg.CORBA.SystemException)ex;
      }

    // Retrieve result from r.return_value()
    return r.return_value ().extract_string ();
  }

  public String RecordFormat ()
  {
    org.omg.CORBA.Request r = this._request ("_get_RecordFormat");
    r.set_return_type (_orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
    r.invoke ();
    java.lang.Exception ex = r.env ().exception ();
    if (ex != null)
      {
        throw (org.omg.CORBA.SystemException)ex;
      }

    // Retrieve result from r.return_value()
    return r.return_value ().extract_string ();
  }

  public int DataLength ()
  {
    org.omg.CORBA.Request r = this._request ("_get_DataLength");
    r.set_return_type (_orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
    r.invoke ();
    java.lang.Exception ex = r.env ().exception ();
    if (ex != null)
      {
        throw (org.omg.CORBA.SystemException)ex;
      }

    // Retrieve result from r.return_value()
    return r.return_value ().extract_long ();
  }

  public double Filesize ()
  {
    org.omg.CORBA.Request r = this._request ("_get_Filesize");
    // The size comes back as a CORBA double, not an integer type, so extract_double is used.
    r.set_return_type (_orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_double));
    r.invoke ();
    java.lang.Exception ex = r.env ().exception ();
    if (ex != null)
      {
        throw (org.omg.CORBA.SystemException)ex;
      }

    // Retrieve result from r.return_value()
    return r.return_value ().extract_double ();
  }

  public long ModifiedTime ()
  {
    org.omg.CORBA.Request r = this._request ("_get_ModifiedTime");
    // Unlike the other getters, the return TypeCode comes from DateTimeHelper rather than a
    // primitive. The same helper extracts the value, which arrives in Java as a long.
    r.set_return_type (com.ralnoro.iom.SASIOMDefs.DateTimeHelper.type ());
    r.invoke ();
    java.lang.Exception ex = r.env ().exception ();
    if (ex != null)
      {
        throw (org.omg.CORBA.SystemException)ex;
      }

    // Retrieve result from r.return_value()
    return ((com.ralnoro.iom.SASIOMDefs.DateTimeHelper.extract (r.return_value ())));
  }

  public String AccessMethod ()
  {
    org.omg.CORBA.Request r = this._request ("_get_AccessMethod");
    r.set_return_type (_orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
    r.invoke ();
    java.lang.Exception ex = r.env ().exception ();
    if (ex != null)
      {
        throw (org.omg.CORBA.SystemException)ex;
      }

    // Retrieve result from r.return_value()
    return r.return_value ().extract_string ();
  }

} // class _portable_stub_IFileInfo
