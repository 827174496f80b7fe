/*
 * Holds an ObjectStats array in a public field so a sequence can be passed as an out or inout
 * parameter. Marshalling and the TypeCode come from ObjectStatsSeqHelper.
 */
package com.ralnoro.iom.SASIOMCommon;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class ObjectStatsSeqHolder implements Streamable {
    public ObjectStats[] value;

    public ObjectStatsSeqHolder() {}

    public ObjectStatsSeqHolder(ObjectStats[] initial) {
        value = initial;
    }

    public void _read(InputStream i) {
        value = ObjectStatsSeqHelper.read(i);
    }

    public void _write(OutputStream o) {
        ObjectStatsSeqHelper.write(o, value);
    }

    public TypeCode _type() {
        return ObjectStatsSeqHelper.type();
    }
}
