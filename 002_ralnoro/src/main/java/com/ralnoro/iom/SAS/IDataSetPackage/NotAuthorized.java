package com.ralnoro.iom.SAS.IDataSetPackage;

/**
 * User exception NotAuthorized. It travels as its repository id and one message string.
 */
public final class NotAuthorized extends org.omg.CORBA.UserException
{
    public NotAuthorized ()
    {
        super ();
    }

    public NotAuthorized (String reason)
    {
        super (reason);
    }

}
