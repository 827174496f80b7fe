/*
 * Forwards IDimSet calls over the inherited delegate. ReadRows sends startRow and numRows as longs
 * and declares twelve sequence out arguments: eight string sequences, one UUID sequence and three
 * long sequences. On a reply without errors it fills each holder and returns the long result.
 * Close sends nothing and only checks for errors.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;

/**
 * Client stub for IDimSet. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_IDimSet extends org.omg.CORBA.portable.ObjectImpl implements IDimSet
{
  /**
   * Holds the single repository id returned by _ids(), taken from IDimSetHelper.
   */
  private static String[] __ids = {
    IDimSetHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

  public int ReadRows(int startRow, int numRows, com.ralnoro.iom.SASIOMDefs.StringSeqHolder dimensions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder dimensionUniqueNames, com.ralnoro.iom.SASIOMDefs.StringSeqHolder captions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder descriptions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder dimensionTypes, com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder field7, com.ralnoro.iom.SASIOMDefs.StringSeqHolder sources, com.ralnoro.iom.SASIOMDefs.LongSeqHolder field9, com.ralnoro.iom.SASIOMDefs.LongSeqHolder obSortOrders, com.ralnoro.iom.SASIOMDefs.LongSeqHolder dim_attribs, com.ralnoro.iom.SASIOMDefs.StringSeqHolder defaultHier, com.ralnoro.iom.SASIOMDefs.StringSeqHolder cubes) throws GenericError
  {
    // Creates a dynamic request named ReadRows; the server routes it by that name.
    org.omg.CORBA.Request request = _request("ReadRows");
    request.add_in_arg().insert_long(startRow);
    request.add_in_arg().insert_long(numRows);
    // Each out Any is created empty with just its type code. The order of these calls fixes the
    // reply order, so reordering them would swap columns between holders.
    org.omg.CORBA.Any _dimensions = request.add_out_arg();
    _dimensions.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _dimensionUniqueNames = request.add_out_arg();
    _dimensionUniqueNames.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _captions = request.add_out_arg();
    _captions.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _descriptions = request.add_out_arg();
    _descriptions.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _dimensionTypes = request.add_out_arg();
    _dimensionTypes.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _field7 = request.add_out_arg();
    _field7.type(com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.type());
    org.omg.CORBA.Any _sources = request.add_out_arg();
    _sources.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _field9 = request.add_out_arg();
    // field9, obSortOrders and dim_attribs are long sequences; the other nine out arguments are
    // string sequences, apart from field7, which holds UUIDs.
    _field9.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _obSortOrders = request.add_out_arg();
    _obSortOrders.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _dim_attribs = request.add_out_arg();
    _dim_attribs.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _defaultHier = request.add_out_arg();
    _defaultHier.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _cubes = request.add_out_arg();
    _cubes.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    // The result is decoded as a 32-bit long and returned as an int.
    request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
    // GenericError is the only user exception registered, so only it can be turned back into its
    // Java class.
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    // Errors arrive through the request environment, not as thrown exceptions, so this check
    // guards every extraction below.
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        // Matches on type code, then decodes the Any into GenericError and attaches uuex's cause
        // before throwing.
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      // Other exceptions are rethrown after a cast to SystemException.
      throw (org.omg.CORBA.SystemException)ex;
    }
    // Fills holders only on success; each extract rejects an Any with a different type code by
    // throwing BAD_TYPECODE.
    dimensions.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_dimensions);
    dimensionUniqueNames.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_dimensionUniqueNames);
    captions.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_captions);
    descriptions.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_descriptions);
    dimensionTypes.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_dimensionTypes);
    field7.value = com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.extract(_field7);
    sources.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_sources);
    field9.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_field9);
    obSortOrders.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_obSortOrders);
    dim_attribs.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_dim_attribs);
    defaultHier.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_defaultHier);
    cubes.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_cubes);
    return request.return_value().extract_long();
  }

  public void Close() throws GenericError
  {
    // Close carries no arguments or result; its only work after invoke is mapping errors.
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
