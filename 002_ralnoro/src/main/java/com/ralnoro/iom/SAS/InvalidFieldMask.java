package com.ralnoro.iom.SAS;

/**
 * User exception InvalidFieldMask. It travels as its repository id and one message string.
 */
public final class InvalidFieldMask extends org.omg.CORBA.UserException
{
    public InvalidFieldMask ()
    {
        super ();
    }

    public InvalidFieldMask (String reason)
    {
        super (reason);
    }

}
