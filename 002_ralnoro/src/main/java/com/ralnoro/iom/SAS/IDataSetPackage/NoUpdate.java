package com.ralnoro.iom.SAS.IDataSetPackage;

/**
 * User exception NoUpdate. It travels as its repository id and one message string.
 */
public final class NoUpdate extends org.omg.CORBA.UserException
{
    public NoUpdate ()
    {
        super ();
    }

    public NoUpdate (String reason)
    {
        super (reason);
    }

}
