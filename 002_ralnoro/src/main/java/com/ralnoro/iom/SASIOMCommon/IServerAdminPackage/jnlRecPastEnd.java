package com.ralnoro.iom.SASIOMCommon.IServerAdminPackage;

/**
 * User exception jnlRecPastEnd. It travels as its repository id and one message string.
 */
public final class jnlRecPastEnd extends org.omg.CORBA.UserException
{
    public jnlRecPastEnd ()
    {
        super ();
    }

    public jnlRecPastEnd (String reason)
    {
        super (reason);
    }

}
