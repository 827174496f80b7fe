/*
 * Thrown by CreateObjectWithUserID. Its message is CreateObjectFailedLogonHelper.id(), and details
 * holds an optional msgStruct that stays null with the no-argument constructor.
 */
package com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage;

public final class CreateObjectFailedLogon extends org.omg.CORBA.UserException
{
    public msgStruct details = null;

    public CreateObjectFailedLogon ()
    {
        super (CreateObjectFailedLogonHelper.id ());
    }

    public CreateObjectFailedLogon (msgStruct _details)
    {
        super (CreateObjectFailedLogonHelper.id ());
        details = _details;
    }

}
