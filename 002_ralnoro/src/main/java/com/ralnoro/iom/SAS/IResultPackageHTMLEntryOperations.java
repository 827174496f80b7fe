/*
 * Declares the calls available on one HTML entry of a result package. Frame, contents and page
 * each get the same four calls: an included flag, an encoding, a URL and an Open method that
 * returns an IBinaryStream. Body items and companions are listed through holders and opened by an
 * index.
 */
package com.ralnoro.iom.SAS;

public interface IResultPackageHTMLEntryOperations
{
    IResultPackage ResultPackage();
    int Index();
    String Description();
    String NameValues();
    /**
     * The pairs are returned in the holder's value field rather than as a return value.
     */
    void GetNameValuePairs(com.ralnoro.iom.SASIOMDefs.VariableArray2dOfStringHolder nameValuePairs) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    boolean FrameIncluded();
    String FrameEncoding();
    String FrameURL();
    IBinaryStream OpenFrame(StreamOpenMode openMode, String options) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    boolean ContentsIncluded();
    String ContentsEncoding();
    String ContentsURL();
    IBinaryStream OpenContents(StreamOpenMode openMode, String options) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    boolean PageIncluded();
    String PageEncoding();
    String PageURL();
    IBinaryStream OpenPage(StreamOpenMode openMode, String options) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    /**
     * Both holders are filled in by the call. The names and the item types come back as separate
     * sequences.
     */
    void ListBodyItems(com.ralnoro.iom.SASIOMDefs.StringSeqHolder names, com.ralnoro.iom.SASIOMDefs.StringSeqHolder itemTypes) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    IBinaryStream OpenBodyItem(int itemIndex, StreamOpenMode openMode, String options) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void AddCompanions(FileSpecType[] fileTypes, String[] options, String[] prefix) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    void ListCompanions(com.ralnoro.iom.SASIOMDefs.StringSeqHolder options, com.ralnoro.iom.SASIOMDefs.StringSeqHolder fileTyes) throws com.ralnoro.iom.SASIOMDefs.GenericError;
    IBinaryStream OpenCompanion(int itemIndex, StreamOpenMode openMode, String options) throws com.ralnoro.iom.SASIOMDefs.GenericError;

}
