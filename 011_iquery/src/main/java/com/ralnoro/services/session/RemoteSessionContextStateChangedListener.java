package com.ralnoro.services.session;

import java.rmi.RemoteException;

/**
 * Told when a session's state changes.
 */
public interface RemoteSessionContextStateChangedListener {

	public void contextStateChanged(SessionContextStateChangedEvent event) throws RemoteException;
}
