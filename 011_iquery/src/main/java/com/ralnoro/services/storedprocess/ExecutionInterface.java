package com.ralnoro.services.storedprocess;

import com.ralnoro.services.TransportException;
import java.rmi.RemoteException;

/**
 * A run of a stored process: its state, log and errors.
 */
public interface ExecutionInterface {

	public String readSASLog(int firstLine, int count) throws TransportException, RemoteException;

	public int getSASConditionCode() throws RemoteException;

	public int getStatus() throws RemoteException;

	public ExecutionException[] getExceptions() throws RemoteException;
}
