/*
 * Wraps a metadata logical server as an information-service OMRLogicalServer, keeping the server
 * itself as its repository entity.
 */
package com.ralnoro.services.information;

import com.ralnoro.metadata.remote.LogicalServer;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.information.metadata.MetadataInterface;
import com.ralnoro.services.information.metadata.OMRLogicalServer;

import java.rmi.RemoteException;

/**
 * Turns objects of the metadata into objects of the information service.
 */
public class Factory {

	/** A logical server becomes an {@link OMRLogicalServer} of the same name. */
	public MetadataInterface process(final LogicalServer server) throws RemoteException, ServiceException {
		// The name is read once here, so the wrapper keeps returning this value even if the
		// server's name changes later.
		final String name = server.getName();
		return new OMRLogicalServer() {
			private OMIRepositoryInterface _repository;
			private String _description;

			public void setRepository(OMIRepositoryInterface repository) {
				_repository = repository;
			}

			public String getName() {
				return name;
			}

			public void setDescription(String description) {
				_description = description;
			}

			public Object getRepositoryEntity() {
				return server;
			}

			// update writes nothing; it only throws when setRepository has not been given a
			// repository.
			public void update() throws ServiceException {
				if (_repository == null)
					throw new ServiceException("The logical server " + name + " is in no repository.");
			}
		};
	}
}
