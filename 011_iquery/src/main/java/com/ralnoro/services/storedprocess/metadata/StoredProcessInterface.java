/*
 * Describes a stored process as recorded in metadata: an entity key, and a factory that builds a
 * service object for a given session.
 */
package com.ralnoro.services.storedprocess.metadata;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.session.SessionContextInterface;
import java.rmi.RemoteException;

/**
 * A stored process as the metadata describes it.
 */
public interface StoredProcessInterface {

	public String getEntityKey() throws RemoteException, ServiceException;

	public Object newServiceObject(SessionContextInterface session) throws RemoteException, ServiceException;
}
