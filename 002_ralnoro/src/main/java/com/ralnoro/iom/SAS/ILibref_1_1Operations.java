/*
 * Extends the inherited library-reference operations with DeleteMember_2 and RenameMember_2.
 * Callers must handle each listed user exception as well as GenericError.
 */
package com.ralnoro.iom.SAS;

import com.ralnoro.iom.SAS.ILibrefPackage.InvalidName;
import com.ralnoro.iom.SAS.ILibrefPackage.NoMember;
import com.ralnoro.iom.SAS.ILibrefPackage.OpenMember;
import com.ralnoro.iom.SAS.ILibref_1_1Package.InUse;
import com.ralnoro.iom.SAS.ILibref_1_1Package.NoWrite;

public interface ILibref_1_1Operations extends ILibrefOperations
{
    /**
     * NoLock, InvalidPassword and NotAuthorized are not imported, so they resolve to types in this
     * package.
     */
    void DeleteMember_2(String Name, String Type, String Password) throws NoLock, InvalidPassword, NotAuthorized, OpenMember, NoMember, InvalidName, NoWrite, InUse, com.ralnoro.iom.SASIOMDefs.GenericError;
    void RenameMember_2(String OldName, String OldType, String NewName, String NewType) throws NoLock, InvalidPassword, NotAuthorized, OpenMember, NoMember, InvalidName, NoWrite, InUse, com.ralnoro.iom.SASIOMDefs.GenericError;

}
