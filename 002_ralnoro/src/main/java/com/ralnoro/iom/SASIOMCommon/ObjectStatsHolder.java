/*
 * Holds one ObjectStats in a public field for use as an out or inout parameter. It reads, writes
 * and reports its type through ObjectStatsHelper.
 */
package com.ralnoro.iom.SASIOMCommon;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class ObjectStatsHolder implements Streamable {
    public ObjectStats value;

    public ObjectStatsHolder() {}

    public ObjectStatsHolder(ObjectStats initial) {
        value = initial;
    }

    public void _read(InputStream i) {
        value = ObjectStatsHelper.read(i);
    }

    public void _write(OutputStream o) {
        ObjectStatsHelper.write(o, value);
    }

    public TypeCode _type() {
        return ObjectStatsHelper.type();
    }
}
