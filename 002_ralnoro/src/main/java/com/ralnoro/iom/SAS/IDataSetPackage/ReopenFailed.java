package com.ralnoro.iom.SAS.IDataSetPackage;

/**
 * User exception ReopenFailed. It travels as its repository id and one message string.
 */
public final class ReopenFailed extends org.omg.CORBA.UserException
{
    public ReopenFailed ()
    {
        super ();
    }

    public ReopenFailed (String reason)
    {
        super (reason);
    }

}
