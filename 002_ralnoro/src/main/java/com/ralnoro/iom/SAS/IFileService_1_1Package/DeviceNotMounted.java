package com.ralnoro.iom.SAS.IFileService_1_1Package;

/**
 * User exception DeviceNotMounted. It travels as its repository id and one message string.
 */
public final class DeviceNotMounted extends org.omg.CORBA.UserException
{
    public DeviceNotMounted ()
    {
        super ();
    }

    public DeviceNotMounted (String reason)
    {
        super (reason);
    }

}
