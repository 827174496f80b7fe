package com.ralnoro.entities;

import java.rmi.RemoteException;

/**
 * An object that holds named attributes, each described by an attribute descriptor. Reading or
 * describing a name the entity does not hold throws java.util.NoSuchElementException.
 */
public interface EntityInterface {

	public Object getAttribute(String name) throws RemoteException;

	/** Returns the attribute, or defaultValue when its value is null. */
	public Object getAttribute(String name, Object defaultValue) throws RemoteException;

	public void setAttribute(String name, Object value) throws RemoteException, AttributeSetException;

	public String[] listAttributeNames() throws RemoteException;

	public AttributeDescriptorInterface getAttributeDescriptor(String name) throws RemoteException;

	public AttributeDescriptorInterface[] getAttributeDescriptors() throws RemoteException;

	/** Returns the group of attributes this entity holds. */
	public AttributeGroupInterface getAttributeGroup() throws RemoteException;
}
