package com.ralnoro.iom.SAS;

/**
 * User exception InvalidPName. It travels as its repository id and one message string.
 */
public final class InvalidPName extends org.omg.CORBA.UserException
{
    public InvalidPName ()
    {
        super ();
    }

    public InvalidPName (String reason)
    {
        super (reason);
    }

}
