package com.ralnoro.iquery.dataretrieval.convenience.olap;

import com.ralnoro.iquery.dataretrieval.DataRetrievalException;
import com.ralnoro.iquery.dataretrieval.QueryConnector;
import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataretrieval.convenience.ByGroupDataExtractor;
import com.ralnoro.iquery.dataretrieval.convenience.ByGroupRowData;
import com.ralnoro.iquery.dataretrieval.convenience.MetadataConnectionInterface;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataItemActionType;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.DataSelectionFactory;
import com.ralnoro.iquery.metadata.business.DataSourceCube;
import com.ralnoro.iquery.metadata.business.InformationMap;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.metadata.business.impl.DataSelectionImpl;
import com.ralnoro.iquery.metadata.physical.Cube;
import com.ralnoro.iquery.metadata.physical.OlapSchema;
import com.ralnoro.iquery.metadata.physical.SASOlapServer;
import com.ralnoro.iquery.strategies.sas.oma.relational.CompositeAbstractFactory;
import com.ralnoro.iquery.strategies.sas.oma.rolap.ConnectionInformationException;
import com.ralnoro.iquery.strategies.sas.oma.rolap.ROLAPCleanUp;
import com.ralnoro.iquery.strategies.sas.oma.rolap.ROLAPCleanupListener;
import com.ralnoro.iquery.strategies.sas.oma.rolap.ROLAPFactoryInterface;
import com.ralnoro.iquery.strategies.sas.oma.rolap.RolapCreateCubeComposite;
import com.ralnoro.iquery.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

/**
 * Static helpers that build, register, delete and look up ROLAP cubes. Every call makes its own
 * CubeManipulationUtility, so no connection state carries over from one call to the next.
 */
public class OlapUtility  {

  /**
   * Key for the cleanup listener in a selection's strategy properties. Attach, extract and detach
   * must all use this same key.
   */
  private final static String ROLAP_CLEANUP_LISTENER = "ROLAP_CLEANUP_LISTENER";
  
	/**
	 * Generate n explicit cube. 
	 * 
	 * @param dataSelection The selection to be used as the basis for cube generation. 
	 * @param metadataConnectionInterface The connection information object.
	 * @param cubeName Not used; the generated cube name is returned.
	 * @param retrievalPolicy The retrieval policy.
	 * @return The name of the cube who's generation has been initiated.
	 * @throws GenerationException
	 */
	public static synchronized String generateCubeExplicit(
		DataSelection dataSelection,
		MetadataConnectionInterface metadataConnectionInterface,
		String cubeName,
		RetrievalPolicy retrievalPolicy) throws GenerationException {
		// The method is static synchronized, so generation and deletion through these entry points
		// run one at a time across all threads.
		CubeManipulationUtility cubeManipulationUtility = new CubeManipulationUtility();
		cubeManipulationUtility.setConnections(metadataConnectionInterface);
		String name = cubeManipulationUtility.generateCube(dataSelection, true, retrievalPolicy);

		// Registration happens only after generateCube returns a name. If generation throws,
		// nothing is registered for cleanup.
		ROLAPCleanUp.registerCube(
			name,
			dataSelection,
			cubeManipulationUtility.retrieveConnections(dataSelection));

		return name;
	}

	/**
	 * Generate an implicit cube using the given <code>retrievalPolicy</code>
	 * 
	 * @param dataSelection The selection to be used as the basis for cube generation. 
	 * @param metadataConnectionInterface The connection information object.
	 * @param cubeName Not used; the generated cube name is returned.
	 * @param retrievalPolicy The retrieval policy.
	 * @return The name of the cube who's generation has been initiated.
	 * @throws GenerationException
	 */
	public static synchronized String generateCubeImplicit(
		DataSelection dataSelection,
		MetadataConnectionInterface metadataConnectionInterface,
		String cubeName,
		RetrievalPolicy retrievalPolicy) throws GenerationException {
		CubeManipulationUtility cubeManipulationUtility = new CubeManipulationUtility();
		cubeManipulationUtility.setConnections(metadataConnectionInterface);
		String name = cubeManipulationUtility.generateCube(dataSelection, false, retrievalPolicy);

		ROLAPCleanUp.registerCube(
			name,
			dataSelection,
			cubeManipulationUtility.retrieveConnections(dataSelection));


		return name;
	}

	/**
	 * Generate an implicit cube using the given <code>retrievalPolicy</code>.  This method allows 
	 * an additional {@link DataSelection} to be passed in for reasons like including additional DataItems or 
	 * properties in the cube. Additionally, using this method, connection information will be extracted 
	 * from the <code>dataSelection</code> for cleanup purposes.
	 * 
	 * @param dataSelection The selection of the items to be cleaned up by the garbage collector.
	 * @param cloneSelection The selection to be used as the basis for cube generation. 
	 * @param metadataConnectionInterface The connection information object.
	 * @param cubeName Not used; the generated cube name is returned.
	 * @param retrievalPolicy The retrieval policy.
	 * @return The name of the cube who's generation has been initiated.
	 * @throws GenerationException
	 */
	public static synchronized String generateCubeImplicitWithCloneDataSelection(
		DataSelection dataSelection,
		DataSelection cloneSelection,
		MetadataConnectionInterface metadataConnectionInterface,
		String cubeName,
		RetrievalPolicy retrievalPolicy) throws GenerationException {
		// The cube is built from cloneSelection, but cleanup is registered against dataSelection
		// and its connections.
		return generateCube(
			dataSelection,
			cloneSelection,
			metadataConnectionInterface,
			false,
			retrievalPolicy);
	}

	/**
	 * Deletes an existing cube.
	 *
	 * @param cubeName The name of the cube to delete, or null to use the cube registered on the selection. 
	 * @param dataSelection The basis for cube destruction. 
	 * @param metadataConnectionInterface The connection information object.
	 * @param retrievalPolicy The retrieval policy.
	 * @return Whether the cube still exists after the call
	 * @throws GenerationException
	 */
	public static synchronized boolean deleteCube(
		String cubeName,
		DataSelection dataSelection,
		MetadataConnectionInterface metadataConnectionInterface,
		RetrievalPolicy retrievalPolicy) throws GenerationException {
		CubeManipulationUtility cubeManipulationUtility = new CubeManipulationUtility();
		cubeManipulationUtility.setConnections(metadataConnectionInterface);
		ROLAPCleanupListener cl = null;

		// With no name given, the cube recorded by the selection's cleanup listener is used. A
		// selection that is not a DataSelectionImpl makes this lookup fail, and the failure is
		// rethrown as GenerationException.
		if (cubeName == null) {
		  try {
        cl = extractROLAPCleanupListenerFromDataSelection(dataSelection);
      } catch (ExecutionException ex) {
        throw new GenerationException(ex, 
            IQDataServicesResourceBundle.getStringResource("OlapUtility.deleteCube.ExecutionException.txt"));
      }
		  if (cl != null) {
		    cubeName = cl.getCubeName();
		  }
		}
		// If no name is found either way, nothing is deleted and the listener is left in place.
		if (cubeName != null) {
			cubeManipulationUtility.deleteCube(cubeName, dataSelection, retrievalPolicy);
	
			// remove the cleanup listener, the cube has been deleted
			try {
	      // The listener is detached only after deleteCube returns. If deletion throws, the
	      // listener stays attached.
	      detachROLAPCleanupListenerFromDataSelection(dataSelection);
      } catch (ExecutionException ex) {
        throw new GenerationException(ex, 
            IQDataServicesResourceBundle.getStringResource("OlapUtility.deleteCube.ExecutionException.txt"));
      }
		}     

		// This check also runs when nothing was deleted, and cubeName may still be null here.
		return cubeManipulationUtility.doesCubeExists(dataSelection, cubeName);
	}

	/**
	 * Instantiate an appropriate CreateDataComposite child, initialize the SQL 
	 * generation, and returns the instance.
	 * 
	 * @param dataSelection To be used when generating the cube.
	 * @param metadataConnectionInterface The connection information object.
	 * @param isExplicit If the composite is for generating an explicit cube. 
	 * @return A RolapCreateCubeComposite for use with cube generation.
	 * @throws GenerationException
	 */
	protected static RolapCreateCubeComposite createRolapCreateComposite(
		DataSelection dataSelection,
		MetadataConnectionInterface metadataConnectionInterface,
		boolean isExplicit) throws GenerationException {
		ROLAPFactoryInterface abstractFactory =
			CompositeAbstractFactory.getROLAPFactory(
				isExplicit);
		RolapCreateCubeComposite createComposite =
			(RolapCreateCubeComposite) abstractFactory.generateRolapCreateCubeComposite(
				dataSelection);
		createComposite.setConnections(metadataConnectionInterface);
		// The composite is handed back with its connections set and its SQL already prepared.
		createComposite.prepareSQL();
		return createComposite;
	}


	/**
	   * Stores the cleanup listener in the selection's strategy properties, unless one is already there.
	   */
	  public static void attachROLAPCleanupListenerToDataSelection(DataSelection selection, ROLAPCleanupListener cleanupListener) throws ExecutionException {
	    // The selection may have no strategy properties yet. A new map is installed on it so later
	    // extract and detach calls see the listener. The cast is safe because
	    // getStrategyProperties has already rejected every other selection type.
	    Map map = getStrategyProperties(selection);
	    if (map == null) {
	      map = new HashMap();
	      ((DataSelectionImpl) selection).setStrategyProperties(map);
	    }
	    ROLAPCleanupListener cl = (ROLAPCleanupListener)map.get(ROLAP_CLEANUP_LISTENER);
	    // The first listener attached wins. Later calls leave the existing one unchanged.
	    if (cl == null) {
	      map.put(ROLAP_CLEANUP_LISTENER, cleanupListener);
	    }
	  }

	  /**
     * Returns the cleanup listener stored in the selection's strategy properties, or null.
     */
    public static ROLAPCleanupListener extractROLAPCleanupListenerFromDataSelection(DataSelection selection) throws ExecutionException {
      
      ROLAPCleanupListener cl = null;
      
      Map map = getStrategyProperties(selection);
      
      // Returns null when the selection has no properties map or no listener under the key.
      if (map != null) {
        cl = (ROLAPCleanupListener)map.get(ROLAP_CLEANUP_LISTENER);
      }

      return cl;
    }
    
    public static void detachROLAPCleanupListenerFromDataSelection(DataSelection selection) throws ExecutionException {
      Map map = getStrategyProperties(selection);
      // Does nothing when the selection has no properties map.
      if (map != null) {
        map.remove(ROLAP_CLEANUP_LISTENER);
      }
    }


	/**
	 * Generate a cube.  This method allows 
	 * an additional {@link DataSelection} to be passed in for reasons like including additional DataItems or 
	 * properties in the cube.
	 * 
	 * @param dataSelection The selection of the items to be cleaned up by the garbage collector.
	 * @param cloneSelection The selection to be used as the basis for cube generation. 
	 * @param metadataConnectionInterface The connection information object.
	 * @param isExplicit If an explicit cube is to be generated. 
	 * @param retrievalPolicy The retrieval policy.
	 * @return The name of the cube who's generation has been initiated.
	 * @throws GenerationException
	 */
	private static String generateCube(
		DataSelection dataSelection,
		DataSelection cloneSelection,
		MetadataConnectionInterface metadataConnectionInterface,
		boolean isExplicit,
		RetrievalPolicy retrievalPolicy) throws GenerationException {

		CubeManipulationUtility cubeManipulationUtility = new CubeManipulationUtility();
		cubeManipulationUtility.setConnections(metadataConnectionInterface);
		String name = cubeManipulationUtility.generateCube(cloneSelection, isExplicit, retrievalPolicy);

		ROLAPCleanUp.registerCube(
			name,
			dataSelection,
			cubeManipulationUtility.retrieveConnections(dataSelection));

		return name;
	}


	private static Map getStrategyProperties(DataSelection selection) throws ExecutionException {
		// Only DataSelectionImpl carries strategy properties. Any other implementation gets an
		// ExecutionException here instead of a ClassCastException later.
		if (!(selection instanceof DataSelectionImpl)) {
			throw new ExecutionException(IQDataServicesResourceBundle.getStringResource("OlapUtility.getStrategyProperties.ExecutionException.txt"));
		}

		DataSelectionImpl dataSelectionImpl = (DataSelectionImpl) selection;
		return dataSelectionImpl.getStrategyProperties();
	}

	public static DataSourceCube createDataSourceCube(
		InformationMap infoMap,
		MetadataConnectionInterface metadataConnectionInterface,
		DataSelection dataSelection,
		String cubeName)
			throws GenerationException {
		DataSourceCube cube = null;
		IntelligentQueryMetadataServiceInterface metadataService =
			dataSelection.getMetadataService();

		List types = new ArrayList();
		types.add(SASOlapServer.class);

		String serverName;
		String schemaName;
		String repositoryName;
		try {
			serverName =
				metadataConnectionInterface.getOlapServerName();
			schemaName =
				metadataConnectionInterface.getOlapSchemeName();
			repositoryName =
				metadataConnectionInterface.getRepositoryName();
		} catch (ConnectionInformationException ciEx) {
			throw new GenerationException(ciEx, IQDataServicesResourceBundle.getStringResource("OlapUtility.createDataSourceCube.ConnectionInformationException.txt"));
		}

		// Walks server, then schema, then cube. Server and schema are matched by label, the cube
		// by its cube name. Nothing breaks out of the loops, so the last matching cube wins. The
		// result is null if nothing matches.
		try {
			List servers =
				metadataService.getSoftwareServers(
					dataSelection.getSession(),
					repositoryName,
					types);
			Iterator serverCheckIter = servers.iterator();
			while (serverCheckIter.hasNext()) {
				SASOlapServer server = (SASOlapServer) serverCheckIter.next();
				if (server.getLabel().equals(serverName)) {
					List schemes = server.getOlapSchemas();
					Iterator schemesIter = schemes.iterator();
					while (schemesIter.hasNext()) {
						OlapSchema scheme = (OlapSchema) schemesIter.next();
						if (scheme.getLabel().equals(schemaName)) {
							List cubes = scheme.getCubes();
							Iterator cubesIter = cubes.iterator();
							while (cubesIter.hasNext()) {
								Cube checkCube = (Cube) cubesIter.next();
								if (checkCube.getCubeName().equals(cubeName)) {
									cube =
										infoMap.newDataSourceCube(
											server,
											scheme,
											checkCube);
									// The new data source cube is labelled with the requested cube
									// name.
									cube.setLabel(cubeName);
								}
							}
						}
					}
				}
			}

		} catch (MetadataException mdEx) {
			// The message arguments are, in order, the cube, server and schema names.
			String[] args = { cubeName, serverName, schemaName };
			throw new GenerationException(mdEx, IQDataServicesResourceBundle.getMessageString("OlapUtility.createDataSourceCube.MetadataException.fmt.txt", args));
		}
		return cube;
	}

	private String getDomain() {
		String ret = "";
		try {
			// Takes the "domain" option from the first entry of the "PFS" JAAS configuration that
			// has one. Any failure, including a missing configuration entry, is logged, and an
			// empty string is returned.
			AppConfigurationEntry[] confs = Configuration.getConfiguration().getAppConfigurationEntry("PFS");
			for (int i = 0; i < confs.length; i++) {
				String domain = (String)confs[i].getOptions().get("domain");
				if (domain != null) {
					ret = domain;
					break;
				}
			}
		} catch (Throwable e) {
			Logger.error("Trying to obtain JAAS login config: FAILED, " + e.getLocalizedMessage(), this, e);
		}
		return ret;
	}

	/**
	 * Builds a one-column detail selection on the data item. It returns the first member whose
	 * last bracketed segment equals value, or null if no row matches.
	 */
	public static String relationalToOlapValue(
		DataItem dataItem,
		String value,
		QueryConnector profile)
		throws DataRetrievalException {

		DataSelection dataSelection =
			DataSelectionFactory.newDataSelection(dataItem.getBusinessModel());
		String cubeMemberName = null;

		try {
			DataItem relDataItem = dataSelection.newDataItemReference(dataItem);
			dataSelection.addBusinessItem(relDataItem);
			relDataItem.setUsage(DataItemActionType.USAGE_DETAIL);
			dataSelection.addResultItem(relDataItem, Role.COLUMN);
		} catch (MetadataException mdEx) {
			throw new DataRetrievalException(mdEx, IQDataServicesResourceBundle.getStringResource("OlapUtility.relationalToOlapValue.MetadataException.txt"));
		}
		
		ByGroupDataExtractor dataExtractor = new ByGroupDataExtractor(dataSelection, profile);
		for (Iterator rowIter = dataExtractor.iterator(); rowIter.hasNext();) {
			ByGroupRowData rowData = (ByGroupRowData) rowIter.next();
			String rowDataMemberName = rowData.getValue(0);
			// Example: "[Time].[Year].[1994]" becomes "1994]" after this step and "1994" after the
			// next. A member with no "[" keeps its whole text here.
			rowDataMemberName =
				rowDataMemberName.substring(rowDataMemberName.lastIndexOf("[") + 1);
			int closeIndex = rowDataMemberName.lastIndexOf("]");
			if (closeIndex >= 0) {
				rowDataMemberName =
					rowDataMemberName.substring(0, closeIndex);
			}
			// Matching is exact and case-sensitive. The full member name is returned, not the
			// stripped segment.
			if (value.equals(rowDataMemberName)) {
				cubeMemberName = rowData.getValue(0);
				break;
			}
		}
		return cubeMemberName;
	}

	/**
	 * Executes the given instruction with the given retrieval policy.
	 */
	public static void executeInstruction(
		ExecutionInstructionInterface eii,
		RetrievalPolicy retrievalPolicy) throws DataRetrievalException {
		CubeManipulationUtility cmu = new CubeManipulationUtility();
		cmu.executeInstruction(eii, retrievalPolicy);
	}

	/**
	 * Builds the instruction that deletes the named cube.
	 */
	public static ExecutionInstructionInterface generateCubeDeleteInstruction(
		String cubeName,
		DataSelection dataSelection,
		MetadataConnectionInterface mci)
		throws GenerationException {
		CubeManipulationUtility cmu = new CubeManipulationUtility();
		cmu.setConnections(mci);
		return cmu.generateCubeDeleteInstruction(cubeName, dataSelection);
	}

}
