/*
 * Calls a remote ILocale object through the CORBA Dynamic Invocation Interface. The LocaleName
 * attribute is read with a "_get_LocaleName" request and written with "_set_LocaleName". No user
 * exceptions are registered, so any exception found in the request's Environment is thrown as a
 * SystemException.
 */
package com.ralnoro.iom.SASIOMCommon;

public class _portable_stub_ILocale extends org.omg.CORBA.portable.ObjectImpl
                           implements com.ralnoro.iom.SASIOMCommon.ILocale
{
    private static final String _type_ids[] = {
        com.ralnoro.iom.SASIOMCommon.ILocaleHelper.id()
    };

    public String[] _ids()
    {
      return _type_ids;
    }

    public java.lang.String LocaleName()
    {
        org.omg.CORBA.Request _request = _request("_get_LocaleName");
        // The return type is set to string before invoke so the reply value can be decoded.
        _request.set_return_type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
        _request.invoke();
        java.lang.Exception _exception = _request.env().exception();
        if (_exception != null)
        {
           throw (org.omg.CORBA.SystemException)_exception;
        }
        return _request.return_value().extract_string();
    }

    public void LocaleName(java.lang.String _val)
    {
        org.omg.CORBA.Request _request = _request("_set_LocaleName");
        // The new value is sent as the only in argument; the write returns nothing.
        _request.add_in_arg().insert_string(_val);
        _request.invoke();
        java.lang.Exception _exception = _request.env().exception();
        if (_exception != null)
        {
           throw (org.omg.CORBA.SystemException)_exception;
        }
    }

}
