package com.ralnoro.entities;

import java.rmi.RemoteException;

/**
 * A group of attribute descriptors.
 */
public interface AttributeGroupInterface {

	/**
	 * Returns the descriptors of the group; with includeAll false only those of its own
	 * attributes, with true also those of the groups it extends.
	 */
	public AttributeDescriptorInterface[] getAttributeDescriptors(boolean includeAll) throws RemoteException;
}
