package com.ralnoro.iom.SAS.IDataSetPackage;

/**
 * User exception AccessReadOnly. It travels as its repository id and one message string.
 */
public final class AccessReadOnly extends org.omg.CORBA.UserException
{
    public AccessReadOnly ()
    {
        super ();
    }

    public AccessReadOnly (String reason)
    {
        super (reason);
    }

}
