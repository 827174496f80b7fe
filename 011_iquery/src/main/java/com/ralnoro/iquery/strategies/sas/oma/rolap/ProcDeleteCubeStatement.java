/*
 * Builds a complete PROC OLAP delete-cube step for the cube named by getCubeName(), with METASVR
 * options read from getConnections(). The step carries its own run;, so it runs without any other
 * statement.
 */
package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.generation2.GenerationException;

import java.text.MessageFormat;

public class ProcDeleteCubeStatement
    extends SASStatementAbstract {

	private ROLAPFactoryInterface _rolapFactory;

	/**
	 * The arguments fill {0} cube, {1} path, {2} host, {3} port, {4} user, {5} password, {6}
	 * repository and {7} OLAP server, in the order passed below.
	 */
	protected static final String deleteTemplate =
		"proc olap delete cube={0} path=\"{1}\";\n" +
			"METASVR HOST=\"{2}\" PORT={3} PROTOCOL=BRIDGE USERID=\"{4}\" PW=\"{5}\" REPOSITORY=\"{6}\" OLAP_SERVER=\"{7}\"; run;\n";

	public ProcDeleteCubeStatement() {
		super();
	}
	protected String generateLanguageSource() throws GenerationException {
		String path = null;
		String host = null;
		String pw = null;
		String port = null;
		String userId = null;
		String repository = null;
		String olapServer = null;
		// Both failure types are rewrapped with the same message, so only the cause chain tells
		// them apart.
		try {
			port = getConnections().getOMRConnectionInformation().getPortNumber();
			userId = getConnections().getOMRConnectionInformation().getUserName();
			pw = getConnections().getOMRConnectionInformation().getPassword();
			host = getConnections().getOMRConnectionInformation().getHostName();
			path = getConnections().getOlapDataPath();
			olapServer = getConnections().getOlapSchemeName();
			repository = getConnections().getRepositoryName();
		} catch (ConnectionInformationException ex) {
			throw new GenerationException(ex, "Could not connect to metadata server!");
		} catch (GenerationException ex) {
			throw new GenerationException(ex, "Could not connect to metadata server!");
		}
		return MessageFormat.format(
			deleteTemplate,
			getCubeName(),
			path,
			host,
			port,
			userId,
			pw,
			repository,
			olapServer);
	}

	public void setRolapFactory(ROLAPFactoryInterface rolapFactory) {
		_rolapFactory = rolapFactory;
	}
}
