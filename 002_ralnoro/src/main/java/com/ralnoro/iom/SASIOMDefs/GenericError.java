package com.ralnoro.iom.SASIOMDefs;

/**
 * User exception GenericError. It travels as its repository id and one message string.
 */
public final class GenericError extends org.omg.CORBA.UserException
{
    public GenericError ()
    {
        super ();
    }

    public GenericError (String reason)
    {
        super (reason);
    }

}
