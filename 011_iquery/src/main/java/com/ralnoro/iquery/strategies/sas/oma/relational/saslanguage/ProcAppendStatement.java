package com.ralnoro.iquery.strategies.sas.oma.relational.saslanguage;

import com.ralnoro.iquery.generation2.GenerationException;
import com.ralnoro.iquery.metadata.business.DataSelection;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  This class is responsible for generating the Proc Append Staement once a 
 *  grand total has been calculated.
 */
public class ProcAppendStatement extends AbstractSASStatement {
    /**
     * Fills {datatablename} in procAppendTemplate. {tablename} is filled through the inherited
     * matcher.
     */
    protected static Matcher _appendTableNameMatcher = Pattern.compile(
    "\\{datatablename\\}").matcher("");
    
    private String _appendTableName = null;
    
    /*
     * The text template for the append statement.
     */
    protected static final String procAppendTemplate = "proc append base={tablename}"
    + " data={datatablename} force;run;\n";
    
    /**
     * Creates a new ProcAppendStatement with the given DataSelection.
     * @param dataSelection The DataSelection object of the Cluster being
     * generated.
     * @param baseTableName The table which we execute the RelationalGrandTotal
     * against.
     * @param appendTableName The table that we are appending to 
     * 		  the base table
     */
    public ProcAppendStatement(DataSelection dataSelection,
    		String baseTableName, String appendTableName) {
    	super(dataSelection, baseTableName);
    	_appendTableName = appendTableName;
    }
    
    /* (non-Javadoc)
     * @see com.ralnoro.iquery.generation2.SQLInterface#prepareSQL()
     */
    public void prepareSQL() throws GenerationException {
    	_stringBuff.append(generateProcAppend());     
    }
    
    private String generateProcAppend() {
    	Map textReplacementMap = new HashMap();
    	StringBuffer _generatedProcAppendBuff = new StringBuffer();
    	
		// The base table is the PROC SQL result table, and the data table is either the summary
		// table or the empty table. FORCE lets PROC APPEND add rows whose variables differ from
		// the base table's, as they do for both of those tables.
		textReplacementMap.put(_baseTableNameMatcher, _baseTableName);
		textReplacementMap.put(_appendTableNameMatcher, _appendTableName);
		
		_generatedProcAppendBuff.append(
				TemplateFormatter.format(procAppendTemplate, textReplacementMap));
		
    	return _generatedProcAppendBuff.toString();
    }
}
