package com.ralnoro.iom.SASIOMCommon.IServerAdminPackage;

/**
 * User exception jnlRecNotExist. It travels as its repository id and one message string.
 */
public final class jnlRecNotExist extends org.omg.CORBA.UserException
{
    public jnlRecNotExist ()
    {
        super ();
    }

    public jnlRecNotExist (String reason)
    {
        super (reason);
    }

}
