package com.ralnoro.iom.SAS.IDataSet_1_1Package;

/**
 * User exception NotOffsetAddr. It travels as its repository id and one message string.
 */
public final class NotOffsetAddr extends org.omg.CORBA.UserException
{
    public NotOffsetAddr ()
    {
        super ();
    }

    public NotOffsetAddr (String reason)
    {
        super (reason);
    }

}
