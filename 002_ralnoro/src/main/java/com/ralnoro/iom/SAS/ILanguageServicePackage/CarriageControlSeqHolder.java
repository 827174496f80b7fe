/*
 * Carries a CarriageControl array as a CORBA out or inout argument, and delegates its marshalling
 * and TypeCode to CarriageControlSeqHelper.
 */
package com.ralnoro.iom.SAS.ILanguageServicePackage;

public final class CarriageControlSeqHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Starts as null unless passed to the constructor. _write needs a non-null array, because the
     * helper writes its length first.
     */
    public CarriageControl[] value = null;

    public CarriageControlSeqHolder ()
    {
    }

    public CarriageControlSeqHolder (CarriageControl[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = CarriageControlSeqHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        CarriageControlSeqHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return CarriageControlSeqHelper.type ();
    }

}
