package com.ralnoro.iom.SAS;

/**
 * User exception NoAccessMethod. It travels as its repository id and one message string.
 */
public final class NoAccessMethod extends org.omg.CORBA.UserException
{
    public NoAccessMethod ()
    {
        super ();
    }

    public NoAccessMethod (String reason)
    {
        super (reason);
    }

}
