/*
 * Holds connection details for the metadata, OLAP and IOM servers, plus the OLAP and repository
 * names, as plain fields behind MetadataConnectionInterface. Each setter stores the given
 * reference as is, and the matching getter returns it with no validation, so a field never set
 * reads as null. The getters declare ConnectionInformationException, but none of them throws it
 * here.
 */
package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.dataretrieval.convenience.ConnectionObjectInterface;

public class ROLAPMetadataCache implements com.ralnoro.iquery.dataretrieval.convenience.MetadataConnectionInterface {
   /**
    * The fields are package-private with no initializer, so they start as null, and other classes
    * in this package can read or write them directly without going through the setters.
    */
   ConnectionObjectInterface _OMRConnectionInformation;
   ConnectionObjectInterface _OLAPConnectionInformation;
   ConnectionObjectInterface _IOMConnectionInformation;
   String _OlapSchemeName;
   String _OlapServerName;
   String _OlapDataPath;
   String _repositoryName;
   String _repositoryID;


	/**
	 * This routine returns the cached connection information for the metadata server.
	 */
	public ConnectionObjectInterface getOMRConnectionInformation() throws ConnectionInformationException {
		return _OMRConnectionInformation;
	}
	/**
	 * This routine returns the cached connection information for the OLAP server.
	 */
	public ConnectionObjectInterface getOLAPConnectionInformation() throws ConnectionInformationException {
		return _OLAPConnectionInformation;
	}

	/**
	 * This routine returns the cached connection information for the IOM server.
	 */
	public ConnectionObjectInterface getIOMConnectionInformation() throws ConnectionInformationException {
		return _IOMConnectionInformation;
	}

	public String getOlapSchemeName() throws ConnectionInformationException {
		return _OlapSchemeName;
	}

	public String getOlapServerName() throws ConnectionInformationException {
		return _OlapServerName;
	}

	public String getOlapDataPath() throws ConnectionInformationException {
		return _OlapDataPath;
	}

	public void setIOMConnectionInformation(ConnectionObjectInterface connectionInformation) {
		_IOMConnectionInformation = connectionInformation;
	}

	public void setOLAPConnectionInformation(ConnectionObjectInterface connectionInformation) {
		_OLAPConnectionInformation = connectionInformation;
	}

	public void setOMRConnectionInformation(ConnectionObjectInterface connectionInformation) {
		_OMRConnectionInformation = connectionInformation;
	}

	public void setOlapDataPath(String path) {
    _OlapDataPath = path;
  }

  public void setOlapSchemeName(String schemeName) {
    _OlapSchemeName = schemeName;
  }

  public void setOlapServerName(String serverName) {
    _OlapServerName = serverName;
  }
	public void setRepositoryID(String repositoryID) {
	    _repositoryID = repositoryID;
	  }

	/**
	 * The parameter has the same name as the field, so this. is required; without it the
	 * assignment would only change the parameter, and the field would stay null.
	 */
	public void setRepositoryName(String _repositoryName) {
		this._repositoryName = _repositoryName;
	}

	public String getRepositoryID() throws ConnectionInformationException {
		return _repositoryID;
	}

	public String getRepositoryName() throws ConnectionInformationException {
		return _repositoryName;
	}
}
