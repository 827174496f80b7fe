/*
 * Thrown by the factory creation calls. Its message is CreateObjectFailedHelper.id(), and details
 * holds a msgStruct, or null unless one is given.
 */
package com.ralnoro.iom.SASIOMDefs.IIOMFactoryPackage;

public final class CreateObjectFailed extends org.omg.CORBA.UserException
{
    public msgStruct details = null;

    public CreateObjectFailed ()
    {
        super (CreateObjectFailedHelper.id ());
    }

    public CreateObjectFailed (msgStruct _details)
    {
        super (CreateObjectFailedHelper.id ());
        details = _details;
    }

}
