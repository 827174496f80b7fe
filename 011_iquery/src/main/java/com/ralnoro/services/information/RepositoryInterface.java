/*
 * Describes a repository of the information service by its name and network location (host, port,
 * domain, base) and makes new metadata objects in it. Every call may throw RemoteException.
 */
package com.ralnoro.services.information;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.MetadataInterface;
import java.rmi.RemoteException;

/**
 * A repository of the information service.
 */
public interface RepositoryInterface {

	public String getName() throws RemoteException;

	public String getHost() throws RemoteException;

	public int getPort() throws RemoteException;

	public String getDomain() throws RemoteException;

	public String getBase() throws RemoteException;

	public MetadataInterface newMetadata(String repositorySuffix, String name, String type) throws RemoteException, ServiceException;
}
