/*
 * Forwards IFlatDataSet calls over the inherited delegate. ReadRows passes startRow, numRows and a
 * CellValueFormat, and receives three two-dimensional arrays and three flat sequences plus a long
 * result. GetColumnInfo takes no input and returns four column sequences through holders. Both
 * calls map GenericError and other errors the same way before touching any holder.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;

/**
 * Client stub for IFlatDataSet. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_IFlatDataSet extends org.omg.CORBA.portable.ObjectImpl implements IFlatDataSet
{
  /**
   * Holds the one repository id this stub reports, taken from IFlatDataSetHelper.
   */
  private static String[] __ids = {
    IFlatDataSetHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

  public int ReadRows(int startRow, int numRows, CellValueFormat format, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder stringHolder, VariableArray2dOfDataTypeHolder dataTypeHolder, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHolder octetHolder, com.ralnoro.iom.SASIOMDefs.DoubleSeqHolder doubleHolder, com.ralnoro.iom.SASIOMDefs.StringSeqHolder moreStringsHolder, com.ralnoro.iom.SASIOMDefs.LongSeqHolder intHolder) throws GenericError
  {
    // The request is dispatched by this operation name, so it must match the server's operation.
    org.omg.CORBA.Request request = _request("ReadRows");
    request.add_in_arg().insert_long(startRow);
    request.add_in_arg().insert_long(numRows);
    // format is marshalled by CellValueFormatHelper.insert as the third in argument, after the two
    // longs.
    CellValueFormatHelper.insert(request.add_in_arg(), format);
    org.omg.CORBA.Any _stringHolder = request.add_out_arg();
    // Two-dimensional results use alias type codes over unbounded sequences, so each row can have
    // its own length.
    _stringHolder.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
    org.omg.CORBA.Any _dataTypeHolder = request.add_out_arg();
    _dataTypeHolder.type(VariableArray2dOfDataTypeHelper.type());
    org.omg.CORBA.Any _octetHolder = request.add_out_arg();
    _octetHolder.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHelper.type());
    org.omg.CORBA.Any _doubleHolder = request.add_out_arg();
    _doubleHolder.type(com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper.type());
    org.omg.CORBA.Any _moreStringsHolder = request.add_out_arg();
    _moreStringsHolder.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _intHolder = request.add_out_arg();
    _intHolder.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    // The long result is decoded and returned as an int once every holder is filled.
    request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    // The request environment carries any failure; it is checked before any out Any is decoded.
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        // GenericError is recognised by its type code, decoded from the Any and thrown with uuex's
        // cause attached.
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException)ex;
    }
    // Holders are assigned in the order the out arguments were added;
    // VariableArray2dOfDataTypeHelper.extract throws BAD_TYPECODE if the type code differs.
    stringHolder.value = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract(_stringHolder);
    dataTypeHolder.value = VariableArray2dOfDataTypeHelper.extract(_dataTypeHolder);
    octetHolder.value = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfOctetHelper.extract(_octetHolder);
    doubleHolder.value = com.ralnoro.iom.SASIOMDefs.DoubleSeqHelper.extract(_doubleHolder);
    moreStringsHolder.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_moreStringsHolder);
    intHolder.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_intHolder);
    return request.return_value().extract_long();
  }

  public void GetColumnInfo(com.ralnoro.iom.SASIOMDefs.StringSeqHolder headings, com.ralnoro.iom.SASIOMDefs.StringSeqHolder longHeadings, DataTypeSeqHolder dataType, com.ralnoro.iom.SASIOMDefs.LongSeqHolder maxColumnSize) throws GenericError
  {
    // GetColumnInfo has no in arguments and no return type, so its results arrive only through its
    // four holders.
    org.omg.CORBA.Request request = _request("GetColumnInfo");
    org.omg.CORBA.Any _headings = request.add_out_arg();
    _headings.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _longHeadings = request.add_out_arg();
    _longHeadings.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _dataType = request.add_out_arg();
    _dataType.type(DataTypeSeqHelper.type());
    org.omg.CORBA.Any _maxColumnSize = request.add_out_arg();
    _maxColumnSize.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    // A failure here leaves all four holders unchanged, because the assignments below never run.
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
    headings.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_headings);
    longHeadings.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_longHeadings);
    dataType.value = DataTypeSeqHelper.extract(_dataType);
    maxColumnSize.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_maxColumnSize);
  }

}
