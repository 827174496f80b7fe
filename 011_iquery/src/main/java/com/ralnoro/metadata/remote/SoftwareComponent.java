/*
 * Lists the transformations customised under a software component, with or without a fetch flag.
 */
package com.ralnoro.metadata.remote;

import java.rmi.RemoteException;

/**
 * A software component of the metadata.
 */
public interface SoftwareComponent {

	public AssociationList getCustomizedTransformations() throws RemoteException, MdException;

	public AssociationList getCustomizedTransformations(boolean fetch) throws RemoteException, MdException;
}
