/*
 * Forwards two remote operations through the CORBA Dynamic Invocation Interface: ReadRows sends
 * two ints and receives fourteen typed sequences plus an int result, and Close sends nothing and
 * returns nothing. Each call builds a new Request, so an instance keeps no state between calls
 * beyond the static repository-id array. Out slots are typed before invoke so the ORB can decode
 * the reply, and holders are filled only after the reply is checked for an exception.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;

/**
 * Client stub for IHierSet. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_IHierSet extends org.omg.CORBA.portable.ObjectImpl implements IHierSet
{
  /**
   * The one repository id this stub reports, read from IHierSetHelper at class load and shared by
   * every instance.
   */
  private static String[] __ids = {
    IHierSetHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

  /**
   * The holders are outputs only: no current holder value is sent, and each is replaced only when
   * the call succeeds. With startRow 0 and numRows 50 the request carries those two ints followed
   * by fourteen empty typed slots.
   */
  public int ReadRows(int startRow, int numRows, com.ralnoro.iom.SASIOMDefs.StringSeqHolder hierarchies, com.ralnoro.iom.SASIOMDefs.StringSeqHolder hierarchiesUniqueNames, com.ralnoro.iom.SASIOMDefs.StringSeqHolder captions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder descriptions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder allMemberNames, com.ralnoro.iom.SASIOMDefs.StringSeqHolder sources, com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder field8, com.ralnoro.iom.SASIOMDefs.StringSeqHolder hierarchyVisibilities, com.ralnoro.iom.SASIOMDefs.LongSeqHolder field10, com.ralnoro.iom.SASIOMDefs.LongSeqHolder obSortOrders, com.ralnoro.iom.SASIOMDefs.StringSeqHolder defaultLevels, com.ralnoro.iom.SASIOMDefs.StringSeqHolder cubes, com.ralnoro.iom.SASIOMDefs.StringSeqHolder dimesnionType, com.ralnoro.iom.SASIOMDefs.LongSeqHolder fields) throws GenericError
  {
    org.omg.CORBA.Request request = _request("ReadRows");
    // Both ints go as CORBA long, the 32-bit type that maps to Java int, and must stay first and
    // in this order because the server reads arguments by position.
    request.add_in_arg().insert_long(startRow);
    request.add_in_arg().insert_long(numRows);
    // Each add_out_arg reserves the next positional slot, and setting its TypeCode at once tells
    // the ORB how to unmarshal that part of the reply; reordering or dropping a pair would
    // misalign every later value.
    org.omg.CORBA.Any _hierarchies = request.add_out_arg();
    _hierarchies.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _hierarchiesUniqueNames = request.add_out_arg();
    _hierarchiesUniqueNames.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _captions = request.add_out_arg();
    _captions.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _descriptions = request.add_out_arg();
    _descriptions.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _allMemberNames = request.add_out_arg();
    _allMemberNames.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _sources = request.add_out_arg();
    _sources.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    // field8 is the only UUID-sequence slot; the other thirteen are ten string and three long
    // sequences, each matched by the helper that extracts it below.
    org.omg.CORBA.Any _field8 = request.add_out_arg();
    _field8.type(com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.type());
    org.omg.CORBA.Any _hierarchyVisibilities = request.add_out_arg();
    _hierarchyVisibilities.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _field10 = request.add_out_arg();
    _field10.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _obSortOrders = request.add_out_arg();
    _obSortOrders.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _defaultLevels = request.add_out_arg();
    _defaultLevels.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _cubes = request.add_out_arg();
    _cubes.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _dimesnionType = request.add_out_arg();
    _dimesnionType.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _fields = request.add_out_arg();
    _fields.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
    // Registering GenericError's TypeCode lets the ORB recognise that user exception in a reply
    // and deliver it wrapped in UnknownUserException.
    request.exceptions().add(GenericErrorHelper.type());
    // invoke waits for the reply and records a failure in the request's environment instead of
    // throwing it, so the result must be checked by hand.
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
          // initCause passes on whatever cause the wrapper had, possibly null, so the chain
          // survives in stack traces.
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException)ex;
    }
    // Holders are written only past the exception check, so a failed call leaves each one as the
    // caller passed it.
    hierarchies.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_hierarchies);
    hierarchiesUniqueNames.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_hierarchiesUniqueNames);
    captions.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_captions);
    descriptions.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_descriptions);
    allMemberNames.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_allMemberNames);
    sources.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_sources);
    field8.value = com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.extract(_field8);
    hierarchyVisibilities.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_hierarchyVisibilities);
    field10.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_field10);
    obSortOrders.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_obSortOrders);
    defaultLevels.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_defaultLevels);
    cubes.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_cubes);
    dimesnionType.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_dimesnionType);
    fields.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_fields);
    return request.return_value().extract_long();
  }

  /**
   * Close sends no arguments and sets no return type, so it reports only success or one of the two
   * exception paths below.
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
