package com.ralnoro.iom.SASIOMCommon.IServerAdminPackage;

/**
 * User exception jnlNotAvail. It travels as its repository id and one message string.
 */
public final class jnlNotAvail extends org.omg.CORBA.UserException
{
    public jnlNotAvail ()
    {
        super ();
    }

    public jnlNotAvail (String reason)
    {
        super (reason);
    }

}
