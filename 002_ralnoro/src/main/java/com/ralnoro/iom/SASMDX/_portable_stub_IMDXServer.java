package com.ralnoro.iom.SASMDX;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;

/**
 * Client stub for IMDXServer. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_IMDXServer extends org.omg.CORBA.portable.ObjectImpl implements IMDXServer
{
  private static String[] __ids = {
    IMDXServerHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

  public ISession CreateSession(String locale) throws GenericError
  {
    org.omg.CORBA.Request request = _request("CreateSession");
    request.add_in_arg().insert_string(locale);
    request.set_return_type(ISessionHelper.type());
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
    return ISessionHelper.extract(request.return_value());
  }

}
