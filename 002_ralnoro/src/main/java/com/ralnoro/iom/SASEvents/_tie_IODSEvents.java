/*
 * Servant that forwards IODSEvents notifications to the operations object set in its constructor.
 * These cover hierarchies, directories, HTML files, anchors, outputs, and HTML text and marks.
 * Each method makes exactly one delegate call with the same arguments in the same order. Any
 * pairing, such as Hierarchy with HierarchyClose or HTMLFileOpen with HTMLFileClose, is therefore
 * left to the caller and the delegate.
 */
package com.ralnoro.iom.SASEvents;

/**
* Delegation model Adapter for the IODSEvents Interface
*/
public class _tie_IODSEvents extends _IODSEventsImplBase {
  private IODSEventsOperations _delegate = null;

  public _tie_IODSEvents(IODSEventsOperations delegate) {
    _delegate = delegate;
  }

  public void Hierarchy(int hierarchyType, String hierarchyName) {
    _delegate.Hierarchy(hierarchyType, hierarchyName);
  }

  public void HierarchyClose(int hierarchyType) {
    _delegate.HierarchyClose(hierarchyType);
  }

  public void Directory(int hierType, int directoryId, int populate, String path, String format) {
    // Parameter order is kept exactly, so the delegate receives hierType first and format last.
    _delegate.Directory(hierType, directoryId, populate, path, format);
  }

  public void DirectoryClose(int hierType, int directoryId) {
    _delegate.DirectoryClose(hierType, directoryId);
  }

  public void HTMLFileOpen(int fileId, String name, String href) {
    _delegate.HTMLFileOpen(fileId, name, href);
  }

  public void HTMLAnchor(int fileId, int anchorId, int populate, String path, String format) {
    _delegate.HTMLAnchor(fileId, anchorId, populate, path, format);
  }

  public void HTMLFileClose(int fileId, String name, String href) {
    _delegate.HTMLFileClose(fileId, name, href);
  }

  public void Output(int pathId, int outputType, String memname, String location, String label) {
    _delegate.Output(pathId, outputType, memname, location, label);
  }

  public void HTMLText(String tag) {
    _delegate.HTMLText(tag);
  }

  public void HTMLMark(String tag) {
    _delegate.HTMLMark(tag);
  }

}
