package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

/**
 * A document object of the metadata: a URI.
 */
public interface Document {

	public String getName() throws RemoteException;

	public String getURI() throws RemoteException;

	public void setURI(String uri) throws RemoteException, MdException;

	public void updateMetadataAll() throws RemoteException, MdException;
}
