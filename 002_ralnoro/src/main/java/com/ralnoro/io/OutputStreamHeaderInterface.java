package com.ralnoro.io;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;

/** Sets the meta data (headers) of a stream before it is written, reachable over RMI. */
public interface OutputStreamHeaderInterface extends Remote {

    void setHeader(String name, String value) throws IOException, IllegalStateException, RemoteException;

    void setHeaders(Map headers) throws IOException, IllegalStateException, RemoteException;
}
