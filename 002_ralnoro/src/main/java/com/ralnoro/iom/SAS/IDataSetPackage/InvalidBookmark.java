package com.ralnoro.iom.SAS.IDataSetPackage;

/**
 * User exception InvalidBookmark. It travels as its repository id and one message string.
 */
public final class InvalidBookmark extends org.omg.CORBA.UserException
{
    public InvalidBookmark ()
    {
        super ();
    }

    public InvalidBookmark (String reason)
    {
        super (reason);
    }

}
