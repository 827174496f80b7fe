package com.ralnoro.iom.SAS.IDataServicePackage;

/**
 * User exception NoWorkDeassign. It travels as its repository id and one message string.
 */
public final class NoWorkDeassign extends org.omg.CORBA.UserException
{
    public NoWorkDeassign ()
    {
        super ();
    }

    public NoWorkDeassign (String reason)
    {
        super (reason);
    }

}
