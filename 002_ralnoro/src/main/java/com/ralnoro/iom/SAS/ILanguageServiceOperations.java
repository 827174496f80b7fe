/*
 * Declares the calls on an ILanguageService reference. Five read-write attributes each map to an
 * overloaded pair: a no-argument getter and a one-argument setter with the same name. Parent and
 * StoredProcessService are read-only getters, and the rest are operations that can raise
 * GenericError.
 */
package com.ralnoro.iom.SAS;

import com.ralnoro.iom.SAS.ILanguageServicePackage.CarriageControlSeqHolder;
import com.ralnoro.iom.SAS.ILanguageServicePackage.LineTypeSeqHolder;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;

public interface ILanguageServiceOperations
{
    IWorkspace Parent();
    boolean Async();
    void Async(boolean attrtype);
    boolean SuspendOnError();
    void SuspendOnError(boolean attrtype);
    boolean InsertLineType();
    void InsertLineType(boolean attrtype);
    boolean ANSICarriageControl();
    void ANSICarriageControl(boolean attrtype);
    String LineSeparator();
    void LineSeparator(String attrtype);
    IStoredProcessService StoredProcessService();
    void Submit(String code) throws GenericError;
    void SubmitLines(String[] code) throws GenericError;
    String FlushLog(int maxLines) throws GenericError;
    /**
     * The three holders carry the results. After the call returns, the caller reads their value
     * fields, which hold CarriageControl, LineType and String arrays.
     */
    void FlushLogLines(int maxLines, CarriageControlSeqHolder carriageControl, LineTypeSeqHolder lineType, StringSeqHolder line) throws GenericError;
    String FlushList(int maxLines) throws GenericError;
    void FlushListLines(int maxLines, CarriageControlSeqHolder carriageControl, LineTypeSeqHolder lineType, StringSeqHolder line) throws GenericError;
    void ResetLogLineNumbers() throws GenericError;
    void Continue() throws GenericError;
    void Reset() throws GenericError;
    void Cancel() throws GenericError;

}
