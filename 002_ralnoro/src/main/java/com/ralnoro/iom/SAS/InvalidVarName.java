package com.ralnoro.iom.SAS;

/**
 * User exception InvalidVarName. It travels as its repository id and one message string.
 */
public final class InvalidVarName extends org.omg.CORBA.UserException
{
    public InvalidVarName ()
    {
        super ();
    }

    public InvalidVarName (String reason)
    {
        super (reason);
    }

}
