package com.ralnoro.iom.SAS.IDataSet_1_2Package;

/**
 * User exception FmtInfmtNotFound. It travels as its repository id and one message string.
 */
public final class FmtInfmtNotFound extends org.omg.CORBA.UserException
{
    public FmtInfmtNotFound ()
    {
        super ();
    }

    public FmtInfmtNotFound (String reason)
    {
        super (reason);
    }

}
