package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage;

import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.execution.instructions.ExecutionBlock;
import com.ralnoro.iquery.execution.instructions.ExecutionOptions;
import com.ralnoro.iquery.execution.instructions.SASSubmitInstruction;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.strategies.sas.oma.relational.composite.sas.SQLSASComposite;

/**
 * RelationalGrandTotalComposite is the composite that handles
 * and manages the Grand Total relational query.  
 */
public class RelationalGrandTotalComposite extends SQLSASComposite {

    /* the string to use as a placeholder for the result table name */
    public static String RESULT_TABLE_NAME = "%RESULT_TABLE_NAME%";

    /**
     * Will prepare all of the statements of this query. This is done
     * by adding new statements to the component list of the composite.
     */
    public void prepareSQL() throws GenerationException {
        // This check must come before any step reads _dataSelection.
        if (_dataSelection == null) {
            throw new GenerationException(
            		IQDataServicesResourceBundle.getStringResource(
            				"RelationalGrandTotalComposite.prepareSQL.NoDataSelection.txt"));
        }
        
        /* Generate the Proc SQL statement to create the table.  
         * This is the base table that we will use to calculate the total. */
        ProcSQLStatement procSQLStatement = new ProcSQLStatement();
		// The same placeholder names the result table in every later step and is also passed to
		// SASSubmitInstruction in generateCodeInstructions.
		procSQLStatement.setCreateTableName(RESULT_TABLE_NAME);
		procSQLStatement.prepareSQL();
		// Components are emitted in list order: the create-table header, then the select from
		// super.prepareSQL, then ";quit;", then the summary or empty step, then the label step or
		// the append. The header must be added before super.prepareSQL.
		_compositeList.add(procSQLStatement);
		
        /* The generate the composite that handles the DataSelection query.
         * The select statment. */
        super.prepareSQL();
        
        /* Post select statement goes here */
        ProcSQLPostSelectStatement postSelectStatement = new ProcSQLPostSelectStatement();
        postSelectStatement.prepareSQL();
        _compositeList.add(postSelectStatement);
        
        
        		
        /* 
         * A summary statement which will generate a table to add to 
         * the output of the SQL statement.
         */
        String summaryTableName = null;
        
        ProcSummaryStatement procSummaryStatement = new ProcSummaryStatement(_dataSelection, RESULT_TABLE_NAME);
        
        // The empty step is written as "empty" rather than "sum", so summaryTableName must be
        // taken from whichever step was added.
        if (procSummaryStatement.hasSummarizeableItems()) {
            procSummaryStatement.prepareSQL();
            _compositeList.add(procSummaryStatement);
            summaryTableName = procSummaryStatement.getOutputTableName();
        } else {
        	/*
        	 * Create an empty table so that the step which appends
        	 * this dataset does not abort.
        	 */
            EmptyDataStep emptyDataStep = new EmptyDataStep(_dataSelection,RESULT_TABLE_NAME);
            emptyDataStep.prepareSQL();
        	_compositeList.add(emptyDataStep);
        	summaryTableName = emptyDataStep.getOutputTableName();
        }


        // The label data step reads the summary table itself through SET base summary, so it and
        // PROC APPEND are never both emitted.
        if (isTotalLabelApplicable(procSummaryStatement)) {
            /* The total label statement generation. */
            DataStepTotalLabel dataStepTotalLabel = new DataStepTotalLabel(_dataSelection, RESULT_TABLE_NAME,summaryTableName);
            dataStepTotalLabel.prepareSQL();                   	
            _compositeList.add(dataStepTotalLabel);
            
        } else {
        	/*
        	 * If the total label is not applicable, then we append the
        	 * summary table to the result table.
        	 */
			ProcAppendStatement procAppendStatement = new ProcAppendStatement (_dataSelection,RESULT_TABLE_NAME,summaryTableName);
			
			procAppendStatement.prepareSQL();                   	
			_compositeList.add(procAppendStatement);        	        	
        }
    }
    
    protected void generateCodeInstructions (
            ExecutionBlock executionBlock, String code,
            ExecutionOptions executionOptions ) throws GenerationException {
        executionBlock
                .addInstruction( new SASSubmitInstruction( code, RESULT_TABLE_NAME, executionOptions ) );
    }
    
    /*
     * Returns true if the first result item is not summarized and a
     * grand total label is set.
     */
    private boolean isTotalLabelApplicable(ProcSummaryStatement procSummaryStatement) {
    	DataItem totalLabelDataItem = retrieveTotalLabelDataItem();
    	String totalLabelValue = _dataSelection.getTotalLabel(Role.COLUMN,"GRANDTOTAL");
    	
    	// The label needs an unsummarized first column to hold it. A null or empty label also
    	// means a plain append.
    	if (procSummaryStatement.isItemToSummarize(totalLabelDataItem)||
    	    (totalLabelValue == null) || (totalLabelValue.length() == 0)) {
        	return false;
    	}
    	
    	return true;
	}
    
    /** 
     * Returns the first dataItem which should contain the total label.
     */
    private DataItem retrieveTotalLabelDataItem() {
    	// This needs at least one result item, otherwise get(0) throws.
    	return (DataItem) _dataSelection.getResultItems().get(0);
    }
}
