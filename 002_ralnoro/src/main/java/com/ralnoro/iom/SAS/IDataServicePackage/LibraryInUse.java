package com.ralnoro.iom.SAS.IDataServicePackage;

/**
 * User exception LibraryInUse. It travels as its repository id and one message string.
 */
public final class LibraryInUse extends org.omg.CORBA.UserException
{
    public LibraryInUse ()
    {
        super ();
    }

    public LibraryInUse (String reason)
    {
        super (reason);
    }

}
