/*
 * Holds the state of a dynamic CORBA request. The target and operation are fixed at construction,
 * and the argument list, result value, environment and exception list are each created by the orb
 * on first access and reused afterwards. The add_*_arg methods append a fresh Any with an in,
 * inout or out flag to the argument list and return it for the caller to fill, while return_value
 * reads the result's Any. Subclasses reach the orb and the declared return type through the
 * protected getters, and the invocation itself is left to them.
 */
package com.ralnoro.net.brg.orb;

import org.omg.CORBA.NO_IMPLEMENT;

public abstract class RequestBase extends org.omg.CORBA.Request {


    /**
     * Factory for every lazily built member below and for the Any values added as arguments.
     */
    private BrgOrb orb = null;
    private org.omg.CORBA.Object target = null;
    private String operation = null;

    private org.omg.CORBA.Environment environment = null;
    private org.omg.CORBA.ExceptionList exceptionList = null;
    /**
     * Created with an initial size of zero on the first call to arguments(); every add_*_arg
     * method goes through arguments(), so the list exists before anything is added.
     */
    private org.omg.CORBA.NVList arguments = null;

    /**
     * Built on the first call to result() as an unnamed ARG_OUT value around a fresh Any;
     * return_value reads from it.
     */
    private org.omg.CORBA.NamedValue result = null;
    private org.omg.CORBA.TypeCode returnType = null;

    protected RequestBase(BrgOrb orb, org.omg.CORBA.Object target, String operation) {
        this.orb = orb;
        this.target = target;
        this.operation = operation;
    }

    // Specialized methods

    public org.omg.CORBA.Object target() {
        return this.target;
    }

    public String operation() {
        return this.operation;
    }

    /**
     * The same list is returned on every later call, so arguments added directly to it or through
     * add_*_arg accumulate in one place.
     */
    public org.omg.CORBA.NVList arguments() {
        if(this.arguments == null) {
            this.arguments = this.orb.create_list(0);
        }
        return this.arguments;
    }

    public org.omg.CORBA.NamedValue result() {
        if(this.result == null) {
            this.result = this.orb.create_named_value(null,
                                                      this.orb.create_any(),
                                                      org.omg.CORBA.ARG_OUT.value);
        }
        return this.result;
    }

    public org.omg.CORBA.Environment env() {
        if(this.environment == null) {
            this.environment = this.orb.create_environment();
        }
        return this.environment;
    }

    public org.omg.CORBA.ExceptionList exceptions()
    {
        if(this.exceptionList == null) {
            this.exceptionList = this.orb.create_exception_list();
        }
        return this.exceptionList;
    }

    public org.omg.CORBA.ContextList contexts() {
        // Not Implemented
        throw new NO_IMPLEMENT();
    }

    public org.omg.CORBA.Context ctx() {
        // Not Implemented
        throw new NO_IMPLEMENT();
    }

    public void ctx(org.omg.CORBA.Context ctx) {
        // Not Implemented
        throw new NO_IMPLEMENT();
    }

    /**
     * The Any is added with no name, and add_named_in_arg differs only by passing a name. For
     * example, add_in_arg followed by add_named_in_arg("x") gives a list of two ARG_IN values, the
     * first unnamed and the second named x.
     */
    public org.omg.CORBA.Any add_in_arg() {
        org.omg.CORBA.NVList list = this.arguments();
        org.omg.CORBA.Any any = this.orb.create_any();
        list.add_value(null, any, org.omg.CORBA.ARG_IN.value);
        return any;
    }

    public org.omg.CORBA.Any add_named_in_arg(String name) {
        org.omg.CORBA.NVList list = this.arguments();
        org.omg.CORBA.Any any = this.orb.create_any();
        list.add_value(name, any, org.omg.CORBA.ARG_IN.value);
        return any;
    }

    public org.omg.CORBA.Any add_inout_arg() {
        org.omg.CORBA.NVList list = this.arguments();
        org.omg.CORBA.Any any = this.orb.create_any();
        list.add_value(null, any, org.omg.CORBA.ARG_INOUT.value);
        return any;
    }

    public org.omg.CORBA.Any add_named_inout_arg(String name)
    {
        org.omg.CORBA.NVList list = this.arguments();
        org.omg.CORBA.Any any = this.orb.create_any();
        list.add_value(name, any, org.omg.CORBA.ARG_INOUT.value);
        return any;
    }

    public org.omg.CORBA.Any add_out_arg() {
        org.omg.CORBA.NVList list = this.arguments();
        org.omg.CORBA.Any any = this.orb.create_any();
        list.add_value(null, any, org.omg.CORBA.ARG_OUT.value);
        return any;
    }

    public org.omg.CORBA.Any add_named_out_arg(String name) {
        org.omg.CORBA.NVList list = this.arguments();
        org.omg.CORBA.Any any = this.orb.create_any();
        list.add_value(name, any, org.omg.CORBA.ARG_OUT.value);
        return any;
    }

    /**
     * Only stored here; subclasses read it back through getReturnType.
     */
    public void set_return_type(org.omg.CORBA.TypeCode tc) {
        this.returnType = tc;
    }

    /**
     * Works even before result() has been called, since result() builds the value on demand.
     */
    public org.omg.CORBA.Any return_value() {
        return this.result().value();
    }

    public void send_oneway() {

        // Not Implemented
        throw new NO_IMPLEMENT();
    }

    public void send_deferred() {
        // Not Implemented
        throw new NO_IMPLEMENT();
    }

    public boolean poll_response() {
        // Not Implemented
        throw new NO_IMPLEMENT();
    }

    public void get_response() {
        // Not Implemented
        throw new NO_IMPLEMENT();
    }

    protected org.omg.CORBA.TypeCode getReturnType() {
        return this.returnType;
    }

    protected BrgOrb getOrb() {
        return this.orb;
    }

}
