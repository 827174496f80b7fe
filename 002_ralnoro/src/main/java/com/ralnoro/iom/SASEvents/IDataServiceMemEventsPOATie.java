/*
 * Lets an object that implements only IDataServiceMemEventsOperations act as a servant. The
 * inherited invoke decodes each member request and calls the matching method here, which forwards
 * the same two names unchanged to the delegate. The delegate can be replaced at runtime through
 * _delegate(...), and an optional POA overrides the default one.
 */
package com.ralnoro.iom.SASEvents;

import org.omg.PortableServer.POA;

public class IDataServiceMemEventsPOATie extends IDataServiceMemEventsPOA
{
    //Constructor
    public IDataServiceMemEventsPOATie(IDataServiceMemEventsOperations delegate_)
    {
        super();
        this._delegate = delegate_;  
    }  

    public IDataServiceMemEventsPOATie(IDataServiceMemEventsOperations delegate_, POA poa)
    {
        super();
        this._delegate = delegate_;
        this._poa = poa;
    }  

    public IDataServiceMemEventsOperations _delegate()
    {
        return _delegate;
    }  

    public void _delegate(IDataServiceMemEventsOperations delegate_)
    {
        this._delegate = delegate_;
    }  

    /**
     * A POA supplied to the constructor is preferred; without one the inherited default POA is
     * returned.
     */
    public org.omg.PortableServer.POA _default_POA()
    {
        if (_poa != null)
            return _poa;
        else
            return super._default_POA();
    }  

    public void MemberCreate(String libraryName, String memberName)
    {
        this._delegate.MemberCreate(libraryName, memberName);
    } 

    public void MemberDelete(String libraryName, String memberName)
    {
        this._delegate.MemberDelete(libraryName, memberName);
    } 

    public void MemberReplace(String libraryName, String memberName)
    {
        this._delegate.MemberReplace(libraryName, memberName);
    } 

    public void MemberRename(String libraryName, String memberName)
    {
        this._delegate.MemberRename(libraryName, memberName);
    } 

    private IDataServiceMemEventsOperations _delegate = null;
    private POA _poa = null;
}
