package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

/**
 * A logical server of the metadata: the name under which a server's connections are found.
 */
public interface LogicalServer {

	public String getName() throws RemoteException;

	public String getRepositoryID() throws RemoteException;

	public String getClassIdentifier() throws RemoteException;

	public AssociationList getUsingComponents() throws RemoteException, MdException;

	public AssociationList getUsedByComponents(boolean fetch) throws RemoteException, MdException;
}
