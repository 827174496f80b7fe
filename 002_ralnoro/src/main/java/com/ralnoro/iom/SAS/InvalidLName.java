package com.ralnoro.iom.SAS;

/**
 * User exception InvalidLName. It travels as its repository id and one message string.
 */
public final class InvalidLName extends org.omg.CORBA.UserException
{
    public InvalidLName ()
    {
        super ();
    }

    public InvalidLName (String reason)
    {
        super (reason);
    }

}
