/*
 * Client-side stub that reports IODSEvents to a remote object through dynamic requests. Each
 * method creates a request for its operation name, appends its parameters with add_in_arg in
 * declaration order, invokes it, and rethrows any exception found in the request environment. Java
 * ints go out as IDL longs and Java Strings as IDL strings. The stub keeps no state, and it
 * neither tracks nor enforces any order between calls, such as a close following its matching
 * open.
 */
package com.ralnoro.iom.SASEvents;

/**
 * Client stub for IODSEvents. Each method builds a dynamic request named after the operation, adds its
 * arguments in declaration order, invokes it and turns a declared user exception into its class.
 */
public class _portable_stub_IODSEvents extends org.omg.CORBA.portable.ObjectImpl implements IODSEvents
{
  /**
   * Single repository id, taken from IODSEventsHelper, that _ids returns for type checks.
   */
  private static String[] __ids = {
    IODSEventsHelper.id()};

  public String[] _ids()
  {
    return __ids;
  }

  public void Hierarchy(int hierarchyType, String hierarchyName)
  {
    // hierarchyType is added before hierarchyName because the receiver decodes parameters by
    // position, so this order must match the remote declaration.
    org.omg.CORBA.Request request = _request("Hierarchy");
    request.add_in_arg().insert_long(hierarchyType);
    request.add_in_arg().insert_string(hierarchyName);
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

  public void HierarchyClose(int hierarchyType)
  {
    org.omg.CORBA.Request request = _request("HierarchyClose");
    request.add_in_arg().insert_long(hierarchyType);
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

  public void Directory(int hierType, int directoryId, int populate, String path, String format)
  {
    org.omg.CORBA.Request request = _request("Directory");
    // Sends three longs followed by two strings. HTMLAnchor sends the same shape with fileId and
    // anchorId in the first two positions, so calling the wrong one of the two would still decode
    // without any type error.
    request.add_in_arg().insert_long(hierType);
    request.add_in_arg().insert_long(directoryId);
    request.add_in_arg().insert_long(populate);
    request.add_in_arg().insert_string(path);
    request.add_in_arg().insert_string(format);
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

  public void DirectoryClose(int hierType, int directoryId)
  {
    org.omg.CORBA.Request request = _request("DirectoryClose");
    request.add_in_arg().insert_long(hierType);
    request.add_in_arg().insert_long(directoryId);
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

  public void HTMLFileOpen(int fileId, String name, String href)
  {
    org.omg.CORBA.Request request = _request("HTMLFileOpen");
    // fileId goes first, followed by name and href; HTMLFileClose sends the same three kinds of
    // value under a different operation name.
    request.add_in_arg().insert_long(fileId);
    request.add_in_arg().insert_string(name);
    request.add_in_arg().insert_string(href);
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

  public void HTMLAnchor(int fileId, int anchorId, int populate, String path, String format)
  {
    org.omg.CORBA.Request request = _request("HTMLAnchor");
    request.add_in_arg().insert_long(fileId);
    request.add_in_arg().insert_long(anchorId);
    request.add_in_arg().insert_long(populate);
    request.add_in_arg().insert_string(path);
    request.add_in_arg().insert_string(format);
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

  public void HTMLFileClose(int fileId, String name, String href)
  {
    org.omg.CORBA.Request request = _request("HTMLFileClose");
    request.add_in_arg().insert_long(fileId);
    request.add_in_arg().insert_string(name);
    request.add_in_arg().insert_string(href);
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

  public void Output(int pathId, int outputType, String memname, String location, String label)
  {
    org.omg.CORBA.Request request = _request("Output");
    // pathId and outputType are the only numeric parameters; memname, location and label follow as
    // strings.
    request.add_in_arg().insert_long(pathId);
    request.add_in_arg().insert_long(outputType);
    request.add_in_arg().insert_string(memname);
    request.add_in_arg().insert_string(location);
    request.add_in_arg().insert_string(label);
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

  public void HTMLText(String tag)
  {
    // HTMLText and HTMLMark each send a single string and differ only in the operation name.
    org.omg.CORBA.Request request = _request("HTMLText");
    request.add_in_arg().insert_string(tag);
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

  public void HTMLMark(String tag)
  {
    org.omg.CORBA.Request request = _request("HTMLMark");
    request.add_in_arg().insert_string(tag);
    request.invoke();
    java.lang.Exception ex = request.env().exception();
    if (ex != null)
    {
      throw (org.omg.CORBA.SystemException)ex;
    }
  }

}
