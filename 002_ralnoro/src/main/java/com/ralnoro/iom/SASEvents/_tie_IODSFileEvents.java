/*
 * Servant for IODSFileEvents that passes file open and close, directory begin and end, output
 * element and anchor element events to the operations object set at construction. It keeps no
 * state beyond that reference, so no ordering between calls is enforced here.
 */
package com.ralnoro.iom.SASEvents;

/**
* Delegation model Adapter for the IODSFileEvents Interface
*/
public class _tie_IODSFileEvents extends _IODSFileEventsImplBase {
  private IODSFileEventsOperations _delegate = null;

  public _tie_IODSFileEvents(IODSFileEventsOperations delegate) {
    _delegate = delegate;
  }

  public void FileOpen(String libref, String memname, short filetype, String pathname) {
    _delegate.FileOpen(libref, memname, filetype, pathname);
  }

  public void FileClose(String libref, String memname, short filetype, String pathname) {
    _delegate.FileClose(libref, memname, filetype, pathname);
  }

  public void DirectoryBegin(int dirid, int parentid, String title, String pathname) {
    _delegate.DirectoryBegin(dirid, parentid, title, pathname);
  }

  public void DirectoryEnd(int dirid) {
    _delegate.DirectoryEnd(dirid);
  }

  public void OutputElement(int elementid, String location, String name, short linktype, String tag) {
    // linktype is forwarded as a short, unconverted.
    _delegate.OutputElement(elementid, location, name, linktype, tag);
  }

  public void AnchorElement(String location, String name, int parentid, String tag, String text2) {
    _delegate.AnchorElement(location, name, parentid, tag, text2);
  }

}
