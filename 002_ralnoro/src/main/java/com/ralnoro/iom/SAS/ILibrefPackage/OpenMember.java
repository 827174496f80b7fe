package com.ralnoro.iom.SAS.ILibrefPackage;

/**
 * User exception OpenMember. It travels as its repository id and one message string.
 */
public final class OpenMember extends org.omg.CORBA.UserException
{
    public OpenMember ()
    {
        super ();
    }

    public OpenMember (String reason)
    {
        super (reason);
    }

}
