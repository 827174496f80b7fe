package com.ralnoro.iom.SAS.IDataSet_1_2Package;

/**
 * User exception FuncNotFound. It travels as its repository id and one message string.
 */
public final class FuncNotFound extends org.omg.CORBA.UserException
{
    public FuncNotFound ()
    {
        super ();
    }

    public FuncNotFound (String reason)
    {
        super (reason);
    }

}
