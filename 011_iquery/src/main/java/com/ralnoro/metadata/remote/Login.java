package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

/**
 * A login of an authentication domain.
 */
public interface Login {

	public String getUserID() throws RemoteException, MdException;

	public String getPassword() throws RemoteException, MdException;
}
