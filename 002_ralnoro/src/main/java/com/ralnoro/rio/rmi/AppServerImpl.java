/*
 * Starts an RMI server exposing one remote object whose getXUtil overloads each build an
 * RMIUtilImpl from a URI string, an IWorkspace or an IDataService, plus Properties. The
 * constructor stores the command-line host and port in static fields, and main then reads them to
 * form the bind name, so construction must come before binding; for example, arguments localhost
 * 2000 give //localhost:2000/AppServer.
 */
package com.ralnoro.rio.rmi;

import com.ralnoro.iom.SAS.IDataService;
import com.ralnoro.iom.SAS.IWorkspace;
import com.ralnoro.rio.AppServer;
import com.ralnoro.rio.XUtil;

import java.io.IOException;
import java.rmi.Naming;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Properties;

public class AppServerImpl extends UnicastRemoteObject
    implements Remote, AppServer {

    private static String host = "appserver.example";
    private static int    port = 1099;

    /**
     * The UnicastRemoteObject super constructor exports the object before the argument check runs.
     * A non-numeric port makes parseInt throw NumberFormatException, which main turns into exit
     * status 1.
     */
    public AppServerImpl(String args[])
        throws java.rmi.RemoteException {
            if (args.length < 2) {
                System.err.println("Usage: AppServerImpl <host> <port>");
                System.exit(1);
            }
            host = args[0];
            port = Integer.parseInt(args[1]);
    }

    public XUtil getXUtil(String uri, Properties props) 
        throws RemoteException, IOException, Exception {
        return new RMIUtilImpl(uri, props);
    }

    public XUtil getXUtil(IWorkspace ws, Properties props) 
    throws RemoteException, IOException, Exception 
    {
	return new RMIUtilImpl(ws, props);
    }

    public XUtil getXUtil(IDataService svc, Properties props) 
    throws RemoteException, IOException, Exception 
    {
	return new RMIUtilImpl(svc, props);
    }

    public static void main(String [] args) {
        AppServerImpl appServer = null;
        try {
            appServer = new AppServerImpl(args);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
        try {
            // If binding into an existing registry fails for any reason, a registry is created on
            // the port and host address in this JVM and the bind is retried once. A second failure exits with
            // status 1.
            Naming.rebind("//" + host + ":" + port + "/AppServer", appServer);
        } catch (Exception e) {
            try {
                System.out.println("creating registry ...");
                // A backlog of 0 makes ServerSocket use its default queue length, and binding to
                // the resolved host limits the registry to that one address.
                LocateRegistry.createRegistry(port, null, p -> new java.net.ServerSocket(p, 0, java.net.InetAddress.getByName(host)));
                Naming.rebind("//" + host + ":" + port + "/AppServer",
                          appServer);
            } catch (Exception e2) {
                e2.printStackTrace();
                System.exit(1);
            }
        }
        // main returns here, while the exported object keeps the RMI runtime serving calls.
        System.out.println("waiting for clients...");
    }
}
