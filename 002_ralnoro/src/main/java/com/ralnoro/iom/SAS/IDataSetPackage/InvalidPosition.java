package com.ralnoro.iom.SAS.IDataSetPackage;

/**
 * User exception InvalidPosition. It travels as its repository id and one message string.
 */
public final class InvalidPosition extends org.omg.CORBA.UserException
{
    public InvalidPosition ()
    {
        super ();
    }

    public InvalidPosition (String reason)
    {
        super (reason);
    }

}
