/*
 * Client-side proxy that forwards data-service calls to a remote CORBA object. It uses the dynamic
 * invocation interface rather than generated streams. Each method follows the same sequence:
 * create a Request named after the remote operation, declare the return type, in-arguments,
 * out-arguments and possible user exceptions, then invoke it and check the request's environment
 * for an exception. A registered user exception arrives as an UnknownUserException; its typecode
 * is matched against the declared helpers and it is rethrown as the typed Java exception. Only
 * after a successful call are out-holders filled and the return value unmarshalled.
 */
package com.ralnoro.iom.SAS;

import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;

/**
 * Inherits _request, _orb and the object reference delegate from ObjectImpl, so an instance can
 * only make calls once a delegate has been set on it.
 */
public class _portable_stub_IDataService extends org.omg.CORBA.portable.ObjectImpl implements com.ralnoro.iom.SAS.IDataService
{
  @Override
  public String[] _ids ()
  {
    return __ids;
  }
  /**
   * Repository ids reported by _ids. There is a single entry, the IDataService id, so this proxy
   * claims no other interface.
   */
  private static String[] __ids = {
    com.ralnoro.iom.SAS.IDataServiceHelper.id()};

  @Override
  public com.ralnoro.iom.SAS.IWorkspace Parent()
  {
        // An attribute read is sent as the operation "_get_Parent". No user exceptions are
        // registered here, so any failure reported in the environment is rethrown as a system
        // exception.
        org.omg.CORBA.Request r = _request("_get_Parent");
    r.set_return_type(com.ralnoro.iom.SAS.IWorkspaceHelper.type());
    r.invoke();
    Exception ex = r.env().exception();
    if (ex != null) throw (org.omg.CORBA.SystemException) ex;
    return com.ralnoro.iom.SAS.IWorkspaceHelper.extract (r.return_value());
  }

  @Override
  public void ListLibrefs(StringSeqHolder librefs) throws com.ralnoro.iom.SAS.NoAccessMethod, com.ralnoro.iom.SAS.LNameNoAssign, com.ralnoro.iom.SASIOMDefs.GenericError
  {
    org.omg.CORBA.Request r = _request ("ListLibrefs");
    // ListLibrefs returns nothing. The list comes back through this out-argument, whose type must
    // be set to StringSeq before invoke so the ORB can unmarshal the reply into it.
    org.omg.CORBA.Any librefs_in_any = r.add_out_arg ();
    librefs_in_any.type (com.ralnoro.iom.SASIOMDefs.StringSeqHelper.type());
    // Registering each user-exception typecode lets the ORB recognise these replies. It delivers
    // them as an UnknownUserException carrying the exception in an Any, and the checks below
    // compare against these same typecodes.
    r.exceptions().add(com.ralnoro.iom.SAS.NoAccessMethodHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.LNameNoAssignHelper.type());
    r.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
    r.invoke ();
    Exception ex = r.env().exception();    
    if (ex != null) 
    {
      // Checks are tried in registration order, and the first typecode that matches is extracted
      // and thrown. Because one type is thrown per branch, order only matters if two helpers
      // shared a typecode.
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        // The wrapper's cause is moved onto the typed exception so that the stack trace keeps any
        // underlying transport error.
        Throwable cause = uuex.getCause();
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.NoAccessMethodHelper.type()))
        {
          com.ralnoro.iom.SAS.NoAccessMethod _ex = com.ralnoro.iom.SAS.NoAccessMethodHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.LNameNoAssignHelper.type()))
        {
          com.ralnoro.iom.SAS.LNameNoAssign _ex = com.ralnoro.iom.SAS.LNameNoAssignHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type()))
        {
          com.ralnoro.iom.SASIOMDefs.GenericError _ex = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
      }
      // Reached for non-user exceptions or a user exception whose typecode matched none of the
      // three declared ones.
      throw (org.omg.CORBA.SystemException) ex;
    }
    // The holder is written only on success, so after any thrown exception the caller's
    // librefs.value is left as it was.
    librefs.value = com.ralnoro.iom.SASIOMDefs.StringSeqHelper.extract (librefs_in_any);
  }

  @Override
  public com.ralnoro.iom.SAS.ILibref AssignLibref(String lName, String engine, String dataPath, String options) throws com.ralnoro.iom.SAS.InvalidPName, com.ralnoro.iom.SAS.NoAccessMethod, com.ralnoro.iom.SAS.InvalidLName, com.ralnoro.iom.SAS.LNameNoAssign, com.ralnoro.iom.SAS.IDataServicePackage.NoLibrary, com.ralnoro.iom.SAS.IDataServicePackage.InvalidEngine, com.ralnoro.iom.SASIOMDefs.GenericError
  {
        org.omg.CORBA.Request r = _request("AssignLibref");
    // Setting the return type to ILibref lets return_value() be unmarshalled as an object
    // reference that ILibrefHelper.extract can narrow.
    r.set_return_type(com.ralnoro.iom.SAS.ILibrefHelper.type());
    // The in-arguments go onto the wire in the order they are added. They must stay lName, engine,
    // dataPath, options to match the remote signature; swapping two strings would not fail locally
    // but would send wrong values.
    r.add_in_arg ().insert_string(lName);
    r.add_in_arg ().insert_string(engine);
    r.add_in_arg ().insert_string(dataPath);
    r.add_in_arg ().insert_string(options);
    // Seven user exceptions are declared, matching the throws clause one-for-one. A new exception
    // added to the interface needs both a registration here and an extraction branch below.
    r.exceptions().add(com.ralnoro.iom.SAS.InvalidPNameHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.NoAccessMethodHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.InvalidLNameHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.LNameNoAssignHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.IDataServicePackage.NoLibraryHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.IDataServicePackage.InvalidEngineHelper.type());
    r.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
    r.invoke ();
    Exception ex = r.env().exception();    
    if (ex != null) 
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        Throwable cause = uuex.getCause();
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.InvalidPNameHelper.type()))
        {
          com.ralnoro.iom.SAS.InvalidPName _ex = com.ralnoro.iom.SAS.InvalidPNameHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.NoAccessMethodHelper.type()))
        {
          com.ralnoro.iom.SAS.NoAccessMethod _ex = com.ralnoro.iom.SAS.NoAccessMethodHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.InvalidLNameHelper.type()))
        {
          com.ralnoro.iom.SAS.InvalidLName _ex = com.ralnoro.iom.SAS.InvalidLNameHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.LNameNoAssignHelper.type()))
        {
          com.ralnoro.iom.SAS.LNameNoAssign _ex = com.ralnoro.iom.SAS.LNameNoAssignHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.IDataServicePackage.NoLibraryHelper.type()))
        {
          com.ralnoro.iom.SAS.IDataServicePackage.NoLibrary _ex = com.ralnoro.iom.SAS.IDataServicePackage.NoLibraryHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.IDataServicePackage.InvalidEngineHelper.type()))
        {
          com.ralnoro.iom.SAS.IDataServicePackage.InvalidEngine _ex = com.ralnoro.iom.SAS.IDataServicePackage.InvalidEngineHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type()))
        {
          com.ralnoro.iom.SASIOMDefs.GenericError _ex = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException) ex;
    }
    // Only reached when no exception was reported, so the return Any holds an ILibref reference.
    return com.ralnoro.iom.SAS.ILibrefHelper.extract (r.return_value());
  }

  @Override
  public void DeassignLibref(String libref) throws com.ralnoro.iom.SAS.LNameNoAssign, com.ralnoro.iom.SAS.IDataServicePackage.NoWorkDeassign, com.ralnoro.iom.SAS.IDataServicePackage.LibraryInUse, com.ralnoro.iom.SASIOMDefs.GenericError
  {
    // This is a void operation, so no return type is set. Its only argument is the libref name,
    // and the only results are success or one of four registered exceptions.
    org.omg.CORBA.Request r = _request ("DeassignLibref");
    r.add_in_arg ().insert_string(libref);
    r.exceptions().add(com.ralnoro.iom.SAS.LNameNoAssignHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.IDataServicePackage.NoWorkDeassignHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.IDataServicePackage.LibraryInUseHelper.type());
    r.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
    r.invoke ();
    Exception ex = r.env().exception();    
    if (ex != null) 
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        Throwable cause = uuex.getCause();
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.LNameNoAssignHelper.type()))
        {
          com.ralnoro.iom.SAS.LNameNoAssign _ex = com.ralnoro.iom.SAS.LNameNoAssignHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.IDataServicePackage.NoWorkDeassignHelper.type()))
        {
          com.ralnoro.iom.SAS.IDataServicePackage.NoWorkDeassign _ex = com.ralnoro.iom.SAS.IDataServicePackage.NoWorkDeassignHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.IDataServicePackage.LibraryInUseHelper.type()))
        {
          com.ralnoro.iom.SAS.IDataServicePackage.LibraryInUse _ex = com.ralnoro.iom.SAS.IDataServicePackage.LibraryInUseHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type()))
        {
          com.ralnoro.iom.SASIOMDefs.GenericError _ex = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException) ex;
    }
  }

  @Override
  public com.ralnoro.iom.SAS.ILibref UseLibref(String libref) throws com.ralnoro.iom.SAS.LNameNoAssign, com.ralnoro.iom.SAS.IDataServicePackage.NoLibrary, com.ralnoro.iom.SASIOMDefs.GenericError
  {
        // Looks up an existing libref by name and returns it as an ILibref reference, reusing the
        // same return-type setup as AssignLibref.
        org.omg.CORBA.Request r = _request("UseLibref");
    r.set_return_type(com.ralnoro.iom.SAS.ILibrefHelper.type());
    r.add_in_arg ().insert_string(libref);
    r.exceptions().add(com.ralnoro.iom.SAS.LNameNoAssignHelper.type());
    r.exceptions().add(com.ralnoro.iom.SAS.IDataServicePackage.NoLibraryHelper.type());
    r.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
    r.invoke ();
    Exception ex = r.env().exception();    
    if (ex != null) 
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        Throwable cause = uuex.getCause();
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.LNameNoAssignHelper.type()))
        {
          com.ralnoro.iom.SAS.LNameNoAssign _ex = com.ralnoro.iom.SAS.LNameNoAssignHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SAS.IDataServicePackage.NoLibraryHelper.type()))
        {
          com.ralnoro.iom.SAS.IDataServicePackage.NoLibrary _ex = com.ralnoro.iom.SAS.IDataServicePackage.NoLibraryHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
        if (uuex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type()))
        {
          com.ralnoro.iom.SASIOMDefs.GenericError _ex = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException) ex;
    }
    return com.ralnoro.iom.SAS.ILibrefHelper.extract (r.return_value());
  }

  @Override
  public com.ralnoro.iom.SAS.IDBMSConnection ConnectToDBMS(String dbms_name, String connetionStr, org.omg.CORBA.IntHolder dbmsErrorCode, org.omg.CORBA.StringHolder dbmsErrorMsg) throws com.ralnoro.iom.SASIOMDefs.GenericError
  {
        org.omg.CORBA.Request r = _request("ConnectToDBMS");
    r.set_return_type(com.ralnoro.iom.SAS.IDBMSConnectionHelper.type());
    r.add_in_arg ().insert_string(dbms_name);
    r.add_in_arg ().insert_string(connetionStr);
    // The two out-arguments use primitive typecodes from the ORB: tk_long is a 32-bit integer,
    // matching IntHolder's int, and tk_string matches StringHolder.
    org.omg.CORBA.Any dbmsErrorCode_in_any = r.add_out_arg ();
    dbmsErrorCode_in_any.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_long));
    org.omg.CORBA.Any dbmsErrorMsg_in_any = r.add_out_arg ();
    dbmsErrorMsg_in_any.type (_orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string));
    // Only GenericError is registered. Other DBMS failures are reported through the error code and
    // message out-arguments, not thrown.
    r.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
    r.invoke ();
    Exception ex = r.env().exception();    
    if (ex != null) 
    {
      if (ex instanceof org.omg.CORBA.UnknownUserException)
      {
        org.omg.CORBA.UnknownUserException uuex = (org.omg.CORBA.UnknownUserException)ex;
        Throwable cause = uuex.getCause();
        if (uuex.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type()))
        {
          com.ralnoro.iom.SASIOMDefs.GenericError _ex = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract (uuex.except);
          _ex.initCause(cause);
          throw _ex;
        }
      }
      throw (org.omg.CORBA.SystemException) ex;
    }
    // Out-values are read after the exception check, in the same order they were declared. The
    // connection reference is extracted last, from the return slot.
    dbmsErrorCode.value = dbmsErrorCode_in_any.extract_long ();
    dbmsErrorMsg.value = dbmsErrorMsg_in_any.extract_string ();
    return com.ralnoro.iom.SAS.IDBMSConnectionHelper.extract (r.return_value());
  } 
}
