/*
 * Describes a runnable stored process as an entity whose attributes serve as its parameters, along
 * with the logical server it runs on. execute starts a run and returns an ExecutionInterface that
 * reports the run's status, log and errors.
 */
package com.ralnoro.services.storedprocess;

import com.ralnoro.entities.AttributeDescriptorInterface;
import com.ralnoro.entities.EntityInterface;
import com.ralnoro.services.connection.ConnectionInterface;
import com.ralnoro.services.information.metadata.LogicalServerInterface;
import java.rmi.RemoteException;

/**
 * A stored process that can be run: its parameters are its attributes.
 */
public interface StoredProcessInterface extends EntityInterface {

	public AttributeDescriptorInterface[] getParameters() throws RemoteException;

	public LogicalServerInterface getServer() throws RemoteException;

	public ExecutionInterface execute(boolean wait, Object output, boolean keepResults, ConnectionInterface connection) throws ExecutionException, RemoteException;
}
