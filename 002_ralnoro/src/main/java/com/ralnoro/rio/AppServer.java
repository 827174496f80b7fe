package com.ralnoro.rio;

import com.ralnoro.iom.SAS.IDataService;
import com.ralnoro.iom.SAS.IWorkspace;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

/** RMI application server: hands out an XUtil that reads and writes rows for the driver. */
public interface AppServer extends Remote {
    public XUtil getXUtil(String uri, Properties props) throws RemoteException, IOException, Exception;
    public XUtil getXUtil(IWorkspace ws, Properties props) throws RemoteException, IOException, Exception;
    public XUtil getXUtil(IDataService svc, Properties props) throws RemoteException, IOException, Exception;
}
