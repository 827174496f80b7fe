/*
 * Names a transformation, sets its description, lists its documents and source objects, and writes
 * it back with updateMetadataAll.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

/**
 * A transformation object of the metadata.
 */
public interface Transformation {

	public String getName() throws RemoteException, MdException;

	public void setDesc(String description) throws RemoteException, MdException;

	public AssociationList getDocuments() throws RemoteException, MdException;

	public AssociationList getTransformationSources(boolean fetch) throws RemoteException, MdException;

	public void updateMetadataAll() throws RemoteException, MdException;
}
