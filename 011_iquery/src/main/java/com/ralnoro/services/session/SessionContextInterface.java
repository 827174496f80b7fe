package com.ralnoro.services.session;

import com.ralnoro.services.user.UserContextInterface;

import java.rmi.RemoteException;

/**
 * A user's session: attributes by name, and the user's context.
 */
public interface SessionContextInterface {

	public Object getAttribute(String name) throws RemoteException;

	public void setAttribute(String name, Object value) throws RemoteException;

	public UserContextInterface getUserContext() throws RemoteException;
}
