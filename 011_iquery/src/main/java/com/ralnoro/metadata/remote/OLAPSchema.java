package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

/**
 * An OLAP schema object of the metadata.
 */
public interface OLAPSchema {

	public String getName() throws RemoteException, MdException;
}
