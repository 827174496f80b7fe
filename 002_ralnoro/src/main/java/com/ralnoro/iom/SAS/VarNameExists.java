package com.ralnoro.iom.SAS;

/**
 * User exception VarNameExists. It travels as its repository id and one message string.
 */
public final class VarNameExists extends org.omg.CORBA.UserException
{
    public VarNameExists ()
    {
        super ();
    }

    public VarNameExists (String reason)
    {
        super (reason);
    }

}
