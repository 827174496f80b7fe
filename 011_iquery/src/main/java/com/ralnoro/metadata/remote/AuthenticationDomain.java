package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

/**
 * An authentication domain of the metadata.
 */
public interface AuthenticationDomain {

	public AssociationList getLogins() throws RemoteException, MdException;
}
