package com.ralnoro.iom.SAS;

/**
 * User exception NoReplace. It travels as its repository id and one message string.
 */
public final class NoReplace extends org.omg.CORBA.UserException
{
    public NoReplace ()
    {
        super ();
    }

    public NoReplace (String reason)
    {
        super (reason);
    }

}
