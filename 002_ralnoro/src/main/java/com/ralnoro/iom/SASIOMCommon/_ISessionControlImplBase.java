/*
 * Serves the ISessionControl interface through the CORBA Dynamic Skeleton Interface. It has a
 * single operation, Kill, whose one IDL long argument is declared, unmarshalled by r.arguments,
 * read as a Java int and handed to the subclass's Kill. A GenericError raised by Kill is returned
 * to the caller as the reply's user exception.
 */
package com.ralnoro.iom.SASIOMCommon;

abstract public class _ISessionControlImplBase extends org.omg.CORBA.DynamicImplementation implements com.ralnoro.iom.SASIOMCommon.ISessionControl
{
    // Constructor
    public _ISessionControlImplBase() {
        super();
    }

    // Type strings for this class and its superclases
    private static final String _type_ids[] = {
        com.ralnoro.iom.SASIOMCommon.ISessionControlHelper.id()
    };

    public String[] _ids() { return _type_ids; }

    private static java.util.Hashtable _methods = new java.util.Hashtable();
    static
    {
        _methods.put("Kill", new java.lang.Integer(0));
    }

    // DSI Dispatch call
    public void invoke(org.omg.CORBA.ServerRequest r)
    {
        java.lang.Integer _opIndex = (java.lang.Integer) _methods.get( r.operation() );
        if (_opIndex == null)
        {
            throw new org.omg.CORBA.BAD_OPERATION(r.operation());
        }
        switch (_opIndex.intValue())
        {
            // operation Kill(in long extremeKillTimer)
            case 0: // Kill
            {
                org.omg.CORBA.NVList _list = _orb().create_list(0);
                org.omg.CORBA.Any _extremeKillTimer = _orb().create_any();
                // tk_long is the 32-bit IDL long, which is why extract_long below yields a Java
                // int.
                _extremeKillTimer.type(_orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
                _list.add_value("extremeKillTimer", _extremeKillTimer, org.omg.CORBA.ARG_IN.value);
                r.arguments(_list);

                int extremeKillTimer = _extremeKillTimer.extract_long();
                java.lang.Object _OBJ = this;
                try
                {
                    ((com.ralnoro.iom.SASIOMCommon._ISessionControlImplBase) _OBJ).Kill(extremeKillTimer);
                }
                catch (com.ralnoro.iom.SASIOMDefs.GenericError _exc)
                {
                    org.omg.CORBA.Any _any = _orb().create_any();
                    com.ralnoro.iom.SASIOMDefs.GenericErrorHelper.insert(_any, _exc);
                    // On error no result is set; on success the operation returns nothing, so no
                    // result is set either.
                    r.set_exception(_any);
                    break;
                }
                break;
            }

            default:
                break;
        }
    }
}
