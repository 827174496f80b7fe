/*
 * Marshals ObjectStats as its int value written as an IDL long, and builds the enum TypeCode used
 * to tag Any values. insert writes the value to a scratch stream and loads it into the Any under
 * that TypeCode. extract checks the TypeCode before reading. The TypeCode is created once and
 * cached.
 */
package com.ralnoro.iom.SASIOMCommon;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class ObjectStatsHelper {
    private static TypeCode _type = null;
    static public void write(OutputStream out, ObjectStats val) {
        out.write_long(val.value());
    }

    static public void insert(Any any, ObjectStats val) {
        OutputStream out = any.create_output_stream();
        write(out, val);
        any.read_value(out.create_input_stream(), type());
    }

    /**
     * A stream value outside 0 to 7 surfaces as BAD_PARAM from from_int.
     */
    static public ObjectStats read(InputStream input) {
        return ObjectStats.from_int(input.read_long());
    }

    static public ObjectStats extract(Any any) {
        // Throws BAD_TYPECODE when the Any holds some other type.
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE();
        return read(any.create_input_stream());
    }

    static public TypeCode type() {
        if (_type == null) {
            // Names are listed by ordinal. Only the index travels on the wire, so position i here
            // must name the constant whose value is i in ObjectStats.
            String[] members = new String[8];
            members[0] = "ObjectStatsTotalRealExecutionTime";
            members[1] = "ObjectStatsTotalSystemCPUTime";
            members[2] = "ObjectStatsTotalUserCPUTime";
            members[3] = "ObjectStatsTotalCalls";
            members[4] = "ObjectStatsElapsedObjectTime";
            members[5] = "ObjectStatsElapsedServerTime";
            members[6] = "ObjectStatsStatus";
            members[7] = "ObjectStatsNumIndices";
            _type = _orb().create_enum_tc(id(), "ObjectStats", members);
        }
        return _type;
    }

    static public String id() {
        return "DCE:8ba5dad2-511a-11d5-8855-00c04f48bc53:0";
    }

    private static ORB _orb() {
        // return singleton ORB
        return ORB.init();
    }
}
