/*
 * Turns a relational data selection into an executable MDX plan. It reads connection metadata,
 * then either reuses the cube named by a cleanup listener already registered on the selection or
 * builds one from a clone of it. It then builds an OLAP data selection over that cube and returns
 * a block holding a handshake instruction followed by the MDX that the parent class generates.
 * _connections is set in generateInstructions and read by createOLAPDataSelection, so that order
 * is required. The relational selection given to the constructor is attached to every
 * ROLAPInstruction built here. getPhysicalQuery renders the create-cube code without running it.
 */
package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataretrieval.convenience.ByGroupCreator;
import com.ralnoro.iquery.dataretrieval.convenience.MetadataConnectionInterface;
import com.ralnoro.iquery.dataretrieval.convenience.olap.CubeManipulationUtility;
import com.ralnoro.iquery.dataretrieval.convenience.olap.OlapUtility;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.IQHandshake;
import com.ralnoro.iquery.execution.instructions.ExecutionBlock;
import com.ralnoro.iquery.execution.instructions.ExecutionInstructionInterface;
import com.ralnoro.iquery.execution.instructions.MDXInstruction;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.InvalidIDException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.DataSource;
import com.ralnoro.iquery.metadata.business.DataSourceCube;
import com.ralnoro.iquery.metadata.business.InformationMap;
import com.ralnoro.iquery.strategies.sas.oma.CloneDataSelectionFactory;
import com.ralnoro.iquery.strategies.sas.oma.olap.MDXGeneration;
import com.ralnoro.iquery.strategies.sas.oma.relational.CompositeAbstractFactory;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.metadata.remote.LogicalServer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ROLAPGeneration extends MDXGeneration
{
	/**
	 * Replaced with a new builder on each call to createOLAPDataSelection and only written in this
	 * class.
	 */
	private OLAPBuilder olapBuilder;
	
    /**
     * Passed as the second argument to the parent generateInstructions for the OLAP selection.
     */
    private static final String dsOLAPID = "simple OLAP 1";
    
    /**
     * Assigned in step 1 of generateInstructions; createOLAPDataSelection hands it to OLAPBuilder,
     * so it must be set before that call.
     */
    private MetadataConnectionInterface _connections;
    
    
    /**
     * the ROLAP option carries along with it a retrieval strategy that
     * is used to determine hints regarding the behavior of the retrieval
     */
    private RetrievalPolicy _retrievalPolicy;
  
  
	/**
	 * The stored selection is the one createExecutionInstructionInterface later passes to each
	 * ROLAPInstruction, independent of the selection given to generateInstructions.
	 */
	public ROLAPGeneration(RetrievalPolicy rp, DataSelection relationalDataSelection)
	{
		super();
		setRetrievalPolicy(rp);
		setRelationalDataSelection(relationalDataSelection);
	}
	
	
	public ExecutionInstructionInterface generateInstructions(DataSelection relationalDataSelection, 
	                                                          String sasDataLibrary)
            throws GenerationException
    {       
		//1 Gather the connection metadata at the cube/table is building off of.
		_connections = this.getRolapMetadata(relationalDataSelection);
    
		//2 Get the pre-existing (registered) Cube Listener for the data selection
		ROLAPCleanupListener rcl = null;
		// The listener lookup's ExecutionException is rethrown as a GenerationException with a
		// resource-bundle message, so callers see a single exception type.
		try
		{ 
			rcl =  OlapUtility.extractROLAPCleanupListenerFromDataSelection(relationalDataSelection);
		}
		catch(ExecutionException exception)
		{
			throw new GenerationException(
                exception, IQDataServicesResourceBundle.getStringResource(
                    "ROLAPGeneration.generateInstructions.ExecutionException.txt"));
		}
		
		//3 Create a clone of the relationalDataSelection that we
		//will use as an input dataselection.
		DataSelection cloneDataSelection = CloneDataSelectionFactory.createCloneDataSelection(relationalDataSelection);
		
		//4 Create (if needed) actual Cube (from the clone dataselection)
		String cubeName = null;
		// With no listener a cube is built from the clone and its name returned; otherwise the
		// listener's cube name is reused and no cube is built.
		if (rcl == null){
			cubeName = OlapUtility.generateCubeImplicitWithCloneDataSelection(
		    relationalDataSelection, cloneDataSelection, _connections, sasDataLibrary, getRetrievalPolicy() );
		}
		else
		{
		    cubeName = rcl.getCubeName();
		}

		//5- Create the olap data selection that reflects the cube we have expostulated into
		//   existence
		DataSelection olapDS = null;
        // The clone, not the original selection, is the source for the OLAP selection.
        try
		{
			olapDS = this.createOLAPDataSelection(cloneDataSelection, cubeName);
		}
		catch (MetadataException exception)
		{
			throw new GenerationException(
                exception, IQDataServicesResourceBundle.getStringResource(
                    "ROLAPGeneration.generateInstructions.MetadataException.txt"));
		}
		
		//6. the olapDataSelection for the generated cube is passed to
		//   super.generateInstructions in order to generate the MDX
		ExecutionBlock ib = new ExecutionBlock();

		// The handshake instruction is added before the MDX instruction, so it comes first in the
		// block.
		ib.addInstruction(this.generateHandShakeInstruction(olapDS, sasDataLibrary));
		ib.addInstruction(super.generateInstructions(olapDS, dsOLAPID ));
	  
		//7. Unattach the clone listeners from the relational data selection...
		//should be done at this point.
		CloneDataSelectionFactory.removeOldClonesOfRelational(relationalDataSelection);
		    
		return ib;
    }

	
	/**
	 * Overrides the parent hook: the row count is left null and the stored relational selection is
	 * passed along, so ROLAPInstruction produces a ROLAPResultSet carrying it.
	 */
	protected ExecutionInstructionInterface createExecutionInstructionInterface(
    DataSelection ds, StringBuffer buff, LogicalServer logicalServer)
    {
	    return new ROLAPInstruction(
	        logicalServer, ds, buff.toString(), null, getRelationalDataSelection());
    }
	
		
	/**
	 * Uses only the first DataSourceCube found in the OLAP selection; if none is found, get(0)
	 * throws IndexOutOfBoundsException. The instruction carries the handshake's SQL text instead
	 * of MDX.
	 */
	private ExecutionInstructionInterface generateHandShakeInstruction(
	    DataSelection olapDataSelection, String sasDataLibrary) throws GenerationException
	{
		//note - at this point the OLAPDataSelection has an InMemoryCube containing DataSourceCube
		List dataSourceCubes = olapDataSelection.getObjects(
		    true, DataSourceCube.class);
		DataSource olapDataSource = (DataSource)dataSourceCubes.get(0);
		LogicalServer logicalServer = null;
		try
		{
			// The metadata lookup of the cube's logical server can fail; that MetadataException is
			// wrapped in a GenerationException.
			logicalServer = olapDataSource.getServer().getLogicalServer();
		}
		catch (MetadataException exception)
		{
			throw new GenerationException(
                exception, IQDataServicesResourceBundle.getStringResource(
                    "ROLAPGeneration.generateHandShakeInstruction.MetadataException.txt"));
		}

    	// prepareSQL must run before writeSQL so the handshake text is built before it is read.
    	IQHandshake olapsql = new IQHandshake();
		olapsql.prepareSQL();
		String stringBuffer = olapsql.writeSQL();

    	return new MDXInstruction(logicalServer, olapDataSelection, stringBuffer, null); 
}
    
    
    /**
     * Builds a ROLAPMetadata for the selection and wraps a ConnectionInformationException from its
     * constructor in a GenerationException.
     */
    private MetadataConnectionInterface getRolapMetadata(DataSelection ds)
    throws GenerationException
    {
        try
        {
            return new ROLAPMetadata(ds);
        }
        catch (ConnectionInformationException ciException)
        {
            throw new GenerationException(
                ciException,
                IQDataServicesResourceBundle.getStringResource(
                    "ROLAPGeneration.getRolapMetadata.ConnectionInformationException.txt"));
        }
    } 

    
	/** 
	 * builds the olap data selection that reflects the given cube
	 * */
	private DataSelection createOLAPDataSelection(DataSelection relationalDataSelection, String cubeName)
		throws MetadataException, GenerationException
	{
		// The new map comes from the selection's own metadata service, session and locale; its ID
		// is then set to the cube name.
		InformationMap informationMap = relationalDataSelection.getMetadataService().newInformationMap(
		    relationalDataSelection.getSession(), relationalDataSelection.getDataLocale());

		informationMap.setID(cubeName);
		informationMap.setDescription("JUnit Test - ROLAP data");

		// The builder depends on _connections from step 1 and copies this object's retrieval
		// policy.
		this.olapBuilder = 
			new OLAPBuilder(informationMap, _connections, relationalDataSelection, cubeName);
		olapBuilder.setRetrievalPolicy(this.getRetrievalPolicy());
		DataSelection olapDataSelection = olapBuilder.buildOLAPDataSelection();
		// The built selection takes the input clone's ID.
		olapDataSelection.setID(relationalDataSelection.getID());
		
		return olapDataSelection;
	}
	
  
	/**
	 * Returns true once any DataItem in the clone, including nested ones since the first argument
	 * is false, has a base item with the same ID as the given item's base. The loop stops at the
	 * first match. Example: an item whose base is X matches a clone containing an item whose base
	 * is also X.
	 */
	private boolean dataitemInDataSelection(DataItem dataItem,  DataSelection cloneDataSelection)
		throws InvalidIDException
	{	
		boolean returnBoolean = false;
	   
		List clonesAndClonesOfClones = cloneDataSelection.getObjects(false, DataItem.class);
	    
		DataItem baseDataItem = ByGroupCreator.returnBaseDataItem(dataItem);
		
	   for (Iterator iIF = clonesAndClonesOfClones.iterator(); !returnBoolean && iIF.hasNext();)
	   {
		   DataItem dataItemInDataSelection = (DataItem) iIF.next();
		   DataItem baseDataItemInDataSelection = ByGroupCreator.returnBaseDataItem(dataItemInDataSelection);
		   // The check keeps the string concatenation from running when debug logging is off.
		   if (Logger.isDebugEnabled(this))
		   {
			   Logger.debug("dataitemInDataSelection: baseDataItem = " + baseDataItem.getID() 
				 + ",baseDataItemFromDataSelection = " + baseDataItemInDataSelection.getID(),
				this);
		   }
		   if (baseDataItem.getID().equals(baseDataItemInDataSelection.getID()))
		   {
			   returnBoolean = true;
		   }
	   }
	   return returnBoolean; 
	}
  
  
	public RetrievalPolicy getRetrievalPolicy()
    {
        return _retrievalPolicy;
    }
    
	public void setRetrievalPolicy(RetrievalPolicy retrievalPolicy)
    {
        this._retrievalPolicy = retrievalPolicy;
    }
    
	
    /**
     * Renders the create-cube code for the selection without executing it. A clone feeds the
     * composite, connections come from CubeManipulationUtility, and prepareSQL must precede
     * writeSQL. The instruction's toString is returned.
     */
    public String getPhysicalQuery(DataSelection ds) 
    throws GenerationException    
	{
        DataSelection cloneDataSelection = CloneDataSelectionFactory.createCloneDataSelection(ds);
        
		RolapCreateCubeComposite rcc = 
            (RolapCreateCubeComposite) CompositeAbstractFactory.getROLAPFactory(false).
            generateRolapCreateCubeComposite(cloneDataSelection);
        
        MetadataConnectionInterface mci = 
            new CubeManipulationUtility().retrieveConnections(ds);
        rcc.setConnections(mci);
       
        rcc.prepareSQL();
        
        String sql = rcc.writeSQL();
        
        ExecutionInstructionInterface eii = rcc.createInstruction(sql);
        
		// The clones are removed only after the code has been rendered from them.
		CloneDataSelectionFactory.removeOldClonesOfRelational(ds);
		
        return eii.toString();
  
	}
    
    
	
	/**
	 * retrieves the result items plus the by group filter data items
	 * that are not already among the result items
	 *
	 */
	public static List getSasCodeDataItems(DataSelection dataSelection) 
     	throws GenerationException
    {
		// Starts from a copy of the result items, so the selection's own list is not changed. A
		// by-group filter key is appended only when no result item has a base with the same ID as
		// the key's base. Example: result items [A, B] and keys {B2 with base B, C} give [A, B,
		// C].
		List complexDataItems = null;
       
		List resultItems = dataSelection.getResultItems();
	 	complexDataItems = new ArrayList(resultItems);
		Map byGroupFiltersByBaseDI = ByGroupCreator.getByGroupFilterMap(dataSelection);
       
		for (Iterator iIBGF = byGroupFiltersByBaseDI.keySet().iterator(); iIBGF.hasNext();)
		{
			DataItem baseDataItem = (DataItem) iIBGF.next();
			boolean processed = false;
			for (Iterator iIS = resultItems.iterator(); !processed && iIS.hasNext();)
			{
				DataItem resultItem = (DataItem) iIS.next();
				// This value is derived from the map key, not from the result item, so it is the
				// same on every pass of the inner loop.
				DataItem baseDataItemFromResultItem = 
                    ByGroupCreator.returnBaseDataItem(baseDataItem);
				DataItem baseResultItem = 
                    ByGroupCreator.returnBaseDataItem(resultItem);
				try
				{
					if (Logger.isDebugEnabled(ROLAPGeneration.class))
					{
						Logger.debug("baseDataItem = " + baseDataItemFromResultItem.getID() 
							+ ",baseResultItem = " + baseResultItem.getID(),
                        ROLAPGeneration.class);
					}
					if (baseResultItem.getID().equals(baseDataItemFromResultItem.getID()))
					{
						processed = true;
					}
				}
				catch (InvalidIDException invalidIDException)
				{
					// An unreadable ID on either base item aborts the whole call with a
					// GenerationException.
					throw new GenerationException(
                        invalidIDException, IQDataServicesResourceBundle.getStringResource(
                            "ROLAPGeneration.getSasCodeDataItems.InvalidIDException.txt"));
				}
			} //end Loop through result items
			// The key itself is added, not its base item.
			if (!processed) complexDataItems.add(baseDataItem);
		} //loop through basedataitems
		return complexDataItems; 
    }
	
	
	/**
	 * Keep track of what the relational data selection is.
	 */
	private DataSelection _relationalDataSelection;
	
	
	/**
	 * Read only by createExecutionInstructionInterface.
	 */
	private DataSelection getRelationalDataSelection()
	{
		return _relationalDataSelection;
	}
	
	
	private void setRelationalDataSelection(final DataSelection ds)
	{
		_relationalDataSelection = ds;		
	}

	
}
