package com.ralnoro.iom.SAS.IDataSetPackage;

/**
 * User exception NoDelete. It travels as its repository id and one message string.
 */
public final class NoDelete extends org.omg.CORBA.UserException
{
    public NoDelete ()
    {
        super ();
    }

    public NoDelete (String reason)
    {
        super (reason);
    }

}
