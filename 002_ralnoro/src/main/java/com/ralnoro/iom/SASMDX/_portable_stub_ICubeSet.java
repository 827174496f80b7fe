/*
 * Forwards ICubeSet calls through the delegate inherited from ObjectImpl, which must be set before
 * any call. ReadRows sends two longs in, declares sixteen typed out arguments and a long return,
 * invokes the request, and maps errors before copying each reply Any into its caller's holder.
 * Close sends nothing. Holders are written only after a reply without errors, so after an
 * exception they keep their old values.
 */
package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;

/**
 * Client stub for ICubeSet. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_ICubeSet extends org.omg.CORBA.portable.ObjectImpl implements ICubeSet
{
  /**
   * Lists the repository ids this stub reports through _ids(); the one entry is ICubeSet's id.
   */
  private static String[] __ids = {
    ICubeSetHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

  public int ReadRows(int startRow, int numRows, com.ralnoro.iom.SASIOMDefs.StringSeqHolder cubeNames, com.ralnoro.iom.SASIOMDefs.StringSeqHolder cubeType, com.ralnoro.iom.SASIOMDefs.StringSeqHolder cubeDescriptions, com.ralnoro.iom.SASIOMDefs.StringSeqHolder captions, com.ralnoro.iom.SASIOMDefs.UUIDSeqHolder field6, org.omg.CORBA.ShortHolder field7, com.ralnoro.iom.SASIOMDefs.DateTimeSeqHolder datetimeCreated, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field9, org.omg.CORBA.ShortHolder field10, com.ralnoro.iom.SASIOMDefs.DateTimeSeqHolder field11, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field12, org.omg.CORBA.ShortHolder field13, com.ralnoro.iom.SASIOMDefs.DateTimeSeqHolder datetimeModified, com.ralnoro.iom.SASIOMDefs.StringSeqHolder field15, com.ralnoro.iom.SASIOMDefs.StringSeqHolder sources, com.ralnoro.iom.SASIOMDefs.ShortSeqHolder enabled) throws GenericError
  {
    // The server dispatches by operation name, so this string must match the server's operation
    // exactly.
    org.omg.CORBA.Request request = _request("ReadRows");
    // startRow and numRows go out as 32-bit CORBA longs and are the first two in arguments.
    request.add_in_arg().insert_long(startRow);
    request.add_in_arg().insert_long(numRows);
    // Out arguments carry only a type code, which tells the ORB how to decode each reply value.
    // Their position in the list, not their variable name, pairs them with the reply.
    org.omg.CORBA.Any _cubeNames = request.add_out_arg();
    _cubeNames.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _cubeType = request.add_out_arg();
    _cubeType.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _cubeDescriptions = request.add_out_arg();
    _cubeDescriptions.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _captions = request.add_out_arg();
    _captions.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _field6 = request.add_out_arg();
    _field6.type(com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.type());
    org.omg.CORBA.Any _field7 = request.add_out_arg();
    // field7, field10 and field13 are single shorts rather than sequences, so they take the
    // primitive short type code and are read later with extract_short.
    _field7.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_short));
    org.omg.CORBA.Any _datetimeCreated = request.add_out_arg();
    _datetimeCreated.type(com.ralnoro.iom.SASIOMDefs.DateTimeSeqHelper.type());
    org.omg.CORBA.Any _field9 = request.add_out_arg();
    _field9.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _field10 = request.add_out_arg();
    _field10.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_short));
    org.omg.CORBA.Any _field11 = request.add_out_arg();
    _field11.type(com.ralnoro.iom.SASIOMDefs.DateTimeSeqHelper.type());
    org.omg.CORBA.Any _field12 = request.add_out_arg();
    _field12.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _field13 = request.add_out_arg();
    _field13.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_short));
    org.omg.CORBA.Any _datetimeModified = request.add_out_arg();
    _datetimeModified.type(com.ralnoro.iom.SASIOMDefs.DateTimeSeqHelper.type());
    org.omg.CORBA.Any _field15 = request.add_out_arg();
    _field15.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _sources = request.add_out_arg();
    _sources.type(com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    org.omg.CORBA.Any _enabled = request.add_out_arg();
    _enabled.type(com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.type());
    // Declares a 32-bit long result, which is read back at the end as the method's int.
    request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
    // Registering GenericError's type code lets the ORB recognise that user exception and report
    // it as UnknownUserException wrapping an Any.
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    // invoke reports failures through the environment rather than throwing, so this check must
    // come before any out value is read.
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        // A carried Any with GenericError's type code is decoded and thrown, keeping uuex's cause.
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      // Any other reported exception is cast to SystemException and rethrown.
      throw (org.omg.CORBA.SystemException)ex;
    }
    // Copies values in the same order as the out arguments were added; each helper's extract
    // checks the Any's type code first.
    cubeNames.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_cubeNames);
    cubeType.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_cubeType);
    cubeDescriptions.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_cubeDescriptions);
    captions.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_captions);
    field6.value = com.ralnoro.iom.SASIOMDefs.UUIDSeqHelper.extract(_field6);
    field7.value = _field7.extract_short();
    datetimeCreated.value = com.ralnoro.iom.SASIOMDefs.DateTimeSeqHelper.extract(_datetimeCreated);
    field9.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_field9);
    field10.value = _field10.extract_short();
    field11.value = com.ralnoro.iom.SASIOMDefs.DateTimeSeqHelper.extract(_field11);
    field12.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_field12);
    field13.value = _field13.extract_short();
    datetimeModified.value = com.ralnoro.iom.SASIOMDefs.DateTimeSeqHelper.extract(_datetimeModified);
    field15.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_field15);
    sources.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract(_sources);
    enabled.value = com.ralnoro.iom.SASIOMDefs.ShortSeqHelper.extract(_enabled);
    // The return value is read last, after every holder is set.
    return request.return_value().extract_long();
  }

  public void Close() throws GenericError
  {
    // Close sends no arguments and no return type, so only the exception check follows invoke.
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
