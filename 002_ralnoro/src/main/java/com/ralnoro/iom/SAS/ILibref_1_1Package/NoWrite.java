package com.ralnoro.iom.SAS.ILibref_1_1Package;

/**
 * User exception NoWrite. It travels as its repository id and one message string.
 */
public final class NoWrite extends org.omg.CORBA.UserException
{
    public NoWrite ()
    {
        super ();
    }

    public NoWrite (String reason)
    {
        super (reason);
    }

}
