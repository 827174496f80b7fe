/*
 * Reads a property result set from the server one window of rows at a time. ReadRows sends a start
 * row and a row count and returns sixteen sequences through the caller's holders, mixing string,
 * IDL long and IDL short element types, plus an int result. Close sends a bare request. Calls run
 * synchronously through the dynamic invocation interface, share only the static repository id
 * list, and write no holder unless the reply reports no exception.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;

/**
 * Client stub for IPropSet. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_IPropSet extends org.omg.CORBA.portable.ObjectImpl implements IPropSet
{
  /**
   * Single repository id for IPropSet, handed back by _ids so the object reference can state which
   * interface it implements.
   */
  private static String[] __ids = {
    IPropSetHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

  public int ReadRows(int startRow, int numRows, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field2, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field3, com.ralnoro.iom.SASIOMDefs.StringSeqHolder propnames, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field5, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field6, com.ralnoro.iom.SASIOMDefs.StringSeqHolder proplabels, com.ralnoro.iom.SASIOMDefs.StringSeqHolder uniquenames, com.ralnoro.iom.SASIOMDefs.LongSeqHolder datatypes, com.ralnoro.iom.SASIOMDefs.StringSeqHolder descriptions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder captions, com.ralnoro.iom.SASIOMDefs.LongSeqHolder flags, com.ralnoro.iom.SASIOMDefs.LongSeqHolder field13, com.ralnoro.iom.SASIOMDefs.LongSeqHolder field14, com.ralnoro.iom.SASIOMDefs.ShortSeqHolder field15, com.ralnoro.iom.SASIOMDefs.ShortSeqHolder field16, com.ralnoro.iom.SASIOMDefs.StringSeqHolder source) throws GenericError
  {
    org.omg.CORBA.Request request = _request("ReadRows");
    // startRow then numRows go as IDL long in this order; the server reads arguments by position,
    // not by name.
    request.add_in_arg().insert_long(startRow);
    request.add_in_arg().insert_long(numRows);
    // Out slots are added in parameter order with a TypeCode set on each before invoke, so the ORB
    // knows how to unmarshal the matching part of the reply.
    org.omg.CORBA.Any _field2 = request.add_out_arg();
    _field2.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _field3 = request.add_out_arg();
    _field3.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _propnames = request.add_out_arg();
    _propnames.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _field5 = request.add_out_arg();
    _field5.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _field6 = request.add_out_arg();
    _field6.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _proplabels = request.add_out_arg();
    _proplabels.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _uniquenames = request.add_out_arg();
    _uniquenames.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _datatypes = request.add_out_arg();
    _datatypes.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _descriptions = request.add_out_arg();
    _descriptions.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _captions = request.add_out_arg();
    _captions.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _flags = request.add_out_arg();
    _flags.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _field13 = request.add_out_arg();
    _field13.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _field14 = request.add_out_arg();
    _field14.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    // field15 and field16 carry short sequences, unlike the long sequences above; their extraction
    // further down must use ShortSeqHelper to match this TypeCode.
    org.omg.CORBA.Any _field15 = request.add_out_arg();
    _field15.type(com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.type());
    org.omg.CORBA.Any _field16 = request.add_out_arg();
    _field16.type(com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.type());
    org.omg.CORBA.Any _source = request.add_out_arg();
    _source.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    // Declares the IDL long result read by extract_long at the end of the method.
    request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
    // Listing GenericError's TypeCode lets the ORB identify that user exception and hand it back
    // wrapped in an UnknownUserException.
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    // Failures are stored in the request's environment rather than thrown by invoke, so this check
    // guards every read of the reply below.
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        // Only a GenericError is unwrapped and rethrown with the wrapper's cause attached; any
        // other exception goes to the throw after this block.
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException)ex;
    }
    // Holders are filled in the same order the out slots were added, each with the helper matching
    // its TypeCode.
    field2.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_field2);
    field3.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_field3);
    propnames.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_propnames);
    field5.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_field5);
    field6.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_field6);
    proplabels.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_proplabels);
    uniquenames.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_uniquenames);
    datatypes.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_datatypes);
    descriptions.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_descriptions);
    captions.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_captions);
    flags.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_flags);
    field13.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_field13);
    field14.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_field14);
    field15.value = com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.extract(_field15);
    field16.value = com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.extract(_field16);
    source.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_source);
    // Returns the int from the reply after all sixteen holders have been set.
    return request.return_value().extract_long();
  }

  /**
   * Sends a request with no arguments or result and applies the same GenericError mapping as
   * ReadRows.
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
