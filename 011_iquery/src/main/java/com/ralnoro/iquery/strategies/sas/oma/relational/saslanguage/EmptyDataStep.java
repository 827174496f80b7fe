package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataSelection;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Generates an empty dataset
 */
public class EmptyDataStep extends AbstractSASStatement {
	private static Matcher _summaryTableNameMatcher = Pattern.compile(
    "\\{summarytablename\\}").matcher("");
    
    private static Matcher _valueMatcher = Pattern.compile(
    "\\{value\\}").matcher("");
    
    /**
     * The output table is always named this, whatever baseTableName is. The template never uses
     * baseTableName.
     */
    private static String OUTPUT_TABLE_NAME = "empty"; 
    
    /**
     * Writes a single row with a single variable, so the step that later reads the summary table
     * has a table to read even when nothing is summarized.
     */
    private String _emptyDataStepTemplate = "\n"
    	+ "DATA {summarytablename};\n"
    	+ "{varname}={value};\n"
    	+ "output;\n"
    	+ "run;\n";
	
    
    /**
     * Creates a new EmptyDataStep
     * @param dataSelection The DataSelection object of the Cluster being
     * generated.
     * @param baseTableName The table which we execute the RelationalGrandTotal
     * against.
     */
	public EmptyDataStep(DataSelection dataSelection, String baseTableName){
		super(dataSelection, baseTableName);
	}
	
	/**
	 * Appends the empty data step.
	 * @throws GenerationException
	 */
	public void prepareSQL() throws GenerationException {
    	_stringBuff.append(generateEmptyDataStep());   
    }
	
    /* 
     * returns the template for the empty data step
     */
    public String getDataStepTotalLabelTemplate () {
    	return _emptyDataStepTemplate;
    }
    
    /*
     * The output table name for this Empty data step
     */
    public String getOutputTableName() {
    	return OUTPUT_TABLE_NAME;
    }
    
    /* 
     * substitutes the template into an empty data step
     */
    private String generateEmptyDataStep() throws GenerationException {
		/* the first result item gives the single variable of the data set */
		DataItem columnDataItem =  (DataItem) _dataSelection.getResultItems().get(0);
		// The result set ID of item 0 becomes the data set's only variable. This needs at least
		// one result item.
		String totalColumnName = columnDataItem.getResultSetID();
		
		Map textReplacementMap = new HashMap();
		StringBuffer _generatedTotalLabelBuff = new StringBuffer();
	 	
    	
    	/* Values substituted into the template. */        
        textReplacementMap.put(_varNameMatcher,totalColumnName);
        // The placeholder receives the fixed output name, so the name the composite passes on
        // matches the table written here.
        textReplacementMap.put(_summaryTableNameMatcher,getOutputTableName());
        
        /* character items get an empty string, others a missing value */
        String value = null;
        if (columnDataItem.getExpressionType() == 3) {
        	value = "\"\"";        	
        } else {
        	value = ".";        	
        }
        textReplacementMap.put(_valueMatcher,value);
        
        
        _generatedTotalLabelBuff.append(TemplateFormatter.format(getDataStepTotalLabelTemplate(), textReplacementMap));
               
        return _generatedTotalLabelBuff.toString();
    }
}
