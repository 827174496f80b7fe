/*
 * Runs an MDX query for a logical server and stores the resulting multidimensional result set in
 * the shared ExecutionContext. Rather than using the context's connection, execute asks the
 * selection's OLAPDataSetFactory for a data set under the context's retrieval policy. It wraps the
 * data set through createResultSetInterface and sets it as the context result, which getResult
 * then reads back.
 */
package com.ralnoro.iquery.execution.instructions;

import com.ralnoro.iom.SASMDX.IMDXServer;
import com.ralnoro.iquery.dataretrieval.RetrievalPolicy;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.MultiDimResultSet;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.util.Logger;
import com.ralnoro.metadata.remote.LogicalServer;
import com.ralnoro.storage.olap.OLAPDataSetInterface;

public class MDXInstruction
	extends AbstractExecutionInstruction {
	
	private String _queryString = null;

	private LogicalServer _logicalServer = null;
	private DataSelection _dataSelection = null;
	/**
	 * Passed to the factory as the context type: when non-null the data set gets that context type
	 * instead of having its query executed.
	 */
	private Integer _context = null;
	
	public MDXInstruction(LogicalServer logicalServer,
			DataSelection dataSelection,
			String queryString,
			Integer pType) {

		_queryString = queryString;
		_logicalServer = logicalServer;
		_dataSelection = dataSelection;
		if(pType!=null){
			_context =pType;	
		}
		
	} // MDXInstruction

	public void execute() throws ExecutionException {

    OLAPDataSetInterface pfsOlapDataSet = null;
    
    Logger.debug("Executing an MDX query",this);
    
    OLAPDataSetFactory factory=OLAPDataSetFactory.getFactory(_dataSelection);
    RetrievalPolicy retrievalPolicy = this.getExecutionContext().getRetrievalPolicy();
    pfsOlapDataSet = factory.getDataSet(_dataSelection, _logicalServer,
    			_queryString,  _context, retrievalPolicy);

		ResultSetInterface resultSet = createResultSetInterface(pfsOlapDataSet);
		
		this.getExecutionContext().setResult(resultSet);
		
	} // execute
	
	/**
	 * Subclasses can override this hook to wrap the data set in another result set type.
	 */
	protected ResultSetInterface createResultSetInterface(OLAPDataSetInterface pfsOLAPDataSet)
		throws ExecutionException {
		
		return new MultiDimResultSet(pfsOLAPDataSet);
		
	} // createResultSetInterface
	
	/**
	 * This method can no longer be used; the OLAPDataSetFactory creates the data set.
	 */
	protected IMDXServer createConnection()
		throws ExecutionException {
		throw new UnsupportedOperationException("This method can no longer be used, use the OLAPDataSetFactory's methods instead"); 
	} // createConnection

  public String toString() {
  	return _queryString;
  }

  /**
   * Returns null until execute has run, unless another instruction set a result on the same
   * context.
   */
  public ResultSetInterface getResult() {
  	return getExecutionContext().getResult();
  }

	
} // MDXInstruction
