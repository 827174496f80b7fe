package com.ralnoro.iquery.metadata;

import com.ralnoro.iquery.dataretrieval.convenience.ConnectionObjectInterface;
import com.ralnoro.iquery.metadata.business.InformationMap;
import com.ralnoro.iquery.metadata.business.impl.InMemoryInformationMapImpl;
import com.ralnoro.iquery.metadata.physical.SASOlapServer;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryConnection;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryCube;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryOlapSchema;
import com.ralnoro.iquery.metadata.physical.inmemory.InMemoryOlapServer;
import com.ralnoro.iquery.strategies.sas.oma.rolap.ConnectionInformationException;
import com.ralnoro.iquery.strategies.sas.oma.rolap.ROLAPMetadata;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.session.SessionContextInterface;
import com.ralnoro.storage.olap.CubeInterface;
import com.ralnoro.storage.olap.Filter;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.sasmdx.Metadata;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Gives the metadata service. It runs in memory: information maps are built by their callers, and
 * the OLAP server is the one that the ROLAP service of the session's repository names, with the
 * cubes that server holds.
 */
public final class IntelligentQueryMetadataServiceFactory {

	private IntelligentQueryMetadataServiceFactory() {
	}

	public static IntelligentQueryMetadataServiceInterface newService() throws MetadataException {
		return new IntelligentQueryMetadataServiceInterface() {
			public InformationMap newInformationMap(SessionContextInterface session, Locale locale) {
				return InMemoryInformationMapImpl.newInformationMap(this, session);
			}

			/**
			 * The OLAP server of the repository's ROLAP service, labelled with its server context
			 * and holding its OLAP schema, whose cubes are asked of the server. Empty when the
			 * session has no such repository or it names no OLAP server.
			 */
			public List getSoftwareServers(SessionContextInterface session, String repositoryName, List serverClasses) throws MetadataException {
				List servers = new ArrayList();
				try {
					if (!serverClasses.contains(SASOlapServer.class) || session.getUserContext().getRepository(repositoryName) == null)
						return servers;
					ROLAPMetadata rolap = new ROLAPMetadata(session, repositoryName);
					ConnectionObjectInterface olap = rolap.getOLAPConnectionInformation();
					if (olap == null || rolap.getOlapSchemeName() == null)
						return servers;
					InMemoryConnection connection = new InMemoryConnection(olap.getUserName(), olap.getPassword());
					connection.setHostname(olap.getHostName());
					connection.setPort(olap.getPortNumber());
					InMemoryOlapServer server = new InMemoryOlapServer(rolap.getOlapServerName(), connection);
					InMemoryOlapSchema schema = new InMemoryOlapSchema(server, rolap.getOlapSchemeName());
					Filter filter = new Filter();
					filter.setSchemaName(schema.getLabel());
					CubeInterface[] cubes = new Metadata(olap.getHostName(), Integer.parseInt(olap.getPortNumber()), olap.getUserName(),
							olap.getPassword()).getCubes(filter);
					for (int i = 0; i < cubes.length; i++)
						new InMemoryCube(schema, cubes[i].getName());
					servers.add(server);
				} catch (RemoteException | ServiceException | ConnectionInformationException | OLAPException e) {
					throw new MetadataException(e, e.getMessage());
				}
				return servers;
			}
		};
	}
}
