/*
 * Forwards ReadRows and Close to a remote object by dynamic CORBA requests; ReadRows passes a
 * start row and a row count, fills thirteen caller-supplied holders from the reply and returns the
 * int the server sends back. No field changes after class load, so calls share nothing but the
 * static id array, and each Request lives only for its one call.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;

/**
 * Client stub for ILvlSet. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_ILvlSet extends org.omg.CORBA.portable.ObjectImpl implements ILvlSet
{
  private static String[] __ids = {
    ILvlSetHelper.id()};

  /**
   * Returns the static array itself, not a copy, so every caller sees the same array object.
   */
  public String[] _ids()
  {
    return __ids;
  }

  /**
   * Arguments travel as startRow, numRows, then thirteen out slots from levelNames to cubes; for
   * example startRow 10 and numRows 5 are sent as the ints 10 and 5, and the holders stay
   * untouched until the reply is free of exceptions.
   */
  public int ReadRows(int startRow, int numRows, com.ralnoro.iom.SASIOMDefs.StringSeqHolder levelNames, com.ralnoro.iom.SASIOMDefs.StringSeqHolder levelUniqueNames, com.ralnoro.iom.SASIOMDefs.StringSeqHolder captions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder descriptions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder levelTypes, com.ralnoro.iom.SASIOMDefs.StringSeqHolder sources, com.ralnoro.iom.SASIOMDefs.StringSeqHolder orderings, com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder field9, com.ralnoro.iom.SASIOMDefs.StringSeqHolder hierarchies, com.ralnoro.iom.SASIOMDefs.LongSeqHolder badi, com.ralnoro.iom.SASIOMDefs.LongSeqHolder obSortOrder, com.ralnoro.iom.SASIOMDefs.LongSeqHolder depths, com.ralnoro.iom.SASIOMDefs.StringSeqHolder cubes) throws GenericError
  {
    org.omg.CORBA.Request request = _request("ReadRows");
    request.add_in_arg().insert_long(startRow);
    request.add_in_arg().insert_long(numRows);
    // Pairing each add_out_arg with its TypeCode keeps slot and type together; the server fills
    // slots by position, so this order must match the remote signature.
    org.omg.CORBA.Any _levelNames = request.add_out_arg();
    _levelNames.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _levelUniqueNames = request.add_out_arg();
    _levelUniqueNames.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _captions = request.add_out_arg();
    _captions.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _descriptions = request.add_out_arg();
    _descriptions.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _levelTypes = request.add_out_arg();
    _levelTypes.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _sources = request.add_out_arg();
    _sources.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _orderings = request.add_out_arg();
    _orderings.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    // field9 is the one UUID-sequence slot; of the other twelve, nine are string sequences and
    // three are long sequences (badi, obSortOrder, depths).
    org.omg.CORBA.Any _field9 = request.add_out_arg();
    _field9.type(com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.type());
    org.omg.CORBA.Any _hierarchies = request.add_out_arg();
    _hierarchies.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _badi = request.add_out_arg();
    _badi.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _obSortOrder = request.add_out_arg();
    _obSortOrder.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _depths = request.add_out_arg();
    _depths.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _cubes = request.add_out_arg();
    _cubes.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    // The declared tk_long return type is what the final extract_long reads back as an int; the
    // primitive TypeCode comes from the ORB behind this stub.
    request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        // The except field is an Any holding the raw exception; only when its TypeCode equals
        // GenericError's does the helper extract it.
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      // Every other exception, including a user exception of another type, reaches this cast;
      // SystemException is unchecked, so no extra throws clause is needed.
      throw (org.omg.CORBA.SystemException)ex;
    }
    // Each extract uses the same helper whose type was set on that slot, so changing a slot's type
    // means changing both places.
    levelNames.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_levelNames);
    levelUniqueNames.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_levelUniqueNames);
    captions.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_captions);
    descriptions.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_descriptions);
    levelTypes.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_levelTypes);
    sources.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_sources);
    orderings.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_orderings);
    field9.value = com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.extract(_field9);
    hierarchies.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_hierarchies);
    badi.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_badi);
    obSortOrder.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_obSortOrder);
    depths.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_depths);
    cubes.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_cubes);
    // extract_long yields the server's 32-bit result as a Java int.
    return request.return_value().extract_long();
  }

  /**
   * Close carries no arguments and declares no result; GenericError is still registered so a
   * failure here can be thrown as that class.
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
