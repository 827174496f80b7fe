package com.ralnoro.iom.SAS;

/**
 * User exception VarNameConflicts. It travels as its repository id and one message string.
 */
public final class VarNameConflicts extends org.omg.CORBA.UserException
{
    public VarNameConflicts ()
    {
        super ();
    }

    public VarNameConflicts (String reason)
    {
        super (reason);
    }

}
