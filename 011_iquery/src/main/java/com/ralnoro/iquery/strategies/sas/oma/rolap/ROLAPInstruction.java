package com.ralnoro.iquery.strategies.sas.oma.rolap;

import com.ralnoro.iquery.execution.instructions.MDXInstruction;
import com.ralnoro.iquery.execution2.ExecutionException;
import com.ralnoro.iquery.execution2.ResultSetInterface;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.metadata.remote.LogicalServer;
import com.ralnoro.storage.olap.OLAPDataSetInterface;

/**
 * MDX instruction that also holds the relational data selection, so the result set it creates
 * receives both the OLAP data set and that selection.
 */
public class ROLAPInstruction extends MDXInstruction
{
	/**
	 * Contruct, passing arguments to parent class.
	 * Maintain a copy of the relational data selection.
	 */
    public ROLAPInstruction(
        LogicalServer logicalServer,
        DataSelection dataSelection,
        String code,
        Integer numberOfRows,
        DataSelection rolapDataSelection)

    {
        // The OLAP data selection, code and row count go to the parent. The relational selection
        // is kept only in this class's field.
        super(logicalServer, dataSelection, code, numberOfRows);
        setRelationalDataSelection(rolapDataSelection);
    }

	
	/**
	 * Factory (template) override creates a rolap result set and passes in both 
	 * the olap data set and the relational data selection
	 */
    protected ResultSetInterface createResultSetInterface(OLAPDataSetInterface dataSet)
        throws ExecutionException
	{
	    // Called by the parent to build the result set. The relational selection stored at
	    // construction is passed on unchanged.
	    return new ROLAPResultSet(dataSet, getRelationalDataSelection());
	}
	
	
	/**
	 * keep note of relational data selection
	 */
	private DataSelection _relationalDataSelection;
	
	
	private DataSelection getRelationalDataSelection()
	{
		return _relationalDataSelection;
	}
	
	
	private void setRelationalDataSelection(final DataSelection ds)
	{
		_relationalDataSelection = ds;		
	}
	
}
