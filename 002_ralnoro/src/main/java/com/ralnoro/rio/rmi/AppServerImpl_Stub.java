/*
 * Client-side proxy for the AppServer remote interface. Each getXUtil overload packs its two
 * arguments into an Object array, forwards them through the RemoteRef given to the constructor,
 * and casts the remote result to XUtil. Static initializers run when the class loads and look up
 * one reflective Method per overload, filling the shared Class cache fields as they go. If any
 * lookup fails, the class cannot initialize and no call can be made.
 */
package com.ralnoro.rio.rmi;

import java.lang.reflect.Method;
import java.rmi.server.RemoteRef;

public final class AppServerImpl_Stub
    extends java.rmi.server.RemoteStub
    implements java.rmi.Remote, com.ralnoro.rio.AppServer
{
    private static final long serialVersionUID = 2L;

    /**
     * These stay null until the first static initializer that needs the type resolves it; later
     * initializers reuse the cached value, so appServerClass and propertiesClass are looked up by
     * name only once.
     */
    static Class appServerClass;
    static Class dataServiceClass;
    static Class propertiesClass;
    static Class workspaceClass;
    static Class stringClass;

    public AppServerImpl_Stub(RemoteRef ref) {
        super(ref);
    }

    /**
     * Converts a missing class into NoClassDefFoundError, an Error, so it escapes static
     * initializers that catch only NoSuchMethodException.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // implementation of getXUtil(IDataService)
    private static Method $method_getXUtil_0;
    static { try {$method_getXUtil_0 = ((appServerClass != null) ? appServerClass : (appServerClass = classForName("com.ralnoro.rio.AppServer"))).getMethod("getXUtil", new Class[] {((dataServiceClass != null) ? dataServiceClass : (dataServiceClass = classForName("com.ralnoro.iom.SAS.IDataService"))), ((propertiesClass != null) ? propertiesClass : (propertiesClass = classForName("java.util.Properties")))});
} catch (NoSuchMethodException e) {
    // getMethod needs the exact parameter types, here IDataService and Properties. A mismatch with
    // AppServer therefore fails class initialization rather than the first call.
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public com.ralnoro.rio.XUtil getXUtil(com.ralnoro.iom.SAS.IDataService $param_IDataService_1, java.util.Properties $param_Properties_2)
        throws
            java.io.IOException, 
            java.lang.Exception, 
            java.rmi.RemoteException
{
        try {
            // Arguments that are not remote objects are sent by serialized copy. The long passed
            // last must stay paired with this Method if the signature changes.
            Object $result = ref.invoke(this, $method_getXUtil_0, new Object[] {$param_IDataService_1, $param_Properties_2}, -6867500546510261532L);
            return ((com.ralnoro.rio.XUtil) $result);
        } catch (RuntimeException e) {
            // Because the method declares Exception, every failure from invoke is rethrown as it
            // is, and none is wrapped.
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.io.IOException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw e;
        }
    }

    // implementation of getXUtil(IWorkspace)
    private static Method $method_getXUtil_1;
    static { try {$method_getXUtil_1 = ((appServerClass != null) ? appServerClass : (appServerClass = classForName("com.ralnoro.rio.AppServer"))).getMethod("getXUtil", new Class[] {((workspaceClass != null) ? workspaceClass : (workspaceClass = classForName("com.ralnoro.iom.SAS.IWorkspace"))), ((propertiesClass != null) ? propertiesClass : (propertiesClass = classForName("java.util.Properties")))});
} catch (NoSuchMethodException e) {
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public com.ralnoro.rio.XUtil getXUtil(com.ralnoro.iom.SAS.IWorkspace $param_IWorkspace_3, java.util.Properties $param_Properties_4)
        throws
            java.io.IOException, 
            java.lang.Exception, 
            java.rmi.RemoteException
{
        try {
            // Forwards the same way as the IDataService overload; only the Method and the argument
            // types differ.
            Object $result = ref.invoke(this, $method_getXUtil_1, new Object[] {$param_IWorkspace_3, $param_Properties_4}, -8770697148103682519L);
            return ((com.ralnoro.rio.XUtil) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.io.IOException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw e;
        }
    }

    // implementation of getXUtil(String)
    private static Method $method_getXUtil_2;
    static { try {$method_getXUtil_2 = ((appServerClass != null) ? appServerClass : (appServerClass = classForName("com.ralnoro.rio.AppServer"))).getMethod("getXUtil", new Class[] {((stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"))), ((propertiesClass != null) ? propertiesClass : (propertiesClass = classForName("java.util.Properties")))});
} catch (NoSuchMethodException e) {
    throw new NoSuchMethodError("stub class initialization failed");
} }

    public com.ralnoro.rio.XUtil getXUtil(java.lang.String $param_String_5, java.util.Properties $param_Properties_6)
        throws
            java.io.IOException, 
            java.lang.Exception, 
            java.rmi.RemoteException
{
        try {
            // The overload is chosen on the client by the static argument type, and the Method
            // passed here fixes which implementation runs remotely.
            Object $result = ref.invoke(this, $method_getXUtil_2, new Object[] {$param_String_5, $param_Properties_6}, -435399403949881258L);
            return ((com.ralnoro.rio.XUtil) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.io.IOException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw e;
        }
    }
}
