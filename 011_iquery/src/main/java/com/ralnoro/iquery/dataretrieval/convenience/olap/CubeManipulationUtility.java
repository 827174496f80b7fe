/*
 * Creates, deletes and looks up OLAP cubes built from a data selection. Creation and deletion each
 * get a composite from CompositeAbstractFactory and give it connection details. The composite then
 * prepares and writes SQL, which is wrapped in an execution instruction and run through an
 * ExecutionProcessor. Connection details come from retrieveConnections, which fills the shared
 * _connections field once and reuses it for every later call. Failures from metadata, connections
 * or execution are rethrown as GenerationException with a resource-bundle message.
 */
package com.ralnoro.iquery.dataretrieval.convenience.olap;

import com.ralnoro.iquery.dataretrieval.DataRetrievalException;
import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataretrieval.convenience.MetadataConnectionInterface;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.ExecutionProcessor;
import com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.physical.Cube;
import com.ralnoro.iquery.metadata.physical.OlapSchema;
import com.ralnoro.iquery.metadata.physical.SASOlapServer;
import com.ralnoro.iquery.strategies.sas.oma.relational.CompositeAbstractFactory;
import com.ralnoro.iquery.strategies.sas.oma.rolap.ConnectionInformationException;
import com.ralnoro.iquery.strategies.sas.oma.rolap.ROLAPMetadata;
import com.ralnoro.iquery.strategies.sas.oma.rolap.ROLAPMetadataCache;
import com.ralnoro.iquery.strategies.sas.oma.rolap.RolapCreateCubeComposite;
import com.ralnoro.iquery.strategies.sas.oma.rolap.RolapDeleteCubeComposite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Utility class that manipulates OLAP cubes.
 */
public class CubeManipulationUtility {
  /**
   * Cached connection details, set through setConnections or loaded on first use. Once set, they
   * are kept for the life of this object, whatever selection later calls pass.
   */
  private MetadataConnectionInterface _connections;

	/**
	 * Returns the name of the cube that was created; the name comes from the composite, not from
	 * the caller.
	 */
	public String  generateCube(DataSelection dataSelection,
									boolean rolapFactoryFlag,
									RetrievalPolicy retrievalPolicy) 
									throws GenerationException {
	  boolean deleteAndRetry = false;
	  String cubeName = null;
	  RolapCreateCubeComposite cubeComposite = null;
	  // Each pass builds a fresh composite and hands its cube name to OlapUtility.deleteCube.
	  // While that returns true, another composite is built and checked, and only the composite
	  // from the last pass is submitted.
	  do {
		deleteAndRetry = false;

		cubeComposite = createRolapCreateComposite(dataSelection, rolapFactoryFlag);

		cubeName = cubeComposite.getCubeName();

		deleteAndRetry =
            OlapUtility.deleteCube(cubeName, dataSelection, retrieveConnections(dataSelection),
                       retrievalPolicy);
	  } while (deleteAndRetry);

	  generateAndSubmitInstruction(cubeComposite, retrievalPolicy);
	
	  return cubeName;  
	}

    /**
     * Builds the delete SQL and runs it at once, rethrowing execution failures as
     * GenerationException.
     */
    public void deleteCube(String cubeName, DataSelection dataSelection, RetrievalPolicy retrievalPolicy) throws GenerationException {
      ExecutionInstructionInterface instruction;
      instruction = generateCubeDeleteInstruction(cubeName, dataSelection);
      try {
          executeInstruction(instruction, retrievalPolicy);
      } catch (DataRetrievalException e) {
          throw new GenerationException(e, 
                  IQDataServicesResourceBundle.getStringResource
                  ("OlapUtility.deleteCube.DataRetrievalException.txt"));
      }
    }
    
    
	/**
	 * Walks the servers of the configured repository, then their schemas, then their cubes,
	 * comparing labels and names with equals. Returns true only when the server label, schema
	 * label and cube name all match the connection details.
	 */
	public boolean  doesCubeExists(DataSelection dataSelection, String cubeName) 
							throws GenerationException {
	  
	  IntelligentQueryMetadataServiceInterface metadataService = dataSelection.getMetadataService();
	  
	  List serverClasses
	  = new ArrayList();
	  serverClasses.add(SASOlapServer.class);
	    
	  boolean exists = false;
	  
	  String serverLabel = null;
	  String olapSchemeName = null;
      String repositoryName = null;
	  // After the first call, each retrieveConnections returns the same cached object, so the
	  // three lookups cost at most one metadata load.
	  try {
        serverLabel = retrieveConnections(dataSelection).getOlapServerName();
        olapSchemeName = retrieveConnections(dataSelection).getOlapSchemeName();
	    repositoryName = retrieveConnections(dataSelection).getRepositoryName();
      } catch (ConnectionInformationException e) {
          throw new GenerationException(e, 
                IQDataServicesResourceBundle.getStringResource
                ("OlapUtility.createDataSourceCube.ConnectionInformationException.txt"));
	  }

	  List sasOlapServers;

	  try {
				  
        sasOlapServers = metadataService.getSoftwareServers(dataSelection.getSession(),
			    		  repositoryName, serverClasses);
		  
		  Iterator serverIter = sasOlapServers.iterator();

		  SASOlapServer sasOlapServer;

		  OlapSchema olapSchema;
		  Cube cube;


		  while(serverIter.hasNext()) {
		  	sasOlapServer = (SASOlapServer)serverIter.next();

			if (sasOlapServer.getLabel().equals(serverLabel)) {
			
				List olapSchemas = sasOlapServer.getOlapSchemas();

				Iterator olapSchemaIter = olapSchemas.iterator();

				while(olapSchemaIter.hasNext()) {
					olapSchema = (OlapSchema)olapSchemaIter.next();
					if (olapSchema.getLabel().equals(olapSchemeName)) {
					
						List cubes = olapSchema.getCubes();

						Iterator cubeIter = cubes.iterator();
						
						while (cubeIter.hasNext()) {
							cube = (Cube)cubeIter.next();

							if (cube.getCubeName().equals(cubeName)) {
							  exists = true;
							}
						}
					}
				}
			}
		  }
	  } catch (MetadataException e) {
          String[] cubeinfo = {cubeName, serverLabel, olapSchemeName};
          
          throw new GenerationException(e, IQDataServicesResourceBundle.getMessageString
                  ("OlapUtility.createDataSourceCube.MetadataException.fmt.txt", cubeinfo));
      }

	  return exists;
	  
	  
	}
    
    /**
     * Runs the instruction as a one-element list through a new ExecutionProcessor built from the
     * policy.
     */
    public void executeInstruction(ExecutionInstructionInterface instruction, RetrievalPolicy retrievalPolicy)
      throws DataRetrievalException {
      List instructions = new ArrayList();
      instructions.add(instruction);
      
      ExecutionProcessor executor = new ExecutionProcessor(retrievalPolicy);
      
      try {
        executor.execute(instructions);
      } catch (ExecutionException e) {
          throw new DataRetrievalException(e, 
                  IQDataServicesResourceBundle.getStringResource
                  ("OlapUtility.executeInstruction.ExecutionException.txt"));
      }
      return;
    }
    
	/**
	 * Only builds the instruction; nothing runs until executeInstruction is called with it.
	 */
	public ExecutionInstructionInterface generateCubeDeleteInstruction(String cubeName, DataSelection dataSelection) throws GenerationException {
	  RolapDeleteCubeComposite deleteCube = createRolapDeleteComposite(cubeName, dataSelection);
	  
	  String sql = deleteCube.writeSQL();

	  ExecutionInstructionInterface instruction = 
	  						deleteCube.createInstruction(sql);

	  return instruction;
	}
    
    /**
     * Writes SQL from a composite whose prepareSQL has already run, as createRolapCreateComposite
     * ensures.
     */
    protected void generateAndSubmitInstruction(RolapCreateCubeComposite composite, RetrievalPolicy retrievalPolicy) throws GenerationException {
      String sql = composite.writeSQL();

      ExecutionInstructionInterface instruction =
                                    composite.createInstruction(sql);
      try {
          executeInstruction(instruction, retrievalPolicy);
      } catch (DataRetrievalException e) {
          throw new GenerationException(e, 
                  IQDataServicesResourceBundle.getStringResource
                  ("OlapUtility.generateAndSubmitInstruction.DataRetrievalException.txt"));
      }
    }
  
	/**
	 * Uses the factory with flag false whatever flag creation used; connections and the cube name
	 * are set before prepareSQL runs.
	 */
	protected RolapDeleteCubeComposite createRolapDeleteComposite(String cubeName, 
							    DataSelection dataSelection) throws GenerationException {
	  RolapDeleteCubeComposite deleteComposite = 
      (RolapDeleteCubeComposite) CompositeAbstractFactory.getROLAPFactory(false).generateRolapDeleteCubeComposite(
                                                                          dataSelection);
      deleteComposite.setConnections(retrieveConnections(dataSelection));

	  deleteComposite.setCubeName(cubeName);
	  deleteComposite.prepareSQL();
	  return deleteComposite;
	}

	/**
	 * The flag picks the factory. Connections are attached before prepareSQL, and the cube name is
	 * read back from the composite afterwards.
	 */
	protected RolapCreateCubeComposite createRolapCreateComposite(DataSelection dataSelection,
											boolean rolapFactoryFlag) throws GenerationException {
      RolapCreateCubeComposite createComposite=
	  (RolapCreateCubeComposite) CompositeAbstractFactory.getROLAPFactory(rolapFactoryFlag).generateRolapCreateCubeComposite(dataSelection);
	  createComposite.setConnections(retrieveConnections(dataSelection));

	  createComposite.prepareSQL();
	  return createComposite;
	}


	/**
	 * Presetting connections here stops retrieveConnections from loading them from metadata.
	 */
	public void setConnections(MetadataConnectionInterface connections) throws GenerationException {
		_connections = connections;
	}

	/**
	 * The first selection passed decides the connections, and later selections are ignored until
	 * setConnections replaces them.
	 */
	public MetadataConnectionInterface retrieveConnections(DataSelection selection) throws GenerationException {
		if (_connections == null) {
			_connections = getRolapMetadata(selection);
		}
		return _connections;
	}

	/**
	 * Reads every value from a new ROLAPMetadata once and copies it into a ROLAPMetadataCache,
	 * which is what callers get back. Each of the three try blocks gives its own message, so the
	 * text shows whether the metadata server, the OLAP connection or the IOM connection failed.
	 */
	protected MetadataConnectionInterface getRolapMetadata(DataSelection selection) 
																throws GenerationException {
	  MetadataConnectionInterface metadata = null;
	  ROLAPMetadataCache rolapMetadata = new ROLAPMetadataCache();
      
	  try {        
		metadata = new ROLAPMetadata(selection);
	  } catch (ConnectionInformationException cie) {		
		throw new GenerationException(cie, "Could not access metadaserver");
	  }

	  try {
		rolapMetadata.setRepositoryID(metadata.getRepositoryID());
		rolapMetadata.setRepositoryName(metadata.getRepositoryName());
		rolapMetadata.setOlapSchemeName(metadata.getOlapSchemeName());
		rolapMetadata.setOlapServerName(metadata.getOlapServerName());
		rolapMetadata.setOlapDataPath(metadata.getOlapDataPath());	
		rolapMetadata.setOLAPConnectionInformation(metadata.getOLAPConnectionInformation());
	  } catch (ConnectionInformationException cie) {
		throw new GenerationException(cie, "Connection to the OLAP server not defined in the SMC");
	  }
	
	  // IOM and OMR details are read only after all OLAP details succeeded, and a failure in
	  // either is reported as an IOM problem.
	  try {
		rolapMetadata.setIOMConnectionInformation(metadata.getIOMConnectionInformation());
		rolapMetadata.setOMRConnectionInformation(metadata.getOMRConnectionInformation());
	  } catch (ConnectionInformationException cie) {
		throw new GenerationException(cie, "Connection to the IOM server not defined in the SMC");
	  }
	  return rolapMetadata;
	}
	
	
}
