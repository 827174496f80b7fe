package com.ralnoro.iom.SAS;

/**
 * User exception InvalidPassword. It travels as its repository id and one message string.
 */
public final class InvalidPassword extends org.omg.CORBA.UserException
{
    public InvalidPassword ()
    {
        super ();
    }

    public InvalidPassword (String reason)
    {
        super (reason);
    }

}
