package com.ralnoro.iquery.metadata.business;

import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.PathUrl;

import java.rmi.RemoteException;

/**
 * What names an information map, and where it is stored.
 */
public interface BriefInformationMap {

	public String getID();

	/** The location of the map in its repository. */
	public PathUrl getPathUrl() throws RemoteException, ServiceException;
}
