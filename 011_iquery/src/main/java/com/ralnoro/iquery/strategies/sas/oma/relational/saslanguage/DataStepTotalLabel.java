package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage;

import com.ralnoro.iquery.dataretrieval.convenience.DataRetrievalUtil;
import com.ralnoro.iquery.dataservices.IQDataServicesResourceBundle;
import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.MetadataException;
import com.ralnoro.iquery.metadata.business.DataItem;
import com.ralnoro.iquery.metadata.business.DataSelection;
import com.ralnoro.iquery.metadata.business.Role;
import com.ralnoro.iquery.metadata.expr.ExpressionInterface;
import com.ralnoro.iquery.metadata.physical.Column;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * DataStepTotalLabel will generate the DataStep for RelationalGrandTotal. This
 * new data step will insert the grand total label in the appropriate position.
 */
public class DataStepTotalLabel extends AbstractSASStatement {
    /**
     * Fills {summarytablename} in the body template, which names the table read after the base
     * table in the same SET.
     */
    protected static Matcher _summaryTableNameMatcher = Pattern.compile(
    "\\{summarytablename\\}").matcher("");
    
    /**
     * {columnLabel} appears only in the text from getColumnReferenceTemplate, which is part of the
     * body template. It must therefore be in the same map as the other keys.
     */
    protected static Matcher _columnLabelMatcher = Pattern.compile(
    "\\{columnLabel\\}").matcher("");
    
    /* 
     * The table which we summarize against
     */
    private String _summaryTableName = null;
    
    /*
     * The data step which is used to determine the max label length
     */
    private String _dataStepCalculateLabelLength = "\n"
    	+ "%let totlabel={label};\n"
    	+ "%let totcolumn=%str({varname});\n"
    	+ "%let maxlen = 0;\n"
    	+ "data _null_;\n"
    	+ " if _n_ = 0 then set {tablename};\n"
    	+ " if _n_ = 1 then\n"
    	+ " do;\n"
        + "\t _format_ = vformat(&totcolumn);\n"
        + "\t if _format_ ne '' then\n"
        + "\t   width = vformatw(&totcolumn);\n"
        + "\t else\n"
        + "\t   width = vlength(&totcolumn);\n"
        + "\t maxlen = max(width, length(&totlabel));\n"
        + "\t call symput('maxlen',maxlen);\n"
        + "\t stop;\n"
        + " end;\n"
        + "run;";
    
    /*
     * Sets up the new DIR_TOT variable
     */
    private String _dataStepTotalLabelTemplateHeader = "\n"
    	+ "DATA {tablename}(rename=(DIR_TOT=&totcolumn));";
    
    /* 
     * populates the new column with the total label
     */
    private String _dataStepTotalLabelTemplateBody = "\n"
    	+ " set {tablename} {summarytablename} end=eof;\n"
    	+ "_format_ = vformat(&totcolumn);\n"
    	+ " if _format_ ne '' then\n"
    	+ "  do;\n"
    	+ "    if vtype(&totcolumn) = 'C' then\n"
    	+ "     do;\n"
    	+" \t    DIR_TOT = putc(&totcolumn, _format_);\n"
    	+" \t    DIR_TOT = left(DIR_TOT);\n"
    	+ "     end;\n"
    	+ "    else\n"
    	+ "     do;\n"
    	+" \t    DIR_TOT = putn(&totcolumn, _format_);\n"
    	+" \t    DIR_TOT = right(DIR_TOT);\n"
    	+ "     end;\n"
    	+ "  end;\n"
    	+ " else\n"
    	+ "  DIR_TOT = repeat('*', &maxlen);\n"
    	+ " if eof then\n"
    	+ "  do;\n"
    	+ "   DIR_TOT = &totlabel;\n"
    	+ "   if vtype(&totcolumn) = 'C' then\n"
      	+ "     DIR_TOT = left(DIR_TOT);\n"
      	+ "   else\n"
      	+ "     DIR_TOT = right(DIR_TOT);\n"
    	+ "\t  output;\n"
    	+ "  end;\n"
    	+ " else\n"
     	+ "   output;\n"
     	+ " drop &totcolumn _format_;\n"
     	+ "run;";
    
    /**
     * Creates a new DataStepTotalLabel instance with the given DataSelection.
     * @param dataSelection The DataSelection object of the Cluster being
     * generated.
     * @param baseTableName The table which we execute the RelationalGrandTotal
     * against.
     * @param summaryTableName The table name containing the Summary results.
     */
    public DataStepTotalLabel(DataSelection dataSelection,
    		String baseTableName, String summaryTableName) {
    	super(dataSelection,baseTableName);
    	_summaryTableName = summaryTableName;
    }
    
    /* (non-Javadoc)
     * @see com.ralnoro.iquery.generation2.SQLInterface#prepareSQL()
     */
    public void prepareSQL() throws GenerationException {
    	_stringBuff.append(generateTotalLabelDataStep());   
    }
    
    /* 
     * Create a new data step that will insert the grand total label.  
     */
    private String generateTotalLabelDataStep() throws GenerationException {
    	StringBuffer generatedStatementBuff = new StringBuffer();
    	
    	generatedStatementBuff.append(generateTotalLabelStatement());
    	
    	return generatedStatementBuff.toString();
    }
    
    private String generateTotalLabelStatement() throws GenerationException {
    	String totalLabelValue = _dataSelection.getTotalLabel(Role.COLUMN,"GRANDTOTAL");
    	
    	/* the first non-summarized item is the column receiving the total label */
		DataItem columnDataItem =  getFirstCategoryItem(_dataSelection.getResultItems());
		// The composite builds this step only when result item 0 is not summarized, so the item
		// found here is item 0.
		String totalColumnName = columnDataItem.getResultSetID();
		String columnTitle = columnDataItem.getLabel();
		
		Map textReplacementMap = new HashMap();
		StringBuffer _generatedTotalLabelBuff = new StringBuffer();
	 	
    	
    	/* Values substituted into the templates. */
        textReplacementMap.put(_labelMatcher,generateQuotedLiteral(totalLabelValue));
        
        // The column name goes in unquoted as a SAS variable name. The label and the title go
        // through generateQuotedLiteral so they become literals.
        textReplacementMap.put(_varNameMatcher,totalColumnName);
        textReplacementMap.put(_columnLabelMatcher,generateQuotedLiteral(columnTitle));
        textReplacementMap.put(_summaryTableNameMatcher,_summaryTableName);
        
        textReplacementMap.put(_baseTableNameMatcher,_baseTableName);
        
        // This step runs first because it sets the macro variables totlabel, totcolumn and maxlen
        // that the second template reads. maxlen is the larger of the column's format width (or
        // its length) and the label length. For example, a width of 8 and an 11-character label
        // give 11.
        _generatedTotalLabelBuff.append(TemplateFormatter.format(getDataStepCalculateLabelLength(), textReplacementMap));
        _generatedTotalLabelBuff.append(TemplateFormatter.format(getDataStepTotalLabelTemplate(), textReplacementMap));
        
        return _generatedTotalLabelBuff.toString();
    }
    
	/**
	 * Returns the first item in list order that is not summarized, or null if every item is
	 * summarized.
	 */
	private DataItem getFirstCategoryItem(List dataItems) {
		Iterator filterItemsIterator = dataItems.iterator(); 
		while (filterItemsIterator.hasNext()) {
			DataItem currentDataItem = (DataItem) filterItemsIterator.next();
			if (!(DataRetrievalUtil.isItemToSummarize(currentDataItem))) {
				return currentDataItem;
			}
		}
		
		return null;
	}    
    
    /*
     * Returns true if a grand total label is set.
     */
    private boolean isTotalLabelApplicable() {
    	// This reads result item 0, so it needs at least one result item.
    	retrieveTotalLabelDataItem();
    	String totalLabelValue = _dataSelection.getTotalLabel(Role.COLUMN,"GRANDTOTAL");
    	
    	if ((totalLabelValue == null) || (totalLabelValue == "")) {
        	return false;
    	}
    	
    	return true;
	}
    
    /* 
     * Compare the length of the total label with the Column length.
     */
    private boolean isTotalLabelLongerThanColumn() throws GenerationException {
    	boolean booleanReturn = false;
    	DataItem totalLabelDataItem = retrieveTotalLabelDataItem();
        String totalLabelValue = _dataSelection.getTotalLabel(Role.COLUMN,"GRANDTOTAL");
    	ExpressionInterface expressionInterface = totalLabelDataItem.getExpression();
    	
    	// Only a physical Column has a SAS length. Any other expression counts as not longer.
    	if (!(expressionInterface instanceof Column)) {
    		return false;
    	}
    	Column column = (Column) expressionInterface;
    	
    	int sasLength = 0;
    	try {
    		sasLength = column.getSasLength();
    	} catch (MetadataException ee) {
    		throw new GenerationException(ee,IQDataServicesResourceBundle.getStringResource("DataStepTotalLabel.isTotalLabelLongerThanColumn.MetadataException.txt"));
    	}
    	
    	// For example, an 11-character label against a sasLength of 8 returns true.
    	if (totalLabelValue.length() > sasLength) {
    		booleanReturn = true;
    	}
    	    	
    	return booleanReturn;
   	}
    
    /** 
     * Returns the first dataItem which should contain the total label.
     */
    private DataItem retrieveTotalLabelDataItem() {
    	return (DataItem) _dataSelection.getResultItems().get(0);
    }
    
    /**
     * The order is fixed. The header renames DIR_TOT back to the column name, the reference block
     * sets the variable order and attributes, and the body fills DIR_TOT and writes the rows.
     */
    public String getDataStepTotalLabelTemplate (){
    	StringBuffer return_template = new StringBuffer();
    	return_template.append(_dataStepTotalLabelTemplateHeader);
    	return_template.append(getColumnReferenceTemplate());
    	return_template.append(_dataStepTotalLabelTemplateBody);
    	return return_template.toString();
    }
    
    /*
     * Sets up the variables in the data step.  
     */
    private String getColumnReferenceTemplate(){
    	StringBuffer return_template = new StringBuffer();
    	
    	// _n_ is never 0 while the step runs, so this block never executes. Its SET and LENGTH
    	// statements take effect only at compile time, where they fix the variable order so that
    	// DIR_TOT sits where the total column was.
    	return_template.append("\nif _n_ = 0 then do;");
    	
		boolean firstVarName = false; 
		for (   Iterator resultItemIterator = _dataSelection.getResultItems().iterator();
				resultItemIterator.hasNext();) {
			
			DataItem dataItem = (DataItem) resultItemIterator.next();
		
			String resultSetID = dataItem.getResultSetID();
			
			// Only the first non-summarized item is replaced by DIR_TOT. Every other item,
			// including later non-summarized ones, keeps its own variable.
			if ((firstVarName == false) &&
		        (!DataRetrievalUtil.isItemToSummarize(dataItem))){
				return_template.append("\n  set {tablename}(keep= &totcolumn);");
		        // DIR_TOT is character with width &maxlen, so both the formatted values and the
		        // total label fit.
		        return_template.append("\n  length DIR_TOT $&maxlen;");
		        return_template.append("\n  label DIR_TOT={columnLabel};");
				firstVarName = true;
			} else {
				return_template.append("\n  set {tablename}(keep= ");
				return_template.append(resultSetID);
				return_template.append(");");				
			}
		}
        return_template.append("\nend;\n");
		
    	return return_template.toString();
    }    
    
	/*
	 * Not supported; always returns null.
	 */
	public String getDataStepLabelLengthResize(){
		return null;
	}
	
	/*
	 * Return data step which calculates the label length.
	 */
	private String getDataStepCalculateLabelLength(){
		return _dataStepCalculateLabelLength;
	}   
}
