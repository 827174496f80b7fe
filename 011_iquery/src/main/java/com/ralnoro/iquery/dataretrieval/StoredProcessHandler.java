/*
 * Runs the stored processes attached to a data selection's business model against a connection,
 * once for each distinct pair of stored process and non-bygroup entity values. The constructor
 * gathers the metadata stored processes into a sorted map whose values pair each one with the
 * selection's entity, then builds the description string that toString returns.
 * executeStoredProcesses walks that map. For each entry it builds an executable service object and
 * skips it if there is no server or if a UserSessionConnectionDecorator connection already records
 * it as completed. Otherwise it copies entity attributes into parameters, executes, reads the log,
 * and fails on an error status or a non-zero condition code before registering completion.
 */
package com.ralnoro.iquery.dataretrieval;

import com.ralnoro.entities.AttributeDescriptorInterface;
import com.ralnoro.entities.AttributeSetException;
import com.ralnoro.entities.EntityInterface;
import com.ralnoro.iquery.dataretrieval.convenience.ByGroupHashUtil;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.UserSessionConnectionDecorator;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.RunStoredProcess;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.TransportException;
import com.ralnoro.services.connection.ConnectionInterface;
import com.ralnoro.services.information.metadata.LogicalServerInterface;
import com.ralnoro.services.storedprocess.ExecutionException;
import com.ralnoro.services.storedprocess.ExecutionInterface;
import com.ralnoro.services.storedprocess.metadata.StoredProcessInterface;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class StoredProcessHandler {
	
	private DataSelection _dataSelection;
	/**
	 * Keyed by the metadata entity key; each value is a two-element Object array of {metadata
	 * StoredProcessInterface, EntityInterface}, and the casts in executeStoredProcesses and
	 * createDescription depend on that order.
	 */
	private Map _storedProcessesById;
	/**
	 * The empty initial value is always replaced in the constructor by createDescription.
	 */
	private String _currentUniqueKey = new String();

	public StoredProcessHandler(DataSelection ds) throws DataRetrievalException {
		_dataSelection = ds;
		// The map must be filled before createDescription runs, because that method iterates it; a
		// failure in either step aborts construction with DataRetrievalException.
		_storedProcessesById = getStoredProcessesForDataSelection(ds);
		_currentUniqueKey = createDescription();
	}

	/**
	 * This method will execute all stored processes associated with the selected data view
	 * and selected entity.
	 * 
	 * @param connection -  A sasservices connection
	 * @throws DataRetrievalException
	 */
	public void executeStoredProcesses(ConnectionInterface connection) throws DataRetrievalException {
		try {
			// There may be more than one stored process attached to a given data view
			for (Iterator iter = _storedProcessesById.values().iterator(); iter.hasNext();) {
				Object[] storedProcessAndEntity = (Object[]) iter.next();
				StoredProcessInterface metadataStoredProcess = (StoredProcessInterface)storedProcessAndEntity[0];
				EntityInterface entity = (EntityInterface)storedProcessAndEntity[1];
				
				// The key is computed before the service object is created, so an already
				// completed entry skips that remote work.
				String[] spKey = makeUniqueStoredProcessKey(entity, metadataStoredProcess);
				if (hasAlreadyBeenCompleted(spKey, connection)) {
					continue;
				}

				// first create a stored proces object from the metadata
				// one that is able to be executed
				com.ralnoro.services.storedprocess.StoredProcessInterface 
					spToBeExecuted = createStoredProcessFromMetadata(metadataStoredProcess, _dataSelection);
				
				// An entry with no server is only logged and skipped, not registered, so a later
				// call will try it again.
				if (getServer(spToBeExecuted) == null){
					Logger.info(IQDataServicesResourceBundle.getStringResource("StoredProcessHandler.handleStoredProcesses.NoServer.txt"), this);
					continue;
				}				
				if (Logger.isDebugEnabled(this)) {
					// Each key part is preceded by a tab, e.g. key {"K1","a=1"} logs the prefix
					// then "\tK1\ta=1".
					StringBuffer debugMsg = new StringBuffer("Attempting to execute the stored process with unique key:");
					for (int i = 0; i < spKey.length; i++) {
						debugMsg.append("\t");
						debugMsg.append(spKey[i]);
					}					
					Logger.debug(debugMsg.toString(), this);
				}
				execute(entity, spToBeExecuted, connection);
				// Registration happens only after execute returns normally; any
				// DataRetrievalException from execute leaves the key unregistered, so the stored
				// process reruns on the next call.
				registerAsCompleted(spKey, connection);
			}
		} catch (ServiceException e) {
			// Helper failures are already wrapped; these catches cover the ServiceException and
			// RemoteException thrown by makeUniqueStoredProcessKey.
			throw new DataRetrievalException(e, e.getMessage());
		} catch (RemoteException e) {
			throw new DataRetrievalException(e, e.getMessage());
		}
	}
	
	private void registerAsCompleted (String[] spKey, com.ralnoro.services.connection.ConnectionInterface connection) {
		// For any other connection type this is a no-op, so nothing is remembered between calls.
		if (connection instanceof UserSessionConnectionDecorator) {
			((UserSessionConnectionDecorator) connection).registerStoredProcessAsCompleted(spKey);
		}
	}
	
	private boolean hasAlreadyBeenCompleted(String[] spKey, com.ralnoro.services.connection.ConnectionInterface connection) {
		// Non-decorator connections always get false here, so their stored processes run on every
		// call.
		if (connection instanceof UserSessionConnectionDecorator) {
			boolean hasBeenExecuted = ((UserSessionConnectionDecorator) connection).hasStoredProcessBeenCompleted(spKey);
			if (hasBeenExecuted) return true;
		}
		return false;
	}
	
	private String[] makeUniqueStoredProcessKey(EntityInterface entity, StoredProcessInterface metadataStoredProcess) throws ServiceException, RemoteException, DataRetrievalException {
	/* A unique stored process within an entity when run within a business view is differentiated
	 * by 2 things - 
	 * 1. which stored process from the metadata are we talking about
	 * 2. which value pairs taken from the selected entity (non-bygroup id/values)
	 * 
	 * So 2 vectors give required information to uniquely identify a given stored process
	 */		
		String[] storedProcess = new String[2];
		
		// Element 0 names the metadata stored process and element 1 holds the text of the entity's
		// non-bygroup value pairs; the same stored process run for two entities whose non-bygroup
		// values differ therefore gives two distinct keys.
		storedProcess[0] = metadataStoredProcess.getEntityKey();
		storedProcess[1] = ByGroupHashUtil.extractNonBygroupValuePairsAsText(entity);
		
		return storedProcess;
	}

	private void execute(EntityInterface entity, com.ralnoro.services.storedprocess.StoredProcessInterface spi, ConnectionInterface connection) throws DataRetrievalException {
		// Parameters must be set before execution. The log is read before both checks so either
		// failure can write it out, and the status check comes before the condition-code check.
		addParameters(entity, spi);

		ExecutionInterface execution = executeStoredProcess(spi, connection);

		String sasLog = readSASLog(execution);

		checkForExceptions(execution, sasLog);

		checkForSASConditionCode(execution, sasLog);
		
		if (Logger.isDebugEnabled(this)) {
			Logger.debug(sasLog, this);
		}
		
	}

/***** Begin helper methods ****/
	private LogicalServerInterface getServer(com.ralnoro.services.storedprocess.StoredProcessInterface spi) throws DataRetrievalException {
		try {
			// A null server is returned as is; executeStoredProcesses treats it as a reason to
			// skip the entry.
			return spi.getServer();
		} catch (RemoteException e) {
			throw new DataRetrievalException(e, IQDataServicesResourceBundle.getStringResource("StoredProcessHandler.getServer.RemoteException.txt"));
		}
	}
	
	private String readSASLog(ExecutionInterface execution) throws DataRetrievalException {
		// The leading newline makes the log start on its own line when it is written to the
		// logger.
		StringBuffer sasLog = new StringBuffer("\n");

		try {
			// read the whole log, starting at the first line
			sasLog.append(execution.readSASLog(1, -1));
		} catch (TransportException e) {
			// Transport and remote failures while reading the log are both reported with the same
			// resource message.
			throw new DataRetrievalException(e, IQDataServicesResourceBundle.getStringResource("StoredProcessHandler.readSASLog.Exception.txt"));
		} catch (RemoteException e) {
			throw new DataRetrievalException(e, IQDataServicesResourceBundle.getStringResource("StoredProcessHandler.readSASLog.Exception.txt"));
		}

		return sasLog.toString();
	}

	private ExecutionInterface executeStoredProcess(com.ralnoro.services.storedprocess.StoredProcessInterface spi, ConnectionInterface connection) throws DataRetrievalException {
		try {
			// Both execution failure types map to one resource message, with the original
			// exception kept as the cause.
			return spi.execute(true, null, false, connection);
		} catch (ExecutionException e) {
			throw new DataRetrievalException(e, IQDataServicesResourceBundle.getStringResource("StoredProcessHandler.executeStoredProcess.txt"));
		} catch (RemoteException e) {
			throw new DataRetrievalException(e, IQDataServicesResourceBundle.getStringResource("StoredProcessHandler.executeStoredProcess.txt"));
		}
	}

	/**
	 * Static so the static getStoredProcessesForDataSelection can use it; each call makes a new
	 * service object bound to the selection's session.
	 */
	private static com.ralnoro.services.storedprocess.StoredProcessInterface createStoredProcessFromMetadata(StoredProcessInterface sp, DataSelection ds) throws DataRetrievalException {
		com.ralnoro.services.storedprocess.StoredProcessInterface spi = null;
		try {
			spi = (com.ralnoro.services.storedprocess.StoredProcessInterface)sp.newServiceObject(ds.getSession());
		} catch (ServiceException e) {
			throw new DataRetrievalException(e, IQDataServicesResourceBundle.getStringResource("StoredProcessHandler.createStoredProcessFromMetadata.txt"));
		} catch (RemoteException e) {
			throw new DataRetrievalException(e, IQDataServicesResourceBundle.getStringResource("StoredProcessHandler.createStoredProcessFromMetadata.txt"));
		}
		
		return spi;
	}
	
	private void checkForSASConditionCode(ExecutionInterface execution, String sasLog) throws DataRetrievalException {
		int sasConditionCode;
		try {
			sasConditionCode = execution.getSASConditionCode();
		} catch (RemoteException e) {
			throw new DataRetrievalException(e, IQDataServicesResourceBundle.getStringResource("StoredProcessHandler.checkForSASConditionCode.RemoteException.txt"));
		}
		// any non-zero condition code is treated as a failure
		if (sasConditionCode != 0) {
			// The code is formatted into the message as text, e.g. a condition code of 4 fills the
			// placeholder with "4"; the exception is thrown without a cause.
			String message = IQDataServicesResourceBundle.getMessageString("StoredProcessHandler.checkForSASConditionCode.fmt.txt", new String[]{(new Integer(sasConditionCode).toString())});
			Logger.error(sasLog, this);
			Logger.error(message, this);
			throw new DataRetrievalException(message);
		}
	}

	private void checkForExceptions(ExecutionInterface execution, String sasLog) throws DataRetrievalException {
		try {
			int status = execution.getStatus();
			// status values that signal a failed execution
			if (status == 4 || status == 2) {
				// Each execution exception is logged with its stack before a generic message is
				// thrown; any other status falls through and returns normally.
				ExecutionException[] exceptions = execution.getExceptions();		
				for (int i = 0; i < exceptions.length; i++) {
					ExecutionException e = exceptions[i];
					Logger.error(e.getLocalizedMessage(), this, e);
				}
				String message = IQDataServicesResourceBundle.getStringResource("StoredProcessHandler.checkForExceptions.errorText.txt");
				Logger.error(sasLog, this);
				Logger.error(message, this);
				throw new DataRetrievalException(message);
			}
		} catch (RemoteException e) {
			throw new DataRetrievalException(e, IQDataServicesResourceBundle.getStringResource("StoredProcessHandler.checkForExceptions.RemoteException.txt"));
		}
	}
	
	private void addParameters(EntityInterface entity, com.ralnoro.services.storedprocess.StoredProcessInterface spi) throws DataRetrievalException {
		try {
			AttributeDescriptorInterface[] params = spi.getParameters();
			for (int i = 0; i < params.length; i++) {
				// extract the parameter name from the entity and then set the attribute named the same
				String paramName = params[i].getName();
				// The value is taken from the entity by the parameter's name and passed on
				// unchanged.
				Object parameterValue = entity.getAttribute(paramName);
				try {
					spi.setAttribute(paramName, parameterValue);
				} catch (AttributeSetException e) {
					// A parameter that cannot be set is only warned about, and execution continues
					// without it.
					Logger.warn(e.getLocalizedMessage(), this, e);
				}
			}
		} catch (RemoteException e) {
			throw new DataRetrievalException(e, IQDataServicesResourceBundle.getStringResource("StoredProcessHandler.addParameters.RemoteException.txt"));
		}
	}
	
/***** Begin interface with DataSelection ****/
	public static Map getStoredProcessesForDataSelection(DataSelection data) throws DataRetrievalException {
		// A TreeMap gives the sorted iteration order that executeStoredProcesses and
		// createDescription rely on.
		Map storedProcessMap = new TreeMap();
		// Retrieve the list of stored processes from the data selection
		LogicalServerInterface serverInterface = null;
		List storedProcesses = 
			data.getBusinessModel().getObjects(
				true,
				RunStoredProcess.class);
		// Every map entry pairs its stored process with this same entity.
		EntityInterface entity = data.getEntity();
		for (Iterator iter = storedProcesses.iterator(); iter.hasNext();) {
			RunStoredProcess runSP = (RunStoredProcess) iter.next();
			StoredProcessInterface metadataSP = runSP.getStoredProcess().getStoredProcessInterface();
			try {
				if (serverInterface == null){
					serverInterface = createStoredProcessFromMetadata(metadataSP, data).getServer();
				}
				// Two RunStoredProcess objects with the same entity key collapse into one entry,
				// and the later one wins.
				storedProcessMap.put(metadataSP.getEntityKey(), new Object[]{metadataSP, entity});
			} catch (ServiceException e) {
				throw new DataRetrievalException(e, IQDataServicesResourceBundle.getStringResource("StoredProcessHandler.populateStoredProcessMap.ServiceException.txt"));
			} catch (RemoteException e) {
				throw new DataRetrievalException(e, IQDataServicesResourceBundle.getStringResource("StoredProcessHandler.populateStoredProcessMap.RemoteException.txt"));
			}
		}
		return storedProcessMap;
	}

	public boolean hasStoredProcess() {
		// True only when at least one stored process was found.
		return !(_storedProcessesById == null || _storedProcessesById.isEmpty());
	}

	
	public String toString(){
		// Returns the description built at construction, not a fresh computation.
		return _currentUniqueKey;
	}
	
	private String createDescription() throws DataRetrievalException {
		StringBuffer toString = new StringBuffer();
		try {
			for (Iterator iter = _storedProcessesById.values().iterator(); iter.hasNext();) {
				Object[] storedProcessAndEntity = (Object[]) iter.next();
				StoredProcessInterface sp = (StoredProcessInterface)storedProcessAndEntity[0];
				
				String[] spKey = makeUniqueStoredProcessKey((EntityInterface)storedProcessAndEntity[1], sp);
				for (int i = 0; i < spKey.length; i++) {
					// The parts are joined with no separator, e.g. keys {"A","x=1"} and
					// {"B","y=2"} give "Ax=1By=2"; an empty map gives "".
					toString.append(spKey[i]);
				}
			}
		} catch (ServiceException e) {
			throw new DataRetrievalException(e, e.getMessage());
		} catch (RemoteException e) {
			throw new DataRetrievalException(e, e.getMessage());
		}
		return toString.toString();
	}
}
