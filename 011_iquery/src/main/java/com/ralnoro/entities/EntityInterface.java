package com.ralnoro.entities;

import java.rmi.RemoteException;

/**
 * An object whose state is a set of named attributes.
 */
public interface EntityInterface {

	public Object getAttribute(String name) throws RemoteException;

	public Object getAttribute(String name, Object defaultValue) throws RemoteException;

	public void setAttribute(String name, Object value) throws RemoteException, AttributeSetException;

	public AttributeDescriptorInterface getAttributeDescriptor(String name) throws RemoteException;

	public AttributeDescriptorInterface[] getAttributeDescriptors() throws RemoteException;

	public String[] listAttributeNames() throws RemoteException;

	public AttributeGroupInterface getAttributeGroup() throws RemoteException;
}
