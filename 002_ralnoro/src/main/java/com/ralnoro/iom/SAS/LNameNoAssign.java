package com.ralnoro.iom.SAS;

/**
 * User exception LNameNoAssign. It travels as its repository id and one message string.
 */
public final class LNameNoAssign extends org.omg.CORBA.UserException
{
    public LNameNoAssign ()
    {
        super ();
    }

    public LNameNoAssign (String reason)
    {
        super (reason);
    }

}
