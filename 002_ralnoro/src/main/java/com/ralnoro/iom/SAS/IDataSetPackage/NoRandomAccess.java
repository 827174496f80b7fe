package com.ralnoro.iom.SAS.IDataSetPackage;

/**
 * User exception NoRandomAccess. It travels as its repository id and one message string.
 */
public final class NoRandomAccess extends org.omg.CORBA.UserException
{
    public NoRandomAccess ()
    {
        super ();
    }

    public NoRandomAccess (String reason)
    {
        super (reason);
    }

}
