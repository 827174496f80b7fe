package com.ralnoro.iom.SAS.ILibref_1_1Package;

/**
 * User exception InUse. It travels as its repository id and one message string.
 */
public final class InUse extends org.omg.CORBA.UserException
{
    public InUse ()
    {
        super ();
    }

    public InUse (String reason)
    {
        super (reason);
    }

}
