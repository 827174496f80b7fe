/*
 * Carries one ISessionControl reference in a public field for use as an out or inout parameter.
 * Its _read, _write and _type calls go to ISessionControlHelper.
 */
package com.ralnoro.iom.SASIOMCommon;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class ISessionControlHolder implements Streamable {
    public ISessionControl value;

    public ISessionControlHolder() {}

    public ISessionControlHolder(ISessionControl initial) {
        value = initial;
    }

    public void _read(InputStream i) {
        value = ISessionControlHelper.read(i);
    }

    public void _write(OutputStream o) {
        ISessionControlHelper.write(o, value);
    }

    public TypeCode _type() {
        return ISessionControlHelper.type();
    }
}
