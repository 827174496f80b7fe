package com.ralnoro.iom.SAS.IDataServicePackage;

/**
 * User exception NoLibrary. It travels as its repository id and one message string.
 */
public final class NoLibrary extends org.omg.CORBA.UserException
{
    public NoLibrary ()
    {
        super ();
    }

    public NoLibrary (String reason)
    {
        super (reason);
    }

}
