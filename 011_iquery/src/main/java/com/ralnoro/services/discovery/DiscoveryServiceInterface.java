package com.ralnoro.services.discovery;

import com.ralnoro.services.ServiceException;

import java.rmi.RemoteException;

/**
 * Finds the deployed services.
 */
public interface DiscoveryServiceInterface {

	/** The first deployed service that matches the template, or null. */
	public Object findService(ServiceTemplate template) throws RemoteException, ServiceException;
}
