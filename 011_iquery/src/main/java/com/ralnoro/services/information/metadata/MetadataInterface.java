package com.ralnoro.services.information.metadata;

import com.ralnoro.services.ServiceException;
import java.rmi.RemoteException;

/**
 * An object of a repository, seen through the information service.
 */
public interface MetadataInterface {

	public String getName() throws RemoteException, ServiceException;

	public void setDescription(String description) throws RemoteException, ServiceException;

	public Object getRepositoryEntity() throws RemoteException;

	public void update() throws RemoteException, ServiceException;
}
