package com.ralnoro.iom.SAS;

/**
 * User exception DiskFull. It travels as its repository id and one message string.
 */
public final class DiskFull extends org.omg.CORBA.UserException
{
    public DiskFull ()
    {
        super ();
    }

    public DiskFull (String reason)
    {
        super (reason);
    }

}
