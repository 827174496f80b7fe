/*
 * Wraps one ISessionAdmin reference in a public mutable field so it can serve as an out or inout
 * parameter, and passes _read, _write and _type on to ISessionAdminHelper.
 */
package com.ralnoro.iom.SASIOMCommon;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class ISessionAdminHolder implements Streamable {
    public ISessionAdmin value;

    public ISessionAdminHolder() {}

    public ISessionAdminHolder(ISessionAdmin initial) {
        value = initial;
    }

    public void _read(InputStream i) {
        value = ISessionAdminHelper.read(i);
    }

    public void _write(OutputStream o) {
        ISessionAdminHelper.write(o, value);
    }

    public TypeCode _type() {
        return ISessionAdminHelper.type();
    }
}
