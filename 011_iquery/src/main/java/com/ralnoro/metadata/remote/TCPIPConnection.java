/*
 * Gives the host and port at which a server is reached, and the authentication domain whose logins
 * are used to log on.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

/**
 * A TCP/IP connection of the metadata.
 */
public interface TCPIPConnection {

	public String getHostName() throws RemoteException, MdException;

	public int getPort() throws RemoteException, MdException;

	public AuthenticationDomain getDomain() throws RemoteException, MdException;
}
