/*
 * Remote interface for querying a stream's headers: character and content encoding, content type,
 * single header values read as a date or an int with a caller default, and the whole header map.
 * Every method declares RemoteException, as RMI requires.
 */
package com.ralnoro.io;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;

/** The meta data (headers) of a stream being read, reachable over RMI. */
public interface InputStreamHeaderInterface extends Remote {

    String getCharacterEncoding() throws IOException, RemoteException;

    String getContentEncoding() throws IOException, RemoteException;

    String getContentType() throws IOException, RemoteException;

    long getHeaderFieldDate(String name, long Default) throws IOException, RemoteException;

    int getHeaderFieldInt(String name, int Default) throws IOException, RemoteException;

    Map getHeaders() throws IOException, RemoteException;

    boolean headerAvailable() throws RemoteException;
}
