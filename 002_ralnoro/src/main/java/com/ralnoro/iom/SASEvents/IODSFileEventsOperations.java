/*
 * Six void callbacks declaring no exceptions; three take a short, the Java mapping of an IDL
 * short, alongside int and string parameters.
 */
package com.ralnoro.iom.SASEvents;

public interface IODSFileEventsOperations
{
    void FileOpen(String libref, String memname, short filetype, String pathname);
    void FileClose(String libref, String memname, short filetype, String pathname);
    void DirectoryBegin(int dirid, int parentid, String title, String pathname);
    void DirectoryEnd(int dirid);
    void OutputElement(int elementid, String location, String name, short linktype, String tag);
    void AnchorElement(String location, String name, int parentid, String tag, String text2);

}
