/*
 * Turns any IDataServiceEventsOperations implementation into a servant. The inherited invoke
 * decodes each request and calls LibraryAssign or LibraryDeassign here, which pass the name to the
 * delegate; the delegate can be swapped at any time through _delegate(...).
 */
package com.ralnoro.iom.SASEvents;

import org.omg.PortableServer.POA;

public class IDataServiceEventsPOATie extends IDataServiceEventsPOA
{
    //Constructor
    public IDataServiceEventsPOATie(IDataServiceEventsOperations delegate_)
    {
        super();
        this._delegate = delegate_;  
    }  

    public IDataServiceEventsPOATie(IDataServiceEventsOperations delegate_, POA poa)
    {
        super();
        this._delegate = delegate_;
        this._poa = poa;
    }  

    public IDataServiceEventsOperations _delegate()
    {
        return _delegate;
    }  

    public void _delegate(IDataServiceEventsOperations delegate_)
    {
        this._delegate = delegate_;
    }  

    /**
     * The POA passed to the constructor wins; with none, the inherited default is used.
     */
    public org.omg.PortableServer.POA _default_POA()
    {
        if (_poa != null)
            return _poa;
        else
            return super._default_POA();
    }  

    public void LibraryAssign(String libraryName)
    {
        this._delegate.LibraryAssign(libraryName);
    } 

    public void LibraryDeassign(String libraryName)
    {
        this._delegate.LibraryDeassign(libraryName);
    } 

    private IDataServiceEventsOperations _delegate = null;
    private POA _poa = null;
}
