/*
 * Holds an AssignmentContext array for out parameters such as ListFilerefs' assignmentContexts. It
 * passes reading, writing and type code work to AssignmentContextSeqHelper.
 */
package com.ralnoro.iom.SAS.IFileServicePackage;

public final class AssignmentContextSeqHolder implements org.omg.CORBA.portable.Streamable
{
    public AssignmentContext[] value = null;

    public AssignmentContextSeqHolder ()
    {
    }

    public AssignmentContextSeqHolder (AssignmentContext[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // _read replaces value with a newly allocated array rather than filling the old one.
        value = AssignmentContextSeqHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        AssignmentContextSeqHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return AssignmentContextSeqHelper.type ();
    }

}
