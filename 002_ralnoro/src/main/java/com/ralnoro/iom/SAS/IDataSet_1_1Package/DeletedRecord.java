package com.ralnoro.iom.SAS.IDataSet_1_1Package;

/**
 * User exception DeletedRecord. It travels as its repository id and one message string.
 */
public final class DeletedRecord extends org.omg.CORBA.UserException
{
    public DeletedRecord ()
    {
        super ();
    }

    public DeletedRecord (String reason)
    {
        super (reason);
    }

}
