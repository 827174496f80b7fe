package com.ralnoro.entities;

import java.rmi.RemoteException;

/**
 * The attribute descriptors of an entity.
 */
public interface AttributeGroupInterface {

	public AttributeDescriptorInterface[] getAttributeDescriptors(boolean includeHidden) throws RemoteException;
}
