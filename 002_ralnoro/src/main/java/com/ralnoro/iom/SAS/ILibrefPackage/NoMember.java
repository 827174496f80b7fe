package com.ralnoro.iom.SAS.ILibrefPackage;

/**
 * User exception NoMember. It travels as its repository id and one message string.
 */
public final class NoMember extends org.omg.CORBA.UserException
{
    public NoMember ()
    {
        super ();
    }

    public NoMember (String reason)
    {
        super (reason);
    }

}
