/*
 * Drives four remote operations on one object through dynamic CORBA requests. GetAxisInfo takes no
 * input and fills nine holders; ReadCells sends two row bounds and a CellValueFormat, fills seven
 * holders and returns an int; ReadTuples sends three arrays and fills two holders; Close sends
 * nothing. Every method shares one error path: a reported GenericError is rethrown as that class,
 * other exceptions go through a cast to SystemException, and holders are filled only when the
 * reply has no exception. Apart from the static id array the stub keeps no state, so nothing in
 * this code enforces an order of calls.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;

/**
 * Client stub for IMDDataSet. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_IMDDataSet extends org.omg.CORBA.portable.ObjectImpl implements IMDDataSet
{
  /**
   * The single repository id this stub answers to, taken from IMDDataSetHelper when the class
   * loads.
   */
  private static String[] __ids = {
    IMDDataSetHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

  /**
   * GetAxisInfo adds no in arguments, so the request holds only nine out slots: five long
   * sequences, three string sequences and one DataType sequence, decoded in the order they are
   * added.
   */
  public void GetAxisInfo(com.ralnoro.iom.SASIOMDefs.LongSeqHolder axisDimCounts, com.ralnoro.iom.SASIOMDefs.StringSeqHolder dimNames, com.ralnoro.iom.SASIOMDefs.LongSeqHolder axisMemberCounts, com.ralnoro.iom.SASIOMDefs.StringSeqHolder memberUniqueNames, com.ralnoro.iom.SASIOMDefs.LongSeqHolder axesTupleCounts, com.ralnoro.iom.SASIOMDefs.LongSeqHolder axisDimPropertyCounts, com.ralnoro.iom.SASIOMDefs.StringSeqHolder propertyNames, DataTypeSeqHolder propertyTypes, com.ralnoro.iom.SASIOMDefs.LongSeqHolder longDimFlags) throws GenericError
  {
    org.omg.CORBA.Request request = _request("GetAxisInfo");
    // The server fills out slots by position, so this add order must stay aligned with the remote
    // signature and with the extract order at the end.
    org.omg.CORBA.Any _axisDimCounts = request.add_out_arg();
    _axisDimCounts.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _dimNames = request.add_out_arg();
    _dimNames.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _axisMemberCounts = request.add_out_arg();
    _axisMemberCounts.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _memberUniqueNames = request.add_out_arg();
    _memberUniqueNames.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _axesTupleCounts = request.add_out_arg();
    _axesTupleCounts.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _axisDimPropertyCounts = request.add_out_arg();
    _axisDimPropertyCounts.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _propertyNames = request.add_out_arg();
    _propertyNames.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    // propertyTypes uses this package's DataTypeSeqHelper rather than the shared sequence helpers;
    // its type here and its extract below must stay the same helper.
    org.omg.CORBA.Any _propertyTypes = request.add_out_arg();
    _propertyTypes.type(DataTypeSeqHelper.type());
    org.omg.CORBA.Any _longDimFlags = request.add_out_arg();
    _longDimFlags.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    // No return type is set, matching the void result; registering GenericError's TypeCode lets
    // the ORB hand that exception back wrapped in UnknownUserException.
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
    axisDimCounts.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_axisDimCounts);
    dimNames.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_dimNames);
    axisMemberCounts.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_axisMemberCounts);
    memberUniqueNames.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_memberUniqueNames);
    axesTupleCounts.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_axesTupleCounts);
    axisDimPropertyCounts.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_axisDimPropertyCounts);
    propertyNames.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_propertyNames);
    propertyTypes.value = DataTypeSeqHelper.extract(_propertyTypes);
    longDimFlags.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_longDimFlags);
  }

  /**
   * ReadCells names its second bound endRow where the set stubs take a row count; both ints and
   * the format go first, then seven out slots. With startRow 0 and endRow 99 the request carries 0
   * and 99 before the format, and the int result is whatever the server returns.
   */
  public int ReadCells(int startRow, int endRow, CellValueFormat format, com.ralnoro.iom.SASIOMDefs.LongSeqHolder cellOrdinals, DataTypeSeqHolder cellTypes, com.ralnoro.iom.SASIOMDefs.StringSeqHolder cellNames, com.ralnoro.iom.SASIOMDefs.LongSeqHolder xsrcLengths, com.ralnoro.iom.SASIOMDefs.DoubleSeqHolder cellNumerics, com.ralnoro.iom.SASIOMDefs.OctetSeqHolder cellValueStatus, com.ralnoro.iom.SASIOMDefs.StringSeqHolder buffer) throws GenericError
  {
    org.omg.CORBA.Request request = _request("ReadCells");
    request.add_in_arg().insert_long(startRow);
    request.add_in_arg().insert_long(endRow);
    // CellValueFormatHelper.insert writes the format into the new in slot together with its own
    // TypeCode, so no separate type call is needed here.
    CellValueFormatHelper.insert(request.add_in_arg(), format);
    org.omg.CORBA.Any _cellOrdinals = request.add_out_arg();
    _cellOrdinals.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _cellTypes = request.add_out_arg();
    _cellTypes.type(DataTypeSeqHelper.type());
    org.omg.CORBA.Any _cellNames = request.add_out_arg();
    _cellNames.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _xsrcLengths = request.add_out_arg();
    _xsrcLengths.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    // cellNumerics decodes into double values, and cellValueStatus into an octet sequence, which
    // maps to a Java byte array.
    org.omg.CORBA.Any _cellNumerics = request.add_out_arg();
    _cellNumerics.type(com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper.type());
    org.omg.CORBA.Any _cellValueStatus = request.add_out_arg();
    _cellValueStatus.type(com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.type());
    org.omg.CORBA.Any _buffer = request.add_out_arg();
    _buffer.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    // The tk_long return type is what extract_long reads at the end as a 32-bit Java int.
    request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
    request.exceptions().add(GenericErrorHelper.type());
    // invoke waits for the reply and leaves any failure in the request's environment rather than
    // throwing it.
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
    // All seven holders are written only here, after the exception check, so a failed read leaves
    // them as the caller passed them.
    cellOrdinals.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_cellOrdinals);
    cellTypes.value = DataTypeSeqHelper.extract(_cellTypes);
    cellNames.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_cellNames);
    xsrcLengths.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_xsrcLengths);
    cellNumerics.value = com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper.extract(_cellNumerics);
    cellValueStatus.value = com.ralnoro.iom.SASIOMDefs.OctetSeqHelper.extract(_cellValueStatus);
    buffer.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_buffer);
    return request.return_value().extract_long();
  }

  /**
   * ReadTuples sends three whole arrays rather than scalars: start and returnCount as long
   * sequences and returnFalseTuples as a boolean sequence; their lengths are passed through as
   * given, and nothing here ties them together.
   */
  public void ReadTuples(int[] start, int[] returnCount, boolean[] returnFalseTuples, com.ralnoro.iom.SASIOMDefs.StringSeqHolder members, com.ralnoro.iom.SASIOMDefs.LongSeqHolder memberIds) throws GenericError
  {
    org.omg.CORBA.Request request = _request("ReadTuples");
    // Sequence helpers insert each array with its TypeCode; the three in slots must keep this
    // order, since the server reads them by position.
    com.ralnoro.iom.SASIOMDefs.LongSeqHelper.insert(request.add_in_arg(), start);
    com.ralnoro.iom.SASIOMDefs.LongSeqHelper.insert(request.add_in_arg(), returnCount);
    com.ralnoro.iom.SASIOMDefs.BooleanSeqHelper.insert(request.add_in_arg(), returnFalseTuples);
    org.omg.CORBA.Any _members = request.add_out_arg();
    _members.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _memberIds = request.add_out_arg();
    _memberIds.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    // No return type is declared because the operation is void; results come back only through the
    // two holders.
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
    // members and memberIds are filled only after a reply without an exception.
    members.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_members);
    memberIds.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_memberIds);
  }

  /**
   * Close sends no arguments and has no result, so its only outcomes are success, a GenericError,
   * or another exception passed to the cast.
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
