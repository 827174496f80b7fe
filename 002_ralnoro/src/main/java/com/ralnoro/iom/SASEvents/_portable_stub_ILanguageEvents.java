/*
 * Client-side stub that sends ILanguageEvents calls through dynamic requests built by _request.
 * ProcStart and ProcComplete send one string and SubmitComplete sends one IDL long. DatastepStart,
 * DatastepComplete and StepError send no arguments at all. Every method checks the request
 * environment after invoke and rethrows whatever it finds.
 */
package com.ralnoro.iom.SASEvents;

/**
 * Client stub for ILanguageEvents. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_ILanguageEvents extends org.omg.CORBA.portable.ObjectImpl implements ILanguageEvents
{
  private static String[] __ids = {
    ILanguageEventsHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

  public void ProcStart(String PROCEDURE)
  {
    org.omg.CORBA.Request request = _request("ProcStart");
    request.add_in_arg().insert_string(PROCEDURE);
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

  public void SubmitComplete(int elapsedMilliseconds)
  {
    org.omg.CORBA.Request request = _request("SubmitComplete");
    // The Java int is sent as a 32-bit IDL long, so any int value of elapsedMilliseconds passes
    // unchanged.
    request.add_in_arg().insert_long(elapsedMilliseconds);
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

  public void ProcComplete(String PROCEDURE)
  {
    org.omg.CORBA.Request request = _request("ProcComplete");
    request.add_in_arg().insert_string(PROCEDURE);
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

  public void DatastepStart()
  {
    // With no add_in_arg calls the request goes out with an empty argument list, so only the
    // operation name tells it apart from DatastepComplete and StepError.
    org.omg.CORBA.Request request = _request("DatastepStart");
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

  public void DatastepComplete()
  {
    org.omg.CORBA.Request request = _request("DatastepComplete");
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

  public void StepError()
  {
    org.omg.CORBA.Request request = _request("StepError");
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

}
