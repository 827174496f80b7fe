/*
 * Supplies connection objects for the OMR, OLAP and IOM servers, plus the OLAP schema, server and
 * data path and the repository ID and name; any call may throw ConnectionInformationException.
 * ROLAPMetadata and ROLAPMetadataCache both serve as implementations.
 */
package com.ralnoro.iquery.dataretrieval.convenience;

import com.ralnoro.iquery.strategies.sas.oma.rolap.ConnectionInformationException;

public interface MetadataConnectionInterface {
		
		public ConnectionObjectInterface getOMRConnectionInformation() throws ConnectionInformationException;
		public ConnectionObjectInterface getOLAPConnectionInformation() throws ConnectionInformationException;
		public ConnectionObjectInterface getIOMConnectionInformation() throws ConnectionInformationException;
		public String getOlapSchemeName() throws ConnectionInformationException;
		public String getOlapServerName() throws ConnectionInformationException;
		public String getOlapDataPath() throws ConnectionInformationException;
		public String getRepositoryID() throws ConnectionInformationException;
		public String getRepositoryName() throws ConnectionInformationException;			

}
