/*
 * Makes any ILanguageEventsOperations implementation usable as a servant. invoke, inherited from
 * the skeleton, decodes each request and calls the method of the same name here, which passes the
 * arguments unchanged to the delegate. The delegate can be replaced through _delegate(...), and a
 * POA given to the second constructor overrides the default.
 */
package com.ralnoro.iom.SASEvents;

import org.omg.PortableServer.POA;

public class ILanguageEventsPOATie extends ILanguageEventsPOA
{
    //Constructor
    public ILanguageEventsPOATie(ILanguageEventsOperations delegate_)
    {
        super();
        this._delegate = delegate_;  
    }  

    public ILanguageEventsPOATie(ILanguageEventsOperations delegate_, POA poa)
    {
        super();
        this._delegate = delegate_;
        this._poa = poa;
    }  

    public ILanguageEventsOperations _delegate()
    {
        return _delegate;
    }  

    public void _delegate(ILanguageEventsOperations delegate_)
    {
        this._delegate = delegate_;
    }  

    public org.omg.PortableServer.POA _default_POA()
    {
        if (_poa != null)
            return _poa;
        else
            return super._default_POA();
    }  

    public void ProcStart(String procname)
    {
        this._delegate.ProcStart(procname);
    } 

    public void SubmitComplete(int sasrc)
    {
        this._delegate.SubmitComplete(sasrc);
    } 

    public void ProcComplete(String procname)
    {
        this._delegate.ProcComplete(procname);
    } 

    public void DatastepStart()
    {
        this._delegate.DatastepStart();
    } 

    public void DatastepComplete()
    {
        this._delegate.DatastepComplete();
    } 

    public void StepError()
    {
        this._delegate.StepError();
    } 

    /**
     * Stays null until a constructor or the setter assigns it, and every forwarding method
     * dereferences it directly.
     */
    private ILanguageEventsOperations _delegate = null;
    private POA _poa = null;
}
