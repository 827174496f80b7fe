package com.ralnoro.iquery.metadata;

import com.ralnoro.iquery.metadata.business.InformationMap;
import com.ralnoro.services.session.SessionContextInterface;

import java.util.List;
import java.util.Locale;

/**
 * The service that gives business and physical metadata.
 */
public interface IntelligentQueryMetadataServiceInterface {

	public InformationMap newInformationMap(SessionContextInterface session, Locale locale) throws MetadataException;

	/** The servers of the given classes that the repository holds. */
	public List getSoftwareServers(SessionContextInterface session, String repositoryName, List serverClasses) throws MetadataException;
}
