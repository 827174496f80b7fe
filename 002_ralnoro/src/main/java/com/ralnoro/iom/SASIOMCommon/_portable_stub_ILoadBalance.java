/*
 * Calls a remote ILoadBalance object through the CORBA Dynamic Invocation Interface. Each method
 * builds a Request named after the operation, adds in arguments and typed out slots in parameter
 * order, registers GenericError as the user exception it expects, and invokes synchronously.
 * Failures are read from the request's Environment rather than thrown by invoke. A GenericError in
 * the reply is rebuilt and thrown as a checked exception, and out values are copied into the
 * caller's holders only after a reply without an exception. LoadBalanceID reads an attribute
 * through "_get_LoadBalanceID" and registers no user exception.
 */
package com.ralnoro.iom.SASIOMCommon;

public class _portable_stub_ILoadBalance extends org.omg.CORBA.portable.ObjectImpl
                           implements com.ralnoro.iom.SASIOMCommon.ILoadBalance
{
    /**
     * The single ILoadBalance repository id this proxy reports through _ids.
     */
    private static final String _type_ids[] = {
        com.ralnoro.iom.SASIOMCommon.ILoadBalanceHelper.id()
    };

    public String[] _ids()
    {
      return _type_ids;
    }

    public void AddLoadBalancer(com.ralnoro.iom.SASIOMCommon.ILoadBalance lbMgr)
            throws com.ralnoro.iom.SASIOMDefs.GenericError
    {
        // _request builds a dynamic request on this object reference for the named operation.
        org.omg.CORBA.Request _request = _request("AddLoadBalancer");
        // The ILoadBalance reference argument is marshalled as an in argument through its helper.
        com.ralnoro.iom.SASIOMCommon.ILoadBalanceHelper.insert(_request.add_in_arg(), lbMgr);
        // Registering the GenericError TypeCode lets the ORB decode that user exception from the
        // reply and report it as an UnknownUserException wrapping an Any.
        _request.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
        _request.invoke();
        // Request.invoke stores failures in the request's Environment, so this check is the only
        // way an error from the call reaches the caller.
        java.lang.Exception _exception = _request.env().exception();
        if (_exception != null)
        {                                  
           if (_exception instanceof org.omg.CORBA.UnknownUserException)
           {
              org.omg.CORBA.UnknownUserException _userExc = (org.omg.CORBA.UnknownUserException)_exception;
              // The wrapper's cause is saved so it can be attached to the rebuilt GenericError,
              // keeping the cause chain.
              java.lang.Throwable cause = _userExc.getCause();
              // Compares the TypeCode of the carried Any with GenericError's TypeCode before
              // extracting, so only a GenericError is unpacked here.
              if (_userExc.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type()))
              {
                 // The helper builds a new GenericError from the Any's contents; that exception is
                 // what the caller sees.
                 com.ralnoro.iom.SASIOMDefs.GenericError _userReplyExc = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(_userExc.except);
                 _userReplyExc.initCause(cause);
                 throw _userReplyExc;
              }
           }         
                                           
           // When the exception is not an UnknownUserException, it is thrown as a CORBA
           // SystemException.
           throw (org.omg.CORBA.SystemException)_exception;
        } 
       
    }

    public void ServerChanged(java.lang.String server)
            throws com.ralnoro.iom.SASIOMDefs.GenericError
    {
        org.omg.CORBA.Request _request = _request("ServerChanged");
        // The server name is sent as an in string.
        _request.add_in_arg().insert_string(server);
        _request.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
        _request.invoke();
        java.lang.Exception _exception = _request.env().exception();
        if (_exception != null)
        {                                  
           if (_exception instanceof org.omg.CORBA.UnknownUserException)
           {
              org.omg.CORBA.UnknownUserException _userExc = (org.omg.CORBA.UnknownUserException)_exception;
              java.lang.Throwable cause = _userExc.getCause();
              if (_userExc.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type()))
              {
                 com.ralnoro.iom.SASIOMDefs.GenericError _userReplyExc = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(_userExc.except);
                 _userReplyExc.initCause(cause);
                 throw _userReplyExc;
              }
           }         
                                           
           throw (org.omg.CORBA.SystemException)_exception;
        } 
       
    }

    public void GetServerProperties(org.omg.CORBA.StringHolder serverXML)
            throws com.ralnoro.iom.SASIOMDefs.GenericError
    {
        org.omg.CORBA.Request _request = _request("GetServerProperties");
        // The out slot is typed as string before invoke, so the reply's value can be decoded into
        // it.
        org.omg.CORBA.Any _serverXML = _request.add_out_arg();
        _serverXML.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
        _request.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
        _request.invoke();
        java.lang.Exception _exception = _request.env().exception();
        if (_exception != null)
        {                                  
           if (_exception instanceof org.omg.CORBA.UnknownUserException)
           {
              org.omg.CORBA.UnknownUserException _userExc = (org.omg.CORBA.UnknownUserException)_exception;
              java.lang.Throwable cause = _userExc.getCause();
              if (_userExc.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type()))
              {
                 com.ralnoro.iom.SASIOMDefs.GenericError _userReplyExc = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(_userExc.except);
                 _userReplyExc.initCause(cause);
                 throw _userReplyExc;
              }
           }         
                                           
           throw (org.omg.CORBA.SystemException)_exception;
        } 
       
        // Reached only when no exception was reported, so on failure the caller's holder is left
        // unchanged.
        serverXML.value = _serverXML.extract_string();
    }

    public void LBInfoChanged(java.lang.String server, int weight, java.lang.String loadTable)
            throws com.ralnoro.iom.SASIOMDefs.GenericError
    {
        org.omg.CORBA.Request _request = _request("LBInfoChanged");
        // Three in arguments go in declaration order, server, weight and loadTable, because
        // parameters are matched by position; weight is sent as a 32-bit IDL long.
        _request.add_in_arg().insert_string(server);
        _request.add_in_arg().insert_long(weight);
        _request.add_in_arg().insert_string(loadTable);
        _request.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
        _request.invoke();
        java.lang.Exception _exception = _request.env().exception();
        if (_exception != null)
        {                                  
           if (_exception instanceof org.omg.CORBA.UnknownUserException)
           {
              org.omg.CORBA.UnknownUserException _userExc = (org.omg.CORBA.UnknownUserException)_exception;
              java.lang.Throwable cause = _userExc.getCause();
              if (_userExc.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type()))
              {
                 com.ralnoro.iom.SASIOMDefs.GenericError _userReplyExc = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(_userExc.except);
                 _userReplyExc.initCause(cause);
                 throw _userReplyExc;
              }
           }         
                                           
           throw (org.omg.CORBA.SystemException)_exception;
        } 
       
    }

    public void Ping(java.lang.String message)
            throws com.ralnoro.iom.SASIOMDefs.GenericError
    {
        org.omg.CORBA.Request _request = _request("Ping");
        // The message is the only in argument; the operation returns nothing, so success leaves
        // nothing to read back.
        _request.add_in_arg().insert_string(message);
        _request.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
        _request.invoke();
        java.lang.Exception _exception = _request.env().exception();
        if (_exception != null)
        {                                  
           if (_exception instanceof org.omg.CORBA.UnknownUserException)
           {
              org.omg.CORBA.UnknownUserException _userExc = (org.omg.CORBA.UnknownUserException)_exception;
              java.lang.Throwable cause = _userExc.getCause();
              if (_userExc.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type()))
              {
                 com.ralnoro.iom.SASIOMDefs.GenericError _userReplyExc = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(_userExc.except);
                 _userReplyExc.initCause(cause);
                 throw _userReplyExc;
              }
           }         
                                           
           throw (org.omg.CORBA.SystemException)_exception;
        } 
       
    }

    public java.lang.String LoadBalanceID()
    {
        org.omg.CORBA.Request _request = _request("_get_LoadBalanceID");
        // Attribute reads set a return type instead of adding out slots, and no user exception is
        // registered, so any reported exception is thrown as a SystemException.
        _request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
        _request.invoke();
        java.lang.Exception _exception = _request.env().exception();
        if (_exception != null)
        {
           throw (org.omg.CORBA.SystemException)_exception;
        }
        // The string return value is read from the request after the exception check.
        return _request.return_value().extract_string();
    }

    public void SpwStartServer(java.lang.String spCtxName, int startIfLessThan, org.omg.CORBA.BooleanHolder isNewStarted, com.ralnoro.iom.SASIOMDefs.UUIDHolder spnewID)
            throws com.ralnoro.iom.SASIOMDefs.GenericError
    {
        org.omg.CORBA.Request _request = _request("SpwStartServer");
        // Two in arguments come first, then two typed out slots, a boolean and a UUID, in the
        // operation's parameter order.
        _request.add_in_arg().insert_string(spCtxName);
        _request.add_in_arg().insert_long(startIfLessThan);
        org.omg.CORBA.Any _isNewStarted = _request.add_out_arg();
        _isNewStarted.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean));
        org.omg.CORBA.Any _spnewID = _request.add_out_arg();
        _spnewID.type(com.ralnoro.iom.SASIOMDefs.UUIDHelper.type());
        _request.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
        _request.invoke();
        java.lang.Exception _exception = _request.env().exception();
        if (_exception != null)
        {                                  
           if (_exception instanceof org.omg.CORBA.UnknownUserException)
           {
              org.omg.CORBA.UnknownUserException _userExc = (org.omg.CORBA.UnknownUserException)_exception;
              java.lang.Throwable cause = _userExc.getCause();
              if (_userExc.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type()))
              {
                 com.ralnoro.iom.SASIOMDefs.GenericError _userReplyExc = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(_userExc.except);
                 _userReplyExc.initCause(cause);
                 throw _userReplyExc;
              }
           }         
                                           
           throw (org.omg.CORBA.SystemException)_exception;
        } 
       
        // Both holders are filled only after a successful reply; the UUID goes through its helper.
        isNewStarted.value = _isNewStarted.extract_boolean();
        spnewID.value = com.ralnoro.iom.SASIOMDefs.UUIDHelper.extract(_spnewID);
    }

    public void GetResponseTime(java.lang.String target, org.omg.CORBA.DoubleHolder respTime)
            throws com.ralnoro.iom.SASIOMDefs.GenericError
    {
        org.omg.CORBA.Request _request = _request("GetResponseTime");
        _request.add_in_arg().insert_string(target);
        org.omg.CORBA.Any _respTime = _request.add_out_arg();
        // The out slot is typed as an IDL double so the response time can be decoded into it.
        _respTime.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
        _request.exceptions().add(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type());
        _request.invoke();
        java.lang.Exception _exception = _request.env().exception();
        if (_exception != null)
        {                                  
           if (_exception instanceof org.omg.CORBA.UnknownUserException)
           {
              org.omg.CORBA.UnknownUserException _userExc = (org.omg.CORBA.UnknownUserException)_exception;
              java.lang.Throwable cause = _userExc.getCause();
              if (_userExc.except.type().equals(com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.type()))
              {
                 com.ralnoro.iom.SASIOMDefs.GenericError _userReplyExc = com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.extract(_userExc.except);
                 _userReplyExc.initCause(cause);
                 throw _userReplyExc;
              }
           }         
                                           
           throw (org.omg.CORBA.SystemException)_exception;
        } 
       
        // The decoded double is copied into the caller's holder.
        respTime.value = _respTime.extract_double();
    }

}
