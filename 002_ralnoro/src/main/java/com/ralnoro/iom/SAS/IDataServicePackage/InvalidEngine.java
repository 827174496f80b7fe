package com.ralnoro.iom.SAS.IDataServicePackage;

/**
 * User exception InvalidEngine. It travels as its repository id and one message string.
 */
public final class InvalidEngine extends org.omg.CORBA.UserException
{
    public InvalidEngine ()
    {
        super ();
    }

    public InvalidEngine (String reason)
    {
        super (reason);
    }

}
