/*
 * Reads a schema result set from the server one window of rows at a time. ReadRows sends a start
 * row and a row count and returns six string sequences through the caller's holders, plus an int
 * result. Close sends a bare request. Both go synchronously through the dynamic invocation
 * interface, and holders are written only when the reply reports no exception.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;

/**
 * Client stub for ISchemaSet. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_ISchemaSet extends org.omg.CORBA.portable.ObjectImpl implements ISchemaSet
{
  /**
   * One repository id, for ISchemaSet, returned by _ids to identify the interface this reference
   * implements.
   */
  private static String[] __ids = {
    ISchemaSetHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

  public int ReadRows(int startRow, int numRows, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field2, com.ralnoro.iom.SASIOMDefs.StringSeqHolder schemas, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field4, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field5, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field6, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field7) throws GenericError
  {
    org.omg.CORBA.Request request = _request("ReadRows");
    // The two window bounds go as IDL long, startRow first, because the server matches arguments
    // by position.
    request.add_in_arg().insert_long(startRow);
    request.add_in_arg().insert_long(numRows);
    // All six out slots use the string sequence TypeCode and must stay in parameter order so each
    // sequence lands in its own holder.
    org.omg.CORBA.Any _field2 = request.add_out_arg();
    _field2.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _schemas = request.add_out_arg();
    _schemas.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _field4 = request.add_out_arg();
    _field4.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _field5 = request.add_out_arg();
    _field5.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _field6 = request.add_out_arg();
    _field6.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _field7 = request.add_out_arg();
    _field7.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
    // GenericError's TypeCode is registered so the ORB can recognize it in the reply and wrap it
    // in an UnknownUserException.
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    // invoke reports failure through the environment instead of throwing, so nothing is read from
    // the reply until this is checked.
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        // Only a matching GenericError TypeCode is extracted and rethrown, keeping the wrapper's
        // cause; other exceptions go to the throw below.
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException)ex;
    }
    // Each holder gets its sequence through StringSeqHelper, matching the TypeCode given to its
    // slot before invoke.
    field2.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_field2);
    schemas.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_schemas);
    field4.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_field4);
    field5.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_field5);
    field6.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_field6);
    field7.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_field7);
    // Returns the IDL long result declared by set_return_type.
    return request.return_value().extract_long();
  }

  /**
   * No arguments and no result; the reply is checked for a GenericError or other exception exactly
   * as in ReadRows.
   */
  public void Close() throws GenericError
  {
    org.omg.CORBA.Request request = _request("Close");
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

}
