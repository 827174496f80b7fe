package com.ralnoro.iom.SAS;

/**
 * User exception NoLock. It travels as its repository id and one message string.
 */
public final class NoLock extends org.omg.CORBA.UserException
{
    public NoLock ()
    {
        super ();
    }

    public NoLock (String reason)
    {
        super (reason);
    }

}
