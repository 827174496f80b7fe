package com.ralnoro.iquery.metadata;

import com.ralnoro.iquery.metadata.business.InformationMap;
import com.ralnoro.iquery.metadata.business.impl.InMemoryInformationMapImpl;
import com.ralnoro.iquery.metadata.physical.SoftwareServer;
import com.ralnoro.services.session.SessionContextInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Gives the metadata service. It runs in memory: information maps are built by their callers, and
 * servers are those registered with {@link #registerSoftwareServer}.
 */
public final class IntelligentQueryMetadataServiceFactory {

	private static final List _servers = new ArrayList();

	private IntelligentQueryMetadataServiceFactory() {
	}

	/** Makes a server known to the services, for getSoftwareServers. */
	public static synchronized void registerSoftwareServer(SoftwareServer server) {
		_servers.add(server);
	}

	public static IntelligentQueryMetadataServiceInterface newService() throws MetadataException {
		return new IntelligentQueryMetadataServiceInterface() {
			public InformationMap newInformationMap(SessionContextInterface session, Locale locale) {
				return InMemoryInformationMapImpl.newInformationMap(this, session);
			}

			public List getSoftwareServers(SessionContextInterface session, String repositoryName, List serverClasses) {
				List result = new ArrayList();
				synchronized (IntelligentQueryMetadataServiceFactory.class) {
					for (Iterator i = _servers.iterator(); i.hasNext();) {
						Object server = i.next();
						for (Iterator c = serverClasses.iterator(); c.hasNext();) {
							if (((Class) c.next()).isInstance(server)) {
								result.add(server);
								break;
							}
						}
					}
				}
				return result;
			}
		};
	}
}
