package com.ralnoro.services.user;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.RepositoryInterface;
import com.ralnoro.services.session.SessionContextInterface;

import java.rmi.RemoteException;
import java.util.List;

/**
 * A user: a name, identities (one per authentication domain) and repositories.
 */
public interface UserContextInterface {

	public void setName(String name) throws RemoteException;

	public void addIdentity(UserIdentityInterface identity) throws RemoteException;

	/** The identity of the domain, or null. */
	public UserIdentityInterface getIdentityByDomain(String domain) throws RemoteException;

	public List getRepositories() throws RemoteException;

	public RepositoryInterface getRepository(String name) throws RemoteException, ServiceException;

	public SessionContextInterface getSessionContext() throws RemoteException;
}
