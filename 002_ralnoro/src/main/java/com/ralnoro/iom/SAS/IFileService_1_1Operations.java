/*
 * Declares ListFiles_2, the one operation this interface adds to IFileServiceOperations.
 */
package com.ralnoro.iom.SAS;

import com.ralnoro.iom.SAS.IFileServicePackage.ListFilesMode;
import com.ralnoro.iom.SAS.IFileServicePackage.TypeCategorySeqHolder;
import com.ralnoro.iom.SAS.IFileService_1_1Package.DeviceNotMounted;
import com.ralnoro.iom.SASIOMDefs.DateTimeSeqHolder;
import com.ralnoro.iom.SASIOMDefs.GenericError;
import com.ralnoro.iom.SASIOMDefs.LongSeqHolder;
import com.ralnoro.iom.SASIOMDefs.StringSeqHolder;
import org.omg.CORBA.StringHolder;

public interface IFileService_1_1Operations extends IFileServiceOperations
{
    /**
     * Results come back through the holder arguments: the caller passes holder objects and reads
     * each value field after the call returns. Failures arrive as InvalidFieldMask,
     * DeviceNotMounted or GenericError.
     */
    void ListFiles_2(String folder, ListFilesMode mode, boolean[] info, StringHolder directory, StringSeqHolder entries, StringSeqHolder fullNames, TypeCategorySeqHolder typeandCategorySet, LongSeqHolder sizes, DateTimeSeqHolder dates, StringSeqHolder attributes) throws InvalidFieldMask, DeviceNotMounted, GenericError;

}
