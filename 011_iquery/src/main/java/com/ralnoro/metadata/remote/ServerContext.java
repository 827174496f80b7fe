package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

/**
 * A server context of the metadata.
 */
public interface ServerContext {

	public String getName() throws RemoteException, MdException;

	public AssociationList getDataPackages(boolean fetch) throws RemoteException, MdException;
}
