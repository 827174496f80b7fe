/*
 * Ten void callbacks declaring no exceptions, taking ints, strings or both; _IODSEventsImplBase
 * unmarshals each int as an IDL long and each string as an IDL string before calling them.
 */
package com.ralnoro.iom.SASEvents;

public interface IODSEventsOperations
{
    void Hierarchy(int hierarchyType, String hierarchyName);
    void HierarchyClose(int hierarchyType);
    void Directory(int hierType, int directoryId, int populate, String path, String format);
    void DirectoryClose(int hierType, int directoryId);
    void HTMLFileOpen(int fileId, String name, String href);
    void HTMLAnchor(int fileId, int anchorId, int populate, String path, String format);
    void HTMLFileClose(int fileId, String name, String href);
    void Output(int pathId, int outputType, String memname, String location, String label);
    void HTMLText(String tag);
    void HTMLMark(String tag);

}
