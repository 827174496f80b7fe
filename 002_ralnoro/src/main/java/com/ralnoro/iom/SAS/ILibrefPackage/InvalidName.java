package com.ralnoro.iom.SAS.ILibrefPackage;

/**
 * User exception InvalidName. It travels as its repository id and one message string.
 */
public final class InvalidName extends org.omg.CORBA.UserException
{
    public InvalidName ()
    {
        super ();
    }

    public InvalidName (String reason)
    {
        super (reason);
    }

}
