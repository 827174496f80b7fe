/*
 * Reads a member result set from the server one window of rows at a time. ReadRows sends a start
 * row and a row count, then returns nineteen sequences and one two-dimensional string array
 * through the caller's holders, plus an int result. Close sends a bare request. Both calls run
 * synchronously through the dynamic invocation interface on the reference held by ObjectImpl, and
 * the only state they share is the static repository id list. Holders are written only after the
 * reply reports no exception, so on failure they keep whatever the caller put in them.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;

/**
 * Client stub for IMemSet. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_IMemSet extends org.omg.CORBA.portable.ObjectImpl implements IMemSet
{
  /**
   * Holds the one repository id for IMemSet; _ids returns this array so ObjectImpl and its
   * delegate know which interface this reference claims to implement.
   */
  private static String[] __ids = {
    IMemSetHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

  public int ReadRows(int startRow, int numRows, com.ralnoro.iom.SASIOMDefs.StringSeqHolder uname, com.ralnoro.iom.SASIOMDefs.StringSeqHolder name, com.ralnoro.iom.SASIOMDefs.StringSeqHolder label, com.ralnoro.iom.SASIOMDefs.StringSeqHolder desc, com.ralnoro.iom.SASIOMDefs.StringSeqHolder metaid, com.ralnoro.iom.SASIOMDefs.StringSeqHolder pmetaid, com.ralnoro.iom.SASIOMDefs.LongSeqHolder ccount, com.ralnoro.iom.SASIOMDefs.LongSeqHolder field9, com.ralnoro.iom.SASIOMDefs.StringSeqHolder lvlname, com.ralnoro.iom.SASIOMDefs.StringSeqHolder lvluname, com.ralnoro.iom.SASIOMDefs.LongSeqHolder lvllevel, com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder uuids, com.ralnoro.iom.SASIOMDefs.StringSeqHolder hname, com.ralnoro.iom.SASIOMDefs.LongSeqHolder hlevel, com.ralnoro.iom.SASIOMDefs.LongSeqHolder field16, com.ralnoro.iom.SASIOMDefs.StringSeqHolder huname, com.ralnoro.iom.SASIOMDefs.LongSeqHolder field18, com.ralnoro.iom.SASIOMDefs.StringSeqHolder dname, com.ralnoro.iom.SASIOMDefs.LongSeqHolder dtype, com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder props) throws GenericError
  {
    // The string must equal the server's operation name exactly, because a dynamic request is
    // dispatched by this name alone.
    org.omg.CORBA.Request request = _request("ReadRows");
    // Both window bounds travel as IDL long, the 32-bit type Java int maps to; the server matches
    // arguments by position, so startRow must stay ahead of numRows.
    request.add_in_arg().insert_long(startRow);
    request.add_in_arg().insert_long(numRows);
    // Each out argument is an empty Any whose TypeCode is set before invoke so the ORB can
    // unmarshal that part of the reply into it; the twenty slots follow the parameter order, and
    // moving one would route data into the wrong holder or a mismatched type.
    org.omg.CORBA.Any _uname = request.add_out_arg();
    _uname.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _name = request.add_out_arg();
    _name.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _label = request.add_out_arg();
    _label.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _desc = request.add_out_arg();
    _desc.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _metaid = request.add_out_arg();
    _metaid.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _pmetaid = request.add_out_arg();
    _pmetaid.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _ccount = request.add_out_arg();
    _ccount.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _field9 = request.add_out_arg();
    _field9.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _lvlname = request.add_out_arg();
    _lvlname.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _lvluname = request.add_out_arg();
    _lvluname.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _lvllevel = request.add_out_arg();
    _lvllevel.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _uuids = request.add_out_arg();
    _uuids.type(com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.type());
    org.omg.CORBA.Any _hname = request.add_out_arg();
    _hname.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _hlevel = request.add_out_arg();
    _hlevel.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _field16 = request.add_out_arg();
    _field16.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _huname = request.add_out_arg();
    _huname.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _field18 = request.add_out_arg();
    _field18.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _dname = request.add_out_arg();
    _dname.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _dtype = request.add_out_arg();
    _dtype.type(com.ralnoro.iom.SASIOMDefs.LongSeqHelper.type());
    org.omg.CORBA.Any _props = request.add_out_arg();
    _props.type(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.type());
    // Declaring the result as IDL long is what makes the extract_long call at the end valid.
    request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
    // Registering GenericError's TypeCode lets the ORB recognize that user exception in the reply;
    // it then arrives wrapped in an UnknownUserException whose except field holds it as an Any.
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    // invoke itself does not throw here; the dynamic interface leaves any failure in the request's
    // environment, so this check must come before any out value is read.
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        // TypeCode comparison picks out a GenericError only; any other reported exception skips
        // this block and reaches the throw below.
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          // Copies the wrapper's cause onto the rebuilt exception so the caller still sees the
          // chain.
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException)ex;
    }
    // Each Any is decoded with the helper matching the TypeCode set before invoke, for example
    // StringSeqHelper for uname and LongSeqHelper for ccount; pairing a slot with a different
    // helper would fail on extraction.
    uname.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_uname);
    name.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_name);
    label.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_label);
    desc.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_desc);
    metaid.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_metaid);
    pmetaid.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_pmetaid);
    ccount.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_ccount);
    field9.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_field9);
    lvlname.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_lvlname);
    lvluname.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_lvluname);
    lvllevel.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_lvllevel);
    uuids.value = com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.extract(_uuids);
    hname.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_hname);
    hlevel.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_hlevel);
    field16.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_field16);
    huname.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_huname);
    field18.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_field18);
    dname.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_dname);
    dtype.value = com.ralnoro.iom.SASIOMDefs.LongSeqHelper.extract(_dtype);
    props.value = com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHelper.extract(_props);
    // Reads the int result last, as declared by set_return_type, after all twenty holders are
    // filled.
    return request.return_value().extract_long();
  }

  /**
   * Close has no arguments and no declared return type, so it only waits for the reply and maps a
   * GenericError or other exception the same way ReadRows does.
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
