/*
 * Client-side proxy for a remote workspace: every call sends a dynamic invocation through the
 * object's delegate, then either unpacks the typed reply or rethrows the failure. GetNewWorkspace
 * and Close register the GenericError TypeCode before invoking, so that exception comes back as an
 * UnknownUserException whose Any is unpacked and thrown as a GenericError; any other failure is
 * cast to a CORBA system exception. The three accessors send requests prefixed "_get_", the CORBA
 * form for reading an attribute, and declare no user exceptions.
 */
package com.ralnoro.iom.SAS;

import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.GenericErrorHelper;

/**
 * Client stub for IWorkspace. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_IWorkspace extends org.omg.CORBA.portable.ObjectImpl implements IWorkspace
{
  private static String[] __ids = {
    IWorkspaceHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

  public IWorkspace GetNewWorkspace() throws GenericError
  {
    org.omg.CORBA.Request request = _request("GetNewWorkspace");
    request.set_return_type(IWorkspaceHelper.type());
    // Listing GenericError's TypeCode lets the ORB recognise that exception in the reply and hand
    // it back wrapped in an UnknownUserException.
    request.exceptions().add(GenericErrorHelper.type());
    request.invoke();
    // invoke records a failure instead of throwing it; the request's environment holds it, and
    // null means the call succeeded.
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        if (uuex.except.type().equals(GenericErrorHelper.type()))
        {
          GenericError _ex = GenericErrorHelper.extract(uuex.except);
          // Copying the cause keeps the underlying failure visible on the rethrown GenericError.
          _ex.initCause(uuex.getCause());
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException)ex;
    }
    return IWorkspaceHelper.extract(request.return_value());
  }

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

  public String UniqueIdentifier()
  {
    org.omg.CORBA.Request request = _request("_get_UniqueIdentifier");
    // The ORB's primitive string TypeCode matches the extract_string call on the reply.
    request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
    return request.return_value().extract_string();
  }

  public ILanguageService LanguageService()
  {
    org.omg.CORBA.Request request = _request("_get_LanguageService");
    request.set_return_type(ILanguageServiceHelper.type());
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
    return ILanguageServiceHelper.extract(request.return_value());
  }

  public IDataService DataService()
  {
    org.omg.CORBA.Request request = _request("_get_DataService");
    request.set_return_type(IDataServiceHelper.type());
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
    return IDataServiceHelper.extract(request.return_value());
  }

}
