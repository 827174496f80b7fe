package com.ralnoro.services.information.metadata;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.OMIRepositoryInterface;
import java.rmi.RemoteException;

/**
 * A logical server of a metadata server repository.
 */
public interface OMRLogicalServer extends LogicalServerInterface {

	public void setRepository(OMIRepositoryInterface repository) throws RemoteException, ServiceException;
}
