package com.ralnoro.iquery.metadata;

import com.ralnoro.iquery.metadata.business.InformationMap;
import com.ralnoro.iquery.metadata.business.impl.InMemoryInformationMapImpl;
import com.ralnoro.services.session.SessionContextInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Gives the metadata service. It runs in memory: information maps are built by their callers, and
 * it knows no servers of its own.
 */
public final class IntelligentQueryMetadataServiceFactory {

	private IntelligentQueryMetadataServiceFactory() {
	}

	public static IntelligentQueryMetadataServiceInterface newService() throws MetadataException {
		return new IntelligentQueryMetadataServiceInterface() {
			public InformationMap newInformationMap(SessionContextInterface session, Locale locale) {
				return InMemoryInformationMapImpl.newInformationMap(this, session);
			}

			public List getSoftwareServers(SessionContextInterface session, String repositoryName, List serverClasses) {
				return new ArrayList();
			}
		};
	}
}
