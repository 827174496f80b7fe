/*
 * Stands in for the IOM object server: the base of its servants. A servant is a dynamic skeleton
 * served by the project's own BrgOrb (POAImpl, ServerRequestImpl) over the bridge protocol.
 */
package stubs.iom;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.ARG_OUT;
import org.omg.CORBA.Any;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UserException;
import org.omg.PortableServer.DynamicImplementation;
import org.omg.PortableServer.POA;

abstract class IomServant extends DynamicImplementation {

    static final TypeCode STRING = tc(TCKind.tk_string), LONG = tc(TCKind.tk_long), BOOLEAN = tc(TCKind.tk_boolean);

    private final String[] ids;

    IomServant(String... ids) {
        this.ids = ids;
    }

    public String[] _all_interfaces(POA poa, byte[] objectId) {
        return ids;
    }

    /** Runs the operation; a user exception goes back through its Helper. */
    public void invoke(ServerRequest request) {
        Call call = new Call(request, _orb());
        try {
            if (!serve(request.operation(), call)) throw new org.omg.CORBA.BAD_OPERATION(request.operation());
            call.args();
        } catch (UserException ex) {
            Any any = _orb().create_any();
            try {
                Class.forName(ex.getClass().getName() + "Helper").getMethod("insert", Any.class, ex.getClass()).invoke(null, any, ex);
            } catch (ReflectiveOperationException bad) {
                throw new org.omg.CORBA.UNKNOWN(ex.toString());
            }
            call.args();
            request.set_exception(any);
        }
    }

    /** Serves the operation, or returns false when the servant has none of that name. */
    abstract boolean serve(String op, Call call) throws UserException;

    /** Activates a servant next to this one and returns its reference. */
    org.omg.CORBA.Object activate(IomServant servant) {
        try {
            byte[] id = UUID.randomUUID().toString().getBytes(StandardCharsets.US_ASCII);
            _poa().activate_object_with_id(id, servant);
            return _poa().id_to_reference(id);
        } catch (UserException ex) {
            throw new org.omg.CORBA.OBJ_ADAPTER(ex.toString());
        }
    }

    /** The reference of a servant, activated next to this one when it is not yet. */
    org.omg.CORBA.Object reference(IomServant servant) {
        try {
            return servant._this_object();
        } catch (org.omg.CORBA.SystemException notActive) {
            return activate(servant);
        }
    }

    void deactivate() {
        try {
            _poa().deactivate_object(_object_id());
        } catch (Exception ex) {
            // not active any more
        }
    }

    static TypeCode tc(TCKind kind) {
        return ORB.init().get_primitive_tc(kind);
    }

    /** The arguments of one request: declare them in order, call args(), then read them. */
    static final class Call {
        private final ServerRequest request;
        private final ORB orb;
        private final NVList list;
        private boolean done = false;

        Call(ServerRequest request, ORB orb) {
            this.request = request;
            this.orb = orb;
            this.list = orb.create_list(0);
        }

        Any in(TypeCode type) {
            return add(type, ARG_IN.value);
        }

        Any out(TypeCode type) {
            return add(type, ARG_OUT.value);
        }

        private Any add(TypeCode type, int flags) {
            Any any = orb.create_any();
            any.type(type);
            list.add_value(null, any, flags);
            return any;
        }

        void args() {
            if (!done) {
                done = true;
                request.arguments(list);
            }
        }

        /** The Any to insert the result into. */
        Any result() {
            args();
            Any any = orb.create_any();
            request.set_result(any);
            return any;
        }
    }
}
