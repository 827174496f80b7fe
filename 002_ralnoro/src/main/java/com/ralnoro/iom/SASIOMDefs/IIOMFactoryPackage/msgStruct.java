/*
 * Carries one error text as the details of the factory's creation exceptions; it stays null until
 * set.
 */
package com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage;

public final class msgStruct implements org.omg.CORBA.portable.IDLEntity
{
    public String error_msg = null;

    public msgStruct ()
    {
    }

    public msgStruct (String _error_msg)
    {
        error_msg = _error_msg;
    }

}
