/*
 * Carries a TypeCategory array as a CORBA out or inout argument, and hands its marshalling and
 * TypeCode to TypeCategorySeqHelper.
 */
package com.ralnoro.iom.SAS.IFileServicePackage;

public final class TypeCategorySeqHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Stays null until it is set or read. _write needs a non-null array, because the helper reads
     * its length.
     */
    public TypeCategory[] value = null;

    public TypeCategorySeqHolder ()
    {
    }

    public TypeCategorySeqHolder (TypeCategory[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = TypeCategorySeqHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        TypeCategorySeqHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return TypeCategorySeqHelper.type ();
    }

}
