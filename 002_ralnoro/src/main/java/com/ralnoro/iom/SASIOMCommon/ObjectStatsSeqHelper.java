/*
 * Marshals arrays of ObjectStats as an unbounded sequence: a long count followed by each element's
 * long value. insert and extract pass through an Any tagged with an alias TypeCode that names the
 * sequence, and type() builds and caches that TypeCode on first use.
 */
package com.ralnoro.iom.SASIOMCommon;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class ObjectStatsSeqHelper {
    private static TypeCode _type = null;
    static public void write(OutputStream out, ObjectStats[] a) {
        // Writes the count and then each element. For example, two elements become the long 2
        // followed by their two ordinals.
        out.write_long(a.length);
        for (int i = 0; i < a.length; i++)
            ObjectStatsHelper.write(out, a[i]);
    }

    static public void insert(Any any, ObjectStats[] a) {
        OutputStream out = any.create_output_stream();
        write(out, a);
        any.read_value(out.create_input_stream(), type());
    }

    static public ObjectStats[] read(InputStream input) {
        ObjectStats[] a;
        // The count from the stream sizes the array directly. Zero gives an empty array, and a
        // negative count makes the allocation throw NegativeArraySizeException.
        int len0 = input.read_long();
        a = new ObjectStats[len0];
        for (int i0 = 0; i0 < len0; i0++)
            a[i0] = ObjectStatsHelper.read(input);
        return a;
    }

    static public ObjectStats[] extract(Any any) {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }

    static public TypeCode type() {
        if (_type == null) {
            // Bound 0 makes the sequence unbounded, and the alias attaches the ObjectStatsSeq name
            // and id to it.
            TypeCode _int_tc = _orb().create_sequence_tc(0, ObjectStatsHelper.type());
            _type = _orb().create_alias_tc(id(), "ObjectStatsSeq", _int_tc);
        }
        return _type;
    }

    static public String id() {
        return "IDL:SASIOMCommon/ObjectStatsSeq:1.0";
    }

    private static ORB _orb() {
        // return singleton ORB
        return ORB.init();
    }
}
