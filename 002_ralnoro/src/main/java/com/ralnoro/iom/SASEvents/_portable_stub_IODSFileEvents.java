/*
 * Client-side proxy for IODSFileEvents that sends every call as a dynamic CORBA request. Each
 * method asks the inherited _request for a request named after the operation, appends its
 * arguments in parameter order as in-arguments, invokes it, and then checks the request's
 * environment for an exception. No result is read back, since every operation returns void.
 */
package com.ralnoro.iom.SASEvents;

public class _portable_stub_IODSFileEvents extends org.omg.CORBA.portable.ObjectImpl implements IODSFileEvents {
  /**
   * Repository IDs shared by all instances; _ids hands out this same array, so changing an element
   * would change what every stub reports.
   */
  private static String[] ids = new String[]{IODSFileEventsHelper.id()};

  public String[] _ids() {
    return ids;
  }

  public void FileOpen(String libref, String memname, short filetype, String pathname) {
    org.omg.CORBA.Request req = _request("FileOpen");
    // Arguments travel by position, so the insert order here must match the remote operation's
    // parameter order exactly.
    req.add_in_arg().insert_string(libref);
    req.add_in_arg().insert_string(memname);
    req.add_in_arg().insert_short(filetype);
    req.add_in_arg().insert_string(pathname);
    // invoke blocks until the reply arrives, and an error is recorded in the environment rather
    // than thrown here, which is why the next lines inspect it.
    req.invoke();
    java.lang.Exception ex = req.env().exception();
    if (ex != null) {
      throw (org.omg.CORBA.SystemException) ex;
    }
  }

  public void FileClose(String libref, String memname, short filetype, String pathname) {
    org.omg.CORBA.Request req = _request("FileClose");
    req.add_in_arg().insert_string(libref);
    req.add_in_arg().insert_string(memname);
    req.add_in_arg().insert_short(filetype);
    req.add_in_arg().insert_string(pathname);
    req.invoke();
    java.lang.Exception ex = req.env().exception();
    if (ex != null) {
      throw (org.omg.CORBA.SystemException) ex;
    }
  }

  public void DirectoryBegin(int dirid, int parentid, String title, String pathname) {
    org.omg.CORBA.Request req = _request("DirectoryBegin");
    // A Java int maps to the 32-bit CORBA long, so insert_long carries dirid without narrowing;
    // short values use insert_short.
    req.add_in_arg().insert_long(dirid);
    req.add_in_arg().insert_long(parentid);
    req.add_in_arg().insert_string(title);
    req.add_in_arg().insert_string(pathname);
    req.invoke();
    java.lang.Exception ex = req.env().exception();
    if (ex != null) {
      throw (org.omg.CORBA.SystemException) ex;
    }
  }

  public void DirectoryEnd(int dirid) {
    org.omg.CORBA.Request req = _request("DirectoryEnd");
    req.add_in_arg().insert_long(dirid);
    req.invoke();
    java.lang.Exception ex = req.env().exception();
    if (ex != null) {
      throw (org.omg.CORBA.SystemException) ex;
    }
  }

  public void OutputElement(int elementid, String location, String name, short linktype, String tag) {
    org.omg.CORBA.Request req = _request("OutputElement");
    req.add_in_arg().insert_long(elementid);
    req.add_in_arg().insert_string(location);
    req.add_in_arg().insert_string(name);
    req.add_in_arg().insert_short(linktype);
    req.add_in_arg().insert_string(tag);
    req.invoke();
    java.lang.Exception ex = req.env().exception();
    if (ex != null) {
      throw (org.omg.CORBA.SystemException) ex;
    }
  }

  public void AnchorElement(String location, String name, int parentid, String tag, String text2) {
    org.omg.CORBA.Request req = _request("AnchorElement");
    req.add_in_arg().insert_string(location);
    req.add_in_arg().insert_string(name);
    req.add_in_arg().insert_long(parentid);
    req.add_in_arg().insert_string(tag);
    req.add_in_arg().insert_string(text2);
    req.invoke();
    java.lang.Exception ex = req.env().exception();
    if (ex != null) {
      throw (org.omg.CORBA.SystemException) ex;
    }
  }

}
