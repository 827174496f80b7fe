package com.ralnoro.iquery.strategies.sas.oma;

import com.ralnoro.entities.EntityInterface;
import com.ralnoro.iquery.dataretrieval.DataRetrievalException;
import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataretrieval.StrategyInterface;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.ExecutionProcessor;
import com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.generation2.DataSelectionList;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.intelligentquery.IntelligentQueryException;
import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceFactory;
import com.ralnoro.iquery.metadata.IntelligentQueryMetadataServiceInterface;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.BusinessQuery;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base for retrieval strategies. It turns DataSelections into instructions through the subclass's
 * createInstructions, runs them in an ExecutionProcessor, and returns result sets keyed by
 * DataSelection ID.
 */
public abstract class AbstractStrategy implements StrategyInterface 
{
    private IntelligentQueryMetadataServiceInterface _service = null;
    private ExecutionProcessor _processor = null;

    /**
     * m_nNextGeneratedId is the int used to uniquely assemble generated names.
     * The variable is incremented each time we generate a new name.
     */
    private int m_nNextGeneratedId;
    
    /**
     * The description of the required data is at an abstract level and does not specify the
     * characteristics specific to retrieval. This information is needed by the retrieval strategies.
     * This information is set through <code>setRetrievalPolicy()</code> and accessed through <code>
     * getRetrievalPolicy()</code>
     */
    private RetrievalPolicy _retrievalPolicy;
    
    
    /**
     * AbstractStrategy constructor; loads the metadata service.
     */
    public AbstractStrategy() throws DataRetrievalException {
        // The metadata service is obtained here, so a factory failure makes the constructor itself
        // throw DataRetrievalException.
        super();
	loadIQService();
    }
    
    /**
     * This method take the required logical description and generates required data.
     * The method returns a Map containing the result sets for the required data.
     * Each logical description of the required data is identified by an id.
     * The result sets are keyed by the same id into the map.
     * @param	listLogicalMetadata A list containing the logical description of the data.
     * @return	A Map containing the retrieved data.
     */
    public Map retrieveQueryResultMap(List listLogicalMetadata) throws DataRetrievalException 
    {
        // Keyed by getID. Two selections with the same ID leave only the later one's result.
        Map mapDataResultSets = new HashMap();
        
        // Build an initialized DataSelectionList from the logical descriptions
        DataSelectionList dataSelectionList = createDataSelectionList(listLogicalMetadata);

        // prepare data - this will generate instructions and execute the instructions
        prepareData(dataSelectionList);
        
        // retrieve the model result sets, and map them by the dataSelection id from which they were generated.
        for (Iterator iter = dataSelectionList.iterator(); iter.hasNext();) {
            DataSelection dataSelection = (DataSelection) iter.next();
            // Uses the _processor that prepareData just created. It is an instance field, so calls
            // on one strategy instance share it.
            ResultSetInterface modelResultSet = retrieveModel(dataSelection.getID());
            mapDataResultSets.put(dataSelection.getID(), modelResultSet);
        }
        return mapDataResultSets;
    }
    
    
    /**
     * Retrieves the result set for a single business query under the given policy.
     */
    public ResultSetInterface retrieveResultSet(BusinessQuery businessQuery, RetrievalPolicy retrievalPolicy) throws IntelligentQueryException {
	// Stored before retrieval because prepareData reads it through getRetrievalPolicy. It stays
	// set for later calls, including direct calls to retrieveQueryResultMap.
	setRetrievalPolicy(retrievalPolicy);
        Map mapDataResultSets = null;
        String sBusinessQueryID = null;

        sBusinessQueryID = businessQuery.getID();
        List listDataSelections = new ArrayList();
        listDataSelections.add(businessQuery);
        mapDataResultSets = retrieveQueryResultMap(listDataSelections);

        return (ResultSetInterface) mapDataResultSets.get(sBusinessQueryID);
    }
    
    /**
     * Go from "list" to object list to DataSelectionList (with proper initialization)
     * 
     * @param listLogicalMetadata A list containing the logical description of the data.
     * @return The constructed and initialized dataSelectionList
     */
    private DataSelectionList createDataSelectionList(List listLogicalMetadata) throws DataRetrievalException{

	DataSelectionList result = new DataSelectionList();
        // loop on all requested data selections and add them to the list
        for (Iterator iter = listLogicalMetadata.iterator(); iter.hasNext();) {
	    try {
		// A non-DataSelection element raises ClassCastException. The MetadataException caught
		// below can only come from result.add.
		DataSelection dataSelection = (DataSelection) iter.next();
		result.add(dataSelection);
	    }
	    catch (MetadataException me ){
		DataRetrievalException dre = new DataRetrievalException(me,
		        IQDataServicesResourceBundle.getStringResource("AbstractStrategy.createDataSelectionList.MetadataException.txt"));
		throw dre;
	    }
	}
        
	// Now we can initialize metadata service in Data Selection List

	try {
	    // The whole list is given the first selection's session, so at least one selection is
	    // required and all are treated as sharing that session.
	    DataSelection dataSelection = (DataSelection) result.get(0);
	    result.setMetadataService(_service, dataSelection.getSession());
	}
	catch ( GenerationException ge ){
	    DataRetrievalException dre = new DataRetrievalException(ge,
	            IQDataServicesResourceBundle.getStringResource("AbstractStrategy.createDataSelectionList.GenerationException.txt"));
	    throw dre;
	}

	return result;
    }
    
    /**
     * Execute the logical instruction to create the different data models.
     * It generates and executes a set of instructions.
     * 
     * @param dataSelectionList
     * @exception DataRetrievalException
     */
    private void prepareData(DataSelectionList dataSelectionList) throws DataRetrievalException {

	Logger.info("Entering prepareData(DataSelectionList dataSelectionList)",this);
        // Only null is rejected here; an empty list passes through.
        if (dataSelectionList == null) {
            DataRetrievalException dre = new DataRetrievalException(
                                    IQDataServicesResourceBundle.getStringResource("AbstractStrategy.prepareData.emptyDataselection.txt"));
            throw dre;
        }

	try{
            // generate instructions
	    List listInstructions = generateExecutionList(dataSelectionList);
	    
	    Logger.debug("Generated IQ Instructions: "+ listInstructions,this);
		     
	    // prepare data using processor
	    _processor = new ExecutionProcessor(getRetrievalPolicy());
	    _processor.execute(listInstructions);
	}
	catch (GenerationException ge) {    // errors during generation of instructions
            DataRetrievalException dre = new DataRetrievalException(ge,
                                    IQDataServicesResourceBundle.getStringResource("AbstractStrategy.prepareData.GenerationException.txt"));
	    throw dre;
	}
	catch (ExecutionException itee) {   // errors during execution of those instructions
            DataRetrievalException dre = new DataRetrievalException(itee,
                                    IQDataServicesResourceBundle.getMessageString("AbstractStrategy.prepareData.ExecutionException.fmt.txt", new Object[] {itee.getMessage()}));
	    throw dre;
	}
	Logger.info("Exiting prepareData(DataSelectionList dataSelectionList)",this);
    }

    /**
     * Retrieve the given deliverable based on the modelID
     * 
     * @param modelID a String, representing the model to retrieve
     * @return a ResultSetInterface - the result of the retrieveModel
     * @exception DataRetrievalException
     */
    private ResultSetInterface retrieveModel(String modelID) throws DataRetrievalException{

	Logger.info("Entering retrieveModel(String modelID)",this);
	ResultSetInterface result = null;
	try {
	    // _processor is null until prepareData has run. That NullPointerException, or one raised
	    // inside getResult, is reported as DataRetrievalException.
	    result = _processor.getResult(modelID);
	}
	catch (ExecutionException itee) {   // errors during execution of those instructions
            DataRetrievalException dre = new DataRetrievalException(itee,
                                    IQDataServicesResourceBundle.getStringResource("AbstractStrategy.retrieveModel.ExecutionException.txt"));
	    throw dre;
	}
	catch (NullPointerException npe){
            DataRetrievalException dre = new DataRetrievalException(npe,
                                    IQDataServicesResourceBundle.getStringResource("AbstractStrategy.retrieveModel.NullPointerException.txt"));
	    throw dre;
	}
	Logger.info("Exiting retrieveModel(String modelID)",this);
	return result;
    }

    /**
     * The strategy needs a manager for the business metadata. This method loads one and stores
     * it in a member variable of the strategy.
     * The service can then be used for all metadata manipulations required by this strategy.
     */
    private void loadIQService() throws DataRetrievalException
    {
	Logger.info("Entering loadIQService()",this);
	//
	// Load the Intelligent Instructions Metadata Service
	try {
	    // Obtain a new service from the factory.
	    _service = IntelligentQueryMetadataServiceFactory.newService();
	}
	catch(MetadataException e) {
            Logger.error(e.getLocalizedMessage(), this, e);
	    DataRetrievalException dre = new DataRetrievalException(e,
	            IQDataServicesResourceBundle.getStringResource("AbstractStrategy.loadIQService.MetadataException.txt"));
            throw dre;
	}	
	Logger.info("Exiting loadIQService()",this);
	
    }

    /**
     * Generates the set of instructions for the list of data selections provided in listLogicalMetadata
     * 
     * @param listLogicalMetadata A list containing the logical description of the data.
     * @return A list containing the executable instructions that will retrieve the data.
     */
    private List generateExecutionList(List listLogicalMetadata) throws GenerationException {

        List executionInstructions = new ArrayList();
        for (Iterator iter = listLogicalMetadata.iterator(); iter.hasNext();) {
            DataSelection dataSelection = (DataSelection) iter.next();
	    // No cached selection is offered. The instruction then takes the selection's ID so
	    // retrieveModel can fetch its result with that same ID.
	    ExecutionInstructionInterface eii = createInstructions(dataSelection, null);
	    eii.setID(dataSelection.getID());
            executionInstructions.add(eii);
        }
        return executionInstructions;
    }
    
    /**
     * Generates the instructions to retrieve the provided
     * <code>DataSelection</code>.
     * @param dataSelection the <code>DataSelection</code> we want retrieved
     * @param cachedDataSelection cached logical metadata that may meet the
     *    new data request; <code>null</code> when called by this class
     * @return instructions to retrieve the provided <code>DataSelection</code>
     * @exception GenerationException
     */
    public abstract ExecutionInstructionInterface createInstructions(DataSelection  dataSelection,
                                                                     EntityInterface cachedDataSelection)
                                            throws GenerationException;

    /**
     * Generate a unique ID
     * 
     * @return String representing the unique identifier
     */
    protected String _generateUniqueID() {
        // Pre-increment from 0: the first call gives "_generatedName1_", the second
        // "_generatedName2_". The counter is per instance and not synchronized.
        return new StringBuffer("_generatedName").append(++m_nNextGeneratedId)
                                                 .append("_")
                                                 .toString();
    }
    
    public boolean isPolicySupported(int retrievalPolicy) {
        
        // Policy 1 is not supported, policy 0 is
        if (retrievalPolicy == 1) {
            return false;
        } else if (retrievalPolicy == 0) {
            return true;
        } else
            return false;
    }
    
    /**
     * Return the physical query that will be used in retrieving
     * given the passed business query.
     */
    public String getPhysicalQuery(BusinessQuery businessQuery) throws IntelligentQueryException {
        
        // Build an initialized DataSelectionList for the single business query
        List listDataSelections = new ArrayList();
        listDataSelections.add(businessQuery);
        DataSelectionList dataSelectionList = createDataSelectionList(listDataSelections);

        // generate instructions
        List listInstructions = null;
        try {
            // Builds the same instructions as retrieval but never executes them. The text is each
            // instruction's toString plus a newline, in list order.
            listInstructions = generateExecutionList(dataSelectionList);
        } catch (GenerationException e) {
            throw new IntelligentQueryException(e,
                    IQDataServicesResourceBundle.getStringResource("AbstractStrategy.getPhysicalQuery.IntelligentQueryException.txt"));
        }
        StringBuffer sbQuery = new StringBuffer();
        for (Iterator iter = listInstructions.iterator(); iter.hasNext();) {
            ExecutionInstructionInterface executionInstructionInterface = (ExecutionInstructionInterface) iter.next();
            sbQuery.append(executionInstructionInterface.toString() + "\n");
        }
        return sbQuery.toString();
    }
    
    /**
     * Returns the structure of result set that will be returned by IQ
     * when the passed business query is executed.
     * @param businessQuery the <code>BusinessQuery</code>
     * @param retrievalPolicy the <code>RetrievalPolicy</code>
     * @return the string representing result set structure in 
     * xml of the form
     * <p>
     *  <ResultSetStructure>
     *    <Variables>
     *      <DataItem refId="x"/>
     *      <DataItem refid="y"/>
     *    ...
     *     </Variables>
     *   </ResultSetStructure>
     * </p>
     *
     */
    public abstract String getResultSetStructure(BusinessQuery businessQuery, RetrievalPolicy retrievalPolicy) throws IntelligentQueryException;
    
    /**
     * Returns the retrievalPolicy required by the dataRetrieval
     * client. This is a view of the <code>RetrievalPolicy</code>
     * on the retrieval strategy.
     */
    protected RetrievalPolicy getRetrievalPolicy() {
	return _retrievalPolicy;
    }
    
    
    /**
     * Sets the required <code>RetrievalPolicy</code>
     */
    private void setRetrievalPolicy(RetrievalPolicy retrievalPolicy) {
	_retrievalPolicy = retrievalPolicy;
    }
}
