package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage;

import com.ralnoro.iquery.dataretrieval.convenience.DataRetrievalUtil;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataSelection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ProcSummaryStatement is responsible for generating the Proc Summary Staement
 * over the summarized items of the DataSelection.
 */
public class ProcSummaryStatement extends AbstractSASStatement {
    /**
     * This value is both the output data set name and the statistic keyword in the OUTPUT
     * statement. "sum=" with no names keeps the analysis variable names, so changing this value
     * also changes the statistic.
     */
    private static String OUTPUT_TABLE_NAME = "sum"; 
    
    /*
     * The text template for the summary statement.  The _FREQ_ and _TYPE_
     * variables are dropped from the output table. 
     */
    protected static final String procSummaryTemplate = 
    	"\nPROC SUMMARY data={tablename};" + "\n"
    	+ "var {varname};" + "\n"
    	+ "output out=work."
    	+ OUTPUT_TABLE_NAME + "(drop=_freq_ _type_) "
    	+ OUTPUT_TABLE_NAME + "=;"
    	+ "run;\n";
    

    
    /**
     * Creates a new ProcSummaryStatement with the given DataSelection.
     * @param dataSelection The DataSelection object of the Cluster being
     * generated.
     * @param baseTableName The table which we execute the RelationalGrandTotal
     * against.
     */
    public ProcSummaryStatement(DataSelection dataSelection,
    		String baseTableName) {
    	super(dataSelection, baseTableName);
    }
    
    /* (non-Javadoc)
     * @see com.ralnoro.iquery.generation2.SQLInterface#prepareSQL()
     */
    public void prepareSQL() throws GenerationException {
    	_stringBuff.append(generateProcSummary());    	
    }
    
    /*
     * The output table name for this Proc Summary statment
     */
    public String getOutputTableName() {
    	return OUTPUT_TABLE_NAME;
    }
    
    /*
     * Returns true if the DataSelection has one or more data items
     * to summarize
     */
    public boolean hasSummarizeableItems() {
    	return DataRetrievalUtil.hasSummarizeableItems(_dataSelection);    	
    }
    
    /*
     * Returns true if the data item is to be summarized
     */
    public boolean isItemToSummarize(DataItem dataItem) {
    	return DataRetrievalUtil.isItemToSummarize(dataItem); 
    }
    
    /*
     * Determine which values are group by values, which are summarized,
     * and return the complete proc summary statement
     */
    private String generateProcSummary () throws GenerationException {
    	// There is no CLASS or BY statement, so PROC SUMMARY writes one row of totals over the
    	// whole table. Only the summarized items go into the VAR list, each followed by a space,
    	// in result order.
    	List dataItems = _dataSelection.getResultItems();
    	
    	StringBuffer groupByStatement = new StringBuffer();
 	  	StringBuffer summarizeableStatement = new StringBuffer();
    	
    	for (   Iterator resultItemIterator = dataItems.iterator();
    		 resultItemIterator.hasNext();) {
    		
    		DataItem dataItem = (DataItem) resultItemIterator.next();
    		
    		String orderExpression = dataItem.getResultSetID();
    		if (isItemToSummarize(dataItem)) {
    			summarizeableStatement.append(orderExpression + " ");
    		} else {
    			groupByStatement.append(orderExpression + " ");
    		}
    	}
    	
    	/* this mapping will be done in the template formatter */
    	Map textReplacementMap = new HashMap();
    	
    	textReplacementMap.put(_baseTableNameMatcher,_baseTableName);
    	// With no summarized items the VAR list would be empty. The composite calls prepareSQL
    	// only after hasSummarizeableItems returns true.
    	textReplacementMap.put(_varNameMatcher,summarizeableStatement.toString());
    	
    	return TemplateFormatter.format(procSummaryTemplate, textReplacementMap);
    }
}
