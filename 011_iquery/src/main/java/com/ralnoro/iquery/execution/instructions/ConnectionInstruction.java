/*
 * Opens a connection for a data selection's logical server and publishes it into the shared
 * ExecutionContext, so later instructions on the same context can use it. The constructor rejects
 * a null selection or server up front. execute then checks that the server has both a name and a
 * repository ID and asks the session's ConnectionRecycler for a connection under the context's
 * retrieval policy. It stores the connection, its workspace and a fresh temporary table name in
 * the context. The context must be set before execute runs, since its retrieval policy is read
 * first.
 */
package com.ralnoro.iquery.execution.instructions;

import com.ralnoro.iom.SAS.IWorkspaceHelper;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.ConnectionRecycler;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.metadata.remote.LogicalServer;
import com.ralnoro.services.ServiceException;
import com.ralnoro.services.connection.ConnectionFactoryException;
import com.ralnoro.services.connection.ConnectionInterface;

import java.rmi.RemoteException;

public class ConnectionInstruction extends AbstractExecutionInstruction {
	
	private LogicalServer _logicalServer = null;
	private DataSelection _dataSelection = null;
	
	public ConnectionInstruction(DataSelection dataSelection, LogicalServer logicalServer) {		
		if(dataSelection==null || logicalServer== null){
			throw new IllegalStateException(IQDataServicesResourceBundle.getStringResource("ConnectionInstruction.execute.IllegalState.txt"));
		}
		_dataSelection=dataSelection;
		_logicalServer = logicalServer;
	}
	
	/*
	 * 
	 * @see com.ralnoro.iquery.execution.instructions.AbstractExecutionInstruction#execute()
	 */
	public void execute() throws ExecutionException {
		ConnectionInterface internalConn = null;
		try{
			ExecutionContext executionContext = getExecutionContext();
			// Calculate a new connection object
			ConnectionRecycler connectionRecycler = ConnectionRecycler.getInstance(_dataSelection.getSession());
			// Checked before any connection is requested, so a server missing either value fails
			// with an ExecutionException and leaves the context untouched.
			if (_logicalServer.getName() == null || _logicalServer.getRepositoryID() == null) {
				throw new ExecutionException(IQDataServicesResourceBundle.getStringResource("ConnectionInstruction.execute.UnableToDeleteRolapCubeException.txt"));
			}
			internalConn = connectionRecycler.getConnection(_dataSelection,_logicalServer,executionContext.getRetrievalPolicy());
			executionContext.setConnection(internalConn);
			// The workspace is narrowed from the connection's underlying object; LocaleInstruction
			// and SASSubmitInstruction reach the language service through it.
			executionContext.setWorkspace(IWorkspaceHelper.narrow(internalConn.getObject()));
			executionContext.setTemporaryTableName(connectionRecycler.getNewTemporaryTableName());
		}catch(RemoteException e){
			throw new ExecutionException(e,IQDataServicesResourceBundle.getStringResource("ConnectionInstruction.execute.Remote.txt"));
		}
		catch(ConnectionFactoryException e){
			throw new ExecutionException(e,IQDataServicesResourceBundle.getStringResource("ConnectionInstruction.execute.ConnectionFactory.txt"));
		}
		catch(ServiceException e){
			throw new ExecutionException(e,IQDataServicesResourceBundle.getStringResource("ConnectionInstruction.execute.Service.txt"));
		}
	}

	public String toString(){
		StringBuffer buffer = new StringBuffer();
	 
		return buffer.toString();
	}
  
}
