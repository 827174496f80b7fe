/*
 * Calls ReadRows and Close on a remote object with dynamic CORBA requests. ReadRows sends a start
 * row and a row count, declares thirteen typed out slots, and after a reply with no exception
 * copies each slot into the caller's holder and returns the server's int; Close only reports
 * success or failure. The stub keeps no per-instance state beyond what ObjectImpl holds.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;

/**
 * Client stub for IMeasureSet. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_IMeasureSet extends org.omg.CORBA.portable.ObjectImpl implements IMeasureSet
{
  /**
   * One repository id, fetched from IMeasureSetHelper once and shared by all instances.
   */
  private static String[] __ids = {
    IMeasureSetHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

  /**
   * Thirteen holders receive results: eight string, two long, two short and one UUID sequence.
   * Calling with startRow 20 and numRows 10 sends 20 and 10 as CORBA longs; none of the holders'
   * current values leaves the client.
   */
  public int ReadRows(int startRow, int numRows, com.ralnoro.iom.SASIOMDefs.StringSeqHolder measures, com.ralnoro.iom.SASIOMDefs.StringSeqHolder measuresUniqueNames, com.ralnoro.iom.SASIOMDefs.StringSeqHolder captions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder descriptions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder formats, com.ralnoro.iom.SASIOMDefs.StringSeqHolder aggregators, com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder field8, com.ralnoro.iom.SASIOMDefs.LongSeqHolder flags, com.ralnoro.iom.SASIOMDefs.LongSeqHolder obSortOrders, com.ralnoro.iom.SASIOMDefs.ShortSeqHolder field11, com.ralnoro.iom.SASIOMDefs.ShortSeqHolder field12, com.ralnoro.iom.SASIOMDefs.StringSeqHolder sources, com.ralnoro.iom.SASIOMDefs.StringSeqHolder cubes) throws GenericError
  {
    org.omg.CORBA.Request request = _request("ReadRows");
    // startRow and numRows must be the first two arguments and in this order, since the server
    // reads them by position.
    request.add_in_arg().insert_long(startRow);
    request.add_in_arg().insert_long(numRows);
    // Setting each slot's TypeCode right after adding it tells the ORB how to unmarshal that part
    // of the reply; the type must match the remote signature and the helper used to extract it
    // below.
    org.omg.CORBA.Any _measures = request.add_out_arg();
    _measures.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _measuresUniqueNames = request.add_out_arg();
    _measuresUniqueNames.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _captions = request.add_out_arg();
    _captions.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _descriptions = request.add_out_arg();
    _descriptions.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _formats = request.add_out_arg();
    _formats.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _aggregators = request.add_out_arg();
    _aggregators.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _field8 = request.add_out_arg();
    _field8.type(com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.type());
    org.omg.CORBA.Any _flags = request.add_out_arg();
    _flags.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _obSortOrders = request.add_out_arg();
    _obSortOrders.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    // field11 and field12 are the only slots typed through ShortSeqHelper, and their holders are
    // filled through the same helper below.
    org.omg.CORBA.Any _field11 = request.add_out_arg();
    _field11.type(com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.type());
    org.omg.CORBA.Any _field12 = request.add_out_arg();
    _field12.type(com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.type());
    org.omg.CORBA.Any _sources = request.add_out_arg();
    _sources.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _cubes = request.add_out_arg();
    _cubes.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    // Declaring a tk_long return type lets the final extract_long read the server's result as an
    // int.
    request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
    request.exceptions().add(GenericErrorHelper.type());
    // invoke waits for the reply; a failure is left in the environment rather than thrown, so the
    // check below is what surfaces it.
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
          // The extracted GenericError takes the wrapper's cause, which may be null, so the chain
          // carries into the caller's stack trace.
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException)ex;
    }
    // Holders are filled only after the exception check, in the same order and with the same
    // helpers as their slots were typed.
    measures.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_measures);
    measuresUniqueNames.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_measuresUniqueNames);
    captions.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_captions);
    descriptions.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_descriptions);
    formats.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_formats);
    aggregators.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_aggregators);
    field8.value = com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.extract(_field8);
    flags.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_flags);
    obSortOrders.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_obSortOrders);
    field11.value = com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.extract(_field11);
    field12.value = com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.extract(_field12);
    sources.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_sources);
    cubes.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_cubes);
    return request.return_value().extract_long();
  }

  /**
   * Close passes no arguments and declares no result; it still registers GenericError so a failure
   * while closing is thrown as that class.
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
