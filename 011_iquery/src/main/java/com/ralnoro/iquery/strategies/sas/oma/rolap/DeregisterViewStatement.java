package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.physical.SASLibrary;

import java.text.MessageFormat;

/**
 * Builds language code that undoes RegisterViewStatement: it writes a DeleteMetadata request for the
 * "Rolapview" library of the libref to the file "request.xml" and submits it with PROC METADATA.
 */
public class DeregisterViewStatement extends SASStatementAbstract {

	private SASLibrary _owningDataBase;

	/**
	 * As in RegisterViewStatement, every single quote is written twice for MessageFormat. {0} is the
	 * libref, {1} the repository ID, {2} to {5} host, port, user and password.
	 */
	protected static final String deregisterViewTemplate = "\n/* deregister the view from OMR */\n\n   filename request \"request.xml\";\n   filename response \"output.xml\";\n\n   data _null_;\n      file request lrecl=256;\n      put ''<DeleteMetadata>'';\n      put '' <Metadata><SASLibrary Name=\"Rolapview\" Libref=\"{0}\"/></Metadata>'';\n      put '' <Reposid>{1}</Reposid>'';\n      put '' <Ns>SAS</Ns>'';\n      put '' <Flags>268435456</Flags><Options/>'';\n      put ''</DeleteMetadata>'';\n   run;\n\nproc METADATA\n\n    server=\"{2}\"\n    port={3}\n    userid=\"{4}\"\n    password=\"{5}\"\n    in=request\n    out=response;\nrun;";

	private ROLAPFactoryInterface _rolapFactory;

	public void setROLAPFactory(ROLAPFactoryInterface rolapFactory) {
		_rolapFactory = rolapFactory;
	}

	protected String generateLanguageSource() throws GenerationException {
		String userId;
		String secret;
		String port;
		String host;
		String repositoryID;
		String libref;
		try {
			userId = getConnections().getOMRConnectionInformation().getUserName();
			secret = getConnections().getOMRConnectionInformation().getPassword();
			port = getConnections().getOMRConnectionInformation().getPortNumber();
			host = getConnections().getOMRConnectionInformation().getHostName();
			repositoryID = getConnections().getRepositoryID();
		} catch (ConnectionInformationException e) {
			throw new GenerationException(e, "Could not connect to metadata server!");
		}
		try {
			libref = getOwningDataBase().getLibref().toUpperCase();
		} catch (MetadataException e) {
			throw new GenerationException(e, "Could not access libref!");
		}
		return MessageFormat.format(deregisterViewTemplate,
				new Object[] { libref, repositoryID, host, port, userId, secret });
	}

	public SASLibrary getOwningDataBase() {
		return _owningDataBase;
	}

	public void setOwningDataBase(SASLibrary owningDataBase) {
		_owningDataBase = owningDataBase;
	}
}
