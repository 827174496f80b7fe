package com.ralnoro.iquery.execution.instructions;

import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.ConnectionRecycler;
import com.ralnoro.iquery.execution.OLAPConnectionResource;
import com.ralnoro.iquery.execution.UserSessionConnectionDecorator;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.impl.DataSelectionImpl;
import com.ralnoro.metadata.remote.LogicalServer;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.connection.ConnectionFactoryException;
import com.ralnoro.services.connection.ConnectionInterface;
import com.ralnoro.storage.olap.OLAPDataSetInterface;
import com.ralnoro.storage.olap.OLAPException;
import com.ralnoro.storage.olap.sasmdx.OLAPDataSet;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
 * Produces OLAPDataSetInterface objects on a connection obtained from
 * the session's ConnectionRecycler.
 */
public class OLAPDataSetFactory {

	/**
	 * The property that is used to save the factory for a selection in a user's sessions.
	 * It saves it in a strategy properties map in the selection object.
	 */
	private static final Object DATASET_FACTORY_PROPERTY_NAME = OLAPDataSetFactory.class.getName()+".DATASET_FACTORY";

  /**
   * One factory per data selection, kept in the selection's strategy properties map and created on
   * first use. Only DataSelectionImpl carries that map, so other selection types are rejected.
   */
  public static OLAPDataSetFactory getFactory(DataSelection dataSelection)
  throws ExecutionException {
  	if(!(dataSelection instanceof DataSelectionImpl)){
  		throw new ExecutionException(IQDataServicesResourceBundle.getStringResource("OLAPDataSetFactory.getDataSet.DataSelectionImpl.txt"));
  	}
    // DataSeletionImpl has a map of strategy properties which
    // can be used to privately tie things to a session.
    // so get the strategy properties from the selection
    Map strategyProperties=((DataSelectionImpl)dataSelection).getStrategyProperties();
    // The map is created and stored on the selection if it is missing, so later calls see the same
    // map.
    if(strategyProperties==null) {
    	strategyProperties=new HashMap();
    	((DataSelectionImpl)dataSelection).setStrategyProperties(strategyProperties);
    }
      
    OLAPDataSetFactory olapDataSetFactory=(OLAPDataSetFactory)strategyProperties.get(DATASET_FACTORY_PROPERTY_NAME);
    if(olapDataSetFactory==null) { // lazy initialize the factory
    	olapDataSetFactory=new OLAPDataSetFactory();
    	strategyProperties.put(DATASET_FACTORY_PROPERTY_NAME,olapDataSetFactory);
    }
    return olapDataSetFactory;
  }

	/**
   * Returns an OLAPDataSetInterface object for the given logical server representing
   * the cube or data package.
   *
   * @param dataSelection the DataSelectionImpl of the user session.
   * @param logicalServer the cube / data package using the metadata information.
   * @param queryStatement the MDX query string for the cube or data package.
   * @param pContext the context type to set; when null the query is executed instead.
   * @param retrievalPolicy the retrieval policy used to obtain the connection.
   * @exception ExecutionException if there is a problem with the set up of the
   * underlying connection.
   */
	public OLAPDataSetInterface getDataSet(DataSelection dataSelection,
 																							 LogicalServer logicalServer,
 																							 String queryStatement,
	                                       Integer pContext,
 						                             RetrievalPolicy retrievalPolicy)
  		throws ExecutionException {

  	// Starts as null, so each call builds a new data set.
  	OLAPDataSetInterface pfsOlapDataSet=null;
  	
  	OLAPConnectionResource con=null;
  	if(pfsOlapDataSet==null) {
 			try {
 				// Each call obtains a connection from the session's recycler and opens a new
 				// OLAPDataSet on that connection's session.
 				con=getOLAPConnectionResource(dataSelection,logicalServer,retrievalPolicy);
 				pfsOlapDataSet = new OLAPDataSet(con.getSession());
  			  pfsOlapDataSet.setQueryStatement(queryStatement);
	         
	        // A context type only prepares the data set. Without one, the query runs immediately.
	        if (pContext != null){
	        	pfsOlapDataSet.setContextType(pContext);
	        }else{
          	pfsOlapDataSet.executeQuery();
	        }
  		} catch (OLAPException e) {
  			throw new ExecutionException(
  				e,
  				IQDataServicesResourceBundle.getStringResource("OLAPDataSetFactory.getDataSet.CreationFailed.txt")
  			);
  		}
    } else {
  		try {
    		if (pContext != null){
          pfsOlapDataSet.setQueryStatement(queryStatement);
	    		pfsOlapDataSet.setContextType(pContext);
	    	} else{
    	  	pfsOlapDataSet.executeQuery(queryStatement);	
	    	}
  		} catch (OLAPException e) {
  			throw new ExecutionException(
  				e,
  				IQDataServicesResourceBundle.getStringResource("OLAPDataSetFactory.getDataSet.ExecuteQuery.txt")
  			);
  		}
  	}
    	
  	return pfsOlapDataSet;
  } // getDataSet




	/**
	 * Gets the connection from the session's recycler and removes a session decorator to reach the
	 * underlying component.
	 */
	private OLAPConnectionResource getOLAPConnectionResource(DataSelection dataSelection, LogicalServer logicalServer, RetrievalPolicy retrievalPolicy)
	throws ExecutionException {
		ConnectionInterface internalConn = null;
		OLAPConnectionResource con=null;
	  try{
			// Calculate a new connection object
	  	ConnectionRecycler connectionRecycler = ConnectionRecycler.getInstance(dataSelection.getSession());
		internalConn = connectionRecycler.getConnection(dataSelection, logicalServer,retrievalPolicy);
		if(internalConn instanceof UserSessionConnectionDecorator){
			internalConn =((UserSessionConnectionDecorator)internalConn).getComponent();
		}
		
		// The underlying connection must be an OLAPConnectionResource, or this cast throws.
		con=(OLAPConnectionResource)internalConn;

					
		// A null connection from the recycler is reported as an ExecutionException.
		if(con==null) 
			throw new ExecutionException(IQDataServicesResourceBundle.getStringResource("OLAPDataSetFactory.createConnection.Connection.txt"));
	  }
	  catch(RemoteException e){
		throw new ExecutionException(e,IQDataServicesResourceBundle.getStringResource("OLAPDataSetFactory.createConnection.Remote.txt"));
	  }
	  catch(ConnectionFactoryException e){
		throw new ExecutionException(e,IQDataServicesResourceBundle.getStringResource("OLAPDataSetFactory.createConnection.ConnectionFactory.txt"));
	  }
	  catch(ServiceException e){
		throw new ExecutionException(e,IQDataServicesResourceBundle.getStringResource("OLAPDataSetFactory.createConnection.Service.txt"));
	  }
	
	
	return con;
	}
}
