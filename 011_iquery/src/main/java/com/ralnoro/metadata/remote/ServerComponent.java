package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

/**
 * A server of the metadata.
 */
public interface ServerComponent {

	public AssociationList getSourceConnections() throws RemoteException, MdException;
}
