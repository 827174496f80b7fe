/*
 * Adds to a repository a default repository id and a search by Filter; both calls can fail
 * remotely or in the service.
 */
package com.ralnoro.services.information;

import com.ralnoro.services.ServiceException;
import java.rmi.RemoteException;
import java.util.List;

/**
 * A metadata server repository.
 */
public interface OMIRepositoryInterface extends RepositoryInterface {

	public String getDefaultRepositoryId() throws RemoteException, ServiceException;

	public List search(Filter filter) throws RemoteException, ServiceException;
}
