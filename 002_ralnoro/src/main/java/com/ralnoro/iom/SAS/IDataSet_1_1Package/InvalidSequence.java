package com.ralnoro.iom.SAS.IDataSet_1_1Package;

/**
 * User exception InvalidSequence. It travels as its repository id and one message string.
 */
public final class InvalidSequence extends org.omg.CORBA.UserException
{
    public InvalidSequence ()
    {
        super ();
    }

    public InvalidSequence (String reason)
    {
        super (reason);
    }

}
