/*
 * Keeps a user in memory for one session: a changeable name, plus identities and repositories in
 * the order they were added. The list methods are synchronized on this object, so adds and lookups
 * from several threads do not interleave.
 */
package com.ralnoro.services.user;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.RepositoryInterface;
import com.ralnoro.services.session.SessionContextInterface;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A user held in memory: identities by domain and a list of repositories.
 */
public class UserContext implements UserContextInterface {

	private final SessionContextInterface _session;
	private String _name;
	private final List _identities = new ArrayList();
	private final List _repositories = new ArrayList();

	public UserContext(SessionContextInterface session, String name) {
		_session = session;
		_name = name;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public synchronized void addIdentity(UserIdentityInterface identity) {
		_identities.add(identity);
	}

	/**
	 * Returns the first identity whose domain equals the argument, so an earlier identity for the
	 * same domain wins. A null domain always yields null.
	 */
	public synchronized UserIdentityInterface getIdentityByDomain(String domain) {
		for (Iterator i = _identities.iterator(); i.hasNext();) {
			UserIdentityInterface identity = (UserIdentityInterface) i.next();
			if (domain != null && domain.equals(identity.getDomain()))
				return identity;
		}
		return null;
	}

	public synchronized void addRepository(RepositoryInterface repository) {
		_repositories.add(repository);
	}

	public synchronized List getRepositories() {
		// Returns a copy, so callers can iterate or change it without holding the lock and without
		// touching this context's list.
		return new ArrayList(_repositories);
	}

	/** The repository of that name, or null. */
	public synchronized RepositoryInterface getRepository(String name) throws RemoteException, ServiceException {
		for (Iterator i = _repositories.iterator(); i.hasNext();) {
			RepositoryInterface r = (RepositoryInterface) i.next();
			if (r.getName().equals(name))
				return r;
		}
		return null;
	}

	public SessionContextInterface getSessionContext() {
		return _session;
	}
}
